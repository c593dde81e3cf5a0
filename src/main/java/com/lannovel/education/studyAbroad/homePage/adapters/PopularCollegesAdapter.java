/*
 * Binds PopularCollegesStudyAbroadResponse items to cards in a RecyclerView. getItemViewType
 * returns a layout id, which onCreateViewHolder inflates directly. It caches the row, image and
 * name views in a PopularCollegesViewHolder and hides the description. Binding sets the name,
 * loads an image with a fallback URL and gives the row a click listener built from this adapter
 * and the item.
 */
package com.lannovel.education.studyAbroad.homePage.adapters;

import adaptersupport.PopularCollegesClickListener;
import adaptersupport.PopularCollegesViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.models.PopularCollegesStudyAbroad.PopularCollegesStudyAbroadResponse;

import java.util.List;

public class PopularCollegesAdapter extends RecyclerView.Adapter
{
    /**
     * A raw list: each element must be a PopularCollegesStudyAbroadResponse, or binding throws
     * ClassCastException. A null list gives zero items.
     */
    public final List colleges;
    public final Context context;

    public PopularCollegesAdapter(final Context mContext, final List popularCollegesList)
    {
        colleges = popularCollegesList;
        context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View inflatedView = inflater.inflate( viewType, parent, false );
        PopularCollegesViewHolder itemViewHolder = new PopularCollegesViewHolder(inflatedView);
        itemViewHolder.rowView = inflatedView;
        itemViewHolder.imageView = inflatedView.findViewById(R.id.image_view);
        itemViewHolder.nameView = inflatedView.findViewById(R.id.text_title);
        TextView descriptionView = inflatedView.findViewById(R.id.description_views);
        // Hidden once per holder, so it stays hidden on every rebind.
        descriptionView.setVisibility(View.GONE);
        return itemViewHolder;
    }

    @Override
    public int getItemViewType(final int position)
    {
        // The layout id doubles as the view type, so all rows share one type and one recycled
        // pool.
        return R.layout.pop_studyabroad_offers_card;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        PopularCollegesStudyAbroadResponse collegeData = (PopularCollegesStudyAbroadResponse) colleges.get(position);
        PopularCollegesViewHolder itemViewHolder = (PopularCollegesViewHolder) holder;
        itemViewHolder.nameView.setText(collegeData.instituteName);
        Drawable img = context.getResources().getDrawable(R.drawable.ic_puzzle);
        itemViewHolder.imageView.defaultDrawable = img;
        String imageUrl = collegeData.imageUrl;
        // Only null triggers the fallback. An empty imageUrl is still loaded, and
        // instituteImageUrl is loaded even when it is null as well.
        if(imageUrl != null)
        {
            itemViewHolder.imageView.loadImage(imageUrl);
        }
        else
        {
            itemViewHolder.imageView.loadImage(collegeData.instituteImageUrl);
        }
        // The listener holds the item itself rather than its position, so a later shift in
        // positions does not change which college it refers to.
        final PopularCollegesClickListener clickListener = new PopularCollegesClickListener(this, collegeData);
        itemViewHolder.rowView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount()
    {
        return colleges == null ? 0 : colleges.size();
    }
}
