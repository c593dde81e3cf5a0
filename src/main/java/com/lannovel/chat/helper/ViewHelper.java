/*
 * Holds the chat screen's views, which the other helpers read and change directly through its
 * public fields, and switches them between the normal, blocked, blocked-by-the-other-user and sold
 * states. Blocking and unblocking set session.chatModel.status (1 or 0), hide or show the input
 * bar, start a background runnable and dispatch a Message through MessageHelper with the peer's
 * jid. Each header height change removes the list header and inflates a new one, and its divider
 * depends on the unread count cached in session.unreadCount. The constructor sets only session,
 * messageHelper and chatActions, so the view fields stay null until they are assigned, and the
 * methods need them bound first.
 */
package com.lannovel.chat.helper;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.ankushsachdeva.emojicon.CannedResponseKeyboard;
import com.github.ankushsachdeva.emojicon.CustomPopup;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.view.KeyBoardBannerAd;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.ui.BackAwareEditText;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.UserUtils;

import chatcallbacks.BlockUserRunnable;
import chatcallbacks.ItemScrollListener;
import chatcallbacks.ViewHandler;

/**
 * Holds the chat screen views and handles the block/unblock and sold-ad states.
 */
public class ViewHelper implements View.OnClickListener {

    public final ChatSession session;
    /**
     * Not final; block, unblock and canned responses all go through it.
     */
    public MessageHelper messageHelper;
    /**
     * Stored as Object and cast to ChatActions at each use; the constructor only accepts a
     * ChatActions.
     */
    public final Object chatActions;
    public View headerDivider;
    /**
     * The header currently on the chat list; setHeaderHeight replaces it with a newly inflated one
     * each time.
     */
    public View headerView = null;
    public TextViewCustom blockStatusText;
    public View offerLayout;
    public InputMethodManager inputMethodManager;
    public ListView chatListView;
    public View recordingLayout;
    public View recordingStopControl;
    public View recordingStartControl;
    public View recordingTimerContainer;
    public View blockLayout;
    public View unblockLayout;
    public ProgressBar audioProgressBar;
    public EditText messageEditText;
    public TextView typingStatusText;
    public AppCompatImageView moreOptionsImage;
    public ImageView recordImageView;
    public ImageView sendButton; // send button
    public ImageView likeButton; // like icon
    public View recordingHintLayout;
    public View leftContainer;
    public TextViewCustom recordingHintText;
    public BackAwareEditText messageInput;

    public View micContainer;

    public View offerBar;
    public EditText secondEditText;
    public View makeOfferButton;
    public TextView offerTitleText;
    public View acceptOfferButton;
    public TextView offerPriceText;
    public View rejectOfferButton;
    public TextView offerStatusText;
    public View counterOfferButton;
    public TextView offerMessageText;
    public View buyNowButton;
    public TextView offerHintText;
    public View payNowButton;
    public TextView offerDescriptionText;
    public EditText thirdEditText;
    public View closeOfferButton;
    public View soldBanner;
    public TextViewCustom recordingTimeText;
    /**
     * Hidden while blocked, blocked by the other user, sold or when the ad is not live; unblocking
     * and setBlockState show it again.
     */
    public View inputBar;
    /**
     * onClick reads its visibility to tell that the other user has blocked this chat.
     */
    public View blockedBanner;
    public View toolbarView;
    public TextViewCustom soldStatusText;
    public TextViewCustom userNameText;
    /**
     * Toggled by the vCard button: shown at the bottom when hidden, dismissed when already
     * showing.
     */
    public PopupWindow popupWindow;
    public TextViewCustom blockedStatusText;
    public TextViewCustom adTitleText;
    public ImageView playImageView;
    public TextView lastSeenText;
    /**
     * Its tag holds the time text that RecordingUtils puts back when preview playback stops.
     */
    public TextViewCustom audioTimeText;
    /**
     * Its height is set to 0 while blocked and to WRAP_CONTENT when unblocked.
     */
    public LinearLayout recordingHeaderLayout;
    public TextViewCustom chatStatusText;
    /**
     * Its tag holds the recorded file path, which RecordingUtils plays as the preview and sends as
     * the voice message body.
     */
    public LinearLayout playbackLayout;
    public KeyBoardBannerAd bannerAd;
    public View headerContainer;
    /**
     * Closed by dismissPopup only while it is showing.
     */
    public CustomPopup cannedPopup;
    public CannedResponseKeyboard cannedResponseKeyboard;
    public View cannedResponseView;
    public View popupAnchor;
    public View attachmentView;
    public View recordButtonBackground;
    /** The chat window's root; the contact form pops up at its bottom. */
    public View rootView;

    // The offer bars of MakeAnOfferHelper: one shows per offer state (made, accepted, countered,
    // payment done), with the make-offer, negotiate, buy-now and reply bars.
    public View offerMadeBar;
    public View acceptedOfferBar;
    public View replyBar;
    public View counterOfferBar;
    public View makeOfferBar;
    public View negotiateBar;
    public View buyNowBar;
    public View paymentDoneBar;
    public View offerPriceLayout;
    public TextView statusText;
    public TextView offerMadeTitleText;
    public TextView lastOfferText;
    public TextView acceptedTitleText;
    public TextView agreedPriceText;
    public TextView counterOfferTitleText;
    public TextView counterOfferPriceText;

    public ViewHelper(ChatSession session, MessageHelper messageHelper, ChatActions chatActions) {
        this.session = session;
        this.messageHelper = messageHelper;
        this.chatActions = chatActions;
    }

    public View footerView = null;
    /** The tip to sellers under the canned responses (shown for some categories). */
    public View sellerTipView;

    /**
     * adStatus 0: the ad is no longer live (status "3") and the input bar is hidden; any other value
     * shows it.
     */
    public final void setAdStatus(int adStatus) {
        inputBar.setVisibility(adStatus == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Dismisses the canned-response popup and notifies the chat actions.
     */
    public final void dismissPopupAndRefresh() {
        // The popup is dismissed before onPopupClosed is called, so the chat actions see it
        // already closed.
        dismissPopup();
        ((ChatActions) chatActions).onPopupClosed();
    }

    /**
     * Dismiss the canned-response popup if showing.
     */
    public final void dismissPopup() {
        if (cannedPopup != null && cannedPopup.isShowing()) {
            cannedPopup.dismiss();
        }
    }

    /**
     * Block the user.
     */
    public void blockUser(View v) {
        String pre = ChatHelper.categoryName;
        // The analytics category is "classifieds" followed by ChatHelper.categoryName.
        String catString = "classifieds"+pre;
        com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("classifieds"), pre, "_chat", catString,
                "_block_user_chatscreen");

        // Collapses the recording header to zero height so it takes no space while the chat is
        // blocked.
        recordingHeaderLayout.getLayoutParams().height = 0;
        // Status must be 1 before showShortHeader runs, because setHeaderHeight hides the divider
        // for blocked chats.
        session.chatModel.status = 1;  // blocked
        blockLayout.setVisibility(View.VISIBLE);
        inputBar.setVisibility(View.GONE);

        showShortHeader();

        blockStatusText.setText(session.service.getResources().getString(R.string.chat_block_description_sell));
        unblockLayout.setVisibility(View.VISIBLE);

        // A BlockUserRunnable runs on its own thread, while a Message with what 8 and the peer's
        // jid is dispatched through messageHelper.
        Thread thread = new Thread(new BlockUserRunnable(this));
        thread.start();
        Bundle data = new Bundle();
        data.putString("jid", session.chatModel.rJid);
        Message m = Message.obtain();
        m.setData(data);
        m.what = 8;
        messageHelper.dispatchMessage(m, null);
    }

    /**
     * Show a short header (90 dp).
     */
    public final void showShortHeader() {
        // Converts 90 dp to pixels for the screen density before rebuilding the header.
        setHeaderHeight(UserUtils.dpToPx(90));
    }

    /**
     * Show a tall header (140 dp).
     */
    public final void showTallHeader() {
        // Converts 140 dp to pixels for the screen density before rebuilding the header.
        setHeaderHeight(UserUtils.dpToPx(140));
    }

    /**
     * The old header is removed only when the list has header views, so repeated calls replace the
     * header instead of stacking copies.
     */
    public final void setHeaderHeight(int px) {
        if(chatListView != null && headerView!= null && chatListView.getHeaderViewsCount() > 0){
            chatListView.removeHeaderView(headerView);
        }

        LayoutInflater inflater = (LayoutInflater) LannovelApplication.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = inflater.inflate(R.layout.offer_header, null);

        View myheadStatusTextView = headerView.findViewById(R.id.myheadStatusTextView);
        headerDivider = headerView.findViewById(R.id.header_divider);
        // set the height
        myheadStatusTextView.getLayoutParams().height = px;

        // The unread count is reloaded from ChatUtils only while the cached value is below 1; once
        // it is positive, the cached count is reused.
        if (session.unreadCount < 1) {
            int unread = ChatUtils.countUnread(session.conversationId, session.service);
            session.unreadCount = unread;
        }
        // decide if we show the header divider
        if (session.chatModel != null && !session.chatModel.is_seeker
                && session.unreadCount == 0
                && session.chatModel.status != 1) {
            // The divider shows only for a non-seeker with no unread messages in a chat that is
            // not blocked; a null chatModel hides it.
            headerDivider.setVisibility(View.VISIBLE);
        }
        else {
            headerDivider.setVisibility(View.GONE);
        }
        // Without a chat list the header is still inflated and sized but not attached.
        if (chatListView != null) {
            chatListView.addHeaderView(headerView);
        }
    }

    /**
     * blockState 0 means the other user blocked this chat: the banner shows, input is hidden and
     * isBlocked is set. Any other value undoes this. Both branches set the same text.
     */
    public final void setBlockState(int blockState) {
        if (blockState == 0) {
            recordingHeaderLayout.getLayoutParams().height = 0;
            blockedBanner.setVisibility(View.VISIBLE);
            inputBar.setVisibility(View.GONE);
            showShortHeader();
            blockedStatusText.setText(R.string.someone_blocked_you);
            session.isBlocked = true;
            ((ChatActions)chatActions).onChatBlocked();
        } else {
            recordingHeaderLayout.getLayoutParams().height =LinearLayout.LayoutParams.WRAP_CONTENT;
            blockedBanner.setVisibility(View.GONE);
            inputBar.setVisibility(View.VISIBLE);
            blockedStatusText.setText(R.string.someone_blocked_you);
            session.isBlocked = false;
            ((ChatActions)chatActions).onChatUnblocked();
        }
    }


    /**
     * Unblock the user. Changes layouts back.
     */
    public final void unblockUser() {
        String pre = ChatHelper.categoryName;
        String catString = "classifieds"+pre;
        com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("classifieds"), pre, "_chat", catString,
                "_block_undo");

        // requestLayout is needed because changing LayoutParams.height alone does not remeasure
        // the view.
        recordingHeaderLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        recordingHeaderLayout.requestLayout();
        // Only the layouts and status are restored here; the header keeps the height it had while
        // blocked.
        session.chatModel.status = 0;  // unblocked
        blockLayout.setVisibility(View.GONE);
        inputBar.setVisibility(View.VISIBLE);
        // A ViewHandler runs on its own thread, while a Message with what 9 and the peer's jid is
        // dispatched, mirroring blockUser.
        Thread thread = new Thread(new ViewHandler(this));
        thread.start();
        Bundle data = new Bundle();
        data.putString("jid", session.chatModel.rJid);
        Message m = Message.obtain();
        m.setData(data);
        m.what = 9;
        messageHelper.dispatchMessage(m, null);
    }

    /**
     * If the Ad is sold, show a banner and hide the input bar.
     */
    public final void updateSoldBanner() {
        // With either model missing, the banner and input bar keep whatever state they had.
        if (session.adModel == null || session.chatModel == null) {
            return;
        }
        // A sold ad with a successful payment hides the banner and leaves the input bar as it is.
        if (session.adModel.isSold != null
                && session.adModel.isSold.equalsIgnoreCase("1")
                && session.chatModel != null
                && session.chatModel.offer_state != null
                && session.chatModel.offer_state == ChatUtils.OfferState.PAYMENT_SUCCESSFUL) {
            ViewHelper.this.soldBanner.setVisibility(View.GONE);
            return;
        }
        if (session.adModel != null && session.adModel.isSold != null
                && session.adModel.isSold.equalsIgnoreCase("1")) {
            // The text depends on the role: a seeker sees chat_ad_sold_buy, a seller sees
            // chat_ad_sold_sell. The input bar is then hidden and the header shortened.
            String soldText = (session.chatModel.is_seeker)
                    ? LannovelApplication.context.getString(R.string.chat_ad_sold_buy)
                    : LannovelApplication.context.getString(R.string.chat_ad_sold_sell);
            ViewHelper.this.soldStatusText.setText(soldText);
            ViewHelper.this.soldBanner.setVisibility(View.VISIBLE);
            ViewHelper.this.inputBar.setVisibility(View.GONE);
            showShortHeader();
        } else {
            // For an ad that is not sold only the banner is hidden; this branch does not show the
            // input bar again.
            ViewHelper.this.soldBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Handle the vCard button click.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.vcard:
                // Nothing happens while chatModel is null. Otherwise a blocked chat asks to
                // unblock, a chat blocked by the other user shows its notice, and a normal chat
                // toggles the popup.
                if(session.chatModel != null) {
                    if (session.chatModel.status == 1) {
                        // case: user is blocked
                        DialogRepo.showConfirmDialog(session.service, session.service.getString(R.string.chat_unblock_layout_message), session.service.getString(R.string.chat_unblock_layout_description), session.service.getString(R.string.chat_unblock_layout_submitButton), true, new ItemScrollListener(this, 0));
                    } else if (blockedBanner.getVisibility() == View.VISIBLE) {
                        // case: the other user blocked this chat
                        DialogRepo.showConfirmDialog(session.service, session.service.getString(R.string.someone_blocked_you), session.service.getString(R.string.chat_block_layout_description), session.service.getString(R.string.chat_block_layout_submitButton), true, new ItemScrollListener(this, 1));
                    } else {
                        // case: normal chat => show popup
                        dismissPopupAndRefresh();
                        // The canned-response popup is closed first; the vCard popup then opens
                        // 110 dp above the window bottom, using popupAnchor for its window, or
                        // closes if it is already showing.
                        if (!popupWindow.isShowing()) {
                            popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, UserUtils.dpToPx(110));
                        } else {
                            popupWindow.dismiss();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called when user taps a canned response in the popup.
     */
    public void onClickCannedMessage(View view) {
        // Only TextView taps send their text; taps on any other view are ignored.
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            messageHelper.sendText(text);
        }
    }

    /**
     * Called when user clicks "unblock" link.
     */
    public void onUnblockClicked(View v) {
        // Delegates to unblockUser; the clicked view is not used.
        unblockUser();
    }
}
