package webclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannovel.cars.vapV2.pb.PbWebViewActivity;

/**
 * The web client of the insurance page of a car ad: pages load in the view itself, and the page
 * counts as loaded once it has finished.
 */
public class CardFormWatcher extends WebViewClient {

    public final PbWebViewActivity activity;

    public CardFormWatcher(PbWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pageLoaded = true;
    }
}
