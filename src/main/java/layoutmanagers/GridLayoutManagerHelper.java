package layoutmanagers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid for lists placed inside a scrolling page: it does not scroll by itself, so the page
 * scrolls the whole grid.
 */
public class GridLayoutManagerHelper extends GridLayoutManager {

    public GridLayoutManagerHelper(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
