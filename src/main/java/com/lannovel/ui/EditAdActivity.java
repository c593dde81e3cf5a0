/*
 * Loads an existing ad by id and pre-fills the post-ad form inherited from PostAdActivity, then
 * handles the result of saving the edit. onCreate sets the layout, edit query and edit mode before
 * the parent runs. loadInstance fetches the ad and posts one UI runnable that fills contact
 * fields, city, categories, images, attribute fields and price formatting, then calls
 * fillLocalities. fillLocalities and setLocationsAfterFetch depend on adBasic and
 * globalAttribute2View having been set by that runnable. processPostResponse parses the save reply
 * and opens ThankYouActivity or shows an error.
 */
package com.lannovel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lannovel.R;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.ThankYouActivity;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.City;
import com.lannovel.old.models.Location;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.TheFileManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class EditAdActivity extends PostAdActivity
{
	/**
	 * Basic ad fields (cityid, metagid, gid, loc, image1..image8 and so on), taken from the first
	 * map of the details list; empty until loadInstance's callback assigns it.
	 */
	protected HashMap<String, String> adBasic = new HashMap<String, String>();

	/**
	 * Gate for setLocationsAfterFetch: true at start so the first call builds the locality
	 * spinner, set true again whenever fresh locations are parsed, and reset to false after each
	 * pass.
	 */
	protected boolean _bUseLocation = true;
	/**
	 * Tag of the checked Ad_Type radio button, set in fillLocalities; the value "offer" selects
	 * the single-choice locality spinner, anything else the multi-choice one.
	 */
	private String tempAdType = "";
	private long _lAdId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These fields are assigned before super.onCreate so they are already in place while the
		// parent's onCreate runs.
		_iLayoutId = R.layout.edit_ad;
		_lAdId = getIntent().getLongExtra("id", 0);
		_sQueryParams = "method=editAd&adId="+_lAdId;
		_bEditMode = true;
		super.onCreate(savedInstanceState);
		// Starts empty; getAdPreviewData later hands this same list to the thumbnails view and the
		// preview bundle.
		mSelectedImageList = new ArrayList<String>();
        // Kept hidden until the ad details arrive, when loadInstance shows it again but locked.
        _spnCity.setVisibility(View.GONE);

	}

	@Override
	protected void loadInstance()
	{
		showLoader();
		findViewById(R.id.next).setVisibility(View.GONE);
		title.setText(R.string.edit_ad);
		btnAddtoFeed.setText(R.string.save);
		// The email is shown but cannot be edited in edit mode.
		if (emailId != null)
			emailId.setEnabled(false);

		// Parsing happens in the callback and all view changes are posted to uiThread; on error
		// the loader is hidden, the error shown and the screen closed.
		AsyncRequest.doRequest("https://api.example/api?method=viewad&adid="+_lAdId, "GET", null, new Handlers.ResponseHandler() {
			@Override
			public void onError(Exception e) {
				hideLoader();
				triggerErrorText(e);
				finish();
			}
			
			@Override
			public void onComplete(XmlPullParser xpp) {
				attributes = ApiRepo.getAdDetails(xpp);
				uiThread.post(new Runnable(){
				@Override
				public void run() {
					// create UI
					theMoreAttLayout.removeAllViews();

					// Removing the first map leaves only attribute definitions in attributes,
					// which createFields consumes below; an "error" key means the ad could not be
					// loaded and OK closes the screen.
					adBasic = attributes.remove(0);
					if(adBasic.get("error")!=null){
						DialogRepo.showCustomAlert(EditAdActivity.this, "Error", adBasic.get("error"), "OK", false, new View.OnClickListener() {
					        public void onClick(View v) {
					        	finish();
					        }
					    });
					}
					else{
						if(adBasic.containsKey("email"))
							{
								emailId.setText(adBasic.get("email"));
							}
						else
							{
								emailId.setText("");
							}
						if(adBasic.containsKey("mobile"))
							{
								mobile.setText(adBasic.get("mobile"));
							}
						else
							mobile.setText("");
						if(adBasic.containsKey("posterName"))
							name.setText(adBasic.get("posterName"));
						else
							name.setText("");
						// The city is shown for reference but cannot be changed; it is selected
						// only when cityid is non-empty.
						_spnCity.loadCity(EditAdActivity.this);
						_spnCity.setVisibility(View.VISIBLE);
						_spnCity.setEnabled(false);
						String cityid = adBasic.get("cityid");
						if(!TextUtils.isEmpty(cityid))
							_spnCity.setCity(EditAdActivity.this, cityid);
						theCategory.setSingleDataAdapter(Category.getCategories(EditAdActivity.this));
						theCategory.setSpinnerCustomOnClickListener();
						theCategory.setOnItemSelected(EditAdActivity.this);
						theCategory.setMode(1);
						theCategory.setDefaultText("Select category");

						String categoryname = adBasic.get("metaname");

						theSubcategory.setMode(1);
						theSubcategory.setSpinnerCustomOnClickListener();
						theSubcategory.setDefaultText("Select sub-category");

						String subcatname = adBasic.get("subcatname");
						// Subcategory is filled only when both subcatname and metaname are
						// present. A bad number is swallowed: with metagid "5" and gid "x",
						// category 5 is selected and its subcategories loaded, but lSubcat stays
						// 0; with a bad metagid, nothing is selected and the adapter is built for
						// id 0.
						if(subcatname!=null){
							if(categoryname!=null){
								long lmeta = 0;
								long lSubcat = 0;
								try {
									lmeta = Long.parseLong(adBasic.get("metagid"));
									theCategory.setSelectedById(lmeta, false);
									lSubcat = Long.parseLong(adBasic.get("gid"));
								}
								catch(NumberFormatException|NullPointerException e) {}
	
	
								theSubcategory.setSingleDataAdapter(Category.getSubcategoriesAdapter(EditAdActivity.this, lmeta));
								theSubcategory.setSelectedById(lSubcat, false);
							}
						}

						// Paid ad with status 0: city and categories are locked
						if(adBasic.containsKey("paid") && adBasic.get("paid").compareTo("1") == 0)
					    	if(adBasic.containsKey("status") && adBasic.get("status").compareTo("0") == 0)
					    		{
										_spnCity.setEnabled(false);
										theCategory.setEnabled(false);
					    				theSubcategory.setEnabled(false);
					    		}
						fillImages(adBasic);
						ad_title.setText(adBasic.get("title"));
						ad_desc.setText(adBasic.get("desc"));
						// createFields fills attribute2View with one view per attribute name; the
						// copy in globalAttribute2View is what fillLocalities reads and onDestroy
						// clears.
						FieldManager.createFields(EditAdActivity.this, attributes, theAttributeLayout, null, attribute2View, 1);
						globalAttribute2View = new HashMap<String, View>();
						globalAttribute2View.putAll(attribute2View);

						if(globalAttribute2View.containsKey("Model"))
						{
							// Present whenever a Model field exists; the cast assumes Brand_name
							// is a SpinnerCustom.
							SpinnerCustom brand = (SpinnerCustom)globalAttribute2View.get("Brand_name");
							brand.setEtcText(1);
						}

						if(attribute2View.containsKey("Price"))
						{
							ad_price = (EditText) attribute2View.get("Price");
							ad_price.addTextChangedListener(new TextWatcher() {
							    boolean isEdiging;
							    @Override
							    public void onTextChanged(CharSequence s, int start, int before, int count) { }
							    @Override
							    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
							    @Override
							    public void afterTextChanged(Editable s) {
							            // setText below fires afterTextChanged again, so isEdiging
							            // stops that nested call from reformatting recursively.
							            if (!isEdiging) {
							                if (s.toString().length() == 0)
							                    return;
							                isEdiging = true;
							                String number_string = groupDigits(s);
							                // A null from groupDigits leaves the typed text as is;
							                // otherwise the cursor is moved to the end of the
							                // regrouped number.
							                if (number_string == null) {
							                    isEdiging = false;
							                    return;
							                }
							                ad_price.setText(number_string);
							                ad_price.setSelection(number_string.length());
							                isEdiging = false;
							            }

							    }
							});
						}						
						
						if (adBasic != null)
						{
							// The Ad_Type listener is wired only when the ad reports more
							// attributes with "more" equal to "1".
							if (adBasic.get("more") != null && adBasic.get("more").equals("1")) // hash map could have null entries
							{
								RadioGroup rgrp = (RadioGroup) attribute2View.get("Ad_Type");
								if (rgrp != null)
								{
									// Each change re-reads all field values and loads the extra
									// attributes for the new Ad_Type before updating want/offer
									// fields.
									rgrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
										@Override
										public void onCheckedChanged(RadioGroup group, int checkedId) {
											HashMap<String, String> data = FieldManager.getFieldValues(attributes, attribute2View);
											if(data.containsKey("Ad_Type")){
												getMoreAttributes(data.get("Ad_Type"));
											}
											FieldManager.wantOfferChanged(EditAdActivity.this, group, checkedId);
										}
									});

									// If a type is already checked on load, the extra attributes
									// are fetched at once rather than waiting for a change.
									int rid = rgrp.getCheckedRadioButtonId();
									if (rid != -1) // one option is clicked
									{
										HashMap<String, String> data = FieldManager.getFieldValues(attributes, attribute2View);
										if(data.containsKey("Ad_Type")){
											getMoreAttributes(data.get("Ad_Type"));
										}
									}
								}
							}
						}	
						// Called after createFields so the Ad_Type radio group exists when
						// fillLocalities looks it up.
						fillLocalities();
						hideLoader();
						ad_title.requestFocus();
					}
				}});
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Null until loadInstance's callback runs, hence the check.
		if (globalAttribute2View != null)
			globalAttribute2View.clear();
		super.onDestroy();
	}

	public void fillLocalities()	
	{
		// A missing or unparsable cityid leaves the id at 0.
		long tempCityId =0;
		try {
			if (!TextUtils.isEmpty(adBasic.get("cityid")))
				tempCityId = Long.parseLong(adBasic.get("cityid"));
			else
				tempCityId = 0;
		} catch (Exception e) {
		}
		RadioGroup userRg= (RadioGroup)globalAttribute2View.get("Ad_Type");
		if (userRg != null)
		{
			// Finds the checked child and keeps its tag as the ad type; with nothing checked
			// tempAdType keeps its earlier value.
			for(int i=0; i< userRg.getChildCount();i++)
	    	{
				if(userRg.getCheckedRadioButtonId()==userRg.getChildAt(i).getId()){
	    			tempAdType = (String) userRg.getChildAt(i).getTag();
	    		}
	    	}
		}
		// Uncached cities go through onCityChanged; cached ones build the spinner straight away
		// from stored locations.
		if (!Location.hasLocationLoaded(mContext, tempCityId)) {
			onCityChanged(tempCityId);
		}
		else {
			setLocationsAfterFetch(null, tempCityId);
		}
	}

	@Override
	protected void setLocationsAfterFetch(XmlPullParser xpp, long cityid) {
		// In a fresh reply the first string is the city id and the rest are locality names stored
		// under that id.
		if (xpp != null) {
			ArrayList<String> locates = ApiRepo.getLocations(xpp);
			long cityId = Long.parseLong(locates.remove(0));
			Location.insertLocations(mContext, locates, cityId);
			_bUseLocation = true;
		}
		if (_bUseLocation)
		{
			// A null list skips the UI work, but the gate below is still reset.
			final ArrayList<String> locations = Location.getLocations(mContext, cityid, "All Localities", "end");
			if (locations != null) {
				// call to createUI in uiThread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String adloc = adBasic.get("loc");
						theLocation.setEnabled(true);
						theLocation.setRadioInSingle(false);
						// A list with fewer than two entries, such as one entry only, hides the
						// spinner and marks the city as having no localities.
						if (locations.size() < 2) {
							theLocation.setVisibility(View.GONE);
							bNoLocationCity = true;
						}
						else if (tempAdType != null && tempAdType.equals("offer")){
							theLocation.setVisibility(View.VISIBLE);
							theLocation.setMode(1);
							theLocation.setSingleDataAdapter(FieldManager.getDataList(EditAdActivity.this, locations));
							if (!TextUtils.isEmpty(adloc))
								theLocation.setSelectedByItem(adloc);
							else
								theLocation.setText("Select Locality");
							theLocation.setEnabled(true);
							FieldManager.listSpinner.add(theLocation);
						}else{
							theLocation.setVisibility(View.VISIBLE);
							theLocation.setMode(2);
							theLocation.createMultiDataAdapter(locations, -1);
							if (!TextUtils.isEmpty(adloc))
								theLocation.setMultiChoiceItemsAsSelected(adloc);
							else
								theLocation.setText("Select Locality");
							theLocation.setEnabled(true);
							FieldManager.listSpinner.add(theLocation);
						}
					}
				});
			}

			// Reset so later calls without new parser data do not rebuild the spinner.
			_bUseLocation = false;
		}
	}

	public void fillImages(HashMap<String, String> adBasic){
		// Checks keys image1 through image8; missing indices are skipped, so gaps are allowed.
		for(int i=1;i<=8;i++){
			if(adBasic.containsKey("image"+i)){
				String imageUrl = adBasic.get("image"+i);
				_viewThumbnails.addImage(imageUrl, false);
			}
		}
	}
	
	@Override
	protected void processPostResponse(XmlPullParser xpp)
	{
		// not in UI thread - xml parsing
		try {
			// doEditAd parses the reply off the UI thread; any parse exception goes to the catch
			// below.
			final HashMap<String, String> response = ApiRepo.doEditAd(xpp);
			uiThread.post(new Runnable() {
				@Override
	    		public void run() {
					hideLoader();
					String code = response.get("code");

				    // "success" and "pending" both count as saved; finish only marks this activity
				    // to close, so starting ThankYouActivity later in the same runnable still
				    // happens.
				    if (code.equals("success") || code.equals("pending")) {
								finish();
								GATracker.trackGA(mContext, GATracker.CODE.EDIT_AD_SUCCESS);

								// The image success event is sent only when at least one thumbnail
								// exists.
								if(_viewThumbnails.getThumbnailCount() > 0)
									GATracker.trackGAExactValue(mContext, GATracker.CODE.AD_IMGi_SUCCESS);
								Bundle paramsMsg = new Bundle();
								paramsMsg.putString("whatsappMsg", response.get("whatsappMsg"));
								paramsMsg.putString("facebookMsg", response.get("facebookMsg"));
								paramsMsg.putString("phonebookMsg", response.get("phonebookMsg"));
								paramsMsg.putString("vnum", response.get("vnum"));
								paramsMsg.putString("verifyNoText", response.get("verifyNoText"));
								paramsMsg.putString("src", "editAd");
								Bundle previewData = startAdPreviewActivity(response.get("adid"));
								Intent intent = new Intent(EditAdActivity.this, ThankYouActivity.class).putExtra("adid", response.get("adid")).putExtra("params", params).putExtra("isPostAd", true).putExtra("paramsMsg", paramsMsg).putExtra("display_msg", response.get("msg"));
								// alertId is added only when an alert model was set on this
								// screen.
								if ( tmp_alertModel != null)
									intent.putExtra("alertId", String.valueOf(tmp_alertModel.alertId));
								intent.putExtra("ad_preview_bundle", previewData);
								EditAdActivity.this.startActivity(intent);
				    }
				    else{
						DialogRepo.showCustomAlert(EditAdActivity.this, "Error", response.get("msg"), "OK", false, null);
					}
				}
	    	});
		}
		catch (Exception e) {
			// Reached when parsing the response throws. The loader is hidden and the error is
			// shown on the UI thread.
			final Exception err = e;
			uiThread.post(new Runnable() {
				@Override
				public void run() {
					hideLoader();
					triggerErrorText(err);
				}
			});
		}
	}
	
	/**
	 * Builds preview extras from the params bundle and the current field text; the city name is
	 * added only when the lookup by cityid returns non-empty text.
	 */
	private Bundle getAdPreviewData(){
		Bundle data = new Bundle();
		data.putString("ad_id", _lAdId+"");
		data.putString("title", params.getString("title"));
		data.putString("description", params.getString("description"));
		if(ad_price != null && ad_price.getText() != null)
			data.putString("price", ad_price.getText().toString());
		if(emailId != null && emailId.getText() != null)
			data.putString("email", emailId.getText().toString());
		if(mobile != null && mobile.getText() != null)
			data.putString("mobile", mobile.getText().toString());
		String city = City.getCityName(mContext, params.getString("cityid"));
		if(!TextUtils.isEmpty(city))
			data.putString("city", city);
		data.putString("location_list", params.getString("locality"));
		data.putString("attribute_list", params.getString("preview_attributes"));
		_viewThumbnails.setImageList(mSelectedImageList);
		data.putStringArrayList("images_list", mSelectedImageList);
		return data;
	}
	
	@Override
	public void onBackPressed() {
		// Back is not passed to the parent, so the screen stays open until Yes is chosen in the
		// dialog shown after a 500 ms delay; Yes deletes camera pictures before closing.
		uiThread.postDelayed(new Runnable() {
	        @Override
	        public void run() {
	    		DialogRepo.showCustomAlert(EditAdActivity.this, "", "Would you like to cancel editing?", "Yes", true, new View.OnClickListener() {
			        public void onClick(View v) {
			        	TheFileManager.clearCameraPics(getBaseContext());
			        	finish();
			        }
			    });
	        }
	    }, 500);
	}
}
