package listeners;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.RefreshPageRule;
import com.lannovel.ui.postadv2.rules.TitleRule;
import com.lannovel.ui.postadv2.rules.VisibilityRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Watches a form session for a change of a rule's attribute (the session fires the attribute's
 * identifier) and runs the rule again:
 * 6 - a refresh rule reloads the form; 7 - a title rule updates its field's visibility;
 * 8 - a visibility rule re-evaluates its enable rules;
 * 9 - a post-ad step's "other" input shows while "other" is chosen;
 * 10 - a review-screen row re-evaluates its enable rules on any change.
 */
public class AttributeMappingListener implements PropertyChangeListener {

    public final Object rule;
    public final JsonObject target;
    public final Object source;
    public final int type;

    public AttributeMappingListener(Object rule, JsonObject target, Object source, int type) {
        this.rule = rule;
        this.target = target;
        this.source = source;
        this.type = type;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (type == 10) {
            ((com.lannovel.ui.postadv3.rules.ReviewScreenVisibilityRule) rule).evaluateRules(target, source);
            return;
        }
        String identifier = JsonHelper.getString(target, "identifier", "");
        if (!identifier.equals(event.getPropertyName())) {
            return;
        }
        switch (type) {
            case 6:
                ((RefreshPageRule) rule).refreshForm(target, source);
                break;
            case 7:
                TitleRule.updateVisibility(target, source);
                break;
            case 8:
                ((VisibilityRule) rule).evaluateEnableRules(target, source);
                break;
            case 9:
                com.lannovel.ui.postadv3.rules.OtherFieldRule.showOtherField(target, source);
                break;
            default:
                break;
        }
    }
}
