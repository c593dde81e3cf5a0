/*
 * Callbacks through which booking code reports the new booking id and number, shows messages,
 * signals completion and fetches the dashboard model.
 */
package com.lannovel.selravo.booknow.controller;

import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;

public interface BookingDetailsController {
    void updateBooking(long bookingsId,String bookingNumber);
    void showMessage(String message);
    void onBookingDone();
    DashboardBooknowModel getDashboardModel();
}
