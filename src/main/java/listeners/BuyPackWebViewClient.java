package listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannovel.escrow.MyOffersMSiteActivity;
import com.lannovel.payment.CitrusWebPage;

/**
 * Web view client of the app's web pages, one case per kind: each shows its page's loading state
 * while a page loads.
 * kind 1: CitrusWebPage, the card payment page: the progress dialog.
 * kind 3: MyOffersMSiteActivity: the progress bar.
 */
public class BuyPackWebViewClient extends WebViewClient {
    private final Object host;
    private final int kind;

    public BuyPackWebViewClient(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        switch (kind) {
            case 1:
                ((CitrusWebPage) host).showProgress("Loading...");
                break;
            case 3:
                ((MyOffersMSiteActivity) host).progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        switch (kind) {
            case 1:
                ((CitrusWebPage) host).notifyLanguageChanged();
                break;
            case 3:
                ((MyOffersMSiteActivity) host).progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
