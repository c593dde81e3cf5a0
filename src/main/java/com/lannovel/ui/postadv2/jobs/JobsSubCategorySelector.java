/*
 * Sends jobs ad posting to a web page for enabled users, and to the native form otherwise.
 * isWebViewEnabled checks a preference list of user ids. show either opens the web page, asks a
 * logged-out user to log in with request code 200, or falls back to a fixed category.
 * selectSubCategory handles code 200 by finishing the activity and opening the web page if the
 * user is now logged in. webViewOpened makes sure the web route is tried at most once per
 * instance.
 */
package com.lannovel.ui.postadv2.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.SubCategorySelector;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseSubCategorySelector;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.userv2.login.LoginActivity;

import java.util.List;

public class JobsSubCategorySelector extends BaseSubCategorySelector implements SubCategorySelector {

    /**
     * Kept here so selectSubCategory can cast it back to the activity. The constructor treats the
     * provider as an AppCompatActivity only when it is one.
     */
    public final FactoryProvider factoryProvider2;
    /**
     * Set after the first non-default show that takes the web route. Later non-default calls then
     * go straight to the native category.
     */
    public boolean webViewOpened = false;

    public JobsSubCategorySelector(BaseFormSession formSession, FactoryProvider factoryProvider) {
        super(formSession, factoryProvider);
        factoryProvider2 = factoryProvider;
        // For enabled users, construction itself starts the web or login route.
        if (factoryProvider instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) factoryProvider;
            if (isWebViewEnabled()) {
                show(activity, false);
            }
        }
    }

    public static void openPostAdWebView(Activity activity) {
        // Base64.DEFAULT inserts line breaks, so newlines are stripped before each value is
        // URL-encoded into the query. An empty email is sent as an empty allowmail parameter.
        String allowid = Base64.encodeToString(UserUtils.getUserId().getBytes(), Base64.DEFAULT).replace("\n", "");
        String allowmail = !TextUtils.isEmpty(UserUtils.getUserEmail()) ? Base64.encodeToString(UserUtils.getUserEmail().getBytes(), Base64.DEFAULT).replace("\n", "") : "";
        String targetUrlString = "https://www.classifieds.example/jobs/post-ad-jobs?isAndroidRequest=true";
        String targetUrl = Base64.encodeToString((targetUrlString).getBytes(), Base64.DEFAULT).replace("\n", "");
        String url = "https://www.classifieds.example/jobs/autoLoginUser?allowid=" + Uri.encode(allowid) + "&allowmail=" + Uri.encode(allowmail) + "&redirectUrl=" + Uri.encode(targetUrl);

        String from = "Post Free Job in 30 Seconds";
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("from", from);
        // The new-task flag lets the web view start even though the caller usually finishes right
        // after.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public final void show(AppCompatActivity activity, boolean defaultFlow) {
        if (defaultFlow) {
            super.show(activity, defaultFlow);
        } else {
            // Already tried or not enabled: the fixed category is selected, which keeps the native
            // form.
            if (webViewOpened || !isWebViewEnabled()) {
                selectCategory(272, activity);
            } else {
                if (UserUtils.isUserLoggedIn()) {
                    openPostAdWebView(activity);
                    // The form activity is closed once the web page is launched, so the user does
                    // not return to it.
                    activity.finish();
                } else if (!UserUtils.isUserLoggedIn()) {
                    // Request code 200 is the value selectSubCategory reacts to when the login
                    // result comes back.
                    activity.startActivityForResult(new Intent(activity, LoginActivity.class), 200);
                }
                webViewOpened = true;
            }
        }

    }

    @Override
    public final void selectSubCategory(int subCatId) {
        // Any other id does nothing here and is not passed to the base class. For 200, the
        // activity is finished first, and the web page opens only if login succeeded.
        if (subCatId == 200) {
            FactoryProvider factoryProvider = factoryProvider2;
            ((Activity) factoryProvider).finish();
            if (AuthenticationManager.INSTANCE.isLoggedIn()) {
                openPostAdWebView((AppCompatActivity) factoryProvider);
            }
        }
    }

    /**
     * Enabled when the preference list contains the user's numeric id. The entry 100 switches it
     * on for everyone, and otherwise -1 switches it off for everyone. For example, [42] with user
     * 42 gives true, [-1, 42] gives false, and [100, -1] gives true because 100 is checked first.
     */
    public static boolean isWebViewEnabled() {
        boolean enable = false;
        String jobEnabledUsers = SharedPreferenceManager.getDefaultString(LannovelApplication.context, "is_jobs_web_view_postad_enabled", null);
        JsonArray jsonArray = JsonHelper.parseJsonArray(jobEnabledUsers);

        TypeToken<List<Long>> token = new TypeToken<List<Long>>() {};
        List<Long> listJobEnabledUserIds = new Gson().fromJson(jsonArray, token.getType());
        Long userId = UserUtils.getNumericUserId();
        enable = listJobEnabledUserIds.contains(userId);
        if (listJobEnabledUserIds.contains(100L)) {
            enable = true;
        } else if (listJobEnabledUserIds.contains(-1L)) {
            enable = false;
        }
        return enable;
    }
}
