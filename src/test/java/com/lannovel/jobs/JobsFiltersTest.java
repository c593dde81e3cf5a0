package com.lannovel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.jobs.ui.activities.FiltersActivity;
import com.lannovel.jobs.ui.fragments.JobsFilterFragment;
import com.lannovel.jobs.ui.rangebar.UnEqualRangeBar;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.FilterModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.RangeSeekBar;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.snbv3.FilterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The jobs filter screen: its filters come from the server's getFilterAttributes XML, each gets a
 * control, and applying hands the chosen values back to the caller; plus the rules it rests on
 * (the filter XML parser, the stored choices).
 */
@RunWith(RobolectricTestRunner.class)
public class JobsFiltersTest {

    static final String FILTERS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><attributes>"
            + "<attribute title=\"Role\" type=\"Checkbox\" name=\"Role\" dispas=\"MultiSelect\">Driver|Cook|Sales</attribute>"
            + "<attribute title=\"Experience\" type=\"Checkbox\" name=\"Experience\" dispas=\"RangeSeekbar\" attrDispName=\"0|1|3|5|10+\">0|1|3|5|10</attribute>"
            + "<attribute title=\"Presence\" type=\"Checkbox\" name=\"presence\" dispas=\"MultiSelect\">1</attribute>"
            + "</attributes></response>";

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // the filter screen keeps its models and flags in static fields, and the choices in KeyValue
        for (String key : new String[]{"Role", "Experience", "presence"}) {
            KeyValue.deleteKeyValue(RuntimeEnvironment.getApplication(), key);
        }
        JobsFilterFragment.filterModels = null;
        JobsFilterFragment.submitted = false;
        JobsFilterFragment.reset = false;
        JobsFilterFragment.selectedCategory = null;
        server.close();
    }

    private FiltersActivity openFilters(ActivityController<FiltersActivity> controller) throws Exception {
        server.reply("/api", FILTERS);
        FiltersActivity activity = controller.setup().get();
        LinearLayout container = activity.findViewById(R.id.filter_container);
        LocalTestServer.idleUntil(() -> container.getChildCount() > 0);
        return activity;
    }

    private static void tick(SpinnerCustom spinner, int... rows) {
        spinner.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int row : rows) {
            dialog.getListView().performItemClick(null, row, row);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Drags the range's upper thumb from the bar's right end to two thirds along it. */
    private static void dragUpperThumb(RangeSeekBar<?> bar) {
        bar.layout(0, 0, 3000, 60);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3000, 30, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 2000, 30, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 2000, 30, 0));
    }

    @Test
    public void filters_areFetchedAndShown_andApplyReturnsTheChosenValues() throws Exception {
        FiltersActivity activity = openFilters(Robolectric.buildActivity(FiltersActivity.class));

        RecordedRequest request = server.take("/api");
        assertNotNull("the filters are requested", request);
        assertEquals("getFilterAttributes", request.getRequestUrl().queryParameter("method"));
        assertEquals("93", request.getRequestUrl().queryParameter("metacatid"));
        assertEquals(View.GONE, activity.findViewById(R.id.filter_header_layout).getVisibility());

        // the role picker, then the range's title and bar; "presence" gets no control
        LinearLayout container = activity.findViewById(R.id.filter_container);
        assertEquals(3, container.getChildCount());
        View roleRow = container.getChildAt(0);
        TextView rangeTitle = (TextView) container.getChildAt(1);
        assertEquals("Experience : 0 to 10+ Years", rangeTitle.getText().toString());
        assertEquals("Role", ((TextView) roleRow.findViewById(R.id.field_key)).getText().toString());

        tick((SpinnerCustom) roleRow.findViewById(R.id.spinner), 2, 1);
        dragUpperThumb((RangeSeekBar<?>) container.getChildAt(2));
        assertEquals("Experience : 1 to 5 Years", rangeTitle.getText().toString());

        activity.findViewById(R.id.button_submit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        HashMap<?, ?> attributes = (HashMap<?, ?>) shadowOf(activity).getResultIntent().getSerializableExtra("attributes");
        assertEquals("Cook,Sales", attributes.get("attr_Role"));
        // the stored upper position is exclusive: positions 1..3 send values 1 and 2
        assertEquals("1,3", attributes.get("attr_Experience"));
        assertEquals("|Cook,Sales|1,3|", attributes.get("keywords"));
    }

    @Test
    public void choices_surviveOnlyAnApply_andAReopenedScreenShowsThemWithoutRefetching() throws Exception {
        ActivityController<FiltersActivity> first = Robolectric.buildActivity(FiltersActivity.class);
        FiltersActivity activity = openFilters(first);
        assertNotNull(server.take("/api"));
        LinearLayout container = activity.findViewById(R.id.filter_container);
        tick((SpinnerCustom) container.getChildAt(0).findViewById(R.id.spinner), 0);
        assertEquals("Driver", KeyValue.getValue(activity, "Role"));

        // closed without applying: the choice is dropped
        activity.findViewById(R.id.close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        first.pause().stop().destroy();
        assertNull(KeyValue.getValue(activity, "Role"));

        KeyValue.insertKeyValue(activity, "Role", "Driver|Sales");
        KeyValue.insertKeyValue(activity, "Experience", "2,4");
        FiltersActivity again = Robolectric.buildActivity(FiltersActivity.class).setup().get();
        for (RecordedRequest sent; (sent = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            assertNotEquals("the cached filters are used", "/api", sent.getRequestUrl().encodedPath());
        }
        assertEquals(View.GONE, again.findViewById(R.id.filter_header_layout).getVisibility());
        LinearLayout shown = again.findViewById(R.id.filter_container);
        assertEquals("Experience : 3 to 10+ Years", ((TextView) shown.getChildAt(1)).getText().toString());
        SpinnerCustom roles = shown.getChildAt(0).findViewById(R.id.spinner);
        assertEquals(2, roles.selectedItems.size());

        // reset drops the stored choices and rebuilds the controls empty
        again.findViewById(R.id.filter_reset).performClick();
        assertNull(KeyValue.getValue(again, "Role"));
        assertEquals("Experience : 0 to 10+ Years",
                ((TextView) ((LinearLayout) again.findViewById(R.id.filter_container)).getChildAt(1)).getText().toString());

        // applying with nothing chosen hands back no attributes
        again.findViewById(R.id.button_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertNull(shadowOf(again).getResultIntent().getSerializableExtra("attributes"));
    }

    @Test
    public void unequalRangeBar_seekingToAValueBetweenTheEnds_picksThatValuesTick() {
        FilterActivity host = Robolectric.buildActivity(FilterActivity.class).get();
        UnEqualRangeBar bar = new UnEqualRangeBar(host, new String[]{"0", "1", "3", "5", "10+"});

        bar.setSeekPinByValue(5);
        assertEquals(3, bar.getRightIndex());
        assertEquals("5", bar.rightPin.label);
    }

    @Test
    public void filterXml_isParsedIntoModels_andABadSelectionEndsTheParse() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<response><attributes>"
                + "<attribute title=\"Salary\" type=\"Checkbox\" name=\"Compensation\" dispas=\"RangeSeekbar\" atype=\"int\""
                + " attrDispName=\"1|2|3\" limited=\"1\" selected=\"0,2\">1|2|3</attribute>"
                + "<attribute title=\"Locality\" type=\"Checkbox\" name=\"locality\" dispas=\"MultiSelect\" limited=\"true\">Andheri|Powai</attribute>"
                + "<attribute title=\"Role\" type=\"Checkbox\" name=\"Role\" dispas=\"MultiSelect\" selected=\"x\">Driver</attribute>"
                + "</attributes></response>"));

        ArrayList<FilterModel> models = ApiRepo.getFilterAttributes(parser);

        assertEquals(2, models.size());
        FilterModel salary = models.get(0);
        assertEquals("Salary", salary.display_name);
        assertEquals("Compensation", salary.server_send_key);
        assertEquals("RangeSeekbar", salary.dispAs);
        assertEquals(3, salary.child_disp_values.length);
        assertEquals("3", salary.child_values[2]);
        assertTrue(salary.isLimited);
        assertEquals(2, (int) salary.selectedValuesArray.get(1));
        FilterModel locality = models.get(1);
        assertFalse("only \"1\" marks a filter limited", locality.isLimited);
        assertNull(locality.child_disp_values);
        assertEquals("Powai", locality.child_values[1]);
    }
}
