package com.lannovel.myorders.view.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.R;
import com.lannovel.myorders.model.MyOrdersModel;
import com.lannovel.myorders.model.MyOrdersObserverModel;

import java.util.List;

/**
 * One page per order tab of the answer; the first page shows the orders already loaded. An answer
 * without tabs gives one page.
 */
public class MyOrdersPagerAdapter extends FragmentStatePagerAdapter {
    public final MyOrdersObserverModel orders;
    public final List<MyOrdersModel.TabItem> tabs;
    public final Context context;

    public MyOrdersPagerAdapter(FragmentManager manager, MyOrdersObserverModel orders, Context context) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.orders = orders;
        this.tabs = orders.getTabList();
        this.context = context;
    }

    @Override
    public int getCount() {
        return tabs == null || tabs.isEmpty() ? 1 : tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        int tabId = tabs == null || tabs.isEmpty() ? 0 : tabs.get(position).getClientId();
        return MyOrdersFragment.newInstance(tabId, position == 0 ? orders : null);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (tabs == null || tabs.isEmpty()) {
            return context.getString(R.string.my_orders);
        }
        return tabs.get(position).getTabName();
    }
}
