/*
 * Screen for editing an existing alert. It reads the alert id from the launching intent, requests
 * the alert as XML and fills the inherited form from the parsed data: contact fields, city,
 * category, subcategory, dynamic attribute fields and localities. The city and category choices
 * are locked. The network callback parses the body and passes it to a response handler, which
 * posts its UI work to the UI thread. fillLocalities then either hands the city to onCityChanged
 * or shows the stored localities through setLocationsAfterFetch. Before saving, postAdHandler
 * checks that a city is set and, where the city has localities, that one is chosen.
 */
package com.lannovel.feeds;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.PostAdActivity_A;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Location;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.Handlers;
import com.lannovel.utils.LogUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class EditAlertActivity extends PostAdActivity_A
{
    private static final String TAG = "EditAlertActivity";

    /**
     * Set when the city has fewer than two localities and the locality spinner is hidden;
     * postAdHandler then skips the locality check.
     */
    boolean bNoLocationCity;

    /**
     * Basic alert fields (email, mobile, cityid, cat, metacatgid, subcatgid, paid, status, more,
     * locations) taken from the first element of the parsed alert list; setLocationsAfterFetch
     * reads the preselected localities from it later.
     */
    protected HashMap<String, String> adBasic = new HashMap<String, String>();

    /**
     * Tag of the checked Ad_Type radio button, captured in fillLocalities; the value "offer"
     * switches the locality spinner to single choice.
     */
    private String tempAdType = "";
    /**
     * Gate for displaying localities in setLocationsAfterFetch: true at start or after freshly
     * parsed locations are stored, and cleared once a display pass runs.
     */
    protected boolean _bUseLocation = true;
    /**
     * Alert id from the intent extra mAlertId, or 0 when the extra is absent.
     */
    private long _lAlertId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        _lAlertId = getIntent().getLongExtra("mAlertId", 0);
        // Stores the inherited query string naming the editMobileAlert method for this alert id.
        _sQueryParams = "method=editMobileAlert&alertid=" + _lAlertId;
    }

    @Override
    public void postAdHandler(View view)
    {
        // Counts errors so far; only the city error increments it, so a locality error after a
        // city error is preceded by an extra blank line.
        int i = 0;
        StringBuilder sbErrorMessage = new StringBuilder();

        // A city is required only when the city spinner exists; the current city is read from the
        // global user object.
        if (_spnCity != null && LannovelApplication._gUser.getCurrentCity(this) == null)
        {
            sbErrorMessage.append("\n");
            sbErrorMessage.append(getResources().getString(R.string.create_alert_city_error));
            ++i;
        }

        // Locality is required only when the city has localities and not all of them are selected,
        // and then only if no selected item text exists.
        if (!bNoLocationCity)
        {
            if (mLocationSpinner != null && !mLocationSpinner.isAllItemsSelected())
            {
                if (mLocationSpinner.getSelectedItemString() == null || mLocationSpinner.getSelectedItemString().length() == 0)
                {
                    sbErrorMessage.append("\n");
                    if (i > 0)
                    {
                        sbErrorMessage.append("\n");
                    }
                    sbErrorMessage.append(mInstance.getResources().getString(R.string.create_alert_location_error));
                }
            }
        }

        // Any error shows one dialog with all messages and stops here; with no errors the
        // inherited handler runs.
        if (sbErrorMessage.length() > 0)
        {
            DialogRepo.showCustomAlert(this, "Marketplace", sbErrorMessage.toString(), "OK", false, null);
        }
        else
        {
            super.postAdHandler(view);
        }
    }

    @Override
    protected void loadInstance()
    {
        // The loader is hidden at the end of a successful fill or in the handler's onError.
        showLoader();
        createAlert.setText(R.string.save);

        if (mEmail != null)
        {
            // The email field is locked while editing an alert.
            mEmail.setEnabled(false);
        }

        // Turns the parsed viewAlert response into form state; on failure it shows the error text
        // and closes the screen.
        final Handlers.ResponseHandler viewAlertResponseHandler = new Handlers.ResponseHandler()
        {
            @Override
            public void onError(Exception e)
            {
                hideLoader();
                triggerErrorText(e);
                finish();
            }

            @Override
            public void onComplete(XmlPullParser parser)
            {
                // The parsed alert is a list whose first element holds the basic fields and whose
                // remaining elements describe the attribute fields later passed to
                // FieldManager.createFields; parsing runs on the callback thread, and only the
                // view work is posted to uiThread.
                attributes = ApiRepo.getAlert(parser);
                uiThread.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Clears attribute views from any earlier fill before they are rebuilt.
                        mAttributeLayout.removeAllViews();
                        adBasic = (HashMap) attributes.remove(0);

                        // An error key from the server stops the fill; dismissing the dialog
                        // finishes the activity.
                        if (adBasic.get("error") != null)
                        {
                            DialogRepo.showCustomAlert(EditAlertActivity.this, "Error", adBasic.get("error"), "OK", false, new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    finish();
                                }
                            });
                        }
                        else
                        {
                            // A missing email or mobile sets an empty field instead of leaving
                            // earlier text.
                            if (adBasic.containsKey("email"))
                            {
                                mEmail.setText(adBasic.get("email"));
                            }
                            else
                            {
                                mEmail.setText("");
                            }

                            if (adBasic.containsKey("mobile"))
                            {
                                mMobileNumber.setText(adBasic.get("mobile"));
                            }
                            else
                            {
                                mMobileNumber.setText("");
                            }

                            // The city spinner is shown but locked, so the alert's city cannot be
                            // changed here.
                            _spnCity.loadCity(EditAlertActivity.this);
                            _spnCity.setVisibility(View.VISIBLE);
                            _spnCity.setEnabled(false);

                            String cityId = adBasic.get("cityid");
                            // With a city id, the city is selected, the id is stored as a Long tag
                            // on the locality spinner under R.string.city, and nearby locations
                            // are requested for it.
                            if (!TextUtils.isEmpty(cityId))
                            {
                                _spnCity.setCity(EditAlertActivity.this, cityId);
                                mLocationSpinner.setTag(R.string.city, Long.parseLong(cityId));
                                Location.fetchNearByLocations(EditAlertActivity.this, Long.parseLong(cityId));
                            }

                            // The category spinner is filled from the stored categories,
                            // preselected by the cat text and then by metacatgid below, and
                            // locked.
                            mCategorySpinner.setSingleDataAdapter(Category.getCategories(EditAlertActivity.this));
                            mCategorySpinner.setSpinnerCustomOnClickListener();
                            mCategorySpinner.setOnItemSelected(EditAlertActivity.this);
                            mCategorySpinner.setMode(1);
                            mCategorySpinner.setDefaultText("Select category");
                            mCategorySpinner.setSelectedByItem(adBasic.get("cat"));
                            mCategorySpinner.setEnabled(false);
                            mSubcategorySpinner.setMode(1);
                            mSubcategorySpinner.setSpinnerCustomOnClickListener();
                            mSubcategorySpinner.setDefaultText("Select sub-category");
                            mSubcategorySpinner.setEnabled(false);
                            // Both ids stay 0 when missing or unparsable; for example, metacatgid
                            // "12" with no subcatgid selects category 12 and leaves the
                            // subcategory id at 0, because parseLong of null throws
                            // NumberFormatException after the first id is set.
                            long categoryId = 0, subcategoryId = 0;
                            try
                            {
                                categoryId = Long.parseLong(adBasic.get("metacatgid"));
                                mCategorySpinner.setSelectedById(categoryId, false);
                                subcategoryId = Long.parseLong(adBasic.get("subcatgid"));
                            }
                            catch (final NumberFormatException e)
                            {
                                // missing or invalid ids leave the subcategory unselected
                            }
                            catch (final NullPointerException e)
                            {
                                // missing or invalid ids leave the subcategory unselected
                            }
                            // The subcategory list is built for categoryId, which is still 0 when
                            // parsing failed, and is then preselected by subcategoryId.
                            mSubcategorySpinner.setSingleDataAdapter(Category.getSubcategoriesAdapter(EditAlertActivity.this, categoryId));
                            mSubcategorySpinner.setSelectedById(subcategoryId, false);
                            final String paid;
                            if (adBasic.containsKey("paid") && (paid = adBasic.get("paid")) != null && paid.equalsIgnoreCase("1"))
                            {
                            }

                            if (adBasic.containsKey("paid") && adBasic.get("paid").compareTo("1") == 0 &&
                                    adBasic.containsKey("status") && adBasic.get("status").compareTo("0") == 0)
                            {
                                _spnCity.setEnabled(false);
                                mCategorySpinner.setEnabled(false);
                                mSubcategorySpinner.setEnabled(false);
                            }

                            // Builds the attribute views into mAttributeLayout; attribute2View is
                            // passed in and then read by names such as Model, Price and Ad_Type,
                            // and the copy in globalAttribute2View is what fillLocalities reads.
                            FieldManager.createFields(EditAlertActivity.this, attributes, mAttributeLayout, null, attribute2View, 1, EditAlertActivity.this, null);
                            globalAttribute2View = new HashMap<>();
                            globalAttribute2View.putAll(attribute2View);
                            // For dependent pairs, the parent spinner gets setEtcText(1):
                            // Brand_name when a Model field exists, and Model when a Variant field
                            // exists.
                            if (globalAttribute2View.containsKey("Model") && globalAttribute2View.get("Brand_name") instanceof SpinnerCustom)
                            {
                                ((SpinnerCustom) globalAttribute2View.get("Brand_name")).setEtcText(1);
                            }
                            if (globalAttribute2View.containsKey("Variant") && globalAttribute2View.get("Model") instanceof SpinnerCustom)
                            {
                                ((SpinnerCustom) globalAttribute2View.get("Model")).setEtcText(1);
                            }

                            // Without a carsModelBrandNameMapping entry, the Price view's whole
                            // parent row is removed from its container; the grandparent check
                            // avoids casting a null parent.
                            if (attribute2View.containsKey("Price") && !attribute2View.containsKey("carsModelBrandNameMapping"))
                            {
                                View price = (View) attribute2View.get("Price");
                                if (price.getParent() != null && price.getParent().getParent() != null)
                                {
                                    ((ViewGroup) price.getParent().getParent()).removeView((View) price.getParent());
                                }
                            }

                            if (adBasic == null || adBasic.get("more") == null)
                            {
                            }
                            else if (adBasic.get("more").equals("1"))
                            {
                                // When more is "1", a change of Ad_Type loads extra attributes for
                                // the new value, and a button that is already checked triggers
                                // that load once right away.
                                final RadioGroup radioGroup;
                                if ((radioGroup = (RadioGroup) attribute2View.get("Ad_Type")) != null)
                                {
                                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                                    {
                                        @Override
                                        public void onCheckedChanged(RadioGroup group, int checkedId)
                                        {
                                            // Reads the current values of all fields to get the
                                            // Ad_Type value for the load.
                                            HashMap<String, String> fieldMap = FieldManager.getFieldValues(attributes, attribute2View);
                                            if (fieldMap.containsKey("Ad_Type"))
                                            {
                                                getMoreAttributes(fieldMap.get("Ad_Type"));
                                            }
                                            FieldManager.wantOfferChanged(EditAlertActivity.this, group, checkedId);
                                        }
                                    });
                                    if (radioGroup.getCheckedRadioButtonId() != -1)
                                    {
                                        HashMap<String, String> fieldMap = FieldManager.getFieldValues(attributes, attribute2View);
                                        if (fieldMap.containsKey("Ad_Type"))
                                        {
                                            getMoreAttributes(fieldMap.get("Ad_Type"));
                                        }
                                    }
                                }
                            }
                            // Localities are filled last, so globalAttribute2View already holds
                            // the Ad_Type group whose checked tag decides between single and
                            // multiple locality choice.
                            fillLocalities(cityId);
                            hideLoader();
                        }
                    }
                });
            }
        };

        // The viewAlert request asks for XML and reads the alert id from the intent again.
        String url = "https://api.classifieds.example/api?"
                + "method=viewAlert" + "&" + "opf=xml"
                + "&alertid=" + getIntent().getLongExtra("mAlertId", 0);

        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder()
                .setUrl(url).appendBasicParams(true)
                .appendBasicHeaders(true)
                .setQDP(true);
        requestBuilder.build().execute(new com.lannovel.android.network.Callback<String>()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                // An XmlPullParserException while setting up the parser reaches the handler's
                // onError as an exception with an empty message, which shows the error and
                // finishes the screen.
                try
                {
                    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                    parser.setInput(new StringReader(response.getBody()));
                    viewAlertResponseHandler.onComplete(parser);
                    LogUtils.LOGV(TAG, "viewAlert success");

                } catch (XmlPullParserException e) {
                    LogUtils.LOGD(TAG, "viewAlert ", e);
                    viewAlertResponseHandler.onError(new Exception("", e));
                }

            }

            @Override
            public void onError(NetworkException e)
            {
                LogUtils.LOGD(TAG, "viewAlert", e);
                // The error response body becomes the exception message given to triggerErrorText.
                viewAlertResponseHandler.onError(new Exception(String.valueOf(e.getResponse().getBody()),e));
            }
        }, new ToStringResponseBodyConverter());

    }


    /**
     * Takes the city id as text; empty or unparsable text gives city 0.
     */
    public void fillLocalities(String data)
    {
        long cityId = 0;
        try
        {
            if (!TextUtils.isEmpty(data))
            {
                cityId = Long.parseLong(data);
            }
        }
        catch (Exception e)
        {
            // an unparsable city id falls back to 0
        }

        final RadioGroup radioGroup;
        // The tag of the Ad_Type child whose id matches the checked button id becomes tempAdType.
        if ((radioGroup = (RadioGroup) globalAttribute2View.get("Ad_Type")) != null)
        {
            for (int i = 0; i < radioGroup.getChildCount(); i++)
            {
                if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(i).getId())
                {
                    tempAdType = (String) radioGroup.getChildAt(i).getTag();
                }
            }
        }


        // If no localities are stored for the city yet, onCityChanged handles it; otherwise the
        // stored ones are shown directly, with a null parser.
        if (!Location.hasLocationLoaded(mInstance, cityId))
        {
            this.onCityChanged(cityId);
        }
        else
        {
            setLocationsAfterFetch(null, cityId);
        }
    }


    /**
     * With a parser, the parsed locations (a cityid entry, removed first, plus the locality
     * entries) are stored under the response's city id and _bUseLocation is set so they are shown;
     * without a parser, only an already set _bUseLocation leads to a display pass.
     */
    protected void setLocationsAfterFetch(XmlPullParser parser, long cityId)
    {
        if (parser != null)
        {
            LinkedHashMap<String, String> attribute2View = ApiRepo.getLocations(parser);
            long lCityId = Long.parseLong(attribute2View.remove("cityid"));

            Location.insertLocations(mInstance, attribute2View, lCityId);
            _bUseLocation = true;
        }

        if (_bUseLocation)
        {
            // Locations are read for the cityId argument, not for the lCityId parsed from the
            // response.
            final ArrayList locations = Location.getLocations(mInstance, cityId);
            if (locations != null)
            {
                // Spinner updates are posted with runOnUiThread, so this method can be called from
                // threads other than the UI thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final String selectedLocations = adBasic.get("locations");
                        mLocationSpinner.setEnabled(true);
                        mLocationSpinner.setRadioInSingle(false);
                        // Zero or one locality hides the spinner and marks the city as having no
                        // localities to choose from.
                        if (locations.size() < 2)
                        {
                            mLocationSpinner.setVisibility(View.GONE);
                            bNoLocationCity = true;
                        }
                        else
                        {
                            // Offer ads use single choice (mode 1, preselected by item text); any
                            // other ad type uses multiple choice (mode 2, preselected from the
                            // stored locations string); both fall back to the "Select Locality"
                            // prompt.
                            if (tempAdType != null && tempAdType.equals("offer"))
                            {
                                mLocationSpinner.setVisibility(View.VISIBLE);
                                mLocationSpinner.setMode(1);
                                mLocationSpinner.setSingleDataAdapter(FieldManager.getDataList(EditAlertActivity.this, locations));
                                if (!TextUtils.isEmpty(selectedLocations))
                                {
                                    mLocationSpinner.setSelectedByItem(selectedLocations);
                                }
                                else
                                    mLocationSpinner.setText("Select Locality");
                                mLocationSpinner.setEnabled(true);
                                FieldManager.listSpinner.add(mLocationSpinner);
                            }
                            else
                            {
                                mLocationSpinner.setVisibility(View.VISIBLE);
                                mLocationSpinner.setMode(2);
                                mLocationSpinner.createMultiDataAdapter(locations, -1);

                                if (!TextUtils.isEmpty(selectedLocations))
                                {
                                    mLocationSpinner.setMultiChoiceItemsAsSelected(selectedLocations);
                                }
                                else
                                    mLocationSpinner.setText("Select Locality");
                                mLocationSpinner.setEnabled(true);
                                FieldManager.listSpinner.add(mLocationSpinner);
                            }
                        }
                    }
                });
            }
            // Cleared even when no locations were stored, so a later call without a parser
            // displays nothing.
            _bUseLocation = false;
        }
    }

}
