package in.dortarix.ec.sdk.core.service;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import in.dortarix.ec.sdk.core.api.AbstractPayment;
import in.dortarix.ec.sdk.core.api.Environment;
import in.dortarix.ec.sdk.core.exceptions.DortarixInvalidFieldException;
import in.dortarix.ec.sdk.core.util.DortarixHttpResponse;
import in.dortarix.ec.sdk.core.util.NetUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.EventListener;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service to initialize transaction on Dortarix
 */
public class DortarixTxnService {

    /**
     * One NetUtils is shared by every task this service starts, so the timeout setters affect
     * later requests.
     */
    private NetUtils netUtils = new NetUtils(Environment.netUtilsConnectTimeout, Environment.netUtilsReadTimeout);
    private SharedPreferences prefs;

    public DortarixTxnService() {}

    public DortarixTxnService(@NonNull SharedPreferences prefs) {
        // Chaining is optional here, since field initializers run either way.
        this();
        this.prefs = prefs;
    }

    /**
     * The result of a payment initialization using Dortarix
     * @see DortarixTxnService#initTxn(AbstractPayment, NetUtils)
     */
    public static class ExpressCheckoutResponse {

        public final Boolean isSuccess;

        public final DortarixHttpResponse response;
        public final Map<String, String> postParameters;
        public final String paymentUrl;

        /**
         * Initializes an instance of {@link ExpressCheckoutResponse}
         *
         * @param response The json response from the auth API
         * @see DortarixTxnService#initTxn(AbstractPayment, NetUtils)
         */
        public ExpressCheckoutResponse(DortarixHttpResponse response) throws IOException, JSONException {
            this.response = response;

            // A 200 body must contain payment.authentication with method and url, otherwise
            // JSONException is thrown.
            if (response.getResponseCode() == 200) {
                JSONObject dataKey = new JSONObject(response.getResponsePayload());
                JSONObject authentication = dataKey.getJSONObject("payment").getJSONObject("authentication");

                String method = authentication.getString("method");
                paymentUrl = authentication.getString("url");

                // The comparison is case-sensitive, so only "POST" produces a map. Any other
                // method leaves postParameters null.
                if (method.equals("POST")) {
                    postParameters = new ArrayMap<String, String>();
                } else {
                    postParameters = null;
                }

                isSuccess = Boolean.TRUE;

            } else if (response.getResponseCode() == 302) {
                // A 302 must carry a Location header; the first value is used as the payment url.
                List<String> locations = response.getHeaders().get("Location");
                paymentUrl = locations.get(0);
                postParameters = null;
                isSuccess = Boolean.TRUE;
            } else {
                // Any other status counts as failure, and the raw response stays available in the
                // response field.
                paymentUrl = null;
                postParameters = null;
                isSuccess = Boolean.FALSE;
            }
        }
    }

    /**
     * An asycnhronous task to initialize transaction on Dortarix
     */
    public static class StartPaymentTask extends AsyncTask<Void, Void, ExpressCheckoutResponse> {
        private AbstractPayment payment;
        private TxnInitListener callbacks;
        private NetUtils netUtils;

        /**
         * Initializes a new instance of {@link StartPaymentTask}
         *
         * @param payment   The payment which is to be started
         * @param callbacks The callbacks to be triggered for actions occurring during the payment initialization
         * @param netUtils  The network utility to handle network calls during payment initialization
         */
        public StartPaymentTask(@NonNull AbstractPayment payment, @NonNull TxnInitListener callbacks, @NonNull NetUtils netUtils) {
            this.payment = payment;
            this.callbacks = callbacks;
            this.netUtils = netUtils;
        }

        private Exception error;

        @Override
        protected void onPreExecute() {
            callbacks.beforeInit();
        }

        @Override
        public ExpressCheckoutResponse doInBackground(Void... params) {
            // Stays null if initTxn throws, so initError can get both a null response and the
            // exception.
            ExpressCheckoutResponse response = null;
            try {
                // The callbacks run on the UI thread in onPreExecute and onPostExecute.
                response = initTxn(payment, netUtils);
            } catch (Exception e) {
                error = e;
            }
            return response;
        }

        @Override
        protected void onPostExecute(ExpressCheckoutResponse response) {
            if (error != null) {
                callbacks.initError(error, response);
            } else if (response.isSuccess) {
                callbacks.onTxnInitResponse(response);
            } else {
                // A null exception here means the call completed but returned a failure
                // status.
                callbacks.initError(null, response);
            }
        }

    }

    /**
     * A listener to handle updates from the payment initialization flow.
     * <ul>
     * <li>{@link TxnInitListener#beforeInit} is called before the request is made</li>
     * <li>{@link TxnInitListener#onTxnInitResponse} is called if the API call was successfull</li>
     * <li>{@link TxnInitListener#initError} is called if an error happens after making the call or during the call</li>
     * </ul>
     */
    public interface TxnInitListener extends EventListener {
        /**
         * Triggered before a request is made to the Dortarix API
         * This would typically override any UI level modification during which the following
         * {@link DortarixTxnService.TxnInitListener#initError} callback is triggered
         */
        void beforeInit();

        /**
         * Triggered in case of an error while making the API call
         *
         * @param e        The exception occurred, null if there was no exception but an unsuccessful response instead
         * @param response The response that was returned
         */
        void initError(Exception e, ExpressCheckoutResponse response);

        /**
         * Triggered on making a successfull API call
         *
         * @param response The response from the API call
         */
        void onTxnInitResponse(ExpressCheckoutResponse response);
    }

    /**
     * Initialize the payment using Dortarix
     *
     * @param payment The payment which is to initialized
     * @param netUtils The network module used to make the API request
     * @return An ExpressCheckoutResponse object containing the parsed response.
     * @throws DortarixInvalidFieldException.DortarixMissingFieldException If the payment object contains fields that are missing values
     * @throws IOException An I/O Exception occurred while making the API call
     * @throws URISyntaxException If the orderId / url isn't in a valid format
     * @throws JSONException If response from the API isn't able to get translated to {@link JSONObject}
     * @see ExpressCheckoutResponse
     */
    @WorkerThread
    @CheckResult
    @VisibleForTesting
    public static ExpressCheckoutResponse initTxn(@NonNull AbstractPayment payment, @NonNull NetUtils netUtils)
            throws DortarixInvalidFieldException.DortarixMissingFieldException, IOException, URISyntaxException, JSONException {

        // Validation runs before the network call, so missing fields throw
        // DortarixMissingFieldException without sending a request.
        payment.validate();

        URL url = Environment.getUrl("/txns");
        // The payment properties are sent as a form POST to /txns.
        DortarixHttpResponse response = netUtils.postForm(url, payment.getProperties());

        return new ExpressCheckoutResponse(response);
    }

    /**
     * Initialize payment using Dortarix
     *
     * @param payment The payment which needs to be initialized
     * @param txnListener A listener to handle updates from the API call
     * @see TxnInitListener
     * @see AbstractPayment
     */
    public void initializeTransaction(@NonNull AbstractPayment payment, @NonNull TxnInitListener txnListener) {
        new StartPaymentTask(payment, txnListener, netUtils).execute();
    }

    /**
     * Set a connection timeout for making the API calls to Dortarix
     *
     * @param connectTimeoutMillis The timeout as expected
     */
    public void setConnectTimeout(int connectTimeoutMillis) {
        netUtils.setConnectionTimeout(connectTimeoutMillis);
    }

    /**
     * Set a read timeout for making the API calls to Dortarix
     *
     * @param readTimeoutMillis The timeout as expected
     */
    public void setReadTimeout(int readTimeoutMillis) {
        netUtils.setReadTimeout(readTimeoutMillis);
    }


    private static final String EC_CONFIG = "ec-config-sync";
    private static final String EC_CARDS = "ec-stored-cards-sync";

    /**
     * Appends "-sync" again, so this key is "ec-config-sync-sync".
     */
    private static final String EC_CONFIG_LAST_SYNC = EC_CONFIG + "-sync";
    /**
     * This key is "ec-stored-cards-sync-sync".
     */
    private static final String EC_CARDS_LAST_SYNC = EC_CARDS + "-sync";

    private boolean updateConfigs;
}
