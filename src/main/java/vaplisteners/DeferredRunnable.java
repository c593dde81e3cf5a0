package vaplisteners;

import com.lannovel.ui.vapv2.sections.SimilarAdsSection;

/**
 * Work of the ad page's similar-ads section posted for later: 0 loads the similar ads once the
 * section has been on screen long enough.
 */
public class DeferredRunnable implements Runnable {

    public final SimilarAdsSection section;
    public final int task;

    public DeferredRunnable(SimilarAdsSection section, int task) {
        this.section = section;
        this.task = task;
    }

    @Override
    public void run() {
        if (task == 0 && section.getView() != null && !section.adsLoaded && !section.adsRequested) {
            section.loadSimilarAds();
        }
    }
}
