package toggles;

import android.widget.CompoundButton;

import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

/**
 * Check boxes of the post-ad steps, by type.
 * 11: "publish the report" of the sync-and-scan step; the choice is saved on the attribute.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Object host;
    public final int type;

    public CheckedChangeListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (type == 11) {
            SyncAndScanFragment fragment = (SyncAndScanFragment) host;
            if (fragment.attributeJson == null || fragment.formSession == null) {
                return;
            }
            fragment.attributeJson.addProperty("published", isChecked);
            fragment.attributeJson.addProperty("lastattributechanged", "manual");
            fragment.formSession.saveAttributes(0, fragment.attributeJson,
                    JsonHelper.getString(fragment.attributeJson, "identifier", ""));
        }
    }
}
