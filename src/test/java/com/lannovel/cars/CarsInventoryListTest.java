package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.bgs.cars.BGSUserActivity;
import com.lannovel.bgs.cars.myinventory.MyInventoryFragment;
import com.lannovel.bgs.cars.myinventory.model.MyAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The dealer's inventory: the loaded cars are listed, sorted and filtered on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsInventoryListTest {

    static MyAd ad(String id, String title, String attributes, String inspected) {
        MyAd ad = new MyAd();
        ad.id = id;
        ad.title = title;
        ad.attributes = attributes;
        ad.inspected = inspected;
        ad.mobile = "9876543210";
        return ad;
    }

    static MyInventoryFragment openInventory(BGSUserActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyInventoryFragment) {
                return (MyInventoryFragment) fragment;
            }
        }
        throw new AssertionError("the inventory tab is missing");
    }

    static String titleAt(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.inventory_title)).getText().toString();
    }

    @Test
    public void loadedCarsAreListedSortedAndFiltered() {
        BGSUserActivity activity = Robolectric.buildActivity(BGSUserActivity.class).setup().get();
        MyInventoryFragment inventory = openInventory(activity);
        inventory.activeAds.ads.add(ad("11", "Swift VXI", "Brand_name::Maruti###Price::450000", "1"));
        inventory.activeAds.ads.add(ad("12", "City ZX", "Brand_name::Honda###Price::650000", "0"));
        inventory.activeAds.ads.add(ad("13", "Alto", "Brand_name::Maruti###Price::150000", "0"));
        inventory.handleResult(1, null);

        ListView list = activity.findViewById(R.id.my_ads_active);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Swift VXI", titleAt(list, 0));

        inventory.onOptionsItemSelected(new RoboMenuItem(R.id.inventory_sort_price_high));
        assertEquals("City ZX", titleAt(list, 0));
        assertEquals("Alto", titleAt(list, 2));
        inventory.onOptionsItemSelected(new RoboMenuItem(R.id.inventory_sort_newest));
        assertEquals("Alto", titleAt(list, 0));

        Bundle filter = new Bundle();
        filter.putString("attr_Brand_name", "Maruti");
        filter.putString("attr_Price", "100000,500000");
        inventory.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("filter_data", filter).putExtra("filter_model", new Bundle()));
        assertEquals(2, list.getAdapter().getCount());

        Bundle inspected = new Bundle();
        inspected.putString("attr_inspect", "1");
        inventory.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("filter_data", inspected).putExtra("filter_model", new Bundle()));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Swift VXI", titleAt(list, 0));
        // filtering works on a copy: the loaded list keeps every car
        assertEquals(3, inventory.activeAds.ads.size());
    }

    @Test
    public void sortingAFilteredListKeepsTheFilter() {
        BGSUserActivity activity = Robolectric.buildActivity(BGSUserActivity.class).setup().get();
        MyInventoryFragment inventory = openInventory(activity);
        inventory.activeAds.ads.add(ad("11", "Swift VXI", "Brand_name::Maruti###Price::450000", "1"));
        inventory.activeAds.ads.add(ad("12", "City ZX", "Brand_name::Honda###Price::650000", "0"));
        inventory.activeAds.ads.add(ad("13", "Alto", "Brand_name::Maruti###Price::150000", "0"));
        inventory.handleResult(1, null);
        Bundle filter = new Bundle();
        filter.putString("attr_Brand_name", "Maruti");
        inventory.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("filter_data", filter).putExtra("filter_model", new Bundle()));

        inventory.onOptionsItemSelected(new RoboMenuItem(R.id.inventory_sort_price_high));
        ListView list = activity.findViewById(R.id.my_ads_active);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Swift VXI", titleAt(list, 0));
        assertEquals("Alto", titleAt(list, 1));
    }

    @Test
    public void activeRowsOfferEditAndCallWhileInactiveRowsOfferRepost() {
        BGSUserActivity activity = Robolectric.buildActivity(BGSUserActivity.class).setup().get();
        MyInventoryFragment inventory = openInventory(activity);
        inventory.activeAds.ads.add(ad("21", "Swift VXI", "Price::450000", "0"));
        inventory.handleResult(1, null);
        ListView list = activity.findViewById(R.id.my_ads_active);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.myAdEdit).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.myAdCall).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.myAdRepost).getVisibility());
        assertEquals(21L, row.findViewById(R.id.myAdEdit).getTag());
        assertEquals("9876543210", row.findViewById(R.id.myAdCall).getTag(R.id.myAdCall));

        inventory.viewManager.inventoryAdapter.setAdType(2);
        View inactive = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, inactive.findViewById(R.id.myAdEdit).getVisibility());
        assertEquals(View.VISIBLE, inactive.findViewById(R.id.myAdRepost).getVisibility());
        assertTrue(((TextView) inactive.findViewById(R.id.inventory_price)).getText().toString().contains("450000"));
    }

    @Test
    public void returningFromAnEditOnTheInactiveTabDoesNotCrash() {
        BGSUserActivity activity = Robolectric.buildActivity(BGSUserActivity.class).setup().get();
        MyInventoryFragment inventory = openInventory(activity);
        inventory.inactiveAds.ads.add(ad("31", "Alto", "Price::150000", "0"));
        inventory.currentAds = inventory.inactiveAds;
        inventory.pendingAdId = "31";
        inventory.onActivityResult(5, Activity.RESULT_OK, null);
        assertEquals(null, inventory.pendingAdId);
    }
}
