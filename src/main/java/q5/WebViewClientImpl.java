package q5;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannovel.homes.ui.REVapFragment;

/**
 * The street-view map of a property page: pages load inside the small map, and the map section
 * shows once a real page has loaded (hiding the page blanks it and hides the section again).
 */
public class WebViewClientImpl extends WebViewClient {

    public final REVapFragment fragment;
    public final int kind;

    public WebViewClientImpl(REVapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.isMapLoaded && fragment.mapSectionLayout != null && !"about:blank".equals(url)) {
            fragment.mapSectionLayout.setVisibility(View.VISIBLE);
        }
    }
}
