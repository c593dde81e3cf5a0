/*
 * Shows one form field as a title plus a summary of its selected options, drawn from the field's
 * JSON and redrawn whenever setData or reset replaces or changes that JSON. updateView decides
 * visibility: a field needs "smart_filter_title". A field with nothing selected and a "depends"
 * entry also stays hidden until the field it names in the parent's filterViews has a selected
 * option. reset clears the selections in place and then redraws through setData.
 */
package com.lannovel.ui.snbv2.v3.filterview;

import inflaters.ViewInflater;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.base.JsonHelper;

/**
 * Generic Filter view
 * can be used to display fields of most types like RadioVertical, one liner fields etc.
 */
public class FilterView implements FilterViewBehavior<JsonObject>{

    /**
     * This is the field's JSON object itself; reset and the parent's updateFilters change it in
     * place.
     */
    public JsonObject data;
    public final BaseSnbSmartFilterView parent;
    public final FilterViewHolder holder;

    public FilterView(BaseSnbSmartFilterView parent, JsonObject field, FilterViewHolder viewHolder) {
        this.parent = parent;
        this.data = field;
        this.holder = viewHolder;
    }

    public final View getView() {
        // A FilterView made without a holder, for an unsupported type or an empty identifier, has
        // no widget, and its updateView does nothing.
        return holder == null ? null : holder.view;
    }

    @Override
    public final Object getData() {
        return data;
    }

    @Override
    public final void setData(Object data) {
        this.data = (JsonObject) data;
        updateView();
    }

    public final void updateView() {
        if (holder != null) {
            // Without "smart_filter_title" the item is hidden and neither text is touched.
            boolean visibility = data.has("smart_filter_title");
            if (visibility) {
                JsonObject field = data;
                // An empty smart_filter_title falls back to "title", which defaults to "".
                String title = JsonHelper.getString(field, "smart_filter_title", "");
                if (TextUtils.isEmpty(title)) {
                    title = JsonHelper.getString(field, "title", "");
                }
                String type = JsonHelper.getString(field, "type", "");
                String value = "";
                String[] dependsIdentifier = new String[1];
                FilterViewHolder filterViewHolder = this.holder;
                filterViewHolder.titleText.setText(title);

                switch (type) {
                    case "RadioVertical":
                    case "RadioHorizontal":
                    case "CheckboxVertical":
                    case "CheckboxHorizontal":
                    case "ToggleButton":
                    case "CitySelector":
                    case "RadioDialog":
                    case "CheckboxDialog":
                    case "CourseDisciplineSelector": {
                        JsonObject object = data;
                        JsonArray values = object.getAsJsonArray("values");
                        int valueCount = 0;
                        if (values != null) {
                            // The shown value comes from the last selected option, using its
                            // displayText or else its serverValue, while valueCount counts all
                            // selected options.
                            for (int i = 0; i < values.size(); i++) {
                                JsonObject option = values.get(i).getAsJsonObject();
                                JsonElement selectedJson = option.get("selected");
                                if (selectedJson != null && selectedJson.getAsBoolean()) {
                                    valueCount++;
                                    JsonElement displayTextJson = option.get("displayText");
                                    if (displayTextJson != null) {
                                        value = displayTextJson.getAsString();
                                    } else {
                                        JsonElement serverValueJson = option.get("serverValue");
                                        if (serverValueJson != null) {
                                            value = serverValueJson.getAsString();
                                        }
                                    }
                                }
                            }
                        }
                        // With several selections, the last one is joined through " + " with
                        // valueCount - 1, which is 2 when three options are selected. With none
                        // selected, the block falls through into default and value becomes null,
                        // the same as for types not listed.
                        if (valueCount > 1) {
                            value = ViewInflater.concat(value, " + ").append(valueCount - 1).toString();
                            break;
                        } else if (valueCount == 1) {
                            break;
                        }
                    }
                    default:
                        value = null;
                        break;
                }
                if (TextUtils.isEmpty(value)) {
                    if (data.get("depends") != null && !(data.get("depends") instanceof JsonNull)){
                        JsonObject depends = data.getAsJsonObject("depends");
                        if (depends != null && (depends.get("identifier")) != null)
                            dependsIdentifier[0] = depends.get("identifier").getAsString();
                    }
                    // While the parent is still building its views, its filterViews is not yet
                    // assigned. A dependent field with no selection therefore starts hidden until
                    // a later refresh.
                    if (dependsIdentifier[0] != null) {
                        // shown only while the field it depends on has a selected value
                        visibility = false;
                        if (parent.filterViews != null) {
                            // Only the "values" of the named field are checked, and any option
                            // with "selected" true makes this item visible.
                            FilterViewBehavior view = (FilterViewBehavior) parent.filterViews.get(dependsIdentifier[0]);
                            if (view != null) {
                                Object data = view.getData();
                                if (data instanceof JsonObject) {
                                    JsonObject fieldData = (JsonObject) data;
                                    JsonArray values = fieldData.getAsJsonArray("values");
                                    if (values != null) {
                                        JsonArray jsonArray = values;
                                        for (int i = 0; i < jsonArray.size(); i++) {
                                            JsonElement jsonElement = jsonArray.get(i).getAsJsonObject().get("selected");
                                            if (jsonElement != null && jsonElement.getAsBoolean()) {
                                                visibility = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Any field with no summary shows the "any" string, even when it ends up
                    // hidden.
                    filterViewHolder.valueText.setText(filterViewHolder.view.getContext().getResources().getString(R.string.any));
                } else {
                    FilterViewHolder filterViewHolder2 = this.holder;
                    filterViewHolder2.valueText.setText(value);
                }
            }
            holder.view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void reset() {

        JsonObject field = data;
        // Only choice types have "selected" flags to clear; other types keep their data unchanged
        // but are still redrawn.
        String type = JsonHelper.getString(field, "type", "");
        switch (type) {
            case "RadioVertical":
            case "RadioHorizontal":
            case "RadioDialog":
            case "CheckboxVertical":
            case "CheckboxHorizontal":
            case "CheckboxDialog":
            case "ToggleButton":
            case "CitySelector":
            case "CourseDisciplineSelector": {
                JsonObject object = data;
                JsonArray values = object.getAsJsonArray("values");
                if (values != null) {
                    for (int i = 0; i < values.size(); i++) {
                        JsonObject option = values.get(i).getAsJsonObject();
                        // Options are changed in place inside data, so the parent's map sees the
                        // cleared selections.
                        option.addProperty("selected", false);
                    }
                }
                break;
            }
            default:
                break;
        }
        // Redrawing through setData turns a cleared choice field's summary back to "any" and
        // reapplies visibility.
        setData(field);
    }
}
