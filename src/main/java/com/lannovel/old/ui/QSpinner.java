/*
 * City picker built on SpinnerCustom. It shows the current city or the "all India" label, and on a
 * tap it builds the city list once and opens the chooser, or asks the API executor to fetch cities
 * when an update is flagged. Picking a city saves it on the global user, notifies the
 * ItemChangeListener and, inside AdListActivity, calls the city-change callback.
 * setCitySelectorMode sets all of this up. _bDataAvail stops the list from being rebuilt on later
 * taps.
 */
package com.lannovel.old.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.AdListActivity;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.City;
import com.lannovel.old.models.Data;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;

import java.util.List;

public class QSpinner extends SpinnerCustom{

	public QSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public QSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public QSpinner(Context context) {
		super(context);
		init();
	}
	
	public void showProgress(boolean bState)
	{
		// Passing false always shows the "all India" label, not the current city, so callers
		// restore the city label themselves.
		if(bState == true)
			setText(R.string.loading_);
		else
			setText(R.string.all_india);
	}
	
	public interface ItemChangeListener
	{
		void itemChanged(long currentId);
	}
	
	private void init()
	{
		_sTitle = "Select your city";
		_bTitleRequired = true;
	}
	
	@Override
	public Dialog getDialog() {
		return new Dialog(getContext());
	}
	
    ItemChangeListener _listener;
    boolean _bDataAvail;
    public void setItemChangeListener(ItemChangeListener listener)
    {
    	_listener = listener;
    }
    
    public void updateCity(Context context)
	{
		// City id 0 means "all India" and is shown as a label instead of a list selection.
		if(LannovelApplication._gUser.getCurrentCityId(context) == 0)
		{
			setText(R.string.all_india);
		}
		else
		{
			setSelectedById(LannovelApplication._gUser.getCurrentCityId(context), false);
		}
		
	}
    
    boolean _bAllIndia;
    public void setCitySelectorMode(final Context context, final Handler handler,boolean bAllIndiaOn, final AdListActivity.onCityChangeListner onCityChange)
    {
    	setAllowSearch(true);
    	setSpinnerCustomOnClickListener();
    	_bAllIndia = bAllIndiaOn;
    	// Cleared so that the first tap after setup builds the city list again.
    	_bDataAvail = false;
          if (LannovelApplication._gUser.getCurrentCityId(context) == 0) {
              setText(R.string.all_india);
          } else {
    	      
        	  setText(LannovelApplication._gUser.getCurrentCity(context));
          }
    	
          setOnItemSelected(new SpinnerCustomItemSelected() {

              @Override
              public void itemSelected(SpinnerCustom spinnerCustom, Object item, long id) {
            	  // A selection with no item string is ignored.
            	  if(getSelectedItemString() != null)
            	  {
	                  LannovelApplication._gUser.setCity(context, getSelected_gId(), getSelectedItemString());
	                  if(_listener != null)
	                  {
	                	  _listener.itemChanged(getSelected_gId());
	                  }
	                  // onCityChange is used only inside AdListActivity, so callers from other
	                  // hosts can pass null.
	                  if(getContext() instanceof AdListActivity)	                  
	                  	onCityChange.onCityChange();
            	  }
              }
          });
         setMode(1);
          this.setOnClickListener(new OnClickListener() {

              @Override
              public void onClick(View view) {
                  // When a city update is flagged, this tap only shows loading text and starts the
                  // fetch through the handler. The chooser does not open.
                  if (LannovelApplication._gUser._bApiUpdateAvailableForCity) {
                      showProgress(true);
                      LannovelApplication._gApiExecutor.getAllCities(context, handler);
                  } 
                  else {                	  

                      if (!_bDataAvail) {
                          showProgress(true);
                          List<Data> cdata = City.getCities(context);
                          // The "all India" entry gets id 0 and goes at the end of the list, the
                          // same id 0 that updateCity treats as "all India".
                          if (_bAllIndia) {
                              Data allindia = new Data(context.getString(R.string.all_india));
                              allindia.id = 0;
                              cdata.add(allindia);
                          }
                          setSingleDataAdapter(FieldManager.getDataList(context, cdata));
                          // showProgress(false) sets the "all India" label, so the lines below
                          // restore the label for the real current city.
                          showProgress(false);
                          
                          if (LannovelApplication._gUser.getCurrentCityId(context) == 0) {
                              setText(R.string.all_india);
                          } 
                          else {
		        	        setSelectedById(LannovelApplication._gUser.getCurrentCityId(context), false);
                          }
                          _bDataAvail = true;
                      }
			        // When no update is flagged, the chooser opens on every tap, whether the list
			        // was just built or kept from an earlier tap.
			        processOnClick(QSpinner.this);
                  }

                  // The click is tracked only when the spinner is hosted in AdListActivity.
                  if(getContext() instanceof AdListActivity)
                	  GATracker.trackGA(getContext(),GATracker.CODE.MORE_CITY_CLK);
              }
          });
    }
	
}
