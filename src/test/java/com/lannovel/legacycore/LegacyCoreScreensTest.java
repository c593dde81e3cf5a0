package com.lannovel.legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.old.AdPreviewActivity;
import com.lannovel.old.CategotyGridActivity;
import com.lannovel.old.EnlargedImageActivity;
import com.lannovel.old.HomeActivity;
import com.lannovel.old.MyShortlistActivity;
import com.lannovel.old.ReferralReceiver;
import com.lannovel.old.ThankYouActivity;
import com.lannovel.old.ViewAdReplyActivity;
import com.lannovel.old.WebViewForUrls;
import com.lannovel.old.lazyloader.FileCache;
import com.lannovel.old.ui.LannovelDialogFragment;
import com.lannovel.old.utils.CategoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The older screens of old.* open from their intents with their layouts and show what they were
 * given; the install referrer is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCoreScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void adPreviewShowsTheAdBeingPosted() {
        ArrayList<String> images = new ArrayList<>();
        Intent intent = new Intent(app, AdPreviewActivity.class)
                .putExtra(AdPreviewActivity.TITLE, "Red bicycle")
                .putExtra(AdPreviewActivity.DESCRIPTION, "Barely used")
                .putExtra(AdPreviewActivity.PRICE, "2500")
                .putExtra(AdPreviewActivity.CITY, "Pune")
                .putExtra(AdPreviewActivity.ATTRIBUTE_LIST, "Brand::Hero###Condition::Used")
                .putStringArrayListExtra(AdPreviewActivity.IMAGES_LIST, images);
        AdPreviewActivity activity = Robolectric.buildActivity(AdPreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = activity.findViewById(R.id.screen_vap_view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        TextView title = activity.findViewById(R.id.txtAdTitle);
        assertEquals("Red bicycle", title.getText().toString());
        TextView attributes = activity.findViewById(R.id.txtAdAttributes);
        assertEquals("Brand: Hero\nCondition: Used", attributes.getText().toString());
        TextView place = activity.findViewById(R.id.txtAdLocation);
        assertEquals("Pune", place.getText().toString());
    }

    @Test
    public void viewAdOpensOnePagePerAdOfTheList() {
        ArrayList<String> ids = new ArrayList<>();
        ids.add("101");
        ids.add("102");
        ids.add("103");
        Intent intent = new Intent(app, ViewAdReplyActivity.class)
                .putExtra(ViewAdReplyActivity.FROM_SCREEN, ViewAdReplyActivity.FROM_MY_SHORTLIST)
                .putExtra(ViewAdReplyActivity.POSITION, 1)
                .putStringArrayListExtra(ViewAdReplyActivity.AD_ID_LIST, ids);
        ViewAdReplyActivity activity = Robolectric.buildActivity(ViewAdReplyActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.screen_vap_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void emptyShortlistShowsTheEmptyView() {
        // nothing shortlisted on the device (the app's database outlives a single test)
        app.getContentResolver().delete(DataProvider.URI_FAVORITES, null, null);
        MyShortlistActivity activity = Robolectric.buildActivity(MyShortlistActivity.class,
                new Intent(app, MyShortlistActivity.class).putExtra("from", "menu")).setup().get();
        // the shortlist loads in the background, then fills the screen on the main thread
        for (int i = 0; i < 50 && activity.migrationTask != null; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(0, activity.pagerAdapter.getCount());
    }

    @Test
    public void shortlistOpenedOfflineLoadsOnceTheConnectionIsBack() throws Exception {
        app.getContentResolver().delete(DataProvider.URI_FAVORITES, null, null);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        MyShortlistActivity activity = Robolectric.buildActivity(MyShortlistActivity.class,
                new Intent(app, MyShortlistActivity.class).putExtra("from", "menu")).setup().get();
        network.setActiveNetworkInfo(online);

        // the no-network screen answers OK once the connection is back
        ShadowActivity.IntentForResult noNetwork = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(noNetwork.intent, Activity.RESULT_OK, null);
        for (int i = 0; i < 50 && activity.migrationTask != null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();

        assertNotNull(((ViewPager) activity.findViewById(R.id.slistpageViewer)).getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void categoryGridIsBuiltFromTheDeliveredCategories() {
        int categories = CategoryUtils.NO_OF_CATEGORIES;
        try {
            CategotyGridActivity grid = Robolectric.buildActivity(CategotyGridActivity.class).setup().get();
            ArrayList<String[]> rows = new ArrayList<>();
            rows.add(new String[] {"1", "Mobiles", "269", "0", "1"});
            rows.add(new String[] {"2", "Jobs", "93", "0", "1"});
            grid.onCategoryInsert(rows);
            ShadowLooper.idleMainLooper();

            LinearLayout firstRow = (LinearLayout) ((LinearLayout) grid.findViewById(R.id.screen_home_page_category_gridview)).getChildAt(0);
            assertEquals(2, firstRow.getChildCount());
            TextView title = firstRow.getChildAt(1).findViewById(R.id.layout_home_page_category_header);
            assertEquals("Jobs", title.getText().toString());
        } finally {
            CategoryUtils.NO_OF_CATEGORIES = categories;
        }
    }

    /** A screen that hosts the Ok/Cancel dialog. */
    public static class DialogHost extends Activity implements LannovelDialogFragment.DialogListener {
        @Override
        public void onDialogPositiveClick(DialogFragment dialog) {
        }

        @Override
        public void onDialogNegativeClick(DialogFragment dialog) {
        }
    }

    @Test
    public void okCancelDialogKeepsItsMessageWhenTheScreenIsRecreated() {
        ActivityController<DialogHost> host = Robolectric.buildActivity(DialogHost.class).setup();
        new LannovelDialogFragment(LannovelDialogFragment.DLG_OK_CANCEL, R.string.no_internet)
                .show(host.get().getFragmentManager(), "dialog");
        host.get().getFragmentManager().executePendingTransactions();

        host.recreate();
        ShadowLooper.idleMainLooper();

        DialogFragment dialog = (DialogFragment) host.get().getFragmentManager().findFragmentByTag("dialog");
        assertEquals(app.getString(R.string.no_internet), shadowOf((AlertDialog) dialog.getDialog()).getMessage().toString());
    }

    @Test
    public void enlargedImageShowsTheCachedPicture() throws Exception {
        File dir = FileCache.getCacheForPersitent(app, "lannovel/LannovelChats");
        String url = "https://img.example/photo.jpg";
        File file = new File(dir, url.hashCode() + ".jpeg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        ArrayList<Integer> hash = new ArrayList<>();
        hash.add(url.hashCode());
        Intent intent = new Intent(app, EnlargedImageActivity.class)
                .putIntegerArrayListExtra("hash", hash)
                .putExtra("ext", ".jpeg")
                .putExtra("cache", "lannovel/LannovelChats");
        EnlargedImageActivity activity = Robolectric.buildActivity(EnlargedImageActivity.class, intent).setup().get();

        assertEquals(1, activity.pager.getAdapter().getCount());
    }

    @Test
    public void webPageScreenLoadsTheGivenUrl() {
        Intent intent = new Intent(app, WebViewForUrls.class)
                .putExtra("url", "https://www.classifieds.example/html/termsandconditions.php")
                .putExtra("title", "Terms");
        WebViewForUrls activity = Robolectric.buildActivity(WebViewForUrls.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webViewForUrls1);
        assertEquals("https://www.classifieds.example/html/termsandconditions.php", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void thankYouShowsTheMessageItWasGiven() {
        Intent intent = new Intent(app, ThankYouActivity.class)
                .putExtra(ThankYouActivity.DISPLAY_MSG, "Your ad is live")
                .putExtra("adid", "555");
        ThankYouActivity activity = Robolectric.buildActivity(ThankYouActivity.class, intent).setup().get();

        TextView message = activity.findViewById(R.id.screen_thank_you_header_text);
        assertEquals("Your ad is live", message.getText().toString());
    }

    @Test
    public void theOldHomeEntryOpensTheHomeScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installReferrerIsKeptWithItsDeepLink() {
        Intent referral = new Intent(ReferralReceiver.ACTION)
                .putExtra("referrer", "utm_source%3Dpartner%26deeplink%3Dlannovel%253A%252F%252Fsnb%252Fcars");
        new ReferralReceiver().onReceive(app, referral);

        assertEquals("utm_source=partner&deeplink=lannovel%3A%2F%2Fsnb%2Fcars", ReferralReceiver.referrer);
        assertEquals("lannovel://snb/cars", ReferralReceiver.pendingDeeplink);
        assertEquals(ReferralReceiver.referrer, ReferralReceiver.getReferrer(app));
    }

    @Test
    public void installReferrerReceiverIsRegistered() {
        Intent referral = new Intent(ReferralReceiver.ACTION).setPackage(app.getPackageName());
        assertFalse(app.getPackageManager().queryBroadcastReceivers(referral, 0).isEmpty());
    }
}
