package com.lannovel.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.chat.activities.ChatGenieModal;

import java.util.List;

/**
 * What the genie understood from a query: one row per attribute, its label and the values it
 * found (comma separated).
 */
public class TemplateOneAdapter extends RecyclerView.Adapter<TemplateOneAdapter.Holder> {

    public List<ChatGenieModal.Attributes> attributes;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_genie_attribute, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatGenieModal.Attributes attribute = attributes.get(position);
        holder.label.setText(attribute.label);
        StringBuilder values = new StringBuilder();
        if (attribute.values != null) {
            for (ChatGenieModal.Attributes.Value value : attribute.values) {
                if (values.length() > 0) {
                    values.append(", ");
                }
                values.append(value.label);
            }
        }
        holder.value.setText(values.toString());
    }

    @Override
    public int getItemCount() {
        return attributes == null ? 0 : attributes.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView value;

        public Holder(View view) {
            super(view);
            label = view.findViewById(R.id.genie_attribute_label);
            value = view.findViewById(R.id.genie_attribute_value);
        }
    }
}
