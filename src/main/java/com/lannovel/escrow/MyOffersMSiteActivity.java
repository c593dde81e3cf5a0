/*
 * Opens the site's escrow offer pages inside a WebView for a logged-in user. onCreate and
 * onNewIntent pass the incoming intent to handleIntent, which picks baseUrl from the intent data
 * or the from extra. loadOfferUrl then appends the session id and UTM parameters and loads the
 * page, or asks the user to log in first. onActivityResult retries the load after login, and pages
 * call back into the app through the WebAppInterface bridge. Back handling is split between
 * onKeyDown and onBackPressed.
 */
package com.lannovel.escrow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.escrow.selltoquikr.NetworkCall;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.utils.CustomTabsHelper;
import com.lannovel.utils.UTMUtils;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.BuyPackWebViewClient;

public class MyOffersMSiteActivity extends BaseActivity
{
    public static final int DEFAULT_POSITION = 0;
    public ProgressBar  progressBar;
    public WebView webView;
    public String baseUrl;
    public String fromSource;
    public boolean launchedFromHome;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 2016 with a logged-in user reloads the page; any other request code, or a
        // login that did not complete, finishes the activity.
        if(requestCode == 2016 && AuthenticationManager.INSTANCE.isLoggedIn())
        {
            loadOfferUrl();
        }
        else finish();
    }

    @Override
    public final void onBackPressed()
    {
        // When opened from home, back restarts the home screen in a fresh task, tagged as coming
        // from my offers, and then finishes without stepping through the web history here.
        if(launchedFromHome)
        {
            Intent intent = HomeHelper.getHomeIntent(currentActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from","myoffers");
            startActivity(intent);
            super.onBackPressed();
        }
        else if(webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_site_offers);

        // fromSource is read before handleIntent, which uses it to choose the seller dashboard
        // page.
        fromSource = getIntent().getStringExtra("from");
        if(TextUtils.isEmpty(fromSource)) getSupportActionBar().setTitle(getString(R.string.my_offers));
        else getSupportActionBar().setTitle(fromSource);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        webView = (WebView) findViewById(R.id.web_view);

        // The web view is configured and given its JavaScript bridge, named Android for page
        // scripts, before handleIntent can load the first URL.
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
        webView.setWebViewClient(new BuyPackWebViewClient(this, 3));


        handleIntent(getIntent());
        if(getIntent() !=null && getIntent().getExtras()!=null)
        {
            // The launch_home_activity extra defaults to false, so intents without extras keep
            // normal back handling.
            launchedFromHome = getIntent().getExtras().getBoolean("launch_home_activity",false);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        NetworkCall.cancelAll();
        if (webView != null)
        {
            webView.destroy();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestart()
    {
        super.onRestart();
        // Unless the data names a form, the Seller Dashboard source leads to the dashboard URL,
        // which loadOfferUrl hands to CustomTabsHelper instead of this web view, so coming back to
        // the activity closes it.
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("Seller Dashboard"))
        {
            finish();
        }
    }

    /**
     * Checks run in order and the first match wins: buyers form, sellers form, then the dashboard,
     * then any link on the site's own domain, and finally the sellers form as default. In the
     * dashboard test && binds tighter than ||, so either a dashboard path in the data or the
     * Seller Dashboard source selects it. Every branch ends in exactly one loadOfferUrl call.
     */
    public final void handleIntent(Intent intent)
    {
        String dataString = intent.getDataString();
        if (!TextUtils.isEmpty(dataString) && dataString.contains("/getBuyersOfferForm"))
        {
            baseUrl = "https://secure.shop.example/Escrow/MyOffers/getBuyersOfferForm?source=android&channel=my_offers&session_id=";
        }
        else if (!TextUtils.isEmpty(dataString) && dataString.contains("/getSellersOfferForm"))
        {
            baseUrl = "https://secure.shop.example/Escrow/MyOffers/getSellersOfferForm?source=android&channel=my_offers&session_id=";
        }
        else if(!TextUtils.isEmpty(dataString) && dataString.contains("/IndividualDashboard") ||
                !TextUtils.isEmpty(fromSource) && fromSource.equals("Seller Dashboard"))
        {
            baseUrl = "https://secure.shop.example/Escrow/MyOffers/IndividualDashboard?source=android&session_id=";
        }
        else
        {
            boolean isLannovelLink = false;

            if (!TextUtils.isEmpty(dataString))
            {
                try
                {
                    // Only links on our own domain are loaded into the web view
                    Uri uri = Uri.parse(dataString);
                    String host = uri.getHost();
                    // A null host throws inside this expression and lands in the catch, leaving
                    // isLannovelLink false. The leading dot in the suffix keeps hosts that only share
                    // the trailing letters from matching.
                    isLannovelLink = uri.getScheme() != null
                            && (uri.getScheme().equals("http") || uri.getScheme().equals("https") || uri.getScheme().equals("lannovel"))
                            && (host.equals("shop.example") || host.endsWith(".shop.example"));
                }
                catch (Exception e)
                {
                    //no op
                }

                if (isLannovelLink)
                {
                    // The link is used over https and without its fragment, with the app parameters
                    // added to its query and the session id last.
                    Uri linkUri = Uri.parse(dataString).buildUpon().encodedFragment(null).build();
                    if ("http".equals(linkUri.getScheme())) linkUri = linkUri.buildUpon().scheme("https").build();
                    baseUrl = linkUri.toString() + (linkUri.getEncodedQuery() == null ? "?" : "&")
                            + "source=android&session_id=";
                    loadOfferUrl();
                    // Returning here keeps the final loadOfferUrl from running a second time.
                    return;
                }
            }
            // No data, data off the domain, or data that fails to parse falls back to the sellers
            // offer form.
            baseUrl = "https://secure.shop.example/Escrow/MyOffers/getSellersOfferForm?source=android&channel=my_offers&session_id=";
        }
        loadOfferUrl();
    }

    /**
     * Needs baseUrl set by handleIntent first. Without a session id or a login it opens the login
     * screen and loads nothing; onActivityResult calls it again after login.
     */
    public final void loadOfferUrl()
    {
        String session = UserUtils.getSessionId();
        if (TextUtils.isEmpty(session) || !AuthenticationManager.INSTANCE.isLoggedIn())
        {
            HashMap<String, Object> extraParams = new HashMap<>();
            AccountHelper.showLoginScreenDefault(this, null, "doorstep", extraParams);
        }
        else
        {
            String offersUrl = baseUrl + session;
            HashMap<String, String> utmParamsMap = UTMUtils.getUtmParams();
            // UTM pairs go after the session id as &key=value, in HashMap order and appended as
            // they are: session abc with one pair utm_source=x gives
            // ...session_id=abc&utm_source=x.
            for (String utmKey : utmParamsMap.keySet())
            {
                offersUrl = offersUrl + "&" + utmKey + "=" + utmParamsMap.get(utmKey);
            }

            // Dashboard URLs leave this web view and go to CustomTabsHelper; every other page
            // loads here.
            if (baseUrl.contains("/IndividualDashboard")) CustomTabsHelper.openCustomTabOrWebView(this, offersUrl, false);
            else webView.loadUrl(offersUrl);
        }
    }

    public class WebAppInterface
    {
        @JavascriptInterface
        public void openChat(String buyerUserId, String sellerUserId, String adId, String title)
        {
            EscrowHelper.openChatForAd(MyOffersMSiteActivity.this, buyerUserId, sellerUserId, adId, title);
        }

        @JavascriptInterface
        public void openEditAd(String adId, String categoryId, String subcategoryId)
        {
            Bundle bundle = new Bundle();
            // A non-numeric adId makes Long.parseLong throw NumberFormatException, so the form is
            // not opened.
            bundle.putLong("adId", Long.parseLong(adId));
            bundle.putString("subcatid", subcategoryId);
            bundle.putString("catId", categoryId);
            Context context = MyOffersMSiteActivity.this;
            Intent intent = new Intent(context, GenericFormActivity.class);
            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0);
            intent.putExtra("id", bundle.getLong("adId"));
            intent.putExtra("from", "myAds");
            intent.putExtra("categoryGid", bundle.getString("catId"));
            intent.putExtra("subCategoryGid", bundle.getString("subcatid"));
            // SINGLE_TOP reuses the form activity if it is already on top of the stack instead of
            // adding a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void openVAP(String categoryId, String adId)
        {
            Context context = MyOffersMSiteActivity.this;
            Intent intent = new Intent(context, VAPActivity.class);
            // The ad view screen takes lists of ids and categories; one-element lists with
            // position 0 open just this ad.
            ArrayList<String> adIdList = new ArrayList<>();
            ArrayList<String> categoryList = new ArrayList<>();
            adIdList.add(adId);
            categoryList.add(categoryId);
            intent.putExtra("ad_id_list", adIdList);
            intent.putExtra("position", DEFAULT_POSITION);
            intent.putExtra("from", "browse");
            intent.putExtra("adid", adId);
            intent.putExtra("KEY_CATEGORY_LIST", categoryList);
            context.startActivity(intent);
        }
    }
}
