/*
 * Dialog that lists subcategories and saves the tapped one as the app user's selected subcategory,
 * storing its id, name and result count, then closes. setListData fills the list through an
 * adapter that highlights the user's current selection. Each row tap goes through _listener.
 */
package com.lannovel.old.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.adapters.SubcatAdapter;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Data;
import com.lannovel.old.models.SubCatData;

import java.util.ArrayList;

public class QSmartSubCategoryDlg extends Dialog{
	ListView _list;
	SubcatAdapter _arrayAdapter;
	
	public QSmartSubCategoryDlg(Context context) {
		super(context,R.style.Dialog_Spinner);
		setContentView(R.layout.lay_subcatchooser);
		_list = (ListView)findViewById(R.id.subcatlist);
	}
	
	public void setTitle(CharSequence text)
	{
		TextViewCustom txtView = (TextViewCustom)findViewById(R.id.txtDialogTitle);
		txtView.setText(text);
	}

	public void setListData(ArrayList<SubCatData> arrSubCatData)
	{
		ArrayList<Data> subcatData = new ArrayList<Data>();
		Category.populateSubCategories(arrSubCatData,subcatData);
		// The caller's list is emptied once it has been converted, so the caller gets back an
		// empty list.
		arrSubCatData.clear();
		_arrayAdapter = new SubcatAdapter(getContext(), R.layout.lay_subcatchooser_item,subcatData,this._listener
				,LannovelApplication._gUser._lUserSelectedSubCat);
		_list.setAdapter(_arrayAdapter);
	}
	
	View.OnClickListener _listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try{
				
				// The row position is read from the row's tag under R.id.ad_id. A missing tag or a
				// value that is not a number is caught, and the dialog closes without changing the
				// selection.
				int position = Integer.parseInt(v.getTag(R.id.ad_id).toString());
				SubCatData subcatData = (SubCatData)_list.getItemAtPosition(position);
				LannovelApplication._gUser._lUserSelectedSubCat = subcatData.id;
				LannovelApplication._gUser._sUserSelectedSubCatName = subcatData.name;
				LannovelApplication._gUser._iUserSelectedSubCatResCount = subcatData.iCount;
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
