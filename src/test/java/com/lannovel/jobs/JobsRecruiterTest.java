package com.lannovel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.jobs.controls.DBCommunication;
import com.lannovel.jobs.rest.models.searchads.Doc;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;
import com.lannovel.jobs.ui.activities.CandidateProfileDetail;
import com.lannovel.jobs.ui.activities.CommunicationActivity;
import com.lannovel.jobs.ui.activities.InstantHire;
import com.lannovel.jobs.ui.activities.JobsHomePageActivity;
import com.lannovel.jobs.ui.activities.PostAdQuestionDetails;
import com.lannovel.jobs.ui.activities.RecruiterHomePage;
import com.lannovel.jobs.ui.activities.JobsRecruiterSalarySelectorFilter;
import com.lannovel.jobs.ui.activities.SearchCandidateFilterActivity;
import com.lannovel.jobs.ui.fragments.RecruiterLandingPageFragment;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paymentrevamp.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The recruiter's jobs: the landing page, the screening questions of a posted job, the candidate
 * search with its filters, a candidate's profile, messaging a candidate, and buying a contact
 * pack. Requests go to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsRecruiterTest {

    static final String PROFILES = "{\"totalCount\":2,\"profiles\":["
            + "{\"id\":\"c1\",\"roleName\":\"Driver\",\"updatedAt\":1700000000000,\"mobileVerified\":true,\"contactCount\":3,"
            + "\"rsa\":[{\"label\":\"Name\",\"answer\":\"ravi kumar\"},{\"label\":\"Locality\",\"answer\":\"Baner\"},"
            + "{\"label\":\"Mobile\",\"answer\":\"9876543210\"},{\"label\":\"Languages\",\"answer\":\"Hindi\"},{\"label\":\"Languages\",\"answer\":\"English\"}]},"
            + "{\"id\":\"c2\",\"roleName\":\"Driver\",\"updatedAt\":1700000000000,\"rsa\":[{\"label\":\"Name\",\"answer\":\"asha\"}]}]}";

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        JobsRoles.clear();
        SearchCandidateHelper.resetFilters();
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        AuthenticationManager.INSTANCE.logOut();
        SearchCandidateHelper.hasPack = false;
        SearchCandidateHelper.dbPack = null;
        JobsRoles.clear();
        SearchCandidateHelper.resetFilters();
    }

    static void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        UserUtils.setUserEmail(app, "hr@example.com");
        KeyValue.insertKeyValue(app, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "true");
        LannovelAuthenticationProviderv2.INSTANCE.init(app);
        AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(LannovelAuthenticationProviderv2.INSTANCE);
    }

    private RecruiterLandingPageFragment openLanding() {
        JobsHomePageActivity activity = Robolectric.buildActivity(JobsHomePageActivity.class).setup().get();
        RecruiterLandingPageFragment landing = new RecruiterLandingPageFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.jobs_home_container, landing).commitNow();
        return landing;
    }

    @Test
    public void recruiterLanding_loggedOutRecruiterIsAskedToLogIn() {
        RecruiterLandingPageFragment landing = openLanding();

        assertEquals(View.VISIBLE, landing.loginPromptLayout.getVisibility());
        assertEquals(View.GONE, landing.loggedInLayout.getVisibility());
        landing.hireCandidatesText.performClick();
        assertEquals(RecruiterHomePage.class.getName(),
                shadowOf(landing.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recruiterLanding_thePostedJobsAreListedOnce() throws Exception {
        logIn();
        // the page loads its posted jobs as it opens and again as it resumes (by then the second ad
        // has an application): the first load is cancelled and delivers nothing
        AtomicInteger searches = new AtomicInteger();
        server.answerer = request -> {
            if (!request.getPath().contains("/jobs/v1/recruiter/search-ads")) return null;
            boolean first = searches.incrementAndGet() == 1;
            if (!first) LockSupport.parkNanos(500_000_000L);
            return "{\"total\":2,\"docs\":[{\"id\":555,\"title\":\"Cab driver\",\"adStyle\":\"F\",\"applicationCount\":0},"
                    + "{\"id\":556,\"title\":\"Sales executive\",\"adStyle\":\"F\",\"applicationCount\":" + (first ? 0 : 3) + "}]}";
        };
        RecruiterLandingPageFragment landing = openLanding();

        List ads = landing.postedJobsFragment.ads;
        LocalTestServer.idleUntil(() -> ads.size() >= 2 && ((Doc) ads.get(ads.size() - 1)).getApplicationCount() == 3);
        assertEquals(2, searches.get());
        assertEquals(2, landing.postedJobsFragment.adapter.getItemCount());
        assertEquals(Integer.valueOf(3), ((Doc) ads.get(1)).getApplicationCount());
    }

    @Test
    public void recruiterLanding_offline_thePostedJobsOfferRetryRatherThanSpinForever() {
        logIn();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecruiterLandingPageFragment landing = openLanding();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, landing.postedJobsFragment.loadingView.getVisibility());
        assertEquals(View.VISIBLE, landing.postedJobsFragment.retryView.getVisibility());
    }

    @Test
    public void recruiterWithAPack_theCandidateFiltersOfferThePacksRoles() throws Exception {
        logIn();
        Util.setRoles(new java.util.ArrayList<>(java.util.Arrays.asList(new Gson().fromJson(
                "[{\"id\":11,\"name\":\"Driver\"},{\"id\":18,\"name\":\"Sales\"}]", com.lannovel.jobs.rest.models.Role[].class))));
        server.reply("/jobs/v1/lead/product", "{\"packs\":[{\"roleIdList\":[\"11\"],\"packDetails\":{\"purchaseId\":\"p1\",\"freeLimits\":10}},"
                + "{\"roleIdList\":[\"18\"],\"packDetails\":{\"purchaseId\":\"p2\"}}]}");
        openLanding();
        assertNotNull(server.take("/jobs/v1/lead/product"));
        LocalTestServer.idleUntil(() -> SearchCandidateHelper.hasPack);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchCandidateFilterActivity.class).putExtra("cityID", -1L);
        SearchCandidateFilterActivity filters = Robolectric.buildActivity(SearchCandidateFilterActivity.class, open).setup().get();
        assertEquals(java.util.Arrays.asList("Driver"), filters.roleSpinner.getDataInAdapter());
        filters.findViewById(R.id.challenge_btn).performClick();
        assertTrue(filters.isFinishing());
    }

    @Test
    public void postAJob_theRolesScreeningQuestionsAreOfferedToPick() throws Exception {
        Util.setRoles(new java.util.ArrayList<>(java.util.Arrays.asList(new Gson().fromJson(
                "[{\"id\":11,\"name\":\"Driver\"},{\"id\":18,\"name\":\"Sales\"}]", com.lannovel.jobs.rest.models.Role[].class))));
        server.reply("/jobs/v1/question/role", "{\"JobGetQuestionsByRoleResponse\":{\"JobGetQuestionsByRoleResult\":["
                + "{\"id\":31,\"label\":\"Licence\",\"question\":\"Licence type\",\"questionType\":\"DROPDOWN\",\"answerType\":\"TEXT\",\"required\":true,"
                + "\"answers\":[{\"id\":1,\"value\":\"LMV\"},{\"id\":2,\"value\":\"HMV\"}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostAdQuestionDetails.class)
                .putExtra("role_name", "driver").putExtra("adid", "555")
                .putExtra("mobile", "9876543210").putExtra("email", "hr@example.com");
        PostAdQuestionDetails activity = Robolectric.buildActivity(PostAdQuestionDetails.class, intent).setup().get();

        RecordedRequest request = server.take("/jobs/v1/question/role");
        assertNotNull(request);
        assertEquals("11", request.getRequestUrl().queryParameter("id"));
        LinearLayout questions = activity.findViewById(R.id.container_layout);
        LocalTestServer.idleUntil(() -> questions.getChildCount() > 0);
        assertEquals(1, questions.getChildCount());
        assertEquals(31, questions.getChildAt(0).getId());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar_layout).getVisibility());
    }

    @Test
    public void searchCandidates_theFiltersGoWithTheSearch_andTheCandidatesAreListed() throws Exception {
        server.reply("/jobs/v1/userProfiles", PROFILES);
        SearchCandidateHelper.roleId = "Driver";
        SearchCandidateHelper.filterEducation = "10000";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecruiterHomePage.class).putExtra("to", 1);
        RecruiterHomePage home = Robolectric.buildActivity(RecruiterHomePage.class, intent).setup().get();

        RecordedRequest search = server.take("/jobs/v1/userProfiles");
        assertNotNull("the candidates are searched", search);
        String body = search.getBody().readUtf8();
        assertTrue(body, body.contains("\"roleId\":\"Driver\""));
        assertTrue(body, body.contains("\"minSalary\":\"10000\""));
        RecyclerView list = home.findViewById(R.id.candidates_list);
        LocalTestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, SearchCandidateHelper.offset);
    }

    @Test
    public void aNameStartingWithASpace_isShownCapitalisedInTheListAndTheProfile() throws Exception {
        String profiles = PROFILES.replace("\"ravi kumar\"", "\" ravi kumar\"");
        server.reply("/jobs/v1/userProfiles", profiles);
        RecruiterHomePage home = Robolectric.buildActivity(RecruiterHomePage.class,
                new Intent(RuntimeEnvironment.getApplication(), RecruiterHomePage.class).putExtra("to", 1)).setup().get();
        RecyclerView list = home.findViewById(R.id.candidates_list);
        LocalTestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Ravi Kumar ", ((TextView) list.getChildAt(0).findViewById(R.id.header)).getText().toString());

        CandidateProfile profile = new Gson().fromJson(profiles, com.lannovel.jobs.rest.models.searchcandidate.CandidateProfileResponse.class).profiles.get(0);
        CandidateProfileDetail detail = Robolectric.buildActivity(CandidateProfileDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), CandidateProfileDetail.class).putExtra("candidateprofile", profile)).setup().get();
        assertEquals("Ravi Kumar ", ((TextView) detail.findViewById(R.id.tvNameCandidate)).getText().toString());
    }

    @Test
    public void candidateProfile_showsTheDetailsWithRepeatedLabelsJoined() {
        CandidateProfile profile = new Gson().fromJson(PROFILES, com.lannovel.jobs.rest.models.searchcandidate.CandidateProfileResponse.class).profiles.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandidateProfileDetail.class).putExtra("candidateprofile", profile);
        CandidateProfileDetail detail = Robolectric.buildActivity(CandidateProfileDetail.class, intent).setup().get();

        assertEquals("Baner,", ((TextView) detail.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals("Ravi Kumar ", ((TextView) detail.findViewById(R.id.tvNameCandidate)).getText().toString());
        LinearLayout rows = detail.findViewById(R.id.llAttributeContainer);
        // Last Modified, Current Role, then Languages once with both answers
        assertEquals(3, rows.getChildCount());
        assertEquals(": Hindi, English", ((TextView) rows.getChildAt(2).findViewById(R.id.tvValue)).getText().toString());
    }

    @Test
    public void messageACandidate_theSmsIsSentAgainstThePack() throws Exception {
        server.reply("/jobs/v1/recruiterPackUsage", "{\"type\":\"SUCCESS\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationActivity.class)
                .putExtra("type", "sms").putExtra("name", "Ravi").putExtra("mobile", "9876543210").putExtra("form", 1);
        CommunicationActivity activity = Robolectric.buildActivity(CommunicationActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.fragment_send_sms_message_input)).setText("Come for an interview");
        activity.findViewById(R.id.fragment_send_sms_sendbutton).performClick();

        RecordedRequest sent = server.take("/jobs/v1/recruiterPackUsage");
        assertNotNull(sent);
        assertEquals("PUT", sent.getMethod());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"type\":\"SMS\""));
        assertTrue(body, body.contains("Come for an interview"));
        LocalTestServer.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Opens the screen, lets send act on it and leaves it; the server fails the pack usage only then. */
    private int failuresToldAfterLeaving(Intent intent, Consumer<CommunicationActivity> send) throws Exception {
        AtomicInteger failures = new AtomicInteger(-1);
        server.answerer = request -> { while (failures.get() < 0) LockSupport.parkNanos(10_000_000L); return null; };
        server.reply("/jobs/v1/recruiterPackUsage", 500, "{}");
        ActivityController<CommunicationActivity> screen = Robolectric.buildActivity(CommunicationActivity.class, intent).setup();
        send.accept(screen.get());
        screen.pause().stop().destroy();
        DBCommunication left = CommunicationHelper.dbCommunication;
        CommunicationHelper.dbCommunication = failure -> { failures.incrementAndGet(); left.onError(failure); };
        failures.set(0);
        LocalTestServer.idleUntil(() -> failures.get() == 1);
        return failures.get();
    }

    @Test
    public void contactInfo_aPackUsageFailureAfterTheScreenIsLeft_isIgnored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationActivity.class)
                .putExtra("type", "contact_info").putExtra("name", "Ravi").putExtra("mobile", "9876543210").putExtra("form", 1);
        assertEquals(1, failuresToldAfterLeaving(intent, screen -> { }));
    }

    @Test
    public void smsAndEmail_aPackUsageFailureAfterTheScreenIsLeft_isIgnored() throws Exception {
        Intent sms = new Intent(RuntimeEnvironment.getApplication(), CommunicationActivity.class)
                .putExtra("type", "sms").putExtra("name", "Ravi").putExtra("mobile", "9876543210").putExtra("form", 1);
        assertEquals(1, failuresToldAfterLeaving(sms, screen -> {
            ((EditText) screen.findViewById(R.id.fragment_send_sms_message_input)).setText("Come for an interview");
            screen.findViewById(R.id.fragment_send_sms_sendbutton).performClick();
        }));
        Intent email = new Intent(sms).putExtra("type", "email").putExtra("email", "ravi@example.com");
        assertEquals(1, failuresToldAfterLeaving(email, screen -> {
            ((EditText) screen.findViewById(R.id.subject_input)).setText("Interview");
            ((EditText) screen.findViewById(R.id.msg_input)).setText("Come for an interview");
            screen.findViewById(R.id.backButton).performClick();
        }));
    }

    @Test
    public void buyAPack_thePacksOnSaleAreListed_andPickingOneEnablesPaying() throws Exception {
        server.reply("/ccm/getValueByKey", "{\"CCM_JOBS_JOBSPAYFORFREEPRODUCTINFO\":"
                + "\"[{\\\"title\\\":\\\"Starter\\\",\\\"price\\\":499,\\\"credits\\\":10,\\\"duration\\\":30},"
                + "{\\\"title\\\":\\\"Pro\\\",\\\"price\\\":999,\\\"credits\\\":25,\\\"duration\\\":30}]\"}");
        InstantHire activity = Robolectric.buildActivity(InstantHire.class).setup().get();
        RecyclerView packs = activity.findViewById(R.id.pack_list);
        LocalTestServer.idleUntil(() -> packs.getAdapter().getItemCount() == 2);
        assertEquals(2, packs.getAdapter().getItemCount());
        packs.measure(0, 0);
        packs.layout(0, 0, 1000, 2000);
        packs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.findViewById(R.id.btn_pay_now).hasOnClickListeners());

        // a logged-in recruiter pays; the payment's refusal is told
        logIn();
        UserUtils.setCityName("Pune");
        activity.findViewById(R.id.btn_pay_now).performClick();
        ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), payment.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(payment.intent, Activity.RESULT_CANCELED, new Intent().putExtra("payment_result", false));
        assertEquals(activity.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchCandidateFilters_thePickedSalaryRangeGoesWithTheSearch_aReversedRangeIsRefused() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchCandidateFilterActivity.class).putExtra("cityID", -1L);
        SearchCandidateFilterActivity filters = Robolectric.buildActivity(SearchCandidateFilterActivity.class, open).setup().get();
        filters.findViewById(R.id.btn_select_salary).performClick();
        Intent pick = shadowOf(filters).getNextStartedActivity();
        assertEquals(JobsRecruiterSalarySelectorFilter.class.getName(), pick.getComponent().getClassName());

        JobsRecruiterSalarySelectorFilter salary = Robolectric.buildActivity(JobsRecruiterSalarySelectorFilter.class, pick).setup().get();
        salary.minSalarySpinner.setSelectedByItem("20000");
        salary.maxSalarySpinner.setSelectedByItem("10000");
        salary.findViewById(R.id.select_button).performClick();
        assertFalse("a maximum below the minimum is refused", salary.isFinishing());
        assertEquals(View.VISIBLE, salary.errorText.getVisibility());
        salary.maxSalarySpinner.setSelectedByItem("30000");
        salary.findViewById(R.id.select_button).performClick();
        assertTrue(salary.isFinishing());

        shadowOf(filters).receiveResult(pick, Activity.RESULT_OK, shadowOf(salary).getResultIntent());
        filters.findViewById(R.id.challenge_btn).performClick();
        assertTrue(filters.isFinishing());
        assertTrue(shadowOf(filters).getResultIntent().getBooleanExtra("isFilterApplied", false));
        // the salary range the candidate search sends (minSalary, maxSalary)
        assertEquals("20000", SearchCandidateHelper.filterEducation);
        assertEquals("30000", SearchCandidateHelper.filterCity);
    }

    @Test
    public void searchCandidateFilters_backingOutOfThePickers_showsTheRangesCleared() {
        SearchCandidateHelper.filterEducation = "10000";
        SearchCandidateHelper.filterState = "2";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchCandidateFilterActivity.class).putExtra("cityID", -1L);
        SearchCandidateFilterActivity filters = Robolectric.buildActivity(SearchCandidateFilterActivity.class, open).setup().get();
        filters.findViewById(R.id.btn_select_salary).performClick();
        shadowOf(filters).receiveResult(shadowOf(filters).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        filters.findViewById(R.id.btn_select_experience).performClick();
        shadowOf(filters).receiveResult(shadowOf(filters).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        // the label shows what apply sends: the range cleared when the picker opened
        assertEquals("Select", filters.salaryText.getText().toString());
        assertEquals("Select", filters.experienceText.getText().toString());
    }
}
