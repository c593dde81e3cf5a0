/*
 * Binds the list of recent search strings to rows of the recent-item layout, title-casing each
 * string for display and forwarding row taps to the shared search manager by position. The items
 * list is assigned from outside after construction; until then the adapter reports zero rows.
 */
package com.lannovel.ui.searchv2.Base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.searchv2.SearchAdapter;

import java.util.List;

/**
 * Base Adapter for Recent Items
 */
public class BaseRecentItemAdapter extends BaseAdapter implements SearchAdapter
{
    /**
     * Holds plain strings; getView casts each entry to String.
     */
    public List items;

    public final LayoutInflater inflater;

    public final BaseSearchManager searchManager;
    
    public BaseRecentItemAdapter(AppCompatActivity activity, BaseSearchManager searchManager)
    {
        this.inflater = activity.getLayoutInflater();
        this.searchManager = searchManager;
    }

    @Override
    public final int getCount()
    {
        return null == this.items ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        RecentItemViewHolder holder;
        // A new row is inflated only when no recycled view is offered, and the holder stored as
        // its tag saves repeated view lookups on reuse.
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.recent_item, parent, false);
            holder = new RecentItemViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.recentitem);
            convertView.setTag(holder);
        }
        else
        {
            holder = (RecentItemViewHolder) convertView.getTag();
        }
    
        String item = (String) this.items.get(position);
    
        String strWordSeparator = " '-/";
    
        // capitalize the first letter of every word
        final StringBuilder sb = new StringBuilder();
        final char[] chars = item.toCharArray();
        boolean capitalize = true;
        for (char c : chars) {
            if (capitalize) {
                c = Character.toUpperCase(c);
            } else {
                c = Character.toLowerCase(c);
            }
            sb.append(c);
            // Any character in the separator set starts a new word, so 'new york-city' becomes
            // 'New York-City' and 'O'NEIL' becomes 'O'Neil'.
            capitalize = strWordSeparator.indexOf(c) >= 0;
        }
        item = sb.toString();
    
        holder.text.setText(item);
        // A new listener is set on every bind because recycled rows change position; it reports
        // the row index, not the text.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                searchManager.handleItemClick(position);
            }
        });
        return convertView;
    }
}
