/*
 * Receives the result of the payment initialization request and routes it. On success it picks a
 * gateway handler factory for the current session and gives the response model to the handler that
 * factory creates; on error it opens the failure screen and finishes the context activity. Both
 * callbacks first call notifyLanguageChanged on activity, so activity must be set before the
 * request completes, and both stop there when paymentContext is null.
 */
package com.lannovel.paymentrevamp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.InitializePaymentModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.payment.Util;

import java.util.Objects;

public class BaseUsecaseHandler implements PaymentUsecaseHandler, Callback<InitializePaymentModel> {
    public PaymentActivity activity;

    @Override
    public final void onError(NetworkException exception) {
        activity.notifyLanguageChanged();

        if(paymentContext != null) {
            Activity contextActivity = paymentContext.activity;
            if (contextActivity != null) {
                // The payment method is added to the context activity's own intent extras, and
                // that bundle is what the failure screen is launched with.
                Bundle extras = contextActivity.getIntent().getExtras();
                extras.putSerializable("PaymentType", paymentContext.paymentMethod);
                Util.launchPaymentFailure(contextActivity, extras);
                contextActivity.finish();
            }
        }
    }

    public PaymentUsecase paymentContext;

    @Override
    public final void onSuccess(Response<InitializePaymentModel> response) {
        activity.notifyLanguageChanged();

        if(paymentContext != null) {
            InitializePaymentModel model = response.body;
            Objects.toString(model);
            BasePaymentGatewayProvider gatewayProvider = paymentContext.provider;
            GATracker.trackEvent("lannovel", "lannovel_premium_paynow", "_apicall_" + gatewayProvider.getPaymentGateway().getName());
            PaymentGatewayProvider.PaymentGateway gateway = gatewayProvider.getPaymentGateway();
            BasePaymentSession session = paymentContext.session;
            Bundle sessionParams = session.params;
            PaymentGatewayHandlerFactory factory;
            // String.valueOf turns a missing "from" key into "null", which is not empty. So only
            // the exact value "qhmr_payment" selects the Qhmr factory; every other case, including
            // null params, uses BasePaymentGatewayHandlerFactory.
            if (sessionParams != null && !TextUtils.isEmpty(String.valueOf(sessionParams.get("from")))) {
                if (!String.valueOf(session.params.get("from")).equals("qhmr_payment")) {
                    factory = new BasePaymentGatewayHandlerFactory(paymentContext.params, gateway, session, paymentContext.paymentMethod, paymentContext.activity);
                } else {
                    // This factory is built with no constructor arguments, so its fields are set
                    // one by one, and it does not receive paymentContext.params.
                    QhmrPaymentGatewayHandlerFactory qhmrFactory = new QhmrPaymentGatewayHandlerFactory();
                    factory = qhmrFactory;
                    qhmrFactory.session = session;
                    qhmrFactory.gateway = gateway;
                    qhmrFactory.paymentMethod = paymentContext.paymentMethod;
                    qhmrFactory.activity = paymentContext.activity;
                }
            } else {
                factory = new BasePaymentGatewayHandlerFactory(paymentContext.params, gateway, session, paymentContext.paymentMethod, paymentContext.activity);
            }
            // The result listener wraps paymentContext, the same context both callbacks read.
            factory.createHandler().processPayment(model, new PaymentResultListener(paymentContext));
        }
    }
}
