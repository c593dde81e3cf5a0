package widgethelpers;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * Wraps a grid's adapter so that each header view fills a whole row: a header takes numColumns
 * cells, the first holding the view stretched to the grid's width and the others empty.
 */
public class HeaderGridAdapter implements WrapperListAdapter {

    public final ArrayList headers;
    public final ListAdapter adapter;
    public int numColumns = 1;

    public HeaderGridAdapter(ArrayList headers, ListAdapter adapter) {
        this.headers = headers;
        this.adapter = adapter;
    }

    public void setNumColumns(int numColumns) {
        if (numColumns < 1) {
            throw new IllegalArgumentException("Number of columns must be 1 or more");
        }
        this.numColumns = numColumns;
    }

    private int headerCells() {
        return headers.size() * numColumns;
    }

    @Override
    public int getCount() {
        return headerCells() + (adapter == null ? 0 : adapter.getCount());
    }

    @Override
    public Object getItem(int position) {
        int cells = headerCells();
        if (position < cells) {
            return null;
        }
        return adapter == null ? null : adapter.getItem(position - cells);
    }

    @Override
    public long getItemId(int position) {
        int cells = headerCells();
        if (adapter != null && position >= cells) {
            return adapter.getItemId(position - cells);
        }
        return -1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter != null && adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int cells = headerCells();
        if (position < cells) {
            View header = (View) headers.get(position / numColumns);
            if (position % numColumns == 0) {
                ViewGroup container = (ViewGroup) header.getParent();
                if (container == null) {
                    container = new FullWidthLayout(parent.getContext());
                    container.addView(header);
                }
                return container;
            }
            // the rest of the header's row: an empty cell as high as the header
            View filler = new View(parent.getContext());
            filler.setVisibility(View.INVISIBLE);
            filler.setMinimumHeight(header.getHeight());
            return filler;
        }
        return adapter.getView(position - cells, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        int cells = headerCells();
        if (position < cells) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
        return adapter == null ? 0 : adapter.getItemViewType(position - cells);
    }

    @Override
    public int getViewTypeCount() {
        return adapter == null ? 1 : adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return (adapter == null || adapter.isEmpty()) && headers.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int cells = headerCells();
        return position >= cells && adapter != null && adapter.isEnabled(position - cells);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    /** Measures its header at the full width of the grid that holds it. */
    static class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View grid = (View) getParent();
            if (grid != null) {
                int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
                if (width > 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
