package handlers;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.lannovel.R;
import com.lannovel.utils.InAppUpdateUtils;

/**
 * 1: back on the home page, an in-app update that finished downloading is offered for install
 * with a snackbar on the given view.
 */
public class CameraIdleListener implements OnSuccessListener<AppUpdateInfo> {
    public final int type;
    public final InAppUpdateUtils updateUtils;
    public final View rootView;

    public CameraIdleListener(int type, InAppUpdateUtils updateUtils, View rootView) {
        this.type = type;
        this.updateUtils = updateUtils;
        this.rootView = rootView;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (type != 1 || info == null || rootView == null || updateUtils.appUpdateManager == null) {
            return;
        }
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            Snackbar.make(rootView, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.update_restart, v -> updateUtils.appUpdateManager.completeUpdate())
                    .show();
        }
    }
}
