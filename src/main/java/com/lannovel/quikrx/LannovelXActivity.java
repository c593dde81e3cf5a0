/*
 * Binds fixed titles and subtitles from string resources in onCreate and, when the stored city
 * values look stale, asks LannovelXHelper to refresh the flags for the user's city. Each onResume
 * re-reads three escrow_config booleans into fields, applies them to the entry layouts through the
 * check methods, and only then decides whether to finish. Each click handler first checks the
 * network and shows a toast when it is down. Otherwise it logs an analytics event and starts a
 * browse intent built from a category id and a tag. The certified and unboxed handlers also attach
 * a Phone_Type filter as JSON.
 */
package com.lannovel.quikrx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.newrelic.agent.android.NewRelic;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.LocalyticsTracker;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.base.JsonHelper;

/**
 * Selection screen for LannovelX entry points: exchange, buy new without exchange, certified and
 * unboxed phones. Each entry is shown or hidden from escrow_config flags, and the screen closes
 * itself when all three flags are false.
 */
public class LannovelXActivity extends LocalyticsTracker
{

    /**
     * Page name passed to the analytics call in each of the four click handlers.
     */
    private String SELECTION_PAGE = "selection_page";

    /**
     * Looked up anew in every onResume, so these are null until the first onResume;
     * changeLayoutVisibility skips null views instead of throwing.
     */
    RelativeLayout lytExchange;
    RelativeLayout lytUnBoxed;
    RelativeLayout lytCert;
    private Constants constants;
    /**
     * Copies of escrow_config preferences, reset on every onResume; as plain boolean fields they
     * read false before that.
     */
    boolean isLannovelXPresent;
    boolean isLannovelXOldForNew;
    boolean isLannovelXBuyNew;
    RelativeLayout rlBuyNew;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Created here because every click handler dereferences it for analytics.
        constants = new Constants();
        initActionBar();
        NewRelic.setInteractionName(LannovelXActivity.class.getSimpleName());
        setContentView(R.layout.activity_quikrx);
        ((TextViewCustom)(findViewById(R.id.txtExchangeTitle))).setText(getResources().getString(R.string.quikrx_exchange_old_for_new));
        ((TextViewCustom)(findViewById(R.id.txtExchangeSubTitle))).setText(getResources().getString(R.string.quikrx_exchange_old_for_new_text));
        ((TextViewCustom)(findViewById(R.id.txtCertifiedTitle))).setText(getResources().getString(R.string.quikrx_certified_used_phone));
        ((TextViewCustom)(findViewById(R.id.txtCertifiedSubTitle))).setText(getResources().getString(R.string.quikrx_certified_used_phone_text));
        ((TextViewCustom)(findViewById(R.id.txtWithoutExchangeTitle))).setText(getResources().getString(R.string.quikrx_buy_without_exchange));
        ((TextViewCustom)(findViewById(R.id.txtWithoutExchangeSubTitle))).setText(getResources().getString(R.string.quikrx_buy_without_exchange_text));
        ((TextViewCustom)(findViewById(R.id.txtUnboxedTitle))).setText(getResources().getString(R.string.quikrx_unboxed_used_phone));
        ((TextViewCustom)(findViewById(R.id.txtUnboxedSubTitle))).setText(getResources().getString(R.string.quikrx_unboxed_used_phone_text));

        // This local String shadows the boolean field of the same name; the field itself is set
        // only in onResume.
        String isLannovelXPresent = KeyValue.getValue(this, "IS_QUIKRX_SELLER_CITY");
        String quikrxSellerCity = KeyValue.getValue(this, "QUIKRX_SELLER_CITIES");
        boolean isLannovelXBuyNew = SharedPreferenceManager.getBoolean(LannovelApplication.context, "escrow_config",
                "is_quikrx_buy_new_present", false);
        String quikrxBuyNewCities = KeyValue.getValue(this, "quikrx_buy_new_cities");

        // A refresh is requested in two cases: the seller-city flag is empty while a seller-city
        // list is stored, or buy-new is off in preferences while a buy-new city list is stored.
        // For example, an empty IS_QUIKRX_SELLER_CITY with a non-empty QUIKRX_SELLER_CITIES
        // triggers the call even when buy-new is on.
        if((TextUtils.isEmpty(isLannovelXPresent) && (!TextUtils.isEmpty(quikrxSellerCity))) ||
                ((!isLannovelXBuyNew) && (!TextUtils.isEmpty(quikrxBuyNewCities))))
            LannovelXHelper.updateCityFlags(this, String.valueOf(UserUtils.getUserCity(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        lytExchange = (RelativeLayout) findViewById(R.id.lytExchange);
        lytCert = (RelativeLayout) findViewById(R.id.lytCert);
        lytUnBoxed = (RelativeLayout) findViewById(R.id.lytUnBoxed);
        rlBuyNew = (RelativeLayout) findViewById(R.id.activityLannovelXrlBuyWithoutExchange);

        // Re-reading on each resume lets a flag changed while another screen was in front take
        // effect on return; a missing key reads as false.
        isLannovelXPresent = SharedPreferenceManager.getBoolean(LannovelApplication.context, "escrow_config",
                "is_quikrx_present", false);
        isLannovelXOldForNew = SharedPreferenceManager.getBoolean(LannovelApplication.context, "escrow_config",
                "is_quikrx_oldfornew_present", false);
        isLannovelXBuyNew = SharedPreferenceManager.getBoolean(LannovelApplication.context, "escrow_config",
                "is_quikrx_buy_new_present", false);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("from")) {
                String from = b.getString("from");
                if(!TextUtils.isEmpty(from)) {
                    if (from.equals("cat_page")) {
                    } else if (from.equals("home_page")) {
                    }
                }
            }
        }


        // The visibility checks run before the absence check, so the layouts are updated even on a
        // resume that ends in finish().
        checkToShowCertifiedPhones();
        checkToShowNewMobiles();
        handleLannovelXAbsence();
    }

    private void initActionBar() {
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    public void handleLannovelXAbsence() {
        // For example, present=false, oldfornew=false and buynew=true keep the screen open, and
        // only the buy-new entry can be shown.
        if((!isLannovelXPresent) && (!isLannovelXOldForNew) && (!isLannovelXBuyNew)) {
            finish();
        }
    }

    public void checkToShowCertifiedPhones() {
        // Certified and unboxed share one flag, so they are always shown or hidden together.
        // Hiding them also shows the watermark image, which nothing in this class hides again.
        if(isLannovelXPresent) {

            changeLayoutVisibility(lytCert, View.VISIBLE);
            changeLayoutVisibility(lytUnBoxed, View.VISIBLE);
        } else {
            changeLayoutVisibility(lytCert, View.GONE);
            changeLayoutVisibility(lytUnBoxed, View.GONE);
            findViewById(R.id.imgLannovelXWaterMark).setVisibility(View.VISIBLE);
        }
    }

    public void checkToShowNewMobiles() {
        //handle Second Banner(Exchange/BuyNew)
        if (isLannovelXOldForNew) {
            // when lannovel x enabled for user
            if (lytExchange != null) {
                changeLayoutVisibility(lytExchange, View.VISIBLE);
                changeLayoutVisibility(rlBuyNew, View.GONE);
            } else {
                checkToShowBuyNewLayout();
            }
        } else {
            changeLayoutVisibility(lytExchange, View.GONE);
            checkToShowBuyNewLayout();
        }
    }

    public void checkToShowBuyNewLayout() {
        // With rlBuyNew null, neither branch runs, so the watermark is not touched either.
        if (isLannovelXBuyNew && rlBuyNew != null) {
            rlBuyNew.setVisibility(View.VISIBLE);
        } else if (rlBuyNew != null) {
            rlBuyNew.setVisibility(View.GONE);
            findViewById(R.id.imgLannovelXWaterMark).setVisibility(View.VISIBLE);
        }
    }

    public void changeLayoutVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated; returning true still lets the menu be displayed, and the home
        // button is handled in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home (up) button finishes the activity rather than navigating to a parent; other
        // items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    public void onExchangeClicked(View view) {
        if (Utils.isNetworkAvailable(this)) {
            //send to old vs new flow.
            if (isLannovelXOldForNew) {
                constants.lannovelXExchangeLocalytics(mInstance, SELECTION_PAGE);
                startActivity(LannovelXHelper.buildBrowseIntent(this, "58", "quikrx_exchange"));
            }
        } else {
            LannovelXHelper.getInstance().showToast(getString(R.string.io_exception));
        }
    }
    public void onBuyNew(View view) {
        if (Utils.isNetworkAvailable(this)) {
            // Logs the same exchange analytics call as onExchangeClicked but, unlike it, does not
            // check its flag before starting the browse intent.
            constants.lannovelXExchangeLocalytics(mInstance, SELECTION_PAGE);
            startActivity(LannovelXHelper.buildBrowseIntent(this, "58", "quikrx_buy_new"));
        } else {
            LannovelXHelper.getInstance().showToast(getString(R.string.io_exception));
        }
    }

    public void onBuyClicked(View view) {
        if (Utils.isNetworkAvailable(this)) {
            constants.lannovelXCertifiedLocalytics(mInstance, SELECTION_PAGE);
            // Category 64 is shared with onRefurbishClick; the two differ only in the tag and in
            // the Phone_Type value put in the filter.
            Intent i = LannovelXHelper.buildBrowseIntent(this, "64", "quikrx_unboxed");
            JsonObject attributeJson = JsonHelper.createAttributes();
            JsonHelper.addAttribute(attributeJson, "Phone_Type",
                    "CheckboxVertical", new String[]{"Unboxed"});
            // Only the serialized JSON text goes into the extra, not the JsonObject itself.
            i.putExtra("new_filter_data", attributeJson.toString());
            startActivity(i);
        } else {
            LannovelXHelper.getInstance().showToast(getString(R.string.io_exception));
        }
    }

    public void onRefurbishClick(View view) {

        if (Utils.isNetworkAvailable(this)) {
            constants.lannovelXCertifiedLocalytics(mInstance, SELECTION_PAGE);
            Intent i = LannovelXHelper.buildBrowseIntent(this, "64", "quikrx_certified");
            JsonObject attributeJson = JsonHelper.createAttributes();
            JsonHelper.addAttribute(attributeJson, "Phone_Type",
                    "CheckboxVertical", new String[]{"Refurbished"});
            i.putExtra("new_filter_data", attributeJson.toString());
            startActivity(i);
        } else {
            LannovelXHelper.getInstance().showToast(getString(R.string.io_exception));
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
