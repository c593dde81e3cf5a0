package adloaders;

import com.lannovel.ui.vapv2.sections.PeopleViewedAdsSection;

/**
 * 29 - the "people also viewed" section of the ad page has been on screen long enough: its ads
 * are loaded, unless the section is gone or has loaded them already.
 */
public class DelayedAdsLoader implements Runnable {

    public final PeopleViewedAdsSection section;
    public final int type;

    public DelayedAdsLoader(PeopleViewedAdsSection section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 29 && section.getView() != null && !section.adsLoaded) {
            section.loadRecommendedAds();
        }
    }
}
