package com.lannovel.chat.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lannovel.homes.models.localities.Localities;
import com.lannovel.homes.models.localities.LocalityInfo;
import com.lannovel.homes.requests.RELocalitiesRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The localities of a genie row's city: they fill the row's locality picker, the one the genie
 * named (locality) chosen; the chosen locality becomes the row's answer for that attribute.
 * Without localities the picker stays hidden.
 */
public class IdentifierClickListener implements RELocalitiesRequest.CallBack, AdapterView.OnItemSelectedListener {

    public final ChatBotAdapter adapter;
    public final ChatBotAdapter.SenderMessageAdapterViewHolder holder;
    public final int attributeIndex;
    public final int position;
    public final String locality;
    public final List<LocalityInfo> localities = new ArrayList<>();

    public IdentifierClickListener(ChatBotAdapter adapter, ChatBotAdapter.SenderMessageAdapterViewHolder holder, int attributeIndex, int position, String locality) {
        this.adapter = adapter;
        this.holder = holder;
        this.attributeIndex = attributeIndex;
        this.position = position;
        this.locality = locality;
    }

    @Override
    public void onLocalitiesResult(int resultCode, Localities result) {
        if (resultCode != RELocalitiesRequest.ResultCode.SUCCESS || result == null || result.getData() == null || result.getData().isEmpty()) {
            holder.localitySpinner.setVisibility(View.GONE);
            return;
        }
        localities.clear();
        localities.addAll(result.getData());
        List<String> titles = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < localities.size(); i++) {
            String title = localities.get(i).getTitle();
            titles.add(title);
            if (locality != null && title != null && title.equalsIgnoreCase(locality)) {
                selected = i;
            }
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(holder.itemView.getContext(), android.R.layout.simple_spinner_item, titles);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.localitySpinner.setAdapter(spinnerAdapter);
        holder.localitySpinner.setSelection(selected);
        holder.localitySpinner.setOnItemSelectedListener(this);
        holder.localitySpinner.setVisibility(View.VISIBLE);
        holder.localitySpinner.setEnabled(!adapter.threads.get(position).h);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
        adapter.threads.get(position).requiredAttributes.get(attributeIndex).f = localities.get(index).getTitle();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
