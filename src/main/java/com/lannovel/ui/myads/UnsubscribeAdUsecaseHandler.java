/*
 * Asks the user to confirm unsubscribing an ad. onClick takes the ad from the view's tag and
 * builds the dialog message from the subscription text, adding the last subscription date when it
 * can be formatted. It then shows a custom alert whose confirm button is wired to a
 * ClickActionHandler holding this handler. onDestroy cancels the request field when one is held.
 */
package com.lannovel.ui.myads;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.selravo.utils.Utils;

/**
 * Class for UnsubscribeAds
 */
public class UnsubscribeAdUsecaseHandler implements UseCaseHandler {

    public LannovelRequest request;

    /**
     * Holds the ad of the latest click; each click overwrites it.
     */
    public MyAdsResponse.MyAdsApplication.Ad ad;

    public BaseAdListViewManager viewManager;

    public BaseActivity activity;

    @Override
    public final void onClick(View view) {

        final MyAdsResponse.MyAdsApplication.Ad ad = (MyAdsResponse.MyAdsApplication.Ad) view.getTag();
        this.ad = ad;
        AppCompatActivity appCompatActivity = this.activity;
        String unsubscribeToText = appCompatActivity.getResources().getString(R.string.yoursubscription);
        Spannable unSubFor = null;
        try {
            // lastSubscriptionDate is parsed as a long; if parsing or formatting throws, the catch
            // falls back to the text without the date part.
            String lsDate = Utils.formatDateOrEmpty(Long.valueOf(ad.lastSubscriptionDate));
            unSubFor = new SpannableString(unsubscribeToText +
                    appCompatActivity.getResources().getString(R.string.from) + lsDate);
        } catch (Exception ignored) {
            unSubFor = new SpannableString(unsubscribeToText);
        }
        // Bolds characters 37 to 48 when the text is long enough; the end index 49 is exclusive.
        if (unSubFor.length() >= 49) {
            // The length check keeps setSpan from receiving an end past the text, which would
            // throw IndexOutOfBoundsException.
            unSubFor.setSpan(new StyleSpan(Typeface.BOLD), 37, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The message is copied into a SpannableStringBuilder along with its bold span, and that
        // builder is what the dialog receives.
        final SpannableStringBuilder finalText = new SpannableStringBuilder();
        finalText.append(unSubFor);
        // The dialog gets the title, the message, an OK button wired to ClickActionHandler, and a
        // cancel button with a null listener.
        DialogRepo.showCustomAlertDialog(this.activity,
                appCompatActivity.getResources().getString(R.string.action_cant_be_undone),
                finalText,
                appCompatActivity.getResources().getString(R.string.ok_tiger),
                true, new ClickActionHandler(this, 27), appCompatActivity.getResources().getString(R.string.cancel_txt),
                null);
    }

    @Override
    public final void onEvent(String eventType) {
        //do nothing
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onDestroy() {
        // The null check skips cancel when no request is held.
        if (this.request != null) {
            this.request.cancel();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        //do nothing
    }
}
