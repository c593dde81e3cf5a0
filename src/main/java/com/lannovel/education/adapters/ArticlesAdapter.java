/*
 * Binds Article models into RecyclerView rows that show an HTML-rendered title, the source, a
 * formatted timestamp and an image, and gives each row a click listener. The caller sets articles,
 * context and limit directly before use. One layout id serves as both the view type and the
 * inflation resource, so onCreateViewHolder inflates whatever getItemViewType returns.
 */
package com.lannovel.education.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.models.Article;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.DateUtils;

import java.util.List;

public class ArticlesAdapter extends RecyclerView.Adapter
{
    /**
     * Raw list whose elements are cast to Article when bound, so any other element type fails with
     * a ClassCastException.
     */
    public List articles;
    public Context context;
    /**
     * Row cap: zero or negative shows every article, and a positive value is used as the item
     * count as is.
     */
    public int limit;

    @Override
    public int getItemViewType(final int position)
    {
        return R.layout.education_article_layout;
    }

    @Override
    public int getItemCount()
    {
        // For example, ten articles with limit 3 give three rows, while limit 0 gives ten.
        return limit <= 0 ? articles.size() : limit;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        Article article = (Article) articles.get(position);

        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;

        viewHolder.titleView.setText(Html.fromHtml(article.title));
        viewHolder.sourceView.setText(article.source);
        // Formats using the adapter's context, so context must be set before binding.
        String date = DateUtils.formatTimestamp(context, article.timestamp);
        viewHolder.timeView.setText(date);

        viewHolder.imageView.loadImage(article.url);

        // hide the divider below the last item
        if (position == getItemCount() - 1)
        {
            viewHolder.divider.setVisibility(View.GONE);
        } else
        {
            // Set explicitly because a recycled holder may still be GONE from having been the last
            // row.
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // Each bind attaches a new listener holding this row's article, so a recycled view does
        // not keep the previous article as its click target.
        viewHolder.itemView.setOnClickListener(new ArticleClickListener(this, article));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // create a new view
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the view itself, and the parent is still
        // passed so the layout's params apply.
        View root = inflater.inflate(viewType, parent, false);

        ArticleViewHolder viewHolder = new ArticleViewHolder(root);
        viewHolder.titleView = (TextView) root.findViewById(R.id.articleTitle);
        viewHolder.sourceView = (TextView) root.findViewById(R.id.articleSource);
        viewHolder.timeView = (TextView) root.findViewById(R.id.articleTime);
        viewHolder.imageView = (LannovelImageView) root.findViewById(R.id.articleImage);
        viewHolder.divider = root.findViewById(R.id.divider);

        return viewHolder;
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder
    {
        public LannovelImageView imageView;
        public TextView titleView;
        public TextView sourceView;
        public TextView timeView;
        public View divider;

        public ArticleViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
