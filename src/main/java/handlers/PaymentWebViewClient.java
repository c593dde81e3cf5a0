package handlers;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannovel.quikrx.LannovelXResponsivePaymentActivity;

/**
 * Web view client of the store's web payment pages, one case per kind.
 * kind 0: LannovelXResponsivePaymentActivity: its progress bar shows while a page loads.
 */
public class PaymentWebViewClient extends WebViewClient {
    private final Object host;
    private final int kind;

    public PaymentWebViewClient(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (kind == 0) {
            ((LannovelXResponsivePaymentActivity) host).progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind == 0) {
            ((LannovelXResponsivePaymentActivity) host).progressBar.setVisibility(View.GONE);
        }
    }
}
