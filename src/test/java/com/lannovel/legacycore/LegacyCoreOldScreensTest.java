package com.lannovel.legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.appsettings.feedback.LannovelFeedbackActivity;
import com.lannovel.appsettings.feedback.SelectionDialogFragment;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.old.AboutActivity;
import com.lannovel.old.AdListActivity;
import com.lannovel.old.AlertListActivity;
import com.lannovel.old.BGSLoginActivity;
import com.lannovel.old.ConvertToAdActivity;
import com.lannovel.old.HomePageActivity;
import com.lannovel.old.ImageUploadActivity;
import com.lannovel.old.PostAdActivity_A;
import com.lannovel.old.ShareActivity;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.UpgradeVersionActivity;
import com.lannovel.old.VersionActivity;
import com.lannovel.old.VideoUploadActivity;
import com.lannovel.old.ViewAlertActivity;
import com.lannovel.old.models.City;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.Location;
import com.lannovel.old.ui.GalleryViewActivity;
import com.lannovel.old.ui.SearchBrowseActivity;
import com.lannovel.old.ui.SearchResultActivity;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older screens of old.* that the manifest registers open from the intents their callers
 * build, with their layouts, and go where the code sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCoreOldScreensTest {

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the launcher starts the trackers the older screens report to
        GATracker.init();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself may be gone already
            }
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Runs the main looper until check holds (the older screens call their server on a thread of their own). */
    private static void idleUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 500 && !check.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheInstalledVersionOnceTheCheckEnds() throws Exception {
        AboutActivity about = open(AboutActivity.class, new Intent(app, AboutActivity.class));
        assertEquals(app.getString(R.string.screen_about), text(about, R.id.my_account));
        // the versions server cannot be reached: the installed version is shown all the same
        idleUntil(() -> about.findViewById(R.id.txtVersion).getVisibility() == View.VISIBLE);

        assertEquals("Current: 7.101", text(about, R.id.txtVersion));
        assertEquals(View.GONE, about.findViewById(R.id.checking).getVisibility());
    }

    @Test
    public void alertListOffersToTryAgainWhenTheAlertsCannotBeLoaded() throws Exception {
        AlertListActivity alerts = open(AlertListActivity.class, new Intent(app, AlertListActivity.class));
        assertEquals(app.getString(R.string.my_alerts), text(alerts, R.id.my_account));
        idleUntil(() -> alerts.findViewById(R.id.try_again_wrap).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, alerts.findViewById(R.id.try_again_wrap).getVisibility());
    }

    @Test
    public void alertListTriesTheFirstPageAgain() throws Exception {
        AlertListActivity alerts = open(AlertListActivity.class, new Intent(app, AlertListActivity.class));
        View tryAgain = alerts.findViewById(R.id.try_again_wrap);
        idleUntil(() -> tryAgain.getVisibility() == View.VISIBLE);
        AsyncRequest.connection = null;

        tryAgain.performClick();
        idleUntil(() -> AsyncRequest.connection != null
                && AsyncRequest.connection.getURL().getQuery().contains("method=viewmobilealerts"));

        assertEquals("1", Uri.parse(AsyncRequest.connection.getURL().toString()).getQueryParameter("page"));
    }

    @Test
    public void bgsLoginShowsTheEmailAndContinuingAsFreeGoesHome() {
        BGSLoginActivity bgs = open(BGSLoginActivity.class,
                new Intent(app, BGSLoginActivity.class).putExtra("emailId", "shop@mail.example"));
        assertEquals("shop@mail.example", text(bgs, R.id.txtBgsEmailId));

        bgs.findViewById(R.id.txtCntFreeUsr).performClick();

        Intent next = shadowOf(bgs).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(bgs.isFinishing());
    }

    @Test
    public void convertToAdShowsThePriceWhenAsked() {
        ConvertToAdActivity convert = open(ConvertToAdActivity.class,
                new Intent(app, ConvertToAdActivity.class).putExtra("isPrice", true).putExtra("alertId", "77"));

        assertEquals(app.getString(R.string.post_ad_title), text(convert, R.id.my_account));
        assertEquals(View.VISIBLE, convert.findViewById(R.id.screen_create_alert_price).getVisibility());
    }

    @Test
    public void postAdFromTheWelcomePageTakesItsHeader() {
        PostAdActivity_A postAd = open(PostAdActivity_A.class, new Intent(app, PostAdActivity_A.class)
                .putExtra("from", "welcome_page").putExtra("headerText", "Tell us what you need"));

        assertEquals("Tell us what you need", text(postAd, R.id.my_account));
    }

    @Test
    public void postAdListsTheCitysLocalitiesAndTheAllEntry() {
        City.insertCities(app, null);
        UserUtils.setUserCity(app, 22L);
        Location.insertLocations(app, new ArrayList<>(Arrays.asList("Bopal", "Maninagar")), 22L);

        PostAdActivity_A postAd = open(PostAdActivity_A.class, new Intent(app, PostAdActivity_A.class));

        assertEquals(Arrays.asList("Bopal", "Maninagar", app.getString(R.string.post_ad_location_enable_default_text)),
                ((SpinnerCustom) postAd.findViewById(R.id.location)).getDataInAdapter());
    }

    @Test
    public void postAdLoadsTheCategoriesWithTheEmailsOverHttps() throws Exception {
        PostAdActivity_A postAd = open(PostAdActivity_A.class, new Intent(app, PostAdActivity_A.class));
        AsyncRequest.connection = null;

        postAd.findViewById(R.id.metacategory).performClick();
        idleUntil(() -> AsyncRequest.connection != null
                && AsyncRequest.connection.getURL().getQuery().contains("method=getVersions"));

        assertEquals("https", AsyncRequest.connection.getURL().getProtocol());
    }

    @Test
    public void shareShowsTheShareText() {
        ShareActivity share = open(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("sms_body", "Try the app"));

        assertEquals(app.getString(R.string.share_text), text(share, R.id.screen_thank_you_share_text));
    }

    @Test
    public void imageUploadAsksTheGalleryForAPicture() {
        ImageUploadActivity upload = open(ImageUploadActivity.class, new Intent(app, ImageUploadActivity.class)
                .putExtra("method", "uploadAdImage").putExtra("index", 2));

        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void imageUploadDoesNotAskAgainWhenRecreated() {
        ActivityController<ImageUploadActivity> upload = Robolectric.buildActivity(ImageUploadActivity.class,
                new Intent(app, ImageUploadActivity.class).putExtra("method", "uploadAdImage")).setup();
        opened.add(upload);
        assertNotNull(shadowOf(upload.get()).getNextStartedActivityForResult());

        upload.recreate();

        assertNull(shadowOf(upload.get()).getNextStartedActivityForResult());
    }

    @Test
    public void galleryAsksForSeveralPicturesWhenNoSlotIsGiven() {
        GalleryViewActivity gallery = open(GalleryViewActivity.class,
                new Intent(app, GalleryViewActivity.class).putExtra("count", 3));

        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }

    @Test
    public void videoUploadClosesWhenNoVideoIsPicked() {
        VideoUploadActivity video = open(VideoUploadActivity.class,
                new Intent(app, VideoUploadActivity.class).putExtra("index", 1));

        video.onActivityResult(1, Activity.RESULT_CANCELED, null);

        assertTrue(video.isFinishing());
    }

    @Test
    public void videoUploadClosesWhenThePickedVideoHasNoPath() {
        VideoUploadActivity video = open(VideoUploadActivity.class,
                new Intent(app, VideoUploadActivity.class).putExtra("index", 1));

        // no provider answers for this video, so its path cannot be read
        video.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.none/video/7")));

        assertTrue(video.isFinishing());
    }

    @Test
    public void viewAlertShowsTheErrorWhenTheAlertCannotBeLoaded() throws Exception {
        ViewAlertActivity alert = open(ViewAlertActivity.class,
                new Intent(app, ViewAlertActivity.class).putExtra("mAlertId", 42L));
        assertEquals(app.getString(R.string.alerts), text(alert, R.id.my_account));
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertNotNull("the error is shown", ShadowToast.getLatestToast());
    }

    @Test
    public void upgradePromptOpensTheStore() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpgradeVersionActivity upgrade = open(UpgradeVersionActivity.class, new Intent(app, UpgradeVersionActivity.class));

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the upgrade is offered", prompt);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent store = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lannovel", store.getDataString());
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void aVersionCheckThatFailsOffersToTryAgain() throws Exception {
        // no versions were ever stored, and the versions server cannot be reached
        VersionActivity version = open(VersionActivity.class,
                new Intent(app, VersionActivity.class).putExtra("home", false));
        idleUntil(() -> version.findViewById(R.id.tryagain).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, version.findViewById(R.id.tryagain).getVisibility());
        assertEquals(View.GONE, version.findViewById(R.id.loadingmain).getVisibility());
    }

    @Test
    public void theVersionCheckSendsTheEmailOverHttps() throws Exception {
        AsyncRequest.connection = null;
        open(VersionActivity.class, new Intent(app, VersionActivity.class).putExtra("home", false));
        idleUntil(() -> AsyncRequest.connection != null
                && AsyncRequest.connection.getURL().getQuery().contains("method=getVersions"));

        assertEquals("https", AsyncRequest.connection.getURL().getProtocol());
    }

    @Test
    public void aVersionCheckThatFailsGoesOnWithTheStoredVersions() throws Exception {
        String[] keys = {"catv", "ctv", "lv"};
        for (String key : keys) KeyValue.insertKeyValue(app, key, "3");
        try {
            VersionActivity version = open(VersionActivity.class,
                    new Intent(app, VersionActivity.class).putExtra("home", false));
            idleUntil(version::isFinishing);

            assertTrue("the screen moves on", version.isFinishing());
        } finally {
            for (String key : keys) KeyValue.deleteKeyValue(app, key);
        }
    }

    @Test
    public void theOldHomePageOpensTheHomeScreenWithItsExtras() {
        HomePageActivity home = open(HomePageActivity.class,
                new Intent(app, HomePageActivity.class).putExtra("from", "notification"));

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeHelper.getHomeIntent(app).getComponent(), next.getComponent());
        assertEquals("notification", next.getStringExtra("from"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theOldAdListOpensTheSearchListWithItsParams() {
        Bundle params = new Bundle();
        params.putString("catid", "71-23");
        AdListActivity list = open(AdListActivity.class, new Intent(app, AdListActivity.class)
                .putExtra("params", params).putExtra("subcat", "Mobiles"));

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchAndBrowseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("71-23", next.getBundleExtra("params").getString("catid"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchBrowseShowsTheCategoryTitle() throws Exception {
        SearchBrowseActivity browse = open(SearchBrowseActivity.class, new Intent(app, SearchBrowseActivity.class)
                .putExtra("catId", 71L).putExtra("catIdName", "Mobiles"));
        // the intent is read on a worker thread, then shown on the main thread
        for (int i = 0; i < 100 && !"Mobiles".equals(text(browse, R.id.txtTitle)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Mobiles", text(browse, R.id.txtTitle));
    }

    @Test
    public void searchResultsFilterMenuShowsTheServedFilters() throws Exception {
        // the filter server, reached as the app's proxy
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getRequestLine().contains("method=getFilterAttributes")
                        ? new MockResponse().setBody("<attributes><attribute title=\"Condition\" type=\"Radio\" name=\"Condition\">New|Used</attribute></attributes>")
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            Bundle params = new Bundle();
            params.putString("catid", "71");
            SearchResultActivity results = open(SearchResultActivity.class, new Intent(app, SearchResultActivity.class).putExtra("params", params));
            results.onFilter(results.findViewById(R.id.txtFilter));
            ViewGroup options = results.findViewById(R.id.lytMoreOptContainer);
            idleUntil(() -> options.getChildCount() > 0);

            assertEquals("Condition", ((TextView) options.getChildAt(0)).getText().toString());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.shutdown();
        }
    }

    @Test
    public void theFeedbackIssueIsPickedFromTheSelectionDialog() {
        LannovelFeedbackActivity feedback = open(LannovelFeedbackActivity.class, new Intent(app, LannovelFeedbackActivity.class));

        feedback.findViewById(R.id.feedback_issue_text).performClick();
        ShadowLooper.idleMainLooper();
        SelectionDialogFragment picker = (SelectionDialogFragment) feedback.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("the issues are offered", picker);
        RecyclerView issues = picker.getView().findViewById(R.id.selection_list);
        issues.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        issues.layout(0, 0, 480, 800);
        assertEquals(5, issues.getAdapter().getItemCount());
        issues.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue("the picker closes", picker.isRemoving() || picker.getDialog() == null || !picker.getDialog().isShowing());

        assertEquals("Filters", ((EditText) feedback.findViewById(R.id.feedback_issue_text)).getText().toString());
    }
}
