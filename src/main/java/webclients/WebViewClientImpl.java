package webclients;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannovel.homes.vapv2.REVapSectionWebViewWonobo;

/**
 * The street-view section of a property page: pages load inside the section, and its placeholder
 * shows once a real page has loaded (hiding the section blanks it and hides the placeholder again).
 */
public class WebViewClientImpl extends WebViewClient {

    public final REVapSectionWebViewWonobo section;
    public final int kind;

    public WebViewClientImpl(REVapSectionWebViewWonobo section, int kind) {
        this.section = section;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (section.loaded && section.placeholder != null && !"about:blank".equals(url)) {
            section.placeholder.setVisibility(View.VISIBLE);
        }
    }
}
