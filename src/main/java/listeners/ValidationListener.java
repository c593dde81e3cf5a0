package listeners;

import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv3.rules.RegexValidationRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Checks a step's field again when it changes (the session fires its identifier) while its error
 * shows, so the error goes away once the value is right. 1: the regex rule of a post-ad step.
 */
public class ValidationListener implements PropertyChangeListener {

    public final int type;
    public final RegexValidationRule rule;
    public final JsonObject target;

    public ValidationListener(int type, RegexValidationRule rule, JsonObject target) {
        this.type = type;
        this.rule = rule;
        this.target = target;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (type != 1 || !JsonHelper.getString(target, "identifier", "").equals(event.getPropertyName())) {
            return;
        }
        if (rule.widget instanceof View && ((View) rule.widget).getVisibility() == View.VISIBLE) {
            ((View) rule.widget).setVisibility(View.GONE);
            rule.isValid();
        }
    }
}
