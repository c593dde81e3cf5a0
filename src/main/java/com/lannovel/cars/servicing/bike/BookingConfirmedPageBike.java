/*
 * Confirmation page for a bike servicing booking, which gives the shared BookingConfirmedPage
 * bike-specific tracking, button text and navigation.
 */
package com.lannovel.cars.servicing.bike;

import android.content.Intent;

import com.lannovel.R;
import com.lannovel.cars.servicing.ServicingActivity;
import com.lannovel.cars.servicing.car.BookingConfirmedPage;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.old.utils.GATracker;

public class BookingConfirmedPageBike extends BookingConfirmedPage {


    @Override
    public final void bookAnotherService() {
        trackBookAnotherClick();
        getActivity().finish();
        Intent intent = new Intent(getActivity(), ServicingActivity.class);
        intent.putExtra("servicingCategory","bikes");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public final void goBackToHome() {
        trackBackToLannovelClick();
        if (getActivity() != null) {
            Intent intent = HomeHelper.getHomeIntent(getActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("com.lannovel.intent.extra.PAGER_INDEX", HomePageTabs.BIKES.ordinal());
            intent.putExtra("from", "cars_servicing_booking_confirmed");
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public final void trackBackToLannovelClick() {
        GATracker.trackEvent("motozoneCars & Bikes", "motozoneCars & Bikes_bikeservicing", "_back_to_motozonecars_click");
    }

    @Override
    public final void trackBookAnotherClick() {
        GATracker.trackEvent("motozoneCars & Bikes","motozoneCars & Bikes_bikeservicing","_book_another_service_click");
    }

    @Override
    public final void trackThankYouView() {
        GATracker.trackScreen("bike_servicing_thank_you");
        backToLannovelButton.setText(getActivity().getString(R.string.input_util_back_to_bikes));
    }
}
