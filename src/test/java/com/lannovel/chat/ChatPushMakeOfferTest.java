package com.lannovel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lannovel.R;
import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.chat.helper.MakeAnOfferHelper;
import com.lannovel.models.ChatModel;
import com.lannovel.testsupport.LocalTestServer;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A buyer's offer typed into the chat head's make-offer bar: a price above the ad's price or below
 * the allowed minimum (70% of it) is refused with its message and nothing is sent; a price in range
 * is confirmed and sent as the chat's offer (createAnOffer) from the buyer's jid to the seller's.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushMakeOfferTest
{
    private LocalTestServer server;
    private ChatManager manager;
    private ServiceController<ChatHeadServiceNew> controller;

    @Before
    public void setUp() throws Exception
    {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
        server.reply("/api/v1/createAnOffer", "{\"id\":4711,\"message\":\"Your offer is sent to the seller\"}");
        // the signed-in buyer's chat account, which the offer names as its sender
        ChatManager.email = "qabuyer@marketplace.example";
        manager = new ChatManager();
        manager.context = RuntimeEnvironment.getApplication();
        manager.chatUtils = new ChatUtils(manager.context);
        ChatManager.instance = manager;
    }

    @After
    public void tearDown() throws Exception
    {
        controller.destroy();
        ChatManager.instance = null;
        ChatManager.email = null;
        manager.handlerThread.quit();
        server.close();
    }

    @Test
    public void anOfferOutOfRangeIsRefusedAndOneInRangeIsSentToTheSeller() throws Exception
    {
        controller = Robolectric.buildService(ChatHeadServiceNew.class).create();
        ChatHeadServiceNew service = controller.get();
        MakeAnOfferHelper offers = service.screen.makeAnOfferHelper;
        // the buyer's conversation about ad 303 (price 5000), as the screen holds it once loaded
        ChatSession chat = offers.chatSession;
        chat.chatModel = new ChatModel("303", "seller@chat.marketplace.example");
        chat.chatModel.is_seeker = true;
        chat.reservePrice = 5000;
        chat.extras = new Bundle();
        View window = service.screen.session.floatingView;
        EditText price = (EditText) window.findViewById(R.id.chat_head_messageEditText);
        View send = window.findViewById(R.id.submitMakeOffer);

        price.setText("6000");
        send.performClick();
        assertEquals(service.getString(R.string.chat_offer_above_price), ShadowToast.getTextOfLatestToast());

        price.setText("3000");
        send.performClick();
        assertEquals(service.getString(R.string.escrow_offer_below_minimum) + "3500", ShadowToast.getTextOfLatestToast());

        price.setText("4500");
        send.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        assertEquals(service.getString(R.string.chat_offer_confirm_message, 4500L), String.valueOf(shadowOf(confirm).getMessage()));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RecordedRequest offer = server.take("/api/v1/createAnOffer");
        assertNotNull(offer);
        JSONObject body = new JSONObject(offer.getBody().readUtf8());
        assertEquals("303", body.getString("adid"));
        assertEquals("4500", body.getString("price"));
        assertEquals("seller@chat.marketplace.example", body.getString("toJid"));
        assertEquals(manager.getOwnerJid(), body.getString("fromJid"));

        LocalTestServer.idleUntil(() -> "Your offer is sent to the seller".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Your offer is sent to the seller", ShadowToast.getTextOfLatestToast());
        assertFalse(service.screen.session.progressDialog.isShowing());
    }

    @Test
    public void pricesOfTenDigitsOrMoreAreCheckedAsTheyAre() throws Exception
    {
        controller = Robolectric.buildService(ChatHeadServiceNew.class).create();
        ChatHeadServiceNew service = controller.get();
        // an ad priced at 4,000,000,000 with the buyer's standing offer of 2,950,000,000
        ChatSession chat = service.screen.makeAnOfferHelper.chatSession;
        chat.chatModel = new ChatModel("303", "seller@chat.marketplace.example");
        chat.chatModel.offerPrice = 2950000000L;
        chat.reservePrice = 4000000000L;
        chat.extras = new Bundle();
        View window = service.screen.session.floatingView;

        ((EditText) window.findViewById(R.id.chat_head_messageEditText)).setText("3000000000");
        window.findViewById(R.id.submitMakeOffer).performClick();
        assertEquals(service.getString(R.string.chat_offer_confirm_message, 3000000000L),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

        // a counter above the minimum but below the buyer's offer is refused for that
        ((EditText) window.findViewById(R.id.chat_head_thirdEditText)).setText("2900000000");
        window.findViewById(R.id.close).performClick();
        assertEquals(service.getString(R.string.chat_counter_offer_below_offer), ShadowToast.getTextOfLatestToast());
    }
}
