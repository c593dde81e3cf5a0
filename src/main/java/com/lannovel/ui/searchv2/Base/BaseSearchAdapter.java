/*
 * Binds autosuggest SearchResult items to suggestion rows. Each row shows the keyword with the
 * typed query in bold and a subtitle naming its sub-category, and gets an AuthCallbackHandler
 * built from the adapter, keyword and item as its click listener. The query, items, inflater and
 * search manager are public fields set from outside; inflater and query are dereferenced in
 * getView, so they must be assigned before the list is shown.
 */
package com.lannovel.ui.searchv2.Base;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lannovel.R;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.searchv2.SearchAdapter;

import java.util.List;

/**
 * Base Search Adapter class that handles all Search items under Search
 * Activity.
 */
public class BaseSearchAdapter extends BaseAdapter implements SearchAdapter
{

    public String query;
    public List items;
    public LayoutInflater inflater;
    public BaseSearchManager searchManager;

    public BaseSearchAdapter()
    {
        super();
    }

    @Override
    public final int getCount()
    {
        return this.items == null ? 0 : this.items.size();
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
        SearchItemViewHolder holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.search_suggestion_item, parent, false);
            holder = new SearchItemViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextViewCustom) convertView.findViewById(R.id.title);
            holder.subtitle = (TextViewCustom) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SearchItemViewHolder) convertView.getTag();
        }

        SearchResult item = (SearchResult) this.items.get(position);
        String temp = item.getSearchKeyword();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(temp);
        // highlight the typed query inside the suggestion
        if (temp.toLowerCase().contains(query.toLowerCase().trim()))
        {
            // The match is case-insensitive and only the first occurrence is bolded; for the query
            // ' sho ' and 'Running Shoes' the span covers indexes 8 to 11, the letters 'Sho'. A
            // blank query matches at index 0 with a zero-length span.
            int startIndex = temp.toLowerCase().indexOf(query.toLowerCase().trim());
            int endIndex = temp.toLowerCase().indexOf(query.toLowerCase().trim());
            endIndex += query.trim().length();
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.title.setText(stringBuilder);
        // The subtitle is always prefixed with 'in ', for example 'in Footwear'.
        String subTitle = "in " + item.getSubCatName();
        holder.subtitle.setText(subTitle);
        convertView.setOnClickListener(new AuthCallbackHandler(this, temp, item));

        return convertView;
    }
}
