package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.cars.paymentcars.SampleInspectionReport;
import com.lannovel.cars.rto.RTOServicesActivity;
import com.lannovel.cars.rto.model.RTOServicesResponse;
import com.lannovel.cars.servicing.ServicingActivity;
import com.lannovel.cars.servicing.bike.BikeServicingHome;
import com.lannovel.cars.servicing.car.CarsServicingHome;
import com.lannovel.cars.servicing.car.ChooseCarServicing;
import com.lannovel.cars.servicing.car.ServicesReviewPage;
import com.lannovel.cars.vapV2.vapsections.CarsInspectionActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.Test;

import carservice.TabPagerAdapter;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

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

    /** Taps a field and picks the item at index in the list it opens. */
    static void pick(View field, int index) {
        field.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void carServicingBooksTheServicesOfTheCarPicked() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/cnb/servicing/cars", "{\"response\":{\"carList\":["
                    + "{\"id\":41,\"brand\":\"Maruti\",\"model\":\"Swift\",\"fuelType\":\"Petrol\"},"
                    + "{\"id\":42,\"brand\":\"Maruti\",\"model\":\"Swift\",\"fuelType\":\"Diesel\"},"
                    + "{\"id\":43,\"brand\":\"Honda\",\"model\":\"City\",\"fuelType\":\"Petrol\"}]}}");
            server.reply("/cnb/products", "{\"products\":[{\"id\":\"7\",\"name\":\"Car servicing\",\"amount\":499}]}");
            server.reply("/cnb/servicing/cars/services", "{\"ServicingCarResponseResponse\":{\"ServicingCarResponse\":{\"services\":["
                    + "{\"General\":[{\"id\":\"1\",\"serviceName\":\"Oil change\",\"cost\":\"1500\"},{\"id\":\"2\",\"serviceName\":\"Wash\",\"cost\":\"300\"}]},"
                    + "{\"Repairs\":[{\"id\":\"3\",\"serviceName\":\"Brakes\",\"cost\":\"2500\"}]}]}}}");
            ServicingActivity activity = Robolectric.buildActivity(ServicingActivity.class).setup().get();
            CarsServicingHome home = (CarsServicingHome) activity.getSupportFragmentManager().findFragmentById(R.id.allActivityFragment);
            LocalTestServer.idleUntil(() -> home.brandNames != null);
            assertEquals(2, home.brandNames.size());
            // the Swift of two fuel types is one model
            assertEquals(1, ((List<?>) home.modelsByBrand.get("Maruti")).size());
            pick(home.brandSpinner, 0);
            pick(home.modelSpinner, 0);
            pick(home.fuelTypeSpinner, 1);
            home.nameLayout.setText("Asha Rao");
            home.mobileLayout.setText("9876543210");
            home.emailLayout.setText("asha@example.com");
            home.getView().findViewById(R.id.submit_bookingBTV).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("42", server.take("/cnb/servicing/cars/services").getRequestUrl().queryParameter("servicedVehicleId"));
            ChooseCarServicing services = (ChooseCarServicing) activity.getSupportFragmentManager().findFragmentByTag("ChooseCarServicing");
            LocalTestServer.idleUntil(() -> services.tabLayout != null);
            assertEquals(2, services.tabLayout.getTabCount());
            assertEquals("Swift", services.getArguments().getString("model"));

            // an oil change, a date, and a logged-in user's paid booking: its confirmation tells the amount
            for (Fragment tab : services.getChildFragmentManager().getFragments()) {
                if (tab.getArguments().getInt("index") == 0) {
                    ((TabPagerAdapter.ServicesPage) tab).list.getChildAt(0).performClick();
                }
            }
            services.getView().findViewById(R.id.proceed).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ServicesReviewPage review = (ServicesReviewPage) activity.getSupportFragmentManager().findFragmentByTag("ServicesReviewPage");
            LinearLayout costs = review.getView().findViewById(R.id.layout_services);
            assertEquals("\u20b91,500", ((TextView) costs.getChildAt(costs.getChildCount() - 2).findViewById(R.id.tv_rto_item_quantity)).getText().toString());
            // a tap on the first date of the list
            shadowOf(Looper.getMainLooper()).idle();
            View day = review.dateList.getChildAt(0);
            float x = day.getLeft() + day.getWidth() / 2f, y = day.getTop() + day.getHeight() / 2f;
            review.dateList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            review.dateList.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
            UserUtils.setUserEmail(activity, "asha@example.com");
            KeyValue.insertKeyValue(activity, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "true");
            LannovelAuthenticationProviderv2.INSTANCE.init(activity);
            AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(LannovelAuthenticationProviderv2.INSTANCE);
            review.getView().findViewById(R.id.book_now_btn).performClick();
            ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra("payment_result", true));
            shadowOf(Looper.getMainLooper()).idle();
            View confirmed = activity.getSupportFragmentManager().findFragmentByTag("BookingConfirmedPage").getView();
            assertEquals("\u20b91,500", ((TextView) confirmed.findViewById(R.id.AmountATV)).getText().toString());
        } finally {
            AuthenticationManager.INSTANCE.logOut();
            server.close();
        }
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
    public void inspectionGridKeepsEveryCheckWhenOneHasNoNameOrPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarsInspectionActivity.class).putExtra("title", "Engine")
                .putExtra("subSlots", "[{\"subSlotName\":null,\"name\":\"Coolant\",\"imageUrl\":\"a.jpg\"},{\"subSlotName\":\"Oil_Leak\",\"imageUrl\":null}]");
        CarsInspectionActivity activity = Robolectric.buildActivity(CarsInspectionActivity.class, intent).setup().get();
        assertEquals(2, activity.items.size());
        assertEquals("Coolant##a.jpg", activity.items.get(0));
        assertEquals(2, activity.gridView.getAdapter().getCount());
    }

    @Test
    public void inspectionReportOpensTheChecksOfTheTappedSlotInTheGrid() {
        SampleInspectionReport report = Robolectric.buildActivity(SampleInspectionReport.class).setup().get();
        // the overall rating comes first, then one card per slot
        report.slotContainer.getChildAt(1).performClick();
        Intent intent = shadowOf(report).getNextStartedActivity();
        CarsInspectionActivity activity = Robolectric.buildActivity(CarsInspectionActivity.class, intent).setup().get();
        assertEquals("Engine And Fuel System", activity.titleView.getText().toString());
        assertEquals(3, activity.items.size());
        assertTrue(activity.items.get(1), activity.items.get(1).startsWith("Oil_Leak##"));
        GridView grid = activity.gridView;
        assertEquals(3, grid.getAdapter().getCount());
    }
}
