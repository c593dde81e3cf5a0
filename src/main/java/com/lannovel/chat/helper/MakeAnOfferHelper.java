/*
 * Drives the make-an-offer flow inside a floating chat UI. It shows or hides the offer bars held
 * by ViewHelper according to the conversation's offer state and whether the user is the seeker or
 * the seller, checks typed prices, and sends offers, counter-offers, acceptances and buy-now
 * requests. updateOfferState is the main refresh entry, and onClick routes button taps into the
 * same methods. Requests built through EscrowHelper and ChatApiManager are handed to
 * chatActions.setHideDialogCallback after a progress indicator is shown. Flags kept in ChatSession
 * (offerInProgress, negotiateShown, buyNowState, chatState, promptCount) persist between calls and
 * decide which branch later calls take.
 */
package com.lannovel.chat.helper;

import helpers.ViewInflater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.chat.ChatActivityUseCaseHandler;
import com.lannovel.chat.ChatApiManager;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.ChatUtils;
import com.lannovel.escrow.BuyNowParams;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.EscrowWebViewHelperActivity;
import com.lannovel.escrow.MakeAnOfferParams;
import com.lannovel.escrow.utils.CancelOfferListener;
import com.lannovel.escrow.utils.DialogUtils;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.escrow.utils.SendOfferListener;
import com.lannovel.models.ChatModel;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.models.Category;
import com.lannovel.old.ui.Audioplayer;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.payment.Util;
import com.lannovel.utils.CustomTabsHelper;

import escrowcallbacks.InspectionResponseCallback;

import textutils.AddressTextSetter;

import org.json.JSONObject;

import offerdialogs.OfferConfirmListener;

import chatoffer.AnimationEndListener;
import chatoffer.DialogHost;
import chatoffer.EmptyButtonListener;
import chatoffer.IdentifierClickListener;

/**
 * Helper class for make-an-offer handling in the chat head UI
 *
 */
public class MakeAnOfferHelper implements View.OnClickListener
{

    /**
     * The collaborators are set once by the constructor and never reassigned. viewHelper owns
     * every bar whose visibility these methods change. chatSession holds the mutable state of the
     * conversation that all methods read and write.
     */
    public final ViewHelper viewHelper;
    public final ChatSession chatSession;
    public final MessageHelper messageHelper;
    public final ChatActions chatActions;
    public final ChatConnectionHelper connectionHelper;

    /**
     * The constructor only stores the references. It reads no view and no session field, so
     * nothing here depends on the views having been inflated yet.
     */
    public MakeAnOfferHelper(ViewHelper viewHelper, ChatSession chatSession, MessageHelper messageHelper, ChatConnectionHelper connectionHelper, ChatActions chatActions)
    {
        this.viewHelper = viewHelper;
        this.chatSession = chatSession;
        this.messageHelper = messageHelper;
        this.connectionHelper = connectionHelper;
        this.chatActions = chatActions;
    }

    /**
     * Hides the offer views and hands the current offer over for cancellation.
     */
    public final void cancelOffer()
    {
        // Every offer bar is hidden, whatever the current state, before the offer dialog is
        // requested. The tall header stays so the dialog opens over an empty offer area.
        viewHelper.showTallHeader();
        if (viewHelper.offerMadeBar != null)
        {
            viewHelper.offerMadeBar.setVisibility(View.GONE);
        }
        if (viewHelper.acceptedOfferBar != null)
        {
            viewHelper.acceptedOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.replyBar != null)
        {
            viewHelper.replyBar.setVisibility(View.GONE);
        }
        if (viewHelper.counterOfferBar != null)
        {
            viewHelper.counterOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.makeOfferBar != null)
        {
            viewHelper.makeOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.negotiateBar != null)
        {
            viewHelper.negotiateBar.setVisibility(View.GONE);
        }
        if (viewHelper.buyNowBar != null)
        {
            viewHelper.buyNowBar.setVisibility(View.GONE);
        }
        // The conversation is fetched again through ChatUtils.loadConversation instead of reusing
        // chatSession.chatModel, and the dialog is given that result.
        ChatModel model = ChatUtils.loadConversation(chatSession.conversationId, chatSession.service, null, null);

        // -1 stands for "no known price". It is kept when the load returns null or the loaded
        // price is zero or negative. For example, a loaded price of 0 passes -1 to
        // showOfferDialog, while 4500 passes 4500.
        long offerPrice = -1;
        if (model != null && model.offerPrice > 0)
        {
            offerPrice = model.offerPrice;
        }
        chatActions.showOfferDialog(model, offerPrice);
    }


    /**
     * Update UI for MAO:
     */
    public final void updateOfferState()
    {
        // The method makes no change while the ad or conversation model is missing, the chat is
        // not connected, or the conversation status is 1. Callers can call it on every refresh,
        // and it exits early until all of these are ready.
        if (chatSession.adModel == null || chatSession.chatModel == null || !chatSession.connected || chatSession.chatModel.status == 1) {
            return;
        }
        // On a sold ad the views are left alone unless this conversation has reached
        // PAYMENT_SUCCESSFUL, so after a sale only the paid layout is still drawn. isSold must be
        // non-null here, or the call throws a NullPointerException.
        if (chatSession.adModel.isSold.equalsIgnoreCase("1")
                && chatSession.chatModel.offer_state != ChatUtils.OfferState.PAYMENT_SUCCESSFUL) {
            return;
        }

        ChatUtils.OfferState offerState = chatSession.chatModel.offer_state;
        boolean isSeeker = chatSession.chatModel.is_seeker;

        // Seeker
        if (isSeeker)
        {
            // Seeker with no live offer: the price entry is offered only when the offer-made bar
            // is not already visible. offerMadeBar is read here without a null check, so it must
            // exist on this path.
            if (viewHelper.offerMadeBar.getVisibility() != View.VISIBLE && (offerState == ChatUtils.OfferState.IDLE || offerState == ChatUtils.OfferState.OFFER_CANCELLED))
            {
                // offerInProgress is set by submitMakeOffer and cleared on submit or cancel. While
                // it is set, the refresh calls submitMakeOffer again with a null view, so a
                // pending popup or retry mode resumes instead of the price bar being shown.
                if (!chatSession.offerInProgress) {
                    showOfferPriceView();
                } else {
                    submitMakeOffer(null, true, "");
                }
            }
            else if (offerState == ChatUtils.OfferState.OFFER_MADE || offerState == ChatUtils.OfferState.OFFER_EDITED)
            {
                // Seeker with an offer made or edited: only offerMadeBar stays visible, and it
                // shows the last offer.
                viewHelper.showTallHeader();
                if (viewHelper.acceptedOfferBar != null)
                {
                    viewHelper.acceptedOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.replyBar != null)
                {
                    viewHelper.replyBar.setVisibility(View.GONE);
                }
                if (viewHelper.offerMadeBar != null)
                {


                    // The price row is filled only for a positive price. The "last offer" line
                    // below is written in every case, so a price of 0 is shown there as "₹0".
                    if (chatSession.chatModel != null && chatSession.chatModel.offerPrice > 0)
                    {
                        viewHelper.offerPriceLayout.setVisibility(View.VISIBLE);
                        viewHelper.offerPriceText.setText("₹" + String.valueOf(chatSession.chatModel.offerPrice));
                        viewHelper.offerStatusText.setText(ChatActivityUseCaseHandler.getOfferStateText(chatSession.service, chatSession.chatModel.offer_state, chatSession.chatModel.is_seeker));
                    }
                    viewHelper.offerMadeTitleText.setText(chatSession.service.getResources().getString(2131755604));
                    viewHelper.lastOfferText.setText("Your last Offer is: ₹" + chatSession.chatModel.offerPrice);
                    viewHelper.offerMadeBar.setVisibility(View.VISIBLE);
                }
                if (viewHelper.counterOfferBar != null)
                {
                    viewHelper.counterOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.makeOfferBar != null)
                {
                    viewHelper.makeOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.negotiateBar != null)
                {
                    viewHelper.negotiateBar.setVisibility(View.GONE);
                }
                if (viewHelper.buyNowBar != null)
                {
                    viewHelper.buyNowBar.setVisibility(View.GONE);
                }
                if (viewHelper.paymentDoneBar != null)
                {
                    viewHelper.paymentDoneBar.setVisibility(View.GONE);
                }
            }
            else if (offerState == ChatUtils.OfferState.OFFER_ACCEPTED)
            {

                // Seeker with an accepted offer: acceptedOfferBar is shown. A positive price fills
                // the agreed line; for example, offerPrice 4500 gives "Agreed Price: ₹4500".
                if (viewHelper.acceptedOfferBar != null)
                {
                    if (chatSession.chatModel != null && chatSession.chatModel.offerPrice > 0)
                    {
                        viewHelper.offerPriceLayout.setVisibility(View.VISIBLE);
                        viewHelper.offerPriceText.setText("₹" + String.valueOf(chatSession.chatModel.offerPrice));
                        viewHelper.offerStatusText.setText(ChatActivityUseCaseHandler.getOfferStateText(chatSession.service, chatSession.chatModel.offer_state, chatSession.chatModel.is_seeker));
                        viewHelper.acceptedTitleText.setText(chatSession.service.getResources().getString(2131755633));
                        viewHelper.agreedPriceText.setText("Agreed Price: ₹" + chatSession.chatModel.offerPrice);
                    }
                    else
                    {
                        // With no positive price the agreed-price line is hidden. Nothing in this
                        // class makes agreedPriceText visible again.
                        viewHelper.agreedPriceText.setVisibility(View.GONE);
                        viewHelper.acceptedTitleText.setText(chatSession.service.getResources().getString(2131755633));
                    }
                    viewHelper.acceptedOfferBar.setVisibility(View.VISIBLE);
                }
                if (viewHelper.replyBar != null)
                {
                    viewHelper.replyBar.setVisibility(View.GONE);
                }
                if (viewHelper.offerMadeBar != null)
                {
                    viewHelper.offerMadeBar.setVisibility(View.GONE);
                }
                if (viewHelper.counterOfferBar != null)
                {
                    viewHelper.counterOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.makeOfferBar != null)
                {
                    viewHelper.makeOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.negotiateBar != null)
                {
                    viewHelper.negotiateBar.setVisibility(View.GONE);
                }
                if (viewHelper.buyNowBar != null)
                {
                    viewHelper.buyNowBar.setVisibility(View.GONE);
                }
                if (viewHelper.paymentDoneBar != null)
                {
                    viewHelper.paymentDoneBar.setVisibility(View.GONE);
                }
            }
            else if (offerState == ChatUtils.OfferState.COUNTER_OFFER_MADE)
            {
                // Seeker facing a counter-offer: the counter-offer bar replaces every other bar.
                // Inside its null check, the price row and the counter text views are assumed to
                // exist.
                viewHelper.showTallHeader();
                if (viewHelper.acceptedOfferBar != null)
                {
                    viewHelper.acceptedOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.replyBar != null)
                {
                    viewHelper.replyBar.setVisibility(View.GONE);
                }
                if (viewHelper.offerMadeBar != null)
                {
                    viewHelper.offerMadeBar.setVisibility(View.GONE);
                }
                if (viewHelper.counterOfferBar != null)
                {
                    viewHelper.offerPriceLayout.setVisibility(View.VISIBLE);
                    // Unlike the other branches, the price here starts with a resource string
                    // instead of a literal currency sign, and the number is appended after it.
                    viewHelper.offerPriceText.setText(chatSession.service.getResources().getString(2131758138) + String.valueOf(chatSession.chatModel.offerPrice));
                    viewHelper.offerStatusText.setText(ChatActivityUseCaseHandler.getOfferStateText(chatSession.service, chatSession.chatModel.offer_state, chatSession.chatModel.is_seeker));
                    viewHelper.counterOfferTitleText.setText(chatSession.service.getResources().getString(2131755633));
                    viewHelper.counterOfferPriceText.setText("Price: ₹" + chatSession.chatModel.offerPrice);
                    viewHelper.counterOfferBar.setVisibility(View.VISIBLE);
                }
                if (viewHelper.makeOfferBar != null)
                {
                    viewHelper.makeOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.negotiateBar != null)
                {
                    viewHelper.negotiateBar.setVisibility(View.GONE);
                }
                if (viewHelper.buyNowBar != null)
                {
                    viewHelper.buyNowBar.setVisibility(View.GONE);
                }
                if (viewHelper.paymentDoneBar != null)
                {
                    viewHelper.paymentDoneBar.setVisibility(View.GONE);
                }
            }
            else if (offerState == ChatUtils.OfferState.PAYMENT_SUCCESSFUL)
            {
                // After a successful payment, the price row and every offer bar are hidden, and
                // only paymentDoneBar is made visible.
                viewHelper.showTallHeader();
                if (viewHelper.offerPriceLayout != null)
                {
                    viewHelper.offerPriceLayout.setVisibility(View.GONE);
                }
                if (viewHelper.acceptedOfferBar != null)
                {
                    viewHelper.acceptedOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.makeOfferBar != null)
                {
                    viewHelper.makeOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.replyBar != null)
                {
                    viewHelper.replyBar.setVisibility(View.GONE);
                }
                if (viewHelper.offerMadeBar != null)
                {
                    viewHelper.offerMadeBar.setVisibility(View.GONE);
                }
                if (viewHelper.counterOfferBar != null)
                {
                    viewHelper.counterOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.negotiateBar != null)
                {
                    viewHelper.negotiateBar.setVisibility(View.GONE);
                }
                if (viewHelper.buyNowBar != null)
                {
                    viewHelper.buyNowBar.setVisibility(View.GONE);
                }
                if (viewHelper.paymentDoneBar != null)
                {
                    viewHelper.paymentDoneBar.setVisibility(View.VISIBLE);
                }
            }
        }
        // Seller
        else
        {
            // On the seller side, every state except OFFER_MADE and OFFER_EDITED clears all offer
            // views and switches to the short header.
            if (offerState == ChatUtils.OfferState.IDLE || offerState == ChatUtils.OfferState.OFFER_CANCELLED)
            {
               hideOfferViews();
            }
            else if (offerState == ChatUtils.OfferState.OFFER_MADE || offerState == ChatUtils.OfferState.OFFER_EDITED)
            {
                // negotiateShown is set by showNegotiateDialog. Once it is true, later refreshes
                // skip the chatState switch and go straight to rebuilding the negotiate dialog.
                if (!chatSession.negotiateShown)
                {
                    // The offer price is loaded again here, as in cancelOffer. Only the default
                    // branch below uses it, for the confirm dialog.
                    ChatModel model = ChatUtils.loadConversation(chatSession.conversationId, chatSession.service, null, null);

                    long offerPrice = -1;
                    if (model != null && model.offerPrice > 0)
                    {
                        offerPrice = model.offerPrice;
                    }

                    viewHelper.showTallHeader();
                    if (viewHelper.acceptedOfferBar != null)
                    {
                        viewHelper.acceptedOfferBar.setVisibility(View.GONE);
                    }
                    if (viewHelper.replyBar != null)
                    {
                        viewHelper.replyBar.setVisibility(View.GONE);
                    }
                    if (viewHelper.offerMadeBar != null)
                    {
                        viewHelper.offerMadeBar.setVisibility(View.GONE);
                    }
                    if (viewHelper.counterOfferBar != null)
                    {
                        viewHelper.counterOfferBar.setVisibility(View.GONE);
                    }
                    if (viewHelper.makeOfferBar != null)
                    {
                        viewHelper.makeOfferBar.setVisibility(View.GONE);
                    }
                    if (viewHelper.negotiateBar != null)
                    {
                        viewHelper.negotiateBar.setVisibility(View.GONE);
                    }
                    if (viewHelper.buyNowBar != null)
                    {
                        viewHelper.buyNowBar.setVisibility(View.GONE);
                    }
                    if (viewHelper.paymentDoneBar != null)
                    {
                        viewHelper.paymentDoneBar.setVisibility(View.GONE);
                    }

                    // chatState holds a numeric string, and Integer.parseInt throws on null or
                    // non-numeric text. State 0 opens the negotiate dialog and state 1 accepts the
                    // current offer. Both then store "3", so the next refresh falls into the
                    // default branch.
                    switch (Integer.parseInt(chatSession.chatState))
                    {
                        case 0:
                            // showNegotiateDialog sets negotiateShown, so from the next refresh on
                            // this branch is no longer reached.
                            showNegotiateDialog();
                            if (viewHelper.thirdEditText != null)
                            {
                                viewHelper.thirdEditText.requestFocus();
                            }
                            chatSession.chatState = "3";
                            break;

                        case 1:
                            // The seeker flag is passed as isCounterOffer. Inside the seller
                            // branch it is always false, so acceptOffer sends the state for an
                            // offer accepted by the seller.
                            boolean isOfferSeeker = chatSession.chatModel.is_seeker;
                            acceptOffer(chatSession.chatModel.offerId, isOfferSeeker);
                            chatSession.chatState = "3";
                            // promptCount 1 keeps the default branch from showing the confirm
                            // dialog on later refreshes and makes it dismiss any open offer dialog
                            // instead.
                            chatSession.promptCount = 1;
                            break;
                        default:
                            // The confirm dialog appears only on the first prompt (promptCount 0)
                            // and when the ad status is present and not "3". The isShowing check
                            // stops repeated refreshes from stacking dialogs.
                            if (chatSession.promptCount == 0 && !TextUtils.isEmpty(chatSession.adModel.adStatus) && !chatSession.adModel.adStatus.equals("3"))
                            {
                                if (chatSession.offerDialog == null || !chatSession.offerDialog.isShowing())
                                {
                                    chatActions.showConfirmDialog(offerPrice);
                                }
                            }
                            else
                            {
                                // In every other case, an offer dialog still on screen is closed,
                                // so it does not outlive the condition that opened it.
                                if (chatSession.offerDialog != null && chatSession.offerDialog.isShowing())
                                {
                                    chatSession.offerDialog.dismiss();
                                }
                            }
                            break;
                    }
                }
                else
                {
                    // After negotiateShown is set, each refresh rebuilds the negotiate dialog,
                    // because showNegotiateDialog first dismisses the one it stored.
                    showNegotiateDialog();
                }
            }
            else if (offerState == ChatUtils.OfferState.OFFER_ACCEPTED)
            {
                hideOfferViews();
            }
            else if (offerState == ChatUtils.OfferState.COUNTER_OFFER_MADE)
            {
                hideOfferViews();
            }
            else if (offerState == ChatUtils.OfferState.PAYMENT_SUCCESSFUL)
            {
                hideOfferViews();
            }
        }
    }

    /**
     * Helper method to hide all MAO views
     */
    public final void hideOfferViews()
    {
        // This is the only layout here that switches to the short header. The price row
        // offerPriceLayout is not touched and keeps whatever visibility it had.
        viewHelper.showShortHeader();
        if (viewHelper.acceptedOfferBar != null)
        {
            viewHelper.acceptedOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.replyBar != null)
        {
            viewHelper.replyBar.setVisibility(View.GONE);
        }
        if (viewHelper.makeOfferBar != null)
        {
            viewHelper.makeOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.offerMadeBar != null)
        {
            viewHelper.offerMadeBar.setVisibility(View.GONE);
        }
        if (viewHelper.counterOfferBar != null)
        {
            viewHelper.counterOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.negotiateBar != null)
        {
            viewHelper.negotiateBar.setVisibility(View.GONE);
        }
        if (viewHelper.buyNowBar != null)
        {
            viewHelper.buyNowBar.setVisibility(View.GONE);
        }
        if (viewHelper.paymentDoneBar != null)
        {
            viewHelper.paymentDoneBar.setVisibility(View.GONE);
        }
    }

    /**
     * Helper method to Negotiate Dialog for Seller
     */
    public final void showNegotiateDialog()
    {
        // The header height is set to 190 dp, converted to pixels by UserUtils.dpToPx.
        // negotiateShown is set straight away, so updateOfferState routes later seller refreshes
        // here.
        viewHelper.setHeaderHeight(UserUtils.dpToPx(190));
        chatSession.negotiateShown = true;
        // Every offer bar except negotiateBar is hidden. negotiateBar keeps its current
        // visibility.
        if (viewHelper.acceptedOfferBar != null)
        {
            viewHelper.acceptedOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.replyBar != null)
        {
            viewHelper.replyBar.setVisibility(View.GONE);
        }
        if (viewHelper.offerMadeBar != null)
        {
            viewHelper.offerMadeBar.setVisibility(View.GONE);
        }
        if (viewHelper.counterOfferBar != null)
        {
            viewHelper.counterOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.makeOfferBar != null)
        {
            viewHelper.makeOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.buyNowBar != null)
        {
            viewHelper.buyNowBar.setVisibility(View.GONE);
        }
        if (viewHelper.paymentDoneBar != null)
        {
            viewHelper.paymentDoneBar.setVisibility(View.GONE);
        }
        // Dismissing the stored dialog first means this helper has at most one negotiate dialog
        // open. The new dialog replaces it in chatSession at the end of the method.
        if (chatSession.negotiateDialog != null)
        {
            chatSession.negotiateDialog.dismiss();
        }

        // data.message holds the current offer as text. For example, offerPrice 4500 becomes
        // "4500" and is later shown struck through as "₹4500".
        DialogUtils.InputDialogData data = new DialogUtils.InputDialogData();
        data.title = "Negotiate";
        data.message = String.valueOf(chatSession.chatModel.offerPrice);

        // One listener bound to this helper is shared by both dialog buttons.
        AnimationEndListener listener = new AnimationEndListener(MakeAnOfferHelper.this);

        Context context = chatSession.service;
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(2131493660, null);
        // The dialog is built from the inflated custom layout with the given style resource.
        // setCancelable(true) on the builder is overridden after create().
        AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(context, 2131820561);
        alertdialogBuilder.setView(dialogView);
        alertdialogBuilder.setCancelable(true);
        AlertDialog alertDialog = alertdialogBuilder.create();
        Window window = alertDialog.getWindow();

        // The window's current attributes are copied, widened to full width with content height,
        // and then applied, so the other window attributes keep their values.
        WindowManager.LayoutParams wlp = window.getAttributes();
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(wlp);
        context.getResources().getDisplayMetrics();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;


        window.setAttributes(params);
        // Overlay window types let the dialog draw outside an activity window. Android O and later
        // require TYPE_APPLICATION_OVERLAY, earlier releases use TYPE_SYSTEM_ALERT, and both need
        // the draw-over-other-apps permission.
        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        else
        {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        window.setType(type);
        wlp.windowAnimations = 2131820781;

        // Neither the back key nor a tap outside closes the dialog, so it ends only through the
        // Send or Cancel button.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        TextView dialogTitleView = (TextView) dialogView.findViewById(R.id.dialog_title);
        String message;
        message = "Current Offer Price";
        dialogTitleView.setText(message);
        if (TextUtils.isEmpty(message))
        {
            dialogTitleView.setVisibility(View.GONE);
        }


        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.dialog_message);
        dialogMessage.setText("₹" + data.message);
        // The strike-through flag is OR-ed into the existing paint flags, so flags already set on
        // the view are kept.
        dialogMessage.setPaintFlags(dialogMessage.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (TextUtils.isEmpty(data.message))
        {
            dialogMessage.setVisibility(View.GONE);
        }

        EditText editText = (EditText) dialogView.findViewById(R.id.messageText);
        editText.setHint("New Price");
        // The price field takes focus and the soft keyboard is requested with SHOW_IMPLICIT, so
        // the seller can type a new price at once.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setTitle(data.title).setCancelable(false);

        // The dialog is shown before the button texts and listeners are set. The buttons come from
        // dialogView, which was inflated above, so finding them does not depend on the dialog
        // being shown.
        alertDialog.show();

        TextView sendTextView = (TextView) dialogView.findViewById(R.id.sendText);
        sendTextView.setText("Send Offer");

        TextView cancelTextView = (TextView) dialogView.findViewById(R.id.cancelText);
        cancelTextView.setText("Cancel");

        // Send gets the dialog and the price field together with the helper-bound listener. Cancel
        // gets only the dialog and the listener.
        sendTextView.setOnClickListener(new SendOfferListener(listener, alertDialog, editText));

        cancelTextView.setOnClickListener(new CancelOfferListener(listener, alertDialog));

        // The dialog is stored so the next call to this method can dismiss it before building a
        // new one.
        chatSession.negotiateDialog = alertDialog;

    }

    /**
     * Helper method to show Offer Price view in case of Buyer
     */
    public final void showOfferPriceView()
    {
        // Buyer layout: only the make-offer bar is shown among the offer bars, under the tall
        // header.
        viewHelper.showTallHeader();
        if (viewHelper.acceptedOfferBar != null)
        {
            viewHelper.acceptedOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.makeOfferBar != null)
        {
            viewHelper.makeOfferBar.setVisibility(View.VISIBLE);
            // When buy-now applies, the bar shows a status string and the price row is left
            // unchanged. Otherwise the price row is made visible and shows the current offer price
            // and state text.
            if (isBuyNowEnabled())
            {
                viewHelper.statusText.setText(chatSession.service.getResources().getString(2131758839));
            }
            else
            {
                viewHelper.offerPriceLayout.setVisibility(View.VISIBLE);
                viewHelper.offerPriceText.setText("₹" + String.valueOf(chatSession.chatModel.offerPrice));
                viewHelper.offerStatusText.setText(ChatActivityUseCaseHandler.getOfferStateText(chatSession.service, chatSession.chatModel.offer_state, chatSession.chatModel.is_seeker));
            }
        }
        if (viewHelper.replyBar != null)
        {
            viewHelper.replyBar.setVisibility(View.GONE);
        }
        if (viewHelper.offerMadeBar != null)
        {
            viewHelper.offerMadeBar.setVisibility(View.GONE);
        }
        if (viewHelper.counterOfferBar != null)
        {
            viewHelper.counterOfferBar.setVisibility(View.GONE);
        }
        if (viewHelper.negotiateBar != null)
        {
            viewHelper.negotiateBar.setVisibility(View.GONE);
        }
        if (viewHelper.buyNowBar != null)
        {
            viewHelper.buyNowBar.setVisibility(View.GONE);
        }
        if (viewHelper.paymentDoneBar != null)
        {
            viewHelper.paymentDoneBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false whenever extras are null. Otherwise the auction flag alone makes it true.
     * Failing that, the buy-now price must pass isPositive, be equal to the ad's list price, and
     * have the enable flag set.
     */
    public final boolean isBuyNowEnabled()
    {
        boolean enableBuyNow = false;
        if (chatSession.extras != null)
        {
            enableBuyNow = chatSession.extras.getBoolean("enableBuyNow");
            // The reserve price from extras falls back to EscrowUtils.noValue when the key is
            // missing. Its parsed value is the buy-now price compared below.
            long bnPrice = Utils.toLong(chatSession.extras.getString("reservePrice", String.valueOf(EscrowUtils.noValue)));

            // Fall back to the reserve price stored on the ad
            if (bnPrice == -1 && !TextUtils.isEmpty(chatSession.adModel.reservePrice))
            {
                // When the extras price parses to -1 and the ad has its own reserve price, that
                // value is used instead and the enable flag is forced on.
                enableBuyNow = true;
                bnPrice = Utils.toLong(chatSession.adModel.reservePrice);
            }

            boolean isAuctionAd = chatSession.extras != null && chatSession.extras.getBoolean("isAuctionAd", false);
            // && binds tighter than ||, so this reads as auction OR (positive AND equal to list
            // price AND enabled). For example, a reserve of "5000" with enableBuyNow true and list
            // price "5000" gives true; list price "5500" gives false unless the ad is an auction.
            return isAuctionAd || EscrowUtils.isPositive(bnPrice) && bnPrice == Utils.toLong(chatSession.adModel.price) && enableBuyNow;
        }
        return false;
    }

    /**
     * Handles all button clicks in the MAO UI.
     *
     * @param v View on which click was performed
     */
    @Override
    public final void onClick(View v)
    {
        // Each button id maps to one action. The seeker's price entry and the seller's counter
        // field are checked here before any dialog or request is made.
        switch (v.getId())
        {
            case R.id.cancelMadeOffer:
            {
                cancelOffer();
                break;
            }

            // Leaving the make-offer popup clears offerInProgress, so the next updateOfferState
            // shows the price bar instead of resuming the popup. It also logs an analytics event.
            case R.id.cancelOffer: {
                chatSession.offerInProgress = false;
                showOfferPriceView();
                com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("marketapp"), ChatHelper.categoryName, "_chat_escrow", "marketapp" + ChatHelper.categoryName, "_cancel_make_offer");
                break;
            }

            // offerInProgress is cleared before the checks, so an early return still leaves the
            // flow out of the in-progress state.
            case R.id.submitMakeOffer:
            {
                chatSession.offerInProgress = false;
                // An empty price field shows a toast and keeps focus on the field, and nothing is
                // sent.
                if (viewHelper.messageEditText != null && ViewInflater.isEmpty(viewHelper.messageEditText))
                {
                    Toast.makeText(chatSession.service, 2131757453, Toast.LENGTH_SHORT).show();
                    viewHelper.messageEditText.requestFocus();
                    return;
                }
                // The accepted input has at most 12 characters and parses to a value
                // EscrowUtils.isPositive accepts. Input that fails either test falls through to
                // the invalid-price toast at the end of this case.
                if ((viewHelper.messageEditText == null || AddressTextSetter.getTextLength(viewHelper.messageEditText) <= 12)
                        && (viewHelper.messageEditText == null || EscrowUtils.isPositive(Utils.toLong(viewHelper.messageEditText.getText().toString()))))
                {
                    // When isOfferBelowMinimum reports true, only focus moves back to the field.
                    // This case shows no toast of its own.
                    if (EscrowHelper.isOfferBelowMinimum(chatSession.service, chatSession.reservePrice, Long.parseLong(viewHelper.messageEditText.getText().toString()), null))
                    {
                        viewHelper.messageEditText.requestFocus();
                        return;
                    }
                    // An offer above a positive reserve price is refused. With reservePrice 5000,
                    // typing 6000 shows a toast and stops, while 5000 passes.
                    if (Long.parseLong(viewHelper.messageEditText.getText().toString()) > chatSession.reservePrice && EscrowUtils.isPositive(chatSession.reservePrice))
                    {
                        Toast.makeText(chatSession.service, 2131757154, Toast.LENGTH_SHORT).show();
                        viewHelper.messageEditText.requestFocus();
                        return;
                    }

                    // The popup is dismissed only after every check has passed. The price is then
                    // confirmed through a dialog whose OfferConfirmListener carries the price and
                    // code 2.
                    viewHelper.dismissPopupAndRefresh();
                    long offerPrice = Long.parseLong(viewHelper.messageEditText.getText().toString());
                    if (offerPrice > 0)
                    {
                        DialogRepo.showConfirmDialog(chatSession.service, null, chatSession.service.getString(R.string.chat_offer_confirm_message, offerPrice), chatSession.service.getString(R.string.submit), true, new OfferConfirmListener(this, offerPrice, 2));
                    }
                    break;
                }
                // This is reached only when the length or positivity test above fails.
                Toast.makeText(chatSession.service, 2131755630, Toast.LENGTH_SHORT).show();
                viewHelper.messageEditText.requestFocus();
                break;
            }

            case R.id.close:
            {
                // Any audio that is playing is stopped before the counter offer is handled.
                if (!TextUtils.isEmpty(Audioplayer.currentUrl))
                {
                    Audioplayer.stopPlayback(chatSession.service);
                }

                // value stays 0 when the counter field is missing or empty, and a value of 0 then
                // goes to the invalid-price toast.
                long value = 0;
                if (viewHelper.thirdEditText != null && !ViewInflater.isEmpty(viewHelper.thirdEditText))
                {
                    value = Utils.toLong(viewHelper.thirdEditText.getText().toString());
                }

                // An empty counter field shows a toast and keeps focus, and nothing is sent.
                if (viewHelper.thirdEditText != null && ViewInflater.isEmpty(viewHelper.thirdEditText))
                {
                    Toast.makeText(chatSession.service, 2131757453, Toast.LENGTH_SHORT).show();
                    viewHelper.thirdEditText.requestFocus();
                    return;
                }
                // The counter price must pass isPositive and, when the field exists, be at most 12
                // characters long.
                if (EscrowUtils.isPositive(value) && (viewHelper.thirdEditText == null || AddressTextSetter.getTextLength(viewHelper.thirdEditText) <= 12))
                {
                    if (EscrowHelper.isOfferBelowMinimum(chatSession.service, chatSession.reservePrice, value, null))
                    {
                        viewHelper.thirdEditText.requestFocus();
                        return;
                    }

                    // Here the reserve limit applies only when the reserve is neither
                    // EscrowUtils.noValue nor 0. The buyer path above uses isPositive for the same
                    // test.
                    if (Long.parseLong(viewHelper.thirdEditText.getText().toString()) > chatSession.reservePrice && chatSession.reservePrice != EscrowUtils.noValue && chatSession.reservePrice != 0)
                    {
                        Toast.makeText(chatSession.service, 2131757154, Toast.LENGTH_SHORT).show();
                        viewHelper.thirdEditText.requestFocus();
                        return;
                    }

                    // A counter offer may not be lower than the buyer's current offer. With
                    // offerPrice 4000, 3500 shows a toast and 4000 is accepted.
                    if (Long.parseLong(viewHelper.thirdEditText.getText().toString()) < chatSession.chatModel.offerPrice)
                    {
                        Toast.makeText(chatSession.service, 2131757141, Toast.LENGTH_SHORT).show();
                        viewHelper.thirdEditText.requestFocus();
                        return;
                    }

                    // refresh
                    viewHelper.dismissPopupAndRefresh();
                    // The text is parsed again rather than reusing value. After the checks above,
                    // both hold the same number.
                    sendCounterOffer(Long.parseLong(viewHelper.thirdEditText.getText().toString()));
                    break;
                }
                Toast.makeText(chatSession.service, 2131755630, Toast.LENGTH_SHORT).show();
                viewHelper.thirdEditText.requestFocus();
                break;
            }

            // All three ids pass their non-null view, which meets submitMakeOffer's view test. The
            // popup then opens whenever buyNowState and the mode are both 0.
            case R.id.makeAnOffer:
            case R.id.buyNow:
            case R.id.back:
            {
                submitMakeOffer(v, true, "");
                break;
            }

            case R.id.cancelOfferText:
            {
                // This returns from editing to the bar that fits the state. The offer-made bar is
                // shown unless the state is COUNTER_OFFER_MADE; otherwise the counter-offer bar is
                // shown.
                viewHelper.showTallHeader();
                if (viewHelper.offerMadeBar != null && chatSession.chatModel.offer_state != ChatUtils.OfferState.COUNTER_OFFER_MADE)
                {
                    viewHelper.offerMadeBar.setVisibility(View.VISIBLE);
                    if (viewHelper.counterOfferBar != null)
                    {
                        viewHelper.counterOfferBar.setVisibility(View.GONE);
                    }
                }
                else
                {
                    viewHelper.offerMadeBar.setVisibility(View.GONE);
                    if (viewHelper.counterOfferBar != null)
                    {
                        viewHelper.counterOfferBar.setVisibility(View.VISIBLE);
                    }
                }
                if (viewHelper.acceptedOfferBar != null)
                {
                    viewHelper.acceptedOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.replyBar != null)
                {
                    viewHelper.replyBar.setVisibility(View.GONE);
                }
                if (viewHelper.makeOfferBar != null)
                {
                    viewHelper.makeOfferBar.setVisibility(View.GONE);
                }
                if (viewHelper.negotiateBar != null)
                {
                    viewHelper.negotiateBar.setVisibility(View.GONE);
                }
                if (viewHelper.buyNowBar != null)
                {
                    viewHelper.buyNowBar.setVisibility(View.GONE);
                }
                // An analytics event records that the edit was cancelled.
                com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("marketapp"), ChatHelper.categoryName, "_chat_escrow", "marketapp" + ChatHelper.categoryName, "_cancel_edit_offer");
                break;
            }

            case R.id.payNow:
            {
                // Audio playback is stopped before leaving the chat for payment.
                if (!TextUtils.isEmpty(Audioplayer.currentUrl))
                {
                    Audioplayer.stopPlayback(chatSession.service);
                }

                if(chatSession.chatModel!=null){
                    // A stored payment link that is neither empty nor the literal string "null"
                    // takes priority. It opens in a custom tab with channel and UTM parameters
                    // appended.
                    if(!TextUtils.isEmpty(chatSession.chatModel.payment_link) && !chatSession.chatModel.payment_link.equals("null")) {
                        String paymentUrl = chatSession.chatModel.payment_link +"&channel=chat&utm_source=android&utm_medium=chat";
                        CustomTabsHelper.openEscrowPaymentUrl(chatSession.service,paymentUrl);
                        chatActions.onExit();
                    }else if (!TextUtils.isEmpty(chatSession.chatModel.offerId)) {
                        Intent bIntent = new Intent(chatSession.service, EscrowWebViewHelperActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                        // context that is not an activity.
                        bIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        bIntent.putExtra("URL", "buyer_page");
                        // The "offerId" extra carries the offer id, then
                        // EscrowHelper.getPassParam's suffix, then the same tracking parameters as
                        // the link path.
                        String url = chatSession.chatModel.offerId + EscrowHelper.getPassParam(chatSession.chatModel.offerId);
                        url = url + "&channel=chat&utm_source=android&utm_medium=chat";
                        bIntent.putExtra("offerId", url);
                        chatSession.service.startActivity(bIntent);
                        chatActions.onExit();
                    }

                }
                // tracking
                GATracker.trackEvent(com.google.android.gms.measurement.internal.CommonHelpers.putThenStringBuilder(chatSession.analyticsParams,"Pay_Now","Y","marketapp").append(ChatHelper.categoryName).toString(),"marketapp" + ChatHelper.categoryName + "_chat_escrow", "_make_payment");
                // Both analytics events are sent on every tap, including when there is neither a
                // link nor an offer id and nothing opens.
                GATracker.trackEvent("marketapp" + chatSession.categoryId,"marketapp" + chatSession.categoryId + "_makeanoffer", "_paynow_click");
                break;
            }
        }
    }

    /**
     * Makes an offer of buyer on seller's ad.
     *
     * @param price Offer Price
     */
    public final void submitOffer(long price)
    {
        // offerInProgress is cleared first, so every early return below still leaves
        // updateOfferState showing the price bar rather than resuming the popup.
        chatSession.offerInProgress = false;
        if (chatSession.isChatForm)
        {
            GATracker.trackEvent("marketapp","marketapp_makeanofferchat", "_formsubmit");
        }
        else
        {
            GATracker.trackEvent("marketapp","marketapp_makeanoffer", "_chat_submit");
        }
        // When there is no connection, the method shows a toast and returns before any progress
        // indicator is shown.
        if (!Util.isConnected(chatSession.service))
        {
            Toast.makeText(chatSession.service,
                    chatSession.service.getResources().getString(2131757383), Toast
                            .LENGTH_SHORT).show();
            return;
        }
        String progressString = chatSession.service.getString(2131756773);
        chatActions.showProgress(progressString);
        String rJid = "";
        String adId = "";
        // The ad id and receiver come from chatModel when it exists. Without chatModel, rJid stays
        // empty and chatSession.adId must not be empty.
        ChatModel chatModel = chatSession.chatModel;
        if (chatModel != null)
        {
            adId = chatModel.adId;
            rJid = chatModel.rJid;
        }
        else
        {
            if (chatSession.adId.isEmpty())
            {
                Toast.makeText(chatSession.service, chatSession.service.getString(2131756297), Toast
                        .LENGTH_SHORT).show();
                return;
            }
            adId = chatSession.adId;
        }

        // Extras are fetched again from chatActions on every submit, and they replace
        // chatSession.extras, which isBuyNowEnabled also reads.
        chatSession.extras = chatActions.getExtrasBundle();
        if (chatSession.extras == null)
        {
            Toast.makeText(chatSession.service, chatSession.service.getString(2131756297), Toast
                    .LENGTH_SHORT).show();
            return;
        }

        MakeAnOfferParams params = new MakeAnOfferParams();
        // The buyer's location fields default to empty strings, and the token status defaults to
        // false when the extras lack them.
        params.offerType = "CHAT";
        params.adId = adId;
        params.price = String.valueOf(price);
        params.zipcode = chatSession.extras.getString("buyerZipcode", "");
        params.cityId = chatSession.extras.getString("buyerCityId", "");
        params.cityName = chatSession.extras.getString("buyerCityName", "");
        params.fromJid = ChatManager.getInstance(chatSession.service).getOwnerJid();
        params.toJid = rJid;
        params.tokenStatus = chatSession.extras.getBoolean("buyerTokenStatus", false);
        // The response goes to an EmptyButtonListener that carries the token status. The request
        // is then wrapped with identifier 1; sendOfferRequest uses 0.
        LannovelRequest req = EscrowHelper.createMakeOfferRequest(chatSession.service, params, new EmptyButtonListener(this, params.tokenStatus));
        chatActions.setHideDialogCallback(new IdentifierClickListener(req, 1));
    }

    /**
     * Called with a tapped view from onClick, and with a null view from updateOfferState.
     * errorMsg, when not empty, must be JSON with a "message" key.
     */
    public final void submitMakeOffer(View v, boolean isMaoSuccess, String errorMsg)
    {
        try
        {
            if (!TextUtils.isEmpty(Audioplayer.currentUrl))
            {
                Audioplayer.stopPlayback(chatSession.service);
            }

            // Setting offerInProgress makes later refreshes of a seeker with no live offer call
            // back into this method.
            chatSession.offerInProgress = true;
            if (viewHelper.acceptedOfferBar != null)
            {
                viewHelper.acceptedOfferBar.setVisibility(View.GONE);
            }
            if (viewHelper.offerMadeBar != null)
            {
                viewHelper.offerMadeBar.setVisibility(View.GONE);
            }
            if (viewHelper.counterOfferBar != null)
            {
                viewHelper.counterOfferBar.setVisibility(View.GONE);
            }
            if (viewHelper.negotiateBar != null)
            {
                viewHelper.negotiateBar.setVisibility(View.GONE);
            }
            if (viewHelper.buyNowBar != null)
            {
                viewHelper.buyNowBar.setVisibility(View.GONE);
            }

            // The buy-now decision is read before the mode, and it is put into the popup bundle as
            // "isBuyNow".
            boolean isBuyNow = isBuyNowEnabled();
            // 0: open the offer popup, 100: retry the offer, 101: retry buy now
            int mode = chatActions.getExtrasBundle().getInt("perform_mao_buy_now", 0);
            // The key is removed from chatSession.extras after being read, so that bundle does not
            // carry the retry mode into a later call.
            chatSession.extras.remove("perform_mao_buy_now");
            // The popup opens only when no buy-now flow has started (buyNowState 0), the mode is
            // 0, and either a view was tapped or, on a null-view refresh, buy-now is off. For
            // example, a refresh with buy-now enabled and mode 0 does nothing.
            if (chatSession.buyNowState == 0 && ((v == null && !isBuyNow) || v != null) && mode == 0)
            {
                Bundle bundle = new Bundle();

                bundle.putString("adId", chatSession.adId);
                bundle.putBoolean("isBuyNow", isBuyNow);
                bundle.putString("reservePrice", chatSession.extras != null ? chatSession.extras.getString("reservePrice") : String.valueOf(EscrowUtils.noValue));
                bundle.putString("listPrice", chatSession.adModel.price);
                bundle.putString("cat", chatSession.adModel.cat);
                bundle.putBoolean("isMaoSuccess", isMaoSuccess);
                if (!TextUtils.isEmpty(errorMsg))
                {
                    // A JSON error string without a "message" key throws a JSONException. The
                    // outer catch takes it, so the popup is not opened.
                    JSONObject errorObject = new JSONObject(errorMsg);
                    bundle.putString("errorMessage", errorObject.getString("message"));
                }

                Bundle adBundle = new Bundle();
                String subCategoryId = "";
                if (!TextUtils.isEmpty(chatSession.adModel.subCatId))
                {
                    subCategoryId = chatSession.adModel.subCatId;
                }

                String title = chatSession.adModel.title;
                String imgUrl = "";
                if (!TextUtils.isEmpty(chatSession.adModel.img1))
                {
                    imgUrl = chatSession.adModel.img1;
                }

                adBundle.putString("title", title);
                adBundle.putString("imgUrl", imgUrl);
                adBundle.putString("subcategoryId", subCategoryId);
                // The category id is looked up from the subcategory id, with 0 used when that id
                // is empty. A non-numeric id makes Long.valueOf throw, which also ends in the
                // outer catch.
                adBundle.putString("categoryId", String.valueOf(Category.getCategoryIdFromSubcatGId(chatSession.service, subCategoryId != null && !subCategoryId.isEmpty() ? Long.valueOf(subCategoryId) : 0)));


                bundle.putBundle("AD_BUNDLE", adBundle);
                bundle.putInt("ACTION", 1234);
                // Setting buyNowState to 1 blocks the popup branch on every later call. Nothing in
                // this class sets it back to 0.
                chatSession.buyNowState = 1;

                // The chat UI is closed before the popup interaction opens with the built bundle.
                chatActions.onExit();
                AttachPopUpHelper.openChatHeadInteraction(bundle, chatSession.service);
            }
            else if (mode == 100)
            {
                // Retrying an offer reads the price from the "buyerPrice" string in the extras and
                // submits it through submitOffer.
                Bundle extra = chatActions.getExtrasBundle();
                submitOffer(Utils.toLong(extra.getString("buyerPrice")));
            }
            else if (mode == 101)
            {
                // Retrying buy now clears offerInProgress before the request, so a later refresh
                // does not re-enter this method.
                chatSession.offerInProgress = false;
                Bundle extra = chatActions.getExtrasBundle();
                submitBuyNow(extra);
            }
        }
        catch (Exception e)
        {
        }
        // This analytics event is sent after the try block, even when an exception was caught
        // there.
        com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("marketapp"), ChatHelper.categoryName, "_chat_escrow", "marketapp" + ChatHelper.categoryName, "_make_offer");
    }

    public final void submitBuyNow(Bundle extra)
    {
        // When there is no connection, the method shows a toast and returns before the progress
        // indicator is shown.
        if (!Util.isConnected(chatSession.service))
        {
            Toast.makeText(chatSession.service,
                    chatSession.service.getResources().getString(2131757383), Toast
                            .LENGTH_SHORT).show();
            return;
        }


        String loadingString = chatSession.service.getString(2131756773);
        chatActions.showProgress(loadingString);
        if (extra != null)
        {
            try
            {
                // The request parameters are built from the ad id and the extras bundle. The
                // response goes to InspectionResponseCallback with code 4, and the category name
                // in the extras feeds the analytics event.
                BuyNowParams buyNowParams = new BuyNowParams(chatSession.adId, extra);
                EscrowHelper.postBuyNowOffer(buyNowParams, new InspectionResponseCallback(this, 4));
                GATracker.trackEvent("marketapp" + extra.getString("categoryName"), "marketappcategoryName_buynow", "_submit" + GATracker.CODE.CLICK);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Helper method for Acceptation of Offer
     *
     * @param offerId          Offer ID
     * @param isCounterOffer True if its a counter offer
     */
    public final void acceptOffer(final String offerId, boolean isCounterOffer)
    {
        // The packet id is built from the escrow media type, the accepted offer state and the
        // given offer id.
        String finalOfferId = messageHelper.buildIndexedPacketId(ChatUtils.MediaType.ESCROW, ChatUtils.OfferState.OFFER_ACCEPTED.getState(), offerId);
        // isCounterOffer picks the server state. True sends the counter-offer-accepted-by-buyer
        // state; false sends the accepted-by-seller state and logs an acceptance event. For price
        // 4500, the message is the first resource string, " : ₹ 4500", then the second resource
        // string.
        if (isCounterOffer)
        {
            sendOfferRequest(chatSession.chatModel.offerPrice, chatSession.service.getString(2131757136) + " : ₹ " + chatSession.chatModel.offerPrice + chatSession.service.getString(2131757151), finalOfferId, ChatUtils.ServerOfferState.COUNTER_OFFER_ACCEPTED_BY_BUYER.getState());
        }
        else
        {
            sendOfferRequest(chatSession.chatModel.offerPrice, chatSession.service.getString(2131757136) + " : ₹ " + chatSession.chatModel.offerPrice + chatSession.service.getString(2131757151), finalOfferId, ChatUtils.ServerOfferState.OFFER_ACCEPTED_BY_SELLER.getState());
            com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("marketapp"), ChatHelper.categoryName, "_chat_escrow", "marketapp" + ChatHelper.categoryName, "_accept_offer_confirm");

        }
    }

    /**
     * Helper method for Counter Offer
     *
     * @param price Offer Price
     */
    public final void sendCounterOffer(final long price)
    {
        // A price that is zero or negative is ignored without any message or request.
        if (price > 0)
        {
            // The packet id reuses the current offer id of chatModel with the COUNTER_OFFER_MADE
            // state, so the counter offer is linked to the offer it answers.
            String finalOfferId = messageHelper.buildIndexedPacketId(ChatUtils.MediaType.ESCROW, ChatUtils.OfferState.COUNTER_OFFER_MADE.getState(), chatSession.chatModel.offerId);
            sendOfferRequest(price, chatSession.service.getString(2131755957) + " : ₹ " + price + chatSession.service.getString(2131757151), finalOfferId, ChatUtils.ServerOfferState.COUNTER_OFFER_BY_SELLER.getState());
        }
    }

    /**
     * Makes a typical offer request
     *
     * @param price          Offer Price
     * @param message        Message
     * @param offerId        Offer ID
     * @param offerStateType Offer State type
     */
    public final void sendOfferRequest(long price, String message, String offerId, int offerStateType)
    {
        // The progress indicator is shown before the connection check, unlike in submitOffer and
        // submitBuyNow.
        String progressString = chatSession.service.getString(2131756773);
        chatActions.showProgress(progressString);
        if (!Util.isConnected(chatSession.service))
        {
            Toast.makeText(chatSession.service,
                    chatSession.service.getResources().getString(2131757383), Toast
                            .LENGTH_SHORT).show();
            return;
        }

        // The owner's jid is the sender and chatModel.rJid the receiver. DialogHost, bound to this
        // helper, receives the server response.
        LannovelRequest offerRequest = ChatApiManager.updateOfferStatus(chatSession.service, message, offerStateType, price, ChatManager.getInstance(chatSession.service).getOwnerJid(), chatSession.chatModel.rJid, offerId, new DialogHost(MakeAnOfferHelper.this));
        // The request is wrapped with identifier 0, while submitOffer uses 1, and passed to
        // setHideDialogCallback.
        chatActions.setHideDialogCallback(new IdentifierClickListener(offerRequest, 0));
    }
}
