/*
 * Shows the qhmr account screen, with a user header and an invoice card that has a pay button.
 * When the host activity is ready, the fragment sets up the toolbar, shows a progress dialog and
 * posts a login request whose result goes to LoginCallback. fetchAccommodation and fetchInvoices
 * read the stored cookie, XSRF token and user id from the "qhmr_preferences" store. They issue GET
 * requests whose results go to AccommodationCallback and InvoiceCallback, each of which is handed
 * this fragment. The public view fields are bound in onCreateView, so they stay null until the
 * view exists. A successful payment result for request code 1223 hides the invoice card.
 */
package com.lannovel.grabhouse;

import listeners.AttributeReviewClickListener;

import callbacks.AccommodationCallback;
import callbacks.InvoiceCallback;
import callbacks.LoginCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import helpers.BundleBuilder;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.grabhouse.models.CocoonIdResponse;
import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.userv2.account.AccountUtils;

import java.util.HashMap;

public class QhmrAccountFragment extends Fragment {
    public CircularNetworkImageView image;
    public ImageView imageView;
    public ImageView arrow_image;
    public TextView pay_now;
    public TextView invoice_status;
    public TextViewRobotoMedium d_name;
    public TextView billId;
    public TextView dueDate;
    public TextView amount;
    public TextViewRobotoMedium textView;
    /**
     * The invoice card; onActivityResult hides it after a successful payment.
     */
    public LinearLayout layout;
    public String selctedId;

    /**
     * The fragment manager recreates fragments through a public no-argument constructor, so this
     * one must stay.
     */
    public QhmrAccountFragment() {
    }

    /**
     * Loads the accommodation of the stored qhmr user.
     */
    public static void fetchAccommodation(QhmrAccountFragment fragment) {
        // Missing values fall back to an empty string for both tokens and to 0 for the user id.
        // The request is still sent with those values, for example ".../search?userId=0".
        String authToken = SharedPreferenceManager.getString(LannovelApplication.context, "qhmr_preferences", "qhmrAuthToken", "");
        String xsrfToken = SharedPreferenceManager.getString(LannovelApplication.context, "qhmr_preferences", "qhmrToken", "");
        long userId = SharedPreferenceManager.getLong(0L, LannovelApplication.context, "qhmr_preferences", "qhmrUserId");
        HashMap headers = BundleBuilder.mapOf("client-id", "YOUR_CLIENT_ID");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        // The user id goes straight into the query; a stored id of 42 gives
        // ".../accommodation/search?userId=42".
        String url = "https://api.classifieds.example/qhmr/tenant/accommodation/search?userId=" + userId;
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.url = url;
        requestBuilder.method = Method.GET;
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.addHeaders(headers);
        // The stored auth token is sent as the whole Cookie header value, unchanged.
        builder.requestBuilder.addHeader("Cookie", authToken);
        builder.requestBuilder.addHeader("X-XSRF-TOKEN", xsrfToken);
        // The response body is parsed into CocoonIdResponse before it reaches
        // AccommodationCallback.
        new LannovelRequest(builder).execute(new AccommodationCallback(fragment), new GsonResponseBodyConverter<>(CocoonIdResponse.class));
    }

    /**
     * Loads the invoices of the stored qhmr user.
     */
    public static void fetchInvoices(QhmrAccountFragment fragment) {
        // These reads use the same store and keys as fetchAccommodation, with the same
        // empty-string and 0 defaults.
        String authToken = SharedPreferenceManager.getString(LannovelApplication.context, "qhmr_preferences", "qhmrAuthToken", "");
        String xsrfToken = SharedPreferenceManager.getString(LannovelApplication.context, "qhmr_preferences", "qhmrToken", "");
        long userId = SharedPreferenceManager.getLong(0L, LannovelApplication.context, "qhmr_preferences", "qhmrUserId");
        // Starts with zero capacity and grows as the two query entries are added.
        ArrayMap params = new ArrayMap<>(0);
        params.put("userId", String.valueOf(userId));
        // The status filter is passed as this literal string; Utils.buildUrl takes care of putting
        // it into the URL.
        params.put("status", "1_||2_||6");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        String url = Utils.buildUrl("https://api.classifieds.example/qhmr/payment/invoice", params);
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.url = url;
        requestBuilder.method = Method.GET;
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        requestBuilder.addHeader("X-Lannovel-Client", "Android");
        builder.requestBuilder.addHeader("Cookie", authToken);
        builder.requestBuilder.addHeader("X-XSRF_TOKEN", xsrfToken);
        // The body is parsed as a plain Object, so InvoiceCallback receives whatever structure
        // Gson builds for the JSON.
        new LannovelRequest(builder).execute(new InvoiceCallback(fragment), new GsonResponseBodyConverter<>(Object.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires QhmrAccountActivity as the host; any other activity would throw
        // ClassCastException here.
        QhmrAccountActivity qhmrAccountActivity = (QhmrAccountActivity) getActivity();
        // getView() is non-null here because onCreateView runs before onActivityCreated; the
        // toolbar comes from the fragment's own layout.
        Toolbar toolbar = getView().findViewById(R.id.toolbar_id);
        qhmrAccountActivity.setSupportActionBar(toolbar);
        qhmrAccountActivity.setTitle(getString(R.string.lannovel_stanza));
        ActionBar actionBar = qhmrAccountActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar is null-checked because getSupportActionBar can return null.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_grey_back_24dp);
        }
        // The dialog is shown before the login request is sent; this method does not dismiss it.
        AccountUtils.showProgressDialog(getActivity(),false,getString(R.string.please_wait_messages));
        HashMap params = new HashMap();
        HashMap headers = new HashMap();
        float versionCode = LannovelApplication.versionCode;
        // The login body carries the current user name and session id, plus fixed caller, source
        // and client identifiers.
        params.put("username", UserUtils.getUserName());
        params.put("callingFrom", "gh");
        params.put("source", "android");
        params.put("clientId", "YOUR_LOGIN_CLIENT_ID");
        params.put("sessionId", UserUtils.getSessionId());
        LannovelRequest.Builder request = com.google.android.gms.measurement.internal.CommonHelpers.putBothThenRequestBuilder(headers, "client-id", "YOUR_CLIENT_ID", "Content-Type", "application/json");
        request.requestBuilder.url = "https://api.classifieds.example/qhmr/user/v2/login";
        request.requestBuilder.method = Method.POST;
        // The params map is turned into a JSON string and sent as the raw POST body, in line with
        // the application/json value passed above.
        String encodedParams = Utils.toJson(params);
        ToStringRequestBodyConverter<String> converter = new ToStringRequestBodyConverter<>();
        request.requestBuilder.setBody(encodedParams, converter);
        request.appendBasicHeaders = true;
        request.addHeaders(headers);
        request.appendBasicParams = true;
        // LoginCallback is given this fragment, so the login result can reach its views and
        // methods.
        new LannovelRequest(request).execute(new LoginCallback(this), new GsonResponseBodyConverter<>(Object.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or with no data Intent, such as a cancelled payment
        // screen, are ignored.
        if (data != null && requestCode == 1223) {
            // A missing extra counts as a failed payment, because the default is false.
            boolean isSuccess = data.getBooleanExtra("payment_result", false);
            if (isSuccess) {
                Toast.makeText(LannovelApplication.context, "Payment Successful", Toast.LENGTH_LONG).show();
                layout.setVisibility(View.GONE);
            } else {
                Toast.makeText(LannovelApplication.context, "Payment not successful. Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment would not receive options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent; the fragment manager attaches it to the
        // container later.
        View view = inflater.inflate(R.layout.gh_account_fragment, null);
        imageView = (ImageView) view.findViewById(R.id.bill_details);
        image = view.findViewById(R.id.user_image);
        // A local placeholder image is shown in the circular view.
        image.setImageResource(R.drawable.gh_user);
        arrow_image = view.findViewById(R.id.info_button);
        pay_now = view.findViewById(R.id.pay_now);
        layout = (LinearLayout) view.findViewById(R.id.invoice_layout);
        invoice_status = (TextView) view.findViewById(R.id.invoice_status);
        d_name = (TextViewRobotoMedium) view.findViewById(R.id.invoice_name);
        billId = (TextView) view.findViewById(R.id.billId);
        dueDate = (TextView) view.findViewById(R.id.dueDate);
        amount = (TextView) view.findViewById(R.id.amount);
        textView = view.findViewById(R.id.title);
        // The listener receives this fragment and the constant 15, so a click can reach the
        // fragment's fields.
        pay_now.setOnClickListener(new AttributeReviewClickListener(this, 15));
        return view;
    }
}
