/*
 * Runs a two-screen ad posting form. The user picks a category, subcategory, city and locality,
 * enters a title, description, contact details and attribute fields supplied by the server,
 * attaches photos, and submits. Choosing a subcategory fetches its attribute list and builds input
 * fields. Choosing an Ad_Type can fetch extra attributes, which replace the previous extras.
 * attribute2View maps attribute names to those field views and is read at submit time. nextAdPost
 * checks the first screen before switching. postAdHandler checks the rest, flattens everything
 * into the shared params Bundle and hands it to startAdPosting, which waits for image uploads on a
 * background thread and then posts; processPostResponse opens ThankYouActivity or shows the server
 * message.
 */
package com.lannovel.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.appsflyer.AppsFlyerLib;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.HomePageActivity;
import com.lannovel.old.ImageUploadActivity;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.ThankYouActivity;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.AlertModel;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Location;
import com.lannovel.old.ui.GalleryViewActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.ui.ThumbnailGallery;
import com.lannovel.old.utils.ActionHelper;
import com.lannovel.old.utils.AlertUtils;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.TheFileManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.controls.QCitySpinner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Handles item selection for its SpinnerCustom widgets (single and multi selection) and for the
 * city spinner, and handles clicks on the spnCity and metacategory views when their data has to be
 * loaded before they can open.
 */
public class PostAdActivity extends BaseActivity implements
        SpinnerCustom.SpinnerCustomItemSelected,
        SpinnerCustom.SpinnerCustomMultiItemSelected, View.OnClickListener,
        QCitySpinner.CitySpinnerItemSelected {

    /**
     * Holds the submit time in milliseconds from postAdHandler until processPostResponse turns it
     * into an elapsed duration; 0 means no measurement is pending.
     */
    private long mTrackPostAdSpeedValue = 0;

    SpinnerCustom theCategory, theSubcategory, theLocation;
    /**
     * Attribute definitions for the chosen subcategory, one map per field with keys such as type
     * and name. Replaced on each viewattribute response and emptied by resetAttributes.
     */
    public ArrayList<HashMap<String, String>> attributes = new ArrayList<HashMap<String, String>>();

    /**
     * Extra attribute definitions loaded for the selected Ad_Type by getMoreAttributes. Their
     * views are removed from the form before each reload.
     */
    public ArrayList<HashMap<String, String>> attributesMore = new ArrayList<HashMap<String, String>>();
    /**
     * Maps an attribute name to its input view, for both attribute lists. FieldManager reads
     * submit values through it, and the Price, Kms_Driven and Ad_Type handling looks fields up by
     * name.
     */
    HashMap<String, View> attribute2View;
    LinearLayout theAttributeLayout;
    LinearLayout theMoreAttLayout;
    protected QCitySpinner _spnCity;
    Button btnAddtoFeed;
    /**
     * Assigned only when a loaded attribute set contains a Price or Kms_Driven field.
     * postAdHandler reads them only while they are non-null.
     */
    EditText ad_price,edtKmsDriven;
    EditText ad_desc, mobile, emailId;
    EditText ad_title, name;
    TextViewCustom title, cam_title, LocationDispText;
    ImageView img = null;
    /**
     * Photo strip created with an upload limit of 8. startAdPosting polls its isAllUploaded state
     * before sending the ad.
     */
    ThumbnailGallery _viewThumbnails;
    long alert_id;
    int alertCount;
    /**
     * Starts as an empty model with alertId 0. A successful createAlert response replaces it, and
     * its alertId is passed on to ThankYouActivity.
     */
    AlertModel tmp_alertModel;

    /**
     * True when the current city has fewer than two locality entries. The locality spinner is then
     * hidden, locality is sent as an empty string, and nextAdPost skips the locality check.
     */
    boolean bNoLocationCity, firstTimePoster;
    private boolean isMoreDetailVisible = false;
    /**
     * Built by postAdHandler and shared by createAlert, the post request, the thumbnail view and
     * the ThankYouActivity intent. createAlert adds alerttype and isBGS to this same bundle, so
     * the post request carries them too.
     */
    Bundle params;
    /**
     * Static, so it keeps the creationType extra of the most recent launch (default 1) for the
     * whole class.
     */
    public static int creationType = 1;
    boolean isNewUser = false;
    /**
     * Static flag that is 1 while the second screen is shown and 0 otherwise. It is reset on
     * create, on submit and when going back.
     */
    static int isLocalitySetFlag = 0;
    String from_activity;
    int saveAlertFlag = 0;
    ArrayList<String> post_ad_emails;

    RelativeLayout layout1, layout2;

    Dialog _dlgMessage = null;

    protected ArrayList<String> mSelectedImageList = null;
    /**
     * The layout, the API method string and edit mode are protected fields, so a subclass may
     * change them. Edit mode skips alert creation and adds the user session to the request.
     */
    protected int _iLayoutId = R.layout.post_ad_b_flow;
    protected String _sQueryParams = "method=postAd";
    protected boolean _bEditMode = false;

    /**
     * Becomes 1 once back is pressed on the second screen, so a later back on the first screen
     * does not log a second drop event as drop1.
     */
    private int mIsFromScreen2 = 0;

    /** Called when the activity is first created. */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(_iLayoutId);
        // Launch extras: from drives tracking and the shortened flow; creationType and
        // savealertFlag default to 1 and 0 when absent.
        if (getIntent() != null) {
            from_activity = getIntent().getStringExtra("from");
            isNewUser = getIntent().getBooleanExtra("isNewUser", false);
            creationType = getIntent().getIntExtra("creationType", 1);
            saveAlertFlag = getIntent().getIntExtra("savealertFlag", 0);
        }
        // Starts empty; startAdPreviewActivity hands this list to the thumbnail view and into the
        // preview bundle.
        mSelectedImageList = new ArrayList<String>();

        // The flag is static, so it may still hold 1 from an earlier instance and is cleared here.
        isLocalitySetFlag = 0;
        ad_title = (EditText) findViewById(R.id.ad_title);
        ad_desc = (EditText) findViewById(R.id.ad_desc);
        emailId = (EditText) findViewById(R.id.email);
        mobile = (EditText) findViewById(R.id.mobile);
        name = (EditText) findViewById(R.id.name);
        cam_title = (TextViewCustom) findViewById(R.id.cam_title);
        cam_title.setText(Html
                .fromHtml("<font color=\"#007DD7\">*</font>Ads with images get 3 times more responses. "));

        emailArrStrings = UserUtils.getAccountEmails(this);
        ActionHelper.setEmailID(mContext, emailId);
        tmp_alertModel = new AlertModel();
        tmp_alertModel.alertId = 0;
        layout1 = (RelativeLayout) findViewById(R.id.layout1);
        _spnCity = (QCitySpinner) findViewById(R.id.spnCity);
        theLocation = (SpinnerCustom) findViewById(R.id.location);
        theSubcategory = (SpinnerCustom) findViewById(R.id.subcategory);
        TextViewCustom describeNeedText =
                (TextViewCustom) findViewById(R.id.describeNeedText);
        TextViewCustom moreDetailsText =
                (TextViewCustom) findViewById(R.id.moreDetailsText);
        title = ((TextViewCustom) findViewById(R.id.my_account));
        title.setText(getResources().getString(R.string.create_alert));
        title.setVisibility(View.VISIBLE);
        btnAddtoFeed = (Button) findViewById(R.id.addToFeed);
        attribute2View = new HashMap<String, View>();
        btnAddtoFeed.setVisibility(View.VISIBLE);

        // The header text depends on the inherited sIsBgsUser flag; the same flag later decides
        // whether postAdHandler creates an alert.
        if (sIsBgsUser) {
        	title.setText(R.string.post_your_ad);
        }
        else
        	title.setText(R.string.post_free_ad);
        describeNeedText.setText(R.string.other_ad_details);
        // Prefills the mobile field with the number stored for the user, when one exists.
        if ((UserUtils.getUserMobileNumber(mContext) != null) && (mobile != null)) {
            mobile.setText(UserUtils.getUserMobileNumber(mContext));
        }
        _viewThumbnails = (ThumbnailGallery) findViewById(R.id.takePicture);
        // Tapping the camera entry of the gallery runs takePicture, which opens the add-picture
        // menu.
        _viewThumbnails.initForUploadGallary(8, new Runnable() {
            public void run() {
                takePicture();
            }
        });

        findViewById(R.id.con_menu).setVisibility(View.VISIBLE);
        btnMenu = findViewById(R.id.con_menu);
        if(!TextUtils.isEmpty(from_activity)){
        	btnMenu.setVisibility(View.VISIBLE);
        }
        moreDetailsText.setTypeface(1); // BOLD
        theCategory = (SpinnerCustom) findViewById(R.id.metacategory);
        // With no stored categories the adapter is empty, so a click is routed to onClick instead.
        // onClick loads the categories in the background, refills this spinner and opens it.
        theCategory.setSingleDataAdapter(Category.getCategories(this));
        theCategory.setSpinnerCustomOnClickListener();
        if(theCategory.getAdapter().getCount()==0){
        	theCategory.setOnClickListener(this);
        }
        theCategory.setOnItemSelected(this);
        theCategory.setMode(1);
        theCategory.setDefaultText("Select category");

        theSubcategory.setOnItemSelected(this);
        theSubcategory.setMode(1);
        theSubcategory.setSpinnerCustomOnClickListener();
        theSubcategory.setDefaultText("Select sub-category");

        // Preselects the category and subcategory remembered for the user; a stored id of 0 means
        // none was remembered.
        long catId = UserUtils.getUserCategoryId(mContext);
        if (catId != 0) {
            theCategory.setSelectedById(catId, false);
            theSubcategory.setSelectedByItem(UserUtils.getUserSubCategoryName(mContext));
        }
        theAttributeLayout = (LinearLayout) findViewById(R.id.basicattr);
        theMoreAttLayout = (LinearLayout) findViewById(R.id.moreattr);
        alertCount = AlertUtils.getAlertCount(mContext);
        // A stored city id of 0 leaves the locality spinner hidden until a city is chosen.
        long cityId = UserUtils.getUserCity(mContext);
        // The select-all entry lets the user pick every locality. In that case postAdHandler sends
        // an empty locality and nextAdPost accepts it.
        theLocation.enableSelectAll("All Localities");
        theLocation.setDispSelectAllText("All Localities");
        theLocation.setRadioInSingle(false);
        theLocation.setMode(1);
        theLocation.setAllowSearch(true);
        theLocation.setSpinnerCustomOnClickListener();
        // Registers the locality spinner in FieldManager's shared spinner list.
        FieldManager.listSpinner.add(theLocation);

        _spnCity.loadCity(this);
        // Shows the user's current city as the spinner text; the selection listener then calls
        // CityItemSelected when the user changes it.
        _spnCity.setText(LannovelApplication._gUser.getCityForSpinner(mContext));
        _spnCity.setItemSelectedListener(this);

        theLocation.setDefaultText(getString(R.string.locality));
        bNoLocationCity = false;
        if (cityId != 0) {
            onCityChanged(cityId);
        } else {
            theLocation.setVisibility(View.GONE);
        }
        // For a user with no alerts who arrives from welcome_page, search or browse, the category
        // pickers are hidden and the header comes from the headerText extra. A catId extra below
        // can still fill the hidden pickers.
        if ((AlertUtils.getAlertCount(mContext) == 0)
                && (from_activity != null)) {
            if (from_activity.equals("welcome_page")
                    || (from_activity.equals("search"))
                    || (from_activity.equals("browse"))) {
                describeNeedText.setText(R.string.other_details);
                theCategory.setVisibility(View.GONE);
                theSubcategory.setVisibility(View.GONE);
                GATracker.trackGAExactValue(mContext,
                        GATracker.CODE.CRT_INT_BRW_INIT);
                title.setText(getIntent().getStringExtra("headerText"));

            }
        }

        // Category and subcategory ids from the intent override the remembered selection; subcatId
        // is applied only when a catId is present.
        if (getIntent().getLongExtra("catId", 0) != 0) {
            theCategory.setSelectedById(getIntent().getLongExtra("catId", 0), true);
            if (getIntent().getLongExtra("subcatId", 0) != 0)
                theSubcategory.setSelectedById(getIntent().getLongExtra("subcatId", 0), true);
        }

        loadInstance();
        // Reads the image-upload variant for this screen, falling back to "1"; postAdHandler turns
        // it into the version sent with the ad.
        _gsImageABTest = ABTestModule.getVariant(this, ABTestModule.MODULE_IMG_U, "1");
    }

    /**
     * Static variant string. "0" makes the post send version 1.5 and any other value sends 1.6.
     * onDestroy sets it to null, and postAdHandler reads it again if it finds it null.
     */
    static public String _gsImageABTest = "0";

    /**
     * Protected, so subclasses may override it. Here it shows page 1/2 and puts the cursor in the
     * title field.
     */
    protected void loadInstance() {
        findViewById(R.id.page_number).setVisibility(View.VISIBLE);
        ((TextViewCustom) findViewById(R.id.page_number)).setText("1/2");
        ad_title.requestFocus();
    }

    /**
     * post Ad through Post ad screen Click on Post Ad
     * 
     * @param view
     */
    public void postAdHandler(View view) {

        // Only posts that start from the home page record this click event.
        if (from_activity != null && from_activity.equalsIgnoreCase(HomePageActivity.HOME_PAGE)) {
            GATracker.trackGAExactValue(mContext, GATracker.CODE.POST_HOME_SUB_CLK);
        }
        // Start time for the speed measurement that processPostResponse completes.
        mTrackPostAdSpeedValue = System.currentTimeMillis();
        isLocalitySetFlag = 0;
        // Each error message is preceded by a newline, plus a second newline once an earlier error
        // exists, so messages are separated by blank lines. The leading newline is cut before
        // display. Example: no category and no email gives "\nPlease select category\n\nPlease
        // enter email", shown as two messages with a blank line between them.
        int errcount = 0;
        // validate the details
        StringBuilder build = new StringBuilder();

        String email = null;
        if (emailId != null) {
            if (emailId.getText() != null) {
                // The email is lowercased before it is checked, sent and saved.
                email = emailId.getText().toString().toLowerCase();
            }
        }

        // A selected id of 0 means nothing is chosen.
        if (theCategory.getSelected_gId() == 0) {
            errcount++;
            build.append("\n");
            build.append("Please select category");
        }

        if (theSubcategory.getSelected_gId() == 0) {
            build.append("\n");
            if (errcount > 0)
                build.append("\n");
            build.append("Please select subcategory");
            errcount++;
        }

        // Mobile is optional, but a value that is entered must be exactly 10 characters. A valid
        // value is saved to the user profile, and params later reads the number back from there.
        if ((mobile != null) && (mobile.getText().toString() != null) && (mobile.getText().length() > 0)) {
            if ((mobile.getText().length() > 10) || (mobile.getText().length() < 10)) {
                build.append("\n");
                if (errcount > 0)
                    build.append("\n");
                build.append("Invalid mobile number");
                errcount++;
            }
            else
                UserUtils.setUserMobile(mContext, mobile.getText().toString());
        }

        if (email == null || email.length() == 0) {
            build.append("\n");
            if (errcount > 0)
                build.append("\n");
            build.append("Please enter email");
            errcount++;
        } else if (!FieldManager.isValidEmail(email)) {
            build.append("\n");
            if (errcount > 0)
                build.append("\n");
            build.append("Please enter valid email");
            errcount++;
        }

        // Returns null when every required attribute field is filled; otherwise returns a phrase
        // that is shown after "Please". This message gets a single leading newline, not the
        // blank-line separator.
        String reqFieldVal =
                FieldManager.validateAllRequiredFieldValues(attributes, attribute2View);
        if (reqFieldVal != null) {
            build.append("\nPlease " + reqFieldVal);
        }
        // Posting starts only when no message was collected.
        if (build.length() == 0) {
            showLoader();
            // Builds ";key:value" pairs from both attribute lists in map iteration order, skipping
            // Price and Kms_Driven, which are taken from their own fields later. Example:
            // Color=Red and Fuel=Petrol give ";Color:Red;Fuel:Petrol" before the first character
            // is removed.
            StringBuilder atrs = new StringBuilder();
            HashMap<String, String> attributeValues =
                    FieldManager.getFieldValues(attributes, attribute2View);
            HashMap<String, String> attributeValuesMore =
                    FieldManager.getFieldValues(attributesMore, attribute2View);
            Iterator<String> it = attributeValues.keySet().iterator();

            while (it.hasNext()) {
                final String key = it.next();

                if (key.equals("Price") || key.equals("Kms_Driven"))
                    continue;
                atrs.append(";").append(key + ":").append(attributeValues.get(key));
            }

            it = attributeValuesMore.keySet().iterator();

            while (it.hasNext()) {
                final String key = it.next();

                if (key.equals("Price") || key.equals("Kms_Driven"))
                    continue;
                atrs.append(";").append(key + ":").append(attributeValuesMore.get(key));
            }
            // Removes the leading ';'. On an empty builder this changes nothing and does not
            // throw.
            atrs.replace(0, 1, "");
            params = new Bundle();
            String val = atrs.toString();
            if (ad_title.getText().toString() != null && ad_title.getText().length() > 0) {
                params.putString("title", ad_title.getText().toString());
            }
            String desc = ((EditText) findViewById(R.id.ad_desc)).getEditableText().toString()
                    .trim();

            if (desc != null)
                params.putString("description", desc);
            // Commas added by the price watcher are stripped first, so "1,50,000" is sent as
            // "Price:150000;" in front of the other pairs. With no other attributes the result
            // keeps a trailing ';'.
            if (ad_price != null) {
                String price = ad_price.getText().toString()
                        .replace(",", "");
                if (price != null && price.length() > 0) {
                    val = "Price" + ":" + price + ";" + val;
                }
            }
            // Kms_Driven is prepended after Price, so it ends up in front of Price.
            if(edtKmsDriven != null){
            	 String kmsDriven = edtKmsDriven.getText().toString()
                         .replace(",", "");
            	 if(kmsDriven != null && kmsDriven.length() > 0 ){
            		 val = "Kms_Driven" + ":" + kmsDriven + ";" + val;
            	 }
            }
            String userType = UserUtils.getUserType(mContext);
            // preview_attributes is stored before You_are is added, so the preview shows only ad
            // attributes. The posted string becomes, for example,
            // "You_are:X;Kms_Driven:12000;Price:150000;Color:Red".
            params.putString("preview_attributes", val);
            if (userType != null) {
                val = "You_are" + ":" + userType + ";" + val;
            }
            if (UserUtils.isLoggedIn(mContext) == false) {
                params.putString("loginFlag", "false");
            }

            // Uses the city selected in the spinner when it is non-zero; otherwise uses the city
            // id stored on the user.
            if (_spnCity != null && _spnCity.getSelectedCity() != 0)
                params.putString("cityid", String.valueOf(_spnCity.getSelectedCity()));
            else
                params.putString("cityid",
                        String.valueOf(LannovelApplication._gUser._lCityId));

            // A non-empty field sends the profile number, which was just updated above when the
            // field was valid. A blank field sends an empty string.
            if ((mobile != null) && (mobile.getText().toString() != null)
                    && (mobile.getText().length() > 0))
                params.putString("mobile", UserUtils.getUserMobileNumber(mContext));
            else
                params.putString("mobile", "");
            if (name != null) {
                String sName = name.getText().toString();
                // The name is sent trimmed, and only when something other than whitespace was
                // entered.
                if (sName != null && sName.trim().length() > 0)
                    params.putString("name", sName.trim());
            }

            params.putString("gmetacat", String.valueOf(theCategory.getSelected_gId()));
            params.putString("gsubcat", String.valueOf(theSubcategory.getSelected_gId()));
            // Stores the raw attribute map alongside the flattened string; this is the map without
            // the more-attributes values.
            params.putSerializable("atrValues", attributeValues);

            // An empty string means either that all localities are selected or that the city has
            // no localities. Otherwise the selected text is sent (null when nothing is selected),
            // and the choice is remembered for the user.
            if (bNoLocationCity || theLocation.isAllItemsSelected()) {
                params.putString("locality", "");
            }
            else if (!bNoLocationCity && !theLocation.isAllItemsSelected()) {
                if (TextUtils.isEmpty(theLocation.getSelectedItemString())) {
                    params.putString("locality", null);
                } else {
                    params.putString("locality", theLocation.getSelectedItemString());
                }
                UserUtils.setUserLocation(mContext, theLocation.getSelectedItemString());
            }
            params.putString("email", email);
            params.putString("demail", UserUtils.getUserDemail());
            // Remembers the entered address as a post-ad email.
            if (emailId != null)
                ActionHelper.savePostAdEmail(mContext, emailId.getText().toString());

            params.putString("attributes", val.toString());
            params.putString("adValidate", Boolean.toString(false));
            params.putString("userType", UserUtils.getUserType(mContext));
            // createAlert adds its keys to params synchronously before it sends its own request,
            // so those keys are already in the bundle when startAdPosting runs. The two requests
            // then proceed independently.
            if (!sIsBgsUser && !_bEditMode)
                createAlert();
            if (_bEditMode) {
                // Edit mode adds the user session so the request can act on an existing ad.
                params.putString("sess", UserUtils.getUserSession(mContext));

            }
            // Null here means onDestroy of an earlier instance cleared the static value, so the
            // variant is read again before it is compared.
            if (_gsImageABTest == null) {
                _gsImageABTest = ABTestModule.getVariant(this, ABTestModule.MODULE_IMG_U, "1");
            }
            if (_gsImageABTest.compareTo("0") == 0) {
                params.putString("version", "1.5");
            } else {
                params.putString("version", "1.6");
            }

            // Validation passed and params is complete; the post itself runs on a background
            // thread.
            startAdPosting();
        } else {
            // Drops the leading newline and shows the collected messages in one dialog.
            DialogRepo.showCustomAlert(this, "Error", build.replace(0, 1, "").toString(), "OK", false, null);
        }
    }

    /**
     * Sends a createAlert request built from the post params plus alert fields. On status success
     * it fires an AppsFlyer event, records a home-page success when the post started there, and
     * saves the returned AlertModel marked as temporary. Request errors are ignored.
     */
    public void createAlert() {
        String bgsValue = UserUtils.getBGSUserValue(mContext);
        params.putString("alerttype", "By Mobile");
        params.putString("isBGS", bgsValue);
        params.putString("demail", UserUtils.getUserDemail());
        AsyncRequest.doRequest(
                "http://api.example/api?method=createAlert&from=postAd",
                "POST",
                params,
                new Handlers.ResponseHandler() {
                    // Carries the parsed reply from the callback thread to the runnable posted on
                    // uiThread.
                    HashMap<String, Object> response;

                    @Override
                    public void onError(Exception ex) {

                    }

                    @Override
                    public void onComplete(XmlPullParser parser) {
                        response = ApiRepo.createAlert(parser);
                        uiThread.post(new Runnable() {

                            @Override
                            public void run() {
                                if (response.get("status").equals("success")) {
                                    AppsFlyerLib
                                            .sendTrackingWithEvent(getApplicationContext(),
                                                    "createalert", "2");
                                    if (from_activity != null && from_activity.equalsIgnoreCase(HomePageActivity.HOME_PAGE)) {
                                        GATracker.trackGAExactValue(mContext, GATracker.CODE.CRT_INT_HOME_SUCCESS);
                                    }
                                    // Replaces the placeholder model, so processPostResponse sends
                                    // this alert's id if it runs afterwards.
                                    tmp_alertModel = (AlertModel) response.get("alertModel");
                                    if (tmp_alertModel != null) {
                                        tmp_alertModel.isTempAlert = true;
                                        tmp_alertModel.save(mContext);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds the ad_preview_bundle for ThankYouActivity from the raw field text (the price keeps
     * its commas), the attribute string without You_are, the user's current city name, the
     * locality text and the image list. It also hands mSelectedImageList to the thumbnail view as
     * a side effect. Nothing is started here.
     */
    Bundle startAdPreviewActivity(String adId) {
        Bundle bundle = new Bundle();

        bundle.putString("ad_id", adId);
        bundle.putString("title", ad_title.getText()
                .toString());
        bundle.putString("description", ad_desc
                .getText().toString());
        if (ad_price != null)
            bundle.putString("price", ad_price
                    .getText().toString());

        bundle.putString("email", emailId.getText()
                .toString());
        bundle.putString("mobile", mobile.getText()
                .toString());
        bundle.putString("name", name.getText().toString());
        bundle.putString("attribute_list",
                params.getString("preview_attributes"));
        bundle.putString("city", LannovelApplication._gUser.getCurrentCity(this));
        bundle.putString(
                "location_list",
                theLocation.getSelectedItemString());
        _viewThumbnails.setImageList(mSelectedImageList);
        bundle.putStringArrayList("images_list",
                mSelectedImageList);
        return bundle;
    }

    /**
     * Spawns a thread so the wait for uploads does not block the UI. The thread then posts params
     * to the _sQueryParams method. A reply goes to processPostResponse on the callback's thread;
     * an error goes to triggerErrorText and is logged as an exception event.
     */
    public void startAdPosting() {

        (new Thread() {
            public void run() {
                // wait until all images are uploaded
                while (_viewThumbnails.isAllUploaded() == false) {
                    try {
                        // Polls once a second. An interrupt is only printed, and polling
                        // continues.
                        sleep(1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                // Hands the final params to the thumbnail view before the ad request is sent.
                _viewThumbnails.setQueryParams(params);
                AsyncRequest.doRequest("http://api.example/api?" + _sQueryParams,
                        "POST", params, new Handlers.ResponseHandler() {

                            @Override
                            public void onError(Exception ex) {
                                triggerErrorText(ex);
                                logLocalyticsEvent("exception", ex.getMessage(), "0");

                            }

                            @Override
                            public void onComplete(XmlPullParser parser) {
                                processPostResponse(parser);

                            }
                        });
            }
        }).start();

    }

    /**
     * Parses the post reply. Codes success and pending both count as posted: tracking fires,
     * ThankYouActivity starts with the ad id, params, share messages and preview bundle, and this
     * screen finishes. Any other code shows the server msg in an error dialog. Every change to a
     * view is posted to the UI thread.
     */
    protected void processPostResponse(final XmlPullParser parser) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Turns the start time into elapsed milliseconds; for example, a start of 1000 and
                // a current time of 3500 send 2500 under PostAd_B. The value is then cleared so it
                // is reported at most once.
                if (mTrackPostAdSpeedValue != 0)
                {
                    mTrackPostAdSpeedValue = System.currentTimeMillis() - mTrackPostAdSpeedValue;
                    GATracker.trackSpeed(getApplicationContext(), mTrackPostAdSpeedValue, "Activity",
                            "PostAd_B", null);
                    mTrackPostAdSpeedValue = 0;
                }
            }
        });

        try {
            final HashMap<String, String> response = ApiRepo.doPostAd(parser);

            // The logged status uses the same success-or-pending test as the branch below.
            if (response.get("code").equals("success") || response.get("code").equals("pending")) {
                logLocalyticsEvent("success", null, response.get("adid"));
            } else {
                logLocalyticsEvent("failed", null, response.get("adid"));
            }
            if (response.get("code").equals("success") || response.get("code").equals("pending")) {
                uiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "postad", "1");
                        if (from_activity != null && from_activity.equalsIgnoreCase(HomePageActivity.HOME_PAGE)) {
                            GATracker.trackGA(mContext, GATracker.CODE.POST_HOME_SUCCESS);
                        }else if (from_activity != null && from_activity.equalsIgnoreCase("search")) {
                        	// A missing GA extra reads as 0 and is tracked as POST_SRCHRS_SUCCESS;
                        	// any other value is tracked as POST_BRWRS_SUCCESS.
                        	int GAflag = getIntent().getIntExtra("GA",0);
                        	if(GAflag==0) GATracker.trackGA(mContext, GATracker.CODE.POST_SRCHRS_SUCCESS);
                        	else GATracker.trackGA(mContext, GATracker.CODE.POST_BRWRS_SUCCESS);	
                        }
                        if (_viewThumbnails.getThumbnailCount() > 0) {
                            GATracker.trackGAExactValue(mContext, GATracker.CODE.AD_IMGi_SUCCESS);
                        }
                        String titleMsg = response.get("title");
                        String descMsg = response.get("desc");

                        // Share texts and the vnum and verifyNoText values from the reply go to
                        // ThankYouActivity with src set to postAd.
                        Bundle paramsMsg = new Bundle();
                        paramsMsg.putString("whatsappMsg",response.get("whatsappMsg"));
                        paramsMsg.putString("facebookMsg",response.get("facebookMsg"));
                        paramsMsg.putString("phonebookMsg",response.get("phonebookMsg"));
                        paramsMsg.putString("vnum",response.get("vnum"));
                        paramsMsg.putString("verifyNoText",response.get("verifyNoText"));
                        paramsMsg.putString("src", "postAd");
                        Bundle bundle = startAdPreviewActivity(response.get("adid"));

                        Intent intent1 = new Intent(PostAdActivity.this, ThankYouActivity.class).putExtra("adid", response.get("adid")).putExtra("params", params).putExtra("isPostAd", true).putExtra("paramsMsg", paramsMsg).putExtra("display_msg", response.get("msg"));
                        // Sends alertId 0 when no alert has been saved by now. The extra is
                        // skipped only if a create reply contained no model.
                        if(tmp_alertModel!=null)    {
                            intent1.putExtra("alertId", String.valueOf(tmp_alertModel.alertId));
                        }

                        intent1.putExtra("ad_preview_bundle", bundle);
                        startActivity(intent1);

                        // Finishing removes the form from the back stack once the thank-you screen
                        // is shown.
                        finish();
                    }
                });

            } else {
                // The server's msg text is shown as is in the error dialog.
                final String dips_alert = response.get("msg");
                uiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogRepo.showCustomAlert(PostAdActivity.this, "Error", dips_alert, "OK", false, null);
                    }
                });
            }
        } catch (Exception e) {
            // Parse or lookup failures land here, including a reply with no code key, which makes
            // the equals call throw. The loader is hidden and the error is reported.
            e.printStackTrace();
            hideLoader();
            triggerErrorText(e);

        }
        finally
        {
            // Hides the loader on every path, including successful parses.
            hideLoader();
        }
    }

    /**
     * Empties both attribute lists, the name-to-view map and both attribute layouts. It runs on
     * every category or subcategory change, so no field from the previous selection is read at
     * submit.
     */
    public void resetAttributes() {
        attributes.clear();
        attributesMore.clear();
        if (attribute2View != null)
            attribute2View.clear();
        theAttributeLayout.removeAllViews();
        theMoreAttLayout.removeAllViews();
    }

    // IMPLEMENTING INERFACE FOR SINGLE SELECTION

    @Override
    public void itemSelected(SpinnerCustom btn, Object selected, long id) {

        // Dispatches by spinner id. Locality shows "CityName > locality", using the city name
        // stored for the user. A category change clears the attributes and subcategory and loads
        // the subcategories of the new id. A subcategory change loads its attributes, and spnCity
        // reloads localities.
        if (btn.getId() == R.id.location) {
            btn.setText(new StringBuilder(String.valueOf(UserUtils.getUserCityName(mContext))).append(" > ").append(selected.toString()).toString());
        } else if (btn.getId() == R.id.metacategory) {
            // A new category makes the old attribute fields and the subcategory choice
            // meaningless, so both are cleared before the subcategory list is refilled.
            resetAttributes();
            theSubcategory.unSelect();
            theSubcategory
                    .setSingleDataAdapter(Category.getSubcategoriesAdapter(this, id));
            findViewById(R.id.container2).setVisibility(View.GONE);
        } else if (btn.getId() == R.id.subcategory) {
            onSubcatChanged(id);
        } else if (btn.getId() == R.id.spnCity) {
            onCityChanged(id);
        }

    }

    /**
     * Hides container2, clears the old fields and requests viewattribute (version 1.5) for the
     * subcategory; the response builds fields into theAttributeLayout. On error the subcategory
     * selection is set by id -1. The more-details section is hidden and container3 is shown right
     * away, not when the reply arrives.
     */
    protected void onSubcatChanged(long lSubcatId) {
        findViewById(R.id.container2).setVisibility(View.GONE);
        resetAttributes();
        showLoader();
        Bundle bun = new Bundle();
        bun.putString("version", "1.5");
        AsyncRequest.doRequest("http://api.example/api?"
                + "method=viewattribute&version=1.5&subcatid=" + String.valueOf(lSubcatId),
                "GET", bun, new Handlers.ResponseHandler() {
                    @Override
                    public void onError(Exception ex) {
                        uiThread.post(new Runnable() {
                            @Override
                            public void run() {
                                theSubcategory.setSelectedById(-1, false);
                            }
                        });
                        triggerErrorText(ex);
                    }

                    @Override
                    public void onComplete(XmlPullParser parser) {
                        try {
                            // The list is replaced on the callback thread; the fields are built
                            // later in the runnable posted to the UI thread.
                            attributes = ApiRepo.getAllAttributes(parser, true);
                            uiThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    HashMap<String, String> moreAt = new HashMap<String, String>();
                                    // A first entry without a type is a marker, not a field. It is
                                    // removed before the fields are built, and its name "1"
                                    // enables loading of the Ad_Type extras further down.
                                    if ((attributes.size() > 0)
                                            && (attributes.get(0).get("type") == null)) {
                                        moreAt = attributes.remove(0);
                                    }
                                    FieldManager.createFields(PostAdActivity.this,
                                            attributes, theAttributeLayout, null,
                                            attribute2View, 0);
                                    // Copies the map into a fresh globalAttribute2View.
                                    // getMoreAttributes later adds to this copy, and onDestroy
                                    // clears it.
                                    globalAttribute2View = new HashMap<String, View>();
                                    globalAttribute2View.putAll(attribute2View);
                                    // Reformats the price with groupDigits after each edit and
                                    // moves the cursor to the end. Text that does not parse, such
                                    // as "12a", is left as typed.
                                    if (attribute2View.containsKey("Price")) {
                                        ad_price = (EditText) attribute2View.get("Price");
                                        ad_price.addTextChangedListener(new TextWatcher() {

                                            // Guards against re-entry: setText inside
                                            // afterTextChanged fires afterTextChanged again, which
                                            // returns at once while this is true.
                                            boolean isEdiging;

                                            @Override
                                            public void onTextChanged(
                                                    CharSequence s,
                                                    int start, int before,
                                                    int count) {

                                            }

                                            @Override
                                            public void beforeTextChanged(
                                                    CharSequence s,
                                                    int start, int count,
                                                    int after) {

                                            }

                                            @Override
                                            public void afterTextChanged(
                                                    Editable s) {
                                                // Example: typing "15000" sets the text to "15,000".
                                                // The nested callback sees isEdiging true and does
                                                // nothing, and the flag is cleared afterwards.
                                                if (!isEdiging && s.toString().length() != 0) {
                                                    isEdiging = true;
                                                    String number_string = groupDigits(s);
                                                    if (number_string == null) {
                                                        isEdiging = false;
                                                        return;
                                                    }
                                                    ad_price.setText(number_string);
                                                    ad_price.setSelection(number_string
                                                            .length());
                                                    isEdiging = false;

                                                }

                                            }
                                        });
                                    }
                                    	
                                    // Same grouping as the price field, applied to Kms_Driven,
                                    // with its own re-entry guard.
                                    if(attribute2View.containsKey("Kms_Driven")){
                                    	edtKmsDriven = (EditText) attribute2View.get("Kms_Driven");
                                    	edtKmsDriven.addTextChangedListener(new TextWatcher() {
											
                                    		boolean isEdiging;
											@Override
											public void onTextChanged(CharSequence s,
													int start, int before, int count) {
												
											}
											
											@Override
											public void beforeTextChanged(CharSequence s, int start,
													int count, int after) {
												
											}
											
											@Override
											public void afterTextChanged(Editable s) {
												if (!isEdiging && s.toString().length() != 0) {
						                            isEdiging = true;
						                            String number_string = groupDigits(s);
						                            if (number_string == null) {
						                                isEdiging = false;
						                                return;
						                            }
						                            edtKmsDriven.setText(number_string);
						                            edtKmsDriven.setSelection(number_string
						                                    .length());
						                            isEdiging = false;

						                        }
												
											}
										});
                                    }

                                    // Ad_Type handling is wired only when the marker entry had
                                    // name "1".
                                    if (moreAt != null && moreAt.get("name") != null && moreAt.get("name").equals("1")) {
                                        RadioGroup adType =
                                                (RadioGroup) attribute2View.get("Ad_Type");
                                        if (adType != null) {
                                            adType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(
                                                        RadioGroup group,
                                                        int checkedId) {
                                                    // Each Ad_Type change reads the current field values
                                                    // and, when Ad_Type has one, fetches the matching
                                                    // extra attributes. FieldManager.wantOfferChanged
                                                    // then handles the change for the group.
                                                    HashMap<String, String> values =
                                                            FieldManager
                                                                    .getFieldValues(
                                                                            attributes,
                                                                            attribute2View);
                                                    if (values.containsKey("Ad_Type"))
                                                        getMoreAttributes(values
                                                                .get("Ad_Type"));
                                                    FieldManager
                                                            .wantOfferChanged(
                                                                    PostAdActivity.this,
                                                                    group,
                                                                    checkedId);
                                                }
                                            });

                                            // load the extra attributes if an ad type is already selected
                                            if (adType.getCheckedRadioButtonId() != -1) {
                                                HashMap<String, String> values = FieldManager
                                                        .getFieldValues(
                                                                attributes,
                                                                attribute2View);
                                                if (values
                                                        .containsKey("Ad_Type"))
                                                    getMoreAttributes(values
                                                            .get("Ad_Type"));
                                            }
                                        }
                                    }
                                }
                            });
                        } finally {
                            // Runs even if parsing throws, so the loader never stays on after a
                            // reply.
                            hideLoader();
                        }
                    }
                });
        // Runs as soon as the request is queued, before any response.
        showMoreDetails(View.GONE);

        View view = findViewById(R.id.container3);

        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the locality choice, then fills the spinner from stored localities, or fetches them
     * first (spinner disabled, with a fetching label). The stored list is read for the user's
     * current city id. Fewer than two entries hide the spinner and set bNoLocationCity.
     */
    protected void onCityChanged(final long cityid) {
        theLocation.unSelect();
        theLocation.setTag(null);
        bNoLocationCity = false;
        if (Location.hasLocationLoaded(mContext, cityid) == false) {
            theLocation.setText(R.string.fetching_locations_);
            theLocation.setEnabled(false);
            AsyncRequest.doRequest("http://api.example/api?"
                    + "method=getlocality&cityid=" + cityid, "GET", null,
                    new Handlers.ResponseHandler() {
                        @Override
                        public void onError(Exception ex) {
                            uiThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On a failed fetch the city list is reloaded and the locality
                                    // spinner is enabled again.
                                    _spnCity.loadCity(PostAdActivity.this);
                                    theLocation.setEnabled(true);
                                }
                            });
                            triggerErrorText(ex);
                        }

                        @Override
                        public void onComplete(XmlPullParser parser) {
                            setLocationsAfterFetch(parser, cityid);
                        }
                    });

        } else {
            // The list gets the "All Localities" entry, with "end" as the last argument; fewer
            // than two entries leave nothing to choose, so the spinner is hidden.
            ArrayList<String> locations = Location.getLocations(mContext,
                    LannovelApplication._gUser._lCityId, "All Localities", "end");
            if (locations != null) {
                if (locations.size() < 2) {
                    theLocation.setVisibility(View.GONE);
                    bNoLocationCity = true;
                } else {
                    theLocation.setVisibility(View.VISIBLE);
                    theLocation.updateSingleDataAdapter(this, locations);
                    FieldManager.listSpinner.add(theLocation);
                }
            }
        }
    }

    /**
     * The first parsed entry is the city id the server answered for, and the remaining entries are
     * stored under that id. The spinner is refilled on the UI thread. The finally block restores
     * the label and enables the spinner even when parsing throws.
     */
    protected void setLocationsAfterFetch(XmlPullParser parser, long cityid) {

        try {
            ArrayList<String> locates = ApiRepo.getLocations(parser);
            // Long.parseLong throws on a non-numeric first entry. The finally block still runs,
            // and the exception then leaves this method.
            long cityId = Long.parseLong(locates.remove(0));
            Location.insertLocations(mContext, locates, cityId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    theLocation.setEnabled(true);
                    ArrayList<String> locations = Location.getLocations(
                            mContext, LannovelApplication._gUser._lCityId,
                            "All Localities", "end");
                    if (locations != null) {
                        if (locations.size() < 2) {
                            theLocation.setVisibility(View.GONE);
                            bNoLocationCity = true;
                        } else {
                            theLocation.setVisibility(View.VISIBLE);
                            theLocation.updateSingleDataAdapter(
                                    PostAdActivity.this, locations);
                            FieldManager.listSpinner.add(theLocation);
                        }
                    }

                }
            });

        } finally {
            // Queued after the refill runnable, so the label reset runs after the adapter update.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    theLocation.setText(R.string.locality);
                    theLocation.setEnabled(true);
                }
            });
        }

    }

    /**
     * Removes the views of previously loaded extras and empties attributesMore. It then requests
     * viewAdAttributes for the selected subcategory and the ad type from FieldManager.getAdType.
     * The new fields are built into theAttributeLayout, and the Price and Kms_Driven watchers are
     * attached again.
     */
    protected void getMoreAttributes(String AdType) {
        // remove the fields of the previously loaded extra attributes
        for (final HashMap<String, String> attribute : attributesMore) {
            final View v = attribute2View.get(attribute.get("name"));
            if (v != null) {
                attribute2View.remove(attribute.get("name"));
                // Each field view sits inside its own wrapper, so the wrapper (the view's parent)
                // is removed from its container. When there is no container, the entry is only
                // dropped from the map.
                ViewGroup viewGroup = (ViewGroup) v.getParent().getParent();

                if (viewGroup != null) {

                    View parent = (View) v.getParent();
                    viewGroup.removeView(parent);

                }
            }
        }

        // Emptied before the request, so a failed request leaves no stale extras to remove next
        // time.
        attributesMore.clear();

        showLoader();

        AsyncRequest.doRequest("http://api.example/api?"
                + "method=viewAdAttributes&subcatid="
                + String.valueOf(theSubcategory.getSelected_gId()) + "&adtype="
                + FieldManager.getAdType(AdType), "GET", null,
                new Handlers.ResponseHandler() {
                    @Override
                    public void onComplete(XmlPullParser parser) {
                        try {
                            // The false flag differs from the basic load in onSubcatChanged; the
                            // reply replaces attributesMore on the callback thread.
                            attributesMore = ApiRepo.getAllAttributes(parser, false);
                            uiThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    FieldManager.createFields(PostAdActivity.this,
                                            attributesMore, theAttributeLayout,
                                            null, attribute2View, 0);
                                    // Adds the new views to the copy made in onSubcatChanged
                                    // without clearing it.
                                    globalAttribute2View.putAll(attribute2View);
                                    // A Price or Kms_Driven field that arrives with the extras
                                    // gets the same comma-grouping watcher as the basic fields.
                                    if (attribute2View.containsKey("Price")) {
                                        ad_price = (EditText) attribute2View.get("Price");

                                        ad_price.addTextChangedListener(new TextWatcher() {

                                            boolean isEdiging;

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                            }

                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                if (!isEdiging && s.toString().length() != 0) {
                                                    isEdiging = true;
                                                    String number_string = groupDigits(s);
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
                                    if (attribute2View.containsKey("Kms_Driven")) {
                                        edtKmsDriven = (EditText) attribute2View.get("Kms_Driven");

                                        edtKmsDriven.addTextChangedListener(new TextWatcher() {

                                            boolean isEdiging;

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                            }

                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                if (!isEdiging && s.toString().length() != 0) {
                                                    isEdiging = true;
                                                    String number_string = groupDigits(s);
                                                    if (number_string == null) {
                                                        isEdiging = false;
                                                        return;
                                                    }
                                                    edtKmsDriven.setText(number_string);
                                                    edtKmsDriven.setSelection(number_string.length());
                                                    isEdiging = false;

                                                }

                                            }
                                        });
                                        }
                                    
                                }
                            });
                        } finally {
                            // Runs even if parsing throws, so the loader is hidden for every
                            // reply.
                            hideLoader();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // Only reports the error; the previous extras were already removed before
                        // the request.
                        triggerErrorText(ex);
                    }
                });
    }

    /**
     * Toggles theMoreAttLayout and swaps between the expand and minimize icons. It does nothing
     * while that layout has no children.
     */
    public void moreDetailExplore(View view) {
        ImageView explImage = (ImageView) findViewById(R.id.moreDetailExploreButton);
        if (theMoreAttLayout.getChildCount() != 0) {

            if (isMoreDetailVisible) {
                showMoreDetails(View.GONE);
                explImage.setImageDrawable(getResources().getDrawable(R.drawable.expand_list));
                isMoreDetailVisible = false;
            } else {
                showMoreDetails(View.VISIBLE);
                explImage.setImageDrawable(getResources().getDrawable(R.drawable.minimize_list));
                isMoreDetailVisible = true;
            }
        }
    }


    private void showMoreDetails(int visibility) {
        theMoreAttLayout.setVisibility(visibility);
    }

    // IMPLEMENTING INERFACE FOR MULTI SELECTION
    @Override
    public void itemSelected(SpinnerCustom btn, int selectedIndex, boolean checked, String keyForWantAd, int singleMultiSelect) {

        // Reads the attributeMapping tag: entries are split on '#', and the key is the text after
        // the first '-'. The field named keyForWantAd is shown and cleared when checked, and
        // hidden and cleared when unchecked. With singleMultiSelect 0, every other mapped field is
        // hidden and cleared. Example: "a-Fuel#b-Gear", keyForWantAd Fuel, checked, mode 0 shows
        // Fuel and hides Gear. Any exception is printed and ignored.
        try {

            HashMap<String, String> attribute = (HashMap<String, String>) btn.getTag();

            // Spinners without a mapping tag affect no other fields.
            if (attribute == null || attribute.get("attributeMapping") == null)
                return;
            String[] split1 = attribute.get("attributeMapping")
                    .split("#");

            for (String s : split1) {

                String[] parts = s.split("-");

                // Entries without a '-' are skipped.
                if (parts.length > 1) {

                    String key = parts[1];

                    if (key.equals(keyForWantAd)) {
                        if (checked) {
                            // clear the selection
                            ((SpinnerCustom) attribute2View.get(key)).unSelect();
                            ((View) attribute2View.get(key).getParent()).setVisibility(View.VISIBLE);
                        } else {
                            // hide the layout
                            ((View) attribute2View.get(key).getParent()).setVisibility(View.GONE);
                            // clear selection
                            ((SpinnerCustom) attribute2View.get(key)).unSelect();
                        }
                    } else {

                        if (singleMultiSelect == 0) {
                            // hide the layout
                            ((View) attribute2View.get(key).getParent()).setVisibility(View.GONE);
                            // clear selection
                            ((SpinnerCustom) attribute2View.get(key)).unSelect();
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the images added through activity results.
     */
    int count = 0;

    /**
     * Result code 302 finishes this screen. RESULT_OK from the gallery ("gallary") adds each
     * non-empty path in selected; from the camera it adds the file extra. Both pickers are started
     * with request code 4, and the request code is not checked here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 302) {
            finish();
        }
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String source = data.getStringExtra("source");

                if (source != null) {
                    if (source.compareTo("gallary") == 0) {
                        ArrayList<String> selected = data
                                .getStringArrayListExtra("selected");
                        if (selected != null && selected.size() > 0) {

                            for (String image : selected) {
                                if (image != null && image.length() > 0) {
                                    _viewThumbnails.addImage(image);
                                    count++;
                                }
                            }
                        }

                    } else if (source.compareTo("camera") == 0) {
                        String image = data.getStringExtra("file");
                        _viewThumbnails.addImage(image);
                        count++;
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the shared view map copied in onSubcatChanged.
        if (globalAttribute2View != null) {
            globalAttribute2View.clear();
        }
        // Nulls the static variant so the next instance reads it again in postAdHandler.
        _gsImageABTest = null;
        super.onDestroy();
    }

    /**
     * Runs ui once the city list is stored: fetched from the server when an update of it is
     * flagged, else at once with the stored list.
     */
    public void fetchCitiesFromServer(final Runnable ui) {
        // With no user, or no city update flagged, ui runs at once on the calling thread.
        if (LannovelApplication._gUser == null || !LannovelApplication._gUser._bApiUpdateAvailableForCity) {
            ui.run();
            return;
        }
        // The handler is bound to the main looper, so ui runs on the main thread when a message
        // reaches handleMessage.
        LannovelApplication._gApiExecutor.getAllCities(this, new android.os.Handler(android.os.Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                ui.run();
            }
        });
    }

    /**
     * spnCity shows a loader, refreshes the city list if an update is flagged, then reloads the
     * spinner. metacategory receives clicks only when onCreate found no stored categories. It
     * loads them in the background, refills the spinner and opens it, so the user sees the list
     * without a second tap.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spnCity:
                showLoader("Loading cities...");
                fetchCitiesFromServer(new Runnable() {

                    public void run() {
                        uiThread.post(new Runnable() {
                            public void run() {
                                _spnCity.loadCity(PostAdActivity.this);
                                hideLoader();
                            }
                        });
                    }
                });
                break;
            case R.id.metacategory:
                showLoader();
                UserUtils.loadCategoriesinBG(mContext, this, new Runnable() {

                    @Override
                    public void run() {
                        uiThread.post(new Runnable() {
                            @Override
                            public void run() {
                                theCategory.setSingleDataAdapter(Category
                                        .getCategories(getBaseContext()));
                                theCategory.setSpinnerCustomOnClickListener();
                                theCategory.onClick(theCategory);
                                hideLoader();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Applies the same category refill and open as the metacategory click, then runs the base
     * handling.
     */
    @Override
    public void processCancelUpgrade() {
        theCategory.setSingleDataAdapter(Category
                .getCategories(getBaseContext()));
        theCategory.setSpinnerCustomOnClickListener();
        theCategory.onClick(theCategory);
        super.processCancelUpgrade();

    }

    /**
     * Opens the add_pic menu on the gallery's camera icon. It then resets currentImageBeingEdited
     * to -1, which is passed on as the index extra. The reset happens before any menu item can be
     * chosen.
     */
    public void takePicture() {
        View view = _viewThumbnails.getCameraIconView();
        if (view != null) {
            registerForContextMenu(view);
            openContextMenu(view);
            // registerForContextMenu makes the view long-clickable; turning that off leaves
            // takePicture as the only way to open the menu.
            view.setLongClickable(false);
        }
        currentImageBeingEdited = -1;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.add_pic, menu);
        menu.setHeaderTitle(null);
    }

    /**
     * Index sent to the image pickers; takePicture sets it to -1.
     */
    int currentImageBeingEdited = -1;

    /**
     * Camera opens ImageUploadActivity only on devices that report a camera feature; otherwise
     * nothing happens. Gallery opens GalleryViewActivity. Both pass the index, the uploadAdImage
     * method and the current thumbnail count (as uploadCount or count), and results arrive in
     * onActivityResult.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_picturetake:
                PackageManager packageManager = getPackageManager();
                if (packageManager
                        .hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    Intent intent = new Intent(this, ImageUploadActivity.class);
                    if (currentImageBeingEdited == -1)
                        intent.putExtra("index", -1);
                    else
                        intent.putExtra("index", currentImageBeingEdited);
                    intent.putExtra("flag", true);
                    intent.putExtra("method", "uploadAdImage");
                    intent.putExtra("uploadCount", _viewThumbnails.getThumbnailCount());
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.menu_picturegallery:
                Intent startGallary = new Intent(this,
                        GalleryViewActivity.class);
                if (currentImageBeingEdited == -1)
                    startGallary.putExtra("index", -1);
                else
                    startGallary.putExtra("index", currentImageBeingEdited);
                startGallary.putExtra("flag", false);
                startGallary.putExtra("method", "uploadAdImage");
                startGallary.putExtra("count",
                        _viewThumbnails.getThumbnailCount());
                startActivityForResult(startGallary, 4);
                break;

        }
        return true;
    }

    /**
     * Checks the first screen: description of at least 30 and title of at least 10 trimmed
     * characters, a current city, and a locality unless the city has none or all are selected.
     * Passing shows screen1 as page 2/2. Example: the title "Old sofa" has 8 characters and is
     * rejected.
     */
    public void nextAdPost(View view) {
    	
    	GATracker.trackGA(mContext, GATracker.CODE.POST_AD_NXT_CLK);
        int errcount = 0;
        StringBuilder error = new StringBuilder();
        // The empty test uses the untrimmed text, so "   " passes it and then fails the trimmed
        // length check below.
        if ((ad_desc != null)
                && (ad_desc.getText().toString() == null || (ad_desc.getText()
                        .toString().length() == 0))) {
            error.append("\n");
            errcount++;
            error.append("Please enter Ad description with atleast thirty characters");
        } else if (ad_desc != null) {
            String desc = ad_desc.getText().toString().trim();

            if (desc.length() < 30) {
                error.append("\n");
                if (errcount > 0)
                    error.append("\n");
                error.append("Please enter Ad description with atleast thirty characters");
            }
            errcount++;
        }
        if ((ad_title != null)
                && (ad_title.getText().toString() == null || (ad_title.getText()
                        .toString().length() == 0))) {
            error.append("\n");
            if (errcount > 0)
                error.append("\n");
            error.append("Please enter Ad title with atleast ten characters");
            errcount++;
        } else if (ad_title != null) {
            String ttl = ad_title.getText().toString().trim();
            if (ttl.length() < 10) {
                error.append("\n");
                if (errcount > 0)
                    error.append("\n");
                error.append("Please enter Ad title with atleast ten characters");
            }
            errcount++;
        }
        // The city check reads the user's current city, not the spinner's own selection.
        if ((_spnCity != null)
                && (LannovelApplication._gUser.getCurrentCity(this) == null)) {
            error.append("\n");
            if (errcount > 0)
                error.append("\n");
            error.append("Please select city");
            errcount++;
        }
        // A select-all choice counts as a valid locality.
        if ((bNoLocationCity == false)
                && (theLocation != null)
                && (!theLocation.isAllItemsSelected() && (theLocation
                        .getSelectedItemString() == null || theLocation
                        .getSelectedItemString().length() == 0))) {
            error.append("\n");
            if (errcount > 0)
                error.append("\n");
            error.append("Please select location");
        }
        // Messages follow the same newline layout as postAdHandler, but the leading newline is not
        // removed here.
        if (error.length() > 0){
            DialogRepo.showCustomAlert(this, "Classifieds", error.toString(), "OK", false, null);
        }

        else {
            ((TextViewCustom) findViewById(R.id.page_number)).setText("2/2");
            findViewById(R.id.screen2).setVisibility(View.GONE);
            findViewById(R.id.screen1).setVisibility(View.VISIBLE);
            // Marks the second screen as shown; onBackPressed and postAdHandler set it back to 0.
            isLocalitySetFlag = 1;

        }
    }

    /**
     * Logs a drop event at once: drop2 on screen1, or drop1 on screen2 unless the user already
     * backed out of screen1. After 500 ms it checks visibility again. It then either returns from
     * screen1 to screen2 as page 1/2, or asks to cancel; Yes clears camera pictures and finishes.
     */
    @Override
    public void onBackPressed() {

        if (findViewById(R.id.screen1).getVisibility() == View.VISIBLE) {
            logDropLocalyticsEvent("drop2");
            mIsFromScreen2 = 1;
        } else {
            if (mIsFromScreen2 == 0) {
                logDropLocalyticsEvent("drop1");
            }
        }

        uiThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Visibility is read again after the delay, so it reflects the screen shown when
                // the runnable fires.
                if (findViewById(R.id.screen1).getVisibility() == View.VISIBLE) {

                    ((TextViewCustom) findViewById(R.id.page_number))
                            .setText("1/2");
                    findViewById(R.id.screen2).setVisibility(View.VISIBLE);
                    findViewById(R.id.screen1).setVisibility(View.GONE);
                    isLocalitySetFlag = 0;
                } else {
                    DialogRepo.showCustomAlert(PostAdActivity.this, "",
                            "Would you like to cancel posting?", "Yes", true,
                            new View.OnClickListener() {

                                public void onClick(View v) {
                                    TheFileManager
                                            .clearCameraPics(getBaseContext());
                                    finish();
                                }
                            });
                }
            }
        }, 500);
    }

    /**
     * Layout-bound handler that behaves exactly like the back key.
     */
    public void goBack(View v) {
        onBackPressed();
    }

    /**
     * Asks for confirmation and finishes. Unlike the back path, camera pictures are not cleared.
     */
    public void closeAlert(View view) {
        DialogRepo.showCustomAlert(PostAdActivity.this, "",
                "Would you like to cancel posting?", "Yes", true,
                new View.OnClickListener() {

                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void CityItemSelected(QCitySpinner source, Object item, long id) {
        // The city is stored on the user first, because onCityChanged reads stored localities for
        // the user's current city id.
        LannovelApplication._gUser.setCity(this, id, (String) item);
        onCityChanged(id);
    }

    /**
     * Multi-selection of cities is ignored on this screen.
     */
    @Override
    public void CityMultiItemSelected(QCitySpinner source, Object item, long[] ids) {
    }

    /**
     * Sends post_ad with whatever context exists: the ad id unless null or "0", the photo count
     * when positive, city, locality, category, subcategory, title, description, user type, origin,
     * price and status. message is included only for status exception. Any exception is swallowed,
     * so tracking cannot break posting.
     */
    private void logLocalyticsEvent(String status, String message, String adId)
    {
        try
        {
            // This local map hides the attributes field of the same name.
            Map<String, String> attributes = new HashMap<String, String>();
            if (adId != null && !adId.equalsIgnoreCase("0")) {
                attributes.put("adid", adId);
            }
            if (_viewThumbnails.getThumbnailCount() > 0) {
                attributes.put("no_of_photos", String.valueOf(_viewThumbnails.getThumbnailCount()));
            }
            String city  = LannovelApplication._gUser.getCurrentCity(this);
            if (city != null) {
                attributes.put("city", city);
            }
            if (theLocation.getSelectedItemString() != null) {
                attributes.put("location", theLocation.getSelectedItemString());
            }
            if (theCategory.getSelectedItemString() != null) {
                attributes.put("category", theCategory.getSelectedItemString());
            }
            if (theSubcategory.getSelectedItemString() != null) {
                attributes.put("subcategory", theSubcategory.getSelectedItemString());
            }
            if (ad_title != null && !TextUtils.isEmpty(ad_title.getText())) {
                attributes.put("title", ad_title.getText().toString());
            }
            if (ad_desc != null && !TextUtils.isEmpty(ad_desc.getText())) {
                attributes.put("description", ad_desc.getText().toString());
            }
            String userType = UserUtils.getUserType(mContext);
            if (userType != null) {
                attributes.put("userType", userType);
            }
            if (from_activity != null) {
                attributes.put("from", from_activity);
            }
            if (ad_price != null && !TextUtils.isEmpty(ad_price.getText())) {
                attributes.put("price", ad_price.getText().toString());
            }
            if (status != null) {
                attributes.put("status", status);
                if (status.equalsIgnoreCase("exception") && message != null) {
                    attributes.put("message", message);
                }
            }
            tagLocalyticsEvent("post_ad", attributes);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Sends post_ad_drop with Y/N flags for photos, title, description and locality. drop2
     * (leaving the second screen) also flags category, subcategory, name, email, mobile and price.
     * Exceptions are swallowed.
     */
    private void logDropLocalyticsEvent(String status)
    {
        try
        {
            Map<String, String> attributes = new HashMap<String, String>();
            if (_viewThumbnails.getThumbnailCount() > 0) {
                attributes.put("photo", "Y");
                attributes.put("no_of_photos",  new StringBuilder(String.valueOf(_viewThumbnails.getThumbnailCount())).toString());
            } else {
                attributes.put("photo", "N");
            }
            if (ad_title != null && !TextUtils.isEmpty(ad_title.getText())) {
                attributes.put("title", "Y");
            } else {
                attributes.put("title", "N");
            }
            if (ad_desc != null && !TextUtils.isEmpty(ad_desc.getText())) {
                attributes.put("description", "Y");
            } else {
                attributes.put("description", "N");
            }
            if (theLocation.getSelectedItemString() != null) {
                attributes.put("location", "Y");
            } else {
                attributes.put("location", "N");
            }
            if (status != null && status.equalsIgnoreCase("drop2")) {
                if (theCategory.getSelectedItemString() != null) {
                    attributes.put("category", "Y");
                } else {
                    attributes.put("category", "N");
                }
                if (theSubcategory.getSelectedItemString() != null) {
                    attributes.put("subcategory", "Y");
                } else {
                    attributes.put("subcategory", "N");
                }
                if (name != null && !TextUtils.isEmpty(name.getText())) {
                    attributes.put("name", "Y");
                } else {
                    attributes.put("name", "N");
                }
                if (emailId != null && !TextUtils.isEmpty(emailId.getText())) {
                    attributes.put("email", "Y");
                } else {
                    attributes.put("email", "N");
                }
                if (mobile != null && !TextUtils.isEmpty(mobile.getText())) {
                    attributes.put("mobile", "Y");
                } else {
                    attributes.put("mobile", "N");
                }
                if (ad_price != null && !TextUtils.isEmpty(ad_price.getText())) {
                    attributes.put("price", "Y");
                } else {
                    attributes.put("price", "N");
                }
            }
            if (from_activity != null) {
                attributes.put("from", from_activity);
            }
            if (status != null) {
                attributes.put("status", status);         
            }
            tagLocalyticsEvent("post_ad_drop", attributes);
        }
        catch (Exception e)
        {

        }
    } 

    /**
     * The price and kms watchers' grouping: commas are stripped first so already formatted text
     * such as "1,500" parses again as 1500.0 before being regrouped as "##,##,###" with US
     * symbols. Returns null when the text does not parse as a number.
     */
    public static String groupDigits(CharSequence s) {
        // Stripping commas lets text the watcher already formatted parse again.
        String str = s.toString().replace(",", "");
        double number;
        try {
            // parseDouble also accepts forms such as "1e3", which then formats as "1,000".
            number = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return null;
        }
        // DecimalFormat uses the interval of the last grouping separator for every group, so this
        // pattern groups by three: 150000.0 gives "150,000". With no fraction digits the value is
        // rounded, so 99.6 gives "100".
        DecimalFormat formatter = new DecimalFormat("##,##,###", DecimalFormatSymbols.getInstance(Locale.US));
        return formatter.format(number);
    }
}
