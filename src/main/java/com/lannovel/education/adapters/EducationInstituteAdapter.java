/*
 * Lists featured institutes as rows with a name and a loaded logo image, and tapping the logo runs
 * a listener built with that institute. The context and list are fixed at construction, and the
 * list is stored as passed rather than copied.
 */
package com.lannovel.education.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.models.featuredInstitutes.InstituteList;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

public class EducationInstituteAdapter extends RecyclerView.Adapter
{
    public final List institutes;
    public final Context context;

    public EducationInstituteAdapter(Context context, List institutes)
    {
        this.institutes = institutes;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return institutes == null ? 0 : institutes.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return R.layout.education_landing_screen_institute_info;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Raw list, so each element must be an InstituteList or the cast throws.
        InstituteList instituteList = (InstituteList) institutes.get(position);
        InstituteViewHolder viewHolder = (InstituteViewHolder) holder;

        viewHolder.nameView.setText(instituteList.getInstituteName());
        String logoImageUrl = instituteList.getLogoImageUrl();
        viewHolder.logoView.loadImage(logoImageUrl);
        // Only the logo view gets a listener; the row itself has none.
        viewHolder.logoView.setOnClickListener(new InstituteClickListener(this, instituteList));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(viewType, parent, false);

        InstituteViewHolder viewHolder = new InstituteViewHolder(view);
        viewHolder.logoView = (LannovelImageView) view.findViewById(R.id.imageView);
        viewHolder.nameView = (TextView) view.findViewById(R.id.title);

        return viewHolder;
    }
}
