package com.lannovel.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lannovel.models.MessageModel;
import com.lannovel.old.models.KeyValue;

import org.jivesoftware.smack.packet.QMessage;

/**
 * The chat manager's messenger: what the chat screens send it.
 * 0: the contact details of the reply form: a vCard goes to the seller and the chat opens;
 * 1: a new message (bundle: to, text, ad_id, type, packet_id, fileLength, fileDuration): media
 *    files are uploaded first, the others sent and stored;
 * 4: resend of a stored message (bundle: _id);
 * 12: a chat screen opened or closed: the connection is made sure of.
 */
public class ScrollChangeListener implements Handler.Callback
{
    public final ChatManager manager;

    public ScrollChangeListener(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        Bundle data = msg.getData();
        switch (msg.what)
        {
            case 0:
                sendChatDetails(data);
                return true;
            case 1:
                sendNewMessage(data);
                return true;
            case 4:
                MessageModel stored = ChatUtils.loadMessageById(manager.context, data.getInt("_id", -1), true);
                if (stored != null)
                {
                    manager.sendMessage(stored, false);
                }
                return true;
            case 12:
                if (manager.chatUtils != null)
                {
                    manager.ensureConnected();
                }
                return true;
            default:
                return false;
        }
    }

    public final void sendNewMessage(Bundle data)
    {
        MessageModel message = new MessageModel();
        message.from = "me";
        message.from_me = true;
        message.to = data.getString("to");
        message.body = data.getString("text");
        message.adId = data.getString("ad_id");
        message.type = QMessage.Type.fromString(data.getString("type"));
        message.packetId = data.getString("packet_id");
        message.fileLength = data.getString("fileLength");
        message.fileDuration = data.getString("fileDuration");
        message.time = System.currentTimeMillis();
        message.is_read = true;
        if (message.type != QMessage.Type.chat || TextUtils.isEmpty(message.packetId))
        {
            // typing states and receipts are sent, never stored
            manager.sendMessage(message, false);
            return;
        }
        message.to_send = 5;
        boolean localFile = message.body != null && !message.body.startsWith("http");
        switch (ChatUtils.getMediaType(message.packetId))
        {
            case IMAGE:
                if (localFile)
                {
                    ChatManager.uploadImage(manager, message);
                    return;
                }
                break;
            case VOICE:
                if (localFile)
                {
                    ChatManager.uploadAudio(manager, message);
                    return;
                }
                break;
            case VIDEO:
                ChatManager.uploadVideo(manager, message);
                return;
            case DOCS:
                if (localFile)
                {
                    ChatManager.uploadFile(manager, message, data.getString("mime"), data.getString("filename"));
                    return;
                }
                break;
            default:
                break;
        }
        manager.sendMessage(message, true);
    }

    /**
     * The details stored by the reply form ("user_chat_vcard_details_for_nca": email;name;mobile)
     * go to the ad's seller as a vCard, then the conversation opens.
     */
    public final void sendChatDetails(Bundle chatInfoBundle)
    {
        if (chatInfoBundle == null)
        {
            return;
        }
        String target = chatInfoBundle.getString("target");
        String adId = chatInfoBundle.getString("adId");
        String email = chatInfoBundle.getString("buyerEmail");
        String mobile = chatInfoBundle.getString("buyerMobile");
        String[] details = KeyValue.getString(manager.context, "user_chat_vcard_details_for_nca", "").split(";");
        String name = "";
        if (details.length == 3)
        {
            email = details[0];
            name = details[1];
            mobile = details[2];
        }
        if (!TextUtils.isEmpty(target) && !TextUtils.isEmpty(adId))
        {
            MessageModel vCard = new MessageModel();
            vCard.from = "me";
            vCard.from_me = true;
            vCard.to = target;
            vCard.adId = adId;
            vCard.packetId = "vcard";
            vCard.body = new ChatUtils.VCardModel(name, email, mobile).toString();
            vCard.time = System.currentTimeMillis();
            manager.sendMessage(vCard, true);
        }
        long convId = ChatUtils.findConversationId(manager.context, adId, target);
        Intent intent = ChatUtils.createChatIntent(manager.context, target, adId, convId, chatInfoBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.context.startActivity(intent);
    }
}
