package com.lannovel.cars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lannovel.R;
import com.lannovel.bgs.cars.BGSUserActivity;
import com.lannovel.bgs.cars.addinventory.AddInventoryFragment;
import com.lannovel.bgs.cars.addinventory.DataContainer;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Adding a car to the dealer's inventory: the used-car attributes the form offers come from the
 * attributes answer (XML), and the filled form is posted as an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsDealerInventoryTest {

    static final String ATTRIBUTES = "<attributes>"
            + "<attribute key=\"brand\" name=\"Brand_name\" defaultopts=\"Maruti|Honda\"/>"
            + "<attribute key=\"model_brand\" defaultopts=\"Maruti|Maruti|Honda\"/>"
            + "<attribute key=\"model\" name=\"Model\" defaultopts=\"Swift|Alto|City\"/>"
            + "<attribute key=\"model_variant\" defaultopts=\"Swift|Swift|City\"/>"
            + "<attribute key=\"variant\" name=\"Variant\" defaultopts=\"VXi|ZXi|V\"/>"
            + "<attribute key=\"year\" name=\"Year\" defaultopts=\"2016|2017\"/>"
            + "<attribute key=\"fueltype\" name=\"Fuel_Type\" defaultopts=\"Petrol|Diesel\"/>"
            + "<attribute key=\"color\" name=\"Color\" defaultopts=\"Red|White\"/>"
            + "<attribute key=\"noofowners\" name=\"Owners\" defaultopts=\"First|Second\"/>"
            + "</attributes>";

    @Test
    public void attributesAnswerGivesTheFormItsChoicesAndServerNames() throws Exception {
        DataContainer container = new DataContainer();
        container.parse("<attributes>"
                + "<attribute key=\"brand\" name=\"Brand_name\" defaultopts=\"Maruti|Honda\"/>"
                + "<attribute name=\"Fuel Type\">Petrol|Diesel</attribute>"
                + "</attributes>");
        assertArrayEquals(new String[]{"Maruti", "Honda"}, container.getOptions("brand"));
        assertEquals("Brand_name", container.getAttributeName("brand"));
        // an attribute without a key is known by its name, lower case without spaces
        assertArrayEquals(new String[]{"Petrol", "Diesel"}, container.getOptions("fueltype"));
        // an unknown attribute offers nothing and keeps its key as its name
        assertEquals(0, container.getOptions("color").length);
        assertEquals("color", container.getAttributeName("color"));
    }

    /** Taps a selection row and picks the item at index in its dialog. */
    static void pick(View form, int row, int index) {
        form.findViewById(row).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, index, index);
    }

    @Test
    public void aFilledFormIsPostedAsAUsedCarAdOfTheDealer() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        server.answerer = request -> "viewAdAttributes".equals(request.getRequestUrl().queryParameter("method")) ? ATTRIBUTES
                : "postAd".equals(request.getRequestUrl().queryParameter("method")) ? "{\"status\":\"success\"}" : null;
        try {
            BGSUserActivity activity = Robolectric.buildActivity(BGSUserActivity.class).setup().get();
            activity.viewPager.setCurrentItem(1);
            AddInventoryFragment form = (AddInventoryFragment) activity.getSupportFragmentManager().getFragments().get(1);
            LocalTestServer.idleUntil(() -> form.detailsForm.getVisibility() == View.VISIBLE);
            View details = form.detailsForm;
            pick(details, R.id.brand_view, 0);
            pick(details, R.id.model_view, 0);
            pick(details, R.id.variant_view, 1);
            pick(details, R.id.year_view, 0);
            pick(details, R.id.fuel_type_view, 1);
            pick(details, R.id.color_view, 0);
            pick(details, R.id.owners_view, 0);
            assertEquals("ZXi", ((TextView) details.findViewById(R.id.variant_view).findViewById(R.id.text_field)).getText().toString());
            details.findViewById(R.id.date_view).performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(2026, 4, 9);
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            details.findViewById(R.id.location_row).performClick();
            Intent pickLocation = shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(pickLocation, Activity.RESULT_OK, new Intent().putExtra("selected_location", "Baner"));
            ((EditText) details.findViewById(R.id.price_view)).setText("4,50,000");
            ((EditText) details.findViewById(R.id.kms_driven_view)).setText("40,000");
            ((EditText) details.findViewById(R.id.description_view)).setText("One owner, serviced at the dealer every year");
            ((EditText) details.findViewById(R.id.mobile_view)).setText("9876543210");
            details.findViewById(R.id.show_photos_button).performClick();
            form.photoGrid.findViewById(R.id.submit_button).performClick();

            RecordedRequest post = server.take("/api");
            while (post != null && !"postAd".equals(post.getRequestUrl().queryParameter("method"))) {
                post = server.take("/api");
            }
            assertNotNull("the form is posted", post);
            String body = post.getBody().readUtf8();
            assertTrue(body, body.contains("Condition:Used;Ad_Type:offer;You_are:Dealer;Kms_Driven:40000;Price:450000;"
                    + "Brand_name:Maruti;Model:Swift;Variant:ZXi;Year:2016;Fuel_Type:Diesel;Color:Red;insurance:2026/05/09;Owners:First"));
            assertTrue(body, body.contains("Baner"));
            LocalTestServer.idleUntil(() -> activity.viewPager.getCurrentItem() == 0);
            assertEquals(0, activity.viewPager.getCurrentItem());
        } finally {
            server.close();
        }
    }
}
