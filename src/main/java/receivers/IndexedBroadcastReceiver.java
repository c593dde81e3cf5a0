package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannovel.selravo.ui.ServicesHomeV2Fragment;
import com.lannovel.selravo.ui.ServicesHomeV3Fragment;
import com.lannovel.selravo.utils.ServicesManager;

/**
 * The home city changed ("home_city_changed"), as the services home hears it: 27 the home
 * (ServicesHomeV2Fragment) hides its city prompt and reloads the city's services data and lists;
 * 28 the home (ServicesHomeV3Fragment) loads its components for the new city.
 */
public class IndexedBroadcastReceiver extends BroadcastReceiver {

    public final Object host;
    public final int type;

    public IndexedBroadcastReceiver(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (type == 27) {
            ServicesHomeV2Fragment fragment = (ServicesHomeV2Fragment) host;
            if (!fragment.isAdded()) {
                return;
            }
            fragment.cityWidget.setVisibility(View.GONE);
            ServicesManager.getInstance(context).sendEmptyMessage(ServicesManager.HOME_PAGE_LOADED);
            fragment.getLoaderManager().restartLoader(300, null, fragment);
            fragment.getLoaderManager().restartLoader(302, null, fragment);
        } else if (type == 28) {
            ServicesHomeV3Fragment fragment = (ServicesHomeV3Fragment) host;
            if (fragment.isAdded()) {
                fragment.loadLayoutComponents();
            }
        }
    }
}
