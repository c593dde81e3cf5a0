/*
 * Holds one chat message as the app stores and passes it around, and converts it to and from the
 * XMPP Message and QMessage packets of the Smack library. The packet constructors take bare
 * addresses, ad id, body, packet id and server time; the myJid variants then replace the local
 * user's side with "me" and set from_me. getMessage and getQMessage rebuild a packet, leaving out
 * the "me" side and any field still null or negative. The copy constructor copies every field.
 */
package com.lannovel.models;

import com.lannovel.utils.ChatUtils;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.QMessage;
import org.jivesoftware.smack.util.StringUtils;

public class MessageModel {
    public String from;
    public String to;

    public String packetId;
    public String adId;
    public String body;
    /**
     * -1 means no server time is known; both packet builders leave stime out while time is
     * negative.
     */
    public long time = -1;

    /**
     * Stays -1 until a conversation row id is assigned.
     */
    public int convId = -1;
    public boolean is_read = false;
    public boolean from_me;

    public int to_send = -1;

    public QMessage.Type type = QMessage.Type.chat;

    public String fromEmail;
    public String toEmail;

    public int _id = -1;

    /** Size and duration of a media message, and the extra parameter stored with it. */
    public String fileLength;
    public String fileDuration;
    public String extraParam;
    /** The text a push showed for this message. */
    public String notificationMsg;

    public MessageModel() {
    }

    public MessageModel(MessageModel msg) {
        from = msg.from;
        to = msg.to;

        packetId = msg.packetId;
        adId = msg.adId;
        body = msg.body;
        time = msg.time;

        convId = msg.convId;
        is_read = msg.is_read;
        from_me = msg.from_me;

        to_send = msg.to_send;

        fromEmail = msg.fromEmail;
        toEmail = msg.toEmail;

        _id = msg._id;

        type = msg.type;
        fileLength = msg.fileLength;
        fileDuration = msg.fileDuration;
        extraParam = msg.extraParam;
        notificationMsg = msg.notificationMsg;
    }

    /**
     * The plain Message has no typed ad id or time, so both are read through QMessage helpers;
     * type keeps its chat default.
     */
    public MessageModel(Message message) {
        from = StringUtils.parseBareAddress(message.getFrom());
        to = StringUtils.parseBareAddress(message.getTo());

        adId = QMessage.adIdOf(message);
        body = message.getBody();
        packetId = message.getPacketID();
        time = QMessage.stimeOf(message);
    }

    public MessageModel(QMessage message) {
        from = StringUtils.parseBareAddress(message.getFrom());
        to = StringUtils.parseBareAddress(message.getTo());

        adId = message.getAdId();
        body = message.getBody();
        packetId = message.getPacketID();
        time = message.getStime();
        type = message.getType();
    }

    public MessageModel(QMessage message, ChatUtils.JID myJid) {
        this(message);

        // Direction is decided from the sender alone: if myJid equals the bare sender, from
        // becomes "me"; otherwise to becomes "me", whatever address it held.
        if (myJid.equals(from)) {
            from = "me";
            from_me = true;
        } else {
            to = "me";
            from_me = false;
        }
    }

    public MessageModel(Message message, ChatUtils.JID myJid) {
        this(message);

        if (myJid.equals(from)) {
            from = "me";
            from_me = true;
        } else {
            to = "me";
            from_me = false;
        }
    }

    /**
     * The parameter sent with a media message: its size and duration as JSON, or null when it has
     * neither.
     */
    public String getBodyParam() {
        // For example, fileLength "2048" with an empty fileDuration gives {"fileSize":"2048"}, and
        // both missing gives null.
        boolean hasLength = fileLength != null && fileLength.length() > 0;
        boolean hasDuration = fileDuration != null && fileDuration.length() > 0;
        if (!hasLength && !hasDuration) {
            return null;
        }
        org.json.JSONObject param = new org.json.JSONObject();
        try {
            if (hasLength) {
                param.put("fileSize", fileLength);
            }
            if (hasDuration) {
                param.put("duration", fileDuration);
            }
        } catch (org.json.JSONException e) {
            // A JSON failure is treated like having no parameters.
            return null;
        }
        return param.toString();
    }

    public Message getMessage() {
        Message message = new Message();

        if (body != null) {
            message.setBody(body);
        }

        // Zero still counts as a time; only the -1 default is left out.
        if (time >= 0) {
            QMessage.putValue(message, "stime", String.valueOf(time));
        }

        if (packetId != null) {
            message.setPacketID(packetId);
        }

        if (adId != null) {
            QMessage.putValue(message, "adId", adId);
        }

        // The "me" placeholder is not a real address, so that side is left unset on the packet.
        if (!"me".equals(from)) {
            message.setFrom(from);
        }

        if (!"me".equals(to)) {
            message.setTo(to);
        }

        return message;
    }

    public QMessage getQMessage() {
        QMessage message = new QMessage();

        if (body != null) {
            message.setBody(body);
        }

        if (time >= 0) {
            message.setStime(time);
        }

        if (packetId != null) {
            message.setPacketID(packetId);
        }

        if (adId != null) {
            message.setAdId(adId);
        }

        if (!"me".equals(from)) {
            message.setFrom(from);
        }

        if (!"me".equals(to)) {
            message.setTo(to);
        }

        return message;
    }
}
