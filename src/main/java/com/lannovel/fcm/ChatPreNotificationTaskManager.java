package com.lannovel.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import helpers.BundleBuilder;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatNotificationUtils;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.chat.chathead.helper.ChatHeadHelper;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.NotificationUtils;
import com.lannovel.old.utils.Utils;

import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatPreNotificationTaskManager implements PreNotificationTaskManager {
    public NotificationContext notificationContext;

    @Override
    public final void setContext(NotificationContext notificationContext) {
        this.notificationContext = notificationContext;
    }

    @Override
    public final void execute() {
        String adId = notificationContext.data.get("adId");
        String fromJID = notificationContext.data.get("fromJID");
        if (fromJID == null || fromJID.length() == 0)
            fromJID = "-1";

        ChatUtils.MediaType mediaType = ChatUtils.getMediaType(notificationContext.data.get("packetId"));
        if (mediaType != ChatUtils.MediaType.CHAT_ASSISTANT) {
            boolean isBlocked = false;
            long conversationId = ChatUtils.findConversationId(LannovelApplication.context, adId, fromJID);
            ChatModel chatModel = ChatUtils.loadConversation(conversationId, LannovelApplication.context, null, null);
            if (chatModel != null) {
                isBlocked = chatModel.status == 1;
            }

            if (isBlocked) {
                return;
            }
            notificationContext.putAttachment(Boolean.FALSE, "is_chat_blocked");
            notificationContext.data.put("notif_type", String.valueOf(1003));

            long adId1 = Long.parseLong(notificationContext.data.get("adId"));

            Bundle chatExtras = new Bundle();
            chatExtras.putString("jid", notificationContext.data.get("fromJID"));
            chatExtras.putString("adid", notificationContext.data.get("adId"));

            String from = notificationContext.data.get("fromJID");
            long convId = -1;

            if (from != null && from.length() != 0) {
                MessageModel messageModel = new MessageModel();
                if (adId1 > 0)
                    messageModel.adId = Long.toString(adId1);
                messageModel.to = from;
                messageModel.from = "me";

                String fileDurationStr = notificationContext.data.get("duration");
                if (fileDurationStr != null && !fileDurationStr.equals("0")) {
                    messageModel.fileDuration = fileDurationStr;
                } else {
                    messageModel.fileDuration = "";
                }

                String fileSizeStr = notificationContext.data.get("fileSize");
                if (fileSizeStr != null && !fileSizeStr.equals("0")) {
                    messageModel.fileLength = fileSizeStr;
                } else {
                    messageModel.fileLength = "";
                }

                messageModel.packetId = notificationContext.data.get("packetId");
                if (ChatUtils.getSubMediaType(messageModel.packetId) == ChatUtils.MediaType.ACTIONABLE_MSG ||
                        ChatUtils.getSubMediaType(messageModel.packetId) == ChatUtils.MediaType.PROMOTIONAL_MSG ||
                        ChatUtils.getMediaType(messageModel.packetId) == ChatUtils.MediaType.ACTIONABLE_MSG ||
                        ChatUtils.getMediaType(messageModel.packetId) == ChatUtils.MediaType.PROMOTIONAL_MSG) {
                    messageModel.body = notificationContext.data.get("md");
                } else if (ChatUtils.getMediaType(messageModel.packetId) == ChatUtils.MediaType.CHAT_IMA_ALERT ||
                        ChatUtils.getSubMediaType(messageModel.packetId) == ChatUtils.MediaType.CHAT_IMA_ALERT) {
                    messageModel.body = notificationContext.data.get("md");
                } else {
                    messageModel.body = notificationContext.data.get("tlt");
                }

                long timestamp = System.currentTimeMillis();
                try {
                    timestamp = Long.parseLong(notificationContext.data.get("ts"));
                } catch (NumberFormatException ignored) {

                } catch (NullPointerException ignored) {
                }

                messageModel.notificationMsg = notificationContext.data.get("notifBarLine2");
                // timestamps below 10^12 are in seconds; they are stored in milliseconds
                messageModel.time = timestamp < 1000000000000L ? timestamp * 1000L : timestamp;

                boolean stored = false;
                switch (ChatUtils.getMediaType(messageModel.packetId)) {
                    case TEXT:
                    case VIDEO:
                    case IMAGE:
                    case DOCS:
                    case VOICE:
                    case LOCATION:
                    case CONTACT:
                    case ESCROW:
                    case CHAT_IMA_ALERT:
                        storeChatMessage(messageModel, from, notificationContext.data);
                        stored = true;
                        break;
                    case ACTIONABLE_MSG:
                    case PROMOTIONAL_MSG:
                        String data = URLDecoder.decode(messageModel.body);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("type")) {
                                ChatUtils.ACTIONABLE_MSG_TYPE type = ChatUtils.ACTIONABLE_MSG_TYPE.get(jsonObject.getString("type"));
                                switch (type) {
                                    case TEXT:
                                    case LINK:
                                    case MSG_IMAGE_BUTTON:
                                        storeChatMessage(messageModel, from, notificationContext.data);
                                        stored = true;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                if (stored) {
                    ChatActivity.refreshChatList(0, LannovelApplication.context);
                    convId = messageModel.convId;
                }
            }

            notificationContext.putAttachment(convId, "conversation_id");
            if (convId <= 0) {
                return;
            }

            chatExtras.putLong("convId", convId);

            chatExtras.putBoolean("isConvEmpty", false);
            chatExtras.putString("from", "notif");

            if (notificationContext.data.get("ts") != null)
                chatExtras.putLong("ts", Long.parseLong(notificationContext.data.get("ts")));
            else
                chatExtras.putLong("ts", System.currentTimeMillis());

            chatExtras.putLong("ga_ts", System.currentTimeMillis());

            chatExtras.putString("pacid", notificationContext.data.get("packetId"));
            String refId = notificationContext.data.get("neRefId");
            if (!TextUtils.isEmpty(refId)) {
                Map<String, String> requestParams = BundleBuilder.mapOf("referenceId", refId);
                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                builder.requestBuilder.method = Method.GET;
                builder.requestBuilder.url = Utils.appendQueryParams("https://api.classifieds.example/appNotificationCallback?", requestParams);
                builder.gzip = true;
                builder.enableCache = true;
                new LannovelRequest(builder).send();
            }

            if (LannovelApplication.activeConversationId == -1 || convId != LannovelApplication.activeConversationId) {

                NotificationUtils.cancelNotification(LannovelApplication.context, 4);

                int unreadCount = KeyValue.getInt(LannovelApplication.context, "chat_unread_count", 0) + 1;
                notificationContext.putAttachment(unreadCount, "count");
                KeyValue.insertKeyValue(LannovelApplication.context, "chat_unread_count", Integer.toString(unreadCount));
            }

            //setting action for the notification
            ChatNotificationUtils.CHAT_NOTIFICATION_STATUS status = ChatNotificationUtils.getNotificationStatus(LannovelApplication.context);
            if (status == ChatNotificationUtils.CHAT_NOTIFICATION_STATUS.OPEN_CHAT_ASSISTANT) {
                chatExtras.putInt("showMyChatsFlag", 0);
            } else if (status == ChatNotificationUtils.CHAT_NOTIFICATION_STATUS.OPEN_MCR) {
                chatExtras.putInt("showMyChatsFlag", 1);
            } else {
                chatExtras.putInt("showMyChatsFlag", 2);
            }

            notificationContext.putAttachment(chatExtras, "chat_intent_extras");

            if (com.lannovel.chat.chathead.Utils.isChatHeadEnabled()) {
                Bundle bundle = new Bundle();
                bundle.putString("jid", notificationContext.data.get("fromJID"));
                bundle.putString("ad_id", notificationContext.data.get("adId"));
                bundle.putLong("conv_id", convId);
                bundle.putString("from", "notif");
                Intent intent = new Intent(LannovelApplication.context, ChatHeadServiceNew.class);
                intent.putExtra("details", bundle);
                Context context = LannovelApplication.context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, intent);
                } else {
                    context.startService(intent);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    ChatHeadHelper.requestOverlayPermission(LannovelApplication.context);
            }

            MessageInbox(LannovelApplication.context, notificationContext.displayManager.getText());
            com.lannovel.chat.chathead.Utils.trackEvent("_notification_fcm");
        }
    }

    private static void MessageInbox(Context c, String message) {
        String inboxData = KeyValue.getString(c, "chatmsgs", "");
        inboxData += message + "*";

        KeyValue.insertKeyValue(c, "chatmsgs", inboxData);
        inboxData.split(Pattern.quote("*"));
    }

    public static void storeChatMessage(MessageModel messageModel, String from, Map mData) {
        messageModel.convId = (int) ChatUtils.findConversationId(LannovelApplication.context, messageModel.adId, from);
        messageModel._id = ChatUtils.findMessageId(messageModel.convId, messageModel.packetId, LannovelApplication.context);
        if (messageModel._id != -1)
            return;

        ChatModel chatModel = new ChatModel(messageModel);

        chatModel.is_seeker = "poster".equals(mData.get("fromFlag"));

        if (!TextUtils.isEmpty((String) mData.get("fromEmail")))
            chatModel.vCard = new ChatUtils.VCardModel("", (String) mData.get("fromEmail"), "").toString();

        if (messageModel.convId == -1)
            messageModel.convId = (int) ChatUtils.insertConversation(LannovelApplication.context, chatModel);

        messageModel.is_read = (LannovelApplication.activeConversationId == messageModel.convId);
        if (ChatUtils.getMediaType(messageModel.packetId) == ChatUtils.MediaType.ESCROW) {
            String tempMsg[] = messageModel.body.split("\\|");
            if (tempMsg != null && tempMsg.length > 1) {
                messageModel.body = tempMsg[0];
            }
        }
        messageModel._id = ChatUtils.insertMessage(LannovelApplication.context, messageModel);

        chatModel.lastMsg = ChatUtils.getMessagePreview(messageModel);
        chatModel.time = messageModel.time;

        ChatModel existing = ChatUtils.loadConversation(messageModel.convId, LannovelApplication.context, null, null);

        if (LannovelApplication.activeConversationId == -1 || LannovelApplication.activeConversationId != messageModel.convId)
            chatModel.no_unread = existing.no_unread + 1;

        if (ChatUtils.getMediaType(messageModel.packetId) == ChatUtils.MediaType.ESCROW) {
            chatModel.offer_state = ChatManager.parseOfferState(messageModel);
            chatModel.offerId = ChatUtils.getAfterLastUnderscore(messageModel.packetId);
            if (!TextUtils.isEmpty((String) mData.get("webViewURL"))) {
                chatModel.payment_link = (String) mData.get("webViewURL");
            }
            if (chatModel.offer_state == ChatUtils.OfferState.OFFER_MADE
                    || chatModel.offer_state == ChatUtils.OfferState.COUNTER_OFFER_MADE
                    || chatModel.offer_state == ChatUtils.OfferState.OFFER_EDITED) {

                String offerPrice = ChatManager.extractDigits(messageModel.body);
                if (offerPrice != null && offerPrice.length() > 0) {
                    chatModel.offerPrice = Long.parseLong(offerPrice);
                } else {
                    chatModel.offerPrice = existing.offerPrice;
                }
            } else {
                chatModel.offerPrice = existing.offerPrice;
            }
        } else {
            if (existing != null) {
                chatModel.offer_state = existing.offer_state;
                chatModel.offerId = existing.offerId;
                chatModel.offerPrice = existing.offerPrice;
            }
        }

        if (!TextUtils.isEmpty(existing.payment_link)) {
            chatModel.payment_link = existing.payment_link;
        }
        ChatUtils.updateConversation(LannovelApplication.context, chatModel);

        ChatAdModel chatAdModel = new ChatAdModel(chatModel);
        chatAdModel.received = chatModel.time;

        ChatUtils.updateAd(LannovelApplication.context, chatAdModel);
    }
}
