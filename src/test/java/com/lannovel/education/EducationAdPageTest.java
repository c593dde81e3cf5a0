package com.lannovel.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.AdDetailsCallback;

import com.lannovel.R;
import com.lannovel.cars.CarsAdPageTest;
import com.lannovel.education.models.institutePage.InstitutePageResponse;
import com.lannovel.education.vap.EducationActionBarManager;
import com.lannovel.education.vap.EducationInstituteDetailsLoader;
import com.lannovel.education.vap.EducationInstituteSectionListCreator;
import com.lannovel.education.vap.EducationPageResponses;
import com.lannovel.education.vap.section.EducationContactDetailsSection;
import com.lannovel.education.vap.section.EducationDesriptionOnlySection;
import com.lannovel.education.vap.section.EducationFacilitesSection;
import com.lannovel.education.vap.section.InstituteNameSection;
import com.lannovel.education.vap.section.InstituteTopRecruitersSection;
import com.lannovel.models.GetAdModel;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseDeeplinkAdIdExtractor;
import com.lannovel.ui.vapv2.base.BaseShortListAdapter;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The education ad page (an Indian institute, 194001, or one of its courses, -101): its loader
 * asks for the institute or course, its sections follow the institute's data, and its action bar
 * offers only share, which shares the institute's name. A college of the college listing opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationAdPageTest {

    static final class Received extends AdDetailsCallback {
        GetAdModel model;
        int errorCode = -1;

        Received() {
            super(null);
        }

        @Override
        public void onSuccess(Object result) {
            model = (GetAdModel) result;
        }

        @Override
        public void onFailure(int errorCode, String message) {
            this.errorCode = errorCode;
        }
    }

    private static BaseVapSession session(String... ids) {
        BaseVapSession session = new BaseVapSession(new BaseDeeplinkAdIdExtractor());
        session.adIdList = new ArrayList<>(Arrays.asList(ids));
        session.intent = new Intent();
        return session;
    }

    @Test
    public void instituteAndCoursePagesAskForTheirPage() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/education/institute/getinstitutedetails",
                    "{\"instituteId\":12,\"instituteName\":\"City College\",\"description\":\"A college.\","
                            + "\"instituteFacilities\":{\"Library\":true},\"topRecruiters\":[\"Acme\"]}");
            BaseVapSession session = session("12");
            Received received = new Received();
            new EducationInstituteDetailsLoader(session).onDetailsLoaded(0, received);

            RecordedRequest request = server.take("/education/institute/getinstitutedetails");
            assertNotNull(request);
            assertEquals("12", request.getRequestUrl().queryParameter("instituteId"));
            LocalTestServer.idleUntil(() -> received.model != null);
            InstitutePageResponse institute = (InstitutePageResponse) received.model.getResponse().GetAd;
            assertEquals("City College", institute.getInstituteName());

            EducationInstituteSectionListCreator creator = new EducationInstituteSectionListCreator();
            creator.session = session;
            // a page shown for the first time: no sections to restore
            List sections = creator.collectSections(null, received.model, new ArrayList());
            boolean facilities = false, description = false, recruiters = false;
            for (Object section : sections) {
                facilities |= section instanceof EducationFacilitesSection;
                description |= section instanceof EducationDesriptionOnlySection;
                recruiters |= section instanceof InstituteTopRecruitersSection;
            }
            assertTrue(facilities && description && recruiters);
            Object footer = sections.get(sections.size() - 1);
            assertTrue(footer instanceof EducationContactDetailsSection);
            assertEquals(VapSection.Type.STICKY, ((VapSection) footer).getArguments().getSerializable("key_type"));

            // A course page of the same institute, as the institute's course picker opens it.
            BaseVapSession courseSession = session("31");
            courseSession.intent.putExtra("instituteID", 12L);
            new EducationInstituteDetailsLoader(courseSession, true).onDetailsLoaded(0, new Received());
            RecordedRequest courseRequest = server.take("/education/institute/getcoursedetails");
            assertNotNull(courseRequest);
            assertEquals("12", courseRequest.getRequestUrl().queryParameter("instituteId"));
            assertEquals("31", courseRequest.getRequestUrl().queryParameter("courseId"));
        } finally {
            server.close();
        }
    }

    @Test
    public void collegeOfTheCollegeListingOpensItsPageWhichStays() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/education/institute/combinedsearch", "{\"totalCount\":2,\"count\":2,\"list\":["
                    + "{\"instituteId\":12,\"instituteName\":\"City College\",\"cityName\":\"Pune\"},"
                    + "{\"instituteId\":13,\"instituteName\":\"Hill Institute\",\"cityName\":\"Pune\"}]}");
            server.reply("/education/institute/getinstitutedetails",
                    "{\"instituteId\":12,\"instituteName\":\"City College\",\"description\":\"A college.\"}");
            Bundle params = new Bundle();
            params.putString("discipline", "Engineering");
            params.putLong("catId", 194L);
            params.putBoolean("isFromCollege", true);
            Intent listing = SearchAndBrowseActivity.createSearchV3Intent(RuntimeEnvironment.getApplication())
                    .putExtra("from", "browse").putExtra("params", params).putExtra("self", false);
            SearchAndBrowseActivityV3 colleges = Robolectric.buildActivity(SearchAndBrowseActivityV3.class, listing).setup().get();
            RecyclerView rows = (RecyclerView) colleges.viewManager.viewProvider.getView();
            LocalTestServer.idleUntil(() -> rows.getChildCount() >= 2);
            rows.getChildAt(0).performClick();

            Intent opened = shadowOf(colleges).getNextStartedActivity();
            assertEquals(VAPActivity.class.getName(), opened.getComponent().getClassName());
            VAPActivity page = Robolectric.buildActivity(VAPActivity.class, opened).setup().get();
            // the page of the tapped college opens; its neighbour's page may ask for its details first
            assertEquals(0, opened.getIntExtra("position", -1));
            assertEquals("12", opened.getStringArrayListExtra("ad_id_list").get(0));
            LocalTestServer.idleUntil(() -> CarsAdPageTest.find(page.getSupportFragmentManager(), InstituteNameSection.class) != null
                    && CarsAdPageTest.find(page.getSupportFragmentManager(), InstituteNameSection.class).nameText != null);
            assertEquals("City College", CarsAdPageTest.find(page.getSupportFragmentManager(), InstituteNameSection.class).nameText.getText().toString());
            assertFalse(page.isFinishing());
        } finally {
            server.close();
        }
    }

    @Test
    public void instituteWithoutFacilitiesOrRecruitersLeavesThoseSectionsOut() {
        InstitutePageResponse institute = new InstitutePageResponse();
        institute.instituteName = "Plain College";
        EducationInstituteSectionListCreator creator = new EducationInstituteSectionListCreator();
        creator.session = session("1");
        for (Object section : creator.collectSections(null, EducationPageResponses.wrap(institute, "194001"), new ArrayList())) {
            assertFalse(section instanceof EducationFacilitesSection);
            assertFalse(section instanceof InstituteTopRecruitersSection);
            assertFalse(section instanceof EducationDesriptionOnlySection);
        }
    }

    @Test
    public void actionBarOffersOnlyShareAndSharesTheInstituteName() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseVapSession session = session("12");
        InstitutePageResponse institute = new InstitutePageResponse();
        institute.instituteName = "City College";
        session.putAdModel(EducationPageResponses.wrap(institute, "194001"), "12");
        EducationActionBarManager manager = new EducationActionBarManager(session, 0, new BaseShortListAdapter(0, session));

        Menu menu = new PopupMenu(activity, new android.view.View(activity)).getMenu();
        new MenuInflater(activity).inflate(manager.getMenuResId(), menu);
        // The ad page's own items, as other ad pages' menus have them.
        menu.add(0, R.id.action_fav, 0, "Favourite");
        menu.add(0, R.id.action_edit, 0, "Edit");
        manager.updateMenuVisibility(session.getAdModel("12"), menu);
        assertTrue(menu.findItem(R.id.action_share).isVisible());
        for (int i = 0; i < menu.size(); i++) {
            assertEquals(menu.getItem(i).getTitle() + " visible", menu.getItem(i).getItemId() == R.id.action_share, menu.getItem(i).isVisible());
        }

        manager.activity = activity;
        manager.shareAd();
        Intent chooser = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("City College", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void courseHeaderShowsACourseWhoseIdComesAsText() {
        com.lannovel.education.models.coursePage.CoursePageResponse course = new com.google.gson.Gson().fromJson(
                "{\"instituteName\":\"City College\",\"attributes\":{\"courseName\":\"MSc Physics\",\"courseId\":\"31\"}}",
                com.lannovel.education.models.coursePage.CoursePageResponse.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        android.widget.FrameLayout content = new android.widget.FrameLayout(host);
        content.setId(R.id.fragment_container);
        host.setContentView(content);
        com.lannovel.education.vap.section.CourseTitleImageSection header = new com.lannovel.education.vap.section.CourseTitleImageSection();
        header.adHolder = EducationPageResponses.wrap(course, "-101");
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, header).commitNow();
        assertEquals("MSc Physics", header.courseNameView.getText().toString());
    }
}
