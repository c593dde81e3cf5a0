/*
 * Runs the chat screen for the single assistant conversation, whose id is the fixed service id.
 * Once the activity exists, a cursor loader reads that conversation's saved JID and unread count
 * from the one-to-one chats table, and an analytics source is recorded from the launching intent.
 * initLayout separately asks the server for the first page of history. Sending uses the loaded JID
 * if present, else a static default that the first history response replaces. Other loader ids go
 * to the base fragment.
 */
package com.lannovel.chat.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.view.ChatActionableSection;
import com.lannovel.chat.view.ChatStickerSection;
import com.lannovel.chat.view.SendChatSection;
import com.lannovel.database.DataProvider;
import com.lannovel.models.AssistantHistoryModel;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.GATracker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat fragment for the assistant conversation.
 */
public class ChatAssistantFragment extends ChatBaseFragment {

    public static final long CHAT_ASSISTANT_GENERAL_SERVICE_ID = 10001l;
    public static final char CHAT_ASSISTANT_GENERAL_SERVICE_TYPE = 'a';
    public static final String CHAT_ASSISTANT_DEFAULT_NAME = "Market Assistant";
    /**
     * Because this equals the service id, the loader's _id filter looks up the row keyed by 10001.
     */
    public final static long conversationId = CHAT_ASSISTANT_GENERAL_SERVICE_ID;
    /**
     * Static and mutable, so every instance shares it, and any first-page history load overwrites
     * it.
     */
    public static String defaultAssistantJID =  "chatassistant-a@chat.example";
    private static final int CURSOR_ASSISTANT_CONVERSATION = 2;
    private MyChatsActivity myChatsActivity;

    public static ChatAssistantFragment getInstance() {
        return new ChatAssistantFragment();
    }

    @Override
    public List<ChatActionableSection> getActionableSections() {

        List<ChatActionableSection> list = new ArrayList<ChatActionableSection>();

        list.add(new ChatStickerSection(getActivity(), rootView, this));
        list.add(new SendChatSection(getActivity(), this));

        return list;
    }

    @Override
    public long getConversationId() {
        return conversationId;
    }

    @Override
    String getJID() {

        // The JID from the saved chat row wins over the shared default. When both are empty, null
        // is returned.
        if (!TextUtils.isEmpty(currentJID)) {
            return currentJID;
        } else if (!TextUtils.isEmpty(defaultAssistantJID)) {
            return defaultAssistantJID;
        }
        return null;
    }

    @Override
    public int getInputPosition() {
        // Must match the index of SendChatSection in the list built by getActionableSections.
        return 1;
    }

    @Override
    String genChatPacketId(ChatUtils.MediaType mediaType) {
        // For example, with a version that prints as 8.1, the packet is "aado" plus both media
        // type names, then "-810_" and the current millis. toBigInteger drops any digits past the
        // hundredths.
        String packet = String.valueOf(CHAT_ASSISTANT_GENERAL_SERVICE_TYPE) + String.valueOf(CHAT_ASSISTANT_GENERAL_SERVICE_TYPE);
        packet += "d";
        packet += "o";
        packet += ChatUtils.MediaType.CHAT_ASSISTANT.toString() + mediaType.toString();
        packet += "-" + new BigDecimal(String.valueOf(LannovelApplication.APP_VERSION)).multiply(new BigDecimal(100)).toBigInteger();
        packet += "_";
        packet += Long.toString(System.currentTimeMillis());
        return packet;
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        Loader loader;

        final String CHAT_SELECTION_WHERE_ID = "_id" + "=?";

        switch (id) {
            case CURSOR_ASSISTANT_CONVERSATION:
                // The column order matters: onLoadFinished reads the jid at index 0 and
                // unread_count at index 1.
                loader = new CursorLoader(getActivity(),
                        DataProvider.URI_ONE_TO_ONE_CHATS,
                        new String[]{"jid", "unread_count"},
                        CHAT_SELECTION_WHERE_ID,
                        new String[]{Long.toString(getConversationId())},
                        null);

                break;
            default:
                loader = super.onCreateLoader(id, args);

        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {

        switch (loader.getId()) {
            case CURSOR_ASSISTANT_CONVERSATION:
                Cursor savedChatCursor = (Cursor) cursor;

                if (savedChatCursor != null) {
                    // Only the first row is read. An empty cursor leaves currentJID unchanged and
                    // does not update the unread count.
                    if (savedChatCursor.moveToNext()) {
                        currentJID = savedChatCursor.getString(0);
                        // This is null until onActivityCreated has stored the host activity.
                        if (myChatsActivity != null)
                            myChatsActivity.updateUnreadMessagesForAssistantTab(savedChatCursor.getInt(1));
                    }
                }

                break;
        }


        // Runs for every loader id, including the assistant one handled above.
        super.onLoadFinished(loader, cursor);
    }

    @Override
    void fetchChatHistory(final boolean isPagination) {

        ChatManager instace = ChatManager.getInstance(hostActivity);
        instace.callChatAssistantHistory(ChatManager.getInstance(hostActivity).getOwnerJid(), getConversationId(), new LannovelNetworkRequest.Callback<AssistantHistoryModel>() {

            @Override
            public void onSuccess(AssistantHistoryModel assistantHistoryModel) {
                // Every load takes the server's flag. The first load also replaces the static
                // default JID shared by every instance.
                if (isPagination) {
                    hasNextForPagination = assistantHistoryModel.hasNextForPagination;
                } else {
                    hasNextForPagination = assistantHistoryModel.hasNextForPagination;
                    defaultAssistantJID = assistantHistoryModel.defaultAssistantJID;
                }
                // Only the first-page load dismisses the progress indicator. Both outcomes clear
                // the running flag set before the call.
                if (!isPagination)
                    dismissProgress();
                isHistoryApiRunning  = false;
            }

            @Override
            public void onError(int i, String s) {
                if (!isPagination)
                    dismissProgress();
                isHistoryApiRunning  = false;
                // After a failure, pagination stays marked as having more pages.
                hasNextForPagination = true;
            }

        }, isPagination);
    }

    /**
     * The conversation's first page of history is asked for as soon as the screen is laid out.
     */
    @Override
    public void initLayout() {
        // Set before the call, and cleared in both onSuccess and onError.
        isHistoryApiRunning = true;
        fetchChatHistory(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the host to be a MyChatsActivity; any other host throws
        // ClassCastException.
        myChatsActivity = (MyChatsActivity) getActivity();
        getLoaderManager().initLoader(CURSOR_ASSISTANT_CONVERSATION, null, this);
        final Intent intent = getActivity().getIntent();
        sendGA(intent);
    }

    private void sendGA(Intent intent) {
        // Precedence: a VIEW intent with data counts as a deep link, then the notification extra,
        // else the "from" extra, which may be null.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            GATracker.updateMapValue(5, "deeplink");
        } else if (intent.getBooleanExtra("fromNotification", false)) {
            GATracker.updateMapValue(5, "notification");
        } else {
            GATracker.updateMapValue(5, intent.getStringExtra("from"));
        }
        GATracker.trackCode(GATracker.CODE.QUIKRASSISTANT.toString());
    }

    public void makeEditBoxEmpty(){
        if(inputField != null){
            inputField.setText("");
        }
    }
}
