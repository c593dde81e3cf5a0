package com.lannovel.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The dialogs the screens share: alerts with one or two buttons, the delete-ad reasons, the
 * post-ad thank-you, the app-rating prompt, tutorials and the buyer fields of the offer forms.
 * Every dialog shown here is remembered until it is dismissed, so dismissDialogs can close
 * whatever is still open when a screen goes away.
 */
public class DialogRepo {

    private static final List<WeakReference<Dialog>> openDialogs = new ArrayList<>();

    private DialogRepo() {
    }

    private static <T extends Dialog> T remember(T dialog) {
        synchronized (openDialogs) {
            openDialogs.add(new WeakReference<Dialog>(dialog));
        }
        return dialog;
    }

    /** Dismisses every dialog shown here that is still open. */
    public static void dismissDialogs() {
        synchronized (openDialogs) {
            for (Iterator<WeakReference<Dialog>> it = openDialogs.iterator(); it.hasNext(); ) {
                Dialog dialog = it.next().get();
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // its window is already gone
                    }
                }
                it.remove();
            }
        }
    }

    private static boolean canShow(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * An alert with the button text; with twoButtons also a cancel button. The button closes the
     * dialog and then calls listener (when given) with the button.
     */
    public static AlertDialog showCustomAlert(Context context, String title, CharSequence message, String buttonText,
                                              boolean twoButtons, final View.OnClickListener listener) {
        return showCustomAlertDialog(context, title, message, buttonText, twoButtons, listener,
                twoButtons && context != null ? context.getString(android.R.string.cancel) : null, null);
    }

    /** As showCustomAlert, with the text and listener of the second button given. */
    public static AlertDialog showCustomAlertDialog(Context context, String title, CharSequence message, String buttonText,
                                                    boolean twoButtons, final View.OnClickListener listener,
                                                    String secondButtonText, final View.OnClickListener secondListener) {
        if (!canShow(context)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(twoButtons);
        builder.setPositiveButton(buttonText, null);
        if (twoButtons) {
            builder.setNegativeButton(secondButtonText, null);
        }
        final AlertDialog dialog = remember(builder.create());
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        if (twoButtons) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (secondListener != null) {
                        secondListener.onClick(v);
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * A message with one button; listener hears the button (it may close the dialog or act on the
     * answer). Returns null when the context can't show a dialog.
     */
    public static AlertDialog showAlertDialog(Context context, CharSequence message, String buttonText,
                                              DialogInterface.OnClickListener listener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        return remember(new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(buttonText, listener).show());
    }

    public static AlertDialog showAlertDialog(Context context, String title, CharSequence message, String buttonText,
                                              boolean twoButtons, View.OnClickListener listener) {
        return showCustomAlert(context, title, message, buttonText, twoButtons, listener);
    }

    public static AlertDialog showDialog(Context context, String title, CharSequence message, String buttonText,
                                         boolean twoButtons, View.OnClickListener listener) {
        return showCustomAlert(context, title, message, buttonText, twoButtons, listener);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, CharSequence message, String buttonText,
                                                boolean twoButtons, View.OnClickListener listener) {
        return showCustomAlert(context, title, message, buttonText, twoButtons, listener);
    }

    public static AlertDialog showConfirmationDialog(Context context, String title, CharSequence message, String buttonText,
                                                     boolean twoButtons, View.OnClickListener listener) {
        return showCustomAlert(context, title, message, buttonText, twoButtons, listener);
    }

    /** A two-button alert whose buttons report through DialogInterface listeners. */
    public static AlertDialog showAlert(Context context, String title, CharSequence message, String positiveText,
                                        String negativeText, DialogInterface.OnClickListener positive,
                                        DialogInterface.OnClickListener negative) {
        if (!canShow(context)) {
            return null;
        }
        AlertDialog dialog = remember(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .create());
        dialog.show();
        return dialog;
    }

    /** A message with one button. */
    public static AlertDialog showMessageDialog(Context context, CharSequence message, String buttonText,
                                                DialogInterface.OnClickListener listener) {
        if (!canShow(context)) {
            return null;
        }
        AlertDialog dialog = remember(new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .create());
        dialog.show();
        return dialog;
    }

    /** A titled list of items; listener hears which one was picked. */
    public static AlertDialog showListDialog(Context context, String title, CharSequence[] items,
                                             DialogInterface.OnClickListener listener) {
        if (!canShow(context)) {
            return null;
        }
        AlertDialog dialog = remember(new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .create());
        dialog.show();
        return dialog;
    }

    /**
     * The delete-ad dialog: one button per reason (its tag is the reason) and the box to stop the
     * ad's alerts. The buttons sit in a row inside the dialog's root, so a button's grandparent
     * holds the checkBoxUnsubscribe box. Without reasons the standard three are offered; without
     * an unsubscribe text the standard one is shown.
     */
    public static Dialog showDeleteAlertDailog(ArrayList<String> reasons, String unsubscribeText, Context context,
                                               final View.OnClickListener listener) {
        if (!canShow(context)) {
            return null;
        }
        final Dialog dialog = remember(new Dialog(context));
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_delete_alert, null, false);
        dialog.setContentView(root);
        LinearLayout reasonsView = root.findViewById(R.id.delete_alert_reasons);
        CheckBox unsubscribe = root.findViewById(R.id.checkBoxUnsubscribe);
        unsubscribe.setText(TextUtils.isEmpty(unsubscribeText) ? context.getString(R.string.delete_alert_unsubscribe_notif) : unsubscribeText);
        List<String> shown = reasons;
        if (shown == null || shown.isEmpty()) {
            shown = new ArrayList<>();
            shown.add(context.getString(R.string.delete_alert_reason_1));
            shown.add(context.getString(R.string.delete_alert_reason_2));
            shown.add(context.getString(R.string.delete_alert_reason_3));
        }
        for (String reason : shown) {
            Button button = new Button(context);
            button.setText(reason);
            button.setTag(reason);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
            reasonsView.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
        return dialog;
    }

    /** The thank-you shown after posting an ad or a need; the button closes it and calls listener. */
    public static AlertDialog showThankyouAlert(Context context, String type, String title, String description,
                                                View.OnClickListener listener) {
        return showCustomAlert(context, title, description, context.getString(android.R.string.ok), false, listener);
    }

    /** Asks whether to add photos before posting; listener1 adds them, listener2 goes on without. */
    public static AlertDialog showNoImageDialog(Context context, DialogInterface.OnClickListener listener1,
                                                DialogInterface.OnClickListener listener2,
                                                DialogInterface.OnCancelListener cancelListener) {
        if (!canShow(context)) {
            return null;
        }
        AlertDialog dialog = remember(new AlertDialog.Builder(context)
                .setMessage(R.string.no_image_dialog_message)
                .setPositiveButton(R.string.no_image_dialog_add, listener1)
                .setNegativeButton(R.string.no_image_dialog_skip, listener2)
                .setOnCancelListener(cancelListener)
                .create());
        dialog.show();
        return dialog;
    }

    /** Opens the app-rating screen, naming the screen it was asked from. */
    public static void showRateUsDialog(Context context) {
        Intent intent = new Intent(context, RateUsActivity.class);
        intent.putExtra("from", context.getClass().getSimpleName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shows the tutorial layout over the screen; hideView, when not 0, is the id of a part of it
     * that this screen does not use. A tap anywhere closes it.
     */
    public static Dialog showTutorial(Context context, int layout, int hideView) {
        if (!canShow(context)) {
            return null;
        }
        final Dialog dialog = remember(new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar));
        View root = LayoutInflater.from(context).inflate(layout, null, false);
        if (hideView != 0) {
            View hidden = root.findViewById(hideView);
            if (hidden != null) {
                hidden.setVisibility(View.GONE);
            }
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    // ---- the buyer fields of the offer forms ----

    /** Fills the empty e-mail and mobile fields with the signed-in user's. */
    public static void prefillBuyerDetails(Context context, EditText emailInput, EditText mobileInput) {
        if (emailInput != null && TextUtils.isEmpty(emailInput.getText())) {
            String email = UserUtils.getUserEmail();
            if (!TextUtils.isEmpty(email)) {
                emailInput.setText(email);
            }
        }
        if (mobileInput != null && TextUtils.isEmpty(mobileInput.getText())) {
            String mobile = UserUtils.getUserMobileNumber(context);
            if (!TextUtils.isEmpty(mobile)) {
                mobileInput.setText(mobile);
            }
        }
    }

    public static void setupContactFields(Context context, EditText emailInput, EditText mobileInput) {
        prefillBuyerDetails(context, emailInput, mobileInput);
    }

    /** The offer form's header when the ad has no fixed price. */
    public static void setDefaultHeader(TextView title, TextView subtitle, Context context) {
        title.setText(context.getString(R.string.dialog_offer_title));
        subtitle.setText(context.getString(R.string.dialog_offer_subtitle));
    }

    /** Opens the market-price (MSP) calculator; fromMenu tells it it was opened from the side menu. */
    /**
     * Asks whether to delete the stored post-ad draft (opened from the draft reminder); listener
     * hears Yes (positive) or No (negative). cancelable: whether back closes the dialog.
     */
    public static AlertDialog showDraftDeleteDialog(Activity activity, DialogInterface.OnClickListener listener, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return remember(new AlertDialog.Builder(activity)
                .setTitle(R.string.draft_delete_title)
                .setMessage(R.string.draft_delete_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.draft_delete_keep, listener)
                .show());
    }

    /**
     * Offers to go on with the post-ad draft just restored: "Continue" keeps it (resume),
     * "Start afresh" drops it (startAfresh). cancel hears a back press.
     */
    public static AlertDialog showResumeConfirmationDialog(Activity activity, DialogInterface.OnClickListener startAfresh,
                                                           DialogInterface.OnClickListener resume, DialogInterface.OnCancelListener cancel) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return remember(new AlertDialog.Builder(activity)
                .setTitle(R.string.postad_resume_title)
                .setMessage(R.string.postad_resume_message)
                .setPositiveButton(R.string.postad_resume_continue, resume)
                .setNegativeButton(R.string.postad_resume_start_afresh, startAfresh)
                .setOnCancelListener(cancel)
                .show());
    }

    /**
     * Asks before leaving the post-ad form: "Leave" goes to leave, "Stay" to stay (null just
     * closes the dialog). cancel hears a back press.
     */
    public static AlertDialog showExitConfirmationDialog(Activity activity, DialogInterface.OnClickListener leave,
                                                         DialogInterface.OnClickListener stay, DialogInterface.OnCancelListener cancel) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return remember(new AlertDialog.Builder(activity)
                .setTitle(R.string.postad_exit_title)
                .setMessage(R.string.postad_exit_message)
                .setPositiveButton(R.string.postad_exit_leave, leave)
                .setNegativeButton(R.string.postad_exit_stay, stay)
                .setOnCancelListener(cancel)
                .show());
    }

    /**
     * Asks before a step-by-step post-ad form is posted: post goes on, review goes back to the form,
     * cancel closes the dialog.
     */
    public static AlertDialog showPostAdDialog(Activity activity, DialogInterface.OnClickListener post,
                                               DialogInterface.OnClickListener review, DialogInterface.OnCancelListener cancel) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return remember(new AlertDialog.Builder(activity)
                .setTitle(R.string.postad_confirm_title)
                .setMessage(R.string.postad_confirm_message)
                .setPositiveButton(R.string.postad_confirm_post, post)
                .setNegativeButton(R.string.postad_confirm_review, review)
                .setOnCancelListener(cancel)
                .show());
    }

    public static AlertDialog showDeleteDraftDialog(Activity activity, DialogInterface.OnClickListener listener, Boolean cancelable) {
        return showDraftDeleteDialog(activity, listener, cancelable == null || cancelable);
    }

    /** The MSP dialog, opened from a screen (not from the menu); needs an Activity context. */
    public static void showMspDialog(Context context) {
        if (context instanceof Activity) {
            showMspDialog((Activity) context, false);
        }
    }

    public static void showMspDialog(Activity activity, boolean fromMenu) {
        Intent intent = new Intent(activity, com.lannovel.ui.MSPActivity.class);
        intent.putExtra("from", fromMenu ? "menu" : "screen");
        activity.startActivity(intent);
    }

    /**
     * The make-an-offer form in buy-now mode: the price is fixed at buyNowPrice (the input shows it
     * and cannot be edited), the primary button buys at that price and the secondary one cancels.
     */
    public static void setupBuyNowButtons(boolean isBuyNow, long reservePrice, long buyNowPrice, long listPrice,
                                          com.lannovel.old.ui.TextViewCustom primaryButton, com.lannovel.old.ui.TextViewCustom secondaryButton,
                                          android.widget.EditText offerInput, String adTypeForAutoAcceptOffer) {
        Context context = primaryButton.getContext();
        long price = buyNowPrice > 0 ? buyNowPrice : listPrice;
        if (offerInput != null) {
            offerInput.setText(String.valueOf(price));
            offerInput.setEnabled(!isBuyNow);
            offerInput.setFocusable(!isBuyNow);
        }
        primaryButton.setText(isBuyNow ? context.getString(R.string.mao_buy_now_for, String.valueOf(price)) : context.getString(R.string.mao_send_offer));
        primaryButton.setEnabled(price > 0);
        primaryButton.setVisibility(View.VISIBLE);
        if (secondaryButton != null) {
            secondaryButton.setText(R.string.mao_cancel);
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The make-an-offer form in offer mode: the buyer types a price; the status line tells the
     * lowest price that is considered (minOfferPrice) and the highest offer so far, and the send
     * button is enabled only for a price from minOfferPrice up to the listed price.
     */
    public static void setupOfferInput(int code, final long listPrice, long reservePrice, final long minOfferPrice, long highestOffer,
                                       Activity activity, final android.widget.EditText offerInput, final com.lannovel.old.ui.TextViewCustom statusView,
                                       final com.lannovel.old.ui.TextViewCustom primaryButton, com.lannovel.old.ui.TextViewCustom secondaryButton,
                                       String adTypeForAutoAcceptOffer, boolean showStatus) {
        final Context context = activity;
        offerInput.setEnabled(true);
        offerInput.setFocusableInTouchMode(true);
        offerInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        primaryButton.setText(R.string.mao_send_offer);
        primaryButton.setVisibility(View.VISIBLE);
        if (secondaryButton != null) {
            secondaryButton.setText(R.string.mao_cancel);
            secondaryButton.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            StringBuilder status = new StringBuilder();
            if (minOfferPrice > 0) status.append(context.getString(R.string.mao_min_offer, String.valueOf(minOfferPrice)));
            if (highestOffer > 0) {
                if (status.length() > 0) status.append('\n');
                status.append(context.getString(R.string.mao_highest_offer, String.valueOf(highestOffer)));
            }
            statusView.setText(status.toString());
            statusView.setVisibility(showStatus && status.length() > 0 ? View.VISIBLE : View.GONE);
        }
        android.text.TextWatcher watcher = new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                long offer;
                try {
                    offer = Long.parseLong(s.toString().trim());
                } catch (NumberFormatException e) {
                    offer = -1;
                }
                boolean ok = offer > 0 && (minOfferPrice <= 0 || offer >= minOfferPrice) && (listPrice <= 0 || offer <= listPrice);
                primaryButton.setEnabled(ok);
            }
        };
        offerInput.addTextChangedListener(watcher);
        watcher.afterTextChanged(offerInput.getText());
    }

    /**
     * The chat screen's offer dialog over the chat head: the ad's title, the offer of amount
     * (none when amount is not positive) and three buttons, positive, negative and close, each
     * with its listener. It opens as an overlay window, since its context is a service.
     */
    public static androidx.appcompat.app.AlertDialog showOfferDialog(LayoutInflater inflater, Context context, long amount,
                                                                      com.lannovel.models.ChatAdModel adModel,
                                                                      View.OnClickListener positive, View.OnClickListener negative,
                                                                      View.OnClickListener close) {
        View view = inflater.inflate(R.layout.chat_offer_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.offer_dialog_title);
        TextView price = (TextView) view.findViewById(R.id.offer_dialog_price);
        title.setText(adModel.title);
        price.setText(amount > 0 ? "\u20b9 " + amount : "");
        view.findViewById(R.id.offer_dialog_positive).setOnClickListener(positive);
        view.findViewById(R.id.offer_dialog_negative).setOnClickListener(negative);
        view.findViewById(R.id.offer_dialog_close).setOnClickListener(close);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setView(view).setCancelable(true).create();
        dialog.getWindow().setType(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        remember(dialog).show();
        return dialog;
    }
}
