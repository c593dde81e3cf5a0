/*
 * Shows the list of supported languages with the saved one checked, then sends the user on to a
 * screen chosen from the "from" extra it was launched with, either when done or on back. onCreate
 * fills the list from TranslateConfig.supportedLanguages, hands item clicks and the done button to
 * listener classes, reads the source into sourceFrom and records it in analytics. navigateBack is
 * reached from onLanguageDone, the back key and the up button, and it relies on sourceFrom having
 * been set in onCreate.
 */
package com.lannovel.appsettings;

import com.lannovel.R;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.translate.TranslateConfig;

import languagepicker.DoneClickListener;
import languagepicker.LanguageItemClickListener;
import languagepicker.LanguageListAdapter;

import java.util.List;

public class LanguageSelectionActivity extends BaseActivity
{
    public static final int defaultCode = 0;
    public ListView languageList;
    public Button doneButton;
    public String selectedLanguage = null;
    public ProgressDialog progressDialog;
    public String sourceFrom;

    public final void onLanguageDone()
    {
        navigateBack();
    }

    /**
     * Opens cls with CLEAR_TOP, so an existing instance lower in the task has the activities above
     * it finished, and marks the launch with "from" set to "languageSelection".
     */
    public final void startNextActivity(Class<?> cls) {
        Intent intent = new Intent(LanguageSelectionActivity.this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "languageSelection");
        startActivity(intent);
    }

    public final void navigateBack() {
        // Onboarding, language-notification and login sources go to a home screen, the
        // personalized one when it is enabled; "app_setting" goes back to settings; any other or
        // missing source only finishes. For example, a launch from the settings fragment carries
        // "app_setting" and returns to AppSettingsActivity.
        if ("onboarding".equals(sourceFrom) || "lang_notification".equals(sourceFrom) || "login".equals(sourceFrom)) {
            if (Utils.isPersonalizedHomeEnabled(LanguageSelectionActivity.this)) {
                startNextActivity(PersonalizedHomePageActivity.class);
            } else {
                startNextActivity(HomePageActivity_new.class);
            }
        } else if ("app_setting".equals(sourceFrom)) {
            startNextActivity(AppSettingsActivity.class);
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // navigateBack already starts the next screen and calls finish before the default back
        // handling runs.
        navigateBack();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contentview_language_selection);

        languageList = findViewById(R.id.language_list);
        doneButton = findViewById(R.id.action_done_choose_language);

        List<String> languages = TranslateConfig.supportedLanguages;
        LanguageListAdapter languageListAdapter = new LanguageListAdapter(getApplicationContext(), languages);
        languageList.setAdapter(languageListAdapter);
        String language = UserUtils.getLanguage(this);
        // indexOf gives -1 when the saved language is not in the supported list, and that value is
        // passed to setItemChecked unchanged.
        int selectedPos = languages.indexOf(language);
        languageList.setItemChecked(selectedPos, true);
        //on item click listener
        languageList.setOnItemClickListener(new LanguageItemClickListener(LanguageSelectionActivity.this));
        //on click listener
        doneButton.setOnClickListener(new DoneClickListener(this));

        if (getIntent() != null)
        {
            sourceFrom = getIntent().getStringExtra("from");
            GATracker.setCustomDimension(5, sourceFrom);
        }

        // Custom dimension 5 is set again here and overrides the value above: a view intent with
        // data counts as "deeplink", a fromNotification extra as "notification", and otherwise the
        // raw "from" extra is used.
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            GATracker.setCustomDimension(5, "deeplink");
        } else if (intent.getBooleanExtra("fromNotification", false)) {
            GATracker.setCustomDimension(5, "notification");
        } else {
            GATracker.setCustomDimension(5, intent.getStringExtra("from"));
        }

        new LannovelGAPropertiesModel();
        GATracker.trackScreen(GATracker.CODE.LANGUAGE_SETTINGS.toString());

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button goes through onBackPressed, so it follows the same navigateBack
            // routing.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);

        // Onboarding and language-notification launches get no up arrow, which leaves the done
        // button or the back key as the way out; a login launch keeps the arrow.
        if (("onboarding".equals(sourceFrom) || "lang_notification".equals(sourceFrom)) && getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // On every stop the dialog is hidden if it is showing, and the reference is dropped.
        if ((null != progressDialog) && progressDialog.isShowing()) {
            progressDialog.hide();
        }
        progressDialog = null;
    }

}
