package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.bgs.cars.BGSUserActivity;
import com.lannovel.bgs.cars.addinventory.AddInventoryFragment;
import com.lannovel.bgs.cars.myinventory.MyInventoryFragment;
import com.lannovel.cars.interestedbuyers.InterestedBuyersActivity;
import com.lannovel.cars.newcars.dealers.DealersListActivity;
import com.lannovel.cars.testDrive.TestDriveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * New-car dealers, test drives and the dealer's inventory: the screens the cars pages open.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsNewCarsServicesTest {

    @Test
    public void testDriveOffersTheSlotsAheadAndNeedsOneToBook() {
        Intent intent = new Intent().putExtra("ad_id", "123").putExtra("sub_cat_id", "71")
                .putExtra("earn_via_schedule_coupon_text", "Get 500 QCash");
        Calendar before = Calendar.getInstance();
        TestDriveActivity activity = Robolectric.buildActivity(TestDriveActivity.class, intent).setup().get();
        Calendar after = Calendar.getInstance();
        assertEquals(View.VISIBLE, activity.couponView.getVisibility());
        // today's hours still ahead, then every hour of the next two days (the screen took the time
        // between before and after)
        int slots = activity.timeSlots.size();
        assertTrue(slots + " slots", slots == slotsAhead(before) || slots == slotsAhead(after));

        // without a slot nothing is sent
        activity.bookButton.performClick();
        assertNull(activity.selectedSlot);
        assertTrue(!activity.isFinishing());

        // at 13:30 today's 10 and 12 o'clock slots are gone
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 13);
        now.set(Calendar.MINUTE, 30);
        activity.buildSlots(now);
        assertEquals(3 + 5 + 5, activity.timeSlots.size());

        activity.slotsView.measure(0, 0);
        activity.slotsView.layout(0, 0, 1000, 1000);
        activity.slotsView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        assertNotNull(activity.selectedSlot);
        assertTrue(activity.timeSlots.get(1).isSelected());
    }

    /** The slots still ahead at that time: today's later slot hours and five for each of the next two days. */
    private static int slotsAhead(Calendar now) {
        int today = 0;
        for (int hour : TestDriveActivity.SLOT_HOURS) {
            today += hour > now.get(Calendar.HOUR_OF_DAY) ? 1 : 0;
        }
        return today + 2 * TestDriveActivity.SLOT_HOURS.length;
    }

    @Test
    public void dealersOfTheCityCallADealerOnTap() {
        Intent intent = new Intent().putExtra("cityName", "Pune").putExtra("cityId", 23L);
        DealersListActivity activity = Robolectric.buildActivity(DealersListActivity.class, intent).setup().get();
        JsonArray dealers = JsonParser.parseString("[{\"name\":\"City Motors\",\"address\":\"MG Road\",\"phone\":\"0200000000\"}]").getAsJsonArray();
        activity.showDealers(dealers);
        View row = activity.listLayout.getChildAt(0);
        assertEquals("City Motors", ((TextView) row.findViewById(R.id.dealer_name)).getText().toString());
        row.performClick();
        assertEquals("0200000000", activity.dealerPhone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

        // a dealer without a phone cannot be called: the user is told so
        activity.showDealers(JsonParser.parseString("[{\"name\":\"No Phone Motors\"}]").getAsJsonArray());
        activity.listLayout.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.error_in_developing_call_option), ShadowToast.getTextOfLatestToast());

        activity.showDealers(new JsonArray());
        assertEquals(View.VISIBLE, activity.messageView.getVisibility());
        assertEquals(activity.getString(R.string.no_dealers_found), activity.messageView.getText().toString());
    }

    @Test
    public void interestedBuyersOfAnAdAreListedOrTheFailureShown() {
        InterestedBuyersActivity activity = Robolectric.buildActivity(InterestedBuyersActivity.class,
                new Intent().putExtra("ad_id", "55")).setup().get();
        assertEquals("55", activity.adId);
        activity.showBuyers(JsonParser.parseString("[{\"name\":\"Asha\",\"mobile\":\"9000000000\"}]").getAsJsonArray());
        assertEquals(1, activity.listLayout.getChildCount());
        activity.showBuyers(null);
        assertEquals(0, activity.listLayout.getChildCount());
        assertEquals(activity.getString(R.string.no_network_connection), activity.messageView.getText().toString());
    }

    @Test
    public void dealerScreenHasTheInventoryAndAddACarTabs() {
        BGSUserActivity activity = Robolectric.buildActivity(BGSUserActivity.class).setup().get();
        assertEquals(2, activity.tabLayout.getTabCount());
        assertTrue(activity.adapter.getItem(0) instanceof MyInventoryFragment);
        assertTrue(activity.adapter.getItem(1) instanceof AddInventoryFragment);
    }
}
