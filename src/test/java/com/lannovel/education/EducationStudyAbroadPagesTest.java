package com.lannovel.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import callbacks.AdDetailsCallback;

import com.lannovel.cars.CarsAdPageTest;
import com.lannovel.education.studyAbroad.CountryPage.CountryPageDetailsLoader;
import com.lannovel.education.studyAbroad.CountryPage.models.CountryPageResponse;
import com.lannovel.education.studyAbroad.CoursePage.CoursePageDetailsLoader;
import com.lannovel.education.studyAbroad.CoursePage.CoursePageSectionListCreator;
import com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse;
import com.lannovel.education.studyAbroad.CoursePage.sections.CourseDetailsEligibility;
import com.lannovel.education.studyAbroad.CoursePage.sections.ExpenseScholarships;
import com.lannovel.education.studyAbroad.InstitutePage.InstitutePageDetailsLoader;
import com.lannovel.education.studyAbroad.InstitutePage.InstitutePageSectionListCreator;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.CareerSection;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.InstituteNameSectionSA;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.QuickFactsOtherInfoTabs;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.SelectACourseSectionSA;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.StudyAbroadContactDetailsSection;
import com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseDeeplinkAdIdExtractor;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Study abroad: the institute, course and country pages ask the education api for their page and
 * carry the answer as the page's ad; the institute and course pages lay out their sections from
 * it. Failures come back to the page (its error state) and let the page ask again.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationStudyAbroadPagesTest {

    private LocalTestServer server;

    /** Stands in for the page layout: keeps what the loader hands over. */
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

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new LocalTestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void institutePageLoadsTheInstituteAndLaysOutItsSections() throws Exception {
        server.reply("/education/mobile/studyabroad/getinstitutedetailsbyid",
                "{\"instituteId\":77,\"instituteName\":\"Maple University\",\"establishYear\":1850,"
                        + "\"universityType\":\"Public\",\"about\":[\"Old. \",\"Big.\"],"
                        + "\"quickfacts\":[{\"title\":\"Students\",\"value\":\"30000\",\"alignment\":\"right\"}],"
                        + "\"career\":[{\"agencyName\":\"QS\",\"ranking\":3}]}");
        BaseVapSession session = session("77");
        InstitutePageDetailsLoader loader = new InstitutePageDetailsLoader(session);
        Received received = new Received();

        loader.onDetailsLoaded(0, received);

        RecordedRequest request = server.take("/education/mobile/studyabroad/getinstitutedetailsbyid");
        assertNotNull("the institute is asked for", request);
        assertEquals("77", request.getRequestUrl().queryParameter("instituteId"));
        LocalTestServer.idleUntil(() -> received.model != null);
        assertNotNull(received.model);
        InstitutePageResponse institute = (InstitutePageResponse) received.model.getResponse().GetAd;
        assertEquals("Maple University", institute.getInstituteName());
        assertEquals(Long.valueOf(77), institute.instituteId);
        assertTrue("kept in the page session", session.getAdModel("77") == received.model);
        assertEquals(AdDetailsLoader.FetchStatus.STATUS_COMPLETED, loader.fetchStatuses.get("77"));

        InstitutePageSectionListCreator creator = new InstitutePageSectionListCreator();
        creator.session = session;
        List sections = creator.createSections(received.model);
        assertTrue(sections.get(1) instanceof InstituteNameSectionSA);
        assertTrue(sections.get(2) instanceof SelectACourseSectionSA);
        assertTrue(sections.get(3) instanceof QuickFactsOtherInfoTabs);
        assertTrue("rankings given, so the career section", sections.get(4) instanceof CareerSection);
        assertEquals("Maple University", ((VapSection) sections.get(0)).getArguments().getString("key_title"));

        List footer = new ArrayList();
        creator.addFooterSections(footer, received.model);
        assertTrue(footer.get(0) instanceof StudyAbroadContactDetailsSection);
        assertEquals(VapSection.Type.STICKY, ((VapSection) footer.get(0)).getArguments().getSerializable("key_type"));
    }

    @Test
    public void collegeFromTheCollegeListOpensTheInstitutePage() throws Exception {
        server.reply("/education/mobile/studyabroad/getinstitutedetailsbyid",
                "{\"instituteId\":77,\"instituteName\":\"Maple University\",\"establishYear\":1850}");
        // As the study-abroad college list opens a college.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lannovel.ui.vapv2.VAPActivity.class);
        intent.putExtra("from", "sa-college-snb");
        intent.putExtra("ad_id_list", new ArrayList<>(Arrays.asList("77")));
        intent.putExtra("KEY_CATEGORY_LIST", new ArrayList<>(Arrays.asList(com.lannovel.old.utils.CategoryUtils.IdText.STUDY_ABROAD)));
        com.lannovel.ui.vapv2.VAPActivity activity =
                org.robolectric.Robolectric.buildActivity(com.lannovel.ui.vapv2.VAPActivity.class, intent).setup().get();

        assertTrue(activity.getFactory(0) instanceof com.lannovel.education.studyAbroad.InstitutePage.InstitutePageFactorySA);
        RecordedRequest request = server.take("/education/mobile/studyabroad/getinstitutedetailsbyid");
        assertNotNull("the page asks for its institute", request);
        assertEquals("77", request.getRequestUrl().queryParameter("instituteId"));
        LocalTestServer.idleUntil(() -> CarsAdPageTest.find(activity.getSupportFragmentManager(), InstituteNameSectionSA.class) != null
                && CarsAdPageTest.find(activity.getSupportFragmentManager(), InstituteNameSectionSA.class).nameText != null);
        assertEquals("Maple University",
                CarsAdPageTest.find(activity.getSupportFragmentManager(), InstituteNameSectionSA.class).nameText.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void instituteWithOnlyOtherInfoShowsTheOtherInfoTab() throws Exception {
        server.reply("/education/mobile/studyabroad/getinstitutedetailsbyid", "{\"instituteId\":77,\"instituteName\":\"Maple University\","
                + "\"otherInfo\":[{\"title\":\"Campus\",\"value\":\"Urban\",\"alignment\":\"right\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lannovel.ui.vapv2.VAPActivity.class);
        intent.putExtra("from", "sa-college-snb");
        intent.putExtra("ad_id_list", new ArrayList<>(Arrays.asList("77")));
        intent.putExtra("KEY_CATEGORY_LIST", new ArrayList<>(Arrays.asList(com.lannovel.old.utils.CategoryUtils.IdText.STUDY_ABROAD)));
        com.lannovel.ui.vapv2.VAPActivity activity =
                org.robolectric.Robolectric.buildActivity(com.lannovel.ui.vapv2.VAPActivity.class, intent).setup().get();

        LocalTestServer.idleUntil(() -> CarsAdPageTest.find(activity.getSupportFragmentManager(), QuickFactsOtherInfoTabs.class) != null
                && CarsAdPageTest.find(activity.getSupportFragmentManager(), QuickFactsOtherInfoTabs.class).otherInfoSection != null);
        QuickFactsOtherInfoTabs tabs = CarsAdPageTest.find(activity.getSupportFragmentManager(), QuickFactsOtherInfoTabs.class);
        assertTrue("the other info is shown", tabs.getChildFragmentManager().findFragmentById(com.lannovel.R.id.qf_other_info_container)
                instanceof com.lannovel.education.studyAbroad.InstitutePage.Sections.OtherInfoSection);
        com.google.android.material.tabs.TabLayout tabLayout = tabs.getView().findViewById(com.lannovel.R.id.qf_tab_layout);
        assertEquals(1, tabLayout.getTabCount());
        assertEquals("OTHER INFO", tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void instituteLeftWhileLoadingIsDeliveredWhenShownAgain() throws Exception {
        server.reply("/education/mobile/studyabroad/getinstitutedetailsbyid", "{\"instituteId\":77,\"instituteName\":\"Maple University\"}");
        InstitutePageDetailsLoader loader = new InstitutePageDetailsLoader(session("77", "78"));
        loader.onDetailsLoaded(0, new Received());
        loader.onDetailsLoaded(1, new Received());
        // the first page goes away while both are loading, then is shown again
        loader.onStatusChanged(0);
        Received again = new Received();
        loader.onDetailsLoaded(0, again);

        LocalTestServer.idleUntil(() -> again.model != null);
        assertNotNull("the institute reaches the page shown again", again.model);
    }

    @Test
    public void institutePageWithoutRankingsHasNoCareerSection() {
        InstitutePageResponse institute = new InstitutePageResponse();
        institute.instituteName = "Small College";
        GetAdModel model = com.lannovel.education.vap.EducationPageResponses.wrap(institute, "194002");
        InstitutePageSectionListCreator creator = new InstitutePageSectionListCreator();
        creator.session = session("1");
        for (Object section : creator.createSections(model)) {
            assertFalse(section instanceof CareerSection);
        }
    }

    @Test
    public void failedInstituteIsReportedAndCanBeAskedForAgain() throws Exception {
        BaseVapSession session = session("78");
        InstitutePageDetailsLoader loader = new InstitutePageDetailsLoader(session);
        Received received = new Received();

        loader.onDetailsLoaded(0, received);

        assertNotNull(server.take("/education/mobile/studyabroad/getinstitutedetailsbyid"));
        LocalTestServer.idleUntil(() -> received.errorCode != -1);
        assertEquals("the server's 404 reaches the page", 404, received.errorCode);
        assertNull(session.getAdModel("78"));
        assertEquals(AdDetailsLoader.FetchStatus.STATUS_INIT, loader.fetchStatuses.get("78"));
    }

    @Test
    public void coursePageAsksForTheCourseOfItsInstitute() throws Exception {
        server.reply("/education/mobile/studyabroad/getinstitutecoursedetails",
                "{\"instituteId\":77,\"instituteName\":\"Maple University\",\"courseId\":5,\"courseName\":\"MSc Physics\","
                        + "\"expensesScholarships\":[{\"title\":\"Tuition\",\"value\":\"CAD 20000\",\"alignment\":\"right\"}]}");
        BaseVapSession session = session("5");
        session.intent.putExtra("instituteId", 77L);
        CoursePageDetailsLoader loader = new CoursePageDetailsLoader(session);
        Received received = new Received();

        loader.onDetailsLoaded(0, received);

        RecordedRequest request = server.take("/education/mobile/studyabroad/getinstitutecoursedetails");
        assertNotNull(request);
        assertEquals("77", request.getRequestUrl().queryParameter("instituteId"));
        assertEquals("5", request.getRequestUrl().queryParameter("courseId"));
        LocalTestServer.idleUntil(() -> received.model != null);
        CoursePageResponse course = (CoursePageResponse) received.model.getResponse().GetAd;
        assertEquals("MSc Physics", course.getCourseName());
        assertEquals(1, course.getExpensesScholarships().size());

        CoursePageSectionListCreator creator = new CoursePageSectionListCreator();
        creator.session = session;
        List sections = creator.createSections(received.model);
        assertEquals(VapSection.Type.COLLAPSIBLE, ((VapSection) sections.get(1)).getArguments().getSerializable("key_type"));
        assertTrue(sections.get(2) instanceof CourseDetailsEligibility);
        assertTrue(sections.get(3) instanceof ExpenseScholarships);
    }

    @Test
    public void countryPageAsksForTheCountry() throws Exception {
        server.reply("/education/mobile/studyabroad/countrypage/countrydata",
                "{\"countryId\":9,\"countryName\":\"Canada\",\"currency\":\"CAD\",\"courses\":[]}");
        BaseVapSession session = session("9");
        CountryPageDetailsLoader loader = new CountryPageDetailsLoader(session);
        Received received = new Received();

        loader.onDetailsLoaded(0, received);

        RecordedRequest request = server.take("/education/mobile/studyabroad/countrypage/countrydata");
        assertNotNull(request);
        assertEquals("9", request.getRequestUrl().queryParameter("countryId"));
        LocalTestServer.idleUntil(() -> received.model != null);
        assertEquals("Canada", ((CountryPageResponse) received.model.getResponse().GetAd).getCountryName());
    }
}
