package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.selltoquikr.DetailSection;
import com.lannovel.escrow.selltoquikr.InspectSection;
import com.lannovel.escrow.selltoquikr.NetworkCall;
import com.lannovel.escrow.selltoquikr.SellToLannovelPromotionPage;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.PostAdActivity;

import callbacks.FeedbackCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * Sell to Lannovel (escrow promotion page): the page estimates this phone's price, takes an
 * inspection slot and the contact details, and offers to post an ad when the phone is not taken.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsSellToLannovelTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static SellToLannovelPromotionPage open() {
        SellToLannovelPromotionPage page = Robolectric.buildActivity(SellToLannovelPromotionPage.class,
                new Intent(RuntimeEnvironment.getApplication(), SellToLannovelPromotionPage.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static Response<String> body(String text) {
        Response<String> response = new Response<>(null, null);
        response.body = text;
        return response;
    }

    private static InspectSection inspect(SellToLannovelPromotionPage page) {
        return (InspectSection) page.sections.get(0);
    }

    @Test
    public void pageStartsEstimatingAndShowsOnlyThatStep() {
        // the brand list is still on its way
        server.hold("/sellX/getBrandModelDetails");
        SellToLannovelPromotionPage page = open();
        assertEquals(1, page.stateMachine.currentState);
        assertEquals(View.VISIBLE, page.stateMachine.getStateView(1).getVisibility());
        for (int state = 2; state <= 6; state++) {
            assertEquals(View.GONE, page.stateMachine.getStateView(state).getVisibility());
        }
    }

    @Test
    public void pageTurnedWhileEstimatingKeepsEstimating() {
        server.hold("/sellX/getBrandModelDetails");
        SellToLannovelPromotionPage page = Robolectric.buildActivity(SellToLannovelPromotionPage.class,
                new Intent(RuntimeEnvironment.getApplication(), SellToLannovelPromotionPage.class)).setup().recreate().get();
        assertEquals(1, page.stateMachine.currentState);
    }

    @Test
    public void phoneTheBuyerDoesNotTakeOffersToPostAnAd() {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("A1");
        SellToLannovelPromotionPage page = open();
        new FeedbackCallback(page, 16).onSuccess(body(
                "{\"data\":[{\"brand\":\"Other\",\"models\":[{\"model\":\"A1\",\"productId\":\"7\"}]}]}"));
        assertEquals(5, page.stateMachine.currentState);
        assertEquals(page.getString(R.string.stq_no_estimate),
                ((TextView) page.findViewById(R.id.title_sell_to_lannovel)).getText().toString());
        page.findViewById(R.id.go_postad_btn).performClick();
        Intent postAd = shadowOf(page).getNextStartedActivity();
        assertEquals(PostAdActivity.class.getName(), postAd.getComponent().getClassName());
        assertEquals(149L, postAd.getLongExtra("subcatId", 0));
    }

    @Test
    public void takenPhoneIsEstimatedAndAFailureOffersARetry() {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("A1");
        SellToLannovelPromotionPage page = open();
        new FeedbackCallback(page, 16).onSuccess(body(
                "{\"data\":[{\"brand\":\"acme\",\"models\":[{\"model\":\"a1\",\"productId\":\"7\"}]}]}"));
        assertEquals("acme", page.attributeSession.brand);
        assertEquals("a1", page.attributeSession.model);
        assertEquals(1, page.stateMachine.currentState);

        new FeedbackCallback(page, 16).onError(new NetworkException("offline"));
        assertEquals(4, page.stateMachine.currentState);
        page.findViewById(R.id.stq_button_retry).performClick();
        assertEquals(1, page.stateMachine.currentState);
    }

    @Test
    public void slotIsNeededBeforeTheDetailsAndTheDetailsShowIt() {
        SellToLannovelPromotionPage page = open();
        page.attributeSession.brand = "Acme";
        page.attributeSession.model = "A1";
        page.attributeSession.price = 4500;
        page.stateMachine.setState(2);
        InspectSection inspect = inspect(page);
        assertTrue(inspect.actionLabel.getText().toString().contains("4500"));

        inspect.next();
        assertEquals(page.getString(R.string.stq_select_day), ShadowToast.getTextOfLatestToast());
        inspect.openSlots();
        assertEquals(2, page.stateMachine.currentState);

        inspect.onDaySelected(0);
        inspect.next();
        assertEquals(page.getString(R.string.stq_select_slot), ShadowToast.getTextOfLatestToast());
        inspect.onSlotSelected(1);
        inspect.next();
        assertEquals(3, page.stateMachine.currentState);
        DetailSection details = (DetailSection) page.sections.get(1);
        assertEquals(page.getString(R.string.stq_inspection_on, page.attributeSession.slotDay, "1 PM - 4 PM"),
                details.actionLabel.getText().toString());
    }

    @Test
    public void detailsAreCheckedInOrderBeforeBooking() throws Exception {
        SellToLannovelPromotionPage page = open();
        DetailSection details = (DetailSection) page.sections.get(1);
        details.firstInput.setText("Asha");
        details.secondInput.setText("12345");
        details.thirdInput.setText("1 Main Road");
        details.fourthInput.setText("asha@example.com");
        details.fifthInput.setText("560001");
        details.nextLabel.performClick();
        assertNotNull(details.secondInput.getError());
        assertTrue(!details.progressDialog.isShowing());

        details.secondInput.setText("9876543210");
        details.fifthInput.setText("0123");
        details.submit();
        assertNull(details.secondInput.getError());
        assertNotNull(details.fifthInput.getError());

        details.fifthInput.setText("560001");
        details.submit();
        assertTrue(details.progressDialog.isShowing());

        // the booking server does not take it: the page says so
        assertNotNull(server.take("/sellX/bookInspection"));
        LocalTestServer.idleUntil(() -> !details.progressDialog.isShowing());
        assertEquals(page.getString(R.string.stq_booking_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceIsReadFromTheTopOrFromData() {
        assertEquals(4500f, NetworkCall.parsePrice("{\"price\":4500}"), 0.01f);
        assertEquals(1200f, NetworkCall.parsePrice("{\"data\":{\"price\":\"1200\"}}"), 0.01f);
        assertEquals(0f, NetworkCall.parsePrice("{\"data\":{}}"), 0.01f);
        assertEquals(0f, NetworkCall.parsePrice("not json"), 0.01f);
    }
}
