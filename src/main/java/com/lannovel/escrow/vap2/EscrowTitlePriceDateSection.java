/*
 * Extends the title, price and date block of an ad view page with escrow extras. bindData first
 * runs the superclass binding, then adjusts badges and adds a condition label with an optional
 * tooltip icon. It also fills a ticker of delivery, wallet and promo lines, decides on an EMI
 * banner and an MRP strike-through with savings, and starts a deal countdown. Values come from the
 * ad's attributes and otherAttributes JSON and from the escrow_config shared preferences.
 * onDestroyView cancels the countdown that bindData stores and dismisses any dialog held in
 * progressDialog.
 */
package com.lannovel.escrow.vap2;

import tooltip.ConditionIconClickListener;

import offer.OfferClickListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.homepage.homepagewidgets.deals.DealCountDownTimer;
import com.lannovel.escrow.AdvisoryText;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.vapv2.sections.TitlePriceDateSection;

import org.json.JSONException;
import org.json.JSONObject;

public class EscrowTitlePriceDateSection extends TitlePriceDateSection {



    /**
     * Recomputed on each bindData from otherAttributes; when true it overrides every badge choice
     * made before it.
     */
    public boolean isEscrowDeal = false;
    public ProgressDialog progressDialog;
    /**
     * Holds the started countdown so onDestroyView can cancel it.
     */
    public CountDownTimer dealCountDownTimer;


    @Override
    public final void bindData() {
        super.bindData();

        View layout = getView();

        // Null-checked so layouts without the cautionary view still bind; the view shows only when
        // it already has text.
        AdvisoryText ad_cautionary_text = ((AdvisoryText) ((LinearLayout) getView()).findViewById(R.id.vap_add_cautionary_text));
        if (ad_cautionary_text != null) {
            if (!TextUtils.isEmpty(ad_cautionary_text.getText())) {
                ad_cautionary_text.setVisibility(View.VISIBLE);
            } else
                ad_cautionary_text.setVisibility(View.GONE);
        }

        isEscrowDeal = EscrowHelper.isAssuredAttributes(adHolder.getAd().getOtherAttributes());
        String qps_paid = JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "QPS Paid", "");
        // Badge choice goes in order. A matching seller email on an ad the viewer did not post
        // gets the love-your-phone text badge in teal. Otherwise "QPS Paid" equal to "1" hides the
        // text badge and shows the paid icon. Otherwise a text badge already visible is left as it
        // is. In every other case only the paid icon is shown.
        if (EscrowHelper.isSfmRmMailId(layout.getContext(), adHolder.getAd().getEmail()) && !adHolder.getAd().getIsPoster()) {
            TextView assuredTv = (TextView) layout.findViewById(R.id.vap_is_assured_tv);
            assuredTv.setText(getResources().getString(R.string.ad_loveyourphone));
            assuredTv.setBackground(getResources().getDrawable(R.drawable.oval_shape));
            assuredTv.setTextColor(Color.parseColor("#00A99D"));
            assuredTv.setVisibility(View.VISIBLE);
            layout.findViewById(R.id.vap_assured_iv).setVisibility(View.GONE);
            layout.findViewById(R.id.vap_qpspaid_iv).setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(qps_paid) && qps_paid.equals("1")) {
            TextView assuredTv = (TextView) layout.findViewById(R.id.vap_is_assured_tv);
            assuredTv.setVisibility(View.GONE);
            assuredTv.setText(getString(R.string.ad_posted_by_partner));
            layout.findViewById(R.id.vap_assured_iv).setVisibility(View.GONE);
            layout.findViewById(R.id.vap_qpspaid_iv).setVisibility(View.VISIBLE);
        } else if (layout.findViewById(R.id.vap_is_assured_tv).getVisibility() == View.VISIBLE) {
        } else {
            layout.findViewById(R.id.vap_is_assured_tv).setVisibility(View.GONE);
            layout.findViewById(R.id.vap_qpspaid_iv).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.vap_assured_iv).setVisibility(View.GONE);
        }

        String condition = JsonHelper.getString(adHolder.getAd().getAttributes(), "Condition", "");

        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.vap_title_price_date_layout);
        // Escrow deals hide all three badges and the call icon, and move the title/price block
        // from the parent's start/left edge to its end/right edge.
        if (isEscrowDeal) {
            layout.findViewById(R.id.vap_is_assured_tv).setVisibility(View.GONE);
            layout.findViewById(R.id.vap_assured_iv).setVisibility(View.GONE);
            layout.findViewById(R.id.vap_qpspaid_iv).setVisibility(View.GONE);
            layout.findViewById(R.id.ad_call_icon).setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linearLayout.setLayoutParams(layoutParams);
        }

        // The label is created and given an id in every case, but it is added to the layout only
        // when Condition is non-empty. Sizes, margins and padding here are raw pixels.
        TextView conditionTv = new TextView(layout.getContext());
        conditionTv.setId(R.id.vap_ad_condition);
        if (!TextUtils.isEmpty(condition)) {
            LinearLayout.LayoutParams lparams_vap_ad_condition = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60);
            lparams_vap_ad_condition.setMargins(0, 0, 0, 30);
            conditionTv.setPadding(5, 0, 0, 0);
            conditionTv.setLayoutParams(lparams_vap_ad_condition);
            conditionTv.setGravity(Gravity.CENTER);
            conditionTv.setTextSize(12f);
            conditionTv.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
            EscrowHelper.applyConditionStyle(conditionTv, condition);
            linearLayout.addView(conditionTv);
            // Visibility is read after applyConditionStyle, so the tooltip icon is added only for
            // escrow deals whose styled label is still visible.
            if (isEscrowDeal && conditionTv.getVisibility() == View.VISIBLE) {
                GetAdModel.GetAd ad = adHolder.getAd();
                String productTypeKey = "Product Type";
                // Metacategory gid "40" looks up "Furniture Type" instead of "Product Type". An
                // empty value falls back to "Appliance Type", then to the subcategory name. For
                // example, an ad with only Appliance Type set uses that value.
                if (ad.getMetacategory() != null && ad.getMetacategory().getGid() != null && ad.getMetacategory().getGid().equals("40")) {
                    productTypeKey = "Furniture Type";
                }
                String productTypeValue = "";
                if (ad.getAttributes() != null) {
                    productTypeValue = JsonHelper.getPrimitiveValue(ad.getAttributes(), productTypeKey);
                    productTypeValue = TextUtils.isEmpty(productTypeValue) ? JsonHelper.getPrimitiveValue(ad.getAttributes(), "Appliance Type") : productTypeValue;
                }
                if (TextUtils.isEmpty(productTypeValue)) {
                    productTypeValue = ad.getSubcategory().getName();
                }
                ImageView imageView = new ImageView(linearLayout.getContext());
                LinearLayout.LayoutParams lparams_vap_ad_conditon_icon = new LinearLayout.LayoutParams(60, 60);
                lparams_vap_ad_conditon_icon.setMargins(20, 0, 0, 15);
                lparams_vap_ad_conditon_icon.gravity = Gravity.CENTER;
                imageView.setLayoutParams(lparams_vap_ad_conditon_icon);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.vap2_tooltip_icon);
                imageView.setId(R.id.ad_condition_tooptip_icon);
                imageView.setOnClickListener(new ConditionIconClickListener(linearLayout, condition, productTypeValue));
                // findViewById matches the view's own id first, so this returns linearLayout
                // itself and the icon sits right after the condition label.
                LinearLayout conditionLayout = (LinearLayout) linearLayout.findViewById(R.id.vap_title_price_date_layout);
                conditionLayout.addView(imageView);
            }
        }


        // Each ticker line gets its own view, inflated from the same layout without a parent, so
        // each view can be added to the ticker once.
        LayoutInflater inflater = (LayoutInflater) LannovelApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView DeliveryImg = (TextView) inflater.inflate(R.layout.item_ticker_view, null);
        TextView promoCodeImg = (TextView) inflater.inflate(R.layout.item_ticker_view, null);
        TextView tv_WalletImg = (TextView) inflater.inflate(R.layout.item_ticker_view, null);

        String q_pickup = JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "c2c pickup", "");
        String deliveryTickerText = null;
        // Free delivery is shown only when "c2c pickup" equals FREE_SHIPPING, ignoring case.
        if (!TextUtils.isEmpty(q_pickup) && q_pickup.equalsIgnoreCase("FREE_SHIPPING")) {
            deliveryTickerText = "Free Delivery Available";
        }

        String wallet_cashback = SharedPreferenceManager.getString(layout.getContext(), "escrow_config", "wallet_cashback", "0");
        String walletTickerText = null;
        String promoTickerText = null;
        // Wallet and promo lines need a non-zero configured cashback and a viewer who is not the
        // poster. The promo line also needs both a coupon cashback and a coupon code. A cashback
        // of "5" gives "Discount upto 5% through wallet payment", with the percentage in green.
        if (!TextUtils.isEmpty(wallet_cashback) && !wallet_cashback.equals("0") && !adHolder.getAd().getIsPoster()) {
            walletTickerText = "Discount upto<font color=\"#00AC00\"> <b>" + wallet_cashback + "%</font></b> through wallet payment";
            if (!TextUtils.isEmpty(adHolder.getAd().getCoupon_cashback()) &&
                    !TextUtils.isEmpty(adHolder.getAd().getCoupon_code()))
                promoTickerText = "Promo Cashback: <font color=\"#00AC00\"><b>" + getString(R.string.rupee) + adHolder.getAd().getCoupon_cashback() +
                        "</font></b>, Code: " + adHolder.getAd().getCoupon_code();
        }

        Boolean showTickerLine = false;
        LinearLayout tickerLayout = (LinearLayout) layout.findViewById(R.id.vap_ticker_view);
        // Html.fromHtml(String) parses in the legacy mode, on every SDK.
        if (deliveryTickerText != null && !deliveryTickerText.isEmpty()) {
            DeliveryImg.setText(Html.fromHtml(deliveryTickerText));
            tickerLayout.addView(DeliveryImg);

            showTickerLine = true;
        }
        if (walletTickerText != null && !walletTickerText.isEmpty()) {
            tv_WalletImg.setText(Html.fromHtml(walletTickerText));
            tickerLayout.addView(tv_WalletImg);

            showTickerLine = true;
        }
        if (promoTickerText != null && !promoTickerText.isEmpty()) {
            promoCodeImg.setText(Html.fromHtml(promoTickerText));
            tickerLayout.addView(promoCodeImg);

            showTickerLine = true;
        }
        // The divider is shown only when at least one ticker line was added.
        getView().findViewById(R.id.vap_ticker_divider).setVisibility(showTickerLine ? View.VISIBLE : View.GONE);

        LinearLayout emiBanner = (LinearLayout) layout.findViewById(R.id.vap_emi_view);
        TextView emiTextView = (TextView) layout.findViewById(R.id.vap_product_price_emi);
        String price = JsonHelper.getString(adHolder.getAd().getAttributes(), "Price", "");
        String adOfferingType = JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "adOfferingType", "");
        String lowEmiIntrestRate = SharedPreferenceManager.getString(LannovelApplication.context, "escrow_config", "assured_low_emi_interest_rate", "");
        // The EMI banner needs a price, the "assured" offering type, a price of at least 1500, a
        // configured rate and a metacategory other than "269". Integer.valueOf throws
        // NumberFormatException when the price is not a whole number.
        if (!TextUtils.isEmpty(price) && "assured".equals(adOfferingType) && Integer.valueOf(price) >= 1500 && !TextUtils.isEmpty(lowEmiIntrestRate) && !adHolder.getAd().getMetacategory().getGid().equals("269")) {
            double iprice = adHolder.getAd().getAttributes().get("Price").getAsDouble();

            // The monthly figure is price times rate over 100; a price of 20000 with a rate of "5"
            // gives 1000 before formatting.
            Double emi = iprice * (Double.valueOf(lowEmiIntrestRate) / 100);
            String emiStr = EscrowUtils.priceFormat.format(emi);
            emiTextView.setText(String.format(layout.getContext().getString(R.string.emi_banner_text), emiStr));
            TextView viewEmiPlanButton = (TextView) layout.findViewById(R.id.vap_view_emi_plan);
            try {
                JSONObject jsonObject = new JSONObject();
                // Integer.valueOf requires numeric ad, city and subcategory ids; a
                // NumberFormatException here is not caught by the JSONException handler.
                jsonObject.put("adId", Integer.valueOf(adHolder.getAd().getId()));
                jsonObject.put("cityId", Integer.valueOf(adHolder.getAd().getCity().getId()));
                jsonObject.put("subCatId", Integer.valueOf(adHolder.getAd().getSubcategory().getGid()));
                jsonObject.put("offerAmount", JsonHelper.getInt(-1, adHolder.getAd().getAttributes(), "Price"));
                String postedBy = JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "adOfferingType", "");
                // This branch is reached only when adOfferingType is "assured", so postedBy is
                // always "Refurbished" here.
                if (postedBy.equals("assured")) {
                    jsonObject.put("postedBy", "Refurbished");
                }
                jsonObject.put("abRand", 5);

                // The banner is made visible only after the payload is fully built; a
                // JSONException hides it instead.
                emiBanner.setVisibility(View.VISIBLE);

                viewEmiPlanButton.setOnClickListener(new OfferClickListener(EscrowTitlePriceDateSection.this, jsonObject, layout, 3));
            } catch (JSONException e) {
                emiBanner.setVisibility(View.GONE);
            }

        } else {
            emiBanner.setVisibility(View.GONE);
        }

        TextView mrpTv = (TextView) layout.findViewById(R.id.vap_mrp_tv);
        TextViewRobotoMedium savePercentTv = (TextViewRobotoMedium) layout.findViewById(R.id.vap_price_save_percent_tv);
        TextViewRobotoMedium saveAmountTv = (TextViewRobotoMedium) layout.findViewById(R.id.tv_save_amount);
        if (!TextUtils.isEmpty(price) && adHolder.getAd().getOtherAttributes() != null && adHolder.getAd().getOtherAttributes().has("Maximum Retail Price") && !TextUtils.isEmpty(String.valueOf(adHolder.getAd().getOtherAttributes().get("Maximum Retail Price")))) {
            String mrp = JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "Maximum Retail Price", "");
            // MRP is shown only when it is present, not "null", not blank, not "0" and not the
            // same string as the price.
            if (!mrp.equalsIgnoreCase("null") && mrp.trim().length() > 0 && !mrp.equalsIgnoreCase("0") && !mrp.equalsIgnoreCase(price)) {
                mrpTv.setText(String.format(LannovelApplication.context.getString(R.string.emi_banner_text),
                        EscrowUtils.priceFormat.format(Double.valueOf(mrp))));
                mrpTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mrpTv.setVisibility(View.VISIBLE);
                int temp = Double.valueOf(mrp).intValue() - Double.valueOf(price).intValue();
                // Both values are cut to int before subtracting, and the division truncates. An
                // MRP of 12000 with a price of 9000 saves 3000, which is 25%. An MRP of 1000 with
                // a price of 999 gives 0%, which hides all three views.
                int percentage = (temp * 100) / Double.valueOf(mrp).intValue();
                if (percentage > 0) {
                    String msg = String.format(LannovelApplication.context.getString(R.string.vap2_price_percent_low), percentage)
                            + LannovelApplication.context.getString(R.string.vap2_price_percent_low_remaining);
                    savePercentTv.setText(msg);
                    saveAmountTv.setText(String.format(getResources().getString(R.string.you_save_price), EscrowUtils.priceFormat.format(temp)));
                    savePercentTv.setVisibility(View.VISIBLE);
                    saveAmountTv.setVisibility(View.VISIBLE);
                } else {
                    mrpTv.setVisibility(View.GONE);
                    savePercentTv.setVisibility(View.GONE);
                    saveAmountTv.setVisibility(View.GONE);
                }
            } else {
                mrpTv.setVisibility(View.GONE);
                savePercentTv.setVisibility(View.GONE);
                saveAmountTv.setVisibility(View.GONE);
            }
        } else {
            mrpTv.setVisibility(View.GONE);
            savePercentTv.setVisibility(View.GONE);
            saveAmountTv.setVisibility(View.GONE);
        }


        LinearLayout dealsLayout = (LinearLayout) layout.findViewById(R.id.vap_product_deals_layout);
        TextViewRobotoMedium dealsTimer = (TextViewRobotoMedium) layout.findViewById(R.id.vap_product_deals_timmer);
        // Both deal views are null-checked. The countdown starts only when deals exist and the
        // expiry duration is positive.
        if(dealsLayout != null && dealsTimer != null) {
            if (adHolder.getAd().getDeals() != null && adHolder.getAd().getDealExpiryDuration() > 0) {
                dealsLayout.setVisibility(View.VISIBLE);
                dealCountDownTimer = new DealCountDownTimer(dealsTimer, adHolder.getAd().getDealExpiryDuration()).start();
            } else {
                dealsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebinds only the similar-ads button on the current view, through the inherited
     * bindSimilarAdsButton.
     */
    public final void refreshPriceViews() {
        View responseView = getView();
        bindSimilarAdsButton(responseView);
    }

    public final void dismissProgressDialog() {
        // Dismissal is attempted only while the dialog is showing, and an IllegalArgumentException
        // from dismiss is ignored. The field is cleared only in that case, so a dialog that is not
        // showing stays referenced.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the countdown from updating the timer view after the view is destroyed;
        // the field is cleared so a later bind starts a new timer.
        if (dealCountDownTimer != null) {
            dealCountDownTimer.cancel();
            dealCountDownTimer = null;
        }
        dismissProgressDialog();
    }

}
