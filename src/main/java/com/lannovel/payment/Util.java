package com.lannovel.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Helpers of the payment screens: the connection check, the payment type, and how a payment's
 * outcome is handed back (a result for the screen that started the payment, and the result page
 * of PaymentMain).
 */
public class Util {

    /** The payment type of the web payment in progress, set by the page that shows it. */
    public static Constants.PaymentType paymentType;

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** The type named by a PaymentType extra, or null when the name is empty or unknown. */
    public static Constants.PaymentType getPaymentType(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            return Constants.PaymentType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static void setPaymentType(String name) {
        paymentType = getPaymentType(name);
    }

    /** The screen that started the payment gets the extras back with "payment_result" true. */
    public static void notifyPaymentSuccess(Activity activity, Bundle bundle) {
        Intent data = new Intent();
        if (bundle != null) {
            data.putExtras(bundle);
        }
        data.putExtra("payment_result", true);
        data.putExtra("status", "success");
        activity.setResult(Activity.RESULT_OK, data);
    }

    /** The screen that started the payment gets the extras back with "payment_result" false. */
    public static void notifyPaymentFailure(Activity activity, Bundle bundle) {
        Intent data = new Intent();
        if (bundle != null) {
            data.putExtras(bundle);
        }
        data.putExtra("payment_result", false);
        data.putExtra("status", "Unsuccessful");
        activity.setResult(Activity.RESULT_CANCELED, data);
    }

    /** Reports the failure and opens the failure page. */
    public static void launchPaymentFailure(Activity activity, Bundle bundle) {
        notifyPaymentFailure(activity, bundle);
        paymentUnsuccessful(activity, bundle);
    }

    /** Opens PaymentMain's result page for a failed payment. */
    public static void paymentUnsuccessful(Activity activity, Bundle bundle) {
        openResultPage(activity, bundle, "Unsuccessful");
    }

    /** Opens PaymentMain's result page for a completed payment. */
    public static void paymentSuccessful(Activity activity, Bundle bundle) {
        openResultPage(activity, bundle, "Successful");
    }

    private static void openResultPage(Activity activity, Bundle bundle, String status) {
        Bundle extras = bundle != null ? new Bundle(bundle) : new Bundle();
        extras.putString("status", status);
        Intent intent = new Intent(activity, PaymentMain.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    /**
     * A spinner adapter whose last entry is a hint: it is not counted, so selecting position
     * getCount() shows the hint without offering it in the list.
     */
    public static class CustomAdapter extends ArrayAdapter<String> {

        public CustomAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
        }

        @Override
        public int getCount() {
            int count = super.getCount();
            return count > 0 ? count - 1 : count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
