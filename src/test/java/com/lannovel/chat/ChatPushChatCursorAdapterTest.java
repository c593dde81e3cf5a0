package com.lannovel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.chatpush.ChatPushStore;
import com.lannovel.database.DataProvider;
import com.lannovel.models.MessageModel;
import com.lannovel.utils.OpenChatAdapterInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat head's conversation list: messages of a conversation, read from the chat store as the
 * chat head screen reads them, become rows by who sent them and what they carry, and the user's
 * own messages show how far they got.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushChatCursorAdapterTest
{
    private static final int CONVERSATION = 7301;

    /** The host of the adapter: keeps the image paths the rows hand it. */
    private final List<String> openedImages = new ArrayList<>();

    @Before
    public void freshStore() throws Exception
    {
        ChatPushStore.fresh();
    }

    private static void store(Application app, long time, String packetId, boolean fromMe, int toSend, String content)
    {
        MessageModel message = new MessageModel();
        message.convId = CONVERSATION;
        message.time = time;
        message.packetId = packetId;
        message.from_me = fromMe;
        message.to_send = toSend;
        message.body = content;
        ChatUtils.insertMessage(app, message);
    }

    @Test
    public void storedMessagesBecomeRowsBySenderAndKindWithTheirSendState()
    {
        Application app = RuntimeEnvironment.getApplication();
        store(app, 1000, "adsot-1000", false, -1, "Is it still available?");
        store(app, 2000, "adsot-2000", true, 0, "Yes, it is");
        store(app, 3000, "adsot-3000", true, 3, "Come by at six");
        store(app, 4000, "adsot-4000", true, 1, "Still there?");
        store(app, 5000, "adsoi-5000", false, -1, "/storage/emulated/0/LannovelMedia/bike.jpg");
        store(app, 6000, "adsop-6000", false, -1, "{\"title\": \"Sell faster\", \"msg\": \"Ads with photos get more replies\","
                + " \"links\": [{\"title\": \"Add photos\", \"action\": \"lannovel%3A%2F%2Fpost\", \"actionType\": 1}]}");
        store(app, 7000, "adsop-7000", false, -1, " V2 ");

        Cursor cursor = app.getContentResolver().query(DataProvider.MESSAGES_URI, ChatCursorAdapter.COLUMNS,
                "conversation_id=? AND packet_id!=?", new String[]{Integer.toString(CONVERSATION), "vcard"}, "time_stamp");
        ChatCursorAdapter adapter = new ChatCursorAdapter(app, host());
        adapter.swapCursor(cursor);
        FrameLayout parent = new FrameLayout(app);

        // the other side's text: an incoming row that shows the text and no media
        View incoming = adapter.getView(0, null, parent);
        TextView incomingText = (TextView) incoming.findViewById(R.id.chat_message_text);
        assertEquals("Is it still available?", incomingText.getText().toString());
        assertEquals(View.VISIBLE, incomingText.getVisibility());
        assertEquals(View.GONE, incoming.findViewById(R.id.media_container).getVisibility());

        // the user's own texts: outgoing rows whose icon tells sent (one tick) from delivered
        // (two ticks); a message not yet sent shows none
        View sent = adapter.getView(1, null, parent);
        assertEquals("Yes, it is", ((TextView) sent.findViewById(R.id.chat_message_text)).getText().toString());
        assertStatus(sent, R.drawable.green_tick_icon);
        assertStatus(adapter.getView(2, null, parent), R.drawable.tick_2);
        View pending = adapter.getView(3, null, parent);
        assertEquals(View.GONE, pending.findViewById(R.id.status_icon).getVisibility());

        // an image: the picture shows instead of the text, and a tap hands its path to the host
        View image = adapter.getView(4, null, parent);
        assertEquals(View.VISIBLE, image.findViewById(R.id.chat_list_item_image_view).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.chat_message_text).getVisibility());
        image.findViewById(R.id.chat_list_item_image_view).performClick();
        assertEquals("/storage/emulated/0/LannovelMedia/bike.jpg", openedImages.get(0));

        // a promotional message of the chat server: its own row, with its title, text and the one
        // link it has as the top button
        View promotion = adapter.getView(5, null, parent);
        assertEquals("Sell faster", ((TextView) promotion.findViewById(R.id.txt_action_msg_title)).getText().toString());
        assertEquals("Ads with photos get more replies", ((TextView) promotion.findViewById(R.id.txt_action_msg)).getText().toString());
        TextView top = (TextView) promotion.findViewById(R.id.btn_link_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("Add photos", top.getText().toString());
        assertTrue(top.hasOnClickListeners());
        assertEquals(View.GONE, promotion.findViewById(R.id.btn_link_bottom).getVisibility());

        // the "v2" marker hides its promotional row
        View marker = adapter.getView(6, null, parent);
        assertEquals(View.GONE, marker.findViewById(R.id.parentLayout).getVisibility());
    }

    @Test
    public void aContactWithoutItsLabelsStillGivesARow()
    {
        Application app = RuntimeEnvironment.getApplication();
        store(app, 1000, "adsoc-1000", false, -1, "Asha Rao, 9876543210");
        Cursor cursor = app.getContentResolver().query(DataProvider.MESSAGES_URI, ChatCursorAdapter.COLUMNS,
                "conversation_id=?", new String[]{Integer.toString(CONVERSATION)}, "time_stamp");
        ChatCursorAdapter adapter = new ChatCursorAdapter(app, host());
        adapter.swapCursor(cursor);
        assertTrue(adapter.getView(0, null, new FrameLayout(app)) != null);
    }

    private static void assertStatus(View row, int tick)
    {
        ImageView status = (ImageView) row.findViewById(R.id.status_icon);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(tick, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    private OpenChatAdapterInterface host()
    {
        return new OpenChatAdapterInterface()
        {
            @Override
            public void onTextChanged2(String path)
            {
                openedImages.add(path);
            }

            @Override
            public void onContactClicked(View view)
            {
            }

            @Override
            public void onDisplayLocationClicked(View view)
            {
            }

            @Override
            public void onOpenDocClicked(View view)
            {
            }

            @Override
            public void onPlayAudioClicked(View view)
            {
            }

            @Override
            public void onRetry()
            {
            }

            @Override
            public void onScrollToBottom()
            {
            }

            @Override
            public void onTypingStarted()
            {
            }

            @Override
            public void onTypingStopped()
            {
            }

            @Override
            public String getChatId()
            {
                return null;
            }

            @Override
            public void onMessageSent()
            {
            }

            @Override
            public void onChatLoaded()
            {
            }
        };
    }
}
