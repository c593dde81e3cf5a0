/*
 * Models page lifecycle states as six concrete subclasses of one abstract base. Each state carries
 * pageFrom and pageFromHistory strings that default to empty.
 */
package com.lannovel.old.utils;

public interface PageFromHistoryState {

    public static class Uninitialized extends BasePageFromHistoryState {
    }

    public static class PausedNotFinished extends BasePageFromHistoryState {
    }

    public static class PausedAndFinished extends BasePageFromHistoryState {
    }

    public static class Resumed extends BasePageFromHistoryState {
    }

    public static class Recreated extends BasePageFromHistoryState {
    }

    public static class CreatedFresh extends BasePageFromHistoryState {
    }

    public static abstract class BasePageFromHistoryState implements PageFromHistoryState {

        public String pageFromHistory = "";
        public String pageFrom = "";

        /**
         * Sends a tracking event that names both states through string conversion, so a null
         * prevState appears as the text null.
         */
        public final void logUnexpectedTransition(PageFromHistoryState prevState) {
            GATracker.trackEvent("", "page_from_history", "unexpected transition" + " current: " + this+ " prevState: " + prevState);
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + " PageFrom: " + this.pageFrom + " PageFromHistory: " + this.pageFromHistory;
        }
    }
}
