/*
 * Shows top-level categories (pid 0) as groups of an expandable list, with each group's
 * subcategories queried as its children. A tapped subcategory is recorded on the global user
 * object before the dialog closes. The constructor builds the cursor and GroupAdapter and restores
 * the last selection from a tree position encoded as group*100+child. The adapter keeps one group
 * expanded at a time, draws a glyph per group from a fixed map, and paints the selected child holo
 * blue.
 */
package com.lannovel.old.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleCursorTreeAdapter;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.database.DatabaseHandler;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class QCategoryDlg extends Dialog {
	private ExpandableListView _list;
	private GroupAdapter _adapter;
	private Cursor _curCategory;
	/**
	 * Maps a group id to the glyph text in that group's icon view; ids not in the map give null,
	 * so no glyph shows.
	 */
	private static Map<Long, String> icons = new HashMap<Long, String>();
	public long _lSelectedCat;
	public long _lSelectedSubCat;
	public String _sSelectedSubCatName;
	
	static{
		icons.put(18224025L, "0");
		icons.put(18222212654L, "1");
		icons.put(1371L, "2");
		icons.put(1405L, "3");
		icons.put(1397L, "4");
		icons.put(1345L, "5");
		icons.put(1325L, "6");
		icons.put(1427L, "7");
		icons.put(18222208005L, "8");
		icons.put(18222212613L, "9");
		icons.put(1417L, "a");
		icons.put(1412L, "b");
		icons.put(1424L, "c");
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// Puts the expand indicator in the rightmost 40 pixels of the list; the relative
			// variant exists only from API 18, hence the version check.
			_list.setIndicatorBounds(_list.getWidth() - 40, _list.getWidth());
		} else {
			_list.setIndicatorBoundsRelative(_list.getWidth() - 40, _list.getWidth());
		}
	}
	
	public QCategoryDlg(final Context context){		
		super(context, R.style.Dialog_Spinner);
		setContentView(R.layout.lay_catchooser);
		// Static, so every GroupAdapter reads it for the selected child's background.
		color = context.getResources().getColor(android.R.color.holo_blue_light);
		_list = (ExpandableListView) findViewById(R.id.expcat_list);
		// Aliases gid as _id because cursor adapters require an _id column; the group's id in this
		// cursor is therefore its gid.
		_curCategory = DatabaseHandler.getInstance(context).getWritableDatabase().rawQuery("select DISTINCT gid as _id, _id,name from category where pid=?", new String[]{"0"});
		_adapter = new GroupAdapter(getContext(), _curCategory, R.layout.lay_expcategory_grp, R.layout.lay_expcategory_grp, new String[] { "name" }, new int[] { R.id.catgrp_title }, R.layout.lay_expcategory_item, R.layout.lay_expcategory_item, new String[] { "name" }, new int[] { R.id.catitem_title });		
        _adapter._listView = _list;
        _list.setAdapter(_adapter);
        
        if(LannovelApplication._gUser._lSelectedSubCategory > 0){  // highlight previously selected item
        	// Decodes the stored position, e.g. 305 gives group 3, child 5, which holds only while
        	// a group has fewer than 100 children.
        	int GrpPos = LannovelApplication._gUser._iUserSelectedTreeCatPos / 100;
        	int ChildPos = LannovelApplication._gUser._iUserSelectedTreeCatPos % 100;
        	_list.expandGroup(GrpPos);
        	_list.setSelectedChild(GrpPos, ChildPos, true);
                
        	// Lets getChildView paint the restored child as selected.
        	_adapter._iSelectedGrpPos = GrpPos;
        	_adapter._iSelectedChildPos = ChildPos;    	
        }
        
        _list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {				
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				final String str = ((TextViewCustom)v.findViewById(R.id.catitem_title)).getText().toString();
				// Packs the pair into one int, e.g. group 2 child 7 becomes 207, which the
				// constructor decodes on the next open.
				final int iTreePos = (groupPosition * 100) + childPosition;
				// The adapter records the id of the group whose children cursor it built most
				// recently.
				LannovelApplication._gUser._lUserSelectedCat = _adapter.lSelectedGroupId;
				// id is the child row's _id, which the children query aliases from gid.
				LannovelApplication._gUser._lUserSelectedSubCat = id;
				LannovelApplication._gUser._sUserSelectedSubCatName = str;
				LannovelApplication._gUser._iUserSelectedTreeCatPos = iTreePos;
				
				// QDlgSpinner's dismiss listener later reads the name and id set above.
				LannovelApplication._gUser.setSubCategory(context, id, str, iTreePos);
								
				dismiss();
				
				return false;
			}
		});                       
	}

	
	
	static int color;
	public static class GroupAdapter extends SimpleCursorTreeAdapter {
		ExpandableListView _listView;
		public long lSelectedGroupId;
		public int _iSelectedGrpPos = -1;
		public int _iSelectedChildPos = -1;
		/**
		 * Position of the group now expanded, or -1 before any expansion.
		 */
		private int _lastExpandedGroupId = -1;
		
		Typeface tf = null;
		Context context = null;
		
		public GroupAdapter(Context context, Cursor cursor, int collapsedGroupLayout, int expandedGroupLayout, String[] groupFrom, int[] groupTo, int childLayout, int lastChildLayout, String[] childFrom, int[] childTo) {
			super(context, cursor, collapsedGroupLayout, expandedGroupLayout, groupFrom, groupTo, childLayout, lastChildLayout, childFrom, childTo);
			tf = UserUtils.getMyFontQFont(context);
			this.context = context;
		}
		
	    @Override
	    public void onGroupExpanded(int groupPosition)
	    {
	        // Collapsing the previous group keeps one open; re-expanding the same group skips the
	        // collapse.
	        if(_lastExpandedGroupId > -1 && _lastExpandedGroupId != groupPosition){
	        	_listView.collapseGroup(_lastExpandedGroupId);
	        }
	        _lastExpandedGroupId = groupPosition;
	        super.onGroupExpanded(groupPosition);
	    }

		@Override
		protected Cursor getChildrenCursor(Cursor groupCursor) {
			// Called when a group's children are needed; the group's gid serves as the pid of its
			// children.
			long groupId = groupCursor.getLong(groupCursor.getColumnIndex("_id"));
			lSelectedGroupId = groupCursor.getLong(groupCursor.getColumnIndex("_id"));
			
			return DatabaseHandler.getInstance(context).getWritableDatabase().rawQuery("select DISTINCT gid as _id, name from category where pid=?", new String[]{""+groupId});
		}
		
        @Override
		protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {			
			super.bindGroupView(view, context, cursor, isExpanded);

			TextViewCustom txtCat = (TextViewCustom) view.findViewById(R.id.catgrp_icon);
			// The group's gid selects its glyph from the icons map.
			long lId = cursor.getLong(cursor.getColumnIndex("_id"));		
			txtCat.setTypeface(tf);
			txtCat.setText(icons.get(lId));
			// The one-argument setTextSize uses scaled pixels.
			txtCat.setTextSize(40);
		}
        
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			View v = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
			
			// Rows are recycled, so every child is repainted; without the white branch a reused
			// row could keep the highlight.
			if(_iSelectedGrpPos == groupPosition && _iSelectedChildPos == childPosition){
				v.setBackgroundColor(color);
			}else{				
				v.setBackgroundColor(Color.WHITE);
			}			
			return v;
		}
	};

	@Override
	public void dismiss() {
		// changeCursor closes the adapter's current group cursor before the dialog goes away.
		if(_adapter != null)
			_adapter.changeCursor(null);
		_adapter = null;
		super.dismiss();
	}
	
	/**
	 * Writes into the layout's own title view instead of the dialog window's title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		((TextViewCustom)findViewById(R.id.txtDialogTitle)).setText(title);
	}
}
