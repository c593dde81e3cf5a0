package mapping;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.AttributeMappingRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * type 3: the attribute that the target depends on ("depends.identifier") changed; the target's
 * choices are limited again to the values mapped from the new value.
 */
public class AttributeMappingListener implements PropertyChangeListener {

    public final AttributeMappingRule rule;
    public final JsonObject target;
    public final Object widget;
    public final int type;

    public AttributeMappingListener(AttributeMappingRule rule, JsonObject target, Object widget, int type) {
        this.rule = rule;
        this.target = target;
        this.widget = widget;
        this.type = type;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String dependsOn = JsonHelper.getString(JsonHelper.getJsonObject(target, "depends"), "identifier", "");
        if (dependsOn.isEmpty() || !dependsOn.equals(event.getPropertyName()) || !(event.getNewValue() instanceof JsonObject)) {
            return;
        }
        rule.applyDependency(target, (JsonObject) event.getNewValue(), widget);
    }
}
