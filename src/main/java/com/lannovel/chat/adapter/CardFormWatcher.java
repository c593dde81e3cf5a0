package com.lannovel.chat.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.lannovel.old.models.Data;

/**
 * The city picker of a genie row: the chosen city becomes the row's city answer (its name in the
 * city attribute) and the row's localities are loaded for it.
 */
public class CardFormWatcher implements AdapterView.OnItemSelectedListener {

    public final ChatBotAdapter adapter;
    public final int position;
    public final int attributeIndex;
    public final ChatBotAdapter.SenderMessageAdapterViewHolder holder;

    public CardFormWatcher(ChatBotAdapter adapter, int position, int attributeIndex, ChatBotAdapter.SenderMessageAdapterViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.attributeIndex = attributeIndex;
        this.holder = holder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
        Data city = adapter.cities.get(index);
        if (String.valueOf(city.name).equals(adapter.threads.get(position).requiredAttributes.get(attributeIndex).f)) {
            return;
        }
        adapter.cityId = city.id;
        adapter.threads.get(position).requiredAttributes.get(attributeIndex).f = city.name;
        adapter.loadLocalities(holder, position, attributeIndex, adapter.locality);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
