package callbacks;

import android.content.Context;
import android.os.Bundle;

import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.AnalyticsHelper;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.Map;

/** The analytics of a store product page: product views and the page's events under "quikrx_vap". */
public class HomeBroadcastReceiver implements AnalyticsHelper {

    @Override
    public void trackEvent(Context context, Bundle params, Map map) {
        Object code = params == null ? null : params.get("ga_event_code");
        if (code != null) {
            GATracker.trackEvent("quikrx", "quikrx_vap", "_" + code);
        }
    }

    @Override
    public void trackAdView(int position, GetAdModel adModel, BaseVapSession session) {
        GATracker.trackScreen("quikrx_vap");
    }
}
