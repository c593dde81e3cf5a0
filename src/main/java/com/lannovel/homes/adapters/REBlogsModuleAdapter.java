/*
 * Fills a RecyclerView with blog post cards, each showing a resized cover image, title, author and
 * a formatted date. onBindViewHolder tags each card's container with its Post and points all card
 * clicks at this adapter's onClick, which opens the post in REBlogsWebView and sends an analytics
 * event. The posts and activity fields must be assigned before the list is first laid out.
 */
package com.lannovel.homes.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.blogs.Attachment;
import com.lannovel.homes.models.blogs.Post;
import com.lannovel.homes.ui.REBlogsWebView;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

public class REBlogsModuleAdapter extends RecyclerView.Adapter<REBlogsModuleAdapter.BlogsViewHolder> implements View.OnClickListener {
    public ArrayList posts;
    public FragmentActivity activity;

    @Override
    public int  getItemCount() {
        // The posts list must be set before the RecyclerView first asks for its count.
        return posts.size();
    }

    @Override
    public void  onBindViewHolder(BlogsViewHolder holder, int position) {
        BlogsViewHolder viewHolder = holder;
        Post post = (Post) posts.get(position);

        //set image
        if (post.getAttachments() != null && post.getAttachments().size() > 0 && !TextUtils.isEmpty(post.getAttachments().get(0).getUrl())) {
            String imageUrl1 = Utils.getResizedImageUrl(1, post.getAttachments().get(0).getUrl());
            viewHolder.image.loadImage(imageUrl1, null);
        } else {
            viewHolder.image.cancelLoad(null);
            viewHolder.image.setImageResource(R.drawable.placeholder_gray);
        }

        //set title
        if (!TextUtils.isEmpty(post.getTitlePlain())) {
            viewHolder.title.setText(post.getTitlePlain());
        } else if (!TextUtils.isEmpty(post.getTitle())) {
            viewHolder.title.setText(post.getTitle());
        } else {
            viewHolder.title.setText("");
        }

        //set author
        if (!TextUtils.isEmpty(post.getAuthor().getName())) {
            viewHolder.author.setText(post.getAuthor().getName());
        } else {
            viewHolder.author.setText("");
        }

        //set date
        if (!TextUtils.isEmpty(post.getModified())) {
            // Only the part before the first space is used, split on hyphens, so a value shaped
            // YYYY-MM-DD hh:mm:ss becomes "DD MonthName, YYYY", with month 03 giving March.
            String temp = post.getModified().split(" ")[0];
            StringBuilder builder = new StringBuilder();
            String[] date = temp.split("-");
            builder.append(date[2] + " ");
            switch (Integer.parseInt(date[1])) {
                case 1:
                    temp = "January";
                    break;
                case 2:
                    temp = "February";
                    break;
                case 3:
                    temp = "March";
                    break;
                case 4:
                    temp = "April";
                    break;
                case 5:
                    temp = "May";
                    break;
                case 6:
                    temp = "June";
                    break;
                case 7:
                    temp = "July";
                    break;
                case 8:
                    temp = "August";
                    break;
                case 9:
                    temp = "September";
                    break;
                case 10:
                    temp = "October";
                    break;
                case 11:
                    temp = "November";
                    break;
                case 12:
                    temp = "December";
                    break;
                // A month number outside 1 to 12 leaves the month name empty, though the day,
                // comma and year are still written.
                default:
                    temp = "";
                    break;
            }
            ;
            builder.append(temp + ", ");
            builder.append(date[0]);
            viewHolder.date.setText(builder.toString());
        } else {
            viewHolder.date.setText("");
        }

        //set tag and click listen
        viewHolder.container.setTag(post);
        viewHolder.container.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Only a tagged view opens the post, but the analytics event below is sent for every
        // click.
        if (v.getTag() != null) {
            Post post = (Post) v.getTag();
            Activity context = this.activity;
            final Intent intent = new Intent(context, REBlogsWebView.class);
            int mode = REBlogsWebView.TAG_UNUSED;

            // The web view gets the plain title, the post URL and the post id as a string.
            intent.putExtra("BlogTitle", post.getTitlePlain());
            if (post.getAttachments() != null && post.getAttachments().size() > 0 && !TextUtils.isEmpty(post.getAttachments().get(0).getUrl())) {
                String imageUrl = Utils.getResizedImageUrl(1, post.getAttachments().get(0).getUrl());
            }
            intent.putExtra("BlogPage", post.getUrl());
            intent.putExtra("BlogId", post.getId().toString());

            context.startActivity(intent);

        }
        GATracker.sendEvent("lannovelReal Estate", "lannovelReal Estatereal_estate_home_page", "_blogs_click");

    }

    @Override
    public BlogsViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(this.activity).inflate(R.layout.list_item_re_blogs, parent, false);
        BlogsViewHolder holder = new BlogsViewHolder(rowView);

        holder.container = (RelativeLayout) rowView.findViewById(R.id.container);
        holder.image = (LannovelImageView) rowView.findViewById(R.id.image);
        holder.title = (TextView) rowView.findViewById(R.id.title);

        holder.author = (TextView) rowView.findViewById(R.id.author);
        holder.date = (TextView) rowView.findViewById(R.id.date);

        return holder;
    }

    public class BlogsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public LannovelImageView image;
        public TextView title;
        public TextView author;
        public TextView date;

        public BlogsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
