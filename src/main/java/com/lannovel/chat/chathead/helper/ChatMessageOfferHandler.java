/*
 * Drives the offer buttons under one chat message and turns taps on them into escrow actions. The
 * text watcher callbacks pass the message text to updateOfferButtons, which picks a button set
 * from that text and the user's role and tags each button with an action name. onClick reads that
 * tag and then either starts an activity or requests the owner's buddy history, passing a
 * different callback that wraps this handler for each action. Static helpers send chat packets
 * through the ChatManager messenger, open offer payment pages and pull single fields out of escrow
 * JSON. onEvent turns an offer-details event for the same conversation into an escrow offer
 * request.
 */
package com.lannovel.chat.chathead.helper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.chat.ChatApiManager;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.adapter.MyChatsTreeAdapter;
import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.chat.chathead.MyChatScreenImpl;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.EscrowWebViewHelperActivity;
import com.lannovel.escrow.MAOActivity;
import com.lannovel.escrow.MakeAnOfferParams;
import com.lannovel.payment.Util;
import com.lannovel.utils.CustomTabsHelper;

import helpers.AddressTextSetter;

import bundles.BundleBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.packet.QMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks.AuthCallbackHandler;
import callbacks.ContainerClickListener;
import callbacks.IdentifierClickListener;
import callbacks.EmptyButtonListener;
import callbacks.InternalStorageTask;

public class ChatMessageOfferHandler implements TextWatcher, View.OnClickListener
{
    public final MyChatsTreeAdapter.MessageHolder messageHolder;
    public final ChatHeadServiceNew chatService;
    public final com.lannovel.chat.chathead.MyChatsTreeAdapter.ChatAdDetails adDetails;
    public final MyChatScreenImpl chatScreen;
    /**
     * The same bundle is reused for every click: onClick overwrites its three keys each time
     * rather than creating a new one.
     */
    public final Bundle extras;
    public final ChatUtils chatUtils;
    /**
     * Set on each click that passes the network check to whether userRole is 1. An offline tap
     * leaves it unchanged.
     */
    public boolean flagged;

    public ChatMessageOfferHandler(MyChatsTreeAdapter.MessageHolder messageHolder, com.lannovel.chat.chathead.MyChatsTreeAdapter.ChatAdDetails adDetails, ChatHeadServiceNew chatService, MyChatScreenImpl chatScreen)
    {
        // The holder, ad details, service and screen are kept as given, while extras and chatUtils
        // are created fresh for each handler.
        this.messageHolder = messageHolder;
        this.chatService = chatService;
        this.adDetails = adDetails;
        this.chatScreen = chatScreen;
        EventBus.b().k(this);
        extras = new Bundle();
        chatUtils = new ChatUtils(chatService);
    }

    /**
     * The payment link takes priority: when it is non-empty it opens in a custom tab with the chat
     * tracking query added, and the offer id is ignored. Otherwise an empty offer id does nothing,
     * and a non-empty one opens the escrow web view on the buyer page.
     */
    public static void openOfferLink(final ChatMessageOfferHandler chatMessageOfferHandler, String offerId, String paymentLink)
    {
        if (!TextUtils.isEmpty(paymentLink))
        {
            // The suffix begins with &, so it is joined onto the link's existing query string.
            CustomTabsHelper.openUrl(chatMessageOfferHandler.chatService, paymentLink + "&channel=chat&utm_source=android&utm_medium=chat");
            return;
        }

        if (TextUtils.isEmpty(offerId))
        {
            return;
        }

        Intent intent = new Intent(chatMessageOfferHandler.chatService, EscrowWebViewHelperActivity.class);
        intent.putExtra("URL", "buyer_page");
        // The offerId extra is not the bare id: it is the id, followed by its pass parameter,
        // followed by the same tracking suffix.
        intent.putExtra("offerId", AddressTextSetter.newBuilder(offerId)
                .append(EscrowHelper.getPassParam(offerId)).append("&channel=chat&utm_source=android&utm_medium=chat").toString());
        chatMessageOfferHandler.chatService.startActivity(intent);
    }
    
    /**
     * Packs an outgoing message into a Bundle and sends it with what = 1 through the ChatManager
     * messenger. Any type other than chat is sent even when its text is empty. Price is stored as
     * text, so 500 becomes "500".
     */
    public static void sendChatMessage(final ChatMessageOfferHandler chatMessageOfferHandler, String text, String packetId, QMessage.Type type, long price)
    {
        // plain chat messages are only sent when they carry text
        if (type != QMessage.Type.chat || !TextUtils.isEmpty(text))
        {
            MyChatsTreeAdapter.MessageHolder messageHolder = chatMessageOfferHandler.messageHolder;
            final Bundle bundle = BundleBuilder.of("from", "me");
            bundle.putString("to", messageHolder.withJid);
            bundle.putString("text", text);
            bundle.putString("ad_id", messageHolder.adId);
            bundle.putString("type", type.toString());
            bundle.putString("price", "" + price);
            // packet_id is left out of the bundle, rather than stored empty, when none is given.
            if (!TextUtils.isEmpty(packetId))
            {
                bundle.putString("packet_id", packetId);
            }

            Message message = Message.obtain();
            message.setData(bundle);
            message.what = 1;
            try
            {
                // A RemoteException is only printed, so the caller is never told that the send
                // failed.
                ChatManager.getInstance(chatMessageOfferHandler.chatService).messenger.send(message);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    // type: 1 = offer id, 2 = payment link, 3 = offer status, 4 = offer price
    public static String parseEscrowDetail(int type, String escrowData) throws JSONException
    {
        // Walks data, then its first key, then conver[0].escrowDetails, and returns one field as a
        // string. It returns "" when data, conver[0] or escrowDetails is missing, or when
        // escrowDetails is not an object. Example:
        // {"data":{"c1":{"conver":[{"escrowDetails":{"status":2}}]}}} with type 3 gives "2".
        // Missing conver or a missing requested field is read with get methods and throws
        // JSONException instead.
        JSONObject jsonObject = new JSONObject(escrowData);
        String offerId = "";
        if (jsonObject.has("data"))
        {
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            if (jsonObjectData.keys().hasNext())
            {
                // Only the first key returned by the iterator is read; any other entries under
                // data are ignored.
                String key = jsonObjectData.keys().next();
                JSONArray jsonObjectConver = jsonObjectData.getJSONObject(key).getJSONArray("conver");
                if (jsonObjectConver.length() > 0 && jsonObjectConver.getJSONObject(0).has("escrowDetails"))
                {
                    if (jsonObjectConver.getJSONObject(0).get("escrowDetails") instanceof JSONObject)
                    {
                        JSONObject escrowDetail = ((JSONObject) jsonObjectConver.getJSONObject(0).get("escrowDetails"));
                        // Any type outside 1 to 4 falls through all branches and returns "".
                        if (type == 1)
                        {
                            if (!TextUtils.isEmpty(String.valueOf(escrowDetail.getLong("offerId"))))
                            {
                                offerId = String.valueOf(escrowDetail.getLong("offerId"));
                            }
                        }
                        else if (type == 2)
                        {
                            if (!TextUtils.isEmpty(escrowDetail.getString("paymentLink")))
                            {
                                offerId = escrowDetail.getString("paymentLink");
                            }
                        }
                        else if (type == 3)
                        {
                            if (!TextUtils.isEmpty(String.valueOf(escrowDetail.getInt("status"))))
                            {
                                offerId = String.valueOf(escrowDetail.getInt("status"));
                            }
                        }
                        else if (type == 4)
                        {
                            if (!TextUtils.isEmpty(String.valueOf(escrowDetail.getInt("offerPrice"))))
                            {
                                offerId = String.valueOf(escrowDetail.getInt("offerPrice"));
                            }
                        }
                    }
                }
            }
        }
        return offerId;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // This receives the text from before the edit, so the buttons are set twice per edit; the
        // call from afterTextChanged runs last and wins.
        updateOfferButtons(s.toString());
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        updateOfferButtons(s.toString());
    }

    /**
     * Checks the text against each offer-state string in order, and the first match wins, so text
     * containing two states takes the earlier branch. The same string can lead to different
     * results by role: item_offer_pending_nw hides the actions when userRole is not 1, but shows
     * Negotiate and Pay when it is 1. Nothing changes while statusView is visible.
     */
    public final void updateOfferButtons(String messageText)
    {
        if (messageHolder.statusView.getVisibility() == View.VISIBLE)
        {
            return;
        }
        if (messageText.contains(chatService.getResources().getString(R.string.item_offer_made_by_owner_pending)) && messageHolder.userRole == 1)
        {
            messageHolder.offerActionsLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the secondary button's space in the layout, unlike GONE.
            messageHolder.secondaryButton.setVisibility(View.INVISIBLE);
            messageHolder.primaryButton.setText(R.string.edit);
            // The tag is the action key that onClick compares against. It must match those strings
            // exactly, including the capital N in "Negotiate".
            messageHolder.primaryButton.setTag(R.id.eventIdentifier, "edit");
            // The primary button's visibility is not set in this branch, so it keeps whatever an
            // earlier call left.
            messageHolder.primaryButton.setOnClickListener(this);
        }
        else if (messageText.contains(chatService.getString(R.string.item_offer_pending_nw)) && messageHolder.userRole != 1)
        {
            messageHolder.offerActionsLayout.setVisibility(View.GONE);
        }
        else if (messageText.contains(chatService.getResources().getString(R.string.item_offer_made_by_non_owner_pending)) && messageHolder.userRole != 1)
        {
            messageHolder.offerActionsLayout.setVisibility(View.VISIBLE);
            messageHolder.secondaryButton.setText(R.string.negotiate);
            messageHolder.primaryButton.setText(R.string.accept);
            messageHolder.primaryButton.setVisibility(View.VISIBLE);
            messageHolder.secondaryButton.setVisibility(View.VISIBLE);
            messageHolder.secondaryButton.setTag(R.id.eventIdentifier, "Negotiate");
            messageHolder.primaryButton.setTag(R.id.eventIdentifier, "accept");
            messageHolder.secondaryButton.setOnClickListener(this);
            messageHolder.primaryButton.setOnClickListener(this);
        }
        else if (messageText.contains(chatService.getResources().getString(R.string.payment_in_progress)) && messageHolder.userRole == 1)
        {
            messageHolder.offerActionsLayout.setVisibility(View.VISIBLE);
            messageHolder.secondaryButton.setVisibility(View.INVISIBLE);
            messageHolder.primaryButton.setText(R.string.edit);
            messageHolder.primaryButton.setTag(R.id.eventIdentifier, "edit");
            messageHolder.primaryButton.setOnClickListener(this);
        }
        else if (messageText.contains(chatService.getResources().getString(R.string.payment_made)) && messageHolder.userRole == 1)
        {
            messageHolder.offerActionsLayout.setVisibility(View.VISIBLE);
            messageHolder.secondaryButton.setVisibility(View.INVISIBLE);
            messageHolder.primaryButton.setText(R.string.pay);
            messageHolder.primaryButton.setTag(R.id.eventIdentifier, "pay");
            messageHolder.primaryButton.setOnClickListener(this);
        }
        else if (messageText.contains(chatService.getString(R.string.item_offer_pending_nw)) && messageHolder.userRole == 1)
        {
            messageHolder.offerActionsLayout.setVisibility(View.VISIBLE);
            messageHolder.secondaryButton.setText(R.string.item_offer_button_negotiate);
            messageHolder.secondaryButton.setTag(R.id.eventIdentifier, "make_offer");
            messageHolder.primaryButton.setText(R.string.pay);
            messageHolder.primaryButton.setTag(R.id.eventIdentifier, "pay");
            messageHolder.primaryButton.setVisibility(View.VISIBLE);
            messageHolder.secondaryButton.setVisibility(View.VISIBLE);
            messageHolder.primaryButton.setOnClickListener(this);
            messageHolder.secondaryButton.setOnClickListener(this);
        }
        else
        {
            // Any text that matches none of the branches, including empty text, hides the actions.
            messageHolder.offerActionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When offline it only shows a toast; otherwise it shows progress while the offer status is
     * updated.
     */
    public final void fetchOffer(final long offerId, String adId, String convId, int tag, String messageText)
    {
        if (!Util.isNetworkAvailable(chatService))
        {
            Toast.makeText(chatService, chatService.getResources().getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show();
        }
        else
        {
            chatScreen.showProgress();
            int offerStatus;
            try
            {
                // The status comes from the escrow JSON in messageText. An empty result or any
                // parse failure, such as text that is not JSON, gives -1.
                String rtnOfferStatus = parseEscrowDetail(3, messageText);
                offerStatus = TextUtils.isEmpty(rtnOfferStatus) ? -1 : Integer.valueOf(rtnOfferStatus);
            }
            catch (Exception e)
            {
                offerStatus = -1;
            }
            // The parsed status and this handler go into the callback object, and tag is passed
            // through as given.
            LannovelRequest request = ChatApiManager.updateOfferStatus(chatService, adId, tag, offerId, ChatManager.getInstance(chatService).getOwnerJid(), messageHolder.withJid, convId, new InternalStorageTask(this, offerStatus));
            // Only a non-null request is handed to the chat screen.
            if (request != null)
            {
                chatScreen.addRequest(request);
            }

        }
    }

    @Override
    public final void onClick(View v)
    {
        // An offline tap shows the toast and returns before flagged or extras are touched.
        if (!Util.isNetworkAvailable(chatService))
        {
            Toast.makeText(chatService, chatService.getResources().getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show();
            return;
        }
        flagged = messageHolder.userRole == 1;

        // These three keys are the extras sent with each history request below.
        extras.putLong("conv_id", messageHolder.conversationId);
        extras.putString("with", messageHolder.withJid);
        extras.putString("ad_id", messageHolder.adId);

        // The accept, Negotiate and pay tags each request the owner's buddy history with the same
        // extras but a different callback wrapping this handler. The edit and make_offer tags open
        // the offer screen directly. Any other tag does nothing.
        if (v.getTag(R.id.eventIdentifier).toString().equals("accept"))
        {
            ChatApiManager.fetchOwnerBuddyHistory(chatService, chatUtils.jid.toString(), null, extras, new AuthCallbackHandler(this));
        }
        else if (v.getTag(R.id.eventIdentifier).toString().equals("Negotiate"))
        {
            ChatApiManager.fetchOwnerBuddyHistory(chatService, chatUtils.jid.toString(), null, extras, new ContainerClickListener(this));
        }
        else if (v.getTag(R.id.eventIdentifier).toString().equals("edit") || (v.getTag(R.id.eventIdentifier).toString()).equals("make_offer"))
        {
            Intent intent = new Intent(chatService, MAOActivity.class);
            intent.putExtra("adId", messageHolder.adId);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("isBuyNow", false);

            // The shared intent setup above serves both edit and make_offer; only this flag and
            // its tracking event differ between them.
            if (v.getTag(R.id.eventIdentifier).toString().equals("edit"))
            {
                String sField = "lannovel" + ChatHelper.categoryName;
                com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat_escrow", sField, "_edit_offer");
                intent.putExtra("isEditOffer", true);
            }
            if (v.getTag(R.id.eventIdentifier).toString().equals("make_offer"))
            {
                String sField = "lannovel" + ChatHelper.categoryName;
                com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat_escrow", sField, "_make_offer");
                intent.putExtra("isMakeOffer", true);
            }

            // Fixed values are sent here: a reserve price of -1, and blank posted-by and ad-type
            // fields.
            intent.putExtra("reservePrice", -1);
            intent.putExtra("listPrice", adDetails.listPrice);
            intent.putExtra("cat", adDetails.categoryId);
            intent.putExtra("convId", messageHolder.conversationId);

            Bundle adDetailsBundle = new Bundle();
            adDetailsBundle.putString("title", adDetails.title);
            adDetailsBundle.putString("imgUrl", adDetails.imageUrl);
            // Empty subcategory or category ids are sent as "0".
            adDetailsBundle.putString("subcategoryId", (TextUtils.isEmpty(adDetails.subcategoryId) ? "0" : adDetails.subcategoryId));
            adDetailsBundle.putString("categoryId", (!TextUtils.isEmpty(adDetails.categoryId) ? adDetails.categoryId : "0"));
            adDetailsBundle.putString("postedBy", "");
            adDetailsBundle.putString("adType", "");
            adDetailsBundle.putString("adTypeForAutoAcceptOffer", "");
            adDetailsBundle.putString("pageName", "my_chats_");
            intent.putExtra("adDetails", adDetailsBundle);

            // 1234 is passed as the request code along with the intent.
            chatScreen.startInteraction(intent, 1234);
        }
        else if (v.getTag(R.id.eventIdentifier).toString().equals("pay"))
        {
            // Escrow analytics begin
            chatScreen.showProgress();
            // Progress is shown before the tracking event and the history request are started.
            String sField = "lannovel" + ChatHelper.categoryName;
            com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat_escrow", sField, "_make_payment");
            // Escrow analytics end
            ChatApiManager.fetchOwnerBuddyHistory(chatService, chatUtils.jid.toString(), null, extras, new IdentifierClickListener(this));
        }
    }

    /**
     * Acts only on events whose conversation id equals this holder's; events for other
     * conversations are ignored.
     */
    @Subscribe
    public void onEvent(MyChatsTreeAdapter.OfferDetailsEvent offerDetailsEvent)
    {
        if (offerDetailsEvent.conversationId == messageHolder.conversationId)
        {
            // The offer type is fixed to CHAT with no reference id. The price is sent as the
            // decimal string of offerPrice, from the owner JID to the holder's peer JID.
            MakeAnOfferParams params = new MakeAnOfferParams();
            params.offerType = "CHAT";
            params.adId = messageHolder.adId;
            params.price = String.valueOf(offerDetailsEvent.offerPrice);
            params.email = offerDetailsEvent.email;
            params.comment = offerDetailsEvent.comment;
            params.referenceId = null;
            params.fromJid = ChatManager.getInstance(chatService).getOwnerJid();
            params.toJid = messageHolder.withJid;
            params.mobile = offerDetailsEvent.mobile;
            LannovelRequest request = ChatApiManager.makeEscrowOffer(chatService, params, new EmptyButtonListener(this));
            chatScreen.addRequest(request);
        }
    }
}
