package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;

/**
 * The quick filter bar of the ads-near-you listing: one chip per category of the filter form; a
 * tapped chip selects or drops its category and the listing searches again.
 */
public class QuickFilterWidget extends FrameLayout {

    public final BaseFormSession session;
    public final SubmitHandler submitHandler;
    public final QuickFilterAdapter adapter = new QuickFilterAdapter();

    public QuickFilterWidget(Context context, BaseFormSession session, SubmitHandler submitHandler) {
        super(context);
        this.session = session;
        this.submitHandler = submitHandler;
        adapter.widget = this;
        adapter.items = new ArrayList();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The chips show the categories of the session's form, with their selection. */
    public void reload() {
        ArrayList items = new ArrayList();
        JsonObject category = session.getAttributes() == null ? null
                : session.getAttributes().toMapOfAttributes().get("Category");
        if (category != null) {
            JsonArray values = JsonHelper.getJsonArray(category, "values");
            if (values != null) {
                for (JsonElement element : values) {
                    if (element.isJsonObject()) {
                        JsonObject value = element.getAsJsonObject();
                        MultiSelectionData data = new MultiSelectionData();
                        data.dataName = JsonHelper.getString(value, "displayText", "");
                        data.serverValue = JsonHelper.getString(value, "serverValue", "");
                        data.isSelected = JsonHelper.getBoolean(value, "selected", false);
                        items.add(data);
                    }
                }
            }
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    /** A chip was tapped: its category's selection follows it and the listing searches again. */
    public void onItemToggled(MultiSelectionData data) {
        JsonObject category = session.getAttributes() == null ? null
                : session.getAttributes().toMapOfAttributes().get("Category");
        if (category != null) {
            JsonArray values = JsonHelper.getJsonArray(category, "values");
            if (values != null) {
                for (JsonElement element : values) {
                    if (element.isJsonObject() && data.serverValue.equals(JsonHelper.getString(element.getAsJsonObject(), "serverValue", null))) {
                        element.getAsJsonObject().addProperty("selected", data.isSelected);
                    }
                }
            }
        }
        submitHandler.onSubmit();
    }
}
