package observers;

import android.database.DataSetObserver;

import com.lannovel.selravo.ui.widgets.AutoScrollListView;

/**
 * The adapter of a horizontal list (AutoScrollListView, case 9) changed: a change rebuilds the
 * children at the same scroll position on the next layout; an invalidation starts over from the
 * first item.
 */
public class AdapterDataObserver extends DataSetObserver {

    public final AutoScrollListView listView;
    public final int type;

    public AdapterDataObserver(AutoScrollListView listView, int type) {
        this.listView = listView;
        this.type = type;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            listView.needsReset = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.removeAllViews();
        listView.invalidate();
        listView.requestLayout();
    }
}
