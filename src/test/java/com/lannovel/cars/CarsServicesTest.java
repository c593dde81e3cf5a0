package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.cars.rto.RTOServicesActivity;
import com.lannovel.cars.rto.model.RTOServicesResponse;
import com.lannovel.cars.servicing.ServicingActivity;
import com.lannovel.cars.servicing.bike.BikeServicingHome;
import com.lannovel.cars.servicing.car.CarsServicingHome;
import com.lannovel.cars.vapV2.vapsections.CarsInspectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The new-car services: servicing (cars and bikes), RTO services and an inspection slot's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsServicesTest {

    @Test
    public void servicingOpensTheServicingHomeOfItsCategory() {
        ServicingActivity cars = Robolectric.buildActivity(ServicingActivity.class).setup().get();
        Fragment page = cars.getSupportFragmentManager().findFragmentById(R.id.allActivityFragment);
        assertTrue(page instanceof CarsServicingHome);
        assertTrue(!(page instanceof BikeServicingHome));

        Intent bikes = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.classifieds.example/app/bikeservices"));
        ServicingActivity bike = Robolectric.buildActivity(ServicingActivity.class, bikes).setup().get();
        assertTrue(bike.getSupportFragmentManager().findFragmentById(R.id.allActivityFragment) instanceof BikeServicingHome);
    }

    @Test
    public void rtoServicesListTheServicesAndTellAFailedLoad() {
        RTOServicesActivity activity = Robolectric.buildActivity(RTOServicesActivity.class,
                new Intent().putExtra("subCategoryId", "72")).setup().get();
        assertEquals("72", activity.subCategoryId);

        RTOServicesResponse response = new RTOServicesResponse();
        response.products = new ArrayList<>();
        RTOServicesResponse.RTOService transfer = new RTOServicesResponse.RTOService();
        transfer.name = "Ownership transfer";
        transfer.amount = 1500;
        transfer.description = "RC transfer at the RTO";
        response.products.add(transfer);
        activity.showServices(response);
        assertEquals(1, activity.listLayout.getChildCount());
        View row = activity.listLayout.getChildAt(0);
        assertEquals("Ownership transfer", ((TextView) row.findViewById(R.id.tv_rto_item)).getText().toString());
        TextView description = (TextView) row.findViewById(R.id.item_count);
        assertEquals(View.GONE, description.getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, description.getVisibility());

        activity.showServices(null);
        assertEquals(0, activity.listLayout.getChildCount());
        assertEquals(View.VISIBLE, activity.messageView.getVisibility());
    }

    @Test
    public void inspectionShowsTheChecksOfTheTappedSlot() {
        Intent intent = new Intent()
                .putExtra("title", "Engine")
                .putExtra("subSlots", "[{\"subSlotName\":\"Oil_Leak\",\"imageUrl\":\"https://img.example/1.jpg\"},{\"subSlotName\":\"Noise\"}]");
        CarsInspectionActivity activity = Robolectric.buildActivity(CarsInspectionActivity.class, intent).setup().get();
        assertEquals("Engine", activity.titleView.getText().toString());
        assertEquals(2, activity.items.size());
        assertEquals("Oil_Leak##https://img.example/1.jpg", activity.items.get(0));
        GridView grid = activity.gridView;
        assertEquals(2, grid.getAdapter().getCount());
    }
}
