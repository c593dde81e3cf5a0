package com.lannovel.chatpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.services.ChatService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat screens: my chats (the conversations of the chat store by ad), one conversation, and
 * the chat button of the ad screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushScreensTest
{
    static final String SELLER = "seller@chat.chatnet.example";

    private Context context;

    @Before
    public void setUp() throws Exception
    {
        ChatPushStore.fresh();
        context = RuntimeEnvironment.getApplication();
        // the chat manager the screens talk to, without a chat connection (no chat server here)
        ChatManager.email = "qabuyer@marketplace.example";
        ChatManager manager = new ChatManager();
        manager.context = context;
        manager.pendingMessages = new java.util.LinkedList();
        ChatManager.instance = manager;
    }

    @After
    public void tearDown()
    {
        ChatManager.instance.handlerThread.quit();
        ChatManager.instance = null;
    }

    /** Runs the main looper until the check holds; loaders deliver from their own thread. */
    private static void idleUntil(java.util.function.BooleanSupplier check) throws InterruptedException
    {
        for (int i = 0; i < 100 && !check.getAsBoolean(); i++)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A conversation about ad 101 with two messages, as the chat manager stores them. */
    private long storeConversation()
    {
        ChatModel chat = new ChatModel("101", SELLER);
        chat.time = 1700000000000L;
        chat.lastMsg = "Yes, it is";
        long conversation = ChatUtils.insertConversation(context, chat);
        ChatAdModel ad = new ChatAdModel(chat);
        ad.title = "Maruti Swift 2015";
        ad.price = "350000";
        ad.received = chat.time;
        // inserting the conversation made the ad's row; its details come in as an update
        ChatUtils.updateAd(context, ad);
        String[] bodies = {"Is it still available?", "Yes, it is"};
        for (int i = 0; i < bodies.length; i++)
        {
            MessageModel message = new MessageModel();
            message.convId = (int) conversation;
            message.packetId = ChatActivity.newPacketId(ChatUtils.MediaType.TEXT, i == 0) + i;
            message.body = bodies[i];
            message.from_me = i == 0;
            message.time = chat.time + i;
            ChatUtils.insertMessage(context, message);
        }
        return conversation;
    }

    @Test
    public void myChatsListsTheStoredConversationsByAd() throws InterruptedException
    {
        storeConversation();
        MyChatsActivity activity = Robolectric.buildActivity(MyChatsActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.my_chats_list);
        idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);

        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        View group = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("Maruti Swift 2015", ((TextView) group.findViewById(R.id.chat_ad_title)).getText().toString());
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Yes, it is", ((TextView) child.findViewById(R.id.chat_last_message)).getText().toString());
        // no chat server: the screen says chat is not connected
        TextView status = (TextView) activity.findViewById(R.id.my_chats_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(activity.getString(R.string.chat_not_connected), status.getText().toString());
    }

    /**
     * Two stored chats (the seller's ad 101 with its messages, a buyer's chat about ad 102) and My
     * chats opened from the home drawer's chat row, with the chat service bound.
     */
    private com.lannovel.ui.MyChatsActivity openMyChatsFromTheHomeDrawer()
    {
        storeConversation();
        // a buyer's conversation about another seller's ad, newer than the first
        ChatModel chat = new ChatModel("102", "seller2@chat.chatnet.example");
        chat.time = 1700000500000L;
        chat.lastMsg = "Still for sale?";
        ChatUtils.insertConversation(context, chat);
        ChatAdModel ad = new ChatAdModel(chat);
        ad.title = "Teak sofa";
        ad.price = "7400";
        ad.received = chat.time;
        ad.is_seeker = true;
        ChatUtils.updateAd(context, ad);
        // the screen binds the chat service, as Android binds it
        ChatService service = Robolectric.buildService(ChatService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, ChatService.class), service.onBind(null));

        HomePageActivity_new home = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
        ListView drawer = (ListView) home.findViewById(R.id.screen_home_page_left_drawer);
        drawer.performItemClick(null, 1, 1);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(com.lannovel.ui.MyChatsActivity.class.getName(), started.getComponent().getClassName());
        com.lannovel.ui.MyChatsActivity activity = Robolectric.buildActivity(com.lannovel.ui.MyChatsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theHomeDrawersChatRowOpensMyChatsWithTheStoredChatsByAd() throws InterruptedException
    {
        com.lannovel.ui.MyChatsActivity activity = openMyChatsFromTheHomeDrawer();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.conversation_list);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Ad: Teak sofa", text(list.getExpandableListAdapter().getGroupView(0, true, null, list)));
        assertEquals("Your Ad: Maruti Swift 2015", text(list.getExpandableListAdapter().getGroupView(1, true, null, list)));
        assertEquals("Still for sale?", ((TextView) list.getExpandableListAdapter().getChildView(0, 0, true, null, list)
                .findViewById(R.id.chat_unread_message)).getText().toString());
    }

    @Test
    public void myChatsLongPressDeletesAConversationWithItsMessages()
    {
        com.lannovel.ui.MyChatsActivity activity = openMyChatsFromTheHomeDrawer();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.conversation_list);
        // scroll to the conversation about the Maruti (the second ad's row), long-press it and
        // pick the item of its menu
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        list.setSelection(flat);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        assertEquals(SELLER, ((TextView) row.findViewById(R.id.chat_unread_jid)).getText().toString());
        assertTrue(row.performLongClick());
        ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Delete conversation", menu.getAdapter().getItem(0).toString());
        shadowOf(menu).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();

        // the conversation and its messages are gone from the store; the other chat stays
        android.database.Cursor chats = context.getContentResolver().query(DataProvider.URI_CHATS,
                new String[]{"remote_jid"}, null, null, null);
        assertEquals(1, chats.getCount());
        chats.moveToFirst();
        assertEquals("seller2@chat.chatnet.example", chats.getString(0));
        chats.close();
        android.database.Cursor messages = context.getContentResolver().query(DataProvider.URI_MESSAGES, null, null, null, null);
        assertEquals(0, messages.getCount());
        messages.close();
        // and from the list, with its ad
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Ad: Teak sofa", text(list.getExpandableListAdapter().getGroupView(0, true, null, list)));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    private static String text(View group)
    {
        return ((TextView) ((android.view.ViewGroup) group).getChildAt(0)).getText().toString();
    }

    @Test
    public void myChatsWithoutChatsShowsItsEmptyState()
    {
        MyChatsActivity activity = Robolectric.buildActivity(MyChatsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_chats_empty).getVisibility());
    }

    @Test
    public void aConversationOpensFromItsChatIntentWithItsMessages() throws InterruptedException
    {
        long conversation = storeConversation();
        Intent intent = ChatUtils.createChatIntent(context, SELLER, "101", conversation, new Bundle());
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView messages = (ListView) activity.findViewById(R.id.chat_list);
        idleUntil(() -> messages.getAdapter().getCount() > 0);

        assertEquals("Maruti Swift 2015", ((TextView) activity.findViewById(R.id.chat_title)).getText().toString());
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals(conversation, com.lannovel.LannovelApplication.activeConversationId);
    }

    @Test
    public void theChatButtonOpensChatThroughTheLoginMediator()
    {
        Bundle chatInfo = new Bundle();
        chatInfo.putString("target", SELLER);
        chatInfo.putString("adId", "101");
        chatInfo.putBoolean("is_seeker", true);
        final boolean[] called = {false};
        BigChatButton button = new BigChatButton(context);
        button.setup(chatInfo, v -> called[0] = true, null);
        button.performClick();

        assertTrue(called[0]);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.lannovel.ui.flow.MediatorActivity", started.getComponent().getClassName());
        ComponentName target = started.getParcelableExtra("key_component");
        assertEquals(ChatActivity.class.getName(), target.getClassName());
        assertEquals("101", started.getBundleExtra("chatInfoBundle").getString("adId"));
    }

    @Test
    public void openChatStartsTheStoredConversation()
    {
        long conversation = storeConversation();
        Bundle chatInfo = new Bundle();
        chatInfo.putString("target", SELLER);
        chatInfo.putString("adId", "101");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new ChatHelper().openChat(host, chatInfo);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(conversation, started.getBundleExtra("details").getLong("conv_id"));
    }

    @Test
    public void onlyTheChatLoginCategoriesAreRestricted()
    {
        java.util.HashSet<String> ids = new java.util.HashSet<>();
        ids.add("71");
        com.lannovel.old.utils.SharedPreferenceManager.putStringSet("chat_login_categories", ids);
        assertTrue(ChatHelper.isRestrictedCategory("71"));
        assertTrue(!ChatHelper.isRestrictedCategory("60"));
        assertTrue(!ChatHelper.isRestrictedCategory(null));
    }

    @Test
    public void aConversationPassedInAParcelKeepsItsOffer()
    {
        ChatModel chat = new ChatModel("101", SELLER);
        chat.offer_state = ChatUtils.OfferState.COUNTER_OFFER_MADE;
        chat.offerPrice = 340000L;
        chat.payment_link = "https://pay.marketplace.example/o/77";
        chat.unlockState = true;
        chat.status = 2;
        chat.reservePrice = "330000";
        android.os.Parcel parcel = android.os.Parcel.obtain();
        chat.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ChatModel read = ChatModel.CREATOR.createFromParcel(parcel);

        assertEquals(ChatUtils.OfferState.COUNTER_OFFER_MADE, read.offer_state);
        assertEquals(340000L, read.offerPrice);
        assertEquals("https://pay.marketplace.example/o/77", read.payment_link);
        assertTrue(read.unlockState);
        assertEquals(2, read.status);
        assertEquals("330000", read.reservePrice);
    }

    @Test
    public void aChatHistoryStoresTheAdsAfterOneWhoseStoredChatIsNewer() throws Exception
    {
        android.content.ContentValues stored = new android.content.ContentValues();
        stored.put("ad_id", "101");
        stored.put("timestamp", 2000L);
        context.getContentResolver().insert(DataProvider.URI_CHAT_ADS, stored);
        com.lannovel.models.JIDHistoryModel history = new com.lannovel.models.JIDHistoryModel(context,
                new com.lannovel.utils.ChatUtils.JID("qabuyer@chat.classifieds.example"));
        history.parseResponse("{\"data\":{"
                + "\"101\":{\"conver\":[{\"buddy\":\"seller\",\"messages\":[{\"id\":\"msg-1\",\"time\":1000,\"direction\":0,\"msg\":\"Hi\"}]}]},"
                + "\"102\":{\"conver\":[{\"buddy\":\"seller2\",\"messages\":[{\"id\":\"msg-2\",\"time\":3000,\"direction\":0,\"msg\":\"Still for sale?\"}]}]}}}");
        history.processData();

        android.database.Cursor ad = context.getContentResolver().query(DataProvider.URI_CHAT_ADS, new String[]{"timestamp"}, "ad_id=?", new String[]{"102"}, null);
        assertTrue(ad.moveToFirst());
        assertEquals(3000L, ad.getLong(0));
        ad.close();
    }
}
