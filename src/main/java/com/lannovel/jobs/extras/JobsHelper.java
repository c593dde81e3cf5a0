/*
 * Static helpers for the jobs screens. The network helpers send GET requests with the jobs client
 * header through VolleyHelper or LannovelRequest and hand the reply to a listener that the caller
 * or the method supplies. Other helpers build intents for the dialer and the jobs search screen,
 * read the saved jobs e-mail from PreferenceManager and show toasts for errors. Shared state lives
 * in static fields: roleIds and datePostedDays fill as side effects of extractRoleNames and
 * getDatePostedOptions, and two dialogs are kept so later calls can reuse or close them. Only
 * loadRoles is synchronized.
 */
package com.lannovel.jobs.extras;

import listeners.ClickListener2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homepage.helper.model.LocalitiesResponse;
import com.lannovel.job.jobs.rest.models.payment.VipAssistPackInfoV2;
import com.lannovel.jobs.FieldsEditorFocusChangeListenerGA;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.rest.models.Error;
import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.rest.models.RolesResponse;
import com.lannovel.jobs.rest.models.applications.PackInfo;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.adapters.ApplicantResponseListener;
import com.lannovel.jobs.ui.fragments.DismissListener;
import com.lannovel.old.models.Location;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.translate.TranslateConfig;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import bundles.BundleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import handlers.CityClickListener;

public class JobsHelper {

    /**
     * Role name to id, filled by extractRoleNames; a repeated name keeps the id of its last
     * occurrence.
     */
    public static final HashMap roleIds = new HashMap<>();
    public static final HashMap cachedLocalities = new HashMap<>();
    /**
     * Label to day count, filled by getDatePostedOptions; lookups return null until that method
     * has run once.
     */
    public static final HashMap<String, Integer> datePostedDays = new HashMap<>();
    /**
     * The dialog shown by showDialog; because the field is static, it keeps its activity
     * referenced until dismissDialog, or showDialog on a finishing activity, clears it.
     */
    public static Dialog dialog = null;
    /**
     * Request parameters kept between the steps of the apply flow.
     */
    public static final HashMap paramsCache = new HashMap<>();

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public static void dialPhone(FragmentActivity activity, String phone) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(callIntent);
    }

    public static String getJobsEmail(Context context) {
        HashMap<String, String> map = PreferenceManager.getInstance(context).getJobsData(1);
        String jobsEmail = null;
        if (map == null) {
            return null;
        } else if (map.get("jobs_email") != null && map.get("jobs_email").trim().length() > 0) {
            jobsEmail = map.get("jobs_email");
        }
        return jobsEmail;
    }

    public static FieldsEditorFocusChangeListenerGA createFocusListener(FragmentActivity activity, String screenName, String category) {
        FieldsEditorFocusChangeListenerGA fieldsEditorFocusChangeListenerGA;
        // screenName must be non-null; a case-insensitive match with the string resource selects
        // "lannovelJobs_apply1", and any other name selects "lannovelJobs_callsetup".
        if (screenName.equalsIgnoreCase(activity.getResources().getString(2131758609))) {
            fieldsEditorFocusChangeListenerGA = new FieldsEditorFocusChangeListenerGA("lannovelJobs_apply1", category);
        } else
            fieldsEditorFocusChangeListenerGA = new FieldsEditorFocusChangeListenerGA("lannovelJobs_callsetup", category);
        return fieldsEditorFocusChangeListenerGA;
    }

    /**
     * Returns the labels in display order and rewrites the same eight entries into datePostedDays
     * on every call, so repeated calls are harmless; for example, "Last 1 month" maps to 30 days
     * and "Last 6 months" to 180.
     */
    public static ArrayList getDatePostedOptions() {
        ArrayList filterOptions = new ArrayList();
        datePostedDays.put("Last 24 hrs", 1);
        datePostedDays.put("Last 3 days", 3);
        datePostedDays.put("Last 7 days", 7);
        datePostedDays.put("Last 14 days", 14);
        datePostedDays.put("Last 1 month", 30);
        datePostedDays.put("Last 2 months", 60);
        datePostedDays.put("Last 3 months", 90);
        datePostedDays.put("Last 6 months", 180);

        filterOptions.add("Last 24 hrs");
        filterOptions.add("Last 3 days");
        filterOptions.add("Last 7 days");
        filterOptions.add("Last 14 days");
        filterOptions.add("Last 1 month");
        filterOptions.add("Last 2 months");
        filterOptions.add("Last 3 months");
        filterOptions.add("Last 6 months");

        return filterOptions;
    }

    /**
     * Returns the names in input order, duplicates included, and records each name's id in roleIds
     * as a side effect.
     */
    public static ArrayList extractRoleNames(ArrayList<Role> roles) {
        ArrayList<String> names = new ArrayList<String>();
        for (Role role : roles) {
            roleIds.put(role.name, role.id);
            names.add(role.name);
        }
        return names;
    }

    /**
     * When offline it shows a toast and returns without calling the receiver, and an exception
     * while sending is only printed, so in both cases the receiver hears nothing.
     */
    public static void fetchVipPacks(Callback extendedVipPackResponseReceiver) {
        try {
            if (!Utils.isNetworkAvailable(LannovelApplication.context)) {
                Toast.makeText(LannovelApplication.context, LannovelApplication.context.getResources().getString(2131757035),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("X-LANNOVEL-CLIENT", "jobs");
            headers.put("Content-Type", "Application/json");
            VolleyHelper.sendRequest(Method.GET, "https://api.jobs-portal.example/ccm/getValueByKey?keys=CCM_JOBS_JOBSVIPTWODATA", VipAssistPackInfoV2.class, headers, new HashMap(), extendedVipPackResponseReceiver, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Answers from Util.roles when it already holds roles, calling only onLoaded. Otherwise it
     * requests the roles in the current translation language and leaves the reply to an
     * IdentifierClickListener built from the activity and the callback. The class lock covers the
     * check and the send, not the reply.
     */
    public synchronized static void loadRoles(final Activity activity, final IRolesAPICallback callback) {
        if (Util.roles.size() > 0) {
            callback.onLoaded();
        } else {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("X-Lannovel-Client", "jobs");
            headers.put("Content-Type", "Application/json");
            String language = TranslateConfig.languageCode;
            VolleyHelper.sendRequest(Method.GET, "https://api.jobs-portal.example/jobs/v2/role?lang=" + language, RolesResponse.class, headers, new HashMap(), new IdentifierClickListener(activity, callback), null);
        }
    }

    /**
     * Matches by string: each role id goes through String.valueOf, so ids must hold Strings; for
     * example, "12" matches role 12 but Integer 12 does not. Null ids or a null Util.roles give an
     * empty list, and the order follows Util.roles.
     */
    public static ArrayList<Role> filterRolesByIds(List ids) {
        ArrayList<Role> jobRoles = new ArrayList<>();
        ArrayList<Role> roles = Util.roles;

        if (roles != null) {
            for (Role role : roles) {
                if (ids != null && ids.contains(String.valueOf(role.id)))
                    jobRoles.add(role);
            }
        }
        return jobRoles;
    }

    public interface CheckValidity {
    }

    public interface IRolesAPICallback {
        /**
         * Called directly by loadRoles when the roles are already cached.
         */
        void onLoaded();

        void onRolesLoaded(ArrayList<Role> roles);

        void onError();
    }


    public interface LocalityAction {

    }

    public static void fetchPackInfo(final FragmentActivity activity,
                                     Callback vipPackResponseReceiver,
                                     String url) {
        // Unlike fetchVipPacks, being offline only shows a toast and the request is still sent;
        // the activity is used for nothing but that toast.
        if (!Utils.isNetworkAvailable(LannovelApplication.context))
            Toast.makeText(activity,
                    LannovelApplication.context.getResources().getString(2131757035),
                    Toast.LENGTH_LONG).show();

        HashMap<String, String> header = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("X-Lannovel-Client", "jobs", "Content-Type", "application/json");

        // The query carries the current user id; params are null here rather than an empty map,
        // and url goes as the last argument to VolleyHelper.
        VolleyHelper.sendRequest(Method.GET, "https://api.jobs-portal.example/jobs/v1/product/pack?type=0&variant=2" + "&userId=" + UserUtils.getUserId(), PackInfo.class, header, null, vipPackResponseReceiver, url);
    }

    /**
     * Sends exactly the same request as fetchPackInfo, with the same offline toast.
     */
    public static void fetchPackInfoWithUser(final FragmentActivity activity,
                                             Callback vipPackResponseReceiver,
                                             String url) {
        if (!Utils.isNetworkAvailable(LannovelApplication.context))
            Toast.makeText(activity,
                    LannovelApplication.context.getResources().getString(2131757035),
                    Toast.LENGTH_LONG).show();

        HashMap<String, String> header = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("X-Lannovel-Client", "jobs", "Content-Type", "application/json");

        VolleyHelper.sendRequest(Method.GET, "https://api.jobs-portal.example/jobs/v1/product/pack?type=0&variant=2" + "&userId=" + UserUtils.getUserId(), PackInfo.class, header, null, vipPackResponseReceiver, url);
    }

    public static void loadLocalities(long cityId, Context context) {

        // The progress dialog shows before the check; the loaded branch dismisses it at once,
        // while the request branch passes it, together with the city id, to
        // ContainerClickListener.
        final ProgressDialog dialog = ProgressDialog.show(context, null, context.getResources().getString(2131756773));
        if (!Location.hasLocationLoaded(context, cityId)) {
            // Local broadcasts with the actions "loading" and "done" tell registered receivers
            // whether a localities fetch has started or nothing needs fetching.
            final Intent loadingIntent = new Intent("loading");
            LocalBroadcastManager.getInstance(context).sendBroadcast(loadingIntent);

            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("cityId", String.valueOf(cityId));


            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.url = Utils.buildUrl("https://api.jobs-portal.example/mqdp/v1/localities", requestParams);
            // LannovelRequest adds its basic headers and params on top of cityId.
            builder.appendBasicHeaders = true;
            builder.appendBasicParams = true;
            builder.requestBuilder.contentType = "application/json";
            new LannovelRequest(builder)
                    .execute(new ContainerClickListener(dialog, cityId), new GsonResponseBodyConverter<>(LocalitiesResponse.class));
        } else {
            dialog.dismiss();
            final Intent doneIntent = new Intent("done");
            LocalBroadcastManager.getInstance(context).sendBroadcast(doneIntent);
        }
    }

    public static void openJobsSearch(Context activityContext, String query, String searchResultTitle) {
        String categoryName = "Jobs";
        String from = "search";

        // Two bundles go out. This one, with the role query, source, optional e-mails and title,
        // is merged into the intent's extras, while skip describes a browse of category 93 and
        // travels under "params".
        Bundle bundle = BundleBuilder.of("attr_Role", query, "from", from);

        // The account e-mail is added only for a logged-in user with a non-empty e-mail;
        // applyemail comes from the saved jobs e-mail, which is read from preferences twice.
        if (UserUtils.isLoggedIn() && !TextUtils.isEmpty(UserUtils.getEmail()))
            bundle.putString("email", UserUtils.getEmail());
        if (!TextUtils.isEmpty(JobsHelper.getJobsEmail(activityContext)))
            bundle.putString("applyemail", JobsHelper.getJobsEmail(activityContext));

        Bundle skip = StaticHelper.createBundle(activityContext, "browse", null);
        skip.putLong("catid_gId", 93L);
        skip.putLong("catId", 93L);
        skip.putString("from", "browse");
        skip.putString("adListHeader", categoryName);
        skip.putInt("srchtype", 0);
        com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(new StringBuilder("93-"), LannovelApplication.location._lCityId,
                skip, "catid");

        bundle.putString("display_title", searchResultTitle);
        Intent i = SearchAndBrowseActivity.createSearchV3Intent(activityContext);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // putExtras(bundle) runs last, so its keys replace same-named extras: the intent's "from"
        // ends as "search", not "browse".
        i.putExtra("params", skip)
                .putExtra("self",  false)
                .putExtra("subcatid", 93)
                .putExtra("subcat", categoryName)
                .putExtra("from", "browse")
                .putExtras(bundle);
        activityContext.startActivity(i);
    }

    /**
     * The candidate contact dialog of the candidate profile screen, while it shows.
     */
    public static Dialog candidateContactInfoDialog = null;

    /**
     * Shows a candidate's name, mobile and e-mail in a dialog; a tap on the mobile opens the
     * dialer with it. Returns null when the activity is finishing.
     */
    public static Dialog showcandidateContactInfoDialog(final Activity activity, String name, String email, final String mobile) {
        // Closing any earlier contact dialog first keeps at most one open; this happens even when
        // the activity is finishing and null is returned.
        resetCandidateContactInfoDialogDialog();
        if (activity.isFinishing()) {
            return null;
        }
        Dialog contactDialog = new Dialog(activity);
        contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contactDialog.setContentView(R.layout.fragment_contact_info);
        ((TextView) contactDialog.findViewById(R.id.recruiter_name)).setText(name);
        ((TextView) contactDialog.findViewById(R.id.recruiter_email)).setText(email);
        TextView mobileView = (TextView) contactDialog.findViewById(R.id.recruiter_mobile);
        mobileView.setText(mobile);
        // An empty or null mobile is still shown but gets no click handler.
        if (!TextUtils.isEmpty(mobile)) {
            mobileView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                }
            });
        }
        contactDialog.show();
        // Stored so that resetCandidateContactInfoDialogDialog can close it later.
        candidateContactInfoDialog = contactDialog;
        return contactDialog;
    }

    /**
     * Closes the candidate contact dialog, if one shows.
     */
    public static void resetCandidateContactInfoDialogDialog() {
        if (candidateContactInfoDialog != null && candidateContactInfoDialog.isShowing()) {
            candidateContactInfoDialog.dismiss();
        }
        // Cleared even when not showing, so a dialog the user already closed is not held on to.
        candidateContactInfoDialog = null;
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void showDialog(FragmentActivity context, final ApplicantResponseListener applicantResponseListener) {
        // On a finishing activity the kept dialog is dropped and nothing is shown.
        if (context.isFinishing()) {

            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        } else {
            // The first call builds and shows the dialog; later calls reuse it, and a dialog that
            // is already showing is left as it is.
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(2131493690);
                dialog.setOnDismissListener(new DismissListener(5));

                TextView mYesButton = (TextView) dialog.findViewById(R.id.allow);
                TextView mCancel = (TextView) dialog.findViewById(R.id.cancel_btn);

                mYesButton.setOnClickListener(new CityClickListener(applicantResponseListener,29));
                mCancel.setOnClickListener(new ClickListener2(16));

                if (!context.isFinishing()) {
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            } else {
                if (!context.isFinishing()) {
                    if (dialog != null && dialog.getContext() != null && !dialog.isShowing()) {
                        // The finally block runs after a successful show too. The kept dialog
                        // shows, is dismissed at once and cleared, and the recursive call then
                        // finds it null, builds a fresh one and shows that, so the recursion goes
                        // one level deep.
                        try {
                            dialog.show();
                        } catch (Exception e) {

                        } finally {
                            dismissDialog();
                            showDialog(context, applicantResponseListener);
                        }
                    }
                }
            }
        }

    }

    /**
     * A null or unparsable errorJson, or one without a code, gives the generic message. Codes 8008
     * and 8068 get their own string resources, and any other code shows the server's description.
     */
    public static void showErrorToast(FragmentActivity activity, String errorJson) {
        Error error = null;
        try {
            Gson gson = new Gson();
            error = gson.fromJson(errorJson, Error.class);
        } catch (Exception ignored) {
        }
        if (error == null || error.getCode() == null) {
            Toast.makeText(activity, 2131757035, Toast.LENGTH_SHORT).show();
        } else {
            if (error.getCode() == 8008) {
                Toast.makeText(activity, 2131756648, Toast.LENGTH_SHORT).show();
            } else if (error.getCode() == 8068) {
                Toast.makeText(activity, 2131757092, Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(activity, error.getDescription(), Toast.LENGTH_SHORT).show();
        }
    }
}
