package com.lannovel.legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.R;
import com.lannovel.appsettings.AppSettingPrefFragment;
import com.lannovel.appsettings.AppSettingsActivity;
import com.lannovel.appsettings.LanguageSelectionActivity;
import com.lannovel.appsettings.feedback.LannovelFeedbackActivity;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.translate.TranslateConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * App settings: the settings screen opens the language picker and the feedback form; a language
 * picked there becomes the app's language; feedback is sent to the server and handed to the mail
 * app.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCoreSettingsTest {

    private Application app;
    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AuthenticationManager.INSTANCE.logOut();
        server = new LocalTestServer(app);
    }

    @After
    public void tearDown() throws Exception {
        // closed screens leave the login listeners they registered (the manager outlives a test)
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        TranslateConfig.setLanguage("English");
        server.close();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private AppSettingPrefFragment openSettings() {
        AppSettingsActivity settings = open(AppSettingsActivity.class, new Intent(app, AppSettingsActivity.class));
        return (AppSettingPrefFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void settingsOpenTheLanguagePickerAndTheFeedbackForm() {
        AppSettingPrefFragment fragment = openSettings();

        fragment.findPreference("language").performClick();
        Intent language = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), language.getComponent().getClassName());
        assertEquals("app_setting", language.getStringExtra("from"));

        fragment.findPreference("feedback").performClick();
        Intent feedback = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LannovelFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    }

    @Test
    public void aLoggedOutUserGetsNoAccountSettings() {
        AppSettingPrefFragment fragment = openSettings();

        assertNull(fragment.findPreference("account_setting"));
        assertNotNull(fragment.findPreference("language"));
    }

    @Test
    public void thePickedLanguageBecomesTheAppsLanguage() {
        Intent intent = new Intent(app, LanguageSelectionActivity.class).putExtra("from", "app_setting");
        LanguageSelectionActivity picker = open(LanguageSelectionActivity.class, intent);
        ListView list = picker.findViewById(R.id.language_list);
        assertEquals(TranslateConfig.supportedLanguages.size(), list.getAdapter().getCount());

        list.performItemClick(null, TranslateConfig.supportedLanguages.indexOf("Hindi"), 0);
        picker.findViewById(R.id.action_done_choose_language).performClick();

        assertEquals("Hindi", UserUtils.getLanguage(app));
        assertEquals("hi", TranslateConfig.languageCode);
        Intent back = shadowOf(picker).getNextStartedActivity();
        assertEquals("back to the settings", AppSettingsActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    private LannovelFeedbackActivity openFeedback() {
        Intent intent = new Intent(app, LannovelFeedbackActivity.class).putExtra("from", "app_setting");
        return open(LannovelFeedbackActivity.class, intent);
    }

    @Test
    public void feedbackIsSentAndHandedToTheMailApp() throws Exception {
        server.answerer = s -> s.getRequestUrl().encodedPath().equals("/mqdp/v1/submitUserFeedback") ? "{}" : null;
        LannovelFeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.feedback_category_text)).setText("Cars");
        ((EditText) feedback.findViewById(R.id.feedback_issue_text)).setText("Search");
        ((EditText) feedback.findViewById(R.id.feedback_comment_text)).setText("Results load slowly");

        feedback.findViewById(R.id.feedback_submit).performClick();

        String sent = server.take("/mqdp/v1/submitUserFeedback").getBody().readUtf8();
        assertNotNull("the feedback is sent", sent);
        assertTrue(sent, sent.contains("\"category\":\"Cars\""));
        assertTrue(sent.contains("\"issue\":\"Search\""));
        assertTrue(sent.contains("\"comments\":\"Results load slowly\""));
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Comment: Results load slowly"));
        assertTrue("the form closes", feedback.isFinishing());
    }

    @Test
    public void anIncompleteFeedbackShowsEveryMissingFieldAndSendsNothing() throws Exception {
        LannovelFeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.feedback_comment_text)).setText("   ");

        feedback.findViewById(R.id.feedback_submit).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertTrue(((TextInputLayout) feedback.findViewById(R.id.feedback_category_layout)).isErrorEnabled());
        assertTrue(((TextInputLayout) feedback.findViewById(R.id.feedback_issue_layout)).isErrorEnabled());
        assertTrue("a blank comment is no comment", ((TextInputLayout) feedback.findViewById(R.id.feedback_comment_layout)).isErrorEnabled());
        assertEquals(0, server.server.getRequestCount());
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertFalse(feedback.isFinishing());
    }
}
