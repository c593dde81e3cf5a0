package com.lannovel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.ui.activities.ActivityNewApplyDetails;
import com.lannovel.jobs.ui.activities.ApplicantsActivity;
import com.lannovel.jobs.ui.fragments.MatchingProfilesFragment;
import com.lannovel.jobs.vapv2.JobsSimilarAdsSection;
import com.lannovel.jobs.vapv2.JobsVAPFactory;
import com.lannovel.jobs.vapv2.section.JobsContactSection;
import com.lannovel.jobs.vapv2.section.JobsVAPsection;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseDeeplinkAdIdExtractor;
import com.lannovel.ui.vapv2.base.BaseVapLayout;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A job ad's page (the ad page's jobs sections: the job and its contact bar, applying from it) and
 * a recruiter's applicants of an ad. Requests go to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsAdPageTest {

    /** An ad page's host: any screen of the app (the sections need the app's base activity). */
    public static class Host extends com.lannovel.old.BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.QAppTheme);
            super.onCreate(savedInstanceState);
            android.widget.LinearLayout content = new android.widget.LinearLayout(this);
            content.setOrientation(android.widget.LinearLayout.VERTICAL);
            content.setId(R.id.fragment_container);
            setContentView(content);
        }
    }

    static final String JOB_AD = "{\"GetAdResponse\":{\"GetAd\":{\"id\":\"555\",\"title\":\"Cab driver needed\","
            + "\"description\":\"Drive a cab in the city.\",\"modified\":\"1700000000\",\"status\":0,\"viewCount\":5,"
            + "\"mobile\":\"9876543210\",\"userId\":\"77\",\"location\":\"Baner\",\"adStyle\":\"F\","
            + "\"city\":{\"id\":\"23\",\"name\":\"Pune\"},\"metacategory\":{\"gid\":\"93\",\"name\":\"Jobs\"},\"subcategory\":{\"gid\":\"272\"},"
            + "\"attributes\":{\"Select Role\":\"Driver\",\"Min Salary\":\"12000\",\"Company Name\":\"Metro Cabs\"}}}}";

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        com.lannovel.chatpush.ChatPushStore.fresh(); // no city or locality left by the tests before
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    static GetAdModel jobAd(String json) {
        return new Gson().fromJson(json, GetAdModel.class);
    }

    static <T extends VapSection> T show(Host host, T section, GetAdModel ad) {
        section.adHolder = ad;
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, section).commitNow();
        return section;
    }

    @Test
    public void jobAdPage_showsTheJob_andApplyOpensTheApplyFormForItsRole() throws Exception {
        GetAdModel ad = jobAd(JOB_AD);
        BaseVapSession session = new BaseVapSession(new BaseDeeplinkAdIdExtractor());
        session.adIdList = new ArrayList<>(Arrays.asList("555"));
        session.intent = new Intent();
        JobsVAPFactory factory = new JobsVAPFactory(session, 0);
        BaseVapSectionListCreator creator = (BaseVapSectionListCreator) factory.getSectionListCreator();
        List sections = creator.createSections(ad);
        assertTrue(sections.get(0) instanceof JobsVAPsection);
        assertTrue(sections.get(sections.size() - 1) instanceof JobsSimilarAdsSection);
        List footer = new ArrayList();
        creator.addFooterSections(footer, ad);
        assertTrue("a job seeker gets the contact and apply bar", footer.get(1) instanceof JobsContactSection);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        JobsVAPsection job = show(host, (JobsVAPsection) sections.get(0), ad);
        View page = job.getView();
        assertEquals("Cab driver needed", ((TextView) page.findViewById(R.id.remote_vap_jobs_titlevalue)).getText().toString());
        assertEquals("Driver", ((TextView) page.findViewById(R.id.selectRole_Jobs)).getText().toString());
        assertEquals("Baner, Pune", ((TextView) page.findViewById(R.id.remote_vap_jobs_location_value)).getText().toString());
        TableLayout table = page.findViewById(R.id.veg_nonveg_table_view);
        // Min Salary and Company Name, each a row of name and value
        assertEquals(2, table.getChildCount());
        assertEquals("Metro Cabs", ((TextView) ((android.view.ViewGroup) table.getChildAt(1)).getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.remote_vap__jobs_content_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.jobs_progress).getVisibility());

        server.reply("/mqdp/v1/localities", "{\"LocalitiesApplicationResponse\":{\"LocalitiesApplication\":[\"Baner\",\"Aundh\"]}}");
        JobsContactSection contact = show(host, (JobsContactSection) footer.get(1), ad);
        Button apply = contact.getView().findViewById(R.id.apply_now_jobs);
        assertTrue(apply.isEnabled());
        apply.performClick();

        // the localities of the user's city are loaded before the apply form opens
        assertNotNull(server.take("/mqdp/v1/localities"));
        LocalTestServer.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent form = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityNewApplyDetails.class.getName(), form.getComponent().getClassName());
        JobsApplyData data = form.getParcelableExtra("JobsApplyData");
        assertEquals(555L, data.getAdId());
        assertEquals("Driver", data.getmRole());
        assertEquals("23", data.getCityId());
        assertEquals("JOBS_VAP", form.getStringExtra("From"));
    }

    @Test
    public void jobAdPage_localitiesThatFailToLoadAreReported() throws Exception {
        server.reply("/mqdp/v1/localities", 500, "{}");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        show(host, new JobsVAPsection(), jobAd(JOB_AD));
        JobsContactSection contact = show(host, new JobsContactSection(), jobAd(JOB_AD));
        contact.getView().findViewById(R.id.apply_now_jobs).performClick();

        assertNotNull(server.take("/mqdp/v1/localities"));
        LocalTestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error while loading localites", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void jobAdPage_theToolBarOffersShare_andShareOpensTheChooser() throws Exception {
        server.answerer = request -> "/mqdp/v1/ad".equals(request.getRequestUrl().encodedPath())
                ? JOB_AD.replace("\"555\"", "\"" + request.getRequestUrl().queryParameter("adId") + "\"") : null;
        // as the jobs listing opens its first ad
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VAPActivity.class)
                .putExtra("ad_id_list", new ArrayList<>(Arrays.asList("555", "556"))).putExtra("position", 0)
                .putExtra("KEY_CATEGORY_LIST", new ArrayList<>(Arrays.asList("93", "93"))).putExtra("adid", "555")
                .putExtra("from", "search");
        VAPActivity activity = Robolectric.buildActivity(VAPActivity.class, intent).setup().get();
        BaseVapLayout page = null;
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseVapLayout && ((BaseVapLayout) fragment).position == 0) page = (BaseVapLayout) fragment;
        }
        Menu menu = ((Toolbar) page.getView().findViewById(R.id.toolbar)).getMenu();
        LocalTestServer.idleUntil(() -> menu.size() > 0);

        assertTrue(menu.findItem(R.id.action_share).isVisible());
        assertTrue(menu.findItem(R.id.action_fav).isVisible());
        assertFalse("only the poster edits", menu.findItem(R.id.action_edit).isVisible());
        menu.performIdentifierAction(R.id.action_share, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof IntentChooser);
    }

    @Test
    public void jobAdPage_anAppliedJobCanNotBeAppliedAgain_andThePosterSeesNoContactBar() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        JobsContactSection applied = show(host, new JobsContactSection(), jobAd(JOB_AD.replace("\"status\":0", "\"status\":0,\"isApplied\":1")));
        Button apply = applied.getView().findViewById(R.id.apply_now_jobs);
        assertFalse(apply.isEnabled());
        assertEquals(host.getString(R.string.applied), apply.getText().toString());

        JobsContactSection poster = show(host, new JobsContactSection(), jobAd(JOB_AD.replace("\"status\":0", "\"status\":0,\"isPoster\":true")));
        assertEquals(View.GONE, poster.getView().getVisibility());
    }

    @Test
    public void jobAdPage_aMissingAdShowsTheNotFoundMessage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        JobsVAPsection job = show(host, new JobsVAPsection(), jobAd("{\"GetAdResponse\":{}}"));
        assertEquals(View.VISIBLE, job.getView().findViewById(R.id.no_ad_found_layout).getVisibility());
        assertEquals(View.GONE, job.getView().findViewById(R.id.remote_vap__jobs_content_view).getVisibility());
    }

    @Test
    public void jobAdPage_aJobWithoutAttributesIsShownWithoutTheirTable() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        String noAttributes = JOB_AD.substring(0, JOB_AD.indexOf(",\"attributes\"")) + "}}}";
        JobsVAPsection job = show(host, new JobsVAPsection(), jobAd(noAttributes));
        assertEquals("Cab driver needed", ((TextView) job.getView().findViewById(R.id.remote_vap_jobs_titlevalue)).getText().toString());
        assertEquals(View.GONE, job.getView().findViewById(R.id.important_information_view).getVisibility());
    }

    @Test
    public void jobAdPage_similarJobsAnsweredWithNoAdsListAreHidden() throws Exception {
        server.reply("/mqdp/v1/ad/similarAdsById", "{\"SimilarAdsApplicationResponse\":{\"SimilarAdsApplication\":{\"ads\":null}}}");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        JobsSimilarAdsSection similar = show(host, new JobsSimilarAdsSection(), jobAd(JOB_AD));
        // the strip loads once it has been in view for a few seconds
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));

        assertNotNull(server.take("/mqdp/v1/ad/similarAdsById"));
        LocalTestServer.idleUntil(() -> similar.adsContainer.getVisibility() == View.GONE);
        assertEquals(View.GONE, similar.adsContainer.getVisibility());
    }

    @Test
    public void applicants_theAdsApplicationsAreListed() throws Exception {
        SharedPreferenceManager.putString(RuntimeEnvironment.getApplication(), "user_preferences", "sess", "session-1");
        server.reply("/jobs/v3/job/applications", "{\"totalCount\":2,\"userIndexListResponse\":["
                + "{\"id\":\"a1\",\"adId\":555,\"rsa\":[{\"label\":\"Name\",\"answer\":\"Ravi\"},{\"label\":\"Licence\",\"answer\":\"LMV\"}]},"
                + "{\"id\":\"a2\",\"adId\":555,\"rsa\":[{\"label\":\"Name\",\"answer\":\"Asha\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicantsActivity.class)
                .putExtra("adId", 555L).putExtra("title", "Cab driver needed").putExtra("adStyle", "F");
        ApplicantsActivity activity = Robolectric.buildActivity(ApplicantsActivity.class, intent).setup().get();

        RecordedRequest request = server.take("/jobs/v3/job/applications");
        assertNotNull("the applications are requested", request);
        assertEquals("555", request.getRequestUrl().queryParameter("adId"));
        assertEquals("0", request.getRequestUrl().queryParameter("offset"));
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView list = activity.findViewById(R.id.list_applicants);
        LocalTestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void applicants_aMatchingProfileIsShortlisted() throws Exception {
        SharedPreferenceManager.putString(RuntimeEnvironment.getApplication(), "user_preferences", "sess", "session-1");
        server.reply("/jobs/v1/job/matchingapplications", JobsRecruiterTest.PROFILES);
        server.reply("/jobs/v1/lead/profile", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicantsActivity.class)
                .putExtra("adId", 555L).putExtra("title", "Cab driver needed").putExtra("adStyle", "F").putExtra("from", 1);
        ApplicantsActivity activity = Robolectric.buildActivity(ApplicantsActivity.class, intent).setup().get();

        RecordedRequest matching = server.take("/jobs/v1/job/matchingapplications");
        assertNotNull("the ad's matching profiles are requested", matching);
        assertTrue(matching.getBody().readUtf8().contains("\"adId\":555"));
        MatchingProfilesFragment profiles = null;
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchingProfilesFragment) profiles = (MatchingProfilesFragment) fragment;
        }
        RecyclerView list = profiles.recyclerView;
        LocalTestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        TextView shortlist = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_shortlist);
        assertEquals("Shortlist", shortlist.getText().toString());
        shortlist.performClick();

        RecordedRequest sent = server.take("/jobs/v1/lead/profile");
        assertNotNull(sent);
        assertTrue(sent.getBody().readUtf8().contains("\"profileId\":\"c1\""));
        MatchingProfilesFragment page = profiles;
        LocalTestServer.idleUntil(() -> page.profiles.get(0).isShortListed());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("Shortlisted", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_shortlist)).getText().toString());
    }

    @Test
    public void applicants_aLoggedOutUserIsTurnedAway() {
        SharedPreferenceManager.putString(RuntimeEnvironment.getApplication(), "user_preferences", "sess", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicantsActivity.class)
                .putExtra("adId", 555L).putExtra("title", "Cab driver needed");
        ApplicantsActivity activity = Robolectric.buildActivity(ApplicantsActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
