/*
 * Fills a grid with WidgetTitleSubtitleItem cells and pads a list of odd length with one blank
 * cell, so the cell count is always even. getCount, getItem and getView all use the same test, the
 * last position combined with an odd item count, to find that blank cell. getView inflates each
 * cell at the fixed height itemHeight, stores its child views in a HeadlessGridViewHolder kept as
 * the view tag, and on reuse switches between the content and empty layouts. There is no
 * constructor, so items, context and itemHeight are assigned by the caller, and items must be
 * non-null before getCount runs.
 */
package com.lannovel.selravo.component.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.component.contract.WidgetTitleSubtitleItem;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.LogUtils;

import java.util.List;

import holders.HeadlessGridViewHolder;

/**
 * Adapts {@link WidgetTitleSubtitleItem} to grid view.
 */
public class HeadlessGridAdapter extends BaseAdapter {

    static {
        // The tag returned here is discarded.
        LogUtils.makeLogTag("BookNowGridAdapter");
    }

    /**
     * This is a raw list; getView casts each element to WidgetTitleSubtitleItem.
     */
    public List items;
    public Context context;
    /**
     * The cell height in pixels, truncated to an int when layout params are built.
     */
    public float itemHeight;

    @Override
    public Object getItem(int position) {

        // Example: 5 items give a count of 6. At position 5, 6 == 5 + 1 and the size is odd, so
        // null is returned instead of reading past the end of the list.
        if (getCount() == position + 1 && items.size() % 2 != 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getCount() {

        // An odd item count gets one empty cell to fill the last row
        if (items.size() % 2 != 0) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        HeadlessGridViewHolder viewHolder;

        if (null == convertView) {

            viewHolder = new HeadlessGridViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.headless_item, parent, false);

            // The height is applied only when a cell is inflated, so a later change to itemHeight
            // affects only newly inflated cells.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) itemHeight);

            view.setLayoutParams(param);

            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.subtitle = (TextView) view.findViewById(R.id.subTitle);
            viewHolder.image = (LannovelImageView) view.findViewById(R.id.gridImage);
            viewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
            viewHolder.emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (HeadlessGridViewHolder) view.getTag();
        }

        // This is the same blank-cell test as in getItem.
        boolean empty = getCount() == position + 1 && items.size() % 2 != 0;

        // Both layouts are set on every call because a recycled view may last have been the blank
        // cell.
        if (empty) {
            viewHolder.contentLayout.setVisibility(View.GONE);
            viewHolder.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.emptyLayout.setVisibility(View.GONE);
            WidgetTitleSubtitleItem widgetTitleSubtitleItem = (WidgetTitleSubtitleItem) items.get(position);

            LannovelImageView image = viewHolder.image;
            image.placeholderId = R.drawable.placeholder;
            String url = widgetTitleSubtitleItem.getUrl();
            if (url == null) {
                url = "";
            }
            image.loadUrl(url, null);

            String subTitle = widgetTitleSubtitleItem.getSubTitle();
            // With no subtitle, the title may wrap to two lines and the subtitle view is hidden.
            // Otherwise the title is limited to one line.
            if (TextUtils.isEmpty(subTitle)) {
                viewHolder.title.setMaxLines(2);
                viewHolder.subtitle.setVisibility(View.GONE);
            } else {
                viewHolder.subtitle.setVisibility(View.VISIBLE);
                viewHolder.title.setMaxLines(1);
                viewHolder.subtitle.setText(subTitle);
            }

            // A null or empty title clears the text so a reused cell does not keep the previous
            // title.
            if (!TextUtils.isEmpty(widgetTitleSubtitleItem.getTitle())) {
                viewHolder.title.setText(widgetTitleSubtitleItem.getTitle());
            } else {
                viewHolder.title.setText("");
            }
        }

        return view;
    }

}
