/*
 * Runs a form for creating an alert: the user picks a category, subcategory, city and locality,
 * fills in attribute fields built from web service responses, and submits everything as one
 * request. onCreate first finds the views (initHeaderUI, initUI), then reads the intent extras,
 * then adjusts what is visible. Picking a subcategory fetches field definitions, FieldManager
 * turns them into views, and attribute2View keeps those views by name. Choosing an Ad_Type option
 * fetches extra fields in the same way. postAdHandler checks the input, flattens the field values
 * into a semicolon-separated string and passes a Bundle to createAlert, which posts it and then
 * opens the feeds screen or ConvertToAdActivity. The network callbacks post their view updates
 * through runOnUiThread.
 */
package com.lannovel.old;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.appsflyer.AppsFlyerLib;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.models.AlertModel;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Location;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.AlertUtils;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.LocationSelectModeListener;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.controls.QCitySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

/**
 * The activity is its own listener for single-select spinner events, multi-select spinner events,
 * view clicks and city choices, so each callback below switches on the source view's id.
 */
public class PostAdActivity_A extends BaseActivity implements
		SpinnerCustom.SpinnerCustomItemSelected, SpinnerCustom.SpinnerCustomMultiItemSelected,
		View.OnClickListener, QCitySpinner.CitySpinnerItemSelected {
	/**
	 * Field definitions from the subcategory response, one map per field. A new response replaces
	 * the whole list, and resetAttributes clears it.
	 */
	private ArrayList<HashMap<String, String>> attributes = new ArrayList<HashMap<String, String>>();
	/**
	 * Extra field definitions fetched for the chosen Ad_Type. getMoreAttributes removes their
	 * views from attribute2View and from the layout before it fetches again.
	 */
	private ArrayList<HashMap<String, String>> attributesMore = new ArrayList<HashMap<String, String>>();
	/** maps tags to their views */
	private final HashMap<String, View> attribute2View = new HashMap<String, View>();
	/**
	 * Set to true when the current city has fewer than two locality entries. postAdHandler then
	 * sends an empty locality and does not read the location spinner's selection.
	 */
	private boolean mNoLocationCity;
	/**
	 * Loaded from AlertUtils in onCreate. It is incremented and saved back after each successful
	 * alert that does not go on to ConvertToAdActivity.
	 */
	private int mAlertCount = 0;
	private SpinnerCustom mCategorySpinner = null;
	private SpinnerCustom mSubcategorySpinner = null;
	
	/**
	 * Switches between single selection (mode 1) and multi-selection (mode 2), depending on the
	 * category or on sSetSelectMode calls.
	 */
	private SpinnerCustom mLocationSpinner = null;
	private QCitySpinner _spnCity = null;
	private LinearLayout mAttributeLayout = null;
	/**
	 * Layout holding additional fields under the verticals that can be hidden
	 * or revealed
	 */
	private LinearLayout mMoreAttributeLayout = null;
	/**
	 * Row offering contact sync. It is shown only until the phone book has been uploaded.
	 */
	private LinearLayout mContactSyncLayout = null;
	private RadioGroup mContactSyncOptions = null;
	/**
	 * Static handle to the current screen's listener, so outside code can switch the locality
	 * mode. onDestroy clears it only if it still holds this instance's listener, so a newer
	 * instance's listener survives.
	 */
	public static LocationSelectModeListener sSetSelectMode;
	private LocationSelectModeListener mSelectModeListener;
	private TextViewCustom mHeaderTitleView = null;
	private TextViewCustom mDescribeTextView = null;
	/**
	 * Set once a Price field is built and passed on as isPrice. resetAttributes does not reset it,
	 * so it stays true after switching to a subcategory without a price.
	 */
	private boolean mIsPrice = false;
	/**
	 * The "from" extra naming the entry point. It selects the analytics codes and decides whether
	 * success goes straight to the feeds screen.
	 */
	private String mFromActivity;
	/**
	 * false when the submit came from postAdbutton and true for any other button. It is sent as
	 * adValidate.
	 */
	private boolean mAdValidate;

	/**
	 * Tracks whether the extra-details section is expanded; moreDetailExplore flips it.
	 */
	private boolean mIsMoreDetailVisible = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.post_ad_a_flow);
		// The order matters: getIntentDetails uses the spinners that initUI finds, and
		// priorSettings reads mFromActivity, which getIntentDetails sets.
		mContext = this;
		initHeaderUI();
		initUI();
		getIntentDetails();
		priorSettings();
		mAlertCount = AlertUtils.getAlertCount(mContext);
		// Key 0 makes the locality spinner single-select (mode 1) and key 1 makes it multi-select
		// (mode 2). The selection and text are reset first, and any other key leaves the mode as
		// it is.
		sSetSelectMode = mSelectModeListener = new LocationSelectModeListener() {
			@Override
			public void setSelectMode(int key) {
				// Does nothing until the locality spinner has data, because the new adapter is
				// rebuilt from that same list.
				if (mLocationSpinner.getDataInAdapter() != null) {
					ArrayList<String> tempList = mLocationSpinner
							.getDataInAdapter();
					mLocationSpinner.setText(getResources().getString(
							R.string.post_ad_location_spinner_default_text));
					mLocationSpinner.selectedData.clear();
					switch (key) {
					case 0:
						mLocationSpinner.setMode(1);
						mLocationSpinner.setSingleDataAdapter(FieldManager
								.getDataList(mContext, tempList));
						break;
					case 1:
						mLocationSpinner.setMode(2);
						mLocationSpinner.createMultiDataAdapter(tempList, 0);
						break;
					}
				}
			}
		};
	}

	private void priorSettings() {
		// The contact sync row is shown only while the phone book has not been uploaded.
		if (!Utils.isPhoneBookUploaded(mContext)) {
			mContactSyncLayout.setVisibility(View.VISIBLE);
		} else {
			mContactSyncLayout.setVisibility(View.GONE);
		}
		
		// container3 is shown at start only for multi-category users. Choosing a subcategory shows
		// it for everyone.
		if (UserUtils.isUserMultiCategory(mContext))
			findViewById(R.id.container3).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.container3).setVisibility(View.GONE);
        
		
		// The welcome_page entry hides both category pickers and takes the header text from the
		// "headerText" extra, replacing the text set in initHeaderUI.
		if (mFromActivity != null){
			if(mFromActivity .equals("welcome_page")){
				mDescribeTextView.setText(getResources().getString(
					R.string.post_ad_other_details));
				mCategorySpinner.setVisibility(View.GONE);
				mSubcategorySpinner.setVisibility(View.GONE);
				mHeaderTitleView.setText(getIntent().getStringExtra("headerText"));
			}
		}
		
	}

	/**
	 * Logs a GA code for three known entry points. Any other non-empty "from" value shows the menu
	 * button.
	 */
	private void getIntentDetails() {
		Intent intent = getIntent();
		if (intent != null) {
			mFromActivity = intent.getStringExtra("from");
			if (!TextUtils.isEmpty(mFromActivity)) {
				if (mFromActivity.equals("lead_replies")) {
					GATracker.trackGAExactValue(mContext,
							GATracker.CODE.CREATE_INT_FEEDBACK);
				} else if (mFromActivity.equals("xpromo")) {
					GATracker.trackGAExactValue(mContext,
							GATracker.CODE.CRT_INT_XPR_INIT);
				} else if (mFromActivity
						.equals("AdList_More_SaveAsAlert")) {
					GATracker.trackGAExactValue(mContext,
							GATracker.CODE.CREATE_INT_MORE);
				} else {
					btnMenu.setVisibility(View.VISIBLE);
				}
			}

			// A catId of 0 is the default and means no preset. A non-zero catId selects that
			// category and loads its subcategories, and a non-zero subcatId then selects and
			// clicks the subcategory with mShowDialog cleared.
			if (intent.getLongExtra("catId", 0) != 0) {
				mCategorySpinner.setSelectedById(getIntent().getLongExtra(
						"catId", 0), false);
				mSubcategorySpinner.unSelect();
				mSubcategorySpinner.setSingleDataAdapter(Category
						.getSubcategoriesAdapter(PostAdActivity_A.this,
								getIntent().getLongExtra(
										"catId",
										0)));
				if (intent.getLongExtra(
						"subcatId", 0) != 0) {
					mSubcategorySpinner.setSelectedById(getIntent()
							.getLongExtra(
									"subcatId",
									0), true);
					mSubcategorySpinner.mShowDialog = false;
					mSubcategorySpinner.performClick();
				}

			}
		}

	}

	/**
	 * Finds the views, fills the category spinner from local data and sets default texts, then
	 * loads localities for the stored city.
	 */
	private void initUI() {
		this.btnMenu = findViewById(R.id.con_menu);

		this.mDescribeTextView = (TextViewCustom) findViewById(R.id.describeNeedText);
		this.mAttributeLayout = (LinearLayout) findViewById(R.id.basicattr);
		this.mMoreAttributeLayout = (LinearLayout) findViewById(R.id.moreattr);
		mContactSyncLayout = (LinearLayout) findViewById(R.id.layout_post_ad_sync_contacts);
		mContactSyncOptions = (RadioGroup) findViewById(R.id.post_ad_sync_contacts);

		mCategorySpinner = (SpinnerCustom) findViewById(R.id.metacategory);
		mCategorySpinner.setSpinnerCustomOnClickListener();
		mCategorySpinner.setSingleDataAdapter(Category.getCategories(this));
		// With no categories stored, clicks go to onClick, which loads the categories in the
		// background and then opens the spinner.
		if (mCategorySpinner.getAdapter().getCount() == 0) {
			mCategorySpinner.setOnClickListener(this);
		}
		mCategorySpinner.setOnItemSelected(this);
		mCategorySpinner.setMode(1);
		mCategorySpinner.setDefaultText(getResources().getString(
				R.string.post_ad_category_spinner_default_text));
		_spnCity = (QCitySpinner) findViewById(R.id.spnCity);
		mLocationSpinner = (SpinnerCustom) findViewById(R.id.location);
		mLocationSpinner.enableSelectAll(getResources().getString(
				R.string.post_ad_location_enable_default_text));
		mLocationSpinner.setDispSelectAllText(getResources().getString(
				R.string.post_ad_location_enable_default_text));
		mLocationSpinner.setAllowSearch(true);
		mLocationSpinner.setMode(1);
		mLocationSpinner.setSpinnerCustomOnClickListener();
		mLocationSpinner.setDefaultText(getResources().getString(
				R.string.post_ad_location_spinner_default_text));
		mSubcategorySpinner = (SpinnerCustom) findViewById(R.id.subcategory);
		mSubcategorySpinner.setSpinnerCustomOnClickListener();
		mSubcategorySpinner.setOnItemSelected(this);
		mSubcategorySpinner.setMode(1);
		mSubcategorySpinner.setDefaultText(getResources().getString(
				R.string.post_ad_sub_category_spinner_default_text));
		// The city spinner shows the global user's city. Later choices reach CityItemSelected.
		_spnCity.loadCity(this);
		this._spnCity.setText(LannovelApplication._gUser
				.getCityForSpinner(mContext));
        _spnCity.setItemSelectedListener(this);
        
		long cityid = UserUtils.getUserCity(mContext);
		// A stored city id of 0 means no city, so the locality spinner is hidden. mNoLocationCity
		// stays false, so postAdHandler still reads the hidden spinner.
		if( cityid != 0 ){
			onCityChanged(cityid);
		} else {
			mLocationSpinner.setVisibility(View.GONE);
			mNoLocationCity = false;
		}
	}

	private void initHeaderUI() {
		// Header starts with the create_alert text. priorSettings replaces it for the welcome_page
		// entry.
		mHeaderTitleView = (TextViewCustom) findViewById(R.id.my_account);
		mHeaderTitleView.setVisibility(View.VISIBLE);
		mHeaderTitleView.setText(getResources().getString(R.string.create_alert));
	}

	@Override
	protected void onDestroy() {
		// globalAttribute2View holds a copy of the field views and is cleared here with the
		// screen.
		if (globalAttribute2View != null)
			globalAttribute2View.clear();
		if (sSetSelectMode == mSelectModeListener)
			sSetSelectMode = null;
		super.onDestroy();
	}

	/**
	 * Method used to handle Post Ad button clicks and prepare the attribute map
	 * and post the request to create the alert
	 * 
	 */
	public void postAdHandler(View view) {
		// Each error starts with a newline, and the first newline is removed before the dialog
		// shows the list.
		StringBuilder errorMessage = new StringBuilder();
		// A selected id of 0 means nothing is chosen.
		if (mCategorySpinner.getSelected_gId() == 0) {
			errorMessage.append("\n"
					+ getResources().getString(R.string.post_ad_category_error));
		}
		if (mSubcategorySpinner.getSelected_gId() == 0) {
			errorMessage
					.append("\n"
							+ getResources().getString(
									R.string.post_ad_sub_category_error));
		}

		// The mobile field is optional, so an empty value passes. Any length other than exactly 10
		// characters (for example 9 or 11) adds an error. A 10-character value is saved right
		// away, even if another check then fails.
		EditText mobileView = (EditText) findViewById(R.id.mobile);
		if (mobileView != null) {
			String mobile = mobileView.getText().toString();
			if (mobile != null && mobile.length() > 0) {
				if (mobile.length() > 10 || mobile.length() < 10) {
					errorMessage
							.append("\n"
									+ getResources()
											.getString(
													R.string.create_alert_mobile_error));
				} else {
					UserUtils.setUserMobile(mContext,
							mobileView.getText().toString());
				}
			}
		}

		String desc = null;
		// Only postAdbutton requires a description. Other buttons send a null description with
		// adValidate set to true.
		if (view.getId() == R.id.postAdbutton) {
			mAdValidate = false;
			desc = ((EditText) findViewById(R.id.desc)).getEditableText()
					.toString().trim();
			if (TextUtils.isEmpty(desc)) {
				errorMessage
						.append("\n"
								+ getResources().getString(
										R.string.create_alert_description_error));
			}
		} else {
			mAdValidate = true;
		}

		if (errorMessage.length() == 0) {
			showLoader();
			// Builds ";k1:v1;k2:v2" and then removes the first character, giving "k1:v1;k2:v2".
			// Price is left out, and the key order follows HashMap iteration. With no fields the
			// builder stays empty, and the replace leaves it empty.
			StringBuilder atrs = new StringBuilder();
			HashMap<String, String> attributeValues = FieldManager
					.getFieldValues(attributes, attribute2View);
			HashMap<String, String> attributeValuesMore = FieldManager
					.getFieldValues(attributesMore, attribute2View);
			// Basic field values, without Price.
			Iterator<String> it = attributeValues.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				if (!key.equals("Price"))
					atrs.append(";").append(key + ":")
							.append(attributeValues.get(key));
			}
			// Extra Ad_Type field values are appended the same way, so the attributes string holds
			// both sets.
			it = attributeValuesMore.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				if (!key.equals("Price"))
					atrs.append(";").append(key + ":")
							.append(attributeValuesMore.get(key));
			}
			atrs.replace(0, 1, "");

			Bundle params = new Bundle();
			params.putString("description", desc);
			// loginFlag is sent only for users who are not logged in.
			if (!UserUtils.isLoggedIn(mContext)) {
				params.putString("loginFlag", "false");
			}
			// The city comes from the global user, which CityItemSelected updates, not from the
			// spinner's text.
			params.putString("cityid",
					String.valueOf(LannovelApplication._gUser._lCityId));
			// Reads the stored number, which includes one saved just above, so a number saved
			// earlier is sent even when the field is empty.
			String mobile = UserUtils.getUserMobileNumber(mContext);
			if (mobile != null)
				params.putString("mobile", mobile);
			params.putString("gmetacat",
					String.valueOf(mCategorySpinner.getSelected_gId()));
			params.putString("gsubcat",
					String.valueOf(mSubcategorySpinner.getSelected_gId()));
			// atrValues holds only the basic field values, including Price. The extra Ad_Type
			// values appear only in the attributes string.
			params.putSerializable("atrValues", attributeValues);
			// A locality is sent only when a locality list is in use and not every item is
			// selected. An empty selection is sent as null, and the other cases send an empty
			// string.
			if (!mNoLocationCity && !mLocationSpinner.isAllItemsSelected()) {
				if (TextUtils.isEmpty(mLocationSpinner.getSelectedItemString()))
					params.putString("locality", null);
				else
					params.putString("locality",
							mLocationSpinner.getSelectedItemString());
				UserUtils.setUserLocation(mContext,
						mLocationSpinner.getSelectedItemString());
			} else {
				params.putString("locality", "");
			}
			// Runs in both branches, so the stored user location always follows the spinner's
			// selection.
			UserUtils.setUserLocation(mContext,
					mLocationSpinner.getSelectedItemString());
			params.putString("email", UserUtils.getUserEmail());
			params.putString("demail", UserUtils.getUserDemail());
			params.putString("attributes", atrs.toString());
			params.putString("adValidate", Boolean.toString(mAdValidate));
			params.putString("userType", UserUtils.getUserType(mContext));
			// This put replaces the demail put above. createAlert then puts email and demail again
			// from UserUtils.
			params.putString("demail", LannovelApplication.DEMAIL);

			// The left-hand menu entry gets its own start event.
			if (!TextUtils.isEmpty(getIntent().getStringExtra(
					"from"))
					&& getIntent().getStringExtra("from")
							.equals("LHSMenu")) {
				GATracker.trackGAExactValue(mContext,
						GATracker.CODE.POST_MENU_INIT);
			}

			String attribute = atrs.toString();
			boolean showPostAdScreen = false;
			// A plain substring test: any key or value containing "offer", such as
			// "Ad_Type:offer", sends a successful alert on to ConvertToAdActivity instead of the
			// thank-you flow.
			if (attribute.contains("offer")) {
				showPostAdScreen = true;
			}
			createAlert(params, view, showPostAdScreen);
		} else {
			// Shows all collected errors together, with the leading newline removed.
			DialogRepo.showCustomAlert(
					mContext,
					getResources().getString(R.string.error),
					errorMessage.replace(0, 1, "").toString(),
					getResources().getString(R.string.dialog_ok), false, null);
		}
	}

	/**
	 * Clears both definition lists, the name-to-view map and both layouts, so fields from an
	 * earlier category or subcategory do not remain.
	 */
	private void resetAttributes() {
		attributes.clear();
		attributesMore.clear();
		if (attribute2View != null)
			attribute2View.clear();

		mAttributeLayout.removeAllViews();
		mMoreAttributeLayout.removeAllViews();
	}

	@Override
	public void itemSelected(final SpinnerCustom spinner, Object selected,
			long id1) {
		// Single-select events from the category, subcategory and locality spinners.
		switch (spinner.getId()) {
		case R.id.metacategory:
			// A new category rebuilds the locality spinner from its current items. It becomes
			// multi-select when the category text is exactly "Jobs" and single-select otherwise,
			// then the subcategories of id1 are loaded.
			resetAttributes();
			if (mLocationSpinner.getAdapter() != null
					&& mLocationSpinner.getAdapter().getAllItemsStr() != null) {
				ArrayList<String> tempList = mLocationSpinner.getAdapter()
						.getAllItemsStr();
				mLocationSpinner.setText(getResources().getString(
						R.string.post_ad_location_spinner_default_text));
				mLocationSpinner.selectedData.clear();
				if (mCategorySpinner.getText().equals("Jobs")) {
					mLocationSpinner.setMode(2);
					mLocationSpinner.createMultiDataAdapter(tempList, 0);
				} else {
					mLocationSpinner.setMode(1);
					mLocationSpinner.setSingleDataAdapter(FieldManager
							.getDataList(mContext, tempList));
				}
			}
			mSubcategorySpinner.unSelect();
			mSubcategorySpinner.setSingleDataAdapter(Category
					.getSubcategoriesAdapter(this, id1));
			findViewById(R.id.container2).setVisibility(View.GONE);
			break;
		case R.id.subcategory:
			// A new subcategory clears the old fields and requests the field definitions for id1.
			resetAttributes();
			showLoader();
			Bundle bun = new Bundle();
			bun.putString("version", "1.5");
			findViewById(R.id.container2).setVisibility(View.GONE);
			AsyncRequest.doRequest(
					"https://services.listings.example/api?method=viewattribute&version=1.5&subcatid="
							+ String.valueOf(id1), "GET", bun,
					new Handlers.ResponseHandler() {
						// Clears the subcategory choice on the UI thread by selecting id -1.
						@Override
						public void onError(Exception ex) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mSubcategorySpinner.setSelectedById(-1,
											false);
								}
							});
							triggerErrorText(ex);
						}

						// Parses the definitions on the network thread, then builds views on the
						// UI thread.
						public void onComplete(XmlPullParser response) {
							try {
								attributes = ApiRepo.getAllAttributes(response,
										true);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										hideLoader();
										HashMap<String, String> moreAt = new HashMap<String, String>();
										// A first entry with no "type" is not a field. It is
										// removed and kept as moreAt, and a "name" of "1" in it
										// turns on Ad_Type handling.
										if (attributes.size() > 0
												&& attributes.get(0).get("type") == null) {
											moreAt = attributes.remove(0);
										}
										// Builds the field views into the basic layout and fills
										// attribute2View.
										FieldManager
												.createFields(
														PostAdActivity_A.this,
														attributes,
														mAttributeLayout,
														null, attribute2View, 2);
										// A fresh copy of the map replaces globalAttribute2View
										// each time.
										globalAttribute2View = new HashMap<String, View>();
										globalAttribute2View
												.putAll(attribute2View);
										// The Price field's row, meaning its parent, is removed
										// from the layout, but the view stays in attribute2View.
										if (attribute2View.containsKey("Price")) {
											mIsPrice = true;
											View price = attribute2View
													.get("Price");
											if (price.getParent() != null
													&& price.getParent()
															.getParent() != null)
												((ViewGroup) price.getParent()
														.getParent())
														.removeView((View) price
																.getParent());
										}
										if (moreAt != null
												&& moreAt.get("name") != null
												&& moreAt.get("name").equals(
														"1")) {
											RadioGroup adType = (RadioGroup) attribute2View
													.get("Ad_Type");
											if (adType != null) {
												// Each Ad_Type change reads the current values and
												// fetches extra fields for the chosen type.
												// FieldManager.wantOfferChanged is then called with
												// the group and the checked id.
												adType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
													@Override
													public void onCheckedChanged(
															RadioGroup group,
															int checkedId) {
														HashMap<String, String> values = FieldManager
																.getFieldValues(
																		attributes,
																		attribute2View);
														if (values
																.containsKey("Ad_Type"))
															getMoreAttributes(values
																	.get("Ad_Type"));
														FieldManager
																.wantOfferChanged(
																		PostAdActivity_A.this,
																		group,
																		checkedId);
													}
												});
											}
										}
										// The listener above is attached before this click, so a
										// click that changes the Ad_Type check reaches it.
										View wantView = mAttributeLayout
												.findViewWithTag("want");
										if (wantView != null) {
											wantView.performClick();
										}
									}
								});
							} finally {
								// Runs on the network thread even when parsing throws. The posted
								// runnable also hides the loader.
								hideLoader();
							}
						}
					});
			// Runs at once, before the response arrives: it collapses the extra section and shows
			// container3.
			showMoreDetails(View.GONE);
			View view = findViewById(R.id.container3);
			if (view != null)
				view.setVisibility(View.VISIBLE);
			break;
		case R.id.location:
			// The locality spinner shows "CityName > locality".
			spinner.setText(UserUtils.getUserCityName(mContext) + " > "
					+ selected.toString());
		}
	}
	
	/**
	 * Clears the locality choice, then uses stored localities if the city has them and otherwise
	 * fetches and stores them. Fewer than two entries hide the spinner and set mNoLocationCity.
	 */
	private void onCityChanged(final long cityid) {
		mLocationSpinner.unSelect();
        mLocationSpinner.setTag(null);
        mNoLocationCity = false;
        
		if (!Location.hasLocationLoaded(mContext, cityid)) {
			mLocationSpinner.setText(R.string.fetching_locations_);
			mLocationSpinner.setEnabled(false);
			AsyncRequest.doRequest(
					"https://services.listings.example/api?method=getlocality&cityid="
							+ cityid, "GET", null,
					new Handlers.ResponseHandler() {
						// Reloads the city list and enables the locality spinner again.
						public void onError(Exception ex) {
							runOnUiThread(new Runnable() {
								public void run() {
									_spnCity.loadCity(PostAdActivity_A.this);
									mLocationSpinner.setEnabled(true);
								}
							});
							triggerErrorText(ex);
						}

						public void onComplete(XmlPullParser response) {
							try {
								// The first entry of the response is removed and parsed as an id.
								// If it is not a number, 0 is used.
								ArrayList<String> locates = ApiRepo
										.getLocations(response);
								long locateId = 0;
								try {
									locateId = Long
											.parseLong(locates.remove(0));
								} catch (NumberFormatException e) {
								}
								// Stores the localities so the next call for this city takes the
								// local branch.
								Location.insertLocations(mContext, locates,
										locateId);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										hideLoader();
										// Reads back by the global user's city id.
										// CityItemSelected sets that id before calling here.
										ArrayList<String> locations = Location
												.getLocations(
														mContext,
														LannovelApplication._gUser._lCityId,
														getResources()
																.getString(
																		R.string.post_ad_location_enable_default_text),
														"end");
										if (locations != null) {
											if (locations.size() < 2) {
												mLocationSpinner
														.setVisibility(View.GONE);
												mNoLocationCity = true;
											} else {
												mLocationSpinner
														.setVisibility(View.VISIBLE);
												mLocationSpinner
														.updateSingleDataAdapter(
																mContext,
																locations);
											}
										}
									}
								});
							} finally {
								// Posted after the runnable above, so once parsing succeeds or
								// fails the locality text and the enabled state are restored.
								runOnUiThread(new Runnable() {
									public void run() {
										mLocationSpinner.setText(R.string.locality);
										mLocationSpinner.setEnabled(true);
									}
								});
							}
						}
					});
		} else {
			ArrayList<String> locations = Location.getLocations(mContext,
					LannovelApplication._gUser._lCityId, getResources()
							.getString(R.string.post_ad_location_enable_default_text),
					"end");
			// A null result leaves the spinner as it is.
			if (locations != null) {
				if (locations.size() < 2) {
					mLocationSpinner.setVisibility(View.GONE);
					mNoLocationCity = true;
				} else {
					mLocationSpinner.setVisibility(View.VISIBLE);
					mLocationSpinner
							.updateSingleDataAdapter(mContext, locations);
				}
			}
		}
	}

	/**
	 * Removes the rows of the previous extra fields (each view's parent) and their map entries,
	 * then requests the fields for the selected subcategory and the ad type code
	 * FieldManager.getAdType returns.
	 */
	private void getMoreAttributes(String AdType) {
		for (HashMap<String, String> attribute : attributesMore) {
			View v = attribute2View.get(attribute.get("name"));
			if (v != null) {
				attribute2View.remove(attribute.get("name"));
				// Expects each extra field view to still sit inside a row inside a container.
				ViewGroup viewGroup = (ViewGroup) v.getParent().getParent();
				if (viewGroup != null) {
					View parent = (View) v.getParent();
					viewGroup.removeView(parent);
				}
			}
		}
		attributesMore.clear();
		showLoader();
		AsyncRequest.doRequest(
				"https://services.listings.example/api?method=viewAdAttributes&subcatid="
						+ String.valueOf(mSubcategorySpinner.getSelected_gId())
						+ "&adtype=" + FieldManager.getAdType(AdType), "GET",
				null, new Handlers.ResponseHandler() {
					@Override
					public void onComplete(XmlPullParser response) {
						try {
							hideLoader();
							attributesMore = ApiRepo.getAllAttributes(response,
									false);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Extra fields go into the basic layout, not
									// mMoreAttributeLayout.
									FieldManager.createFields(
											PostAdActivity_A.this,
											attributesMore, mAttributeLayout,
											null, attribute2View, 2);
									globalAttribute2View = new HashMap<String, View>();
									globalAttribute2View.putAll(attribute2View);
									// Same Price handling as after the subcategory response: the
									// row leaves the layout and the view stays in the map.
									if (attribute2View.containsKey("Price")) {
										mIsPrice = true;
										View price = attribute2View
												.get("Price");
										if (price.getParent() != null
												&& price.getParent()
														.getParent() != null)
											((ViewGroup) price.getParent()
													.getParent())
													.removeView((View) price
															.getParent());
									}
								}
							});
						} finally {
							hideLoader();
						}
					}

					@Override
					public void onError(Exception ex) {
						triggerErrorText(ex);
					}
				});
	}

	/**
	 * Expands or collapses the extra-details section only when it has child views, and swaps the
	 * arrow icon to match.
	 */
	public void moreDetailExplore(View view) {
		ImageView explImage = (ImageView) findViewById(R.id.moreDetailExploreButton);
		if (mMoreAttributeLayout.getChildCount() != 0) {
			if (mIsMoreDetailVisible) {
				showMoreDetails(View.GONE);
				explImage.setImageDrawable(getResources().getDrawable(
						R.drawable.expand_list));
				mIsMoreDetailVisible = false;
			} else {
				showMoreDetails(View.VISIBLE);
				explImage.setImageDrawable(getResources().getDrawable(
						R.drawable.minimize_list));
				mIsMoreDetailVisible = true;
			}
		}
	}

	private void showMoreDetails(int state) {
		mMoreAttributeLayout.setVisibility(state);
	}

	@Override
	public void goBack(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Asks for confirmation first. The screen closes only when the user confirms.
		DialogRepo.showCustomAlert(this, "", getResources().getString(
				R.string.post_ad_cancel_posting), getResources().getString(
				R.string.yes), true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PostAdActivity_A.this.finish();
			}
		});
	}

	/**
	 * Shows or hides the attribute spinners mapped to the selected option of
	 * the given spinner.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void itemSelected(SpinnerCustom btn, int selectedIndex,
			boolean checked, String keyForWantAd, int singleMultiSelect) {
		// attributeMapping looks like "a-Brand#b-Model": it is split on "#", and the part after
		// "-" names a dependent field. With a checked Brand, Brand is cleared and shown;
		// unchecked, it is hidden and cleared. Other keys are hidden only when singleMultiSelect
		// is 0.
		try {
			HashMap<String, String> attribute = (HashMap<String, String>) btn
					.getTag();
			if (attribute != null && attribute.get("attributeMapping") != null) {
				String[] split1 = attribute.get("attributeMapping")
						.split("#");
				ArrayList<String> tempMapping = new ArrayList<String>();
				for (String mapping : split1) {
					String[] split2 = mapping.split("-");
					String key = split2[1];
					// keyForWantAd picks the one dependent field that follows this option.
					if (key.equals(keyForWantAd)) {
						if (checked) {
							((SpinnerCustom) attribute2View.get(key))
									.unSelect();
							((View) attribute2View.get(key).getParent())
									.setVisibility(View.VISIBLE);
						} else {
							((View) attribute2View.get(key).getParent())
									.setVisibility(View.GONE);
							((SpinnerCustom) attribute2View.get(key))
									.unSelect();
						}
					} else {
						if (singleMultiSelect == 0) {
							((View) attribute2View.get(key).getParent())
									.setVisibility(View.GONE);
							((SpinnerCustom) attribute2View.get(key))
									.unSelect();
						}
					}
				}
				return;
			}
		} catch (Exception e) {
			// A bad mapping entry (no "-") or a missing view ends the loop here, and the exception
			// is printed.
			e.printStackTrace();
		}
	}

	public void createAlert(final Bundle params, final View view,
			final boolean showPostAdScreen) {
		// Adds the account and alert type fields. preview_attributes keeps the bare string, while
		// attributes gets the user type in front: for type T, "Brand:X" becomes
		// "You_are:T;Brand:X".
		String bgsValue = UserUtils.getBGSUserValue(mContext);
		params.putString("email", UserUtils.getUserEmail());
		params.putString("demail", UserUtils.getUserDemail());
		params.putString("alerttype", "By Mobile");
		params.putString("isBGS", bgsValue);
		if (params.containsKey("attributes")) {
			String val = params.getString("attributes");
			String userType = UserUtils.getUserType(mContext);
			params.putString("preview_attributes", val);
			if (userType != null)
				val = "You_are:" + userType + ";" + val;
			params.putString("attributes", val);
		}
		// The reply carries status, title, desc, alertid, alertModel and error. A status other
		// than success, incomplete or error shows nothing.
		AsyncRequest.doRequest(
				"https://services.listings.example/api?method=createAlert&from=postAd",
				"POST", params, new Handlers.ResponseHandler() {

					@Override
					public void onError(Exception ex) {
						triggerErrorText(ex);
					}

					@Override
					public void onComplete(XmlPullParser response) {
						try {
							final HashMap<String, Object> ret = ApiRepo
									.createAlert(response);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									hideLoader();
									// On success this sends the AppsFlyer event, uploads the phone
									// book if the yes option is checked (errors are ignored), logs
									// the entry-point code and saves the returned alert as
									// temporary.
									if (ret.get("status").equals("success")) {
										AppsFlyerLib
												.sendTrackingWithEvent(
														getApplicationContext(),
														"createalert", "2");

										try {
											if (mContactSyncOptions
													.getCheckedRadioButtonId() == R.id.post_ad_sync_contacts_yes_option) {
												Utils.phonebookUpload(mContext, false);
											}
										} catch (Exception e) {
										}

										// Track success per entry point
										if (mFromActivity != null) {
											if (mFromActivity
													.equalsIgnoreCase(HomePageActivity.HOME_PAGE)) {
												GATracker
														.trackGAExactValue(
																mContext,
																GATracker.CODE.CRT_INT_HOME_SUCCESS);
											} else if (mFromActivity
													.equals("lead_replies")) {
												GATracker
														.trackGAExactValue(
																mContext,
																GATracker.CODE.CRT_INT_FEED_SUCCESS);
											} else if (mFromActivity
													.equals("xpromo")) {
												GATracker
														.trackGAExactValue(
																mContext,
																GATracker.CODE.CRT_ALERT_XPR_SUCCESS);
											} else if (mFromActivity
													.equals("AdList_More_SaveAsAlert")) {
												GATracker
														.trackGAExactValue(
																mContext,
																GATracker.CODE.CRT_INT_MORE_SUCCESS);
											}
										}
										// A separate success code for the left-hand menu entry.
										if (!TextUtils.isEmpty(getIntent()
												.getStringExtra(
														"from"))
												&& getIntent()
														.getStringExtra(
																"from")
														.equals("LHSMenu"))
											GATracker
													.trackGAExactValue(
															mContext,
															GATracker.CODE.CRT_ALERT_MENU_SUCCESS);

										AlertModel alertModel = (AlertModel) ret
												.get("alertModel");
										if (alertModel != null) {
											alertModel.isTempAlert = true;
											alertModel.save(mContext);
										}
										// Without "offer" the alert count goes up. The
										// welcome_page entry opens the feeds screen at once, and
										// other entries do so after the thank-you dialog is
										// dismissed.
										if (!showPostAdScreen) {
											mAlertCount++;
											AlertUtils.setAlertCount(mContext,
													mAlertCount);
											StringBuilder builder = new StringBuilder();
											builder.append(getResources()
													.getString(
															R.string.create_alert_matching_feed_msg));
											String titleMsg = (String) ret
													.get("title");
											String descMsg = (String) ret
													.get("desc");
											// Missing title or description texts become empty
											// strings for the dialog.
											if (titleMsg == null) {
												titleMsg = "";
											}
											if (descMsg == null) {
												descMsg = "";
											}
											if (mFromActivity != null
													&& mFromActivity
															.equals("welcome_page")) {
												Intent i = new Intent(
														mContext,
														FeedsActivity.class);
												i.putExtra("alert_id",
														(String) ret
																.get("alertid"));
												i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
												startActivity(i);
												finish();
											} else {
												DialogRepo
														.showThankyouAlert(
																PostAdActivity_A.this,
																"need",
																titleMsg,
																descMsg,
																new View.OnClickListener() {
																	@Override
																	public void onClick(
																			View v) {
																		Intent i = new Intent(
																				mContext,
																				FeedsActivity.class);
																		i.putExtra(
																				"alert_id",
																				(String) ret.get("alertid"));
																		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
																		startActivity(i);
																		finish();
																	}
																});
											}
										} else {
											// The returned alertId goes into the same params
											// bundle, and the whole bundle plus isPrice, from and
											// pap goes to ConvertToAdActivity.
											params.putString("alertId",
													(String) ret.get("alertid"));
											Intent intent = getIntent();
											String from = "";
											if (intent != null) {
												from = intent.getStringExtra("from");
											}
											Intent i = new Intent(
													PostAdActivity_A.this.mContext,
													ConvertToAdActivity.class);
											i.putExtras(params);
											i.putExtra("isPrice", mIsPrice);
											i.putExtra("from",
													from);
											i.putExtra("pap", "pap_after_alert");
											i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
											startActivity(i);
											finish();
										}

									} else if (ret.get("status").equals(
											"incomplete")) {
										// The server's error text uses "###" as a line break, so
										// "A###B" shows as two lines.
										DialogRepo
												.showCustomAlert(
														mContext,
														getResources()
																.getString(
																		R.string.error),
														((String) ret
																.get("error"))
																.replace("###",
																		"\n"),
														getResources()
																.getString(
																		R.string.dialog_ok),
														false, null);
									} else if (ret.get("status")
											.equals("error")) {
										// An error status shows a fixed no-feed message rather
										// than the server text.
										DialogRepo
												.showCustomAlert(
														mContext,
														getResources()
																.getString(
																		R.string.app_name),
														getResources()
																.getString(
																		R.string.create_alert_no_feed_error),
														getResources()
																.getString(
																		R.string.dialog_ok),
														false, null);
									}
								}
							});
						} finally {
							// Runs on the network thread even when parsing throws.
							hideLoader();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Reached only when the category spinner had no categories at setup. It loads them in the
		// background and then reopens the spinner on the UI thread.
		switch (v.getId()) {
		case R.id.metacategory:
			showLoader();
			UserUtils.loadCategoriesinBG(mContext, this, new Runnable() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mCategorySpinner.setSingleDataAdapter(Category
									.getCategories(mContext));
							mCategorySpinner.setSpinnerCustomOnClickListener();
							mCategorySpinner
									.onClick(PostAdActivity_A.this.mCategorySpinner);
							hideLoader();
						}
					});
				}
			});
			break;
		}
	}

	@Override
	public void processCancelUpgrade() {
		// Refills the categories from local data and opens the spinner before the base class
		// handles the cancel.
		mCategorySpinner.setSingleDataAdapter(Category.getCategories(mContext));
		mCategorySpinner.setSpinnerCustomOnClickListener();
		mCategorySpinner.onClick(mCategorySpinner);
		super.processCancelUpgrade();
	}

	@Override
	public void CityItemSelected(QCitySpinner source, Object item, long id) {
		// The global user's city must be set first, because onCityChanged reads the city id from
		// it.
		LannovelApplication._gUser.setCity(this, id, (String) item);
        onCityChanged(id);
	}

	@Override
	public void CityMultiItemSelected(QCitySpinner source, Object item, long[] id) {
		
	}
}
