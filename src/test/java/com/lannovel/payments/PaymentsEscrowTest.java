package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.EscrowPromotionPage;
import com.lannovel.escrow.OrderHistoryTabs;
import com.lannovel.escrow.OrderTabsAsyncResponseListener;
import com.lannovel.escrow.PromotionTerms;
import com.lannovel.escrow.RequestOfferAdsActivity;
import com.lannovel.escrow.SellerPickDetails;
import com.lannovel.escrow.ask_a_question.AskQuestionActivity;
import com.lannovel.models.goods.QuestionAndAnswer;
import com.lannovel.testsupport.LocalTestServer;

import myads.MyAdsResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Escrow: the seller's answer to an offer, asking a question about an ad, the user's offers, the
 * request-offer list and the doorstep promotion page.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsEscrowTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static Response<String> body(String text) {
        Response<String> response = new Response<>(null, null);
        response.body = text;
        return response;
    }

    @Test
    public void sellerCountersAnOfferOnlyWithAPrice() throws Exception {
        server.reply("/api/v1/offerByIds", "{\"data\":[{\"price\":\"5000\",\"adTitle\":\"Phone\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerPickDetails.class);
        Bundle bundle = new Bundle();
        bundle.putString("offer_id", "77");
        bundle.putString("notifTitle", "An offer for your phone");
        intent.putExtra("bundle", bundle);
        SellerPickDetails page = Robolectric.buildActivity(SellerPickDetails.class, intent).setup().get();
        assertEquals("77", page.offerId);
        assertNotNull(server.take("/api/v1/offerByIds"));
        LocalTestServer.idleUntil(() -> page.subtitleView.getText().length() > 0);
        assertEquals(page.getString(R.string.escrow_offer_subtitle, "5000", "Phone"), page.subtitleView.getText().toString());

        page.secondaryButton.performClick();
        assertTrue(page.showingCounterUi);
        assertEquals(View.VISIBLE, page.counterPanel.getVisibility());
        assertEquals(View.GONE, page.primaryButton.getVisibility());

        page.secondaryButton.performClick();
        assertEquals(page.getString(R.string.escrow_enter_counter_price), page.counterPriceInput.getError().toString());

        page.counterPriceInput.setText("4500");
        page.secondaryButton.performClick();
        assertTrue(page.progressDialog.isShowing());
        okhttp3.mockwebserver.RecordedRequest counter = server.take("/api/v1/updateOfferStatus");
        assertNotNull(counter);
        String sent = counter.getRequestUrl() + " " + counter.getBody().readUtf8();
        assertTrue(sent, sent.contains("4500"));
        LocalTestServer.idleUntil(() -> !page.progressDialog.isShowing());
        assertEquals(page.getString(R.string.escrow_offer_update_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCounterPriceTooLongForANumberIsAskedAgain() throws Exception {
        server.reply("/api/v1/offerByIds", "{\"data\":[{\"price\":\"5000\",\"adTitle\":\"Phone\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerPickDetails.class);
        Bundle bundle = new Bundle();
        bundle.putString("offer_id", "77");
        intent.putExtra("bundle", bundle);
        SellerPickDetails page = Robolectric.buildActivity(SellerPickDetails.class, intent).setup().get();
        LocalTestServer.idleUntil(() -> page.subtitleView.getText().length() > 0);
        page.secondaryButton.performClick();
        page.counterPriceInput.setText("99999999999999999999");
        page.secondaryButton.performClick();
        assertEquals(page.getString(R.string.escrow_enter_counter_price), page.counterPriceInput.getError().toString());
    }

    @Test
    public void questionsAreAskedOnlyWhenTicked() {
        ArrayList<QuestionAndAnswer> questions = new ArrayList<>();
        questions.add(new Gson().fromJson("{\"question\":{\"questionId\":\"q1\",\"question\":\"Is the bill there?\"},\"status\":0}", QuestionAndAnswer.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskQuestionActivity.class)
                .putExtra("adid", "123")
                .putParcelableArrayListExtra("question_and_answer", questions);
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class, intent).setup().get();

        activity.findViewById(R.id.post_a_question).performClick();
        assertEquals(activity.getString(R.string.escrow_select_question), ShadowToast.getTextOfLatestToast());

        RecyclerView list = activity.findViewById(R.id.question_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        CheckBox tick = list.getChildAt(0).findViewById(R.id.question_checkbox);
        tick.setChecked(true);
        assertTrue(activity.adapter.selectedItems.contains("q1"));
        assertTrue(questions.get(0).isSelected() || activity.adapter.questions.get(0).isSelected());
    }

    @Test
    public void offersAreSplitIntoBuyingAndSelling() {
        OrderHistoryTabs tabs = Robolectric.buildActivity(OrderHistoryTabs.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderHistoryTabs.class)).create().get();
        new OrderTabsAsyncResponseListener(tabs, 5).onSuccess(body("{\"buyingDetails\":[{\"offerId\":1,\"adTitle\":\"Sofa\",\"acceptedPrice\":900}],"
                + "\"sellingDetails\":[{\"offerId\":2,\"adTitle\":\"Phone\",\"acceptedPrice\":4000},{\"offerId\":3,\"adTitle\":\"Bike\"}]}"));
        assertEquals(1, OrderHistoryTabs.buyingOrders.size());
        assertEquals(2, OrderHistoryTabs.sellingOrders.size());

        new OrderTabsAsyncResponseListener(tabs, 5).onSuccess(body("not json"));
        assertEquals(0, OrderHistoryTabs.buyingOrders.size());
        assertEquals(0, OrderHistoryTabs.sellingOrders.size());
    }

    @Test
    public void requestOfferListsTheUsersAdsOrSaysThereAreNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MyAdsResponseCallback(activity, "149", new Bundle()).onSuccess(body("{\"ads\":{\"ad\":[]}}"));
        assertEquals(activity.getString(R.string.escrow_no_ads_to_offer), ShadowToast.getTextOfLatestToast());

        new MyAdsResponseCallback(activity, "149", new Bundle()).onSuccess(body(
                "{\"ads\":{\"ad\":[{\"id\":\"5\",\"title\":\"Old phone\",\"cityId\":\"23\",\"localityId\":\"1\"}]}}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RequestOfferAdsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("149", started.getStringExtra("subcategoryId"));
        assertNotNull(started.getParcelableExtra("response"));
    }

    @Test
    public void promotionPageLeadsToItsTerms() {
        EscrowPromotionPage page = Robolectric.buildActivity(EscrowPromotionPage.class,
                new Intent(RuntimeEnvironment.getApplication(), EscrowPromotionPage.class)).setup().get();
        page.findViewById(R.id.escrow_promotion_terms).performClick();
        assertEquals(PromotionTerms.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
