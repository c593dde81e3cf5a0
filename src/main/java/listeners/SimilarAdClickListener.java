package listeners;

import android.content.ContentValues;

import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.database.DataProvider;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.QMessage;
import org.jivesoftware.smack.util.StringUtils;

/**
 * A listener created by an owner; the type says what the owner does with the event.
 * 18: the chat manager, for seen receipts: the owner's messages in that conversation are marked
 * seen (to_send 3).
 */
public class SimilarAdClickListener implements PacketListener
{
    public final Object owner;
    public final int type;

    public SimilarAdClickListener(Object owner, int type)
    {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void processPacket(Packet packet)
    {
        if (type != 18)
        {
            return;
        }
        ChatManager manager = (ChatManager) owner;
        long convId = ChatUtils.findConversationId(manager.context, QMessage.adIdOf(packet),
                StringUtils.parseBareAddress(packet.getFrom()));
        if (convId == -1)
        {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("to_send", 3);
        manager.context.getContentResolver().update(DataProvider.MESSAGES_URI, values, "conversation_id=? AND from_me=?",
                new String[]{Long.toString(convId), "1"});
        ChatActivity.refreshChatList(3, manager.context);
    }
}
