package com.lannovel.selravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.R;
import com.lannovel.selravo.booknow.model.BooknowData;
import com.lannovel.selravo.booknow.model.ConfigureQuestionModel;
import com.lannovel.selravo.booknow.model.RateItem;
import com.lannovel.selravo.booknow.model.ViewRateCard;
import com.lannovel.selravo.booknow.ui.BookNowLauncherActivity;
import com.lannovel.selravo.booknow.ui.BookNowLauncherFragment;
import com.lannovel.selravo.booknow.ui.BookNowRateCardActivity;
import com.lannovel.selravo.booknow.ui.BookNowUserDetailsFragment;
import com.lannovel.selravo.booknow.ui.BooknowAnswersSelectionActivity;
import com.lannovel.selravo.booknow.ui.BookingDetailsActivity;
import com.lannovel.selravo.booknow.ui.BookNowSuccessFragment;
import com.lannovel.selravo.booknow.widget.BookNowRescheduleWidget;
import com.lannovel.selravo.dashboard.activity.HomeDashboardActivity;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Book Now's screens: its link opens the launcher (its choices under the user's details), a
 * booking question's answers (one, or several with confirm), a task's rate card and a booking moved to another slot;
 * a view intent's booking number opens that booking; a moved booking's confirmation leads to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesBookNowScreensTest {

    @Test
    public void bookNowLinkOpensTheLauncherWhoseChoiceLeadsToTheDetails() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("classifieds://www.classifieds.example/app/booknow?catid=93&catname=Plumber"));
            Robolectric.buildActivity(DeeplinkRedirectionActivity.class, link).setup();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BookNowLauncherActivity.class.getName(), started.getComponent().getClassName());
            BookNowLauncherActivity activity = Robolectric.buildActivity(BookNowLauncherActivity.class, started).setup().get();
            assertEquals(93, activity.session.bookNowModel.getHelperCatId());
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.book_now_container_layout) instanceof BookNowUserDetailsFragment);

            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            BookNowLauncherFragment launcher = (BookNowLauncherFragment) activity.getSupportFragmentManager().findFragmentById(R.id.book_now_container_layout);
            TextView choice = launcher.getView().findViewById(R.id.book_now_posted_ad);
            assertEquals("Is this what you were looking for?",
                    ((TextView) launcher.getView().findViewById(R.id.book_now_lannovel_title_launch_screen)).getText().toString());
            choice.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.book_now_container_layout) instanceof BookNowUserDetailsFragment);
        } finally {
            server.close();
        }
    }

    @Test
    public void bookNowLinkWithoutACategoryIdClosesTheLauncher() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("classifieds://www.classifieds.example/app/booknow?catname=Plumber"));
        Robolectric.buildActivity(DeeplinkRedirectionActivity.class, link).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(BookNowLauncherActivity.class, started).setup().get().isFinishing());
    }

    @Test
    public void bookNowWithEmptyFieldsSaysWhatToEnterAndTheFormStaysReachable() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("classifieds://www.classifieds.example/app/booknow?catid=93&catname=Plumber"));
            Robolectric.buildActivity(DeeplinkRedirectionActivity.class, link).setup();
            BookNowLauncherActivity activity = Robolectric.buildActivity(BookNowLauncherActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            BookNowUserDetailsFragment form = (BookNowUserDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.book_now_container_layout);
            form.getView().findViewById(R.id.btn_book_now).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("Please enter a valid mobile number", String.valueOf(form.mobileInput.textInputLayout.getError()));
            assertEquals("Please enter your name", String.valueOf(form.nameInput.textInputLayout.getError()));
            assertEquals("Please enter a valid e-mail address", String.valueOf(form.emailInput.textInputLayout.getError()));
            assertEquals("Please choose your locality", String.valueOf(form.localityInput.textInputLayout.getError()));
            // the flow's own bar is the screen's only one, at its top
            int[] bar = new int[2];
            activity.findViewById(R.id.toolbar_default).getLocationInWindow(bar);
            assertEquals(0, bar[1]);
            // no spinner turns between the bar and the form
            assertFalse(activity.findViewById(R.id.servicesProgressBar).isShown());
            // the form's frame reaches the bottom of the screen
            assertEquals(activity.findViewById(android.R.id.content).getHeight(), activity.findViewById(R.id.book_now_container_layout).getBottom());
            // the button, the terms error and the terms link can each be scrolled to and seen whole
            for (int id : new int[] {R.id.btn_book_now, R.id.errorTnC, R.id.txt_terms_condition}) {
                View view = form.getView().findViewById(id);
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                Rect seen = new Rect();
                assertTrue(view.getGlobalVisibleRect(seen));
                assertEquals(view.getHeight(), seen.height());
            }
        } finally {
            server.close();
        }
    }

    private static BooknowAnswersSelectionActivity answers(String selectionType) {
        ConfigureQuestionModel question = new Gson().fromJson("{\"questionId\":9,\"questionDescription\":\"Which rooms?\","
                + "\"selectionType\":\"" + selectionType + "\",\"answers\":[{\"answerId\":91,\"answer\":\"Kitchen\"},"
                + "{\"answerId\":92,\"answer\":\"Bathroom\"},{\"answerId\":93,\"answer\":\"Balcony\"}]}", ConfigureQuestionModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BooknowAnswersSelectionActivity.class).putExtra("extra_model", question);
        return Robolectric.buildActivity(BooknowAnswersSelectionActivity.class, intent).setup().get();
    }

    private static ConfigureQuestionModel returned(Activity activity) {
        return shadowOf(activity).getResultIntent().getParcelableExtra("extra_model");
    }

    @Test
    public void singleAnswerReturnsAtOnce() {
        BooknowAnswersSelectionActivity activity = answers("SINGLE");
        assertEquals("Which rooms?", ((TextView) activity.findViewById(R.id.as_toolbar_center_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.confirmButton).getVisibility());

        ListView list = activity.findViewById(R.id.answer_list_view);
        list.performItemClick(null, 1, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ConfigureQuestionModel question = returned(activity);
        assertTrue(question.isAnswerSelected());
        assertEquals(1, question.getSelectedAnswer().size());
        assertEquals(92, question.getSelectedAnswer().get(0).getAnswerId());
    }

    @Test
    public void severalAnswersNeedOneBeforeConfirm() {
        BooknowAnswersSelectionActivity activity = answers("MULTIPLE");
        View confirm = activity.findViewById(R.id.confirmButton);
        assertEquals(View.VISIBLE, confirm.getVisibility());

        confirm.performClick();
        assertFalse(activity.isFinishing());

        ListView list = activity.findViewById(R.id.answer_list_view);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 0);
        list.performItemClick(null, 2, 0);
        list.performItemClick(null, 1, 0);
        confirm.performClick();

        assertTrue(activity.isFinishing());
        ConfigureQuestionModel question = returned(activity);
        assertEquals(2, question.getSelectedAnswer().size());
        assertEquals(91, question.getSelectedAnswer().get(0).getAnswerId());
        assertEquals(92, question.getSelectedAnswer().get(1).getAnswerId());
    }

    @Test
    public void rateCardListsTheRatesOfTheTask() {
        ArrayList<ViewRateCard> cards = new Gson().fromJson("[{\"name\":\"Standard\",\"list\":["
                + "{\"name\":\"Visit\",\"price\":\"199\"},{\"name\":\"Per hour\",\"price\":\"299\"}]}]",
                new TypeToken<ArrayList<ViewRateCard>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookNowRateCardActivity.class)
                .putParcelableArrayListExtra("extra_view_rate_card", cards).putExtra("extra_title", "Fix tap");
        BookNowRateCardActivity activity = Robolectric.buildActivity(BookNowRateCardActivity.class, intent).setup().get();

        assertEquals("Fix tap", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ListView rates = activity.findViewById(R.id.booknow_attribute_view);
        assertEquals(2, rates.getAdapter().getCount());
        assertEquals("Per hour", ((RateItem) rates.getAdapter().getItem(1)).getName());
    }

    @Test
    public void aRescheduledBookingShowsTheNewSlot() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/services/v1/booknow/bookingdetails", "{\"success\":true,\"data\":{\"id\":9,\"bookingNumber\":\"BK9\","
                    + "\"catName\":\"Plumbing\",\"servicingStatus\":\"BOOKED\",\"slotStartTime\":\"09:00\"}}");
            String slots = "[{\"slotStartTime\":\"11:00\",\"slotEndTime\":\"12:00\"},{\"slotStartTime\":\"14:00\",\"slotEndTime\":\"15:00\"}]";
            server.reply("/services/v1/booknow/dateTimeSlots", "{\"success\":true,\"data\":[{\"date\":1767225600000,\"timeSlots\":" + slots
                    + "},{\"date\":1767312000000,\"timeSlots\":" + slots + "}]}");
            server.reply("/services/v1/booknow/booking/reschedule", "{\"success\":true}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity.class)
                    .putExtra("booknow_model", new Gson().fromJson("{\"bookingNumber\":\"BK9\"}", DashboardBooknowModel.class));
            BookingDetailsActivity activity = Robolectric.buildActivity(BookingDetailsActivity.class, intent).setup().get();
            LocalTestServer.idleUntil(() -> activity.rescheduleWidget.getVisibility() == View.VISIBLE && activity.bookingModel.getId() == 9);

            BookNowRescheduleWidget widget = activity.rescheduleWidget;
            widget.dateInput.performClick();
            LocalTestServer.idleUntil(() -> widget.datePopup.getMenu().size() == 2);
            widget.datePopup.getMenu().performIdentifierAction(1, 0);
            widget.timePopup.getMenu().performIdentifierAction(1, 0);
            widget.confirmButton.performClick();
            LocalTestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.containerView) != null);

            BookNowSuccessFragment success = (BookNowSuccessFragment) activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
            assertTrue(success.dateText.getText().toString(), success.dateText.getText().toString().endsWith(" 14:00"));
        } finally {
            server.close();
        }
    }

    @Test
    public void aViewIntentWithABookingNumberShowsThatBooking() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/services/v1/booknow/bookingdetails", "{\"success\":true,\"data\":{\"id\":9,\"bookingNumber\":\"1009\","
                    + "\"catName\":\"Plumbing\",\"servicingStatus\":\"BOOKED\"}}");
            Intent intent = new Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), BookingDetailsActivity.class)
                    .putExtra("bookingNumber", 1009L);
            BookingDetailsActivity activity = Robolectric.buildActivity(BookingDetailsActivity.class, intent).setup().get();

            assertTrue(server.take("/services/v1/booknow/bookingdetails").getBody().readUtf8().contains("\"bookingNumber\":\"1009\""));
            LocalTestServer.idleUntil(() -> activity.bookingModel.getId() == 9);
            assertEquals(View.VISIBLE, activity.rescheduleWidget.getVisibility());
        } finally {
            server.close();
        }
    }

    @Test
    public void confirmingARescheduledBookingOpensTheDashboard() {
        BookingDetailsActivity activity = Robolectric.buildActivity(BookingDetailsActivity.class).setup().get();
        BooknowData data = new BooknowData();
        data.setBookingNumber("BK9");
        data.setReschedule(true);
        Bundle arguments = new Bundle();
        arguments.putParcelable("booknow_data", data);
        BookNowSuccessFragment success = new BookNowSuccessFragment();
        success.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.containerView, success).commitNow();

        success.confirmButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDashboardActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
