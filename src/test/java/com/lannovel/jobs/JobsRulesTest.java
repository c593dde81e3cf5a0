package com.lannovel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.IdValue;
import com.lannovel.jobs.rest.models.JobsQuestionResponse;
import com.lannovel.jobs.rest.models.Question;
import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.rest.models.jobapply.JobsApplyResponse;
import com.lannovel.jobs.ui.ViewErrorList;
import com.lannovel.jobs.ui.ViewFactory;
import com.lannovel.jobs.ui.activities.ActivityNewApplyDetails;
import com.lannovel.jobs.ui.activities.JobsHomePageActivity;
import com.lannovel.jobs.ui.activities.VipDashBoardActivity;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The rules the jobs rest on: the role cache, question parsing, form validation and answers, the
 * apply refusals, the jobs error messages and the localities receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsRulesTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        JobsRoles.clear();
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        JobsRoles.clear();
    }

    static ArrayList<Role> roles(String json) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, Role[].class)));
    }

    @Test
    public void shortlistLoader_bringsTheShortlistedAdsIntoTheCache() throws Exception {
        ContentValues favorite = new ContentValues();
        favorite.put("_id", 501L);
        favorite.put("title", "Cab driver");
        favorite.put("time_stamp", 1000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(DataProvider.URI_FAVORITES, favorite);
        JobsHomePageActivity activity = Robolectric.buildActivity(JobsHomePageActivity.class).setup().get();

        LoaderManager.getInstance(activity).initLoader(7, null, new MyLoader());
        LocalTestServer.idleUntil(() -> Util.cachedItems.contains(501L));
        assertTrue(Util.cachedItems.contains(501L));
    }

    @Test
    public void roleCache_isFilledOnce_withItsTopRolesPicked() {
        Util.setRoles(roles("[{\"id\":11,\"name\":\"Driver\",\"topRole\":true},{\"id\":9,\"name\":\"Data Entry\"}]"));
        Util.setRoles(roles("[{\"id\":1,\"name\":\"Cook\",\"topRole\":true}]"));

        assertEquals(2, Util.roles.size());
        assertEquals(1, Util.topRoles.size());
        assertEquals("Driver", ((Role) Util.topRoles.get(0)).name);
        assertEquals(1, JobsHelper.filterRolesByIds(Arrays.asList("9")).size());
    }

    @Test
    public void questions_areCappedInNumber_andShowTheirTranslatedLabel() {
        JobsQuestionResponse response = new Gson().fromJson("{\"questionSnippetList\":["
                + "{\"id\":1,\"label\":\"name\",\"translatedLabel\":\"naam\"},{\"id\":2,\"label\":\"mobile\"},{\"id\":3,\"label\":\"email\"}]}",
                JobsQuestionResponse.class);
        ArrayList parsed = Parser.parseQuestions(2, response.getQuestionSnippetList());

        assertEquals(2, parsed.size());
        assertEquals("naam", ((HashMap) parsed.get(0)).get("label"));
        assertEquals("2", ((HashMap) parsed.get(1)).get("id"));
        assertEquals(null, Parser.parseQuestions(6, null));
    }

    static HashMap question(String id, String type, String answerType, boolean required, String answers) {
        HashMap item = new HashMap();
        item.put("id", id);
        item.put("label", "label " + id);
        item.put("question", "question " + id);
        item.put("questionType", type);
        item.put("answerType", answerType);
        item.put("required", required);
        item.put("answers", new ArrayList<>(Arrays.asList(new Gson().fromJson(answers, IdValue[].class))));
        return item;
    }

    @Test
    public void form_requiredTextAndLongNumbersAreRefused_anOptionalEmptyEmailPasses() {
        JobsHomePageActivity activity = Robolectric.buildActivity(JobsHomePageActivity.class).setup().get();
        ArrayList items = new ArrayList(Arrays.asList(question("1", "TEXTBOX", "TEXT", true, "[]"),
                question("7", "TEXTBOX", "NUMBER", true, "[]"), question("3", "TEXTBOX", "EMAIL", false, "[]")));
        ArrayList<View> views = new ArrayList<>();
        new ViewFactory(activity, items, views).buildViews(false);
        LinearLayout form = new LinearLayout(activity);
        for (View view : views) {
            form.addView(view);
        }
        ((EditText) views.get(1).findViewById(R.id.val_job_custom_field)).setText("1234567");
        ViewErrorList errors = new ViewErrorList(activity);

        assertTrue(errors.validate(views, items));
        // the name and the number each get an error below them; the empty optional e-mail none
        assertEquals(5, form.getChildCount());

        ((EditText) views.get(0).findViewById(R.id.val_job_custom_field)).setText("Ravi");
        ((EditText) views.get(1).findViewById(R.id.val_job_custom_field)).setText("123456");
        assertFalse(errors.validate(views, items));
        assertEquals(3, form.getChildCount());
    }

    @Test
    public void answers_aMultiChoicePickGivesOneAnswerPerOption_withTheOptionsIds() {
        JobsHomePageActivity activity = Robolectric.buildActivity(JobsHomePageActivity.class).setup().get();
        ArrayList items = new ArrayList(Arrays.asList(
                question("31", "CHECKBOX", "TEXT", true, "[{\"id\":1,\"value\":\"LMV\"},{\"id\":2,\"value\":\"HMV\"}]")));
        ArrayList<View> views = new ArrayList<>();
        new ViewFactory(activity, items, views).buildViews(false);
        SpinnerCustom spinner = views.get(0).findViewById(R.id.val_job_custom_field);
        spinner.setMultiChoiceItemsAsSelected("LMV|HMV");

        ArrayList answers = ViewFactory.collectAnswers(views);
        assertEquals(2, answers.size());
        assertEquals(Integer.valueOf(31), ((Question) answers.get(0)).getQuestionId());
        assertEquals(1, ((Question) answers.get(0)).getAnswerId());
        assertEquals("HMV", ((Question) answers.get(1)).getAnswer());
        assertEquals(2, ((Question) answers.get(1)).getAnswerId());
    }

    @Test
    public void applyRefusals_theFreeLimitOpensTheVipPacks_anotherCodeShowsNothing() {
        // the form's questions load, so the form stays open until the apply's answer
        server.reply("/jobs/v1/question/rotation", JobsCandidateTest.STEP1);
        ActivityNewApplyDetails apply = Robolectric.buildActivity(ActivityNewApplyDetails.class,
                JobsCandidateTest.applyIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertFalse(apply.isFinishing());

        ActivityNewApplyDetails.handleApplyResponse(apply, new Gson().fromJson("{\"code\":3169}", JobsApplyResponse.class));
        Intent vip = shadowOf(apply).getNextStartedActivity();
        assertEquals(VipDashBoardActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getBooleanExtra("freelimitReached", false));
        assertTrue(apply.isFinishing());

        ActivityNewApplyDetails other = Robolectric.buildActivity(ActivityNewApplyDetails.class,
                JobsCandidateTest.applyIntent(RuntimeEnvironment.getApplication())).setup().get();
        ActivityNewApplyDetails.handleApplyResponse(other, new Gson().fromJson("{\"code\":4242}", JobsApplyResponse.class));
        assertEquals(null, shadowOf(other).getNextStartedActivity());
        assertFalse(other.isFinishing());
    }

    @Test
    public void errorMessages_knownCodesHaveTheirText_otherCodesTheServersDescription() {
        JobsHomePageActivity activity = Robolectric.buildActivity(JobsHomePageActivity.class).setup().get();
        JobsHelper.showErrorToast(activity, "{\"code\":8008,\"description\":\"x\"}");
        assertEquals(activity.getString(2131756648), ShadowToast.getTextOfLatestToast());
        JobsHelper.showErrorToast(activity, "{\"code\":9001,\"description\":\"Job closed\"}");
        assertEquals("Job closed", ShadowToast.getTextOfLatestToast());
        JobsHelper.showErrorToast(activity, "not json");
        assertEquals(activity.getString(2131757035), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localitiesReceiver_isToldOnceTheCitysLocalitiesAreStored() throws Exception {
        server.reply("/mqdp/v1/localities", "{\"LocalitiesApplicationResponse\":{\"LocalitiesApplication\":[\"Baner\",\"Aundh\"]}}");
        JobsHomePageActivity activity = Robolectric.buildActivity(JobsHomePageActivity.class).setup().get();
        final boolean[] loaded = {false};
        LoadLocalitiesReceiver receiver = new LoadLocalitiesReceiver(new LoadLocalitiesReceiver.LocalitiesStatus() {
            @Override
            public void onLocalitiesError() {
            }

            @Override
            public void onLocalitiesLoaded() {
                loaded[0] = true;
            }
        });
        receiver.registerReceiver(activity);
        JobsHelper.loadLocalities(987654L, activity);

        RecordedRequest request = server.take("/mqdp/v1/localities");
        assertNotNull(request);
        assertEquals("987654", request.getRequestUrl().queryParameter("cityId"));
        LocalTestServer.idleUntil(() -> loaded[0]);
        assertTrue(loaded[0]);
    }
}
