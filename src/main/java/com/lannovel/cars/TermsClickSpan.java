package com.lannovel.cars;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.R;

/**
 * A link in the buyer protection text: opens its page (R.string.buyer_protection_terms_url) in the app's web view.
 */
public class TermsClickSpan extends ClickableSpan {

    public final Context context;

    public TermsClickSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Utils.openWebView(LannovelApplication.instance, context.getString(R.string.buyer_protection_terms_url), context.getString(R.string.buyer_protection_trailing_text));
    }
}
