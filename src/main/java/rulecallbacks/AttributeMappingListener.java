package rulecallbacks;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.RefreshPageRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Watches the filter form's session for a change of the rule's attribute (the session fires the
 * attribute's identifier): the rule then refreshes the form. 0 - the education attribute rule,
 * 2 - the subcategory rule.
 */
public class AttributeMappingListener implements PropertyChangeListener {

    public final RefreshPageRule rule;
    public final JsonObject attribute;
    public final Object view;
    public final int type;

    public AttributeMappingListener(RefreshPageRule rule, JsonObject attribute, Object view, int type) {
        this.rule = rule;
        this.attribute = attribute;
        this.view = view;
        this.type = type;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String identifier = JsonHelper.getString(attribute, "identifier", "");
        if (identifier.equals(event.getPropertyName())) {
            rule.refreshForm(attribute, view);
        }
    }
}
