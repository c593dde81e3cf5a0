package listeners;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.rules.MaxSalaryRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigInteger;

/**
 * Keeps a maximum-salary rule's amounts current: the maximum from its own field, the minimum from
 * the "Min_Salary" attribute (null while a field holds no number).
 */
public class DialogHost implements PropertyChangeListener {

    public final MaxSalaryRule rule;
    public final JsonObject field;

    public DialogHost(MaxSalaryRule rule, JsonObject field) {
        this.rule = rule;
        this.field = field;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String identifier = event.getPropertyName();
        if (JsonHelper.getString(field, "identifier", "").equals(identifier)) {
            rule.maxSalary = amount(field);
        } else if ("Min_Salary".equals(identifier) && event.getNewValue() instanceof JsonObject) {
            rule.minSalary = amount((JsonObject) event.getNewValue());
        }
    }

    /** The attribute's number, or null when it holds none. */
    public static BigInteger amount(JsonObject attribute) {
        String value = JsonHelper.getFirstValueOrDefault(attribute, "", true).replace(",", "");
        try {
            return value.isEmpty() ? null : new BigInteger(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
