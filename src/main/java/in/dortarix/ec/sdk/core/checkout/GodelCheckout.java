/*
 * Opens a payment page in the SDK's safe browser and checks each page start against end-URL
 * patterns registered beforehand. On the first match it reports the URL to the caller's callback
 * and exits the browser. The patterns come from a static field on DortarixSafeBrowser, which is
 * cleared as soon as it is captured, so each startPayment call needs it set again first. The
 * generateBasicBrowserParams overloads build the BrowserParams that startPayment takes.
 */
package in.dortarix.ec.sdk.core.checkout;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.dortarix.ec.sdk.core.api.AbstractPayment;
import in.dortarix.ec.sdk.core.api.Environment;
import in.dortarix.ec.sdk.core.exceptions.DortarixInvalidFieldException;
import in.dortarix.ec.sdk.core.service.DortarixTxnService;
import in.dortarix.ec.sdk.core.util.NetUtils;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.juspaysafe.BrowserCallback;
import in.dortarix.juspaysafe.BrowserParams;
import in.dortarix.juspaysafe.DortarixSafeBrowser;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GodelCheckout {

    public static void startPayment(@NonNull final Activity activity, @NonNull BrowserParams params, @NonNull final BrowserCallback callbacks) {

        // Also throws on a second call when the patterns were not set again, because the field is
        // nulled below.
        if (DortarixSafeBrowser.endUrlRegexes == null) {
            throw new DortarixInvalidFieldException("No endUrls found");
        }
        final String[] endUrlRegexes = DortarixSafeBrowser.endUrlRegexes;
        // The local copy keeps the patterns for this session's callback after the shared field is
        // cleared.
        DortarixSafeBrowser.endUrlRegexes = null;

        BrowserCallback dortarixCallback = new BrowserCallback() {
            @Override
            public void onPageStarted(String url) {
                super.onPageStarted(url);
                // Iterate through endUrlRegexes, and check if any of them match the given URL.
                for (String endUrlRegex : endUrlRegexes) {
                    // Create a Pattern object from endUrlRegex, and match the pattern against a URL.
                    Pattern p = Pattern.compile(endUrlRegex);
                    // find matches anywhere in the URL, so an unanchored pattern hits any URL that
                    // contains it.
                    Matcher m = p.matcher(url);
                    if (m.find()) {
                        // Match found, endUrl reached.
                        endUrlReached(url);
                        // Returning at the first match means endUrlReached runs at most once per
                        // page start.
                        return;
                    }
                }
            }

            @Override
            public void endUrlReached(String url) {
                callbacks.endUrlReached(url);
                // The caller is notified before the browser exits.
                DortarixSafeBrowser.exit();
            }

            @Override
            public void ontransactionAborted() {
                // The abort is only forwarded, and the browser is not exited here.
                callbacks.ontransactionAborted();
            }
        };

        // The connection is opened and the browser is initialised before starting, and start
        // receives the wrapping callback rather than the caller's.
        DortarixBrowserFragment.openDortarixConnection(activity);
        DortarixSafeBrowser.init();
        DortarixSafeBrowser.start(activity, params, dortarixCallback);

    }

    public static BrowserParams generateBasicBrowserParams(@NonNull AbstractPayment paymentObject, @NonNull String paymentUrl, @Nullable Map<String, String> postParameters) throws IOException {
        BrowserParams params = new BrowserParams();
        params.setUrl(paymentUrl);
        params.setOrderId(paymentObject.getOrderId());
        // The client id is the merchant id with a suffix, for example "shop" becomes
        // "shop_android".
        params.setClientId(Environment.MERCHANT_ID + "_android");
        params.setMerchantId(Environment.MERCHANT_ID);
        // With a null map, no post data is set.
        if (postParameters != null) {
            params.setPostData(NetUtils.generateQueryString(postParameters));
        }
        return params;
    }

    public static BrowserParams generateBasicBrowserParams(@NonNull AbstractPayment paymentObject, @NonNull DortarixTxnService.ExpressCheckoutResponse expressCheckoutResponse) throws IOException {
        // Delegates using the response's payment URL and its post parameters, which may be null.
        return generateBasicBrowserParams(paymentObject, expressCheckoutResponse.paymentUrl, expressCheckoutResponse.postParameters);
    }

}
