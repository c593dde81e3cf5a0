package com.lannovel.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.cars.homepage.homepagev2.CnbPersonalisedAdsCarouselAdapter;
import com.lannovel.homes.ui.REMainActivity;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.booknow.ui.BookingDetailsActivity;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.vapv2.VapChatManager;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseDeeplinkAdIdExtractor;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.sections.ReportAdSection;
import com.lannovel.ui.vapv2.sections.SimilarAdsSection;
import com.lannovel.ui.vapv2.sections.TitlePriceDateSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Texts that carry a value show it in plain wording (a price with the rupee sign, a count with its
 * noun), not the words of their resource's name: the ad page, a car ad's price, a homes project
 * card, and the services rating lines (the dashboard's count line is ServicesDashboardTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTextsTest {

    /** An ad page's host: any screen of the app (the sections need the app's base activity). */
    public static class Host extends com.lannovel.old.BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.QAppTheme);
            super.onCreate(savedInstanceState);
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setId(R.id.fragment_container);
            setContentView(content);
        }
    }

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // the stored city outlives the test in the app's key-value store: leave no city behind
        UserUtils.setCityId(0L, RuntimeEnvironment.getApplication());
        UserUtils.setCityName(null);
    }

    private static String text(Fragment section, int id) {
        return ((TextView) section.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void adPageShowsThePriceAdIdViewsAndSimilarAdsInWords() {
        GetAdModel ad = new Gson().fromJson("{\"GetAdResponse\":{\"GetAd\":{\"id\":\"500\",\"title\":\"Sofa set\","
                + "\"modified\":\"1700000000\",\"location\":\"Baner\",\"viewCount\":12,\"isPoster\":false,"
                + "\"attributes\":{\"Price\":\"7400\"}}}}", GetAdModel.class);
        BaseVapSession session = new BaseVapSession(new BaseDeeplinkAdIdExtractor());
        session.adIdList = new ArrayList<>(Arrays.asList("500", "501"));
        session.intent = new Intent();
        VapChatManager.getInstance().session = session;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        VapSection price = new TitlePriceDateSection();
        VapSection report = new ReportAdSection();
        VapSection similar = new SimilarAdsSection();
        for (VapSection section : new VapSection[] {price, report, similar}) {
            section.adHolder = ad;
            host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, section).commitNow();
        }

        assertEquals("₹ 7,400", text(price, R.id.price_view_new));
        assertEquals("Ad ID: 500", text(report, R.id.vap_report_ad_section_ad_id));
        assertEquals("Views: 12", text(report, R.id.vap_report_ad_section_view_count));
        assertEquals("Similar ads", text(similar, R.id.vap_similar_ad_layout_title));
    }

    @Test
    public void carAdCardShowsItsPriceWithTheRupeeSign() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CnbPersonalisedAdsCarouselAdapter adapter = new CnbPersonalisedAdsCarouselAdapter();
        adapter.items = Arrays.asList(
                new Gson().fromJson("{\"title\":\"Swift VXI\",\"metadata\":{\"dispprice\":450000}}", SNBAdModel.class),
                new Gson().fromJson("{\"title\":\"City ZX\",\"metadata\":{\"dispprice\":820000}}", SNBAdModel.class));
        FrameLayout parent = new FrameLayout(host);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals("₹ 820,000", ((CnbPersonalisedAdsCarouselAdapter.AdsCustomHolder) holder).priceView.getText().toString());
    }

    @Test
    public void homesHomeShowsItsCityAndAProjectCardsPriceRange() throws Exception {
        UserUtils.setCityId(23L, RuntimeEnvironment.getApplication());
        UserUtils.setCityName("Pune");
        String project = "{\"id\":\"%s\",\"name\":\"%s\",\"localityName\":\"Baner\",\"minimumPrice\":4500000,\"maximumPrice\":9000000}";
        server.reply("/realestate/v1/project/featured", "{\"statusCode\":200,\"data\":["
                + String.format(project, "7", "Green Acres") + "," + String.format(project, "8", "Blue Hills") + "]}");
        REMainActivity activity = Robolectric.buildActivity(REMainActivity.class).setup().get();

        assertEquals("Search in Pune", ((TextView) activity.findViewById(R.id.re_search_view)).getText().toString());
        GridView projects = activity.findViewById(R.id.re_featured_projects);
        LocalTestServer.idleUntil(() -> projects.getAdapter() != null);
        TextView card = projects.getAdapter().getView(0, null, projects).findViewById(R.id.itemPrice);
        assertEquals("₹ 45 L - 90 L", card.getText().toString());
    }

    @Test
    public void servicesRatingLinesShowTheirValues() throws Exception {
        server.reply("/services/v1/booknow/bookingdetails", "{\"success\":true,\"data\":{\"id\":9,\"bookingNumber\":\"BK9\","
                + "\"catName\":\"Plumbing\",\"servicingStatus\":\"COMPLETED\"}}");
        server.reply("/services/v1/booknow/booking/collectFeedback", "{\"success\":true}");
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity.class)
                .putExtra("booknow_model", new Gson().fromJson("{\"bookingNumber\":\"BK9\"}", DashboardBooknowModel.class));
        BookingDetailsActivity details = Robolectric.buildActivity(BookingDetailsActivity.class, booking).setup().get();
        LocalTestServer.idleUntil(() -> details.ratingWidget.titleText.getText().length() > 0);
        assertEquals("Rate your Plumbing service", details.ratingWidget.titleText.getText().toString());

        ((RatingBar) details.findViewById(R.id.ratingBar)).setRating(4);
        details.ratingWidget.feedbackInput.setText("Quick and tidy");
        details.ratingWidget.submitButton.performClick();
        LocalTestServer.idleUntil(() -> details.ratingWidget.ratingSummary.getText().length() > 0);
        assertEquals("Quick and tidy\nRated: 4.0", details.ratingWidget.ratingSummary.getText().toString());
    }
}
