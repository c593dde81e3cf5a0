/*
 * Stand-in for the Searchable Spinner library (com.toptoche.searchablespinnerlibrary), which no
 * registry serves: a plain spinner of the same name. Its items are chosen from the ordinary
 * drop-down list; there is no search box.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
