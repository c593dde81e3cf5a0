package refresh;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.ui.filterv2.base.BaseFilterManager;
import com.lannovel.ui.postadv2.base.JsonHelper;

/**
 * After the filter form is laid out: with no attribute chosen yet, the first one is chosen, so
 * its values show.
 */
public class RefreshRunnable implements Runnable {

    public final BaseFilterManager manager;

    public RefreshRunnable(BaseFilterManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.activity.isFinishing() || manager.session.getAttributes() == null) {
            return;
        }
        if (manager.session.getAttribute("key_item_click_identifier") != null) {
            return;
        }
        for (JsonElement element : manager.session.getAttributes().getAttributesList()) {
            if (element instanceof JsonObject) {
                JsonObject attribute = (JsonObject) element;
                manager.session.setAttribute(JsonHelper.getString(attribute, "identifier", ""), "key_item_click_identifier");
                manager.session.saveAttributes(100, attribute, "");
                return;
            }
        }
    }
}
