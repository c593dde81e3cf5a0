package com.lannovel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.database.DatabaseUtil;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.ui.activities.ActivityNewApplyDetails;
import com.lannovel.jobs.ui.activities.CreateProfileActivity;
import com.lannovel.jobs.ui.activities.JobsHomePageActivity;
import com.lannovel.jobs.ui.activities.JobsSearchActivity;
import com.lannovel.jobs.ui.activities.JobsVerifyMobile;
import com.lannovel.jobs.ui.activities.RolePickerActivity;
import com.lannovel.jobs.ui.activities.VipDashBoardActivity;
import com.lannovel.jobs.ui.fragments.JobsHomePageFragment;
import com.lannovel.old.ApplyCandidateProfile;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.SplashActivity;
import com.lannovel.old.models.Location;
import com.lannovel.old.services.RequestService;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.controls.LocationSelectionActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The candidate's jobs: the jobs home with its top and all roles, searching a role, applying to a
 * job, the VIP packs and dashboard, and creating a profile. Requests go to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsCandidateTest {

    static final String ROLES = "{\"JobRolesResponse\":{\"JobRolesResult\":["
            + "{\"id\":9,\"name\":\"Data Entry\"},{\"id\":11,\"name\":\"Driver\",\"topRole\":true},"
            + "{\"id\":4,\"name\":\"BPO\"},{\"id\":18,\"name\":\"Sales\",\"topRole\":true},"
            + "{\"id\":21,\"name\":\"Teacher\"},{\"id\":25,\"name\":\"Nurse\"},{\"id\":3,\"name\":\"Beautician\"}]}}";

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        com.lannovel.chatpush.ChatPushStore.fresh(); // no city or locality left by the tests before
        JobsRoles.clear();
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        AuthenticationManager.INSTANCE.logOut();
        JobsRoles.clear();
    }

    static JobsHomePageFragment openJobsHome(ActivityController<JobsHomePageActivity> controller) {
        JobsHomePageActivity activity = controller.setup().get();
        JobsHomePageFragment fragment = new JobsHomePageFragment();
        Bundle args = new Bundle();
        args.putLong("launchTime", System.currentTimeMillis());
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.jobs_home_container, fragment).commitNow();
        return fragment;
    }

    @Test
    public void jobsHome_listsTheRolesFromTheServer_andATopRoleOpensItsBrowse() throws Exception {
        server.reply("/jobs/v2/role", ROLES);
        JobsHomePageFragment home = openJobsHome(Robolectric.buildActivity(JobsHomePageActivity.class));

        RecordedRequest request = server.take("/jobs/v2/role");
        assertNotNull("the roles are requested", request);
        RecyclerView allRoles = home.getView().findViewById(R.id.all_roles_list);
        LocalTestServer.idleUntil(() -> allRoles.getAdapter() != null);
        // the first six roles and the "Show More" cell
        assertEquals(7, allRoles.getAdapter().getItemCount());
        assertEquals(2, Util.topRoles.size());

        RecyclerView grid = home.getView().findViewById(R.id.top_roles_gridview);
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent browse = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals("Driver", browse.getStringExtra("attr_Role"));
        assertEquals(11, browse.getIntExtra("roleId", 0));
        assertTrue(browse.getStringExtra("filter_result").contains("\"serverValue\":\"Driver\""));
        assertEquals(93, browse.getIntExtra("subcatid", 0));

        // "view all" opens the role picker, and the role picked there is browsed
        home.getView().findViewById(R.id.tv_view_all).performClick();
        Intent picker = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(RolePickerActivity.class.getName(), picker.getComponent().getClassName());
        Bundle picked = new Bundle();
        picked.putString("attr_Role", "Nurse");
        picked.putInt("roleId", 25);
        shadowOf(home.getActivity()).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(SearchAndBrowseActivity.SEARCH_BUNDLE_KEY, picked));
        assertEquals("Nurse", shadowOf(home.getActivity()).getNextStartedActivity().getStringExtra("attr_Role"));
    }

    @Test
    public void jobsHome_theRolesAreAskedInThePickedLanguage() throws Exception {
        server.reply("/jobs/v2/role", ROLES);
        com.lannovel.translate.TranslateConfig.setLanguage("Hindi");
        try {
            openJobsHome(Robolectric.buildActivity(JobsHomePageActivity.class));
            assertEquals("hi", server.take("/jobs/v2/role").getRequestUrl().queryParameter("lang"));
        } finally {
            com.lannovel.translate.TranslateConfig.setLanguage("English");
        }
    }

    @Test
    public void searchJobs_typedTextNarrowsTheRoles_andThePickedRoleIsBrowsed() throws Exception {
        server.reply("/jobs/v2/role", ROLES);
        JobsHomePageFragment home = openJobsHome(Robolectric.buildActivity(JobsHomePageActivity.class));
        LocalTestServer.idleUntil(() -> Util.roles.size() > 0);

        JobsSearchActivity search = Robolectric.buildActivity(JobsSearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.rs_et);
        ListView list = search.findViewById(R.id.rs_lv);
        assertEquals(7, list.getAdapter().getCount());
        field.setText("dri");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        home.onActivityResult(121, Activity.RESULT_OK, result);
        Intent browse = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals("Driver", browse.getStringExtra("attr_Role"));
        assertEquals("search", browse.getStringExtra("from"));

        // free text typed and searched is browsed as a query, without a role
        JobsSearchActivity freeText = Robolectric.buildActivity(JobsSearchActivity.class).setup().get();
        EditText text = freeText.findViewById(R.id.rs_et);
        text.setText("night shift");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        home.onActivityResult(121, Activity.RESULT_OK, shadowOf(freeText).getResultIntent());
        Intent query = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals("night shift", query.getStringExtra("q"));
        assertEquals(null, query.getStringExtra("attr_Role"));
    }

    static final String STEP1 = "{\"totalSteps\":1,\"questionSnippetList\":["
            + "{\"id\":1,\"label\":\"name\",\"question\":\"Your name\",\"questionType\":\"TEXTBOX\",\"answerType\":\"TEXT\",\"required\":true,\"answers\":[]},"
            + "{\"id\":2,\"label\":\"mobile\",\"question\":\"Your mobile\",\"questionType\":\"TEXTBOX\",\"answerType\":\"MOBILE\",\"required\":true,\"answers\":[]},"
            + "{\"id\":3,\"label\":\"email\",\"question\":\"Your email\",\"questionType\":\"TEXTBOX\",\"answerType\":\"EMAIL\",\"required\":true,\"answers\":[]}]}";

    static Intent applyIntent(Context context) {
        JobsApplyData data = new JobsApplyData();
        data.setAdId(555L);
        data.setCityId("23");
        data.setSubCatId("272");
        data.setmRole("Driver");
        data.setMobile("9876543210");
        Intent intent = new Intent(context, ActivityNewApplyDetails.class);
        intent.putExtra("JobsApplyData", data);
        intent.putExtra("jobs_apply_no_of_steps", 1);
        intent.putExtra("jobs_apply_title", "Apply");
        intent.putExtra("display_title", "Driver jobs");
        return intent;
    }

    static EditText field(View form, int questionId) {
        return form.findViewById(questionId).findViewById(R.id.val_job_custom_field);
    }

    /** The user started the app (its start check fills the city table) and chose a city. */
    static void startTheAppInBangalore(Context context) throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent check;
        do {
            check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (check != null && !RequestService.ACTION_APPSTART_CHECK.equals(check.getAction()));
        assertNotNull("the app start runs its start check", check);
        Robolectric.buildService(RequestService.class, check).create().startCommand(0, 1);
        LocalTestServer.idleUntil(() -> DatabaseUtil.isCityDataAvailable(context));
        UserUtils.setCityId(23L, context);
    }

    @Test
    public void applyToAJob_theAnsweredQuestionsAreSent_andTheMobileIsVerifiedNext() throws Exception {
        server.reply("/jobs/v1/question/rotation", STEP1);
        server.reply("/jobs/v2/job/apply", "{\"code\":0,\"replyResult\":{\"replierUserId\":\"77\"}}");
        Context context = RuntimeEnvironment.getApplication();
        startTheAppInBangalore(context);
        ActivityNewApplyDetails apply = Robolectric.buildActivity(ActivityNewApplyDetails.class, applyIntent(context)).setup().get();

        RecordedRequest questions = server.take("/jobs/v1/question/rotation");
        assertEquals("555", questions.getRequestUrl().queryParameter("id"));
        LinearLayout form = apply.findViewById(R.id.question_view_container);
        LocalTestServer.idleUntil(() -> form.getChildCount() == 3);

        field(form, 1).setText("Ravi Kumar");
        field(form, 2).setText("9876543210");
        field(form, 3).setText("ravi@example.com");
        apply.findViewById(R.id.step_one_continue).performClick();

        RecordedRequest sent = server.take("/jobs/v2/job/apply");
        assertNotNull("the application is sent", sent);
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"adId\":\"555\""));
        assertTrue(body, body.contains("\"answer\":\"Ravi Kumar\""));
        assertTrue("the job's city by name: " + body, body.contains("\"answer\":\"Bangalore\""));
        assertTrue(body, body.contains("\"applyType\":\"FREE\""));
        assertEquals("ravi@example.com", apply.email);

        LocalTestServer.idleUntil(apply::isFinishing);
        Intent verify = shadowOf(apply).getNextStartedActivity();
        assertEquals(JobsVerifyMobile.class.getName(), verify.getComponent().getClassName());
        assertEquals("9876543210", verify.getStringExtra("mobile"));
    }

    @Test
    public void applyToAJob_aLocalityQuestionGivesWayToTheLocalityPicker() throws Exception {
        server.reply("/jobs/v1/question/rotation", STEP1.replace("]}]}", "]},{\"id\":5,\"label\":\"locality\",\"question\":\"Your locality\","
                + "\"questionType\":\"TEXTBOX\",\"answerType\":\"TEXT\",\"required\":false,\"answers\":[]}]}"));
        Context context = RuntimeEnvironment.getApplication();
        startTheAppInBangalore(context);
        ActivityNewApplyDetails apply = Robolectric.buildActivity(ActivityNewApplyDetails.class, applyIntent(context)).setup().get();
        LinearLayout form = apply.findViewById(R.id.question_view_container);
        LocalTestServer.idleUntil(() -> form.getChildCount() == 3);
        assertEquals(null, form.findViewById(5));
    }

    @Test
    public void applyToAJobOfTwoSteps_withNoScreeningQuestionsTheSecondStepShowsItsFormWithoutANoQuestionsMessage() throws Exception {
        server.reply("/jobs/v1/question/rotation", STEP1);
        server.reply("/jobs/v2/job/apply", "{\"code\":0,\"replyResult\":{\"replierUserId\":\"77\"}}");
        Context context = RuntimeEnvironment.getApplication();
        startTheAppInBangalore(context);
        ActivityNewApplyDetails apply = Robolectric.buildActivity(ActivityNewApplyDetails.class,
                applyIntent(context).putExtra("jobs_apply_no_of_steps", 2)).setup().get();
        LinearLayout form = apply.findViewById(R.id.question_view_container);
        LocalTestServer.idleUntil(() -> form.getChildCount() == 3);
        server.reply("/jobs/v1/question/rotation", "{\"is_default\":false,\"questionSnippetList\":[]}");
        field(form, 1).setText("Ravi Kumar");
        field(form, 2).setText("9876543210");
        field(form, 3).setText("ravi@example.com");
        apply.findViewById(R.id.step_one_continue).performClick();

        LocalTestServer.idleUntil(() -> apply.currentFragment.getView() != null
                && apply.currentFragment.getView().findViewById(R.id.screening_layout) != null
                && apply.currentFragment.getView().findViewById(R.id.screening_layout).getVisibility() == View.VISIBLE);
        View step2 = apply.currentFragment.getView();
        assertEquals(View.VISIBLE, step2.findViewById(R.id.screening_layout).getVisibility());
        assertEquals(View.GONE, step2.findViewById(R.id.progressBar).getVisibility());
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast(context.getString(R.string.no_questions_data_msg)));
    }

    @Test
    public void applyToAJobLoggedIn_theStoredMobileIsAFixedField_andTheApplicationIsSent() throws Exception {
        server.reply("/jobs/v1/question/rotation", STEP1);
        server.reply("/jobs/v2/job/apply", "{\"code\":0,\"replyResult\":{\"replierUserId\":\"501\"}}");
        Context context = RuntimeEnvironment.getApplication();
        startTheAppInBangalore(context);
        // a user who logged in with one mobile, kept as the login keeps it
        JobsRecruiterTest.logIn();
        SharedPreferenceManager.putString(context, "user_preferences", "sess", "sess-1");
        SharedPreferenceManager.putString(context, "user_preferences", "user_id", "501");
        SharedPreferenceManager.putString(context, "user_preferences", "mob", "9876543210");
        ActivityNewApplyDetails apply = Robolectric.buildActivity(ActivityNewApplyDetails.class, applyIntent(context)).setup().get();

        LinearLayout form = apply.findViewById(R.id.question_view_container);
        LocalTestServer.idleUntil(() -> form.getChildCount() == 3);
        EditText mobile = field(form, 2);
        assertEquals("9876543210", mobile.getText().toString());
        assertFalse("the stored mobile is not typed over", mobile.isFocusable());
        assertEquals(context.getColor(R.color.text_gray), mobile.getCurrentTextColor());
        assertEquals("hr@example.com", field(form, 3).getText().toString());

        field(form, 1).setText("Ravi Kumar");
        apply.findViewById(R.id.step_one_continue).performClick();

        RecordedRequest sent = server.take("/jobs/v2/job/apply");
        assertNotNull("the application is sent", sent);
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"mobile\":\"9876543210\""));
        assertTrue(body, body.contains("\"userId\":\"501\""));
        assertTrue(body, body.contains("\"loggedIn\":true"));
        assertTrue("the city by name: " + body, body.contains("\"answer\":\"Bangalore\""));
        LocalTestServer.idleUntil(apply::isFinishing);
    }

    @Test
    public void applyToAJobLoggedIn_theLocalityPickerListsTheCitysLocalities_andThePickFillsTheField() throws Exception {
        server.reply("/jobs/v1/question/rotation", STEP1);
        Context context = RuntimeEnvironment.getApplication();
        startTheAppInBangalore(context);
        // the job's ad page loaded the city's localities; the user never posted an ad (no recent locality)
        assertTrue(Location.insertLocations(context, new ArrayList<>(Arrays.asList("Aundh", "Baner", "Kothrud")), 23L));
        JobsRecruiterTest.logIn();
        ActivityNewApplyDetails apply = Robolectric.buildActivity(ActivityNewApplyDetails.class, applyIntent(context)).setup().get();
        LinearLayout form = apply.findViewById(R.id.question_view_container);
        LocalTestServer.idleUntil(() -> form.getChildCount() == 3);

        SpinnerCustom locality = apply.findViewById(R.id.mobile_companycityspinner_spinner);
        assertTrue(locality.isShown());
        locality.performClick();
        ShadowActivity.IntentForResult next = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(LocationSelectionActivity.class.getName(), next.intent.getComponent().getClassName());
        LocationSelectionActivity picker = Robolectric.buildActivity(LocationSelectionActivity.class, next.intent).setup().get();
        ListView list = picker.findViewById(R.id.listview_items);
        assertEquals(3, list.getAdapter().getCount());

        shadowOf(list).performItemClick(1);
        assertTrue(picker.isFinishing());
        shadowOf(apply).receiveResult(next.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Baner", locality.getText().toString());
    }

    @Test
    public void applyToAJob_aMissingEmailStopsTheForm() throws Exception {
        server.reply("/jobs/v1/question/rotation", STEP1);
        ActivityNewApplyDetails apply = Robolectric.buildActivity(ActivityNewApplyDetails.class,
                applyIntent(RuntimeEnvironment.getApplication())).setup().get();
        LinearLayout form = apply.findViewById(R.id.question_view_container);
        LocalTestServer.idleUntil(() -> form.getChildCount() == 3);

        field(form, 1).setText("Ravi Kumar");
        field(form, 2).setText("9876543210");
        field(form, 3).setText("ravi@");
        apply.findViewById(R.id.step_one_continue).performClick();

        // the e-mail field gets its error below it, and nothing is sent
        assertEquals(4, form.getChildCount());
        assertEquals(apply.getString(R.string.enter_valid_mail_id), ((TextView) form.getChildAt(3)).getText().toString());
        assertEquals(null, apply.email);
    }

    @Test
    public void applyThroughTheCandidateProfile_theJobsAttributesGiveTheRolesToPick() throws Exception {
        server.reply("/api", "<attributes><attribute name=\"Role\" type=\"dropdown\">Driver | Cook |</attribute></attributes>");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = applyIntent(context).setClass(context, ApplyCandidateProfile.class);
        ApplyCandidateProfile apply = Robolectric.buildActivity(ApplyCandidateProfile.class, intent).setup().get();

        RecordedRequest request = server.take("/api");
        assertNotNull("the job's attributes are asked for", request);
        assertEquals("viewAdAttributes", request.getRequestUrl().queryParameter("method"));
        assertEquals("272", request.getRequestUrl().queryParameter("subcatid"));
        LocalTestServer.idleUntil(() -> apply.attributeList != null);
        assertEquals(Arrays.asList("Driver", "Cook"), apply.getOptions("Role"));
        SpinnerCustom role = apply.findViewById(R.id.spinner_role);
        assertEquals(Arrays.asList("Driver", "Cook"), role.getAdapter().getAllItemsStr());
    }

    @Test
    public void vipPacks_showTheVipPriceToBuy_andTheDashboardListsTheApplications() throws Exception {
        server.reply("/ccm/getValueByKey", "{\"CCM_JOBS_JOBSVIPTWODATA\":\"{\\\"price\\\":299,\\\"duration\\\":30,\\\"credits\\\":50}\"}");
        server.reply("/jobs/v1/job/applicationtrace", "[{\"title\":\"Driver at Metro Cabs\",\"adId\":\"7\",\"appliedDate\":1700000000000,\"viewedDate\":1700100000000}]");
        Context context = RuntimeEnvironment.getApplication();

        Intent buy = new Intent(context, VipDashBoardActivity.class).putExtra("vipCredits", 0).putExtra("Vip-Apply", true);
        VipDashBoardActivity packs = Robolectric.buildActivity(VipDashBoardActivity.class, buy).setup().get();
        TextView price = packs.findViewById(R.id.tv_vip_table_price);
        LocalTestServer.idleUntil(() -> price.getText().length() > 0);
        assertEquals(packs.getString(R.string.rs) + "299", price.getText().toString());
        assertEquals(View.VISIBLE, packs.findViewById(R.id.table_view).getVisibility());

        Intent dashboard = new Intent(context, VipDashBoardActivity.class).putExtra("vipCredits", 5)
                .putExtra("vipCreditsEnddate", 1700000000000L);
        VipDashBoardActivity vip = Robolectric.buildActivity(VipDashBoardActivity.class, dashboard).setup().get();
        RecyclerView traces = vip.findViewById(R.id.trace_list);
        LocalTestServer.idleUntil(() -> traces.getAdapter().getItemCount() > 0);
        assertEquals(1, traces.getAdapter().getItemCount());
        assertTrue(((TextView) vip.findViewById(R.id.expiry_text)).getText().toString().startsWith("Your account will expire"));
    }

    @Test
    public void createProfile_theFilledProfileIsSentWithItsQuestions() throws Exception {
        server.reply("/jobs/v1/profile/candidate/createProfile", "{\"profileId\":\"p1\"}");
        CreateProfileActivity create = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.name)).setText("Asha");
        ((EditText) create.findViewById(R.id.mobile)).setText("9876543210");
        ((EditText) create.findViewById(R.id.email)).setText("asha@example.com");
        ((TextView) create.findViewById(R.id.role)).setText("Nurse");
        ((TextView) create.findViewById(R.id.city)).setText("Pune");
        create.findViewById(R.id.submit).performClick();

        RecordedRequest sent = server.take("/jobs/v1/profile/candidate/createProfile");
        assertNotNull("the profile is sent", sent);
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"emailId\":\"asha@example.com\""));
        assertTrue(body, body.contains("\"answer\":\"Nurse\"") || body.contains("\"questionId\":5"));
        LocalTestServer.idleUntil(create::isFinishing);
        assertTrue("the form closes once the profile is created", create.isFinishing());
    }

    @Test
    public void createProfile_anotherCityDropsTheSavedLocality() throws Exception {
        server.reply("/jobs/v1/profile/candidate/createProfile", "{\"profileId\":\"p1\"}");
        RuntimeEnvironment.getApplication().getSharedPreferences("Lannovel_Shared_pref", Context.MODE_PRIVATE)
                .edit().putString("jobs_locality", "Baner").commit();
        CreateProfileActivity create = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.name)).setText("Asha");
        ((EditText) create.findViewById(R.id.mobile)).setText("9876543210");
        ((EditText) create.findViewById(R.id.email)).setText("asha@example.com");
        ((TextView) create.findViewById(R.id.role)).setText("Nurse");
        create.findViewById(R.id.city).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selected_item", "Mumbai").putExtra("selected_city_id", 31L));
        create.findViewById(R.id.submit).performClick();

        String body = server.take("/jobs/v1/profile/candidate/createProfile").getBody().readUtf8();
        assertTrue(body, body.contains("Mumbai"));
        assertFalse(body, body.contains("Baner"));
    }

    @Test
    public void createProfile_anEmptyNameIsRefusedBeforeAnythingIsSent() {
        CreateProfileActivity create = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        // the form is filled from the last saved profile, so the name is emptied here
        ((EditText) create.findViewById(R.id.name)).setText("");
        ((EditText) create.findViewById(R.id.mobile)).setText("9876543210");
        ((EditText) create.findViewById(R.id.email)).setText("asha@example.com");
        create.findViewById(R.id.submit).performClick();
        assertEquals("Enter User Name.", String.valueOf(((com.google.android.material.textfield.TextInputLayout) create.findViewById(R.id.tilName)).getError()));
    }

    @Test
    public void verifyMobile_theAppliedMobileIsVerified_andTheRolesJobsAreListedNext() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = applyIntent(context).setClass(context, JobsVerifyMobile.class)
                .putExtra("mobile", "9876543210").putExtra("displayTitle", "Driver jobs");
        JobsVerifyMobile verify = Robolectric.buildActivity(JobsVerifyMobile.class, intent).setup().get();
        Intent otp = shadowOf(verify).getNextStartedActivity();
        assertEquals(com.lannovel.verification.VerificationActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876543210", otp.getStringExtra("mobile"));

        shadowOf(verify).receiveResult(otp, Activity.RESULT_OK, new Intent().putExtra("verification_result", "success"));
        assertEquals(verify.getString(R.string.jobs_mobile_verified), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Intent jobs = shadowOf(verify).getNextStartedActivity();
        assertEquals("Driver", jobs.getStringExtra("attr_Role"));
        assertEquals(93, jobs.getIntExtra("subcatid", 0));
        assertTrue(verify.isFinishing());
    }
}
