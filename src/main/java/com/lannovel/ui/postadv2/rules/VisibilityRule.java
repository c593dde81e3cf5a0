/*
 * Shows or hides a form field according to the values of other attributes listed in its
 * "enableFor" array. evaluate runs the check once and registers an AttributeMappingListener on the
 * session; clear removes it. Hiding marks the field's JSON "inactive", and disableField also
 * clears its value, blanks its input or checkboxes and saves it to the session. setFieldActive
 * hides the field's section view only when no attribute in the same section is still active.
 */
package com.lannovel.ui.postadv2.rules;

import helpers.ViewInflater;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.R;
import com.lannovel.old.ui.CheckboxGroup;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

import listeners.AttributeMappingListener;

public class VisibilityRule implements Rule {
    public final FormSession session;
    public AttributeMappingListener listener;

    public VisibilityRule(FormSession session) {
        this.session = session;
    }

    @Override
    public final Rule evaluate(JsonObject target, Object source) {
        this.evaluateEnableRules(target, source);
        this.listener = new AttributeMappingListener(this, target, source, 8);
        this.session.addPropertyChangeListener(this.listener);
        return this;
    }

    @Override
    public final void clear() {
        this.session.removePropertyChangeListener(this.listener);
    }

    /*
     * Every entry of "enableFor" whose attribute exists must hold;
     * the first one that fails disables the field.
     */
    public final void evaluateEnableRules(JsonObject src, Object source) {
        // A null attribute or an empty enableFor list changes nothing, so such fields keep their
        // current visibility.
        if (src == null) {
            return;
        }
        JsonArray enableFor = JsonHelper.getJsonArray(src, "enableFor");
        if (enableFor.size() == 0) {
            return;
        }
        OUTER:
        for(int enableIndex = 0; enableIndex < enableFor.size(); enableIndex++) {
            String identifier = ViewInflater.getString(enableFor, enableIndex, "identifier", "");
            JsonObject that = (JsonObject) ViewInflater.findAttribute(this.session, identifier);
            // An identifier that names no attribute in the session is skipped and counts as
            // satisfied.
            if (that == null) {
                continue;
            }

            boolean enableForAnyValue = CommonHelpers.booleanAt(enableFor,enableIndex,"enableForAnyValue",false);
            // enableForAnyValue settles the result at once and ends the check: the field is shown
            // only if the other attribute has exactly one value, and otherwise it is hidden
            // without clearing its value, unlike disableField.
            if (enableForAnyValue) {
                if (JsonHelper.hasValue(that) && (JsonHelper.getValueCount(that) == 1)) {
                    setFieldActive(true,source,src);
                } else {
                    setFieldActive(false,source,src);
                }
                return;
            }

            if (that.has("values")) {
                JsonArray enableForValues = JsonHelper.getJsonArray(enableFor.get(enableIndex).getAsJsonObject(),"values");
                JsonArray enabledForValues = that.get("values").getAsJsonArray();
                // The entry holds if any listed value equals, ignoring case, the serverValue of a
                // selected option: for values ["Rent"] and options
                // [{serverValue:"rent",selected:true}] the check moves to the next entry, and with
                // no match the field is disabled.
                for (int i = 0; i < enableForValues.size(); i++) {
                    for (int j = 0; j < enabledForValues.size(); j++) {
                        String serverValue = ViewInflater.getString(enabledForValues,j,"serverValue","");
                        boolean selected = CommonHelpers.booleanAt(enabledForValues,j,"selected",false);
                        if ((serverValue.equalsIgnoreCase(enableForValues.get(i).getAsString()))
                                && selected) {
                            continue OUTER;
                        }
                    }
                }
                if (source instanceof View) {
                    disableField((View)source,src);
                }
                return;
            }

            // Single-value case: the attribute's "value" must equal one of the entry's listed
            // values, ignoring case.
            if (that.has("value")) {
                JsonArray enableForValues = JsonHelper.getJsonArray(enableFor.get(enableIndex).getAsJsonObject(),"values");
                String enabledForValue = that.get("value").getAsString();
                boolean activate = false;
                for (int j = 0; j < enableForValues.size(); j++) {
                    if (enableForValues.get(j).getAsString().equalsIgnoreCase(enabledForValue)) {
                        // Condition holds; go on with the next entry
                        activate = true;
                        break;
                    }
                }
                if (activate) {
                    continue;
                } else {
                    if (source instanceof View) {
                        disableField((View)source,src);
                    }
                    return;
                }
            }
        }
        // Reached only when every entry held or was skipped, so the field is shown again.
        setFieldActive(true,source,src);

    }

    public final void disableField(View view, JsonObject src) {
        setFieldActive(false,view,src);
        // The JSON value is cleared first; the switch then resets the on-screen input to match,
        // while other types keep their widget state.
        JsonHelper.clearValue(src);
        String type = JsonHelper.getString(src,"type","");
        switch (type) {
            case "InputText":
            case "InputEmail":
            case "InputNumber":
            case "InputPhone":
            case "Input":
                EditText wrappedView = (EditText) view.findViewById(R.id.wrapped_view);
                wrappedView.setText((String) null);
                break;
            case "CheckboxHorizontal":
            case "CheckboxVertical":
                CheckboxGroup list = view.findViewById(R.id.checkbox);
                for (int checkedItemIndex = 0; checkedItemIndex < list.getChildCount(); checkedItemIndex++) {
                    ((CheckBox) list.getChildAt(checkedItemIndex)).setChecked(false);
                }
                break;
        }
        // Marks the change as made by code before saving the attribute back to the session under
        // its identifier.
        src.addProperty("lastattributechanged","bycode");
        String identifier = JsonHelper.getString(src,"identifier","");
        this.session.saveAttributes(0, src, identifier);
    }

    public final void setFieldActive(boolean active, Object source, JsonObject src) {
        // A source that is not a View is ignored, leaving both the JSON and the UI as they were.
        if (!(source instanceof View)) {
            return;
        }
        if (active) {
            src.addProperty("inactive", false);
            ((View)source).setVisibility(View.VISIBLE);
            // The section header is stored as a view tag, and showing any field also shows its
            // section.
            View sectionView = (View) ((View)source).getTag(R.id.sectionView);
            if (sectionView != null) { sectionView.setVisibility(View.VISIBLE); }
        } else {
            src.addProperty("inactive", true);
            ((View)source).setVisibility(View.GONE);
            // Without a section name only the field itself is hidden.
            String section = JsonHelper.getString(src,"section", "");
            if (TextUtils.isEmpty(section)) {
                return;
            }

            JsonArray siblingAttributes = this.session.getAttributes().getAttributesList();
            // If any attribute in the same section is not marked inactive, the section view stays
            // visible and the method returns; the section is hidden only once all of them are
            // inactive.
            for (JsonElement next: siblingAttributes) {
                JsonObject itr = next.getAsJsonObject();
                // the sibling is also in same section
                if (section.equals(JsonHelper.getString(itr,"section",""))) {
                    if (!JsonHelper.getBoolean(itr,"inactive",false)) {
                        return;
                    }
                }
            }
            View sectionView = (View) ((View)source).getTag(R.id.sectionView);
            if (sectionView != null) { sectionView.setVisibility(View.GONE); }
        }
    }



}
