package C6;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannovel.quikrx.WebPage;

/** Web view client of the store's card payment page: the loading state follows the page loads. */
public class RetryCallback extends WebViewClient {
    private final WebPage activity;

    public RetryCallback(WebPage activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showProgress("Loading...");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.notifyLanguageChanged();
    }
}
