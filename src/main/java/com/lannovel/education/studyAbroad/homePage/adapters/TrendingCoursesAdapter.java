/*
 * Binds TrendingCoursesResponse items to offers cards. getItemViewType returns the layout id, and
 * onCreateViewHolder inflates it and caches the logo, course-name and city views. onBindViewHolder
 * fills those views, loads the institute logo and attaches a click listener to the logo that holds
 * this adapter and the course.
 */
package com.lannovel.education.studyAbroad.homePage.adapters;

import adaptersupport.TrendingCoursesClickListener;
import adaptersupport.TrendingCoursesViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.models.trendingCourses.TrendingCoursesResponse;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

public class TrendingCoursesAdapter extends RecyclerView.Adapter
{
    /**
     * A raw list of TrendingCoursesResponse. TrendingCourses passes an empty immutable list, and a
     * null list gives zero items.
     */
    public final List courses;
    public final Context context;

    public TrendingCoursesAdapter(final Context mContext, final List coursesList)
    {
        courses = coursesList;
        context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View inflatedView = inflater.inflate( viewType, parent, false );
        TrendingCoursesViewHolder itemViewHolder = new TrendingCoursesViewHolder(inflatedView);
        itemViewHolder.logoView = inflatedView.findViewById(R.id.image_view);
        itemViewHolder.courseNameView = inflatedView.findViewById(R.id.text_title);
        // Here the description view stays visible and holds the city text, whereas the colleges
        // and destinations adapters hide it.
        itemViewHolder.cityView = inflatedView.findViewById(R.id.description_views);
        return itemViewHolder;
    }

    @Override
    public int getItemViewType(final int position)
    {
        // The layout id doubles as the single view type.
        return R.layout.pop_studyabroad_offers_card;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        TrendingCoursesResponse course = (TrendingCoursesResponse) courses.get(position);
        TrendingCoursesViewHolder itemViewHolder = (TrendingCoursesViewHolder) holder;
        itemViewHolder.courseNameView.setText(course.getCourseName());
        String cityString = course.getCityString();
        itemViewHolder.cityView.setText(cityString);
        String imgUrl = course.getInstituteLogoUrl();
        itemViewHolder.logoView.loadImage(imgUrl);
        LannovelImageView logoView = itemViewHolder.logoView;
        logoView.defaultDrawable = (context.getResources().getDrawable(R.drawable.ic_puzzle));
        // The listener holds the course object, so it keeps its item even if positions change.
        // Only the logo reacts to taps, not the rest of the row.
        final TrendingCoursesClickListener clickListener = new TrendingCoursesClickListener(this, course);
        itemViewHolder.logoView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount()
    {
        return courses == null ? 0 : courses.size();
    }
}
