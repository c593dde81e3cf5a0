package qassuredui;

import android.view.View;

import com.lannovel.cars.snbv2.linkages.QAssuredExternalAdapter;
import com.lannovel.cars.snbv2.menu.CarsCertifiedMenuItem;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;

/**
 * "View all" of the listing's assured block: the listing turns to the assured cars, as the
 * certified item of its menu bar does.
 */
public class QAssuredClickListener implements View.OnClickListener {

    public final QAssuredExternalAdapter adapter;

    public QAssuredClickListener(QAssuredExternalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity == null || adapter.activity.menu == null) {
            return;
        }
        for (Object item : adapter.activity.menu.items) {
            if (item instanceof CarsCertifiedMenuItem) {
                adapter.activity.onMenuItemClick((MenuItem) item);
                return;
            }
        }
    }
}
