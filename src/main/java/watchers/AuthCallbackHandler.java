package watchers;

import android.text.TextUtils;
import android.widget.EditText;

import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv3.rules.MobileRule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The post-ad form's mobile field: when Truecaller has filled the form ("true_caller_change"),
 * the field shows the number written into the Mobile attribute.
 */
public class AuthCallbackHandler implements PropertyChangeListener {

    public final MobileRule rule;
    public final EditText field;

    public AuthCallbackHandler(MobileRule rule, EditText field) {
        this.rule = rule;
        this.field = field;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (!"true_caller_change".equals(event.getPropertyName())) {
            return;
        }
        String mobile = JsonHelper.getFirstValueOrEmpty(rule.attributeJson);
        if (!TextUtils.isEmpty(mobile)) {
            field.setText(mobile);
        }
    }
}
