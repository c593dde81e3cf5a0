/*
 * Turns a chat history JSON response into ChatAdModel objects, each holding ConversationModel
 * entries that in turn hold MessageModel lists, and keeps them keyed by ad id until a subclass's
 * processData stores them. parseResponse reads the "data" layout, with one key per ad;
 * oldparseResponse reads an older layout with "ads" and "adIds". Both build every conversation
 * through insertMessage, which sets message direction and may create a vCard message, and both
 * finish each ad through insertAd, which fills adIds and adList together. ConversationModel is a
 * non-static inner class, so it is created through this.new and takes the owner's local JID.
 */
package com.lannovel.models;

import android.text.Html;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.lannovel.utils.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChatHistoryResponseModel {
    /**
     * Ad ids in insertion order, alongside adList, which maps the same string ids to their ads; a
     * repeated id adds a second list entry but replaces the map value.
     */
    protected List<String>                adIds;
    protected HashMap<String, ChatAdModel>                           adList;
    /**
     * Local user's JID, handed to every ConversationModel so insertMessage can fill the from and
     * to fields.
     */
    protected ChatUtils.JID                          myJID;

    public ChatHistoryResponseModel(ChatUtils.JID myJID) {
        this.myJID = myJID;
        adIds = new ArrayList<String>();
        adList = new HashMap<String, ChatAdModel>();
    }

    public void insertAd(ChatAdModel ad) {
        // The long id becomes its decimal string, the same form parseResponse receives as the JSON
        // key, so getAd can find an ad by that key.
        String s_adId = String.valueOf(ad.adId);
        adIds.add(s_adId);
        adList.put(s_adId, ad);
    }

    public ChatAdModel getAd(String s_adId) {
        return adList.get(s_adId);
    }

    /**
     * Expects {"data": {adId: {"adDetails": {...}, "conver": [...]}}}. A missing "data", "conver"
     * or "messages" field, or a missing required message field, throws JSONException, and a key
     * that is not a number throws NumberFormatException from Long.parseLong.
     */
    public void parseResponse(String response) throws JSONException {
        JSONObject data_root = JSONObjectInstrumentation.init(response);
        JSONObject root = data_root.getJSONObject("data");
        Iterator<String> ads = root.keys();
        while (ads.hasNext()) {
            String key = ads.next();
            JSONObject conv_root = root.getJSONObject(key);
            // adDetails is optional; without it the title, image, price, contact fields and vCard
            // of the ad are left unset.
            JSONObject adDetails = conv_root.optJSONObject("adDetails"); 
            
            ChatAdModel ad = new ChatAdModel();
            ad.adId = Long.parseLong(key);    
            if (adDetails != null) {
                ad.title = adDetails.optString("title");
                ad.img1 = adDetails.optString("imgUrl");
                ad.price = adDetails.optString("price");
                ad.mobile = adDetails.optString("adMobile"); 
                ad.email = adDetails.optString("adEmail");
                ad.vCard = new ChatUtils.VCardModel("", ad.email, ad.mobile);
            }
            // received ends up as the newest message time across every conversation of the ad; it
            // starts at 0 and is raised by the max below.
            ad.received = 0;
            
            JSONArray convs_json = conv_root.getJSONArray("conver");

            for (int i = 0; i < convs_json.length(); i++) {
                JSONObject curr_root = convs_json.getJSONObject(i);

                // The remote JID is the buddy name with a fixed chat domain appended.
                String s_rJid = String.valueOf(curr_root.getString("buddy") + "@"
                        + "chat.example");
                ChatUtils.JID rJid = new ChatUtils.JID(s_rJid);

                // setAd runs before any vCard is built, because setVCard copies adId at the moment
                // it is called.
                ConversationModel conv = this.new ConversationModel(myJID, rJid);
                conv.setAd(key);
                conv.setLastSeenPacketId(curr_root.optString("lastSeenMsgId"));
                conv.setLastSeenTime(curr_root.optLong("lastSeenTimeStamp"));
                conv.setNumUnseenMsgs(curr_root.optInt("numUnseenMsgs"));

                JSONArray msgs_json = curr_root.getJSONArray("messages");


                for (int j = 0; j < msgs_json.length(); j++) {
                    JSONObject msg = msgs_json.getJSONObject(j);

                    MessageModel curr_msg = new MessageModel();
                    curr_msg.adId = key;
                    curr_msg.packetId = msg.getString("id");
                    
                    curr_msg.time = msg.getLong("time");
                    // Running max: messages at times 5 and then 3 leave received at 5, whatever
                    // their order.
                    ad.received = (ad.received > curr_msg.time ? ad.received : curr_msg.time);
                    // Direction 1 marks a message sent by the local user; any other value counts
                    // as received.
                    curr_msg.from_me = (msg.getInt("direction") == 1 ? true : false);
                    // Html.fromHtml decodes entities and drops markup, so body holds plain text.
                    curr_msg.body = Html.fromHtml(msg.getString("msg")).toString();
                    conv.insertMessage(curr_msg);
                }

                JSONObject vcard = curr_root.optJSONObject("vcard");

                // A vcard without an email marks the local user as the seeker and shows the ad's
                // own contact; a vcard with an email marks the other side as the seeker and uses
                // their details.
                if (vcard != null) {
                    String name = vcard.optString("name");
                    String email = vcard.optString("email", null);
                    String mobile = vcard.optString("mobile");
                    if (email == null) {
                        conv.is_seeker = true;
                        if (adDetails != null) {
                            conv.setVCard("", ad.email, ad.mobile);
                        }
                    } else {
                        conv.is_seeker = false;
                        conv.setVCard(name, email, mobile);
                    }
                } else {
                    // With no vcard, seeker state comes from ChatUtils.trackSource on the first
                    // message. With no messages it keeps its current value, which is true unless a
                    // packet id contained "reply".
                    MessageModel lstmsg = conv.messages.isEmpty() ? null : conv.messages.get(0);
                    if (lstmsg != null) {
                        conv.is_seeker = ChatUtils.trackSource(myJID, lstmsg);
                    }
                    if (adDetails != null) {
                        conv.setVCard("", ad.email, ad.mobile);
                    }
                }

                ad.conversations.add(conv);
            }
            // Ad-level seeker state copies the first conversation, so an empty "conver" array
            // makes get(0) throw IndexOutOfBoundsException.
            ad.is_seeker = ad.conversations.get(0).is_seeker;
            insertAd(ad);
        }
    }

    /**
     * Older layout, where "ads" maps ad ids to details and "adIds" gives their order; the method
     * returns quietly when "ads" is absent or null. Each message key splits on "::", and the
     * remote JID is the third part when myJID equals the second part, otherwise the second part.
     */
    public void oldparseResponse(String response) throws JSONException {
        ChatAdModel ad;

        JSONObject root = JSONObjectInstrumentation.init(response);

        if (root == null || root.isNull("ads")) {
            return;
        }

        JSONObject ads = root.getJSONObject("ads");
        JSONArray adArray = root.getJSONArray("adIds");

        for (int i = 0; i < adArray.length(); i++) {
            String adId = adArray.getString(i);
            ad = new ChatAdModel();
            ad.adId = Long.parseLong(adId);

            JSONObject adroot = ads.getJSONObject(adId);

            ad.title = adroot.optString("title");
            ad.price = adroot.optString("price");
            ad.img1 = adroot.optString("imgUrl");
            // lastUpdatedTime is normalised to milliseconds, because this layout may send seconds.
            ad.received = epocResolve(adroot.optLong("lastUpdatedTime"));
            ad.email = adroot.optString("adEmail");
            ad.mobile = adroot.optString("adMobile");
            ad.vCard = new ChatUtils.VCardModel("", ad.email, ad.mobile);

            JSONObject convs = adroot.getJSONObject("conversations");
            // Only the conversation block named conv_ followed by the ad id is read.
            JSONObject conv_root = convs.getJSONObject("conv_" + adId);
            JSONObject messages = conv_root.getJSONObject("messages");

            Iterator<String> keys = messages.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray conv = messages.getJSONArray(key);
                String[] ids = key.split("::");

                ChatUtils.JID rJID;
                if (myJID.equals(ids[1])) {
                    rJID = new ChatUtils.JID(ids[2]);
                } else {
                    rJID = new ChatUtils.JID(ids[1]);
                }

                ConversationModel conversation = this.new ConversationModel(myJID, rJID);
                conversation.setAd(adId);
                // All conversations of one ad share the lastSeenMsgId of that block.
                conversation.setLastSeenPacketId(conv_root.optString("lastSeenMsgId"));

                for (int j = 0; j < conv.length(); j++) {
                    JSONObject sub = conv.getJSONObject(j);

                    MessageModel msg = new MessageModel();
                    msg.adId = adId;
                    msg.body = Html.fromHtml(sub.getString("body")).toString();
                    msg.time = epocResolve(sub.optLong("time"));
                    msg.packetId = sub.getString("id");

                    // from and to are read here, but insertMessage sets them again based on
                    // from_me, which this loop does not set.
                    JSONObject from = sub.getJSONObject("from");
                    msg.from = from.getString("jid");
                    msg.fromEmail = from.getString("email");

                    JSONObject to = sub.getJSONObject("to");
                    msg.to = to.getString("jid");
                    msg.toEmail = to.getString("email");

                    msg.is_read = false;

                    conversation.insertMessage(msg);
                }

                ad.conversations.add(conversation);
            }

            insertAd(ad);
        }
    }

    /**
     * Converts server timestamps given in seconds to milliseconds.
     */
    private long epocResolve(long serverTime) {
        // Values below 10^12 are taken as seconds: 1500000000 becomes 1500000000000, while
        // 1500000000000 is returned unchanged.
        return serverTime < 1000000000000l ? serverTime * 1000 : serverTime;
    }

    /**
     * Subclasses store the parsed ads; call it after a parse method has filled adIds and adList.
     */
    public abstract void processData();

    /**
     * One conversation between the local JID and one remote JID on an ad, holding messages in the
     * order they were inserted and an optional separate vCard message whose packetId is "vcard".
     */
    public class ConversationModel {
        String                   adId;
        ChatUtils.JID                      myJID;
        ChatUtils.JID                      remoteJID;
        long                     lastSeenTime;
        int                      numUnseenMsgs;
        String                   lastSeenPacketId;
        List<MessageModel>               messages;
        /**
         * Stays 0 until a subclass assigns the stored conversation row id.
         */
        int                      convId;
        boolean                  is_seeker = true;
        private MessageModel vCard     = null;

        public ConversationModel(ChatUtils.JID myJID, ChatUtils.JID remoteJID) {
            this.myJID = myJID;
            this.remoteJID = remoteJID;
            messages = new ArrayList<MessageModel>();
        }

        /**
         * from and to are always overwritten according to from_me. A packet id containing "reply"
         * marks the local user as not the seeker and, the first time only, builds a vCard message
         * from that message, with a body made from its fromEmail.
         */
        public boolean insertMessage(MessageModel msg) {
            if (msg.from_me) {
                msg.from = myJID.toString();
                msg.to = remoteJID.toString();
            } else {
                msg.to = myJID.toString();
                msg.from = remoteJID.toString();
            }

            if (msg.packetId.contains("reply")) {
                this.is_seeker = false;
                if (vCard == null) {
                    vCard = new MessageModel(msg);
                    vCard.body = new ChatUtils.VCardModel("", msg.fromEmail, "").toString();
                    vCard.packetId = "vcard";
                }
            }

            return messages.add(msg);
        }

        /**
         * With a vCard, the local user is the seeker exactly when the vCard's from equals the
         * local JID. Without one, the NullPointerException path finds the first message whose
         * packetId is not "vcard". If the third character of that packetId is 's', an own message
         * sets seeker true; otherwise an own message sets it false. A message from the remote side
         * leaves the stored value. Example: packetId "abs1" sent by me gives true.
         */
        public boolean isSeeker() {
            try {
                this.is_seeker = vCard.from.equals(myJID.toString());
            } catch (NullPointerException e) {
                if (this.messages.size() != 0) {
                    int index = 0;
                    MessageModel msg = this.messages.get(index);
                    while (msg.packetId.equalsIgnoreCase("vcard")) {
                        msg = messages.get(++index);
                    }
                    if (msg.packetId.charAt(2) == 's') {
                        if (msg.from_me) {
                            this.is_seeker = true;
                        }
                    } else {
                        if (msg.from_me) {
                            this.is_seeker = false;
                        }
                    }
                }
            }
            return this.is_seeker;
        }

        public void setAd(String id) {
            adId = id;
        }

        public String getAd() {
            return adId;
        }

        public String getLastSeenPacketId() {
            return lastSeenPacketId;
        }

        public void setLastSeenPacketId(String id) {
            lastSeenPacketId = id;
        }

        public long getLastSeenTime() {
            return this.lastSeenTime;
        }

        public void setLastSeenTime(long lastSeenTime) {
            this.lastSeenTime = lastSeenTime;
        }

        public void setNumUnseenMsgs(int numUnseenMsgs) {
            this.numUnseenMsgs = numUnseenMsgs;
        }

        public int getNumUnseenMsgs() {
            return this.numUnseenMsgs;
        }

        /**
         * Returns an empty string, not null, when no vCard exists, so callers can test it with
         * TextUtils.isEmpty.
         */
        public String getVCard() {
            return vCard == null ? "" : vCard.body;
        }
        
        public MessageModel getVCardMsg(){
            return vCard;
        }

        /**
         * Replaces any existing vCard with one that appears to come from the remote side, with
         * time 0 and packetId "vcard".
         */
        public void setVCard(String name, String email, String mobile) {
            vCard = new MessageModel();
            vCard.time = 0;
            vCard.adId = adId;
            vCard.from = remoteJID.toString();
            vCard.to = myJID.toString();
            vCard.body = new ChatUtils.VCardModel(name, email, mobile).toString();
            vCard.from_me = false;
            vCard.packetId = "vcard";
        }

    }
}
