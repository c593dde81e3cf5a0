package com.lannovel.ui.vapv2;

import com.lannovel.ui.vapv2.base.BaseVapTutorialProvider;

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

    /**
     * The ad page's usual tutorial (the swipe hint of BaseVapTutorial), for the page's session:
     * started with the page, dismissed with it.
     */
    VapTutorialProvider DEFAULT = new VapTutorialProvider() {
        @Override
        public VAPTutorial createTutorial() {
            return new VAPTutorial() {
                VAPTutorial tutorial;

                @Override
                public void start(VAPActivity activity) {
                    tutorial = new BaseVapTutorialProvider(activity.session).createTutorial();
                    tutorial.start(activity);
                }

                @Override
                public void dismiss() {
                    if (tutorial != null) {
                        tutorial.dismiss();
                    }
                }
            };
        }
    };

    VAPTutorial createTutorial();
}
