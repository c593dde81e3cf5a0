package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController;
import com.lannovel.cars.newcars.activity.CompareActivity;
import com.lannovel.cars.newcars.comparenewcars.NewCarsCompareAttributeAdapter;
import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareListFragment;
import com.lannovel.cars.newcars.comparenewcars.NewcarsCompareSelectActivity;
import com.lannovel.cars.newcars.comparenewcars.NewcarsComparisonFragment;
import com.lannovel.cars.newcars.models.carsPopularComparison.NewCarsCompResponse;
import com.lannovel.cars.newcars.newcars_rest.CarsCompareHelper;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The new-car comparison: the popular pairs of the cars home page and of the compare list open the
 * comparison of two cars, loaded from the server; the car picker fills a slot with a brand, model
 * and variant.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsNewCarsCompareTest {

    static final String POPULAR = "{\"newCarComparisonResponse\":{\"newCarComparison\":{\"popularComparison\":{"
            + "\"1\":{\"first\":{\"brand\":\"Maruti\",\"model\":\"Swift\",\"variant\":\"VXI\",\"price\":\"650000\",\"image\":\"\"},"
            + "\"second\":{\"brand\":\"Hyundai\",\"model\":\"i20\",\"variant\":\"Sportz\",\"price\":\"720000.4\",\"image\":\"\"}}}}}}";
    static final String COMPARISON = "{\"newCarComparisonResponse\":{\"newCarComparison\":{"
            + "\"comparisonInfo\":{\"Maruti_Swift_VXI\":{\"price\":\"650000\"},\"Hyundai_i20_Sportz\":{\"price\":\"720000\"}},"
            + "\"attributeMap\":{\"Engine\":{\"displacement\":{\"Maruti_Swift_VXI\":\"1197 cc\",\"Hyundai_i20_Sportz\":\"1197 cc\"}},"
            + "\"Safety\":{\"abs\":{\"Maruti_Swift_VXI\":\"Yes\",\"Hyundai_i20_Sportz\":\"No\"}}}}}}";

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void homePagePopularPairOpensTheComparisonOfItsTwoCars() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CarsCompareHelper helper = new CarsCompareHelper();
        helper.activity = home;
        helper.selectedKeys = new ArrayList<>();
        helper.container = new LinearLayout(home);
        helper.view = new LinearLayout(home);
        CNBHomepageWidgetController.onComparisonsLoaded(helper, new Gson().fromJson(POPULAR, NewCarsCompResponse.class));
        assertEquals(1, helper.container.getChildCount());
        assertEquals("Maruti_Swift_VXI::Hyundai_i20_Sportz", helper.selectedKeys.get(0));

        helper.container.getChildAt(0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CompareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("showcomparison", started.getStringExtra("compareActivity"));
        assertEquals("Maruti_Swift_VXI", started.getStringExtra("param1"));
        assertEquals("Hyundai_i20_Sportz", started.getStringExtra("param2"));
        assertEquals("Hyundai i20", started.getStringExtra("secondCarName"));
        assertEquals("Sportz", started.getStringExtra("secondCarVariant"));
    }

    @Test
    public void popularPairWithAnUnpricedCarStillShowsItsCardAndOpensItsComparison() throws Exception {
        String unpriced = POPULAR.replace("\"price\":\"650000\",", "");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CarsCompareHelper helper = new CarsCompareHelper();
        helper.activity = home;
        helper.selectedKeys = new ArrayList<>();
        helper.container = new LinearLayout(home);
        helper.view = new LinearLayout(home);
        CNBHomepageWidgetController.onComparisonsLoaded(helper, new Gson().fromJson(unpriced, NewCarsCompResponse.class));
        helper.container.getChildAt(0).performClick();
        assertEquals("Maruti_Swift_VXI", shadowOf(home).getNextStartedActivity().getStringExtra("param1"));

        // the compare list shows the pair too
        server.reply("/cnb/newcars/newCarPopularComparison", unpriced);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompareActivity.class)
                .putExtra("compareActivity", "showcomparelist").putExtra("responsePresent", false);
        CompareActivity activity = Robolectric.buildActivity(CompareActivity.class, intent).setup().get();
        NewcarsCompareListFragment list = (NewcarsCompareListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.framelayout_compare_list_screen);
        LocalTestServer.idleUntil(() -> list.popularComparisonContainer.getChildCount() > 0);
        assertEquals("Maruti Swift", ((TextView) list.popularComparisonContainer.getChildAt(0).findViewById(R.id.cr_add_this_first_car)).getText().toString());
    }

    @Test
    public void comparisonShowsBothCarsAndTheirAttributesFromTheServer() throws Exception {
        server.reply("/cnb/newcars/newCarComparisonV2", COMPARISON);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompareActivity.class)
                .putExtra("compareActivity", "showcomparison")
                .putExtra("param1", "Maruti_Swift_VXI").putExtra("param2", "Hyundai_i20_Sportz")
                .putExtra("firstCarName", "Maruti Swift").putExtra("firstCarVariant", "VXI")
                .putExtra("secondCarName", "Hyundai i20").putExtra("secondCarVariant", "Sportz");
        CompareActivity activity = Robolectric.buildActivity(CompareActivity.class, intent).setup().get();
        NewcarsComparisonFragment fragment = (NewcarsComparisonFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_compare_screen);
        assertNotNull(fragment);

        RecordedRequest request = server.take("/cnb/newcars/newCarComparisonV2");
        assertEquals("Maruti_Swift_VXI,Hyundai_i20_Sportz", request.getRequestUrl().queryParameter("cars"));
        LocalTestServer.idleUntil(() -> fragment.attributeListView.getAdapter() != null);

        assertEquals("Maruti Swift", fragment.firstCarNameView.getText().toString());
        assertEquals("Sportz", fragment.secondCarVariantView.getText().toString());
        assertEquals("\u20b9" + CNBVapUtils.formatCompactAmountShort(650000), fragment.firstCarPriceView.getText().toString());
        assertFalse(fragment.progressDialog.isShowing());
        NewCarsCompareAttributeAdapter adapter = (NewCarsCompareAttributeAdapter) fragment.attributeListView.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Safety", adapter.overviews.get(1).title);

        // opening a category lists its attributes with both cars' values (a "Yes" as a tick)
        View category = adapter.getView(1, null, fragment.attributeListView);
        category.findViewById(R.id.cr_new_car_compare_root_layout).performClick();
        assertTrue(adapter.overviews.get(1).isSelected);
        View opened = adapter.getView(1, null, fragment.attributeListView);
        LinearLayout details = opened.findViewById(R.id.cr_new_car_compare_details_layout);
        assertEquals(View.VISIBLE, details.getVisibility());
        ListView rows = (ListView) details.getChildAt(0);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("abs", ((TextView) row.findViewById(R.id.cr_compare_list_row_item_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.cr_compare_list_row_item_first_icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.cr_compare_list_row_item_first_value).getVisibility());
    }

    @Test
    public void failedComparisonTellsSoAndListsNothing() throws Exception {
        server.reply("/cnb/newcars/newCarComparisonV2", 500, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompareActivity.class)
                .putExtra("compareActivity", "showcomparison")
                .putExtra("param1", "A_B_C").putExtra("param2", "D_E_F");
        CompareActivity activity = Robolectric.buildActivity(CompareActivity.class, intent).setup().get();
        NewcarsComparisonFragment fragment = (NewcarsComparisonFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_compare_screen);
        assertNotNull(server.take("/cnb/newcars/newCarComparisonV2"));
        LocalTestServer.idleUntil(() -> !fragment.progressDialog.isShowing());
        assertFalse(fragment.progressDialog.isShowing());
        assertEquals(null, fragment.attributeListView.getAdapter());
        assertEquals(activity.getString(R.string.compare_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compareListShowsPopularPairsAndATappedPairOpensItsComparison() throws Exception {
        server.reply("/cnb/newcars/newCarPopularComparison", POPULAR);
        server.reply("/cnb/newcars/newCarComparisonV2", COMPARISON);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompareActivity.class)
                .putExtra("compareActivity", "showcomparelist").putExtra("responsePresent", false);
        CompareActivity activity = Robolectric.buildActivity(CompareActivity.class, intent).setup().get();
        NewcarsCompareListFragment list = (NewcarsCompareListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.framelayout_compare_list_screen);
        assertEquals("Add 1st Car", list.firstAddCarLabel.getText().toString());

        LocalTestServer.idleUntil(() -> list.popularComparisonContainer.getChildCount() > 0);
        assertEquals(1, list.popularComparisonContainer.getChildCount());
        View card = list.popularComparisonContainer.getChildAt(0);
        assertEquals("Hyundai i20", ((TextView) card.findViewById(R.id.cr_add_this_second_car)).getText().toString());
        // the price is rounded to a whole number first
        assertEquals("\u20b9" + CNBVapUtils.formatCompactAmountShort(720000),
                ((TextView) card.findViewById(R.id.cr_add_second_car_price_text)).getText().toString());

        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.cr_compare_list_fragment_container);
        assertTrue(shown instanceof NewcarsComparisonFragment);
        RecordedRequest request = server.take("/cnb/newcars/newCarComparisonV2");
        assertEquals("Maruti_Swift_VXI,Hyundai_i20_Sportz", request.getRequestUrl().queryParameter("cars"));

        // an empty slot opens the car picker for that slot
        activity.getSupportFragmentManager().popBackStackImmediate();
        list.secondCarAddLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NewcarsCompareSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
    }

    @Test
    public void carPickerGoesFromBrandToModelToVariantAndReturnsThem() throws Exception {
        server.reply("/cnb/newcars/v1/filters", "{\"FilterValuesResponse\":{\"filterAttributeApplication\":"
                + "{\"make\":[\"Maruti\",\"Hyundai\"],\"model\":[\"Swift\",\"Baleno\"],\"variant\":[\"LXI\",\"VXI\"]}}}");
        NewcarsCompareSelectActivity activity = Robolectric.buildActivity(NewcarsCompareSelectActivity.class).setup().get();
        LocalTestServer.idleUntil(() -> activity.listView.getAdapter() != null);
        assertEquals("make", server.take("/cnb/newcars/v1/filters").getRequestUrl().queryParameter("responseKey"));
        assertEquals(2, activity.brandList.size());

        activity.listView.performItemClick(null, 1, 1);
        RecordedRequest models = server.take("/cnb/newcars/v1/filters");
        assertEquals("model", models.getRequestUrl().queryParameter("responseKey"));
        assertEquals("Hyundai", models.getRequestUrl().queryParameter("make"));
        LocalTestServer.idleUntil(() -> activity.listView.getAdapter() != null);
        assertEquals(activity.getString(R.string.compare_select_model), activity.titleView.getText().toString());

        activity.listView.performItemClick(null, 0, 0);
        LocalTestServer.idleUntil(() -> activity.listView.getAdapter() != null);
        activity.listView.performItemClick(null, 1, 1);

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Hyundai", shadow.getResultIntent().getStringExtra("brand"));
        assertEquals("Swift", shadow.getResultIntent().getStringExtra("model"));
        assertEquals("VXI", shadow.getResultIntent().getStringExtra("variant"));
    }
}
