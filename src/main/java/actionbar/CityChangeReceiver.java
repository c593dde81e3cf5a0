package actionbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannovel.quikrx.vapv2.LannovelXActionBar;

/**
 * Broadcasts for an action bar; the int says whose: 3 the store product page's, whose cart count
 * is refreshed (QUIKRX_UPDATE_CART_COUNT).
 */
public class CityChangeReceiver extends BroadcastReceiver {

    public final Object target;
    public final int type;

    public CityChangeReceiver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (type) {
            case 3:
                ((LannovelXActionBar) target).updateCartCount();
                break;
        }
    }
}
