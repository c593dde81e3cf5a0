/*
 * Turns a chat-message cursor into RecyclerView rows for the chat assistant. getItemViewType moves
 * the cursor to a row and classifies it into a ChatMessageViewFactory type from its packet id and
 * from_me flag. onCreateViewHolder maps that type back to a message class that creates the holder,
 * and bindCursor lets the holder fill itself. The activity field is passed to both, so it must be
 * set before rows are created.
 */
package com.lannovel.chat.adapter;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.Message.ChatAssistantActionableLeftMessage;
import com.lannovel.chat.Message.ChatAssistantLeftMessage;
import com.lannovel.chat.Message.ChatAssistantRightMessage;
import com.lannovel.chat.Message.ChatAssistantSessionMessage;
import com.lannovel.chat.Message.ChatHintMessage;
import com.lannovel.chat.Message.ChatMessageInterface;
import com.lannovel.chat.Message.ChatMessageViewFactory;
import com.lannovel.chat.Message.RecyclerMessageViewHolder;

public class ChatBaseRecyclerCursorAdapter extends RecyclerCursorAdapter implements View.OnClickListener {

    /**
     * getItemViewType reads columns by position, so this order matters: index 2 is packet_id and
     * index 4 is from_me.
     */
    public static final String[] COLUMNS=new String[]{
            "_id",
            "conversation_id",
            "packet_id",
            "content",
            "from_me",
            "to_send",
            "time_stamp"
    };
    
    public FragmentActivity activity;

    public class INDEX {
    }

    @Override
    public final int getItemViewType(int position) {
        // The reads below use the cursor's current row, so it is moved to the requested position,
        // but only while open.
        if (cursor!=null && !cursor.isClosed()){
            cursor.moveToPosition(position);
        }
        Cursor mCrusor = cursor;
        // column 2 is packet_id, column 4 is from_me
        String packatID = mCrusor.getString(2);

        ChatUtils.MediaType subMediaType = ChatUtils.getSubMediaType(packatID);
        ChatUtils.MediaType mediaType = ChatUtils.getMediaType(packatID);
        // A from_me value of 1 marks the local user's own message.
        int fromMe= mCrusor.getInt(4);
        boolean isRightChat = (fromMe==1);

        ChatMessageViewFactory.ChatMessageType type = null;
        // The order of checks decides ties. Session start and end win on either side, and
        // actionable messages become ASSISTANT_SERVER_LEFT only when incoming. Hints apply on
        // either side, and the rest split by from_me. For example, an outgoing actionable message
        // falls through to ASSISTANT_RIGHT.
        if (mediaType == ChatUtils.MediaType.CHAT_ASSISTANT) {
            if (subMediaType == ChatUtils.MediaType.CHAT_ASSISTANT_SESSION_START) {
                type = ChatMessageViewFactory.ChatMessageType.ASSISTANT_SESSION_STARTED;
            } else if (subMediaType == ChatUtils.MediaType.CHAT_ASSISTANT_SESSION_END) {
                type = ChatMessageViewFactory.ChatMessageType.ASSISTANT_SESSION_CLOSED;
            } else if (subMediaType == ChatUtils.MediaType.ACTIONABLE_MSG && !isRightChat) {
                type = ChatMessageViewFactory.ChatMessageType.ASSISTANT_SERVER_LEFT;
            } else if (subMediaType == ChatUtils.MediaType.CHAT_HINT_MESSAGE) {
                type = ChatMessageViewFactory.ChatMessageType.ASSISTANT_HINT;
            }else if (isRightChat) {
                type = ChatMessageViewFactory.ChatMessageType.ASSISTANT_RIGHT;
            } else {
                type = ChatMessageViewFactory.ChatMessageType.ASSISTANT_LEFT;
            }
        }
        return type.getType();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Session start and session closed share one message class; any type not listed throws
        // IllegalArgumentException.
        ChatMessageViewFactory.ChatMessageType chatMessageType=ChatMessageViewFactory.ChatMessageType.getChatMessageType(viewType);
        ChatMessageInterface chatMessageInterface;
        switch (chatMessageType){
            case ASSISTANT_LEFT:
                chatMessageInterface=new ChatAssistantLeftMessage();
                break;

            case ASSISTANT_SESSION_STARTED:
            case ASSISTANT_SESSION_CLOSED:
                chatMessageInterface=new ChatAssistantSessionMessage();
                break;
            case ASSISTANT_RIGHT:
                chatMessageInterface=new ChatAssistantRightMessage();
                break;
            case ASSISTANT_SERVER_LEFT:
                ChatAssistantActionableLeftMessage actionableMessage=new ChatAssistantActionableLeftMessage();
                chatMessageInterface=actionableMessage;
                // Listeners are set to null, so actionable and hint rows built by this adapter
                // have no listener attached.
                actionableMessage.actionListener=null;
                break;
            case ASSISTANT_HINT:
                ChatHintMessage hintMessage=new ChatHintMessage();
                chatMessageInterface=hintMessage;
                hintMessage.listener=null;
                break;
            default:
                throw new IllegalArgumentException("No View Type is defined in ChatMessageViewFactory");
        }

        return chatMessageInterface.createViewHolder(activity);
    }

    @Override
    public final void bindCursor(RecyclerMessageViewHolder holder, Cursor newCursor) {
        // The holder gets the cursor and the activity and binds itself; this adapter reads no
        // columns while binding.
        holder.bind(newCursor,activity);
    }

    @Override
    public final void onClick(View v) {

    }

    public interface OnItemClickListener {

    }
}
