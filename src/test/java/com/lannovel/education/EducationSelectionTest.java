package com.lannovel.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.education.studyAbroad.countrySelectionPage.CountrySelectionActivity;
import com.lannovel.education.ui.CollegeSelectionActivity;
import com.lannovel.education.ui.SelectCityActivity;
import com.lannovel.education.ui.seoSelectCity.SelectCitySeoActivity;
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
 * College selection (discipline, then course, then cities), the college listing's city picker and
 * the study-abroad country picker, as the education screens open them.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationSelectionTest {

    private Application app;
    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new LocalTestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static ListView listOf(Fragment fragment) {
        return fragment.getView().findViewById(R.id.selection_list);
    }

    @Test
    public void collegeSelectionGoesFromDisciplineToCourseToCities() throws Exception {
        server.reply("/education/course/allcategory",
                "[{\"categoryId\":11,\"categoryName\":\"B.Tech\",\"discipline\":\"Engineering\",\"disciplineId\":\"3\"},"
                        + "{\"categoryId\":12,\"categoryName\":\"MBBS\",\"discipline\":\"Medicine\",\"disciplineId\":\"4\"}]");
        CollegeSelectionActivity activity =
                Robolectric.buildActivity(CollegeSelectionActivity.class, new Intent(app, CollegeSelectionActivity.class)).setup().get();

        assertNotNull("the course categories are asked for", server.take("/education/course/allcategory"));
        LocalTestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DisciplineSelectionFragment") != null);
        Fragment disciplines = activity.getSupportFragmentManager().findFragmentByTag("DisciplineSelectionFragment");
        assertNotNull("the disciplines are offered", disciplines);
        ListView disciplineList = listOf(disciplines);
        assertEquals(2, disciplineList.getAdapter().getCount());

        int engineering = "Engineering".equals(disciplineList.getAdapter().getItem(0)) ? 0 : 1;
        disciplineList.performItemClick(null, engineering, engineering);
        LocalTestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CourseCategorySelectionFragment") != null);
        Fragment courses = activity.getSupportFragmentManager().findFragmentByTag("CourseCategorySelectionFragment");
        assertNotNull("the discipline's courses are offered", courses);
        ListView courseList = listOf(courses);
        assertEquals(1, courseList.getAdapter().getCount());

        courseList.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(SelectCityActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1003, next.requestCode);
    }

    @Test
    public void collegeSelectionThatCannotLoadStaysWithoutDisciplines() throws Exception {
        CollegeSelectionActivity activity =
                Robolectric.buildActivity(CollegeSelectionActivity.class, new Intent(app, CollegeSelectionActivity.class)).setup().get();
        assertNotNull(server.take("/education/course/allcategory"));
        LocalTestServer.idleUntil(() -> !activity.progressDialog.isShowing());
        assertTrue(!activity.progressDialog.isShowing());
    }

    @Test
    public void cityPickerOfTheCollegeListingOffersTheCoursesCities_andAPickedCityListsItsColleges() throws Exception {
        server.reply("/education/institute/combinedsearch",
                "{\"filters\":{\"cityList\":[{\"name\":\"Pune\",\"seoString\":\"pune\"},{\"name\":\"Delhi\",\"seoString\":\"delhi\"}]}}");
        Intent intent = new Intent(app, SelectCitySeoActivity.class);
        intent.putExtra("discipline", "Engineering");
        intent.putExtra("category", "B.Tech");
        intent.putExtra("courseCategoryId", 11);
        SelectCitySeoActivity activity = Robolectric.buildActivity(SelectCitySeoActivity.class, intent).setup().get();

        RecordedRequest request = server.take("/education/institute/combinedsearch");
        assertNotNull("the course's cities are asked for", request);
        JsonObject asked = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("Engineering", asked.get("discipline").getAsString());
        assertEquals("B.Tech", asked.get("category").getAsString());
        assertTrue(asked.get("isIndiaBrowse").getAsBoolean());
        RecyclerView cities = activity.findViewById(R.id.rv);
        LocalTestServer.idleUntil(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 2);
        assertEquals(2, cities.getAdapter().getItemCount());

        cities.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 720, 1280);
        cities.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent colleges = shadowOf(activity).getNextStartedActivity();
        Bundle params = colleges.getBundleExtra("params");
        assertEquals(194L, params.getLong("catId"));
        assertEquals("delhi", params.getStringArrayList("seoSelectedCitiesList").get(0));
        assertEquals(1, params.getStringArrayList("seoSelectedCitiesList").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countryPickerOffersTheCourseCountriesAndReturnsThePick() throws Exception {
        server.reply("/education/mobile/studyabroad/homepage/getcountriesforcourse",
                "[{\"name\":\"Canada\",\"seoString\":\"canada\"},{\"name\":\"Ireland\",\"seoString\":\"ireland\"}]");
        Intent intent = new Intent(app, CountrySelectionActivity.class);
        intent.putExtra("courseCategoryId", 11);
        intent.putExtra("disciplineId", "3");
        CountrySelectionActivity activity = Robolectric.buildActivity(CountrySelectionActivity.class, intent).setup().get();

        RecordedRequest request = server.take("/education/mobile/studyabroad/homepage/getcountriesforcourse");
        assertNotNull(request);
        assertEquals("11", request.getRequestUrl().queryParameter("courseid"));
        RecyclerView countries = activity.findViewById(R.id.country_recycler_view);
        LocalTestServer.idleUntil(() -> countries.getAdapter() != null && countries.getAdapter().getItemCount() == 2);
        assertEquals(2, countries.getAdapter().getItemCount());

        countries.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        countries.layout(0, 0, 720, 1280);
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> picked = shadowOf(activity).getResultIntent().getStringArrayListExtra("cityList");
        assertEquals("ireland", picked.get(0));
    }

    @Test
    public void countryPickerShowsItsEmptyStateWhenTheCountriesCannotLoad() throws Exception {
        Intent intent = new Intent(app, CountrySelectionActivity.class);
        intent.putExtra("courseCategoryId", 99);
        CountrySelectionActivity activity = Robolectric.buildActivity(CountrySelectionActivity.class, intent).setup().get();
        assertNotNull(server.take("/education/mobile/studyabroad/homepage/getcountriesforcourse"));
        View empty = activity.findViewById(R.id.empty_view);
        LocalTestServer.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
