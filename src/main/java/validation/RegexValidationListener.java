package validation;

import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.RegexValidationRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The field changed while its inline error shows: it is checked again, so the error goes away
 * once the value is right.
 */
public class RegexValidationListener implements PropertyChangeListener {

    public final RegexValidationRule rule;
    public final JsonObject target;

    public RegexValidationListener(RegexValidationRule rule, JsonObject target) {
        this.rule = rule;
        this.target = target;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (!JsonHelper.getString(target, "identifier", "").equals(event.getPropertyName())) {
            return;
        }
        View root = rule.widget instanceof View ? (View) rule.widget
                : rule.widget instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) rule.widget).getView() : null;
        View error = root == null ? null : root.findViewById(R.id.inline_error_view);
        if (error != null && error.getVisibility() == View.VISIBLE && !rule.isValid()) {
            error.setVisibility(View.GONE);
        }
    }
}
