package entries;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.RefreshPageRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The city attribute was changed by the user: the form is loaded again for the new city.
 */
public class CityChangeListener implements PropertyChangeListener {

    public final RefreshPageRule rule;
    public final JsonObject attributeJson;
    public final Object widget;

    public CityChangeListener(RefreshPageRule rule, JsonObject attributeJson, Object widget) {
        this.rule = rule;
        this.attributeJson = attributeJson;
        this.widget = widget;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (!JsonHelper.getString(attributeJson, "identifier", "").equals(event.getPropertyName())) {
            return;
        }
        if ("manual".equals(JsonHelper.getString(attributeJson, "lastattributechanged", ""))) {
            rule.refreshForm(attributeJson, widget);
        }
    }
}
