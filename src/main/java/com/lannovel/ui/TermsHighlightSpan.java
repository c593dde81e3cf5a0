package com.lannovel.ui;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.core.content.ContextCompat;

import com.lannovel.R;

/** Colours the second highlighted part of the buy-now terms text in the app's link colour. */
public class TermsHighlightSpan extends CharacterStyle {

    public final MakeAnOfferActivityFragment fragment;

    public TermsHighlightSpan(MakeAnOfferActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(fragment.getContext() != null
                ? ContextCompat.getColor(fragment.getContext(), R.color.blue) : Color.BLUE);
    }
}
