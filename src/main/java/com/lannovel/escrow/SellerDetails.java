/*
 * Shows one offer to its seller. onCreate fetches the offer named by the "OfferID" extra, and
 * loadStatusHistory fetches that offer's status history. Both use a GET whose response text goes
 * to a callback built around this activity. The request parameters are passed to Utils.buildUrl
 * together with a base URL that ends in "?", and a loading dialog is shown before each request.
 * showStatusMessage then fills the status message view for a status code, adding clickable spans
 * for some codes; the handlers of those spans also receive this activity.
 */
package com.lannovel.escrow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.UTMUtils;

import java.util.HashMap;
import java.util.Map;

public class SellerDetails extends BaseActivity {

    public TextViewCustom titleView;
    public TextViewCustom statusLabel;
    public TextViewCustom dateLabel;
    public TextViewCustom priceView;
    public TextViewCustom amountLabel;
    public TextViewCustom detailsView;
    public TextViewCustom statusMessage;
    public TextViewCustom actionView;

    public String buyerPhone;
    public String sellerPhone;
    public String buyerName;
    public String sellerName;
    public int status;
    public String sellerEmail;
    public String offerId;
    public String sellerAddress;
    /**
     * showStatusMessage parses this as a long, so it must hold a decimal integer before that
     * method runs.
     */
    public String buyerAddress;
    /**
     * A new dialog is assigned on each request, so this field refers only to the most recent one.
     */
    public ProgressDialog progressDialog9 = null;
    public String statusText;

    @Override
    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Makes characters 27 to 36 of text clickable, since the end index 37 passed to setSpan is
     * exclusive. The text therefore needs at least 37 characters, or setSpan throws
     * IndexOutOfBoundsException. Without the LinkMovementMethod set below, taps would not reach
     * the span.
     */
    public final void setSellerLinkText(String text, String sellerEmail) {
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan sendMailSpan = new SellerLinkSpan(this);
        spannableString.setSpan(sendMailSpan, 27, 37, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        statusMessage.setText(spannableString);
        statusMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getExtras() must be non-null and must carry "OfferID". SellerFragment.onItemClick
        // launches this screen with exactly that extra.
        offerId = intent.getExtras().getString("OfferID");
        setContentView(R.layout.order_information);
        titleView = (TextViewCustom) findViewById(R.id.title);
        dateLabel = (TextViewCustom) findViewById(R.id.date);
        amountLabel = (TextViewCustom) findViewById(R.id.amountLabel);
        detailsView = (TextViewCustom) findViewById(R.id.detailView);
        actionView = (TextViewCustom) findViewById(R.id.action);
        statusLabel = (TextViewCustom) findViewById(R.id.statusLabel);
        priceView = (TextViewCustom) findViewById(R.id.price);
        TextViewCustom dateView = (TextViewCustom) findViewById(2131297006);
        statusMessage = (TextViewCustom) findViewById(R.id.status_message);
        // The title click handler receives this activity.
        titleView.setOnClickListener(new ViewDetailsClickListener(this));
        progressDialog9 = new ProgressDialog(this);
        progressDialog9.setCanceledOnTouchOutside(false);
        progressDialog9.setMessage(this.getString(R.string.loading));
        progressDialog9.show();
        Map<String, Object> params = new HashMap<>();
        // The single id is sent under the key "offerIds", while the history request uses
        // "offer_id".
        params.put("offerIds", offerId);
        HashMap<String, String> headers = new HashMap<>();
        float density = LannovelApplication.density;
        headers.putAll(UTMUtils.getUtmParams());
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Method method = Method.GET;
        builder.requestBuilder.method = method;
        String url = Utils.buildUrl("https://api.shop.example/api/v1/offerByIds?", params);
        builder.requestBuilder.url = url;
        builder.useGson = true;
        builder.addHeaders(headers);
        builder.cacheable = true;
        LannovelRequest lannovelNetworaRequest = new LannovelRequest(builder);
        // The response is read as a plain string and passed to a ProductsResponseListener together
        // with this activity.
        lannovelNetworaRequest.execute(new ProductsResponseListener(this, 7), new ToStringResponseBodyConverter());
    }

    /**
     * Builds the same kind of GET as onCreate, against the status-history endpoint, and delivers
     * the result to a StatusHistoryCallback holding this activity.
     */
    public final void loadStatusHistory() {
        progressDialog9 = new ProgressDialog(this);
        progressDialog9.setCanceledOnTouchOutside(false);
        progressDialog9.setMessage(this.getString(R.string.loading));
        progressDialog9.show();
        Map<String, Object> status_history = new HashMap();
        status_history.put("offer_id", offerId);
        HashMap<String, String> headers = new HashMap<>();
        float density = LannovelApplication.density;
        headers.putAll(UTMUtils.getUtmParams());
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Method method = Method.GET;
        builder.requestBuilder.method = method;
        String url = Utils.buildUrl("https://api.shop.example/api/v1/offerStatusHistory?", status_history);
        builder.requestBuilder.url = url;
        builder.useGson = true;
        builder.addHeaders(headers);
        builder.cacheable = true;
        LannovelRequest lannovelNetworaRequest = new LannovelRequest(builder);
        StatusHistoryCallback statusHistoryCallback = new StatusHistoryCallback(this);
        lannovelNetworaRequest.execute(statusHistoryCallback, new ToStringResponseBodyConverter());
    }

    public final void showStatusMessage(int status) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric buyerAddress
        // before the switch is reached. When the C2cEnable check is false, or when status is not 5
        // or 7 to 14, statusMessage keeps its current text.
        boolean isC2cEnable= C2cEnable.isEnabled(Long.parseLong(buyerAddress));
        // Message shown to the seller for the given offer status code
        switch (status) {
            case 5:
                if (isC2cEnable) {
                String p2Text = getResources()
                        .getString(2131758261);
                SpannableString p2SpannableString = new SpannableString(p2Text);
                // There are two separate clickable ranges, characters 28 to 33 and 38 to 44,
                // because the end indexes are exclusive. The string must therefore be at least 45
                // characters long.
                p2SpannableString.setSpan(new FirstStatusLinkSpan(SellerDetails.this), 28, 34, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                p2SpannableString.setSpan(new RetryCallback(SellerDetails.this), 38, 45, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                statusMessage.setText(p2SpannableString);
                statusMessage.setMovementMethod(LinkMovementMethod.getInstance());}
                break;
            // Codes 7 and 8 are the status values SellerAccount posts for a plain offer update and
            // for a counter proposal. Here each one only sets fixed text.
            case 7:
                if (isC2cEnable) {
                statusMessage.setText(getResources().getString(2131758254));}
                break;
            case 8:
                if (isC2cEnable) {
                statusMessage.setText(getResources().getString(2131758256));}
                break;
            case 9:
                if (isC2cEnable) {
                statusMessage.setText(getResources().getString(2131758259));
                }break;
            // Codes 10 to 14 all produce the same linked text through setSellerLinkText.
            case 10:
                if (isC2cEnable) {
                setSellerLinkText(getResources().getString(2131758258),
                        "SELLER");
                }
                break;
            case 11:
                if (isC2cEnable) {
                setSellerLinkText(getResources().getString(2131758258),
                        "SELLER");
                }
                break;
            case 12:
                if (isC2cEnable) {
                setSellerLinkText(getResources().getString(2131758258),
                        "SELLER");}
                break;

            case 13:
                if (isC2cEnable) {
                setSellerLinkText(getResources().getString(2131758258),
                        "SELLER");}
                break;

            case 14:
                if (isC2cEnable) {
                setSellerLinkText(getResources().getString(2131758258),
                        "SELLER");}
                break;
        }
    }

}
