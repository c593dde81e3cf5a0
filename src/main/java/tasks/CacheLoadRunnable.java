package tasks;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.lannovel.homepage.helper.HomeAdsNearYouHelper;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageFragment;
import com.lannovel.old.utils.UserUtils;

/**
 * Work the home screens post. 6: the ads-near-you module on resume: without location permission
 * it shows its placeholder, with a location already known it searches again. 11: the categories
 * are refreshed in the background. 12: an available in-app update is started (the result comes
 * back with request code 6969).
 */
public class CacheLoadRunnable implements Runnable {
    public static final int UPDATE_REQUEST_CODE = 6969;

    public final Object host;
    public final int task;

    public CacheLoadRunnable(Object host, int task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public void run() {
        switch (task) {
            case 6:
                if (host instanceof HomeAdsNearYouHelper) {
                    HomeAdsNearYouHelper helper = (HomeAdsNearYouHelper) host;
                    if (helper.shimmerLayout == null) {
                        return;
                    }
                    if (ContextCompat.checkSelfPermission(helper.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(helper.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        helper.showEmptyState();
                    } else if (helper.location != null) {
                        helper.onLocationUpdate(helper.location, true);
                    }
                }
                break;
            case 11:
                if (host instanceof PersonalizedHomePageActivity) {
                    Activity activity = (Activity) host;
                    UserUtils.loadCategoriesinBG(activity, activity, null);
                }
                break;
            case 12:
                if (host instanceof PersonalizedHomePageFragment) {
                    PersonalizedHomePageFragment fragment = (PersonalizedHomePageFragment) host;
                    final Activity activity = fragment.getActivity();
                    if (activity == null || fragment.inAppUpdateUtils == null || fragment.inAppUpdateUtils.appUpdateManager == null) {
                        return;
                    }
                    final AppUpdateManager manager = fragment.inAppUpdateUtils.appUpdateManager;
                    manager.getAppUpdateInfo().addOnSuccessListener(info -> {
                        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            try {
                                manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, UPDATE_REQUEST_CODE);
                            } catch (android.content.IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
