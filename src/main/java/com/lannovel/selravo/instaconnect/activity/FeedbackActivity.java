/*
 * Runs the rate-and-review flow for one search, swapping fragments in the details container and
 * serving them through FeedbackController. onCreate builds a FeedbackSession either from the
 * extras of an in-app launch or from the searchId and smeId query parameters of a VIEW deep link.
 * A deep link first fetches the search from the server, while an in-app launch shows the
 * FEEDBACK_DIALOG screen at once. Fragments read the session through getFeedbackSession and drive
 * the flow with showScreen, saveJobDone, finishSearch and cancelFeedback. Finishing posts
 * search/finish unless the session is gone or has status 3, then returns a result or, after a deep
 * link, opens the services home.
 */
package com.lannovel.selravo.instaconnect.activity;

import common.ViewInflater;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.dashboard.models.PauseDashboard;
import com.lannovel.selravo.instaconnect.controller.FeedbackController;
import com.lannovel.selravo.instaconnect.controller.FeedbackSession;
import com.lannovel.selravo.instaconnect.fragment.feedback.FeedbackMainFragment;
import com.lannovel.selravo.instaconnect.fragment.feedback.FeedbackProviderFragment;
import com.lannovel.selravo.instaconnect.fragment.feedback.FeedbackRatingsFragment;
import com.lannovel.selravo.instaconnect.fragment.feedback.FeedbackSubmitFragment;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.models.FeedbackModel;
import com.lannovel.selravo.instaconnect.models.FeedbackProvider;
import com.lannovel.selravo.instaconnect.models.GeneralInstaResponse;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;
import com.lannovel.utils.LogUtils;

import callbacks.ErrorRetryListener;
import callbacks.ItemScrollListener;
import callbacks.ViewHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackActivity extends BaseJsonActivity implements FeedbackController {
    public final String TAG = "FeedbackActivity";

    public static final int DEFAULT_CODE = 0;
    /**
     * Screen that onCreate shows on an in-app launch; a deep-link launch does not show it there.
     */
    public ServicesHelper.FeedbackScreen screen = ServicesHelper.FeedbackScreen.FEEDBACK_DIALOG;
    public ProgressBar progressBar;
    public FeedbackSession session;
    /**
     * Tag on the deep-link search request, used by onDestroy to cancel it through LannovelNetwork.
     */
    public final Object requestTag = new Object();
    public Toolbar toolbar;

    /**
     * Keeps only the provider from the deep link in the list, marked as selected.
     */
    public static boolean selectLinkedProvider(FeedbackActivity activity, FeedbackModel feedbackModel) {
        // Mutates feedbackModel in place; a null or empty list returns false and is left
        // untouched. Example: ids 5, 7 and 9 with session smeId 7 leave a one-item list holding
        // provider 7, flagged selected, and return true.
        ArrayList<FeedbackProvider> arrayList = feedbackModel.data.smeList;

        if (arrayList == null || arrayList.size() <= 0) {
            return false;
        }

        // Stops at the first match; if nothing matches, the list stays as it was and the result is
        // false.
        for (FeedbackProvider feedbackProvider : feedbackModel.data.smeList)
        {
            // The comparison reads activity.session, so the session must already be set when this
            // is called.
            if (feedbackProvider.smeId == activity.session.smeId)
            {
                ArrayList<FeedbackProvider> arrayList2 = new ArrayList<>();
                feedbackProvider.isSelected = true;
                arrayList2.add(feedbackProvider);
                feedbackModel.data.smeList = arrayList2;
                return true;
            }
        }

        return false;
    }

    @Override
    public final void showScreen(ServicesHelper.FeedbackScreen screen) {
        // Each case reuses the fragment already registered under its tag, keeping that instance
        // and its state, or creates a new one; either way it replaces whatever is in R.id.details.
        // Screens not listed fall to default and change nothing.
        switch (screen) {
            case FEEDBACK_PROVIDERS:
                if (getSupportFragmentManager().findFragmentByTag("FeedbackProviderFragment") == null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.details, new FeedbackProviderFragment(), "FeedbackProviderFragment");
                    transaction.commit();
                } else {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.details, getSupportFragmentManager().findFragmentByTag("FeedbackProviderFragment"), "FeedbackProviderFragment");
                    transaction.commit();
                }
                break;
            case FEEDBACK_DIALOG:
                if (getSupportFragmentManager().findFragmentByTag("FeedbackMainFragment") == null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.details, new FeedbackMainFragment(), "FeedbackMainFragment");
                    transaction.commit();
                } else {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.details, getSupportFragmentManager().findFragmentByTag("FeedbackMainFragment"), "FeedbackMainFragment");
                    transaction.commit();
                }
                break;
            case FEEDBACK_NO_SUBMIT:
                if (getSupportFragmentManager().findFragmentByTag("FeedbackSubmitFragment") == null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.details, new FeedbackSubmitFragment(), "FeedbackSubmitFragment");
                    transaction.commit();
                } else {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.details, getSupportFragmentManager().findFragmentByTag("FeedbackSubmitFragment"), "FeedbackSubmitFragment");
                    transaction.commit();
                }
                break;
            case FEEDBACK_RATINGS_SUBMIT:
                if (getSupportFragmentManager().findFragmentByTag("FeedbackRatingsFragment") == null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.details, new FeedbackRatingsFragment(), "FeedbackRatingsFragment");
                    transaction.commit();
                } else {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.details, getSupportFragmentManager().findFragmentByTag("FeedbackRatingsFragment"), "FeedbackRatingsFragment");
                    transaction.commit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void finishSearch() {
        this.sendFinishSearch();
    }

    @Override
    public final FeedbackSession getFeedbackSession() {
        // Returns null once onDestroy has run.
        return this.session;
    }

    @Override
    public final void saveJobDone() {
        // The map starts with the searchId as a string and is passed, with the jobDone key and the
        // session's jobStatus, to ViewInflater.putAndCreateBuilder, which returns the builder
        // configured below.
        HashMap<String, String> map = new HashMap<>();
        map.put("searchId", String.valueOf(this.session.searchId));
        LannovelRequest.Builder builder = ViewInflater.putAndCreateBuilder("jobDone", this.session.jobStatus, map);
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example".concat("/services/v1/sme/feedback/save");
        builder.requestBuilder.contentType = "application/json";
        builder.addHeaders(APIHelper.getHeaders());
        builder.secure = true;
        builder.authorized = true;
        // The map is serialized with Utils.toJsonString and sent as a plain string through
        // ToStringRequestBodyConverter, unlike the JsonObject bodies elsewhere here; the reply is
        // parsed as FeedbackModel for ItemScrollListener.
        CommonHelpers.buildWithBody(builder.requestBuilder, Utils.toJsonString(map), new ToStringRequestBodyConverter(), builder).execute(new ItemScrollListener(this), new GsonResponseBodyConverter(FeedbackModel.class));
    }

    @Override
    public final void showProgress() {
        // progressBar stays null when onCreate ended early for a user who is not logged in, so
        // both progress methods check it.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideProgress() {
        if (this.progressBar != null) {
            // The bar also takes no space.
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void cancelFeedback() {
        // Marks the launching intent with isFinish false and returns it as a cancelled result.
        if (this.getIntent() != null) {
            this.getIntent().putExtra("isFinish", false);
            this.setResult(Activity.RESULT_CANCELED, this.getIntent());
            this.finish();
        }
    }

    public final void sendFinishSearch() {
        FeedbackSession feedbackSession = this.session;
        // No server call is made when the session is gone, as after onDestroy, or already has
        // status 3; the activity then finishes with isFinish true right away.
        if (feedbackSession == null || feedbackSession.status == 3) {
            this.finishWithResult(true);
            return;
        }
        // Otherwise the progress bar shows while search/finish is posted with the search id, the
        // app version as text and source dashboard; ErrorRetryListener receives the
        // GeneralInstaResponse.
        this.showProgress();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("searchId", ViewInflater.appendToString(new StringBuilder(), this.session.searchId, ""));
        jsonObject.addProperty("consumerVersion", LannovelApplication.appVersion + "");
        jsonObject.addProperty("source", "dashboard");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example/services/v1/instaConnect/search/finish";
        builder.addHeaders(APIHelper.getHeaders());
        builder.requestBuilder.contentType = "application/json";
        builder.authorized = true;
        builder.secure = true;
        builder.requestBuilder.setBody(jsonObject, new GsonRequestBodyConverter());
        new LannovelRequest(builder).execute(new ErrorRetryListener(this), new GsonResponseBodyConverter(GeneralInstaResponse.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.feedback_activity_layout);
        // The login check comes before any view lookup, so a logged-out user leaves with no
        // session and no progress bar set.
        if (!ServicesHelper.isLoggedIn(getApplicationContext())) {
            this.finish();
            return;
        }
        TextView headerView = (TextView) this.findViewById(2131298130);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
        // Tints the indeterminate spinner with the red_color resource.
        this.progressBar.getIndeterminateDrawable().setColorFilter(this.getResources().getColor(R.color.red_color), PorterDuff.Mode.SRC_IN);
        this.toolbar = (Toolbar) this.findViewById(R.id.actionbar);
        this.toolbar.setVisibility(View.VISIBLE);
        // The toolbar must become the action bar before the title and up button are set, since
        // those go through getSupportActionBar.
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setTitle(this.getResources().getString(R.string.rate_and_review));
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new BackClickListener(this, 10));
        Intent intent = this.getIntent();
        // A VIEW action marks a deep-link launch; any other action reads the session fields from
        // extras.
        boolean isViewAction = TextUtils.equals(intent.getAction(), "android.intent.action.VIEW");
        FeedbackSession feedbackSession = new FeedbackSession();
        if (!isViewAction) {
            // Missing extras default to 0 for searchId and createdTime and to 2 for status; smeId
            // is not read on this path.
            feedbackSession.searchId = intent.getLongExtra("searchId", 0L);
            feedbackSession.createdTime = intent.getLongExtra("createdTime", 0L);
            feedbackSession.serviceName = intent.getStringExtra("serviceName");
            feedbackSession.locality = intent.getStringExtra("locality");
            feedbackSession.selectedAttributes = intent.getParcelableArrayListExtra("selectedAttributes");
            feedbackSession.status = intent.getIntExtra("status", 2);
            intent.getExtras().getBoolean("lannovelConnect");
        } else {
            // With no data URI the session keeps all its defaults.
            Uri uri = intent.getData();
            if (uri != null) {
                String string = uri.getQueryParameter("searchId");
                String string2 = uri.getQueryParameter("smeId");
                if (!TextUtils.isEmpty(string)) {
                    // A non-numeric searchId is ignored here. An empty or
                    // missing searchId keeps the session default.
                    try {
                        feedbackSession.searchId = Long.parseLong(string);
                    } catch (NumberFormatException e) {
                    }
                }
                // smeId falls back to 0 when missing, empty or not a number; e.g. the query
                // searchId=42&smeId=abc gives searchId 42 and smeId 0.
                if (!TextUtils.isEmpty(string2)) {
                    try {
                        feedbackSession.smeId = Long.parseLong(string2);
                    } catch (NumberFormatException e) {
                        feedbackSession.smeId = 0L;
                    }
                } else {
                    feedbackSession.smeId = 0L;
                }
            }
        }
        // The session is stored before the deep-link branch reads its ids back from this.session.
        this.session = feedbackSession;

        // The deep-link path shows the progress bar and fetches the search by id with a GET whose
        // PauseDashboard reply goes to ViewHandler; returning here means onCreate itself shows no
        // screen.
        if (TextUtils.equals(this.getIntent().getAction(), "android.intent.action.VIEW")) {
            long searchId = this.session.searchId;
            String tag = this.TAG;
            LogUtils.truncateTag(tag);
            long smeId = this.session.smeId;
            LogUtils.truncateTag(tag);
            this.showProgress();
            FeedbackSession feedbackSession2 = this.session;
            Object object = this.requestTag;
            HashMap<String, String> map = new HashMap<>();
            map.put("searchId", String.valueOf(feedbackSession2.searchId));
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            // Utils.buildUrl receives the search endpoint and a map holding only searchId.
            builder.requestBuilder.url = Utils.buildUrl("https://api.marketplace.example".concat("/services/v1/instaConnect/search"), map);
            builder.secure = true;
            builder.addHeaders(APIHelper.getHeaders());
            builder.tag = object;
            builder.authorized = true;
            new LannovelRequest(builder).execute(new ViewHandler(this), new GsonResponseBodyConverter(PauseDashboard.class));
            return;
        }
        this.showScreen(this.screen);
    }

    @Override
    public final void onDestroy() {
        // Clearing session makes a later sendFinishSearch finish without a server call and makes
        // getFeedbackSession return null; then every request tagged with requestTag is cancelled.
        super.onDestroy();
        this.session = null;
        LannovelNetwork.getInstance().cancelRequests(this.requestTag);
    }

    public final void finishWithResult(boolean paramBoolean) {
        // A deep-link launch opens the services home and finishes without setting a result; an
        // in-app launch returns RESULT_OK with isFinish added to the launching intent.
        if (TextUtils.equals(this.getIntent().getAction(), "android.intent.action.VIEW")) {
            ServicesHelper.openServicesHome(this);
            this.finish();
            return;
        }
        this.getIntent().putExtra("isFinish", paramBoolean);
        this.setResult(Activity.RESULT_OK, this.getIntent());
        this.finish();
    }

}
