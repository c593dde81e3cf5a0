package com.lannovel.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.education.studyAbroad.InstitutePage.Sections.StudyAbroadContactDetailsSection;
import com.lannovel.education.util.CreateLeadInvoker;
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
 * education form (provider 4), which asks for its fields for the page and action; a direct lead
 * is sent to createlead with the institute, page and action.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationLeadFormTest {

    private Application app;
    private EducationTestServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new EducationTestServer(app);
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

    @Test
    public void educationFormAsksForItsFields() throws Exception {
        Intent intent = new Intent(app, GenericFormActivity.class);
        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);
        intent.putExtra("instituteId", 77L);
        intent.putExtra("instituteName", "Maple University");
        intent.putExtra("subCategory", 194002);
        intent.putExtra("page", "sa-college");
        intent.putExtra("action", "enquiry");
        GenericFormActivity activity = Robolectric.buildActivity(GenericFormActivity.class, intent).setup().get();

        assertTrue("the form stays open for provider 4", !activity.isFinishing());
        RecordedRequest request = server.take("/education/institute/leads/getattributesforapp");
        assertNotNull("the form's fields are asked for", request);
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("enquiry", body.get("action").getAsString());
        assertEquals("sa-college", body.get("page").getAsString());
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
