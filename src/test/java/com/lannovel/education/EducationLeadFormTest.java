package com.lannovel.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.StudyAbroadContactDetailsSection;
import com.lannovel.education.ui.LeadFormActivity;
import com.lannovel.education.ui.attributesForm.EducationAttributesFactory;
import com.lannovel.education.util.CreateLeadInvoker;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.postadv2.GenericFormActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The education lead form (an enquiry to an institute): "Enquire" opens the generic form with the
 * education form (provider 4), which asks for its fields for the page and action, refuses a bad
 * field with its message, sends the enquiry and opens the lead form with the answer; a direct lead
 * is sent to createlead with the institute, page and action.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationLeadFormTest {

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

    @Test
    public void enquireOpensTheEducationFormForTheInstitute() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StudyAbroadContactDetailsSection section = new StudyAbroadContactDetailsSection();
        section.context = host;
        section.instituteName = "Maple University";

        StudyAbroadContactDetailsSection.launchEnquiryForm(section, "sa-college", "enquiry", 77L);

        Intent form = shadowOf(host).getNextStartedActivity();
        assertEquals(GenericFormActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(4, form.getIntExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0));
        assertEquals(77L, form.getLongExtra("instituteId", 0));
        assertEquals("enquiry", form.getStringExtra("action"));
        JsonObject data = JsonParser.parseString(form.getStringExtra("DATA")).getAsJsonObject();
        assertEquals("sa-college", data.get("page").getAsString());
    }

    static final String FORM = "{\"attributes\":["
            + "{\"identifier\":\"name\",\"type\":\"InputText\",\"title\":\"Your name\",\"mandatory\":true,\"layoutPosition\":1,\"section\":\"details\",\"value\":\"\"}],"
            + "\"sectionInfo\":{\"sections\":[{\"identifier\":\"details\",\"type\":\"normal\",\"layoutPosition\":1}],\"submitButtonSection\":\"details\"}}";

    @Test
    public void enquiryForm_aMissingFieldShowsItsMessage_andTheSentEnquirysAnswerOpensTheLeadForm() throws Exception {
        server.reply("/education/institute/leads/getattributesforapp", FORM);
        server.reply("/education/institute/leads/v2/createlead", "{\"status\":200,\"leadId\":\"L1\",\"Course\":\"MSc Physics\"}");
        Intent intent = new Intent(app, GenericFormActivity.class);
        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);
        intent.putExtra("instituteId", 77L);
        intent.putExtra("instituteName", "Maple University");
        intent.putExtra("subCategory", 194002);
        intent.putExtra("page", "sa-college");
        intent.putExtra("action", "enquiry");
        GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, intent).setup().get();

        RecordedRequest fields = server.take("/education/institute/leads/getattributesforapp");
        assertNotNull("the form's fields are asked for", fields);
        JsonObject asked = JsonParser.parseString(fields.getBody().readUtf8()).getAsJsonObject();
        assertEquals("enquiry", asked.get("action").getAsString());
        assertEquals("sa-college", asked.get("page").getAsString());
        EducationAttributesFactory factory = (EducationAttributesFactory) activity.createFormFactory();
        LocalTestServer.idleUntil(() -> factory.viewManager.attributeViews.get("name") != null);
        View nameRow = factory.viewManager.attributeViews.get("name");
        ViewGroup buttons = activity.findViewById(R.id.main_layout_button);
        assertFalse(activity.isFinishing());

        // the required name is empty: its message shows and nothing is sent
        buttons.getChildAt(0).performClick();
        TextView error = nameRow.findViewById(R.id.inline_error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().length() > 0);
        assertEquals(1, server.server.getRequestCount());

        ((EditText) nameRow.findViewById(R.id.value)).setText("Asha");
        buttons.getChildAt(0).performClick();
        RecordedRequest lead = server.take("/education/institute/leads/v2/createlead");
        assertNotNull("the enquiry is sent", lead);
        JsonObject sent = JsonParser.parseString(lead.getBody().readUtf8()).getAsJsonObject();
        assertEquals("Asha", sent.getAsJsonObject("attributes").getAsJsonArray("name").get(0).getAsString());
        assertEquals(77, sent.get("institute_id").getAsInt());
        assertEquals("enquiry", sent.get("action").getAsString());

        // the answer opens the lead form, which lists what the server answered
        LocalTestServer.idleUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeadFormActivity.class.getName(), result.getComponent().getClassName());
        LeadFormActivity leadForm = Robolectric.buildActivity(LeadFormActivity.class, result).setup().get();
        assertEquals("Maple University", String.valueOf(leadForm.getSupportActionBar().getTitle()));
        LinearLayout rows = leadForm.findViewById(R.id.lead_form_rows);
        TextView value = rows.findViewById(R.id.lead_response_value);
        assertEquals("MSc Physics", value.getText().toString());
    }

    @Test
    public void aLeadAnswerThatIsNotJsonStillOpensTheLeadForm() {
        Intent intent = new Intent(app, LeadFormActivity.class);
        intent.putExtra("instituteName", "Maple University");
        intent.putExtra("glf_response", "Thank you");
        LeadFormActivity leadForm = Robolectric.buildActivity(LeadFormActivity.class, intent).setup().get();
        assertEquals("Maple University", String.valueOf(leadForm.getSupportActionBar().getTitle()));
    }

    @Test
    public void aTurnedLeadFormStillShowsTheAnswerOnce() {
        Intent intent = new Intent(app, LeadFormActivity.class);
        intent.putExtra("glf_response", "{\"Course\":\"MSc Physics\"}");
        LeadFormActivity leadForm = Robolectric.buildActivity(LeadFormActivity.class, intent).setup().recreate().get();
        assertEquals(1, leadForm.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void directLeadIsSentWithTheInstitutePageAndAction() throws Exception {
        CreateLeadInvoker invoker = new CreateLeadInvoker();
        invoker.tag = "CreateLeadInvoker";
        invoker.action = "call";
        invoker.instituteId = 77L;
        invoker.subcategoryId = 194001;

        invoker.execute();

        RecordedRequest request = server.take("/education/institute/leads/v2/createlead");
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals(77L, body.get("institute_id").getAsLong());
        assertEquals("call", body.get("action").getAsString());
        assertEquals("vap", body.get("page").getAsString());
        assertEquals(194001, body.get("subcategory_id").getAsInt());
    }
}
