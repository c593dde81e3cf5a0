package com.lannovel.quikrx.vapv2;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.R;
import com.lannovel.old.models.KeyValue;
import com.lannovel.quikrx.LannovelXMyCartActivity;
import com.lannovel.ui.vapv2.VAPLayout;
import com.lannovel.ui.vapv2.base.BaseActionBarManager;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import actionbar.CityChangeReceiver;
import callbacks.RolesLoadCallback;

/**
 * The action bar of a store product page: the cart, with the count of products in it (kept in
 * "quikrx_product_cart_count", refreshed on the QUIKRX_UPDATE_CART_COUNT broadcast), opens the cart.
 */
public class LannovelXActionBar extends BaseActionBarManager {

    public CityChangeReceiver cityChangeReceiver;
    public TextView cartCountView;

    public LannovelXActionBar(BaseVapSession session, int position, RolesLoadCallback adapter) {
        super(session, position, adapter);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_quikrx;
    }

    @Override
    public boolean setupActionBar(AppCompatActivity activity, VAPLayout vapLayout) {
        boolean result = super.setupActionBar(activity, vapLayout);
        if (menu != null) {
            MenuItem filter = menu.findItem(R.id.action_filter_quick_x);
            if (filter != null) {
                filter.setVisible(false);
            }
            // the chats and offers counter belongs to the store listing, which shares this menu
            menu.findItem(R.id.search_filter_chatView).setVisible(false);
            MenuItem cart = menu.findItem(R.id.action_cart);
            if (cart != null) {
                cart.setActionView(R.layout.custom_action_view);
                cart.setVisible(true);
                cartCountView = cart.getActionView().findViewById(R.id.cart_badge_text);
                cart.getActionView().setOnClickListener(v -> openCart());
            }
            updateCartCount();
            if (cityChangeReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(cityChangeReceiver);
                LocalBroadcastManager.getInstance(activity).registerReceiver(cityChangeReceiver, new IntentFilter("QUIKRX_UPDATE_CART_COUNT"));
            }
        }
        return result;
    }

    /** Shows the stored cart count on the cart (hidden at 0). */
    public final void updateCartCount() {
        if (cartCountView == null || activity == null) {
            return;
        }
        String count = KeyValue.getString(activity, "quikrx_product_cart_count", "0");
        cartCountView.setText(count);
        cartCountView.setVisibility("0".equals(count) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem, AppCompatActivity activity) {
        if (menuItem.getItemId() == R.id.action_cart) {
            openCart();
            return;
        }
        super.onMenuItemSelected(menuItem, activity);
    }

    public final void openCart() {
        if (activity != null) {
            activity.startActivity(new Intent(activity, LannovelXMyCartActivity.class));
        }
    }
}
