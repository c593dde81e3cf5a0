/*
 * Shows a tenant's unpaid rent bills and starts their payment. A deep-link launch logs the user in
 * and then requests invoices. Other launches read the invoice array and user response from intent
 * extras, and parseInvoices turns the first invoice into bill rows and a running total in
 * totalAmount. That total, along with invoiceId and userId from the same invoice, is read later by
 * the Pay now button and by collectPayment. The Pay now button hands a payment bundle to the host
 * activity through OnPayClickListener. All network calls share one request tag, which
 * onDestroyView uses to cancel pending ones.
 */
package com.lannovel.grabhouse;

import listeners.ViewHandler;

import callbacks.EmptyButtonListener;
import callbacks.DialogHost;
import callbacks.InternalStorageTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.cars.customviews.CarsInputLayout;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.grabhouse.models.QmrEditUserResponse;
import com.lannovel.grabhouse.models.paymentinvoice.PaymentInvoiceResponse;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.paymentrevamp.PaymentHelper;
import com.lannovel.paymentrevamp.PaymentMethodProvider;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.userv2.account.AccountUtils;
import com.lannovel.userv2.login.LoginActivity;
import com.lannovel.verification.VerificationManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QhmrBillDetailsFragment extends Fragment implements View.OnClickListener {
    public LinearLayout payNowLayout;
    public LinearLayout billsLayout;
    public TextView cashbackView;
    public TextViewRobotoMedium totalAmountView;
    /**
     * Whole-rupee sum of the shown bills minus any amount already paid. parseInvoices adds to it
     * without resetting it, and both payment paths send it as the amount.
     */
    public int totalAmount = 0;
    /**
     * Stays 0 unless updateCashback finds the fallback flag or a nonzero remaining welcome
     * cashback; at 0 the cashback text is hidden.
     */
    public int cashbackAmount = 0;
    public LinearLayout addVpaLayout;
    public QmrEditUserResponse userResponse;
    public CarsInputLayout vpaInputLayout;
    public OnPayClickListener payClickListener;
    public AlertDialog vpaDialog;
    /**
     * invoiceId and userId are set from the first parsed invoice and sent by collectPayment. The
     * Pay now path reads its user id from preferences instead.
     */
    public int invoiceId;
    public long userId;

    /**
     * Implemented by the host activity, as checked in onAttach. It receives the bundle built when
     * Pay now is tapped.
     */
    public interface OnPayClickListener {
        void onPayClick(Bundle bundle);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intentExtra = getActivity().getIntent();
        String fromTag =  intentExtra.getStringExtra("from");
        // Deep-link launches carry no invoice data, so login and an invoice request run here.
        // Other launches bring the invoice array and user response as string extras.
        if (!TextUtils.isEmpty(fromTag) && fromTag.equals("qhmrdeeplink")) {
            loginAndFetchInvoices();
        } else {
            String invoiceArray = intentExtra.getStringExtra("invoiceArray");
            String editRespStr = intentExtra.getStringExtra("userResponse");
            // This runs after onCreateView, which matters because it fills billsLayout and
            // totalAmountView, both bound there.
            parseInvoices(invoiceArray);
            try {
                // The string passes through JSONObject before Gson, so malformed JSON raises
                // JSONException. The exception is printed and updateCashback is skipped, leaving
                // the cashback view as laid out.
                JSONObject editRespJson = new JSONObject(editRespStr);
                userResponse = new Gson().fromJson(editRespJson.toString(), QmrEditUserResponse.class);
                updateCashback();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * When logged in, this posts a login request and then asks for invoices. Otherwise it opens
     * LoginActivity with request code 811, and onActivityResult calls this method again once login
     * has succeeded.
     */
    public final void loginAndFetchInvoices() {
        if (AuthenticationManager.INSTANCE.isLoggedIn()) {
            // A one-element array, so the flag can be handed to the DialogHost callback together
            // with this fragment. The check below reads its element right after the login request
            // is started.
            final boolean[] continueTofetchInvoices = {true};
            AccountUtils.showProgressDialog(getActivity(), false, getString(R.string.qhmr_loading_details));
            DialogHost dialogButtonListener = new DialogHost(this, continueTofetchInvoices);
            Map<String, String> params = new HashMap<>();
            Map<String, String> headers = new HashMap<>();
            params.put("username", UserUtils.getUserName());
            params.put("callingFrom", "gh");
            params.put("source", "android");
            params.put("clientId", "YOUR_QHMR_CLIENT_ID");
            params.put("sessionId", UserUtils.getSessionId());
            headers.put("client-id", "YOUR_API_CLIENT_ID");
            headers.put("Content-Type", "application/json");
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.url = "https://api.marketplace.example/qhmr/user/v2/login";
            requestBuilder.method = Method.POST;
            // The params map is serialized to a JSON string and sent as is, matching the JSON
            // Content-Type header.
            builder.requestBuilder.setBody(Utils.mapToJsonString(params), new ToStringRequestBodyConverter<String>());
            builder.appendBasicParams = true;
            builder.tag = QhmrApiHelper.requestTag;
            builder.addHeaders(headers);
            builder.appendBasicHeaders = true;
            new LannovelRequest(builder).execute(dialogButtonListener, new GsonResponseBodyConverter<>(Object.class));

            if (continueTofetchInvoices[0]) {
                // Session values come from the qhmr_preferences store. Missing keys give empty
                // strings and a user id of 0.
                String cookieStr = SharedPreferenceManager.getString(LannovelApplication.context, "qhmr_preferences", "qhmrAuthToken", "");
                String token = SharedPreferenceManager.getString(LannovelApplication.context, "qhmr_preferences", "qhmrToken", "");
                long userId = SharedPreferenceManager.getLong(0L, LannovelApplication.context, "qhmr_preferences", "qhmrUserId");
                EmptyButtonListener listener = new EmptyButtonListener(this, 0);
                Map<String, String> invoiceParams = new HashMap<>();
                builder = new LannovelRequest.Builder();
                String url;
                invoiceParams.put("userId", String.valueOf(userId));
                // The status filter and the user id are added to the URL as query parameters by
                // appendParams.
                invoiceParams.put("status", "1_||2_||6");
                url = "https://api.marketplace.example/qhmr/payment/invoice";
                url = Utils.appendParams(url, invoiceParams);
                Request.Builder invoiceRequestBuilder = builder.requestBuilder;
                invoiceRequestBuilder.url = url;
                invoiceRequestBuilder.method = Method.GET;
                builder.appendBasicParams = true;
                builder.tag = QhmrApiHelper.requestTag;
                builder.appendBasicHeaders = true;
                invoiceRequestBuilder.addHeader("X-Lannovel-Client", "Android");
                // The stored cookie and XSRF token tie the invoice request to the saved session.
                builder.requestBuilder.addHeader("Cookie", cookieStr);
                builder.requestBuilder.addHeader("X-XSRF_TOKEN", token);
                new LannovelRequest(builder).execute(listener, new GsonResponseBodyConverter<>(Object.class));
            } else {
                // When the flag is cleared, the user goes to the home tab and this activity
                // finishes.
                openHomeTab(HomePageTabs.HOME.ordinal());
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);
            Intent intent = new Intent(getContext(), LoginActivity.class);
            Bundle inputs = new Bundle();
            inputs.putBoolean("isSkippable", false);
            inputs.putString("from", "Qhmr");
            intent.putExtras(inputs);
            // 811 is the code onActivityResult checks. The login screen is opened with isSkippable
            // false and from set to Qhmr.
            startActivityForResult(intent, 811);

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries only for this request code and only if the user is now logged in; otherwise
        // nothing happens.
        if (requestCode == 811 && AuthenticationManager.INSTANCE.isLoggedIn()) {
            loginAndFetchInvoices();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement OnPayClickListener fails with a RuntimeException at
        // attach time.
        if (context instanceof OnPayClickListener) {
            payClickListener = (OnPayClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPayClickListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflaterLay, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterLay.inflate(R.layout.fragment_qhmr_bill, null);
        TextViewRobotoMedium bulletView = view.findViewById(R.id.bullet_view);
        addVpaLayout = view.findViewById(R.id.add_vpa_id);
        payNowLayout = view.findViewById(R.id.pay_now);
        cashbackView = view.findViewById(R.id.cashback_text);
        totalAmountView = view.findViewById(R.id.total_amount_view);
        billsLayout = view.findViewById(R.id.bills_layout);
        addVpaLayout.setOnClickListener(this);
        payNowLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the host listener and cancels pending requests under QhmrApiHelper.requestTag,
        // the tag set on the login, invoice and collect calls.
        payClickListener = null;
        LannovelNetwork.getInstance().cancelRequests(QhmrApiHelper.requestTag);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    /**
     * Only the first invoice in the array is used, and its id and user id become invoiceId and
     * userId. An empty array adds no rows and leaves those fields and the total unchanged.
     */
    public final void parseInvoices(String invoicesStr) {
        try {
            Gson gson = new Gson();
            JSONArray invoicesArray = new JSONArray(invoicesStr);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (invoicesArray.length() > 0) {
                PaymentInvoiceResponse paymentInvoiceResponse = gson.fromJson(invoicesArray.get(0).toString(), PaymentInvoiceResponse.class);
                invoiceId = paymentInvoiceResponse.id;
                userId = paymentInvoiceResponse.userId;
                if (paymentInvoiceResponse.bills != null && paymentInvoiceResponse.bills.size() > 0) {
                    for (int j = 0; j < paymentInvoiceResponse.bills.size(); j++) {
                        // A bill gets a row if it is itself UNPAID or if the whole invoice is
                        // PARTIALLY_PAID. Example: bills of 4000 (UNPAID) and 1000 (PAID) on a
                        // PARTIALLY_PAID invoice with 1500 paid give rows for 4000 and 1000 and
                        // then a paid row for 1500. totalAmount is then 4000 + 1000 - 1500 = 3500.
                        if (paymentInvoiceResponse.bills.get(j).status.equalsIgnoreCase("UNPAID") || paymentInvoiceResponse.status.equalsIgnoreCase("PARTIALLY_PAID")) {
                            View view = inflater.inflate(R.layout.qhmr_invoices_layout, null);
                            TextView textBillType = view.findViewById(R.id.text_bill_type);
                            TextView textBillAmount = view.findViewById(R.id.text_bill_amount);
                            textBillType.setText(paymentInvoiceResponse.bills.get(j).description);
                            textBillAmount.setText(CNBVapUtils.formatRupeesFromLong((long) paymentInvoiceResponse.bills.get(j).amount));
                            // The sum is cast to int after each addition, so any fraction is
                            // dropped.
                            totalAmount = (int) (totalAmount + paymentInvoiceResponse.bills.get(j).amount);
                            billsLayout.addView(view);
                        }
                    }
                    // For a partly paid invoice with a nonzero paid amount, an extra row shows
                    // that sum with a minus sign and subtracts it from the total.
                    if(paymentInvoiceResponse.status.equalsIgnoreCase("PARTIALLY_PAID") && paymentInvoiceResponse.extraInfo != null && paymentInvoiceResponse.extraInfo.amountPaid != 0){
                        View view = inflater.inflate(R.layout.qhmr_invoices_layout, null);
                        TextView textBillType = view.findViewById(R.id.text_bill_type);
                        TextView textBillAmount = view.findViewById(R.id.text_bill_amount);
                        textBillType.setText("Payment recieved");
                        textBillAmount.setText("- " + CNBVapUtils.formatRupeesFromLong((long) paymentInvoiceResponse.extraInfo.amountPaid));
                        totalAmount = (int) (totalAmount -  paymentInvoiceResponse.extraInfo.amountPaid);
                        billsLayout.addView(view);
                    }
                }
            }
            // A total of zero or less leaves totalAmountView with its layout text.
            if (totalAmount > 0)
                totalAmountView.setText(CNBVapUtils.formatRupeesFromLong(totalAmount));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the home screen on the given tab with CLEAR_TOP and finishes the current activity. It
     * does nothing when the fragment has no activity.
     */
    public final void openHomeTab(int pagerIndex) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = HomeHelper.getHomeIntent(activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("com.lannovel.intent.extra.PAGER_INDEX", pagerIndex);
            intent.putExtra("from", "qhmrBillPage");
            startActivity(intent);
            activity.finish();
        }
    }
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_now: {
                // Builds the payment screen's input: city, the amount as a string, the monthlyRent
                // use case, and cards and net banking shown first. It also holds a single order in
                // both orders and order_data.
                Bundle bundle = new Bundle();
                bundle.putString("city", UserUtils.getCityName());
                bundle.putString("cityId", String.valueOf(UserUtils.getCityId()));
                bundle.putString("category_id", "20");
                bundle.putString("subcategory_id", "");
                bundle.putString("adId", "");
                bundle.putString("Amount", "" + totalAmount);
                bundle.putString("from", "qhmr_payment");
                bundle.putString("use_case", "monthlyRent");
                bundle.putString("payment_success_title", "My Rental Payments");
                bundle.putString("payment_success_subtitle", "Payment Successful");
                bundle.putBoolean("showCredits", false);
                bundle.putStringArray("boxPriority", new String[]{PaymentMethodProvider.PaymentMethod.Cards.getName(), PaymentMethodProvider.PaymentMethod.NetBanking.getName()});
                JsonArray jsonArray = new JsonArray();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("productContext", "monthlyRent");
                jsonObject.addProperty("productPurchaseId", "");
                jsonObject.addProperty("amount", "" + totalAmount);
                jsonObject.addProperty("cityId", UserUtils.getCityId());
                jsonObject.addProperty("categoryId", "20");
                jsonObject.addProperty("subcatId", "");
                jsonObject.addProperty("credits", "");
                // This local hides the userId field. The purchase request uses the id stored in
                // preferences and includes it only when nonzero, while invoiceId comes from
                // parsing.
                long userId = SharedPreferenceManager.getLong(0L, LannovelApplication.context, "qhmr_preferences", "qhmrUserId");
                JsonObject purchaseJson = new JsonObject();
                if (userId != 0 && !TextUtils.isEmpty(String.valueOf(userId))) {
                    purchaseJson.addProperty("userId", userId);
                }
                purchaseJson.addProperty("invoiceId", String.valueOf(invoiceId));
                jsonObject.add("productPurchaseRequest", purchaseJson);
                jsonArray.add(jsonObject);
                bundle.putString("orders", jsonArray.toString());
                ArrayList<PaymentHelper.OrderData> orderDatas = new ArrayList<>();
                PaymentHelper.OrderData orderData = new PaymentHelper.OrderData();
                orderData.price = String.valueOf(totalAmount);
                orderData.orderId = "Rental Payments";
                orderDatas.add(orderData);
                bundle.putParcelableArrayList("order_data", orderDatas);
                bundle.putString("prefill_id", UserUtils.getPrefillId());
                // The listener is set in onAttach and set to null in onDestroyView.
                payClickListener.onPayClick(bundle);
            }
            break;

            case R.id.add_vpa_id: {
                // A VPA on the first payer entry lets payment be collected directly; without one,
                // the add-VPA dialog is shown.
                if (userResponse != null && userResponse.data.user.vpa != null && userResponse.data.user.vpa.payerVPA != null
                        && userResponse.data.user.vpa.payerVPA.size() > 0 && userResponse.data.user.vpa.payerVPA.get(0) != null && userResponse.data.user.vpa.payerVPA.get(0).vpa != null) {
                    collectPayment();
                } else {
                    showVpaDialog();
                }
            }
            break;

        }
    }

    /**
     * Posts userId, invoiceId and totalAmount as JSON to the collect endpoint, and the
     * InternalStorageTask receives the response. All three values come from parseInvoices and are
     * 0 if no invoice was parsed.
     */
    public final void collectPayment() {
        InternalStorageTask collectPayTask = new InternalStorageTask(this);
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("invoiceId", invoiceId);
        // Plain number with two decimals and a dot separator in every locale, so 4000 becomes
        // "4000.00".
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        body.addProperty("amount", format.format(totalAmount));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.url = "https://api.marketplace.example/qhmr/v1/payment/collectPay";
        builder.appendBasicParams = true;
        requestBuilder.method = Method.POST;
        requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        builder.requestBuilder.setBody(body, new GsonRequestBodyConverter<>());
        builder.tag = QhmrApiHelper.requestTag;
        new LannovelRequest(builder).execute(collectPayTask, new GsonResponseBodyConverter<>(Object.class));
    }

    /**
     * Both buttons get null listeners here, and the ViewHandler set as show listener gets this
     * fragment and code 1. Being non-cancelable, the dialog ignores back presses and outside
     * touches. vpaInputLayout and vpaDialog are kept in fields.
     */
    public final void showVpaDialog() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.qhmr_vpa_dialog, null);
        vpaInputLayout = view.findViewById(R.id.add_vpa_input_layout);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(getResources().getString(R.string.qhmr_add_vpa_title_text));
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.addId), null);
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
        vpaDialog = alertDialogBuilder.create();
        vpaDialog.setOnShowListener(new ViewHandler(this, 1));
        vpaDialog.show();
    }

    /**
     * The fallback preference wins with a fixed 150; otherwise the first offer's remaining welcome
     * cashback is used if nonzero. Example: a remaining 200 shows the cashback text with 200
     * formatted in rupees, and 0 from both sources hides the view.
     */
    public final void updateCashback(){
        if(SharedPreferenceManager.getBoolean(LannovelApplication.context, "qhmr_cashback_fallback", false)){
            cashbackAmount = 150;
        }else if(userResponse != null && userResponse.data != null && userResponse.data.user != null && userResponse.data.user.offers !=null &&
                userResponse.data.user.offers.size() > 0 && userResponse.data.user.offers.get(0) != null && userResponse.data.user.offers.get(0).welcomeCashBack != null
                && userResponse.data.user.offers.get(0).welcomeCashBack.cashbackRemaining != 0){
            cashbackAmount = userResponse.data.user.offers.get(0).welcomeCashBack.cashbackRemaining;
        }
        if(cashbackAmount != 0){
            cashbackView.setText(String.format(getResources().getString(R.string.cashback_text),CNBVapUtils.formatRupeesFromLong(cashbackAmount)));
        }else {
            cashbackView.setVisibility(View.GONE);
        }
    }
}
