package com.lannovel.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.education.studyAbroad.countrySelectionPage.CountrySelectionActivity;
import com.lannovel.education.studyAbroad.homePage.HomePageHeaderSection;
import com.lannovel.education.adapters.EducationCategoriesAdapter;
import com.lannovel.education.ui.CollegeSelectionActivity;
import com.lannovel.education.ui.EducationHomeFragment;
import com.lannovel.education.ui.SelectCityActivity;
import com.lannovel.education.ui.seoSelectCity.SelectCitySeoActivity;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.old.models.City;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * College selection (discipline, then course, then cities), the college listing's city picker and
 * the study-abroad country picker, as the education screens open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
    public void collegesFromTheEducationHome_disciplineCourseAndPickedCitiesListTheCollegesThere() throws Exception {
        server.reply("/education/course/allcategory",
                "[{\"categoryId\":11,\"categoryName\":\"B.Tech\",\"categorySeoString\":\"btech\",\"discipline\":\"Engineering\","
                        + "\"disciplineId\":\"3\",\"disciplineSeoString\":\"engineering\"},"
                        + "{\"categoryId\":21,\"categoryName\":\"M.Arch\",\"categorySeoString\":\"march\",\"discipline\":\"Architecture\","
                        + "\"disciplineId\":\"5\",\"disciplineSeoString\":\"architecture\"}]");
        server.reply("/education/institute/combinedsearch", "{\"totalCount\":2,\"list\":["
                + "{\"instituteId\":1,\"instituteName\":\"Alpha School of Architecture\",\"location\":\"Mumbai\",\"imageUrl\":[]},"
                + "{\"instituteId\":2,\"instituteName\":\"Beta College of Design\",\"location\":\"Pune\",\"imageUrl\":[]}]}");
        ArrayList<String[]> cityTable = new ArrayList<>();
        cityTable.add(new String[]{"1", "Delhi", "0"});
        cityTable.add(new String[]{"31", "Mumbai", "0"});
        cityTable.add(new String[]{"23", "Pune", "0"});
        assertTrue(City.insertCities(app, cityTable));

        // the education home's Colleges
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new EducationHomeFragment(), "education_home").commitNow();
        RecyclerView categories = home.getSupportFragmentManager().findFragmentByTag("education_home").getView()
                .findViewById(R.id.education_categories);
        layOut(categories);
        categories.findViewHolderForAdapterPosition(EducationCategoriesAdapter.Category.COLLEGES.ordinal()).itemView.performClick();
        Intent colleges = shadowOf(home).getNextStartedActivity();
        assertEquals(CollegeSelectionActivity.class.getName(), colleges.getComponent().getClassName());
        CollegeSelectionActivity activity = Robolectric.buildActivity(CollegeSelectionActivity.class, colleges).setup().get();

        assertNotNull("the course categories are asked for", server.take("/education/course/allcategory"));
        LocalTestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DisciplineSelectionFragment") != null);
        Fragment disciplines = activity.getSupportFragmentManager().findFragmentByTag("DisciplineSelectionFragment");
        assertNotNull("the disciplines are offered", disciplines);
        ListView disciplineList = listOf(disciplines);
        assertEquals(2, disciplineList.getAdapter().getCount());

        int architecture = "Architecture".equals(disciplineList.getAdapter().getItem(0)) ? 0 : 1;
        disciplineList.performItemClick(null, architecture, architecture);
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

        // Mumbai and Pune are picked (the list: its header, Delhi, Mumbai, Pune)
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, next.intent).setup().get();
        RecyclerView cities = picker.findViewById(R.id.recycler_list);
        LocalTestServer.idleUntil(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 4);
        layOut(cities);
        cities.findViewHolderForAdapterPosition(2).itemView.performClick();
        layOut(cities);
        cities.findViewHolderForAdapterPosition(3).itemView.performClick();
        picker.findViewById(R.id.select_cities_done).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(next.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchAndBrowseActivityV3.class.getName(), listing.getComponent().getClassName());
        SearchAndBrowseActivityV3 collegeListing = Robolectric.buildActivity(SearchAndBrowseActivityV3.class, listing).setup().get();
        RecordedRequest search = server.take("/education/institute/combinedsearch");
        assertNotNull("the colleges are asked for", search);
        JsonObject asked = JsonParser.parseString(search.getBody().readUtf8()).getAsJsonObject();
        assertEquals("architecture", asked.get("discipline").getAsString());
        assertEquals("march", asked.get("category").getAsString());
        // the cities by their seo names, as the seo city picker hands them on
        assertEquals("[\"mumbai\",\"pune\"]", asked.get("cities").toString());
        assertEquals(Arrays.asList("Alpha School of Architecture", "Beta College of Design"), rowTexts(collegeListing, R.id.applyBtn));
    }

    /** Waits for the listing's rows, checks they start below the bar and gives the text of each row's view of the id. */
    private static List<String> rowTexts(SearchAndBrowseActivityV3 listing, int id) throws Exception {
        RecyclerView rows = (RecyclerView) listing.viewManager.viewProvider.getView();
        LocalTestServer.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        // the first row starts below the bar (the bar starts at the window's top), as the keyword listing's do
        int[] at = new int[2];
        rows.getChildAt(0).getLocationInWindow(at);
        assertTrue(at[1] >= listing.getSupportActionBar().getHeight());
        layOut(rows);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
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
    public void studyAbroadCollegesFromTheEducationHome_thePickedCountryListsTheCollegesThere() throws Exception {
        server.reply("/education/mobile/studyabroad/homepage/getdisciplinecourses",
                "[{\"categoryId\":11,\"categoryName\":\"MS\",\"categorySeoString\":\"ms\",\"discipline\":\"Engineering\","
                        + "\"disciplineId\":\"3\",\"disciplineSeoString\":\"engineering\"},"
                        + "{\"categoryId\":31,\"categoryName\":\"MBA\",\"categorySeoString\":\"mba\",\"discipline\":\"Management\","
                        + "\"disciplineId\":\"7\",\"disciplineSeoString\":\"management\"}]");
        server.reply("/education/mobile/studyabroad/homepage/getcountriesforcourse",
                "[{\"name\":\"Canada\",\"seoString\":\"canada\"},{\"name\":\"Ireland\",\"seoString\":\"ireland\"}]");
        server.reply("/education/institute/combinedsearch", "{\"totalCount\":2,\"count\":2,\"instituteList\":["
                + "{\"instituteId\":5,\"instituteName\":\"Alpha Institute of Technology\",\"location\":\"Dublin\",\"imageUrl\":[]},"
                + "{\"instituteId\":6,\"instituteName\":\"Beta School of Engineering\",\"location\":\"Limerick\",\"imageUrl\":[]}],"
                + "\"filters\":{\"courseList\":[{\"name\":\"MS\",\"seoString\":\"ms\",\"selected\":true}],"
                + "\"countryList\":[{\"name\":\"Canada\",\"seoString\":\"canada\",\"selected\":false},"
                + "{\"name\":\"Ireland\",\"seoString\":\"ireland\",\"selected\":true}]}}");

        // the education home's Study abroad, then its Find colleges
        HomePageActivity_new home = Robolectric.buildActivity(HomePageActivity_new.class, new Intent()).setup().get();
        home.openCategory(194L, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = home.getSupportFragmentManager().findFragmentByTag("EducationHomeFragment").getView()
                .findViewById(R.id.education_categories);
        layOut(categories);
        categories.findViewHolderForAdapterPosition(EducationCategoriesAdapter.Category.STUDY_ABROAD.ordinal()).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment header = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            header = fragment instanceof HomePageHeaderSection ? fragment : header;
        }
        assertNotNull("the study abroad home is shown", header);
        header.getView().findViewById(R.id.study_abroad_find_colleges).performClick();
        Intent colleges = shadowOf(home).getNextStartedActivity();
        assertEquals(CollegeSelectionActivity.class.getName(), colleges.getComponent().getClassName());
        CollegeSelectionActivity activity = Robolectric.buildActivity(CollegeSelectionActivity.class, colleges).setup().get();

        assertNotNull("the study abroad courses are asked for", server.take("/education/mobile/studyabroad/homepage/getdisciplinecourses"));
        LocalTestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DisciplineSelectionFragment") != null);
        ListView disciplineList = listOf(activity.getSupportFragmentManager().findFragmentByTag("DisciplineSelectionFragment"));
        assertEquals(2, disciplineList.getAdapter().getCount());
        int engineering = "Engineering".equals(disciplineList.getAdapter().getItem(0)) ? 0 : 1;
        disciplineList.performItemClick(null, engineering, engineering);
        LocalTestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CourseCategorySelectionFragment") != null);
        listOf(activity.getSupportFragmentManager().findFragmentByTag("CourseCategorySelectionFragment")).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CountrySelectionActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1009, next.requestCode);

        // the course's countries are offered and Ireland is picked
        CountrySelectionActivity picker = Robolectric.buildActivity(CountrySelectionActivity.class, next.intent).setup().get();
        RecordedRequest request = server.take("/education/mobile/studyabroad/homepage/getcountriesforcourse");
        assertNotNull(request);
        assertEquals("11", request.getRequestUrl().queryParameter("courseid"));
        RecyclerView countries = picker.findViewById(R.id.country_recycler_view);
        LocalTestServer.idleUntil(() -> countries.getAdapter() != null && countries.getAdapter().getItemCount() == 2);
        assertEquals(2, countries.getAdapter().getItemCount());
        layOut(countries);
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(next.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchAndBrowseActivityV3.class.getName(), listing.getComponent().getClassName());
        SearchAndBrowseActivityV3 saListing = Robolectric.buildActivity(SearchAndBrowseActivityV3.class, listing).setup().get();
        RecordedRequest search = server.take("/education/institute/combinedsearch");
        assertNotNull("the study abroad colleges are asked for", search);
        JsonObject asked = JsonParser.parseString(search.getBody().readUtf8()).getAsJsonObject();
        assertEquals("engineering", asked.get("discipline").getAsString());
        assertEquals("ms", asked.get("category").getAsString());
        assertEquals("[\"ireland\"]", asked.get("countries").toString());

        // the served colleges are listed
        assertEquals(Arrays.asList("Alpha Institute of Technology", "Beta School of Engineering"), rowTexts(saListing, R.id.institute_name));
    }

    @Test
    public void studyAbroadCollegeImageTapped_itsOwnImageIsShown() throws Exception {
        server.reply("/education/institute/combinedsearch", "{\"totalCount\":2,\"count\":2,\"instituteList\":["
                + "{\"instituteId\":5,\"instituteName\":\"Alpha Institute of Technology\",\"imageUrl\":[]},"
                + "{\"instituteId\":6,\"instituteName\":\"Beta School of Engineering\",\"imageUrl\":[\"b1.jpg\",\"b2.jpg\"]}],"
                + "\"filters\":{\"courseList\":[{\"name\":\"MS\",\"seoString\":\"ms\",\"selected\":true}]}}");
        Bundle params = com.lannovel.old.utils.StaticHelper.createParamsBundle(app, "browse", null);
        params.putStringArrayList("seoSelectedCountriesList", new ArrayList<>(Arrays.asList("ireland")));
        params.putLong("catId", 31102L);
        assertEquals(Arrays.asList("b2.jpg"), secondImageOfSecondRow(params, R.id.institute_name, R.id.image_two));
    }

    @Test
    public void collegeImageTapped_itsOwnImageIsShown() throws Exception {
        server.reply("/education/institute/combinedsearch", "{\"totalCount\":2,\"list\":["
                + "{\"instituteId\":1,\"instituteName\":\"Alpha School of Architecture\",\"imageUrl\":[]},"
                + "{\"instituteId\":2,\"instituteName\":\"Beta College of Design\",\"imageUrl\":[\"b1.jpg\",\"b2.jpg\"]}]}");
        Bundle params = com.lannovel.old.utils.StaticHelper.createParamsBundle(app, "browse", null);
        params.putStringArrayList("seoSelectedCitiesList", new ArrayList<>(Arrays.asList("pune")));
        params.putLong("catId", 194L);
        params.putBoolean("isFromCollege", true);
        assertEquals(Arrays.asList("b2.jpg"), secondImageOfSecondRow(params, R.id.applyBtn, R.id.image2));
    }

    /** Opens the college listing of params, taps the second row's second image and gives the urls the image viewer gets. */
    private List<String> secondImageOfSecondRow(Bundle params, int nameId, int imageId) throws Exception {
        params.putString("discipline", "engineering");
        params.putString("category", "ms");
        Intent intent = new Intent(app, SearchAndBrowseActivityV3.class).putExtra("from", "browse").putExtra("params", params);
        SearchAndBrowseActivityV3 listing = Robolectric.buildActivity(SearchAndBrowseActivityV3.class, intent).setup().get();
        assertEquals(2, rowTexts(listing, nameId).size());
        ((RecyclerView) listing.viewManager.viewProvider.getView()).getChildAt(1).findViewById(imageId).performClick();
        Intent viewer = shadowOf(listing).getNextStartedActivity();
        assertNotNull("the image viewer opens", viewer);
        return viewer.getStringArrayListExtra("args_url_list");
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
