package com.lannovel.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lannovel.R;
import com.lannovel.databinding.MyOrdersListItemBinding;
import com.lannovel.myorders.model.MyOrdersModel;
import com.lannovel.myorders.model.MyOrdersObserverModel;
import com.lannovel.myorders.view.ui.MyOrdersActivity;
import com.lannovel.myorders.view.ui.MyOrdersFragment;
import com.lannovel.userv2.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import androidx.fragment.app.FragmentActivity;

/**
 * My orders: a logged-out user goes to login first; an order row binds the order's details; a tab
 * without orders shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsMyOrdersTest {

    @Test
    public void loggedOutUserIsSentToLoginFirst() {
        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class)).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1799, login.requestCode);
    }

    @Test
    public void orderRowShowsTheOrdersAttributesAndHidesAMissingCta() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyOrdersListItemBinding row = DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.my_orders_list_item,
                new FrameLayout(host), false);
        MyOrdersModel.OrderDetails order = new MyOrdersModel.OrderDetails();
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("attr0", "iPhone 12");
        attributes.put("attr1", "Delivered");
        order.setAttributeMap(attributes);
        row.setDetails(order);
        row.executePendingBindings();
        assertEquals("iPhone 12", row.attribute0View.getText().toString());
        assertEquals("Delivered", row.attribute1View.getText().toString());
        assertEquals(View.GONE, row.attribute2View.getVisibility());
        assertEquals(View.INVISIBLE, row.ctaView.getVisibility());
        assertEquals(View.GONE, row.imageView.getVisibility());
    }

    @Test
    public void tabWithoutOrdersShowsTheEmptyState() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyOrdersFragment fragment = MyOrdersFragment.newInstance(0, new MyOrdersObserverModel());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.binding.executePendingBindings();
        assertEquals(View.VISIBLE, fragment.binding.myOrdersEmptyLayout.getVisibility());
        assertEquals(View.GONE, fragment.binding.shimmerContent.getVisibility());
        assertEquals(0, fragment.adapter.getItemCount());
    }
}
