package com.lannovel.ui.vapv2;

/**
 * Gives the tutorial an ad page shows.
 */
public interface VapTutorialProvider {

    /**
     * For pages without a tutorial: its tutorial shows nothing.
     */
    VapTutorialProvider EMPTY = new VapTutorialProvider() {
        @Override
        public VAPTutorial createTutorial() {
            return new VAPTutorial() {
                @Override
                public void start(VAPActivity activity) {
                }

                @Override
                public void dismiss() {
                }
            };
        }
    };

    VapTutorialProvider DEFAULT = EMPTY;

    VAPTutorial createTutorial();
}
