package vapcallbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.lannovel.ui.vapv2.base.BaseActionBarManager;

/**
 * Hands taps on the ad page's tool bar items (edit, share, shortlist) to its manager.
 */
public class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {

    public final BaseActionBarManager manager;

    public MenuItemClickHandler(BaseActionBarManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        manager.onMenuItemSelected(item, manager.activity);
        return true;
    }
}
