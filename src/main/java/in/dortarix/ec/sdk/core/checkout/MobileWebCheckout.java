package in.dortarix.ec.sdk.core.checkout;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import in.dortarix.ec.sdk.core.api.Environment;
import in.dortarix.juspaysafe.BrowserCallback;
import in.dortarix.juspaysafe.BrowserParams;
import in.dortarix.juspaysafe.DortarixSafeBrowser;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * A helper class to abstract starting checkout flow on the mobile browser
 */
@Keep
public class MobileWebCheckout {

    private final static String TAG = MobileWebCheckout.class.getName();
    private final static String endpoint = "/merchant/ipay";
    private String orderId;
    private final String instrumentOpts;
    private final String[] endUrls;
    private String uri;

    /**
     * Initializes a new instance of {@link MobileWebCheckout}
     * @param orderId The order id for which the payment is needed
     * @param instruments The instruments for which payment is to be initialized
     * @param urls End urls to be specified to catch button clicks on the browser
     */
    public MobileWebCheckout(@NonNull String orderId, @Size String[] urls, @Size String ...instruments) {
        // The order id also becomes the transaction id and the order_id query value when
        // startPayment runs.
        this.orderId = orderId;
        // Built once here, so later calls to startPayment all use the same payment_options.
        this.instrumentOpts = getInstrumentOpts(instruments);
        // End urls are passed to DortarixSafeBrowser when the object is built, and again on every
        // startPayment, since GodelCheckout clears them after each start.
        this.endUrls = urls;
        DortarixSafeBrowser.setEndUrls(urls);
    }

    /**
     * Builds the checkout uri from the current Environment base url and merchant id. On any
     * exception uri becomes null and an IllegalStateException is thrown, so no browser starts.
     */
    private void generateUrl(){
        try {
            // Order id and merchant id are URL-encoded; instrumentOpts goes in as built by
            // getInstrumentOpts.
            String queryParams = String.format("?order_id=%s&merchant_id=%s&payment_options=%s&mobile=true",
                    URLEncoder.encode(orderId, "UTF-8"),
                    URLEncoder.encode(Environment.MERCHANT_ID, "UTF-8"),
                    instrumentOpts);
            uri = Environment.getUrlString() + endpoint + queryParams;
        } catch (Exception e) {
            e.printStackTrace();
            e.getCause();
            uri = null;
            throw new IllegalStateException("Unable to build checkout url", e);
        }
    }

    /**
     * Joins instruments with "|" and lowercases the result, e.g. {"CARD", "NB"} gives "card|nb".
     * The array needs at least one entry, because instruments[0] is read directly.
     */
    private static String getInstrumentOpts(String[] instruments) {
        StringBuilder builder = new StringBuilder();
        builder.append(instruments[0]);
        for (int i = 1; i < instruments.length; i ++){
            builder.append("|").append(instruments[i]);
        }
        return builder.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * Starts the payment process on the mobile browser
     * @param context The activity context from which the payment is to start
     * @param params The parameters associated with starting a payment flow on the mobile browser
     * @param callback The listener for updates after the process
     */
    public void startPayment(@NonNull Activity context, @Nullable BrowserParams params, @NonNull BrowserCallback callback){
        // The uri is regenerated on every call, so it follows the current Environment values.
        generateUrl();
        // A caller-supplied params object is changed in place by the setters below.
        if (params == null) {
            params = new BrowserParams();
        }
        params.setOrderId(orderId);
        params.setMerchantId(Environment.MERCHANT_ID);
        params.setTransactionId(orderId);
        params.setUrl(uri);
        DortarixSafeBrowser.setEndUrls(endUrls);
        GodelCheckout.startPayment(context, params, callback);
    }

}
