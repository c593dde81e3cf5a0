package in.dortarix.ec.sdk.core.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import in.dortarix.ec.sdk.core.api.Environment;
import in.dortarix.ec.sdk.core.util.DortarixHttpResponse;
import in.dortarix.ec.sdk.core.util.NetUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventListener;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service to manage payment config based operations
 */
public class DortarixConfigService {

    private Context context;

    /**
     * Initializes a new instance of {@link DortarixConfigService}
     * @param context A context to read merchant's assets
     */
    @VisibleForTesting
    public DortarixConfigService(@NonNull Context context) {
        this.context = context;
    }

    /**
     * With this constructor context stays null, so the local-config path in fetchConfigs has no
     * context to read assets from.
     */
    public DortarixConfigService() {}

    /**
     * Fetch merchant configured payment methods from Dortarix
     * This method is to be called from a non-UI thread
     * @param orderId The order id for which the payment must be initialized
     * @return An object containing the response from the API call
     * @throws URISyntaxException If the orderId isn't in a valid format
     * @throws JSONException If response from the API isn't able to get translated to {@link JSONObject}
     * @throws IOException If there's a connection issue while making the call
     */
    @WorkerThread
    @VisibleForTesting
    public static DortarixHttpResponse fetchConfigsFromAPI(@NonNull String orderId, @NonNull NetUtils netUtils)
            throws URISyntaxException, JSONException, IOException {
        // Sent as a POST to /merchants/{merchantId}/orders/{orderId}/paymentmethods.
        String urlPath = String.format("/merchants/%s/orders/%s/paymentmethods", Environment.MERCHANT_ID, orderId);
        URL url = Environment.getUrl(urlPath);
        return netUtils.postUrl(url);
    }

    /**
     * Fetch a static config from the merchant's AssetManager
     * @return A DortarixHttpResponse simulating the original API DortarixHttpResponse
     */
    @VisibleForTesting
    public static DortarixHttpResponse fetchConfigsFromFile(@NonNull Context context) throws IOException, JSONException {
        // Lines are joined without separators, which a JSON document tolerates.
        StringBuilder buffer = new StringBuilder();
        InputStream is = context.getAssets().open("config.json");
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

        String str;
        while ((str = reader.readLine()) != null) {
            buffer.append(str);
        }
        reader.close();

        // Status 304 with null headers stands for the API response, so callers must not read
        // headers from it.
        return new DortarixHttpResponse(304, buffer.toString(), null);
    }

    /**
     * The asynchronous task to make an API call and pass on the config response
     */
    public static class GetMerchantPaymentMethodsTask extends AsyncTask<Void, Void, DortarixHttpResponse> {

        private final NetUtils netUtils;

        private final String orderId;

        private final ConfigResponseHandler configRef;

        private Exception error;

        public GetMerchantPaymentMethodsTask(@NonNull String orderId, @NonNull NetUtils netUtils, @NonNull ConfigResponseHandler configRef) {
            this.netUtils = netUtils;
            this.orderId = orderId;
            this.configRef = configRef;
        }

        @Override
        public DortarixHttpResponse doInBackground(Void... params) {
            // Any failure is printed and kept, and onPostExecute passes it to onError instead of
            // onResponseReceived.
            try {
                return fetchConfigsFromAPI(orderId, netUtils);
            } catch (Exception e) {
                e.printStackTrace();
                error = e;
                return null;
            }
        }

        @Override
        public void onPostExecute(DortarixHttpResponse response){
            super.onPostExecute(response);
            // onPostExecute runs on the UI thread, so the handler's UI work is done there.
            if (error != null) {
                configRef.onError(error);
            } else {
                configRef.onResponseReceived(response);
            }
        }
    }

    /**
     * Fetch merchant configured payment methods from Dortarix
     * @param configRef A listener to handle the response from the API call
     * @param orderId The order id for which the payment must be initialized
     */
    public void fetchConfigs(@NonNull final ConfigResponseHandler configRef, @NonNull String orderId){
        // The task is created outside the try, so errors while building it do not reach onError.
        final AsyncTask<Void, Void, DortarixHttpResponse> task = new GetMerchantPaymentMethodsTask(
                orderId,
                new NetUtils(Environment.netUtilsConnectTimeout, Environment.netUtilsReadTimeout),
                configRef);

        try {
            // Called first on both paths, so the handler can show loading state before any
            // response.
            configRef.onBeforeRequest();
            if (Environment.readLocalConfig){
                //Simulate an API request delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            // Only IOException and JSONException are caught here. In those cases
                            // the handler gets onError.
                            configRef.onResponseReceived(fetchConfigsFromFile(context));
                        } catch (IOException e) {
                            e.printStackTrace();
                            configRef.onError(e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            configRef.onError(e);
                        }
                    }
                }, 3000);
            } else {
                task.execute();
            }
        } catch (Exception e) {
            configRef.onError(e);
        }
    }

    /**
     * Responsible for handling notifications for various stages of an API call to fetch config
     */
    public static interface ConfigResponseHandler extends EventListener {
        /**
         * Called before a request to read config is made
         * UI handling is expected to be done in the implementation of this method
         */
        void onBeforeRequest();

        /**
         * The response of the API
         * @see DortarixHttpResponse
         */
        void onResponseReceived(DortarixHttpResponse response);

        /**
         * Called when an error occurs while making the API call
         */
        void onError(Exception e);
    }

    /**
     * A wrapper around the JSON payload of the API on config fetch.
     * Allows access to a filtered set of payment options
     */
    public static class PaymentConfig {
        private JSONArray savedCardOptions;
        private JSONArray netBankingOptions;
        private JSONArray walletOptions;
        private JSONArray cardOptions;

        /**
         * Sorts by ascending "rank". A missing rank counts as Integer.MAX_VALUE, so unranked items
         * go last. Ranks 2, none, 1 sort as 1, 2, none.
         */
        private static final Comparator<JSONObject> rankSorter = new Comparator<JSONObject>(){
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.optInt("rank", Integer.MAX_VALUE) > b.optInt("rank", Integer.MAX_VALUE) ? +1 : a.optInt("rank", Integer.MAX_VALUE) < b.optInt("rank", Integer.MAX_VALUE) ? -1 : 0;
            }
        };

        /**
         * Initializes a new instance of {@link PaymentConfig}
         */
        public PaymentConfig(DortarixHttpResponse configObject, Set<String> allowedInstrumentTypes) throws JSONException {
            // "stored_cards" and "payment_methods" are both required. getJSONArray throws
            // JSONException if either is missing, even when the type is not allowed.
            JSONObject jsonObject = new JSONObject(configObject.getResponsePayload());
            savedCardOptions = jsonObject.getJSONArray("stored_cards");
            cardOptions = new JSONArray();
            walletOptions = new JSONArray();

            JSONArray paymentMethods = jsonObject.getJSONArray("payment_methods");
            List<JSONObject> bankOptions = new ArrayList<>();
            for (int i = 0; i<paymentMethods.length(); i++) {
                JSONObject payment = paymentMethods.getJSONObject(i);
                // Matching ignores case. Types other than WALLET, NB and CARD are dropped.
                switch (payment.getString("payment_method_type").toUpperCase()) {
                    case "WALLET": walletOptions.put(payment); break;
                    case "NB": bankOptions.add(payment); break;
                    case "CARD": cardOptions.put(payment); break;
                }
            }
            // Collections.sort is stable, so banks with equal rank keep their order from the
            // payload.
            Collections.sort(bankOptions, rankSorter);
            netBankingOptions = new JSONArray(bankOptions);

            // Disallowed types are set to null, not left empty, so getters can return null. Card
            // options are never filtered by the allowed set.
            if (!allowedInstrumentTypes.contains("SAVED_CARD"))  savedCardOptions = null;
            if (!allowedInstrumentTypes.contains("NB"))  netBankingOptions = null;
            if (!allowedInstrumentTypes.contains("WALLET")) walletOptions = null;
        }

        /**
         * Leaves every option array null.
         */
        public PaymentConfig() {}

        /**
         * A {@link JSONArray} containing the card options
         */
        public JSONArray getCardOptions() {
            return cardOptions;
        }

        /**
         * A {@link JSONArray} containing the net-banking options
         */
        public JSONArray getNetBankingOptions() {
            return netBankingOptions;
        }

        /**
         * A {@link JSONArray} containing the saved cards options
         */
        public JSONArray getSavedCardOptions() {
            return savedCardOptions;
        }

        /**
         * A {@link JSONArray} containing the wallet options
         */
        public JSONArray getWalletOptions() {
            return walletOptions;
        }

    }
}
