/*
 * Handles clicks on the chat's attachment popup. Five of the handled buttons go through
 * dispatchAction, which dismisses the popup, exits the one-to-one chat head screen and starts
 * ChatHeadInteractionActivity with an action code. The contact button instead replaces the popup
 * with a full-width contact upload form whose buttons are wired to PopupClickListener and
 * OfferClickListener. The public fields viewHelper, session, chatHeadScreen and inflater are read
 * on these paths, so they must be set before the first click.
 */
package com.lannovel.chat.helper;

import offers.OfferClickListener;
import listeners.PopupClickListener;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.chat.ChatActivityUseCaseHandler;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.chathead.ChatHeadInteractionActivity;
import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.chat.chathead.OneToOneChatHeadScreen;

public class AttachPopUpHelper implements View.OnClickListener {

    public ViewHelper viewHelper;
    public ChatSession session;
    public LayoutInflater inflater;

    public View cameraView;
    public View videoView;

    public View documentView;
    public View audioView;
    public OneToOneChatHeadScreen chatHeadScreen;

    public View contactView;
    public View anchorView;
    public MessageHelper messageHelper;

    /**
     * The caller's bundle is nested whole under the "EXTRAS" key rather than merged into the
     * intent's own extras; Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on
     * a context that is not an Activity.
     */
    public static void openChatHeadInteraction(Bundle extras, ChatHeadServiceNew contex) {
        Intent newintent = new Intent();
        newintent.setClass(contex, ChatHeadInteractionActivity.class);
        newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newintent.putExtra("EXTRAS", extras);
        contex.startActivity(newintent);
    }

    /**
     * The popup is dismissed and the chat head screen exited before the activity starts, so
     * neither is left showing behind it; the code travels as an int under "ACTION", for example 7
     * for the camera gallery button.
     */
    public final void dispatchAction(int action) {
        viewHelper.popupWindow.dismiss();
        chatHeadScreen.onExit();
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", action);
        openChatHeadInteraction(bundle, session.service);
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case 2131298920:
                dispatchAction(1001);
                break;

            case R.id.i_doc_bar:
                dispatchAction(2);
                break;

            case R.id.i_picture_library:
                dispatchAction(1);
                break;
            case R.id.i_camera_gallery:
                dispatchAction(7);
                break;
            case R.id.i_video_gallery:
                dispatchAction(8);
                break;
            case R.id.i_contact_bar:
                // This case stays in the helper instead of starting the activity: it dismisses the
                // attachment popup, logs an analytics event for the contact upload window and
                // shows the form popup at the bottom of the root view.
                ViewHelper viewHelper = this.viewHelper;
                viewHelper.popupWindow.dismiss();

                StringBuilder stringBuilder1 = new StringBuilder("lannovel");
                stringBuilder1.append(ChatHelper.categoryName);
                com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName, "_chat", stringBuilder1.toString(), "window_contact_upload");

                LayoutInflater inflater = this.inflater;
                final View popUpView = inflater.inflate(R.layout.contact_upload, null);
                // Full display width.
                final PopupWindow popupWindow = new PopupWindow(popUpView, this.session.service.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setContentView(popUpView);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(2131821322);
                // The empty BitmapDrawable background, together with outside-touchable and
                // focusable, lets a touch outside the window dismiss the form popup.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAtLocation(viewHelper.rootView, Gravity.BOTTOM, 0, 0);

                final TextView uploadlink = (TextView) popUpView.findViewById(R.id.uploadlink);
                ImageView cross = (ImageView) popUpView.findViewById(R.id.iv_crossimage);
                View uproadbutton = popUpView.findViewById(R.id.upload);
                // The upload button and the cross icon share PopupClickListener on this same
                // window and are told apart by the second argument, 0 for upload and 1 for the
                // cross.
                uproadbutton.setOnClickListener(new PopupClickListener(popupWindow, 0));
                // The form's fields are filled from the service context after the popup is shown
                // but before any of its buttons can be tapped.
                ChatActivityUseCaseHandler.prefillContactForm(session.service, (ViewGroup) popUpView);

                // OfferClickListener gets this helper, the form view and the form window, with 5
                // as its last argument.
                uploadlink.setOnClickListener(new OfferClickListener(this, popUpView, popupWindow, 5));
                cross.setOnClickListener(new PopupClickListener(popupWindow, 1));
                break;
            default:
                break;
        }
    }
}
