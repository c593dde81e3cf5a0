package listeners;

/**
 * Hears that a selection or a shown state changed, one case per host (kind): the host is the screen
 * that made it, data what the case needs. As the listener of the similar-ads chat presence check
 * (SimilarAdsManagerV2.checkAdPresence, host the manager) it redraws the carousel once the
 * presences are in.
 */
public class SelectionChangedListener implements Runnable {

    public final int kind;
    public final Object host;
    public final Object data;

    public SelectionChangedListener(int kind, Object host, Object data) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public void run() {
        if (host instanceof com.lannovel.old.ui.SimilarAdsManagerV2) {
            final androidx.recyclerview.widget.RecyclerView recyclerView = ((com.lannovel.old.ui.SimilarAdsManagerV2) host).recyclerView;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.post(() -> recyclerView.getAdapter().notifyDataSetChanged());
            }
        }
    }
}
