package com.lannovel.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.selravo.ui.WebViewActivity;

/** The "terms" link of the buy-now text: opens the terms and conditions page. */
public class TermsClickableSpan extends ClickableSpan {

    public static final String TERMS_URL = "https://www.classifieds.example/html/termsandconditions.php";

    public final MakeAnOfferActivityFragment fragment;

    public TermsClickableSpan(MakeAnOfferActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("URL", TERMS_URL);
        fragment.startActivity(intent);
    }
}
