/*
 * A TextView that turns each match of linkPattern in a string into a clickable span, which passes
 * the matched text to a listener. applyLinks rebuilds the spannable text and the links list on
 * each call and then sets the text, so links and linkPattern must be assigned before it runs.
 */
package com.lannovel.old.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkEnabledTextView extends TextView {

    public interface TextLinkClickListener {

        void onLinkClick(String str);
    }

    public class InternalURLSpan extends ClickableSpan {

        public final String url;

        public InternalURLSpan(String url) {
            this.url = url;
        }

        @Override
        public final void onClick(View w) {
            // linkListener is read at click time, so it must be set by then; it receives the exact
            // matched substring.
            LinkEnabledTextView.this.linkListener.onLinkClick(this.url);
        }
    }

    public ArrayList links;
    public TextLinkClickListener linkListener;
    public Pattern linkPattern;
    public SpannableString spannableText;

    public final void applyLinks(String src) {
        this.spannableText = new SpannableString(src);
        this.links.clear();
        SpannableString strBuilder3 = this.spannableText;
        Matcher m = this.linkPattern.matcher(strBuilder3);
        // Matches are collected first, and the spans are attached in a second pass over links.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            LinkMatch setTwo = new LinkMatch();
            setTwo.matchedText = strBuilder3.subSequence(start, end);
            setTwo.span = new InternalURLSpan(setTwo.matchedText.toString());
            setTwo.start = start;
            setTwo.end = end;
            this.links.add(setTwo);
        }
        int i = 0;
        while (i < this.links.size()) {
            LinkMatch set = (LinkMatch) this.links.get(i);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges outside the link.
            this.spannableText.setSpan(set.span, set.start, set.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i++;
        }
        setText(this.spannableText);
    }

    public void setOnTextLinkClickListener(TextLinkClickListener newListener) {
        this.linkListener = newListener;
    }

    public LinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
