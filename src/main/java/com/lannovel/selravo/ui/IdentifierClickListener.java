package com.lannovel.selravo.ui;

import android.widget.TextView;

/** The views of one row of the services search history (SearchHistoryAdapter). */
public class IdentifierClickListener {
    public TextView title;
    public TextView subtitle;
}
