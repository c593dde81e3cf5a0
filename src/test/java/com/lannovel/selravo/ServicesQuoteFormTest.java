package com.lannovel.selravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.verification.VerificationActivity;

import com.lannovel.android.selravo.base.widgets.CustomTextInputLayout;
import com.lannovel.android.selravo.ul.ui.activity.TspDetailsCollectionActivity;
import com.lannovel.testsupport.LocalTestServer;

import com.google.gson.Gson;
import com.lannovel.android.selravo.ul.models.remote.tspform.Data;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.TspAttributeSelectionActivity;
import com.lannovel.android.selravo.ul.ui.components.adapter.BaseSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.adapter.FilterMultiSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.adapter.FilterSingleSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Get quotes from a provider's form: the form's questions become fields, a question answered from
 * a list opens its answers (single or multiple choice, as the form says) and returns the
 * question's index once answered, and Next checks the fields before the mobile is verified; once
 * the number is verified by OTP, the answers are sent and the thank-you message shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesQuoteFormTest {

    private static final String FORM = "{\"formId\":7,\"questionAnswerDetails\":["
            + "{\"quesId\":1,\"question\":\"Name\",\"controlType\":\"TEXT\",\"mandatory\":true},"
            + "{\"quesId\":2,\"question\":\"Rooms\",\"controlType\":\"MULTIPLE\",\"answerValuesList\":["
            + "{\"valueId\":11,\"valueName\":\"Bedroom\"},{\"valueId\":12,\"valueName\":\"Kitchen\"}]},"
            + "{\"quesId\":3,\"question\":\"When\",\"controlType\":\"SINGLE\",\"answerValuesList\":["
            + "{\"valueId\":21,\"valueName\":\"Today\"},{\"valueId\":22,\"valueName\":\"This week\"}]}]}";

    @After
    public void tearDown() {
        FilterSession.getInstance().tspFormData = null;
    }

    private static TspAttributeSelectionActivity open(int questionIndex) {
        FilterSession.getInstance().tspFormData = new Gson().fromJson(FORM, Data.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TspAttributeSelectionActivity.class);
        intent.putExtra("questionIndex", questionIndex);
        return Robolectric.buildActivity(TspAttributeSelectionActivity.class, intent).setup().get();
    }

    @Test
    public void formQuestionsBecomeFieldsCheckedBeforeTheMobileIsVerified() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/services/v1/formById", "{\"success\":true,\"data\":{\"formId\":7,\"questionAnswerDetails\":["
                    + "{\"quesId\":1,\"question\":\"Name\",\"controlType\":\"TEXT\",\"mandatory\":true},"
                    + "{\"quesId\":4,\"question\":\"Mobile\",\"controlType\":\"NUMBER\",\"validationType\":\"MOBILE\",\"mandatory\":true},"
                    + "{\"quesId\":2,\"question\":\"Rooms\",\"controlType\":\"MULTIPLE\",\"answerValuesList\":["
                    + "{\"valueId\":11,\"valueName\":\"Bedroom\"},{\"valueId\":12,\"valueName\":\"Kitchen\"}]}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TspDetailsCollectionActivity.class)
                    .putExtra("formId", 7L).putExtra("tspTitle", "ABC Painters");
            TspDetailsCollectionActivity activity = Robolectric.buildActivity(TspDetailsCollectionActivity.class, intent).setup().get();
            assertEquals("7", server.take("/services/v1/formById").getRequestUrl().queryParameter("formId"));
            LocalTestServer.idleUntil(() -> activity.questionContainer.getChildCount() == 3);

            CustomTextInputLayout name = (CustomTextInputLayout) activity.questionContainer.getChildAt(0);
            CustomTextInputLayout mobile = (CustomTextInputLayout) activity.questionContainer.getChildAt(1);
            assertEquals("Name*", name.editText.getHint().toString());
            activity.questionContainer.getChildAt(2).performClick();
            Intent rooms = shadowOf(activity).getNextStartedActivity();
            assertEquals(TspAttributeSelectionActivity.class.getName(), rooms.getComponent().getClassName());
            assertEquals(2, rooms.getIntExtra("questionIndex", -1));

            name.setText("Asha");
            mobile.setText("9876543210");
            activity.nextButton.performClick();
            assertNotNull(shadowOf(activity).getNextStartedActivity());

            name.setText("");
            mobile.setText("5876543210");
            activity.nextButton.performClick();
            assertTrue(name.getErrorEnabled());
            assertEquals(View.VISIBLE, mobile.errorView.getVisibility());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server.close();
        }
    }

    @Test
    public void afterTheOtpLoginTheAnswersAreSentAndTheThankYouMessageShows() throws Exception {
        AuthenticationManager.INSTANCE.logOut();
        LannovelAuthenticationProviderv2.INSTANCE.init(RuntimeEnvironment.getApplication());
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/services/v1/formById", "{\"success\":true,\"data\":{\"formId\":8,\"questionAnswerDetails\":["
                    + "{\"quesId\":1,\"question\":\"Name\",\"controlType\":\"TEXT\",\"mandatory\":true},"
                    + "{\"quesId\":4,\"question\":\"Mobile\",\"controlType\":\"NUMBER\",\"validationType\":\"MOBILE\",\"mandatory\":true},"
                    + "{\"quesId\":2,\"question\":\"Rooms\",\"controlType\":\"MULTIPLE\",\"answerValuesList\":["
                    + "{\"valueId\":11,\"valueName\":\"Bedroom\"},{\"valueId\":12,\"valueName\":\"Kitchen\"}]},"
                    + "{\"quesId\":5,\"question\":\"Anything else\",\"controlType\":\"TEXT_AREA\"}]}}");
            server.reply("/services/v1/createJwt", "{\"data\":{\"jwt\":\"jwt-1\"}}");
            server.reply("/services/v1/saveTspNeed", "{\"success\":true,\"needId\":31}");
            // as the landing page opens a provider's form
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TspDetailsCollectionActivity.class)
                    .putExtra("formId", 8L).putExtra("tspTitle", "Pipe Pros");
            TspDetailsCollectionActivity activity = Robolectric.buildActivity(TspDetailsCollectionActivity.class, intent).setup().get();
            assertNotNull(server.take("/services/v1/formById"));
            LocalTestServer.idleUntil(() -> activity.questionContainer.getChildCount() == 4);

            activity.questionContainer.getChildAt(2).performClick();
            ShadowActivity.IntentForResult rooms = shadowOf(activity).getNextStartedActivityForResult();
            TspAttributeSelectionActivity selection = Robolectric.buildActivity(TspAttributeSelectionActivity.class, rooms.intent).setup().get();
            ((SelectionItem) ((BaseSelectionAdapter) selection.recyclerView.getAdapter()).displayedItems.get(1)).setSelected(true);
            selection.submitButton.performClick();
            shadowOf(activity).receiveResult(rooms.intent, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
            ((CustomTextInputLayout) activity.questionContainer.getChildAt(0)).setText("Asha");
            ((CustomTextInputLayout) activity.questionContainer.getChildAt(1)).setText("9876543210");
            ((CustomTextInputLayout) activity.questionContainer.getChildAt(3)).setText("Leaking tap");
            activity.nextButton.performClick();

            ShadowActivity.IntentForResult otp = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(VerificationActivity.class.getName(), otp.intent.getComponent().getClassName());
            assertEquals("9876543210", otp.intent.getStringExtra("mobile"));
            shadowOf(activity).receiveResult(otp.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("verification_result", "success").putExtra("response", "{\"LoginApplicationV2Response\":"
                            + "{\"LoginApplicationV2\":{\"auth\":true,\"code\":\"success\",\"loggedInId\":\"9876543210\","
                            + "\"userId\":\"501\",\"name\":\"Asha\",\"verifiedMobile\":[\"9876543210\"],\"unverifiedMobile\":[],"
                            + "\"verifiedEmail\":[],\"unverifiedEmail\":[],\"userSession\":\"sess-1\"}}}"));
            assertNotNull(server.take("/services/v1/createJwt"));

            JsonObject need = JsonParser.parseString(server.take("/services/v1/saveTspNeed").getBody().readUtf8()).getAsJsonObject();
            assertEquals("Asha", need.getAsJsonObject("userDetails").get("name").getAsString());
            assertEquals("9876543210", need.getAsJsonObject("userDetails").get("mobile").getAsString());
            JsonArray answers = need.getAsJsonArray("userQuesAnsDetails");
            assertEquals(2, answers.size());
            assertEquals(2L, answers.get(0).getAsJsonObject().get("quesId").getAsLong());
            assertEquals("12", answers.get(0).getAsJsonObject().get("ansValue").getAsString());
            assertEquals("Leaking tap", answers.get(1).getAsJsonObject().get("ansValue").getAsString());
            LocalTestServer.idleUntil(() -> activity.messageDialog != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.svc_tsp_thanks_title), shadowOf(dialog).getTitle().toString());
        } finally {
            server.close();
            AuthenticationManager.INSTANCE.logOut();
        }
    }

    @Test
    public void multipleChoiceQuestionListsItsAnswersAndReturnsItsIndex() {
        TspAttributeSelectionActivity activity = open(1);

        assertEquals("Rooms", activity.titleView.getText().toString());
        BaseSelectionAdapter adapter = (BaseSelectionAdapter) activity.recyclerView.getAdapter();
        assertTrue(adapter instanceof FilterMultiSelectionAdapter);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Kitchen", ((SelectionItem) adapter.displayedItems.get(1)).getTitle());

        ((SelectionItem) adapter.displayedItems.get(1)).setSelected(true);
        activity.submitButton.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("questionIndex", -1));
    }

    @Test
    public void singleChoiceAnswerReturnsAtOnce() {
        TspAttributeSelectionActivity activity = open(2);

        BaseSelectionAdapter adapter = (BaseSelectionAdapter) activity.recyclerView.getAdapter();
        assertTrue(adapter instanceof FilterSingleSelectionAdapter);
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        assertFalse(activity.isFinishing());

        activity.recyclerView.getChildAt(0).performClick();

        assertTrue(((SelectionItem) adapter.allItems.get(0)).isSelected());
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("questionIndex", -1));
    }
}
