package listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.homepage.personalizedhp.components.RecentlyViewedComponent;
import com.lannovel.old.utils.GATracker;

/**
 * Records once that the user scrolled the recently viewed ads of the home page.
 */
public class RecentlyViewedListener extends RecyclerView.OnScrollListener {
    public final RecentlyViewedComponent component;
    public boolean tracked;

    public RecentlyViewedListener(RecentlyViewedComponent component) {
        this.component = component;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!tracked && dx != 0) {
            tracked = true;
            GATracker.trackEvent("lannovel", "lannovel_hp", "_lastviewed_scrolled");
        }
    }
}
