/*
 * Builds and sends the initiate-payment request for a payment chosen on PaymentActivity.
 * getInstance hands out one shared manager. initiatePayment wires a BaseUsecaseHandler around a
 * PaymentUsecase and turns the session's AttributeResponse into request JSON with coupon,
 * subscription, card, contact, gateway and mode fields. It then posts the request, and the parsed
 * InitializePaymentModel is delivered to that handler. The request is sent only when the session
 * has both a billing state code and a state name; otherwise a gst_state_error event goes to the
 * default EventBus instead.
 */
package com.lannovel.paymentrevamp;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.events.Event;
import com.lannovel.models.InitializePaymentModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paymentrevamp.model.AttributeResponse;
import com.lannovel.utils.UTMUtils;

import org.greenrobot.eventbus.EventBus;

public class PaymentManager{

    public static PaymentManager instance;

    /**
     * Reads the field once, then takes the class lock and checks again, so callers racing on the
     * first call end up sharing one manager.
     */
    public static PaymentManager getInstance(){
        PaymentManager result = instance;

        if(result == null)
        {
            synchronized(PaymentManager.class)
            {
                result = instance;
                if(result == null)
                {
                    instance = result = new PaymentManager();
                }
            }
        }

        return result;
    }

    /**
     * savedInstanceState carries the payment form's values, such as cardType, subscription and
     * saveCardData. It is read without a null check on the request path.
     */
    public final void initiatePayment(PaymentMethodProvider.PaymentMethod paymentMethod,PaymentActivity activity, Bundle savedInstanceState){

        BasePaymentSession paymentSession = activity.paymentSession;
        BasePaymentGatewayProvider paymentGatewayProvider = new BasePaymentGatewayProvider();
        paymentGatewayProvider.paymentMethod = paymentMethod;
        paymentGatewayProvider.session = paymentSession;

        BaseUsecaseHandler usecaseHandler = new BaseUsecaseHandler();
        usecaseHandler.activity = activity;
        // The handler holds the use case and receives the parsed response of the request sent at
        // the end.
        usecaseHandler.paymentContext = new PaymentUsecase(this, paymentGatewayProvider, savedInstanceState, paymentSession, paymentMethod, activity);

        if (!TextUtils.isEmpty(paymentSession.stateCode) && !TextUtils.isEmpty(paymentSession.stateName)) {
            // apply the coupon discount to the total and to the order it belongs to
            AttributeResponse requestAttributes = paymentSession.attributeResponse;
            if (paymentSession.discountJson != null) {
                JsonObject coupon = new Gson().fromJson(paymentSession.discountJson, JsonObject.class);
                String discount = coupon.get("discountValue").getAsString();
                // A Gson round trip makes a deep copy, so the session's own attributeResponse
                // keeps its undiscounted values. For example, amount 500 with discountValue "50"
                // gives 450.
                AttributeResponse attributeResponse = new Gson().fromJson(new Gson().toJsonTree(paymentSession.attributeResponse, AttributeResponse.class), AttributeResponse.class);
                attributeResponse.discount = discount;
                attributeResponse.amount -= Float.parseFloat(discount);
                attributeResponse.couponCode = paymentSession.displayName;
                // Only the first order whose productContext matches the coupon's context, ignoring
                // case, gets the discount.
                for (AttributeResponse.Order order : attributeResponse.extraData.orders) {
                    if (order.productContext.equalsIgnoreCase(coupon.get("context").getAsString())) {
                        order.discount = discount;
                        break;
                    }
                }
                requestAttributes = attributeResponse;
            }

            JsonObject params = new Gson().toJsonTree(requestAttributes, AttributeResponse.class).getAsJsonObject();
            // The orders are moved from extraData to the top level, then extraData and
            // walletDetails are dropped from the request.
            JsonArray orders = params.get("extraData").getAsJsonObject().get("orders").getAsJsonArray();
            // The subscription fields go on the first order only, and only when the bundle has a
            // subscriptionEnable entry.
            if (savedInstanceState.get("subscriptionEnable") != null) {
                JsonObject firstOrder = orders.get(0).getAsJsonObject();
                firstOrder.addProperty("subscriptionEnable", savedInstanceState.getInt("subscriptionEnable"));
                firstOrder.addProperty("frequency", savedInstanceState.getInt("frequency"));
                firstOrder.addProperty("subscriptionCount", savedInstanceState.getInt("subscriptionCount"));
            }
            params.add("orders", orders);
            params.remove("extraData");
            params.remove("walletDetails");
            // When present, the saved-card data takes the place of the dropped extraData as a
            // string, and the session is marked to save the card.
            if (savedInstanceState.get("saveCardData") != null) {
                params.addProperty("extraData", savedInstanceState.get("saveCardData").toString());
                paymentSession.saveCard = true;
            }

            // The session's email and mobile come before the stored user's. The field is left out
            // when both are empty.
            if (!TextUtils.isEmpty(paymentSession.params.getString("userEmail"))) {
                params.addProperty("userEmail", paymentSession.params.getString("userEmail"));
            } else if (!TextUtils.isEmpty(UserUtils.getUserEmail())) {
                params.addProperty("userEmail", UserUtils.getUserEmail());
            }

            if (!TextUtils.isEmpty(paymentSession.getUserMobile())) {
                params.addProperty("userMobile", paymentSession.getUserMobile());
            } else if (!TextUtils.isEmpty(UserUtils.getUserMobile())) {
                params.addProperty("userMobile", UserUtils.getUserMobile());
            }

            // source and referrer are filled in only when the attributes did not already carry
            // them.
            if (!params.has("source")) {
                params.addProperty("source", "APP");
            }
            if (!params.has("referrer")) {
                params.addProperty("referrer",
                        "page-name=" + GATracker.getScreenName() + "|utm_source=" + UTMUtils.getUtmParams().get("utm_source")
                        + "|utm_medium=" + UTMUtils.getUtmParams().get("utm_medium") + "|utm_campaign="
                        + UTMUtils.getUtmParams().get("utm_campaign"));
            }
            params.addProperty("credits", paymentSession.totalCredits);
            params.addProperty("paymentType", "o");

            String gateway;
            // The three in-house methods have fixed gateway codes. Every other method uses the
            // gateway held in the session's paymentConfig.
            switch (paymentMethod) {
                case LannovelPoints:
                    gateway = "ADCREDIT";
                    break;
                case MobileBilling:
                    gateway = "PAYCHAMP";
                    break;
                case LannovelWallet:
                    gateway = "QUIKRWALLET";
                    break;
                default:
                    gateway = paymentSession.paymentConfig;
                    break;
            }

            if (gateway.equals("QUIKRWALLET")) {
                params.addProperty("walletData", paymentSession.walletData);
                params.addProperty("paymentGateway", gateway);
            } else if (paymentSession.partialPayment != null && !gateway.equals("ADCREDIT")) {
                // part of the amount is paid from the wallet, the rest through the gateway
                params.addProperty("walletData", paymentSession.walletData);
                Bundle partialPayment = paymentSession.partialPayment;
                JsonArray partialPayments = new JsonArray();
                JsonObject walletPayment = new JsonObject();
                walletPayment.addProperty("paymentGateway", "QUIKRWALLET");
                walletPayment.addProperty("amount", partialPayment.getFloat("walletAmount"));
                JsonObject gatewayPayment = new JsonObject();
                gatewayPayment.addProperty("paymentGateway", gateway);
                gatewayPayment.addProperty("amount", partialPayment.getFloat("pgAmount"));
                partialPayments.add(walletPayment);
                partialPayments.add(gatewayPayment);
                params.add("partialPayments", partialPayments);
                params.addProperty("paymentGateway", "MULTI");
            } else {
                params.addProperty("paymentGateway", gateway);
            }

            String paymentMode;
            // Cards takes its mode from the form's cardType, and points take it from the session's
            // credit_ad_style. A method without a case leaves paymentMode null, so the field is
            // sent as JSON null.
            switch (paymentMethod) {
                case LannovelPoints:
                    paymentMode = paymentSession.params.getString("credit_ad_style");
                    break;
                case MobileBilling:
                    paymentMode = "mobileBilling";
                    break;
                case LannovelWallet:
                    paymentMode = "quikrwallet";
                    break;
                case NetBanking:
                    paymentMode = "netbanking";
                    break;
                case Cards:
                    paymentMode = savedInstanceState.getString("cardType");
                    break;
                case Wallet:
                    paymentMode = "wallet";
                    break;
                case SavedCards:
                    paymentMode = "savedCards";
                    break;
                default:
                    paymentMode = null;
                    break;
            }
            params.addProperty("paymentMode", paymentMode);

            if (!TextUtils.isEmpty(paymentSession.stateName)) {
                params.addProperty("billingState", paymentSession.stateName);
            }
            if (!TextUtils.isEmpty(paymentSession.gstNumber)) {
                params.addProperty("gstNumber", paymentSession.gstNumber);
            }
            if (!TextUtils.isEmpty(paymentSession.gstAddress)) {
                params.addProperty("billingAddress", paymentSession.gstAddress);
            }

            // The progress message is shown before the request is built and sent.
            activity.showProgress("Please wait...");

            LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
            requestBuilder.setUrl("https://api.acme.example/payment/v1/initiatePayment");
            requestBuilder.isAuthRequired(true);
            requestBuilder.builder.contentType = "application/json";
            requestBuilder.setMethod(Method.POST);
            requestBuilder.isUserCityRequired(true);
            // The body is set as the bytes of the JSON string, in the platform's default charset.
            requestBuilder.builder.body = params.toString().getBytes();
            new LannovelRequest(requestBuilder).execute(usecaseHandler, new GsonResponseBodyConverter<>(InitializePaymentModel.class));
        } else {
            EventBus.getDefault().post(new Event("gst_state_error"));
        }
    }
}
