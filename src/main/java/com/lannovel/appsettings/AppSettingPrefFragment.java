/*
 * Builds the app settings screen from a preference XML and routes taps on its entries to other
 * screens, the device's app-details page or a share chooser, logging an analytics event for each.
 * onCreatePreferences loads the XML, keeps the screen, language, logout and account-category
 * preferences in fields, sets itself as the click listener for each entry, hides the account
 * category for a logged-out user and then registers with the shared AuthenticationManager. That
 * manager's login and logout callbacks put the account category back or take it out and refresh
 * the logout button label, and onDestroy unregisters. Most other listener callbacks are left
 * empty.
 */
package com.lannovel.appsettings;

import com.lannovel.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.lannovel.LannovelApplication;
import com.lannovel.appsettings.feedback.LannovelFeedbackActivity;
import com.lannovel.appsettings.preference.ButtonPreference;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.AuthenticationProvider;
import com.lannovel.authentication.LoginListener;
import com.lannovel.authentication.helpers.PasswordActivity;
import com.lannovel.homepage.helper.ViewAllAdsVAP;
import com.lannovel.old.AboutActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.userv2.account.AccountUtils;
import com.lannovel.userv2.account.MyAccount;

public class AppSettingPrefFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, LoginListener {

    public Preference languagePreference;

    public PreferenceCategory accountCategory;

    @Nullable
    public ButtonPreference logoutPreference;

    @Nullable
    public PreferenceScreen preferenceScreen;

    /**
     * Starts cls from the given activity with the extra "from" set to "app_setting", the value
     * LanguageSelectionActivity checks to return to AppSettingsActivity. FLAG_ACTIVITY_SINGLE_TOP
     * reuses the target if it is already at the top of the task instead of stacking a second copy.
     */
    public static void launchActivity(Class<?> cls, FragmentActivity activity) {
        Intent intent = new Intent(activity, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from", "app_setting");
        activity.startActivity(intent);
    }

    public final void onLoginStarted() {
        // do nothing
    }

    /**
     * The preferenceScreen and logoutPreference fields are still null if onCreatePreferences returned early after a
     * resource failure, so both are checked before use.
     */
    @Override
    public final void onLoginSuccess(AuthenticationContext authenticationContext) {
        PreferenceCategory preferenceCategory = accountCategory;
        PreferenceGroup preferenceGroup = preferenceScreen;

        if (preferenceGroup != null) {
            // Re-adds the account category that onCreatePreferences or onLogout took off the
            // screen, so account entries appear once the user signs in.
            preferenceGroup.addPreference(preferenceCategory);
        }

        if (logoutPreference != null) {
            logoutPreference.updateButtonLabel();
        }
    }

    @Override
    public final void onLoginError(Exception e, boolean cancelled) {
        //do nothing
    }

    @Override
    public final void onProviderSelected(AuthenticationProvider authenticationProvider) {
        //do nothing
    }

    @Override
    public final void onLogout() {
        //logout
        AccountUtils.clearAccount();
        // Mirrors onLoginSuccess: after the stored account is cleared, the account category is
        // taken off the screen and the logout button label is refreshed.
        PreferenceCategory preferenceCategory = accountCategory;
        PreferenceGroup preferenceGroup = preferenceScreen;

        if (preferenceGroup != null) {
            preferenceGroup.removePreference(preferenceCategory);
        }

        if (logoutPreference != null) {
            logoutPreference.updateButtonLabel();
        }
    }

    @Override
    public final void onCancel() {
        // do nothing
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // If the preference XML cannot be loaded, the method returns before any lookup below. The fields stay null and no
        // login listener is registered.
        try
        {
            setPreferencesFromResource(R.xml.app_settings, rootKey);
        }
        catch (Resources.NotFoundException exp)
        {
            exp.printStackTrace();

            // Preference resources could not be loaded: report it and show an error instead of crashing.
            Toast.makeText(getContext(), getString(R.string.error_general), Toast.LENGTH_SHORT).show();

            // The installer package name sent to analytics stays "unknown" only when the fragment
            // has no context; otherwise it is whatever PackageManager reports for this package.
            Context context = getContext();
            String installerPackageName = "unknown";

            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();

                installerPackageName = packageManager.getInstallerPackageName(packageName);
            }
            GATracker.setCustomDimension(37, installerPackageName);

            // The event label joins app version, Android release, brand and device with
            // underscores; for example version "5.1", release "11", brand "b" and device "d" give
            // "5.1_11_b_d".
            final String extraMsg = LannovelApplication.appVersion + "_" + Build.VERSION.RELEASE + "_" + Build.BRAND + "_" + Build.DEVICE;
            GATracker.trackEvent("lannovel", "app_settings_exception", extraMsg);

            return;
        }

        // The screen is looked up by the key held in R.string.pref_screen, and the cast requires
        // that key to name a PreferenceScreen in the XML.
        preferenceScreen = (PreferenceScreen) findPreference(getResources().getString(R.string.pref_screen));

        // Each key below must exist in app_settings, because every lookup result is used without a
        // null check; taps on these entries are handled in onPreferenceClick.
        findPreference("edit_account").setOnPreferenceClickListener(this);
        findPreference("change_password").setOnPreferenceClickListener(this);
        findPreference("view_profile").setOnPreferenceClickListener(this);
        languagePreference = findPreference("language");
        languagePreference.setOnPreferenceClickListener(this);
        findPreference("feedback").setOnPreferenceClickListener(this);
        findPreference("about_lannovel").setOnPreferenceClickListener(this);
        findPreference("share").setOnPreferenceClickListener(this);
        findPreference("clear_cache").setOnPreferenceClickListener(this);
        logoutPreference = (ButtonPreference) findPreference("logout");

        final String languageTitle = getResources().getString(R.string.language);

        Preference pref = languagePreference;
        // Keeps the language entry's title in line with R.string.language: a non-null string that
        // differs from the current title replaces it, an equal one leaves it alone, and the else
        // branch is reached only when both the string and the current title are null.
        if (languageTitle != null || pref.getTitle() == null)
        {
            if (languageTitle != null && !languageTitle.equals(pref.getTitle()))
            {
                pref.setTitle(languageTitle);
            }
        }
        else
        {
            pref.setTitle(languageTitle);
        }

        // The cast requires "account_setting" to be a category. The login callbacks remove and
        // re-add this same object, so it has to stay in the field even while it is off the screen.
        accountCategory = (PreferenceCategory) findPreference("account_setting");

        logoutPreference.setOnPreferenceClickListener(this);

        getActivity();
        // A logged-out user does not see the account category; onLoginSuccess adds it back later.
        if (!UserUtils.isUserLoggedIn())
        {
            preferenceScreen.removePreference(accountCategory);
        }

        // Registration is the last step, so login callbacks only arrive after every field above
        // has been set.
        AuthenticationManager.INSTANCE.addLoginListener(this);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = preference.getContext();

        // Only preferences wired in onCreatePreferences reach here, each found by its key, so the
        // key is non-null; a key with no matching case falls through to return false.
        switch (preference.getKey()) {
            case "edit_account":
                GATracker.trackEvent("lannovel", "lannovel_appsettings", "_editaccount");

                // Without a valid login the user gets a sign-in toast and no screen opens; the
                // change-password and view-profile cases below gate the same way.
                if (!UserUtils.hasValidLogin(preference.getContext())) {
                    Toast.makeText(context, getString(R.string.sign_in_prompt),
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Opens the account screen with the same SINGLE_TOP flag and "from" extra that
                // launchActivity sets, but starts it from this fragment.
                Intent intent = new Intent(context, MyAccount.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from", "app_setting");
                startActivity(intent);
                break;

            case "change_password":
                GATracker.trackEvent("lannovel", "lannovel_appsettings", "_changepwd");

                if (!UserUtils.hasValidLogin(context)) {
                    Toast.makeText(context, getString(R.string.sign_in_prompt),
                            Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(context, PasswordActivity.class));
                }
                break;

            case "language":
                GATracker.trackEvent("lannovel", "lannovel_appsettings", "_language");
                launchActivity(LanguageSelectionActivity.class, getActivity());
                break;

            case "feedback":
                GATracker.trackEvent("lannovel", "lannovel_appsettings", "_feedback");
                launchActivity(LannovelFeedbackActivity.class, getActivity());
                break;

            case "about_lannovel":
                GATracker.trackEvent("lannovel", "lannovel_appsettings", "_aboutquikr");
                launchActivity(AboutActivity.class, getActivity());
                break;

            case "share":
                GATracker.trackEvent("lannovel", "lannovel_appsettings", "_shareapp");
                new IntentChooser(context, "_app_");
                break;

            case "clear_cache":
                GATracker.trackEvent("lannovel", "lannovel_appsettings", "_clearcache");
                Intent intent1 = new Intent();
                intent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The URI "package:" followed by this app's package name points the system
                // app-details screen at this app, where its storage and cache are shown.
                intent1.setData(Uri.fromParts("package", context.getPackageName(), null));
                startActivity(intent1);
                break;

            case "view_profile":
                GATracker.trackEvent("lannovel", "lannovel_appsettings", "_viewprofile");
                if (!UserUtils.hasValidLogin(context)) {
                    Toast.makeText(context, getString(R.string.sign_in_prompt), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(context, ViewAllAdsVAP.class);
                    // CLEAR_TOP finishes the activities above an existing ViewAllAdsVAP in the
                    // task rather than stacking another copy.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("email", UserUtils.getUserEmail());
                    intent2.putExtra("cityId", UserUtils.getUserCity(context));
                    intent2.putExtra("mobile", UserUtils.getUserMobile());
                    intent2.putExtra("fromMyAccount", true);
                    intent2.putExtra("userId", UserUtils.getUserId());
                    Bundle bundle = new Bundle();
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                    // The slide-up transition is set right after startActivity so that it applies
                    // to this launch.
                    getActivity().overridePendingTransition(R.anim.slide_up_chat, R.anim.settings_exit_stay);
                }
                break;
        }

        // Every key returns false, including after a screen opens, so the click is reported as not
        // consumed.
        return false;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Unregisters from the shared AuthenticationManager so that it stops calling back into a
     * destroyed fragment. This runs even if onCreatePreferences never registered.
     */
    @Override
    public final void onDestroy() {
        AuthenticationManager.INSTANCE.removeLoginListener(this);
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Paints the whole fragment view with the white_smoke color once the base view is set up.
        v.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.white_smoke));
        ListView listView = v.findViewById(android.R.id.list);
        // The divider is cleared only when the view holds a ListView with android.R.id.list.
        if (listView != null) {
            listView.setDivider(null);
        }
    }
}
