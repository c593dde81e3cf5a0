/*
 * Holds one chat's summary (ad, remote JID, last message, unread count, seeker and offer state)
 * and passes it between Android components as a Parcelable. Constructors build it from a stored
 * row id, a parsed ConversationModel, a single MessageModel, or an ad and remote JID pair.
 * writeToParcel and the Parcel constructor must use the same field order and types, so a new field
 * has to go in at the same position in both.
 */
package com.lannovel.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.utils.ChatUtils;

public class ChatModel implements Parcelable {
    public int      _id            = -1;
    public String   adId           = null;
    public String   rJid           = null;
    public long     time           = -1;
    public String   vCard          = null;
    public String   lastMsg        = null;
    public Boolean  is_online      = null;
    public int      no_unread      = -1;
    public Boolean  is_seeker      = null;
    public int      last_seen      = -1;
    /** Chat store fields of a conversation: -1, null and 0 mark fields that were never set. */
    public Boolean  from_me        = null;
    public int      status         = -1;
    public int      lastStatus     = -1;
    public com.lannovel.chat.ChatUtils.OfferState offer_state = null;
    public String   offerId        = null;
    public long     offerPrice     = 0;
    public String   payment_link   = null;
    public String   initType       = null;
    public String   notification_title = null;
    public boolean  unlockState    = false;
    public String   reservePrice   = null;

    public ChatModel(int _id) {
        this._id = _id;
    }

    public ChatModel(ChatHistoryResponseModel.ConversationModel conv) {
        _id = conv.convId;
        adId = conv.adId;
        rJid = conv.remoteJID.toString();
        // Calling isSeeker can also update the conversation's own is_seeker field.
        is_seeker = conv.isSeeker();
        no_unread = conv.numUnseenMsgs;

        // The first message in the list supplies lastMsg and time; an empty list leaves lastMsg
        // null and time at -1.
        if (conv.messages.size() != 0) {
            lastMsg = ChatUtils.formatLastMsg(conv.messages.get(0));
            time = conv.messages.get(0).time;
        }

        vCard = conv.getVCard();
    }

    public ChatModel(MessageModel msg) {
        this._id = msg.convId;
        this.adId = msg.adId;
        // The remote side is whichever of from or to is not the literal "me".
        this.rJid = msg.from.equals("me") ? msg.to : msg.from;
        // Negative times keep the -1 default.
        if (msg.time >= 0) {
            this.time = msg.time;
        }
        // vCard is filled only from a message whose packetId is "vcard", ignoring case.
        if (msg.packetId.equalsIgnoreCase("vcard")) {
            this.vCard = msg.body;
        }
    }

    public ChatModel(String adid, String rjid) {
        this.adId = adid;
        this.rJid = rjid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(adId);
        dest.writeString(rJid);
        dest.writeLong(time);
        dest.writeString(vCard);
        dest.writeString(lastMsg);
        dest.writeInt(no_unread);
        // is_online and is_seeker travel as a two-element array; null is written as false, so it
        // reads back as false, not null.
        dest.writeBooleanArray(new boolean[] { Boolean.TRUE.equals(is_online), Boolean.TRUE.equals(is_seeker) });
        dest.writeInt(last_seen);
        // writeValue keeps null for from_me, unlike the two flags above.
        dest.writeValue(from_me);
        dest.writeInt(status);
        dest.writeInt(lastStatus);
        // The offer state travels as its int value, with -1 for null.
        dest.writeInt(offer_state == null ? -1 : offer_state.getState());
        dest.writeString(offerId);
        dest.writeLong(offerPrice);
        dest.writeString(payment_link);
        dest.writeString(initType);
        dest.writeString(notification_title);
        dest.writeInt(unlockState ? 1 : 0);
        dest.writeString(reservePrice);
    }

    private ChatModel(Parcel in) {
        _id = in.readInt();
        adId = in.readString();
        rJid = in.readString();
        time = in.readLong();
        vCard = in.readString();
        lastMsg = in.readString();
        no_unread = in.readInt();
        // The array length must match the two values written by writeToParcel.
        boolean[] arr = new boolean[2];
        in.readBooleanArray(arr);
        is_online = arr[0];
        is_seeker = arr[1];
        last_seen = in.readInt();
        from_me = (Boolean) in.readValue(Boolean.class.getClassLoader());
        status = in.readInt();
        lastStatus = in.readInt();
        // -1 (never set) maps back to null.
        offer_state = com.lannovel.chat.ChatUtils.OfferState.get(in.readInt());
        offerId = in.readString();
        offerPrice = in.readLong();
        payment_link = in.readString();
        initType = in.readString();
        notification_title = in.readString();
        unlockState = in.readInt() == 1;
        reservePrice = in.readString();
    }

    public static final Parcelable.Creator<ChatModel> CREATOR = new Parcelable.Creator<ChatModel>() {
        @Override
        public ChatModel createFromParcel(Parcel in) {
            return new ChatModel(in);
        }

        @Override
        public ChatModel[] newArray(int size) {
            return new ChatModel[size];
        }
    };
}
