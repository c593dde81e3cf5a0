package com.lannovel.old.ui;

/** A link found in the text of a LinkEnabledTextView: its text, where it is and its span. */
public class LinkMatch {
    public CharSequence matchedText;
    public LinkEnabledTextView.InternalURLSpan span;
    public int start;
    public int end;
}
