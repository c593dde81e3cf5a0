package snbsupport;

import android.app.Activity;

import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SnBHelper;

/**
 * Remembers the city the listing was loaded for, so that the search-and-browse screen can tell
 * on resume whether the user changed city meanwhile (then the helper reloads for the new one).
 */
public class UserIdWatcher {

    public final Object helper;
    public final Activity activity;
    /** The city the listing shows. */
    public long cityId;

    public UserIdWatcher(SnBHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
        this.cityId = UserUtils.getCityId();
    }
}
