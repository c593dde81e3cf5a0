package com.lannovel.ui.vapv2;

/**
 * Loads more ad ids into the session, so that the user can swipe on.
 */
public interface AdIdListLoader {

    /**
     * For pages with nothing more to load.
     */
    AdIdListLoader DEFAULT = new AdIdListLoader() {
        @Override
        public void loadAdIds(int startIndex, VAPActivity activity) {
        }
    };

    void loadAdIds(int startIndex, VAPActivity activity);
}
