/*
 * Lets the user pick the app language from a single-choice list, then routes back to the screen
 * that opened it. The list starts with the saved language checked, and tapping a row only records
 * the choice. Done applies the choice through changeLanguage or, with nothing tapped, disables
 * translation, shows a wait spinner and leaves. The "from" extra sets the analytics source
 * dimension and where redirectAndFinish goes. Back presses, the up arrow and back navigation all
 * end in redirectAndFinish.
 */
package com.lannovel.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.appsettings.AppSettingsActivity;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import android.widget.Toast;

import com.lannovel.old.utils.UserUtils;
import com.lannovel.translate.TranslateConfig;

public class LanguageSelectionActivity extends BaseActivity {

    /**
     * Stays null until a row is tapped, which is how Done tells a new pick from no pick.
     */
    String selectedLanguage = null;

    ProgressDialog progressDialog;

    ArrayAdapter<String> languageAdapter;
    ListView languageList;

    private Button doneButton;
    private String fromSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_language_selection);

        languageList = (ListView) findViewById(R.id.languagelist);
        doneButton = (Button) findViewById(R.id.donelangselection);

        languageAdapter = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.select_dialog_singlechoice,
                TranslateConfig.languages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tvItem = (TextView) v.findViewById(android.R.id.text1);
                tvItem.setTextSize(16);
                tvItem.setTextColor(Color.BLACK);
                return v;
            }

        };

        languageList.setAdapter(languageAdapter);

        // indexOf gives -1 when the saved language is not in the list.
        int position = TranslateConfig.languages.indexOf(UserUtils.getSelectedLanguage());
        languageList.setItemChecked(position, true);

        languageList.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Records the pick only; nothing is applied until Done.
                selectedLanguage = TranslateConfig.languages.get(position);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.donelangselection && selectedLanguage != null) {
                    GATracker.trackEvent("lannovel", "lannovel_lang", "_" + selectedLanguage);
                    SharedPreferenceManager.putBoolean(LannovelApplication.context, "vernac_upgrade_done", true);
                    changeLanguage(LannovelApplication.context.getString(R.string.rev_successmsg_2), selectedLanguage);

                } else { //no new language chosen
                    GATracker.trackEvent("lannovel", "lannovel_lang", "_" + UserUtils.getSelectedLanguage());
                    // Translation is switched off when Done is pressed without a new pick.
                    TranslateConfig.translationEnabled = false;
                    progressDialog = new ProgressDialog(LanguageSelectionActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Please wait..");
                    // Showing can fail, for example with BadTokenException when the window is
                    // gone; the dialog is then set to null so onStop has nothing to dismiss, and
                    // the redirect still runs.
                    try {
                        progressDialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        progressDialog = null;
                    } catch (Exception e) {
                        progressDialog = null;
                    }
                    redirectAndFinish();
                }
            }
        });

        if (getIntent() != null) {
            fromSource = getIntent().getStringExtra("from");
            // Set from the "from" extra here, then overwritten just below by the deeplink,
            // notification or plain-source choice.
            GATracker.setCustomDimension(5, fromSource);
        }
        //Making sure _<source> is added to param 5
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // A VIEW intent with data counts as a deeplink and wins over the notification flag;
        // otherwise the "from" extra is used.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            //deeplink
            GATracker.setCustomDimension(5, "deeplink");
        } else if (intent.getBooleanExtra("fromNotification", false)) {
            //notification
            GATracker.setCustomDimension(5, "notification");
        } else {
            GATracker.setCustomDimension(5, intent.getStringExtra("from"));
        }
        //Setting gaKey
        GATracker.setGaKey(GATracker.CODE.LANGUAGE_SETTINGS.toString());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Screens opened from onboarding or a language notification hide the up arrow.
        if ("onboarding".equals(fromSource) || "lang_notification".equals(fromSource)) {
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onBackNavigation() {
        super.onBackNavigation();
        redirectAndFinish();
    }

    @SuppressWarnings("unchecked")
    final void redirectAndFinish() {
        // Onboarding, language notification and login go to the home page, and the settings tag
        // returns to settings; any other source, including none, just finishes.
        if ("onboarding".equals(fromSource) || "lang_notification".equals(fromSource)
                || "login".equals(fromSource)) {
            launchActivity(HomePageActivity_new.class);

        } else if (AppSettingsActivity.settingsTag.equals(fromSource)) {
            launchActivity(AppSettingsActivity.class);
        }
        finish();
    }

    /** The picked language becomes the app's; the message says so and the screen returns where it came from. */
    final void changeLanguage(String message, String language) {
        UserUtils.setLanguage(this, language);
        TranslateConfig.setLanguage(language);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        redirectAndFinish();
    }

    private void launchActivity(Class activityClass) {
        final Intent intent = new Intent(this, activityClass);
        // CLEAR_TOP closes any activities above an existing instance of the target in the task,
        // and the extra tells the target that the language screen sent the user.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "languageSelection");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Routing runs before the base back handling.
        redirectAndFinish();
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Dismissed here so a shown spinner does not outlive the visible activity; clearing the
        // field also covers the failed-show case.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
