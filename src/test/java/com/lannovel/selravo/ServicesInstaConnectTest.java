package com.lannovel.selravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.activity.search.SearchInputActivity;
import com.lannovel.selravo.instaconnect.customview.ServicesQuestionRadioButtonGroup;
import com.lannovel.selravo.instaconnect.customview.ServicesQuestionsLayout;
import com.lannovel.selravo.instaconnect.fragment.search.SearchAttributesFragment;
import com.lannovel.selravo.ui.ContactInfoCollectionActivity;
import com.lannovel.selravo.instaconnect.activity.cityLocality.SelectLocalityActivity;
import com.lannovel.selravo.instaconnect.activity.search.ShowResultsV2Activity;
import com.lannovel.selravo.instaconnect.activity.search.ValuesSelectActivity;
import com.lannovel.selravo.instaconnect.customview.InstaCallSeqWidget;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.models.LocalityItem;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SmeProvider;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * InstaConnect's pickers: the locality of the search (loaded from the server, sorted, searched)
 * and the values of an attribute (several picked and returned together); the service's questions
 * come page by page as they are answered; the results of a search follow the calls to its
 * providers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesInstaConnectTest {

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
    public void localityIsPickedFromTheCitysSortedAndSearchedList() throws Exception {
        server.reply("/services/v1/localityByCity", "{\"success\":true,\"data\":["
                + "{\"location\":\"Koramangala\",\"id\":2},{\"location\":\"BTM Layout\",\"id\":1},{\"location\":\"Indiranagar\",\"id\":3}]}");
        SelectLocalityActivity activity = Robolectric.buildActivity(SelectLocalityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectLocalityActivity.class)).setup().get();

        assertNotNull(server.take("/services/v1/localityByCity"));
        LocalTestServer.idleUntil(() -> activity.localities.size() == 3);

        ListView list = activity.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("BTM Layout", ((LocalityItem) list.getAdapter().getItem(0)).location);
        assertEquals("Koramangala", ((LocalityItem) list.getAdapter().getItem(2)).location);

        activity.onQueryChanged("KOR");
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LocalityItem saved = new Gson().fromJson(MyData.getInstance(activity).getLocation(), LocalityItem.class);
        assertEquals("Koramangala", saved.location);
        assertEquals(2, saved.id);
    }

    @Test
    public void severalValuesArePickedAndReturnedTogether() {
        SearchAttributeModel model = new Gson().fromJson("{\"attributeId\":40,\"questionDisplayName\":\"Rooms\","
                + "\"acceptMultipleValuesUser\":1,\"controlType\":\"DROP_DOWN\",\"attributeValues\":["
                + "{\"valueId\":401,\"valueName\":\"Bedroom\"},{\"valueId\":402,\"valueName\":\"Kitchen\"},"
                + "{\"valueId\":403,\"valueName\":\"Bathroom\"}]}", SearchAttributeModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValuesSelectActivity.class).putExtra("model", model);
        ValuesSelectActivity activity = Robolectric.buildActivity(ValuesSelectActivity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.list_view_search_select_value);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 0);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0);
        activity.findViewById(R.id.button_service_select_value_confirmed).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(40, result.getIntExtra("attribute_id", 0));
        ArrayList<Integer> picked = result.getIntegerArrayListExtra("selected_values");
        assertEquals(2, picked.size());
        assertTrue(picked.contains(401) && picked.contains(403));
    }

    /** The question of the page's index-th layout (each page stacks its question layouts). */
    private static ServicesQuestionRadioButtonGroup question(SearchAttributesFragment fragment, int page, int index) {
        ViewGroup holder = ((View) fragment.questionPagerAdapter.pages.get(page)).findViewById(R.id.ll_attribute_holder);
        return (ServicesQuestionRadioButtonGroup) ((ServicesQuestionsLayout) holder.getChildAt(index)).widgets.get(0);
    }

    @Test
    public void theServicesQuestionsComePageByPageUntilTheContactIsAsked() throws Exception {
        UserUtils.setCityId(23, RuntimeEnvironment.getApplication());
        server.reply("/services/v1/attributes", "{\"success\":true,\"data\":["
                + "{\"attributeId\":40,\"questionDisplayName\":\"What needs painting?\",\"controlType\":\"select\",\"attributeValues\":["
                + "{\"valueId\":401,\"valueName\":\"Walls\"},{\"valueId\":402,\"valueName\":\"Doors\"}]},"
                + "{\"attributeId\":41,\"questionDisplayName\":\"How many rooms?\",\"controlType\":\"select\",\"attributeValues\":["
                + "{\"valueId\":411,\"valueName\":\"One\"},{\"valueId\":412,\"valueName\":\"Two\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchInputActivity.class)
                .putExtra("subCategoryId", 5L).putExtra("serviceId", 31L).putExtra("serviceName", "Painter");
        SearchInputActivity activity = Robolectric.buildActivity(SearchInputActivity.class, intent).setup().get();
        SearchAttributesFragment fragment = (SearchAttributesFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchAttributesFragment.TAG);

        assertEquals("31", server.take("/services/v1/attributes").getRequestUrl().queryParameter("serviceTypeId"));
        LocalTestServer.idleUntil(() -> fragment.questionPagerAdapter.getCount() == 1);
        ServicesQuestionRadioButtonGroup first = question(fragment, 0, 0);
        assertEquals("What needs painting?", first.questionView.getText().toString());
        assertEquals(2, first.valuesContainer.getChildCount());

        first.valuesContainer.getChildAt(0).performClick();
        fragment.contentLayout.performClick();
        assertEquals(2, fragment.questionPagerAdapter.getCount());
        ServicesQuestionRadioButtonGroup second = question(fragment, 1, 1);
        assertEquals("How many rooms?", second.questionView.getText().toString());

        second.valuesContainer.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, fragment.loadingLayout.getVisibility());
        fragment.loadingLayout.performClick();
        assertEquals(ContactInfoCollectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void callEvent(String callStatus, boolean tryNext) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
                new Intent("com.lannovel.instaconnect.consumer.activity.search.SME_ACTION")
                        .putExtra("updateSme", true).putExtra("callStatus", callStatus).putExtra("tryNextSme", tryNext));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theResultsFollowTheCallsToTheProviders() {
        SmeProvider first = new SmeProvider();
        first.smeId = 5;
        first.companyName = "ABC Plumbers";
        first.phoneNumber = "9876543210";
        SmeProvider second = new SmeProvider();
        second.smeId = 6;
        second.companyName = "Ravi Plumbing";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowResultsV2Activity.class)
                .putExtra("searchId", 31L).putExtra("serviceName", "Plumber").putExtra("searchLocality", "BTM Layout")
                .putParcelableArrayListExtra("smeProviders", new ArrayList<>(Arrays.asList(first, second)));
        ShowResultsV2Activity activity = Robolectric.buildActivity(ShowResultsV2Activity.class, intent).setup().get();
        assertEquals("9876543210", activity.smeView.subtitleText.getText().toString());

        callEvent("true", false);
        assertEquals(InstaCallSeqWidget.INSTA_CALL_STATE.SME_PICKED_CALL, activity.callSeqWidget.callState);

        // not picked up, and the next provider is to be tried
        callEvent("false", true);
        assertEquals(1, activity.controller.session.currentIndex);
        assertEquals(6, activity.controller.session.getCurrentSme().smeId);

        callEvent("false", false);
        assertEquals(InstaCallSeqWidget.INSTA_CALL_STATE.SME_DID_NOT_PICK, activity.callSeqWidget.callState);
    }

    @Test
    public void aScheduledSearchShowsItsWindowEndingAtNoonAsPm() {
        MyData.getInstance(RuntimeEnvironment.getApplication()).context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE)
                .edit().putString("windowTime", "{\"startTime\":10,\"endTime\":12}").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowResultsV2Activity.class)
                .putExtra("searchId", 31L).putExtra("serviceName", "Plumber").putExtra("searchLocality", "BTM Layout")
                .putExtra("isScheduled", true);
        Robolectric.buildActivity(ShowResultsV2Activity.class, intent).setup();

        TextView window = ShadowDialog.getLatestDialog().findViewById(R.id.svc_window_view);
        assertEquals("Between 10 AM and 12 PM", window.getText().toString());
    }
}
