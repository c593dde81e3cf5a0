package com.lannovel.chat.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.chat.activities.ChatGenieModal;

import java.util.List;

/**
 * The details the genie asks for: one field per attribute, prefilled with its first value; what
 * the user types is kept as the attribute's answer (f). A disabled row cannot be edited.
 */
public class TemplateTwoAdapter extends RecyclerView.Adapter<TemplateTwoAdapter.Holder> {

    public List<ChatGenieModal.DynamicAttributes> dynamicAttributes;
    public Context context;
    public boolean disabled;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_genie_field, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ChatGenieModal.DynamicAttributes attribute = dynamicAttributes.get(position);
        holder.label.setText(attribute.label);
        if (holder.watcher != null) {
            holder.input.removeTextChangedListener(holder.watcher);
        }
        if (attribute.f == null && attribute.values != null && !attribute.values.isEmpty()) {
            attribute.f = attribute.values.get(0).value;
        }
        holder.input.setText(attribute.f);
        holder.input.setEnabled(!disabled);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                attribute.f = s.toString();
            }
        };
        holder.input.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return dynamicAttributes == null ? 0 : dynamicAttributes.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final EditText input;
        public TextWatcher watcher;

        public Holder(View view) {
            super(view);
            label = view.findViewById(R.id.genie_field_label);
            input = view.findViewById(R.id.genie_field_input);
        }
    }
}
