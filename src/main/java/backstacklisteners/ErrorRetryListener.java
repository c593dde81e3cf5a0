package backstacklisteners;

import androidx.fragment.app.FragmentManager;

import com.lannovel.selravo.booknow.ui.BookNowLauncherActivity;

/**
 * The back stack of the book-now flow changed: once every screen of the flow is gone the
 * activity closes, as there is nothing left to show.
 */
public class ErrorRetryListener implements FragmentManager.OnBackStackChangedListener {

    public final BookNowLauncherActivity activity;

    public ErrorRetryListener(BookNowLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        if (!activity.isFinishing() && activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.finish();
        }
    }
}
