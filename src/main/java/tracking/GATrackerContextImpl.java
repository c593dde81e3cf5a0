package tracking;

import android.content.Context;

import com.lannovel.android.selravo.base.manager.GATrackerContext;
import com.lannovel.old.utils.GATracker;

/**
 * The services screens' page and button tracking, sent through the app's tracker.
 */
public enum GATrackerContextImpl implements GATrackerContext {

    INSTANCE;

    @Override
    public void trackGAExactValue(Context context, CODE code) {
        if (code != null) {
            GATracker.trackGAExactValue(context, code.value);
        }
    }
}
