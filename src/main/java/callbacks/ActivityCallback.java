package callbacks;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.lannovel.R;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageFragment;

/**
 * 13 - the in-app update of the personalized home page (PersonalizedHomePageFragment): once the
 * update has downloaded, a snackbar offers to restart into it.
 */
public class ActivityCallback implements InstallStateUpdatedListener {

    public final Object host;
    public final int type;

    public ActivityCallback(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (type != 13 || !(host instanceof PersonalizedHomePageFragment) || state.installStatus() != InstallStatus.DOWNLOADED) {
            return;
        }
        PersonalizedHomePageFragment fragment = (PersonalizedHomePageFragment) host;
        if (fragment.getActivity() == null || fragment.inAppUpdateUtils == null || fragment.inAppUpdateUtils.appUpdateManager == null) {
            return;
        }
        View rootView = fragment.getActivity().findViewById(android.R.id.content);
        Snackbar.make(rootView, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.update_restart, v -> fragment.inAppUpdateUtils.appUpdateManager.completeUpdate())
                .show();
    }
}
