/*
 * Shows or hides the search box of a right-pane list view. When shown, it styles the box and links
 * its text changes to the list's adapter.
 */
package com.lannovel.ui.filterv3;

import watchers.FragmentClickListener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;

import drawables.DrawableTintUtils;

public class RightPaneSearchHelper {
    /**
     * view must contain R.id.search_text. When the box is visible, the search drawable is wrapped,
     * tinted black and placed on the left, and the app typeface is applied. A CardFormWatcher is
     * then added as the text watcher; it is built from the box, the icon, a FragmentClickListener
     * and the adapter.
     */
    public static void setupSearchBox(boolean searchVisible, LinearLayout view, ArrayAdapter adapter) {
        if (searchVisible) {
            EditText searchText = view.findViewById(R.id.search_text);
            Drawable arrowIcon = DrawableCompat.wrap(LannovelApplication.context.getResources().getDrawable(R.drawable.search_txt));
            DrawableTintUtils.setTint(arrowIcon, LannovelApplication.context.getResources().getColor(R.color.black));
            searchText.setCompoundDrawablesWithIntrinsicBounds(arrowIcon, null, null, null);
            searchText.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
            searchText.setVisibility(View.VISIBLE);
            FragmentClickListener listener = new FragmentClickListener(searchText, 8);
            searchText.addTextChangedListener(new CardFormWatcher(searchText, arrowIcon, listener, adapter));
        } else {
            view.findViewById(R.id.search_text).setVisibility(View.GONE);
        }
    }
}
