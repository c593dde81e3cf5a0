package com.lannovel.selravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.FilterActivity;
import com.lannovel.android.selravo.ul.ui.activity.LandingPageActivity;
import com.lannovel.android.selravo.ul.ui.components.adapter.BaseSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;
import com.lannovel.android.selravo.ul.ui.fragment.FilterRightPaneFragment;
import com.lannovel.old.utils.GATracker;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Filters of the services landing page: the categories on the left, the options of the clicked
 * one on the right; an option with a follow-up adds its pane; Apply sends the lead request with
 * the selections and returns the matching providers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesFilterTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        FilterSession.instance = null;
        // the services login (user id) is kept in a process-wide holder: start logged out
        MyData.instance = null;
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        FilterSession.instance = null;
        MyData.instance = null;
        server.close();
    }

    /** As the landing page's filter icon opens it: with an empty extras bundle. */
    private static FilterActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtras(new Bundle());
        return Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    }

    private static List<SelectionItem> rightPane(FilterActivity activity) {
        FilterRightPaneFragment right = (FilterRightPaneFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FilterRightPaneFragment.className);
        return ((BaseSelectionAdapter) right.recyclerView.getAdapter()).allItems;
    }

    @Test
    public void applyingFiltersSendsTheLeadRequestAndReturnsTheProviders() throws Exception {
        FilterActivity activity = open();

        List<LeftPaneItem> categories = FilterSession.getInstance().leftPaneItems;
        assertEquals("Service Type", categories.get(0).getTitle());
        assertTrue(categories.get(0).isClicked());
        assertEquals("Modular Kitchen", rightPane(activity).get(0).getTitle());

        // "Residential" opens "Area to be Designed" right below "Premise Type"
        LeftPaneItem premise = categories.get(4);
        activity.showRightPaneItems(premise);
        SelectionItem residential = rightPane(activity).get(1);
        assertEquals("Residential", residential.getTitle());
        residential.setSelected(true);
        activity.onSelectionChanged(residential);
        assertEquals("Area to be Designed", FilterSession.getInstance().leftPaneItems.get(5).getTitle());

        server.reply("/services/v1/createLeadAndGetSmes", "{\"success\":true,\"leadId\":5,\"data\":[]}");
        activity.findViewById(R.id.tv_apply).performClick();

        RecordedRequest request = server.take("/services/v1/createLeadAndGetSmes");
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals(123L, body.get("userId").getAsLong());
        JsonObject lead = body.getAsJsonObject("request");
        assertEquals("lannovelConnect", lead.get("source").getAsString());
        assertEquals(9L, lead.getAsJsonObject("filter").get("cityId").getAsLong());
        assertEquals(0, lead.get("from").getAsInt());

        LocalTestServer.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent().getParcelableArrayListExtra("filter_result_list"));
    }

    @Test
    public void applyingFiltersOfAPageAsksForTheLeadsOfThatPageAndTheVerifiedUser() throws Exception {
        GATracker.init();
        RuntimeEnvironment.getApplication().getSharedPreferences("CreDentials", Context.MODE_PRIVATE)
                .edit().putString("userId", "4711").commit();
        server.reply("/services/v3/pageinformation", "{\"success\":true,\"data\":{"
                + "\"metaData\":{\"catId\":20,\"subCatId\":21,\"serviceTypeId\":201,\"geoId\":23,\"geoName\":\"Pune\"},"
                + "\"attrList\":[{\"questionDisplayName\":\"Pipes\",\"attributeValues\":[{\"valueId\":31,\"valueName\":\"Copper\"}]}]}}");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)
                .putExtra("isPopular", true).putExtra("geoId", 23L).putExtra("catId", 20L);
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class, page).setup().get();
        LocalTestServer.idleUntil(() -> FilterSession.getInstance().pageInfo != null);
        landing.findViewById(R.id.txt_expand_filter).performClick();
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class,
                shadowOf(landing).getNextStartedActivityForResult().intent).setup().get();

        server.reply("/services/v1/createLeadAndGetSmes", "{\"success\":true,\"data\":[]}");
        activity.findViewById(R.id.tv_apply).performClick();

        JsonObject body = JsonParser.parseString(server.take("/services/v1/createLeadAndGetSmes").getBody().readUtf8()).getAsJsonObject();
        assertEquals(4711L, body.get("userId").getAsLong());
        JsonObject lead = body.getAsJsonObject("request");
        assertEquals(20L, lead.get("catId").getAsLong());
        assertEquals(21L, lead.get("subCatId").getAsLong());
        assertEquals(201L, lead.get("serviceId").getAsLong());
        assertEquals(23L, lead.getAsJsonObject("filter").get("cityId").getAsLong());
    }

    @Test
    public void clearUnselectsEveryOptionAndDropsTheFollowUpPanes() {
        FilterActivity activity = open();
        LeftPaneItem premise = FilterSession.getInstance().leftPaneItems.get(4);
        activity.showRightPaneItems(premise);
        SelectionItem residential = rightPane(activity).get(1);
        residential.setSelected(true);
        activity.onSelectionChanged(residential);
        assertEquals(8, FilterSession.getInstance().leftPaneItems.size());

        View clear = activity.findViewById(R.id.tv_clear);
        clear.performClick();

        assertEquals(7, FilterSession.getInstance().leftPaneItems.size());
        assertTrue(!residential.isSelected());
    }
}
