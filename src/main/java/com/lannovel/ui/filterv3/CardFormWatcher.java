package com.lannovel.ui.filterv3;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import watchers.FragmentClickListener;

/**
 * The search box of a filter's right-pane list: the list shows the values matching the typed
 * text, and while there is text a tap on the box's icon clears it.
 */
public class CardFormWatcher implements TextWatcher {

    public final EditText searchText;
    public final Drawable icon;
    public final FragmentClickListener clearListener;
    public final ArrayAdapter adapter;

    public CardFormWatcher(EditText searchText, Drawable icon, FragmentClickListener clearListener, ArrayAdapter adapter) {
        this.searchText = searchText;
        this.icon = icon;
        this.clearListener = clearListener;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.getFilter().filter(s);
        searchText.setOnTouchListener(s.length() > 0 ? clearListener : null);
    }
}
