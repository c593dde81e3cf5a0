/*
 * A text view that acts as a spinner: tapping it opens the dialog type chosen by the last
 * set...Dlg call. The dialog is built lazily and reused, but a type change discards it and a
 * category dialog is rebuilt after each dismissal. The result comes back through the global user
 * object. click() resets the selection fields, the dialog fills them, and the shared dismiss
 * listener copies a non-empty name and its id into this view, then notifies the
 * ItemSelectedListener.
 */
package com.lannovel.old.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.SubCatData;

import java.util.ArrayList;

public class QDlgSpinner extends TextViewCustom {
	private String _sTitle;
	private Dialog _dlg;
	private static int DLG_CATEGORY=1;
	private static int DLG_SMART_SUBCAT=2;
	private static int DLG_SUBCAT=3;
	/**
	 * 0 until a set...Dlg call picks a type, in which case createDialog falls back to an empty
	 * plain Dialog.
	 */
	private int _iDlgType=0;
	private long _lSelectedId=0;
	private ItemSelectedListener _listener;
	/**
	 * Blocks repeated taps from calling show() again until the dismiss listener clears it.
	 */
	private boolean _bDlgShown=false;

	public QDlgSpinner(Context context) {
		super(context);		
		init();
	}

	public QDlgSpinner(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();		
	}
	
	public QDlgSpinner(final Context context, AttributeSet attrs) {
		super(context, attrs);		
		init();		
	}
	
	private void init(){
		setSingleLine();			
    	
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				click();
			}
		});
		
    	// Starts from the subcategory already stored on the user object.
    	setText(LannovelApplication._gUser._sSelectedSubCategory);
    	_lSelectedId = LannovelApplication._gUser._lSelectedSubCategory;
	}
	
	public void setCategory(long lId, String sName){
		_lSelectedId = lId;
		setText(sName);
	}
	
	public void clearAndDisable(){		
		setVisibility(View.GONE);
	}
	
	public void showEnable(){		
		setVisibility(View.VISIBLE);
	}
	
	public long getSelectedId(){
		return _lSelectedId;
	}
	
	public void click(){
		if (_bDlgShown) {
			return;
		}
		
		if(_dlg == null){	
			_dlg = createDialog();
		}
				
		if(_sTitle != null){
			_dlg.setTitle(_sTitle);
		}
		
		_bDlgShown = true;
		// With the fields reset, the dismiss listener can tell a pick (name set) from a cancel
		// (name still null); on cancel the listener still receives -1.
		LannovelApplication._gUser._lUserSelectedSubCat = -1;
		LannovelApplication._gUser._lUserSelectedCat = -1;
		LannovelApplication._gUser._sUserSelectedSubCatName = null;
		
		_dlg.show();
	}

	public void setCategoryDlg(String sTitle, boolean bShowAll){
		setMetaInfo(DLG_CATEGORY, sTitle);
		// Clears the stored selection and shows the all-categories label with id 0.
		if(bShowAll){			
			LannovelApplication._gUser._lUserSelectedSubCat = -1;		
			LannovelApplication._gUser._iUserSelectedTreeCatPos = -1;
			LannovelApplication._gUser._lUserSelectedCat = -1;			
			_lSelectedId = 0;
			setText(R.string.all_categories);
		}

	}
	public void setSmartSubCatDlg(String sTitle){
		setMetaInfo(DLG_SMART_SUBCAT, sTitle);		
	}
	
	public void setSmartSubCatDlg(String sTitle, ItemSelectedListener listener){
		_listener = listener;
		setMetaInfo(DLG_SMART_SUBCAT, sTitle);		
	}
	
	public void setSubCatDlg(Context ctx, String sTitle, ItemSelectedListener listener, long lCatId, long selectedSubcat){
		_listener = listener;
		setMetaInfo(DLG_SUBCAT, sTitle);
		setSubCatData(ctx, lCatId, selectedSubcat);
	}

	public void setItemSelectedListener(ItemSelectedListener listener){
		_listener = listener;
	}
	
	/**
	 * Discarding the current dialog makes the next click or data call build one of the new type.
	 */
	private void setMetaInfo(int iType, String sTitle){		
		_iDlgType = iType;
		_sTitle = sTitle;
		if(_dlg != null){
			_dlg.dismiss();
		}
		_dlg=null;
	}
	public interface ItemSelectedListener{
		public void itemClicked(long id);
	}	
	
	DialogInterface.OnDismissListener _closeListener = new DialogInterface.OnDismissListener() {		
		@Override
		public void onDismiss(DialogInterface dialog) {			
			// Only a non-empty name counts as a choice; otherwise the text and id stay as they
			// were.
			if(LannovelApplication._gUser._sUserSelectedSubCatName != null && LannovelApplication._gUser._sUserSelectedSubCatName.length() > 0){
				QDlgSpinner.this.setText(LannovelApplication._gUser._sUserSelectedSubCatName);
				_lSelectedId = LannovelApplication._gUser._lUserSelectedSubCat;				
			}
			
			if(_listener != null){
				_listener.itemClicked(LannovelApplication._gUser._lUserSelectedSubCat);
			}
			_bDlgShown=false;
			// Category dialogs are rebuilt on the next click; other types keep their dialog and
			// loaded data.
			if(_iDlgType == DLG_CATEGORY){
				_dlg = null;
			}
		}
	};

	public void setListData(ArrayList<SubCatData> data, long lSelectedId){
		// Ignored for other types, since the cast below needs the smart subcategory dialog class.
		if(_iDlgType == DLG_SMART_SUBCAT){
			if(_dlg == null){	
				_dlg = createDialog();
			}
			
			((QSmartSubCategoryDlg)_dlg).setListData(data);
		}
	}
	
	public void setSubCatData(Context ctx, long lCatId, long lSelectedId){
		// Builds the dialog on demand so subcategories can load before the first click.
		if(_iDlgType == DLG_SUBCAT){
			if(_dlg == null){	
                _dlg = createDialog();
			}
			
			((QSubCategoryDlg)_dlg).loadSubCategories(ctx, lCatId, lSelectedId);
		}
	}
	
	private Dialog createDialog(){
		// Assigns _dlg directly as well as returning it, so callers storing the result get the
		// same object.
		if(_iDlgType == DLG_CATEGORY)
			_dlg = new QCategoryDlg(getContext());
		else if(_iDlgType == DLG_SMART_SUBCAT)
			_dlg = new QSmartSubCategoryDlg(getContext());
		else if(_iDlgType == DLG_SUBCAT)
			_dlg = new QSubCategoryDlg(getContext());
		else
			_dlg = new Dialog(getContext(), R.style.Dialog_Spinner);
		
		// Every dialog type shares this one dismiss listener, which carries the result back.
		_dlg.setOnDismissListener(_closeListener);
		
		return _dlg;
	}

}
