package checkchange;

import android.widget.CompoundButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.escrow.LannovelXBuyBackExtraRule;

/**
 * The buy-back check box of the post-ad form (10): the user's choice becomes the selection of the
 * attribute's option, marked as a manual change (so later updates do not tick it again), and is
 * saved to the form.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final LannovelXBuyBackExtraRule rule;
    public final int type;

    public CheckedChangeListener(LannovelXBuyBackExtraRule rule, int type) {
        this.rule = rule;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        JsonObject attribute = rule.attributeJson;
        if (type != 10 || attribute == null) {
            return;
        }
        JsonArray values = JsonHelper.getJsonArray(attribute, "values");
        if (values != null && values.size() > 0 && values.get(0).isJsonObject()) {
            values.get(0).getAsJsonObject().addProperty("selected", isChecked);
        }
        attribute.addProperty("lastattributechanged", "manual");
        rule.session.saveAttributes(0, attribute, JsonHelper.getString(attribute, "identifier", ""));
    }
}
