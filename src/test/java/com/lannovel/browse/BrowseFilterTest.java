package com.lannovel.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.ui.filterv2.FilterFormFactoryProvider;
import com.lannovel.ui.filterv3.base.BaseFilterFactory;
import com.lannovel.ui.filterv3.newcars.NewCarsFilterFactory;
import com.lannovel.ui.postadv2.FormFactory;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.JsonHelper;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Filter listings: the filter form of the listing's category, wired so that its manager loads,
 * lays out and applies the chosen values.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseFilterTest {

    private static Intent filterIntent(long catId, boolean newCar) {
        Bundle params = new Bundle();
        params.putLong("catId", catId);
        params.putLong("catid_gId", catId);
        Bundle query = new Bundle();
        query.putBundle("params", params);
        Intent intent = new Intent();
        intent.putExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, GenericFormActivity.FORM_FILTER);
        intent.putExtra("query_bundle", query);
        intent.putExtra("isFromNewCar", newCar);
        return intent;
    }

    @Test
    public void listingCategoryPicksTheFilterFormAndWiresIt() {
        GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, filterIntent(0, false)).get();
        activity.formSession = new com.lannovel.ui.postadv2.base.BaseFormSession(activity);
        activity.formSession.loadFromIntent(activity.getIntent());

        FilterFormFactoryProvider provider = new FilterFormFactoryProvider();
        FormFactory factory = provider.createFactory(activity);

        assertTrue(factory instanceof BaseFilterFactory);
        BaseFilterFactory filter = (BaseFilterFactory) factory;
        assertSame(filter.viewManager, filter.filterManager.viewManager);
        assertSame(filter.viewFactory, filter.filterManager.viewFactory);
        assertSame(filter.filterApplyHandler, filter.getSubmitHandler());
        assertNotNull(filter.filterManager.attributeLoader);
        // the same form is reused while the form id stays the same
        assertSame(factory, provider.createFactory(activity));
    }

    @Test
    public void newCarListingGetsTheNewCarsForm() {
        GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, filterIntent(60, true)).get();
        activity.formSession = new com.lannovel.ui.postadv2.base.BaseFormSession(activity);
        activity.formSession.loadFromIntent(activity.getIntent());

        assertTrue(new FilterFormFactoryProvider().createFactory(activity) instanceof NewCarsFilterFactory);
    }

    @Test
    public void aMarketXListingAsksForTheFiltersOfItsCategory() throws Exception {
        LocalTestServer server = new LocalTestServer(LannovelApplication.context);
        try {
            Robolectric.buildActivity(GenericFormActivity.class, filterIntent(58, false)).setup();
            okhttp3.mockwebserver.RecordedRequest asked = server.take("/marketx/v2/searchFilterAttributes");
            assertNotNull("the filter attributes are asked for", asked);
            assertEquals("58", asked.getRequestUrl().queryParameter("categoryId"));
        } finally {
            server.close();
        }
    }

    @Test
    public void theFilterAttributesAreAskedForTheUsersCity() throws Exception {
        LocalTestServer server = new LocalTestServer(LannovelApplication.context);
        try {
            UserUtils.setUserCity(LannovelApplication.context, 23L);
            Robolectric.buildActivity(GenericFormActivity.class, filterIntent(0, false)).setup();
            okhttp3.mockwebserver.RecordedRequest asked = server.take("/mqdp/v1/attributes/filter");
            assertNotNull("the filter attributes are asked for", asked);
            assertEquals("23", asked.getRequestUrl().queryParameter("cityId"));
        } finally {
            server.close();
        }
    }

    @Test
    public void selectedValueOfAnAttributeIsRead() {
        JsonObject category = JsonParser.parseString("{\"identifier\":\"Category\",\"values\":["
                + "{\"id\":\"20\",\"selected\":false},{\"id\":\"60\",\"selected\":true}]}").getAsJsonObject();
        JsonObject none = JsonParser.parseString("{\"identifier\":\"Category\",\"values\":[{\"id\":\"20\"}]}").getAsJsonObject();

        assertTrue(JsonHelper.hasSelectedValue(category));
        assertEquals(60L, JsonHelper.getSelectedValueId(category));
        assertEquals(0L, JsonHelper.getSelectedValueId(none));
    }

    @Test
    public void anAttributesValuesAreShownAndThePickedOneApplied() throws Exception {
        LocalTestServer server = new LocalTestServer(LannovelApplication.context);
        server.reply("/mqdp/v1/attributes/filter", "{\"attributes\":[{\"identifier\":\"Brand\",\"title\":\"Brand\","
                + "\"type\":\"CheckboxVertical\",\"ispreselected\":true,\"values\":["
                + "{\"displayText\":\"Sony\",\"serverValue\":\"Sony\"},{\"displayText\":\"LG\",\"serverValue\":\"LG\"}]}]}");
        try {
            GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, filterIntent(0, false)).setup().get();
            assertNotNull("the filter attributes are asked for", server.take("/mqdp/v1/attributes/filter"));
            LocalTestServer.idleUntil(() -> activity.findViewById(R.id.list) != null);
            ListView values = activity.findViewById(R.id.list);
            assertEquals(2, values.getAdapter().getCount());
            EditText search = activity.findViewById(R.id.search_text);
            assertEquals(android.view.View.VISIBLE, search.getVisibility());

            int lg = "LG".equals(((com.lannovel.old.models.MultiSelectionData) values.getAdapter().getItem(0)).dataName) ? 0 : 1;
            values.performItemClick(null, lg, lg);
            ((LinearLayout) activity.findViewById(R.id.quikrwid)).getChildAt(0).performClick();

            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
            String result = Shadows.shadowOf(activity).getResultIntent().getStringExtra("filter_result");
            JsonObject brand = JsonParser.parseString(result).getAsJsonObject().getAsJsonArray("attributes").get(0).getAsJsonObject();
            assertEquals("Brand", brand.get("identifier").getAsString());
            assertEquals("LG", brand.getAsJsonArray("values").get(0).getAsJsonObject().get("serverValue").getAsString());
        } finally {
            server.close();
        }
    }
}
