package vapcallbacks;

import android.view.Menu;
import android.view.MenuItem;

import com.lannovel.R;
import com.lannovel.ui.vapv2.base.BaseActionBarManager;

import com.lannovel.shortlist.ShortListUtil;

/**
 * Shows on the ad page's tool bar whether the ad is shortlisted, once the shortlist changes.
 */
public class ShortListCallback implements ShortListUtil.FavoriteStatusListener {

    public final BaseActionBarManager manager;

    public ShortListCallback(BaseActionBarManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatusChanged(boolean isFavorite) {
        Menu menu = manager.menu;
        if (menu == null) {
            return;
        }
        MenuItem favItem = menu.findItem(R.id.action_fav);
        if (favItem != null) {
            favItem.setIcon(isFavorite ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        }
    }
}
