package com.lannovel.chat.helper;

import android.os.Bundle;

import com.lannovel.chat.chathead.HideDialogCallback;

import com.lannovel.models.ChatModel;

/**
 * What the chat helpers (view, message, recording, offer and database helpers) ask of the chat
 * screen that holds them. OneToOneChatHeadScreen implements it for the chat head.
 */
public interface ChatActions
{
    /** Starts the check whether the conversation has stored messages. */
    void loadMessages();

    /** Hides the screen and disconnects. */
    void onExit();

    void showProgress(String message);

    /** Told when the progress dialog is cancelled (e.g. to cancel the request it waits for). */
    void setHideDialogCallback(HideDialogCallback hideDialogCallback);

    void hideProgressDialog();

    /** The conversation's extras; never null. */
    Bundle getExtrasBundle();

    void initBundle();

    void updateAdDetails(String response);

    /** Asks whether to withdraw the offer of chatModel (offerAmount -1 when it has none). */
    void showOfferDialog(ChatModel chatModel, long offerAmount);

    /** Asks to confirm an offer of offerAmount, unless an offer dialog is already showing. */
    void showConfirmDialog(long offerAmount);

    void checkSmartOffer(String offerId, String offerData);

    void showConfirmationDialog();

    void stopPagination();

    void postUiAction();

    /** The canned-response popup was dismissed. */
    void onPopupClosed();

    /** The other side blocked this chat: the input bar is hidden. */
    void onChatBlocked();

    /** The block is lifted: the input bar is back. */
    void onChatUnblocked();
}
