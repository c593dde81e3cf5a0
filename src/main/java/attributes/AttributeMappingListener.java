package attributes;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.OtherFieldRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * type 5: the choice of the field changed; its free-text "other" input shows while "other" is
 * chosen.
 */
public class AttributeMappingListener implements PropertyChangeListener {

    public final OtherFieldRule rule;
    public final JsonObject field;
    public final Object widget;
    public final int type;

    public AttributeMappingListener(OtherFieldRule rule, JsonObject field, Object widget, int type) {
        this.rule = rule;
        this.field = field;
        this.widget = widget;
        this.type = type;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (JsonHelper.getString(field, "identifier", "").equals(event.getPropertyName())) {
            OtherFieldRule.showIfOthers(field, widget);
        }
    }
}
