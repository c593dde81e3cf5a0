/*
 * A text view that acts as a city picker. A tap either launches CitySelectionActivity for a result
 * through a host fragment, or toggles a dialog holding a search box and a list of cities from
 * DataProvider.URI_CITY. loadCity must run before the first dialog tap, because it creates the
 * cursor adapter that the dialog list uses. Typing in the search box rebuilds an SQL selection
 * that the adapter's filter runs against the city provider. Picking a row updates the shown text
 * and stored id, also saves and broadcasts the city on the home page, and notifies the registered
 * listener.
 */
package com.lannovel.ui.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.old.models.City;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.UserUtils;

public class QCitySpinner extends TextViewCustom implements View.OnClickListener {
	private String _sTitle;
	private long _lCityId;
	private EditText _editSearch;
	private String _sCurrentSelection;
	private Dialog _dlgList;
	private ListView _listItems;
	private boolean _bMultiSelect;
	private boolean _bDlgShown;
	/**
	 * Static, so every instance shares it. It is written by item clicks and by the adapter
	 * whenever it binds the user's city row.
	 */
	private static int _iSelectionPos;
	private QSpinnerAdapter _adapter;
	private CitySpinnerItemSelected _listnerItemSelected;
	/**
	 * When false, rows with header_id -1 are excluded from the list query and from every search.
	 */
	private boolean _bAllIndia=false;
	public void loadCity(Context context) {
		loadCity(context, false);
	}
	
	/**
	 * Builds a new list cursor. An existing adapter swaps to it, and changeCursor closes the old
	 * one; otherwise an adapter is created. If the user's saved city is 0, the default prompt text
	 * is shown.
	 */
	public void loadCity(Context context, boolean bAllIndia) {
		String filter= null;
		_bAllIndia = bAllIndia;
		if(!_bAllIndia)
			filter = "header_id != -1";
		if(_adapter != null)
			_adapter.changeCursor(getCursorFromQuery(context, filter));
		else
			_adapter = new QSpinnerAdapter(context, getCursorFromQuery(context, filter));
		if(UserUtils.getUserCity(context) == 0)
			setText(context.getResources().getString(R.string.post_ad_city_spinner_default_text));
	}
	
	public interface CitySpinnerItemSelected {
		public void CityItemSelected(QCitySpinner parent, Object item, long id);
		public void CityMultiItemSelected(QCitySpinner parent, Object item, long[] ids);
	}

	public QCitySpinner(Context context) {
		super(context);
		init();
	}

	public QCitySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public QCitySpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * Projects only _id and name, which matches the adapter's fixed column indices 0 and 1. Rows
	 * are ordered by header_id descending, then by name.
	 */
	private static Cursor getCursorFromQuery(Context context, String sQuery) {
		Cursor cursor = context.getContentResolver().query(DataProvider.URI_CITY, 
				new String[] {"_id", "name" }, sQuery, null, "header_id DESC, name ASC");
		return cursor;
	}
	
	public long getSelectedCity() {
		return _lCityId;
	}
	
	public void setCity(Context context, long id) {
		_lCityId = id;
		String sCity = City.getCityName(context, "" + id);
		setText(sCity); 
	}
	
	public void setCity(String cityname) {
		setText(cityname);
	}
	
	/**
	 * A non-numeric id leaves the stored id unchanged, but its name is still looked up and shown.
	 */
	public void setCity(Context context, String id) {
		try {
			_lCityId = Long.parseLong(id);
		} catch (Exception e) {
		}
		String sCity = City.getCityName(context, id);
		setText(sCity); 
	}
	
	public void setItemSelectedListener(CitySpinnerItemSelected listener) {
		this._listnerItemSelected = listener;
	}
	
	/**
	 * Dismisses the dialog, closes the adapter's cursor and drops its references. After this, a
	 * dialog tap throws unless loadCity runs again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		if(_dlgList != null)
			_dlgList.dismiss();
		if (_adapter != null && _adapter.getCursor() != null) {
			_adapter.getCursor().close();
		}
		_listItems = null;
		_listnerItemSelected = null;
		_adapter = null;
		_dlgList = null;
		super.onDetachedFromWindow();
	}
	
	private TextWatcher _textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {	
			// Example with _bAllIndia false and typed text O'Ne: the constraint is name LIKE
			// 'O''Ne%' AND _id > 0 AND header_id != -1. Doubling the quote keeps the text inside
			// the SQL literal. With _bAllIndia true, the test is _id > -1, so either way the
			// negative-id header rows drop out of search results. Empty text restores the base
			// selection.
			int ids = -1;
			String sAllIndia="";
			if(!_bAllIndia)
			{
    			sAllIndia = "header_id != -1";
    			ids=0;
			}
			String sSearch = s.toString().replace("'", "''");
			if(s.length() == 0)//search query
				_adapter.getFilter().filter(sAllIndia);
			else if(sAllIndia.length() == 0)
				_adapter.getFilter().filter("name LIKE '"+sSearch+"%'" + " AND " + 
						"_id > " + ids);
			else
				_adapter.getFilter().filter("name LIKE '"+sSearch+"%'" + " AND " + 
					"_id > " + ids + " AND "+ sAllIndia);
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	private void init() {
		_sTitle="Select City";
		_sCurrentSelection = "";
		setOnClickListener(this);
	}

	/** When set, a tap opens the city screen for the fragment (request 1101) instead of the list dialog. */
	private androidx.fragment.app.Fragment _fragment;
	private CityFilterHelper.PAGE _page = CityFilterHelper.PAGE.DEFAULT;
	private String _sCatId;

	public void setFragment(androidx.fragment.app.Fragment fragment) {
		_fragment = fragment;
	}

	/** The page showing this spinner; sent to the city screen as "from_page". */
	public void setPage(CityFilterHelper.PAGE page) {
		_page = page;
	}

	/** The category of the form showing this spinner; sent to the city screen as "cat_id". */
	public void setCatId(String catId) {
		_sCatId = catId;
	}

	@Override
	public void onClick(View v) {
		// The result goes to the fragment under request 1101 and no dialog is used. The page and
		// category extras come from setPage and setCatId; cat_id is null if setCatId was never
		// called.
		if (_fragment != null) {
			android.content.Intent intent = new android.content.Intent(getContext(), CitySelectionActivity.class);
			intent.putExtra("from_page", _page);
			intent.putExtra("cat_id", _sCatId);
			_fragment.startActivityForResult(intent, 1101);
			return;
		}
		// The flag flips on each tap; the cancel listener and item clicks reset it to false, so
		// the next tap opens the dialog again. Each open rebinds the adapter and clears the search
		// box, which fires the text watcher and returns the list to the base filter.
		_bDlgShown = !_bDlgShown;
		if(_bDlgShown) {
			_dlgList = getDialogForList();
			if(_adapter == null)
				throw new RuntimeException("City Adapter not initialized before clicking it");
			
			_sCurrentSelection = "";
			_listItems.setAdapter(_adapter);
			_editSearch.setText(_sCurrentSelection);
			_dlgList.show();
		} else {
			if(_dlgList != null)
				_dlgList.hide();
		}
	}

	
	/**
	 * Builds the dialog once and reuses it; elsewhere it is hidden rather than dismissed, so its
	 * views stay available for the next open.
	 */
	private Dialog getDialogForList() {
		if(_dlgList == null) {
			_dlgList = new Dialog(getContext());
			_dlgList.requestWindowFeature(Window.FEATURE_NO_TITLE);
			_dlgList.setContentView(R.layout.ics_cityspinner_dlg);
			_dlgList.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					_bDlgShown = false;
				}
			});
			_listItems = (ListView) _dlgList.findViewById(R.id.listData);
			_listItems.setOnItemClickListener(_listenerItemClicked);
			_listItems.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			_editSearch = (EditText) _dlgList.findViewById(R.id.editSearch);
			_editSearch.setVisibility(View.VISIBLE);
			_editSearch.addTextChangedListener(_textWatcher);	
			TextViewCustom txt = (TextViewCustom) _dlgList.findViewById(R.id.txtDialogTitle);
			txt.setText(_sTitle);
			_dlgList.setCancelable(true);
		} 
		return _dlgList;
	}


	AdapterView.OnItemClickListener _listenerItemClicked = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,  int pos, long id) {
			String item = ((TextView)view.findViewById(R.id.spinner_itemtext)).getText().toString();
			_iSelectionPos = pos;
			_lCityId = id;
			setText(item);
			if (_page == CityFilterHelper.PAGE.HOME_PAGE) {
				// A home's pick is the user's city: saved and broadcast, as the listing's city pick is.
				UserUtils.saveCityId(id, getContext());
				UserUtils.saveCityName(item);
				android.content.Intent intent = new android.content.Intent("home_city_changed");
				intent.putExtra("cityId", id);
				intent.putExtra("cityName", item);
				getContext().sendBroadcast(intent, "com.lannovel.permission.CUSTOM_BROADCAST");
			}
			if(_listnerItemSelected != null && !_bMultiSelect)
				_listnerItemSelected.CityItemSelected(QCitySpinner.this, item,id);

			if(_dlgList != null)
				_dlgList.hide();
			_bDlgShown = false;
		}
	};
	
	static class ViewHolder {
		TextView txtItem;
	}

	/**
	 * Rows with a negative _id are drawn in the header color and disabled; other rows are black
	 * and tappable. Filtering goes through runQueryOnBackgroundThread, which uses the constraint
	 * as the selection of a new URI_CITY query.
	 */
	private static class QSpinnerAdapter extends CursorAdapter implements Filterable {
		LayoutInflater inflater;
		private Context _oContext;
		int _iName;
		int _iId;
		int _iTxtColorHeader;
		int _iTxtColorNormal;

		public QSpinnerAdapter(Context context, Cursor c) {
			super(context, c);
			_oContext = context;
			inflater = LayoutInflater.from(context);
			_iName = 1;
			_iId = 0;
			_iTxtColorHeader = context.getResources().getColor(R.color.header_blue_strip);
			_iTxtColorNormal = context.getResources().getColor(android.R.color.black);	
		}
		
		@Override
		public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        	return getCursorFromQuery(_oContext, constraint.toString());
		}
		
		@Override
		public void bindView(View view, Context arg1, Cursor data) {
			ViewHolder holder = (ViewHolder)view.getTag();
			long id = data.getLong(_iId);
			if(id < 0)
				holder.txtItem.setTextColor(_iTxtColorHeader);
			else
				holder.txtItem.setTextColor(_iTxtColorNormal);

			// Records where the user's current city is bound into the static position shared with
			// the outer class.
			if(id == LannovelApplication._gUser._lCityId) 
				_iSelectionPos = data.getPosition();

			holder.txtItem.setText(data.getString(_iName));
			holder.txtItem.setTag(id);
		}
		/**
		 * Returning false makes the list consult isEnabled for each row, so header rows cannot be
		 * clicked.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}
		
		@Override
		public boolean isEnabled(int position) {
			return !(getItemId(position) < 0);
		}

		@Override
		public View newView(Context arg0, Cursor arg1, ViewGroup parent) {
			View v = inflater.inflate(R.layout.ics_spinner_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.txtItem = (TextView)v.findViewById(R.id.spinner_itemtext);
			v.setTag(holder);
			return v;
		}
	}
}
