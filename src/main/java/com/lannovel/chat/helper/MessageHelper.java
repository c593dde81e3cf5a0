/*
 * Builds outgoing chat messages and hands them to the ChatManager messenger. Each send path fills
 * a Bundle with sender "me", the peer jid, the ad id, the message type and a packet id, wraps it
 * in an android.os.Message with what 1 and passes it to dispatchMessage, which sends it and
 * re-checks session.sendVCard through VCardHelper. While sendVCard is set and the session is not
 * connected, the text and media entry points first send session.vCard with packet id "vcard".
 * resendLastUnsent instead reads the newest stored message of the conversation and asks for a
 * resend with what 4.
 */
package com.lannovel.chat.helper;

import builders.ViewInflater;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.ChatUtils;
import com.lannovel.database.DataProvider;

import java.io.File;
import java.math.BigDecimal;

import org.jivesoftware.smack.packet.QMessage;

import strings.AddressTextSetter;
import bundles.BundleBuilder;

public class MessageHelper implements View.OnClickListener {

    public final ViewHelper viewHelper;

    public final ChatSession session;
    public final VCardHelper vCardHelper;

    public MessageHelper(ViewHelper viewHelper, ChatSession session, VCardHelper vCardHelper) {
        this.viewHelper = viewHelper;
        this.session = session;
        this.vCardHelper = vCardHelper;
    }

    /**
     * The id starts with "ad", then "s" for a seeker or "p" otherwise. It contains the media type
     * name twice and the app version times 100 as a truncated integer (9.5 gives 950), the number
     * ChatUtils.isPacketIdValid reads, and it ends with the current time in milliseconds. sendVoice and sendVideo attach length and
     * duration only when ChatUtils.getMediaType on this id returns the same type.
     */
    public final String buildPacketId(ChatUtils.MediaType mediaType) {
        String id = "ad";
        StringBuilder sb = AddressTextSetter.builderOf(com.google.android.gms.measurement.internal.CommonHelpers.concat(id.concat(session.isSeeker ? "s" : "p"), "o"));
        sb.append(mediaType.toString());
        sb.append(mediaType.toString());
        id = sb.toString();
        // Parsing the decimal string form keeps the multiplication by 100 exact before
        // toBigInteger truncates it.
        return AddressTextSetter.builderOf(com.google.android.gms.measurement.internal.CommonHelpers.concat(ViewInflater.joinWith(id, "-").append(new BigDecimal
                (String.valueOf(LannovelApplication.VERSION_APP_INT)).multiply(new BigDecimal(100)).toBigInteger()).toString(), "_")).
                append(Long.toString(System.currentTimeMillis())).toString();
    }

    /**
     * Same start as buildPacketId, but the index replaces the second type name and the path
     * replaces the timestamp. The same inputs and app version give the same id.
     */
    public final String buildIndexedPacketId(ChatUtils.MediaType mediaType, int index, String path) {
        String id = "ad";
        StringBuilder sb = AddressTextSetter.builderOf(com.google.android.gms.measurement.internal.CommonHelpers.concat(id.concat(session.isSeeker ? "s" : "p"), "o"));
        sb.append(mediaType.toString());
        sb.append(index);
        id = sb.toString();
        return com.google.android.gms.measurement.internal.CommonHelpers.concat(com.google.android.gms.measurement.internal.CommonHelpers.concat(ViewInflater.joinWith(id, "-").append(new BigDecimal
                (String.valueOf(LannovelApplication.VERSION_APP_INT)).multiply(new BigDecimal(100)).toBigInteger()).toString(), "_"), path);

    }

    /**
     * A chat message with an empty path is dropped. For a non-null path, mime comes from ChatUtils
     * and spaces in the name become underscores, so "my doc.pdf" is sent as "my_doc.pdf"; fileName
     * must then be non-null.
     */
    public final void sendFileMessage(String filePath, String packetId, QMessage.Type type, long fileLength, String fileName) {
        if (type == QMessage.Type.chat && TextUtils.isEmpty(filePath)) {
            return;
        }
        final Bundle data = BundleBuilder.of("from", "me");
        data.putString("to", session.jid);
        data.putString("text", filePath);
        data.putString("ad_id", session.adId);
        data.putString("type", type.toString());
        if (filePath != null) {
            String mime = ChatUtils.getMimeType(filePath);
            data.putString("mime", mime);
            data.putString("filename", fileName.replaceAll(" ", "_"));
        }
        data.putString("fileLength", "");

        com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(new StringBuilder(""), fileLength, data, "fileLength");

        if (!TextUtils.isEmpty(packetId))
            data.putString("packet_id", packetId);
        final Message m = Message.obtain();
        m.setData(data);
        m.what = 1;
        dispatchMessage(m, filePath);
        // The input field is cleared unless the packet id is empty or "typing", so the vCard send
        // with id "vcard" clears it too.
        if (!TextUtils.isEmpty(packetId) && !packetId.equalsIgnoreCase("typing"))
            viewHelper.messageInput.setText("");
    }

    /**
     * duration is in milliseconds and is sent as whole seconds: 4500 gives "4". If either seconds
     * or file size is zero, both keys are sent empty; if both are non-zero but the packet id does
     * not read back as VOICE, neither key is set. A missing file sends nothing, although the vCard
     * may already have gone out.
     */
    public final void sendVoice(long duration, String path) {
        if (!TextUtils.isEmpty(path)) {
            ChatUtils.MediaType mediaType = ChatUtils.MediaType.VOICE;
            String packetId = buildPacketId(mediaType);
            // The vCard is dispatched ahead of the message itself.
            if (session.sendVCard && !session.connected)
                sendMessage(session.vCard, "vcard", QMessage.Type.chat, 0);
            File file = new File(path);
            if(file.exists()) {
                QMessage.Type type = QMessage.Type.chat;
                long seconds = duration / 1000L;
                long fileLength = file.length();
                if (!TextUtils.isEmpty(path)) {
                    final Bundle data = BundleBuilder.of("from", "me");
                    data.putString("to", session.jid);
                    data.putString("text", path);
                    data.putString("ad_id", session.adId);
                    data.putString("type", type.toString());
                    if (seconds != 0 && fileLength != 0) {
                        if (ChatUtils.getMediaType(packetId) == mediaType) {
                            data.putString("fileLength", "" + fileLength);
                            data.putString("fileDuration", "" + seconds);
                        }
                    } else {
                        data.putString("fileLength", "");
                        data.putString("fileDuration", "");
                    }
                    if (!TextUtils.isEmpty(packetId))
                        data.putString("packet_id", packetId);
                    final Message m = Message.obtain();
                    m.setData(data);
                    m.what = 1;
                    dispatchMessage(m, path);
                    if (!TextUtils.isEmpty(packetId) && !packetId.equalsIgnoreCase("typing"))
                        viewHelper.messageInput.setText("");
                }
            }
        }
    }

    public final void sendText(String s) {
        // s must be non-null, since isEmpty is called on it directly.
        if (!s.isEmpty()) {
            String packetId = buildPacketId(ChatUtils.MediaType.TEXT);
            if (session.sendVCard && !session.connected) {
                sendMessage(session.vCard, "vcard", QMessage.Type.chat, 0);
            }
            sendMessage(s, packetId, QMessage.Type.chat, 0);
        }
    }

    /**
     * duration is in milliseconds; a non-zero value adds fileDuration only for VOICE packet ids
     * (61000 gives "61"), and zero sends empty fileLength and fileDuration. A null message with a
     * non-chat type skips both keys.
     */
    public final void sendMessage(String message, String packetId, QMessage.Type type, long duration) {
        if (type == QMessage.Type.chat && TextUtils.isEmpty(message)) {
            return;
        }
        final Bundle data = BundleBuilder.of("from", "me");
        data.putString("to", session.jid);
        data.putString("text", message);
        data.putString("ad_id", session.adId);
        data.putString("type", type.toString());

        if (message != null) {
            if (duration != 0) {
                if (ChatUtils.getMediaType(packetId) == ChatUtils.MediaType.VOICE)
                    data.putString("fileDuration", "" + duration / 1000L);
            } else {
                data.putString("fileLength", "");
                data.putString("fileDuration", "");
            }
        }

        if (!TextUtils.isEmpty(packetId))
            data.putString("packet_id", packetId);
        final Message m = Message.obtain();
        m.setData(data);
        m.what = 1;
        dispatchMessage(m, message);
        if (!TextUtils.isEmpty(packetId) && !packetId.equalsIgnoreCase("typing"))
            viewHelper.messageInput.setText("");
    }

    public final void sendDocument(long length, String doc, String name) {
        if (!TextUtils.isEmpty(doc)) {
            String packetId = buildPacketId(ChatUtils.MediaType.DOCS);
            if (session.sendVCard && !session.connected)
                sendFileMessage(session.vCard, "vcard", QMessage.Type.chat, length, name);
            sendFileMessage(doc, packetId, QMessage.Type.chat, length, name);
            // The analytics flag is set even though dispatch failures are only logged.
            session.analyticsParams.put("Share doc", "Y");
        }
    }

    public final void sendImage(String image) {
        if (!TextUtils.isEmpty(image)) {
            String packetId = buildPacketId(ChatUtils.MediaType.IMAGE);
            if (session.sendVCard && !session.connected)
                sendMessage(session.vCard, "vcard", QMessage.Type.chat, 0);
            session.analyticsParams.put("Share_image", "Y");
            sendMessage(image, packetId, QMessage.Type.chat, 0);
        }
    }

    /**
     * A RemoteException is logged and the vCard check still runs. sendVCard is re-evaluated only
     * while the adapter has a cursor, sendVCard is still true and text is non-empty, so once it
     * turns false no send here sets it back.
     */
    public final void dispatchMessage(Message m, String text) {
        try {

            ChatManager.getInstance(session.service).messenger.send(m);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (session.adapter.getCursor() != null && session.sendVCard && !TextUtils.isEmpty(text))
            session.sendVCard = vCardHelper.shouldShowVCard();
    }

    /**
     * The fileLength argument carries the price, written as a decimal string under "price" (2500
     * gives "2500"); unlike the other senders this one leaves the input field as it is.
     */
    public final void sendPriceMessage(String name, String packetId, QMessage.Type type, long fileLength) {
        if (type == QMessage.Type.chat && TextUtils.isEmpty(name)) {
            return;
        }
        if (session.sendVCard && !session.connected)
            sendMessage(session.vCard, "vcard", QMessage.Type.chat, 0);

        final Bundle data = BundleBuilder.of("from", "me");
        data.putString("to", session.jid);
        data.putString("text", name);
        data.putString("ad_id", session.adId);
        data.putString("type", type.toString());
        data.putString("price", "" + (fileLength));
        if (!TextUtils.isEmpty(packetId))
            data.putString("packet_id", packetId);
        final Message m = Message.obtain();
        m.setData(data);
        m.what = 1;
        dispatchMessage(m, name);
    }

    public final void resendLastUnsent() {
        ContentResolver contentResolver = session.service.getContentResolver();
        Uri messagesUri = DataProvider.messagesUri;
        // Selects the conversation's rows with from_me "0", newest time_stamp first, and only the
        // first row is considered.
        Cursor lastUnsent = contentResolver.query(messagesUri, new String[]{"_id",
                        "packet_id", "time_stamp", "to_send"},
                "conversation_id=? AND from_me=?", new String[]{Long.toString(session.conversationId),
                        "0"}, "time_stamp desc");
        if (lastUnsent == null) {
            return;
        }
        if (lastUnsent.moveToFirst()) {

            int messageId = lastUnsent.getInt(0);
            String packetId = lastUnsent.getString(1);
            int isSent = lastUnsent.getInt(3);
            // A to_send value of 3 skips the resend; any other value sends the row's id, packet
            // id, timestamp and conversation id with what 4.
            if (isSent != 3) {
                Message msg = Message.obtain();

                final Bundle data = new Bundle();

                data.putString("to", session.jid);
                data.putString("ad_id", session.adId);
                data.putString("packet_id", packetId);
                data.putLong("timestamp", lastUnsent.getLong(2));
                data.putLong("conv_id", session.conversationId);
                data.putInt("_id", messageId);
                msg.setData(data);
                msg.what = 4;
                try {
                    ChatManager.getInstance(session.service).messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }


        }
        // Closed whether or not a row was found; only the null cursor returns early.
        lastUnsent.close();
    }

    /**
     * length is treated as a duration in milliseconds and sent as seconds, while the size comes
     * from the file itself, with the same key rules as sendVoice. The Share_video flag is set only
     * when the file exists and the message was dispatched.
     */
    public final void sendVideo(long length, String video) {
        if (!TextUtils.isEmpty(video)) {
            ChatUtils.MediaType mediaType = ChatUtils.MediaType.VIDEO;
            String packetId = buildPacketId(mediaType);
            if (session.sendVCard && !session.connected)
                sendMessage(session.vCard, "vcard", QMessage.Type.chat, 0);
            File file = new File(video);

            if (file.exists()) {
                QMessage.Type type = QMessage.Type.chat;
                long seconds = length / 1000L;
                long fileLength = file.length();
                if (!TextUtils.isEmpty(video)) {
                    final Bundle data = BundleBuilder.of("from", "me");
                    data.putString("to", session.jid);
                    data.putString("text", video);
                    data.putString("ad_id", session.adId);
                    data.putString("type", type.toString());
                    if (seconds != 0 && fileLength != 0) {
                        if (ChatUtils.getMediaType(packetId) == mediaType) {
                            data.putString("fileLength", "" + fileLength);
                            data.putString("fileDuration", "" + seconds);
                        }
                    } else {
                        data.putString("fileLength", "");
                        data.putString("fileDuration", "");
                    }
                    if (!TextUtils.isEmpty(packetId))
                        data.putString("packet_id", packetId);
                    final Message m = Message.obtain();
                    m.setData(data);
                    m.what = 1;
                    dispatchMessage(m, video);
                    session.analyticsParams.put("Share_video", "Y");
                    if (!TextUtils.isEmpty(packetId) && !packetId.equalsIgnoreCase("typing"))
                        viewHelper.messageInput.setText("");
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                // Whitespace-only input passes this check but trims to "", which sendMessage then
                // drops; the vCard may still be sent first.
                if (TextUtils.isEmpty(
                        viewHelper.messageInput.getText().toString()))
                    return;

                String msg = viewHelper.messageInput.getText().toString().trim();

                String packetId = buildPacketId(ChatUtils.MediaType.TEXT);
                if (session.sendVCard && !session.connected)
                    sendMessage(session.vCard, "vcard", QMessage.Type.chat, 0);

                // Indian mobile number, optionally prefixed with 0091, +91 or 0
                if (msg.matches("(?:0091|\\+91|0|)[6-9][0-9]{9}"))
                    session.analyticsParams.put("Phone_num_share", "Y");
                sendMessage(msg, packetId, QMessage.Type.chat, 0);
                break;
        }
    }
}
