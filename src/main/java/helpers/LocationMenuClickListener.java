package helpers;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.utils.LocationMenuUtils;

import java.lang.ref.WeakReference;

/**
 * A tap on the toolbar's location item (its action view): opens the city picker as the menu item
 * would, while the screen is still there.
 */
public class LocationMenuClickListener implements View.OnClickListener {
    public final LocationMenuUtils utils;
    public final WeakReference<Context> contextRef;
    public final MenuItem menuItem;
    public final int kind;

    public LocationMenuClickListener(LocationMenuUtils utils, WeakReference<Context> contextRef, MenuItem menuItem, int kind) {
        this.utils = utils;
        this.contextRef = contextRef;
        this.menuItem = menuItem;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Context context = contextRef.get();
        if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
            utils.handleMenuItemClick(menuItem, (AppCompatActivity) context);
        }
    }
}
