package tasks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.lannovel.LannovelApplication;
import com.lannovel.homes.ui.REHomePageFragment;
import com.lannovel.old.utils.UserUtils;

/**
 * Applies a city chosen on the real-estate home page: the city is saved off the main thread, then
 * the page is rebuilt so that every module loads for the new city, and a changed city is broadcast.
 */
public class FragmentAsyncTask implements Runnable {

    public final REHomePageFragment fragment;
    public final int action;

    public FragmentAsyncTask(REHomePageFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    public void execute() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        boolean changed = fragment.cityId != UserUtils.getUserCityId();
        UserUtils.setUserCity(LannovelApplication.context, fragment.cityId);
        if (fragment.cityName != null) {
            UserUtils.setUserCityName(LannovelApplication.context, fragment.cityName);
        }
        // a city picked here is told to the home's top bar and the other screens of the home city
        if (changed) {
            LannovelApplication.context.sendBroadcast(new Intent("home_city_changed").putExtra("cityId", fragment.cityId)
                    .putExtra("cityName", fragment.cityName), "com.lannovel.permission.CUSTOM_BROADCAST");
        }
        new Handler(Looper.getMainLooper()).post(this::reloadPage);
    }

    public void reloadPage() {
        if (!fragment.isAdded() || fragment.isStateSaved()) {
            return;
        }
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }
}
