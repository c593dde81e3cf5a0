/*
 * Shows two ads side by side, using the ad ids taken from the launching intent's extras. onCreate
 * reads those ids and calls loadComparison. That method binds the views, shows a spinner dialog
 * and sends a GET request with both ids joined by a comma. The reply goes to a
 * CompareResponseCallback wrapping the handler built in the constructor. The static
 * buildCompareModels turns an attribute array into an ordered list of AdCompareModel rows.
 * onDestroy cancels tagged requests and closes the dialog.
 */
package com.lannovel.shortlist.cars;

import HtmlFormatter.CompareResponseHandler;

import clicklisteners.Image1ClickListener;
import clicklisteners.Image2ClickListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.Utils;
import com.lannovel.shortlist.StickyScrollView;
import com.lannovel.shortlist.rest.ShortlistRestHelper;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import callbacks.CompareResponseCallback;

public class AdCompareActivity extends BaseJsonActivity
{
    public static final int DEFAULT_MODE = 0;
    public Long adId1;
    public Long adId2;
    public Button compareButton;
    public ProgressDialog loadingDialog;

    public String subCatId;
    public LinearLayout contentLayout;

    public LannovelImageView ad1Image, ad2Image;
    public TextViewCustom ad1Title, ad2Title;

    /**
     * Built in the constructor with this activity, so it already exists when onCreate runs
     * loadComparison.
     */
    public final CompareResponseHandler responseHandler;

    // Orders the attributes: the price row first, then the differing attributes, then the matching ones
    public static ArrayList buildCompareModels(JSONArray jsonarray)
            throws JSONException
    {
        ArrayList arraylist = new ArrayList();
        // Each pass scans the whole array. Rows that are not the price row and whose differ is
        // missing or neither 0 nor 1 are dropped. Example: [a differ 0, attribute_Price, b differ
        // 1] becomes [price, b, a].
        for(int j = 0; j <= 2; j++)
        {
            for(int i = 0; i < jsonarray.length(); i++)
            {
                if(j == 0)
                {
                    // Every element needs an attributeType, because equals is called on the
                    // optString result, which is null when the key is absent.
                    if(jsonarray.getJSONObject(i).optString("attributeType", null).equals("attribute_Price"))
                    {
                        AdCompareModel adcomparemodel = new AdCompareModel();
                        adcomparemodel.attributeType = jsonarray.getJSONObject(i).optString("attributeType", null);
                        // Only the first entry of the attributeValue array is kept, and an empty
                        // array gives null.
                        if(jsonarray.getJSONObject(i).has("attributeValue"))
                            adcomparemodel.attributeValue = jsonarray.getJSONObject(i).optJSONArray("attributeValue").optString(0, null);
                        else
                            adcomparemodel.attributeValue = null;
                        jsonarray.getJSONObject(i).optInt("flag", -1);
                        jsonarray.getJSONObject(i).optInt("differ", -1);
                        arraylist.add(adcomparemodel);
                        // Ends pass 0 at the first price entry, so a second price entry is never
                        // added.
                        break;
                    }
                }
                else if(j == 1)
                {
                    // The price check keeps the price row from being added twice when its differ
                    // is 1.
                    if(jsonarray.getJSONObject(i).optInt("differ", -1) == 1
                            && !jsonarray.getJSONObject(i).optString("attributeType", null).equals("attribute_Price"))
                    {
                        AdCompareModel adcomparemodel1 = new AdCompareModel();
                        adcomparemodel1.attributeType = jsonarray.getJSONObject(i).optString("attributeType", null);
                        if(jsonarray.getJSONObject(i).has("attributeValue"))
                            adcomparemodel1.attributeValue = jsonarray.getJSONObject(i).optJSONArray("attributeValue").optString(0, null);
                        else
                            adcomparemodel1.attributeValue = null;
                        jsonarray.getJSONObject(i).optInt("flag", -1);
                        jsonarray.getJSONObject(i).optInt("differ", -1);
                        arraylist.add(adcomparemodel1);
                    }
                }
                else if(j == 2)
                {
                    if(jsonarray.getJSONObject(i).optInt("differ", -1) == 0
                            && !jsonarray.getJSONObject(i).optString("attributeType", null).equals("attribute_Price"))
                    {
                        AdCompareModel adcomparemodel2 = new AdCompareModel();
                        adcomparemodel2.attributeType = jsonarray.getJSONObject(i).optString("attributeType", null);
                        if(jsonarray.getJSONObject(i).has("attributeValue"))
                            adcomparemodel2.attributeValue = jsonarray.getJSONObject(i).optJSONArray("attributeValue").optString(0, null);
                        else
                            adcomparemodel2.attributeValue = null;
                        jsonarray.getJSONObject(i).optInt("flag", -1);
                        jsonarray.getJSONObject(i).optInt("differ", -1);
                        arraylist.add(adcomparemodel2);
                    }
                }
            }
        }
        // An empty input array gives an empty list.
        return arraylist;
    }

    @Override
    public void goBack(View view) {
        // Ends this activity, returning to the screen that launched it.
        finish();
    }

    public final void loadComparison()
    {
        compareButton = (Button)findViewById(R.id.btn_compare);
        // The button stays hidden on this screen even though it gets a click listener below.
        compareButton.setVisibility(View.GONE);
        // Within this class only onDestroy dismisses the dialog, so it is kept in a field.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setIndeterminate(false);
        loadingDialog.show();
        contentLayout = (LinearLayout)findViewById(R.id.comparison);
        LinearLayout mParentLL = (LinearLayout)findViewById(R.id.ll_parent);
        StickyScrollView mStickyHorzScrollView = (StickyScrollView)findViewById(R.id.sticky_HorzScrllView);
        ad1Image = (LannovelImageView)findViewById(R.id.ad1_image);
        ad2Image = (LannovelImageView)findViewById(R.id.ad2_image);
        ad1Title = (TextViewCustom)findViewById(R.id.ad1_title);
        ad2Title = (TextViewCustom)findViewById(R.id.ad2_title);
        compareButton.setOnClickListener(new BackNavigationListener(this, 22));
        ad1Image.setOnClickListener(new Image1ClickListener(this));
        ad2Image.setOnClickListener(new Image2ClickListener(this));
        String adId1, adId2;
        // Both ids are set in onCreate before this runs; the string forms go into the query.
        adId1 = String.valueOf(this.adId1);
        adId2 = String.valueOf(this.adId2);
        CompareResponseHandler compareResponseHandler = responseHandler;
        HashMap hashMap = new HashMap();
        HashMap headers = new HashMap();
        // Joins the ids with a comma, for example 12 and 34 give "12,34".
        String categoryKeyValues = com.google.android.gms.measurement.internal.CommonHelpers.concat(adId1, ",", adId2);

        LannovelRequest.Builder builder = new LannovelRequest.Builder();

        builder.request.method = Method.GET;
        // No entries are added to hashMap before this call, so adIds is the only parameter written
        // here.
        String url = Utils.appendParamsToUrl("https://api.classifieds.example/public/compareAds?adIds=" + categoryKeyValues, hashMap);
        builder.request.url = url;
        builder.includeDefaultHeaders = true;
        builder.setHeaders(headers);

        // This tag is what onDestroy passes to cancelAll.
        builder.tag = ShortlistRestHelper.REQUEST_TAG;

        builder.allowCaching = true;

        // The body is parsed by Gson into a plain Object and passed to CompareResponseCallback
        // together with the shared handler.
        new LannovelRequest(builder).execute(new CompareResponseCallback(compareResponseHandler, 17), new GsonResponseBodyConverter(Object.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        // getExtras must not be null here, and getLong gives 0 for a missing key.
        Bundle b = getIntent().getExtras();
        adId1 = b.getLong("ADID_1");
        adId2 = b.getLong("ADID_2");
        subCatId = b.getString("SUBCATID");
        String subCatname = b.getString("SUBCATNAME");
        String catName = b.getString("CATNAME");
        // Runs after setContentView, because it looks up views from activity_compare.
        loadComparison();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        LannovelNetwork quikrnetwork = LannovelNetwork.getInstance();
        String s = ShortlistRestHelper.REQUEST_TAG;
        // Cancels requests carrying the tag set in loadComparison.
        quikrnetwork.cancelAll(s);
        // The dialog is null until loadComparison runs and may already be closed, so both checks
        // are needed.
        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // Any other item goes to the superclass; only this id finishes the activity and reports
        // the event as handled.
        if(menuitem.getItemId() != 0x102002c)
            return super.onOptionsItemSelected(menuitem);
        else
        {
            finish();
            return true;
        }
    }

    public AdCompareActivity()
    {
        loadingDialog = null;
        responseHandler = new CompareResponseHandler(this, 8);
    }
}
