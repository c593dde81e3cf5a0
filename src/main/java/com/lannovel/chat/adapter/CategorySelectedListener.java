package com.lannovel.chat.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * The category picker of a genie row: the chosen category's value becomes the row's answer for
 * that attribute.
 */
public class CategorySelectedListener implements AdapterView.OnItemSelectedListener {

    public final ChatBotAdapter adapter;
    public final int position;
    public final int attributeIndex;

    public CategorySelectedListener(ChatBotAdapter adapter, int position, int attributeIndex) {
        this.adapter = adapter;
        this.position = position;
        this.attributeIndex = attributeIndex;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
        adapter.threads.get(position).requiredAttributes.get(attributeIndex).f = adapter.categoryValues.get(index).value;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
