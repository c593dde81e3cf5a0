package com.lannovel.selravo.booknow;

/**
 * The values the book-now API uses: the steps of a booking, its statuses, the kinds of booking
 * lists, and the statuses a booking shows on the dashboard.
 */
public class APIConstants {

    /** The steps of a booking, as the booking request names them. */
    public enum BOOKING_STEP {
        INITIAL_BOOKING("INITIAL_BOOKING"),
        ADDING_TASKS("ADDING_TASKS"),
        ADDRESS_CONFIRMATION("ADDRESS_CONFIRMATION");

        private final String value;

        BOOKING_STEP(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** A booking's servicing status, as the server reports it. */
    public enum BOOKING_STATUS {
        INCOMPLETE("INCOMPLETE"),
        BOOKED("BOOKED"),
        CONFIRMED("CONFIRMED"),
        STARTED("STARTED"),
        COMPLETED("COMPLETED"),
        CANCELLED("CANCELLED");

        private final String value;

        BOOKING_STATUS(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Which bookings a fetch asks for: the dashboard's list, or one booking's details. */
    public enum BOOKING_FETCH_TYPE {
        USER_DASHBOARD("USER_DASHBOARD"),
        USER_DASHBOARD_DETAILS("USER_DASHBOARD_DETAILS");

        private final String value;

        BOOKING_FETCH_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** How the dashboard groups a booking. */
    public enum BOOKNOW_DETAIL_STATUS {
        SCHEDULED(com.lannovel.R.string.booknow_status_scheduled, com.lannovel.R.color.booknow_status_scheduled),
        INPROGRESS(com.lannovel.R.string.booknow_status_in_progress, com.lannovel.R.color.booknow_status_in_progress),
        COMPLETED(com.lannovel.R.string.booknow_status_completed, com.lannovel.R.color.booknow_status_completed),
        CANCELLED(com.lannovel.R.string.booknow_status_cancelled, com.lannovel.R.color.booknow_status_cancelled);

        private final int stringRes;
        private final int color;

        BOOKNOW_DETAIL_STATUS(int stringRes, int color) {
            this.stringRes = stringRes;
            this.color = color;
        }

        /** The status as the dashboard names it. */
        public int getStringRes() {
            return stringRes;
        }

        /** The colour of the status badge. */
        public int getColor() {
            return color;
        }
    }
}
