package helpers;

import android.view.View;

import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;

/**
 * Called by a search-and-browse card's chat button just before the chat opens: tracks the chat
 * click under the adapter's tracking prefix and the ad's category.
 */
public class ContactListener implements View.OnClickListener {
    public final SnBAdapter adapter;
    public final SNBAdModel ad;

    public ContactListener(SnBAdapter adapter, SNBAdModel ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        String gid = ad.getMetacategory() != null ? ad.getMetacategory().gid : "";
        GATracker.trackEventGA("lannovel", adapter.trackingPrefix + gid, "_chat_click");
    }
}
