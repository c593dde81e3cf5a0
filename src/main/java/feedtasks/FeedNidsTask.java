package feedtasks;

import com.lannovel.ui.vapv2.base.BaseFeedManager;

import java.util.List;

/**
 * Marks the feed item at the ad page's position as read on the server, off the UI thread. The
 * list holds one feed item id (nid) per page.
 */
public class FeedNidsTask implements Runnable {

    public final BaseFeedManager manager;
    public final List nids;
    public final int position;
    public final int type;

    public FeedNidsTask(BaseFeedManager manager, List nids, int position, int type) {
        this.manager = manager;
        this.nids = nids;
        this.position = position;
        this.type = type;
    }

    @Override
    public void run() {
        if (position < 0 || position >= nids.size()) {
            return;
        }
        try {
            BaseFeedManager.syncReadStatus(Long.parseLong(String.valueOf(nids.get(position))));
        } catch (NumberFormatException e) {
            // not a feed item id: nothing to mark
        }
    }
}
