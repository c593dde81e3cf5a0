package actions;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.AttributeValueMappingRule;
import com.lannovel.ui.postadv2.rules.CityChangedRule;
import com.lannovel.ui.postadv2.rules.EmailRule;
import com.lannovel.ui.postadv2.rules.NameRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import entries.HiddenWidgetEntry;
import entries.UpdateWidgetEntry;

/**
 * Keeps a form widget in step with the session's attribute changes (the event's property name is
 * the attribute's identifier, its new value the attribute), by type:
 * 2: a value-mapping attribute changed; the widgets it maps are shown, hidden or refilled;
 * 3: the city changed; the new city is broadcast;
 * 4: the email attribute was changed by code; the field shows its value;
 * 5: the same for the name;
 * 9, 10: the email or mobile attribute changed; the review-screen row (the edit view's parent)
 * updates whether it may still be edited;
 * 11: the name changed; its review-screen row's edit view is shown.
 */
public class ReviewRefreshAction implements PropertyChangeListener {

    public final int type;
    public final Object host;
    public final Object view;

    public ReviewRefreshAction(int type, Object host, Object view) {
        this.type = type;
        this.host = host;
        this.view = view;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String identifier = event.getPropertyName();
        JsonObject attribute = event.getNewValue() instanceof JsonObject ? (JsonObject) event.getNewValue() : null;
        if (identifier == null || attribute == null) {
            return;
        }
        switch (type) {
            case 2:
                applyValueMapping((AttributeValueMappingRule) host, identifier, attribute);
                break;
            case 3:
                if ("City".equals(identifier)) {
                    String cityId = JsonHelper.getFirstValueOrEmpty(attribute);
                    if (!TextUtils.isEmpty(cityId)) {
                        CityChangedRule.broadcastCityChanged(view, cityId);
                    }
                }
                break;
            case 4:
                if ("Email".equals(identifier) && host instanceof EmailRule) {
                    showValue(attribute);
                }
                break;
            case 5:
                if ("Name".equals(identifier) && host instanceof NameRule) {
                    showValue(attribute);
                }
                break;
            case 9:
                if ("Email".equals(identifier)) {
                    ((com.lannovel.ui.postadv3.rules.ReviewScreenEmailRule) host).updateEditState(rowOf(view), attribute);
                }
                break;
            case 10:
                if ("Mobile".equals(identifier)) {
                    ((com.lannovel.ui.postadv3.rules.ReviewScreenMobileRule) host).updateEditState(rowOf(view), attribute);
                }
                break;
            case 11:
                if ("Name".equals(identifier) && view instanceof View) {
                    ((View) view).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private static View rowOf(Object editView) {
        View edit = (View) editView;
        return edit.getParent() instanceof View ? (View) edit.getParent() : edit;
    }

    /** A change made by code (not typed in the field) is shown in the field. */
    private void showValue(JsonObject attribute) {
        if (!"bycode".equals(JsonHelper.getString(attribute, "lastattributechanged", "")) || !(view instanceof EditText)) {
            return;
        }
        String value = JsonHelper.getString(attribute, "value", "");
        EditText editText = (EditText) view;
        if (!value.equals(editText.getText().toString())) {
            editText.setText(value);
        }
    }

    /**
     * The changed attribute's "valueMapping" maps each of its values to the attributes it drives:
     * {"value": {"Target_identifier": {"hidden": false, "value": [...], "valueMap": [...]}}}. The
     * targets of the selected value are shown (or hidden) and refilled; the targets of no mapping
     * are hidden when the attribute says so.
     */
    private void applyValueMapping(AttributeValueMappingRule rule, String identifier, JsonObject attribute) {
        UpdateWidgetEntry source = rule.updateWidgetEntries == null ? null : rule.updateWidgetEntries.get(identifier);
        if (source == null || source.attributeJson != attribute) {
            return;
        }
        JsonObject mapping = JsonHelper.getJsonObject(attribute, "valueMapping");
        JsonObject targets = JsonHelper.getJsonObject(mapping, JsonHelper.getFirstValueOrEmpty(attribute));
        FormSession session = rule.session;
        if (rule.widgetEntries == null) {
            return;
        }
        for (Map.Entry<String, HiddenWidgetEntry> entry : rule.widgetEntries.entrySet()) {
            HiddenWidgetEntry target = entry.getValue();
            JsonElement mapped = targets.get(entry.getKey());
            boolean hidden = mapped == null || !mapped.isJsonObject()
                    ? JsonHelper.getBoolean(target.attributeJson, "hidden", false)
                    : JsonHelper.getBoolean(mapped.getAsJsonObject(), "hidden", false);
            if (target.widget instanceof View) {
                ((View) target.widget).setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
            if (mapped != null && mapped.isJsonObject()) {
                AttributeValueMappingRule.applyMappedValues(JsonHelper.getString(target.attributeJson, "type", ""),
                        target.attributeJson, mapped.getAsJsonObject());
                target.attributeJson.addProperty("lastattributechanged", "bycode");
                if (session != null) {
                    session.saveAttributes(0, target.attributeJson, entry.getKey());
                }
            }
        }
    }
}
