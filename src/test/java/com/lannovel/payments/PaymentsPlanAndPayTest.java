package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.payment.ChoosePlanActivity;
import com.lannovel.payment.DebitCreditCardFragment;
import com.lannovel.payment.PaymentFailureFragment;
import com.lannovel.payment.PaymentMain;
import com.lannovel.payment.Util;
import com.lannovel.paymentrevamp.BasePaymentGatewayProvider;
import com.lannovel.paymentrevamp.BasePaymentSession;
import com.lannovel.paymentrevamp.PaymentActivity;
import com.lannovel.paymentrevamp.PaymentGatewayProvider;
import com.lannovel.paymentrevamp.PaymentHelper;
import com.lannovel.paymentrevamp.PaymentManager;
import com.lannovel.paymentrevamp.PaymentMethodProvider;
import com.lannovel.paytm.PaytmOtpFragment;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Choose a plan and pay: the plans and payment pages ask the server (none here, so they end on
 * their error states), the payment page shows the order, and the result pages and rules the
 * payment rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsPlanAndPayTest {

    /** The payment servers answer nothing here (a 404 for every request). */
    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static final String ORDERS = "[{\"amount\":199,\"credits\":\"2\",\"productContext\":\"PremiumAd\",\"cityId\":\"23\"},"
            + "{\"amount\":99,\"credits\":\"1\",\"productContext\":\"WhatsAppLead\",\"cityId\":\"23\"}]";

    /** Lets the network thread answer (here: fail) and the main looper deliver it. */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Intent paymentIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        Bundle extras = new Bundle();
        extras.putString("orders", ORDERS);
        extras.putBoolean("showCredits", true);
        ArrayList<PaymentHelper.OrderData> orderData = new ArrayList<>();
        PaymentHelper.OrderData order = new PaymentHelper.OrderData();
        order.title = "Premium Ad";
        order.price = "298";
        orderData.add(order);
        extras.putParcelableArrayList("order_data", orderData);
        intent.putExtras(extras);
        return intent;
    }

    @Test
    public void choosePlanAsksForThePlansAndEndsOnTheErrorWithoutServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePlanActivity.class);
        intent.putExtra("adId", "123");
        ChoosePlanActivity activity = Robolectric.buildActivity(ChoosePlanActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.choose_screen_layout).getVisibility());
        settle(activity);
        assertEquals(activity.getString(R.string.error_text), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentPageShowsTheOrderThenTheErrorWithoutServer() throws Exception {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, paymentIntent()).setup().get();
        assertEquals("\u20b9298.0", ((TextView) activity.findViewById(R.id.amount_view)).getText().toString());
        assertEquals("Premium Ad", ((TextView) activity.findViewById(R.id.order_id_view)).getText().toString());
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.order_details_container)).getChildCount());
        settle(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.methods_shimmer).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.methods_container)).getChildCount());
    }

    @Test
    public void aCompleteCardIsSentForPaymentAndTheRefusedPaymentFails() throws Exception {
        server.reply("/payment/v2/initiatePayment", "{\"amount\":298,\"extraData\":{\"uiData\":{\"boxPriority\":[\"creditCard\",\"netBanking\"]},"
                + "\"orders\":[{\"productContext\":\"PremiumAd\",\"amount\":298,\"credits\":\"2\",\"cityId\":\"23\"}]}}");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, paymentIntent()).setup().get();
        ViewGroup methods = activity.findViewById(R.id.methods_container);
        LocalTestServer.idleUntil(() -> methods.getChildCount() == 2);
        methods.getChildAt(0).findViewById(R.id.payment_item_header_netbanking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DebitCreditCardFragment card = (DebitCreditCardFragment) activity.getSupportFragmentManager().findFragmentByTag("DebitCreditCardFragment");
        assertEquals("Pay \u20b9298", card.payButton.getText().toString());

        card.cardNumberField.setText("4111111111111111");
        card.expiryField.setText("12/30");
        card.cvvField.setText("123");
        assertFalse(card.payButton.isClickable());
        card.nameOnCardField.setText("Asha Rao");
        assertTrue(card.payButton.isClickable());

        activity.viewManager.stateView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        card.payButton.performClick();
        JsonObject pay = JsonParser.parseString(server.take("/payment/v1/initiatePayment").getBody().readUtf8()).getAsJsonObject();
        assertEquals("card", pay.get("paymentMode").getAsString());
        assertEquals("Andhra Pradesh", pay.get("billingState").getAsString());
        assertEquals(298f, pay.get("amount").getAsFloat(), 0.001f);
        LocalTestServer.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("payment_result", true));
    }

    @Test
    public void payingAgainAfterClosingMobileBillingTakesTheCouponOffOnce() throws Exception {
        server.reply("/payment/v2/initiatePayment", "{\"amount\":298,\"extraData\":{\"uiData\":{\"boxPriority\":[\"Mobile Billing\",\"netBanking\"]},\"userData\":{},"
                + "\"orders\":[{\"productContext\":\"PremiumAd\",\"amount\":199},{\"productContext\":\"WhatsAppLead\",\"amount\":99}]}}");
        server.reply("/monetization/couponcode/v1/validate", "{\"discountValue\":\"50\",\"context\":\"PremiumAd\"}");
        server.reply("/payment/v1/initiatePayment", "{\"redirectUrl\":\"about:blank\"}");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, paymentIntent()).setup().get();
        ViewGroup methods = activity.findViewById(R.id.methods_container);
        LocalTestServer.idleUntil(() -> methods.getChildCount() == 2);
        activity.findViewById(2131297618).performClick();
        ((EditText) activity.findViewById(2131297617)).setText("SAVE50");
        activity.findViewById(2131297614).performClick();
        LocalTestServer.idleUntil(() -> activity.findViewById(2131297613).getVisibility() == View.VISIBLE);
        activity.viewManager.stateView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        methods.getChildAt(0).findViewById(R.id.payment_item_header_netbanking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.pay_button).performClick();
            JsonObject pay = JsonParser.parseString(server.take("/payment/v1/initiatePayment").getBody().readUtf8()).getAsJsonObject();
            assertEquals(248f, pay.get("amount").getAsFloat(), 0.001f);
            LocalTestServer.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        }
    }

    @Test
    public void payingWithoutTheGstStateAsksForTheState() {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, paymentIntent()).setup().get();
        PaymentManager.getInstance().initiatePayment(PaymentMethodProvider.PaymentMethod.Cards, activity, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gst_state_error).getVisibility());
    }

    @Test
    public void sessionAddsUpTheOrders() {
        BasePaymentSession session = new BasePaymentSession();
        session.readIntent(paymentIntent());
        assertEquals(298f, session.totalAmount, 0.001f);
        assertEquals(3, session.totalCredits);
    }

    @Test
    public void gatewayFollowsTheMethodAndThePaymentConfig() {
        BasePaymentGatewayProvider provider = new BasePaymentGatewayProvider();
        provider.session = new BasePaymentSession();
        provider.paymentMethod = PaymentMethodProvider.PaymentMethod.LannovelPoints;
        assertEquals(PaymentGatewayProvider.PaymentGateway.LANNOVEL, provider.getPaymentGateway());
        provider.paymentMethod = PaymentMethodProvider.PaymentMethod.Cards;
        provider.session.paymentConfig = "citrus";
        assertEquals(PaymentGatewayProvider.PaymentGateway.CITRUS, provider.getPaymentGateway());
        provider.session.paymentConfig = "dortarix";
        assertEquals(PaymentGatewayProvider.PaymentGateway.DORTARIX, provider.getPaymentGateway());
    }

    @Test
    public void failedPaymentShowsTheFailurePageAndTellsTheStarter() {
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, paymentIntent()).setup().get();
        Util.launchPaymentFailure(payment, new Bundle());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
        assertFalse(shadowOf(payment).getResultIntent().getBooleanExtra("payment_result", true));
        Intent failure = shadowOf(payment).getNextStartedActivity();
        assertEquals(PaymentMain.class.getName(), failure.getComponent().getClassName());
        assertEquals("Unsuccessful", failure.getStringExtra("status"));

        PaymentMain page = Robolectric.buildActivity(PaymentMain.class, failure).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.payment_container) instanceof PaymentFailureFragment);
    }

    @Test
    public void paytmNeedsATenDigitMobileNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMain.class);
        intent.putExtra("Amount", "299");
        PaymentMain page = Robolectric.buildActivity(PaymentMain.class, intent).setup().get();
        assertEquals(page.getString(R.string.Rs_payment_plans) + "299",
                ((TextView) page.findViewById(R.id.payment_amount)).getText().toString());
        PaytmOtpFragment paytm = (PaytmOtpFragment) page.getSupportFragmentManager().findFragmentById(R.id.payment_container);
        assertNotNull(paytm);
        ((EditText) paytm.getView().findViewById(R.id.paytm_mobile)).setText("98765");
        paytm.getView().findViewById(R.id.paytm_send_otp).performClick();
        assertEquals(" Please enter valid mobile number. ", ShadowToast.getTextOfLatestToast());
    }
}
