package I3;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.lannovel.cars.newcars.fragments.CarsVariantFragment;

/**
 * The variant page toolbar's menu: each item is handled as the page's own option item.
 */
public class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final CarsVariantFragment fragment;

    public MenuItemClickListener(CarsVariantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }
}
