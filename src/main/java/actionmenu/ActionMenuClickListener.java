package actionmenu;

import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.v3.filterview.BaseSnbSmartFilterView;

/**
 * Click on an item of the smart filter bar (22): opens the filter form at that attribute.
 */
public class ActionMenuClickListener implements View.OnClickListener {

    public final int type;
    public final BaseSnbSmartFilterView view;
    public final JsonObject field;

    public ActionMenuClickListener(int type, BaseSnbSmartFilterView view, JsonObject field) {
        this.type = type;
        this.view = view;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        if (type == 22 && view.activity != null) {
            view.activity.openFilterForm(JsonHelper.getString(field, "identifier", null));
        }
    }
}
