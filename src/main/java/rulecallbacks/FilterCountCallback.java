package rulecallbacks;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.ui.filterv3.ServerBasedListManager;
import com.lannovel.ui.filterv3.rules.FilterCountBasedDisplayRule;

/**
 * The ad counts of a filter attribute's values arrived: the attribute lists the counted values,
 * each with its count; without counts the attribute keeps its values.
 */
public class FilterCountCallback implements ServerBasedListManager.Callback {

    public final FilterCountBasedDisplayRule rule;
    public final JsonObject attribute;

    public FilterCountCallback(FilterCountBasedDisplayRule rule, JsonObject attribute) {
        this.rule = rule;
        this.attribute = attribute;
    }

    @Override
    public void onComplete() {
        if (rule.progressDialog != null && rule.progressDialog.isShowing()) {
            rule.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(Object values) {
        if (values instanceof JsonArray) {
            attribute.add("values", (JsonArray) values);
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
