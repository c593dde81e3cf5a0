/*
 * Dialog that lists the subcategories of one category, loaded with Category.getSubcategories, and
 * highlights the chosen one. A tapped subcategory's id and name are saved on the global user and
 * the dialog closes. loadSubCategories fills the list and should be called before the dialog is
 * shown. dismiss closes any held cursor first.
 */
package com.lannovel.old.ui;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.adapters.SubcatAdapter;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Data;

import java.util.ArrayList;

public class QSubCategoryDlg extends Dialog{
	ListView _list;
	SubcatAdapter _arrayAdapter;
	private Cursor _cursor;
	
	public QSubCategoryDlg(Context context) {
		super(context,R.style.Dialog_Spinner);
		setContentView(R.layout.lay_subcatchooser);
		_list = (ListView)findViewById(R.id.subcatlist);
	}
	
	@Override
	public void dismiss() {
		// The cursor is closed and then cleared, so a second dismiss does not close it again.
		if (_cursor != null) {
			_cursor.close();
		}
		_cursor = null;
		super.dismiss();
	}
	
	public void setTitle(CharSequence text)
	{
		TextViewCustom txtView = (TextViewCustom)findViewById(R.id.txtDialogTitle);
		txtView.setText(text);
	}
	
	public void loadSubCategories(Context context,long lCatId,long selectedsubcat)
	{
	    ArrayList<Data> subcatdata = Category.getSubcategories(context, lCatId);
		_arrayAdapter = new SubcatAdapter(getContext(), R.layout.lay_subcatchooser_item,subcatdata,this._listener,selectedsubcat);
		_list.setAdapter(_arrayAdapter);
		// Scrolls to the first row each time the list is loaded.
		_list.setSelection(0);
		
	}
	
	View.OnClickListener _listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			try{
				
				// The position comes from the row's R.id.ad_id tag. If the tag is missing or not a
				// number, the tap is caught and nothing is saved.
				int position = Integer.parseInt(v.getTag(R.id.ad_id).toString());
				Data subcatData = (Data)_list.getItemAtPosition(position);
				LannovelApplication._gUser._lUserSelectedSubCat = subcatData.id;
				LannovelApplication._gUser._sUserSelectedSubCatName = subcatData.name;
				
				_arrayAdapter.setSelectionId(subcatData.id);
				_arrayAdapter.notifyDataSetChanged();
			}catch(NullPointerException ex)
			{
			}
			catch(NumberFormatException ex)
			{
				
			}			
			// The dialog is dismissed whether or not the selection was saved.
			dismiss();
		}
	};
}
