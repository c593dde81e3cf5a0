package com.lannovel.escrow;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.R;

/** The "write to us" link of an offer's status message: an email to support about the offer. */
public class SellerLinkSpan extends ClickableSpan {

    public static final String SUPPORT_EMAIL = "support@shop.example";

    public final SellerDetails activity;

    public SellerLinkSpan(SellerDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.escrow_offer_mail_subject, activity.offerId));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no mail app
        }
    }
}
