/*
 * Shows a web page for the listing's location inside a WebView 100 dp tall. bindData asks for the
 * page URL by coordinates when both latitude and longitude are present, and otherwise by locality
 * and city id. Either request reports back through onWonoboUrlResult, which stores the URL and
 * title and loads them. setUserVisibleHint tears the page down when the section is hidden and
 * reloads the stored URL when it is shown again; loaded tracks whether a page is currently in the
 * WebView.
 */
package com.lannovel.homes.vapv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.requests.REGetWonoboUrlLatLongRequest;
import com.lannovel.homes.requests.REGetWonoboUrlLocalityRequest;
import com.lannovel.payment.WebViewUtils;
import com.lannovel.ui.vapv2.VapSection;

import webclients.WebViewClientImpl;

import listeners.WebViewTouchListener;

public class REVapSectionWebViewWonobo extends VapSection
        implements REGetWonoboUrlLatLongRequest.CallBack,
        REGetWonoboUrlLocalityRequest.CallBack {

    public VapMain vapMain;
    public RelativeLayout webContainer;
    public RelativeLayout placeholder;

    public WebView webView;

    public boolean loaded, visible;
    public String url, title, locality;

    /**
     * Created on first use and reused across binds for coordinate lookups.
     */
    public REGetWonoboUrlLatLongRequest latLongRequest;

    @Override
    public final void bindData() {
        if (!(adHolder instanceof VapMain)) return;
        vapMain = (VapMain) adHolder;
        // Geo must hold at least two entries, read as latitude at index 0 and longitude at index
        // 1; anything shorter skips both lookups.
        if (vapMain.getData() == null
                || vapMain.getData().getHorizontal() == null
                || vapMain.getData().getHorizontal().getLocation() == null
                || vapMain.getData().getHorizontal().getLocation().getGeo() == null
                || vapMain.getData().getHorizontal().getLocation().getGeo().length < 2) {
            return;
        }
        boolean urlRequested = false;
        String lat = vapMain.getData().getHorizontal().getLocation().getGeo()[0];
        String lng = vapMain.getData().getHorizontal().getLocation().getGeo()[1];
        if (!(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng))) {
            if (latLongRequest == null) {
                latLongRequest = new REGetWonoboUrlLatLongRequest(this);
            }
            latLongRequest.fetchWonoboUrlByLatLong(lat, lng);
            urlRequested = true;
        }
        // getAddress is not checked here, so an address object must be present.
        locality = vapMain.getData().getHorizontal().getLocation().getAddress().getLocality();
        // This fallback runs whenever this bind made no lat/long request.
        if (!urlRequested) {
            String cityId = vapMain.getData().getHorizontal().getLocation().getAddress().getCityId();
            // The ad's city id is used when set, and Long.valueOf throws NumberFormatException for
            // a non-numeric string; when it is null, the session city id is used.
            long id = cityId != null ? Long.valueOf(cityId) : LannovelApplication.session._lCityId;
            new REGetWonoboUrlLocalityRequest(this).fetchWonoboUrlByLocality(id, locality);
        }
    }

    public final void loadWebView(String url, String title) {
        // Destroying the old WebView before creating a new one keeps one page per section.
        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
        }
        webView = new WebView(LannovelApplication.context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(LannovelApplication.context, 100.0f));
        webView.setWebViewClient(new WebViewClientImpl(this, 1));
        webView.setLayoutParams(params);
        webContainer.removeAllViews();
        webContainer.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewUtils.Companion.configureWebView(webView, requireActivity());
        webView.loadUrl(url);
        // loaded is set as soon as loading starts, not when the page finishes, so a second visible
        // hint does not start another load.
        loaded = true;
        webView.setOnTouchListener(new WebViewTouchListener(this, title));
    }

    @Override
    public final void onWonoboUrlResult(String url, String title, boolean success) {
        // A failed lookup leaves url, title and any current page unchanged.
        if (success) {
            this.url = url;
            this.title = title;
            visible = true;
            loadWebView(url, title);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.re_vap_section_webview_wonobo, container, false);
        webContainer = view.findViewById(R.id.layout_webview);
        placeholder = view.findViewById(R.id.webViewPlaceHolder);

        return view;
    }

    @Override
    public final void setUserVisibleHint(boolean isWebViewVisible) {
        super.setUserVisibleHint(isWebViewVisible);
        visible = isWebViewVisible;
        if (visible) {
            if (!loaded && webContainer != null) {
                loadWebView(url, title);
            }
        } else {
            // Hiding frees the page and turns JavaScript off; resetting loaded makes the next
            // visible hint call loadWebView with the stored url and title, which creates a fresh
            // WebView with JavaScript on.
            if (loaded && webView != null) {
                webView.clearCache(true);
                webView.clearView();
                webView.loadUrl("about:blank");
                webView.getSettings().setJavaScriptEnabled(false);
                loaded = false;
                placeholder.setVisibility(View.GONE);
            }
        }
    }
}
