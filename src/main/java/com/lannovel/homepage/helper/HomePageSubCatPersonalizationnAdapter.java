/*
 * Binds a list of SubCatDetails to tiles in a RecyclerView, each showing a name and an image
 * loaded from the item's URL. getItemViewType returns the layout id itself, which
 * onCreateViewHolder inflates directly, so every row uses inner_subcat_view. Each bind attaches a
 * new SubCatClickListener that holds this adapter and the bound item.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homepage.helper.model.SubCatDetails;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

public class HomePageSubCatPersonalizationnAdapter extends RecyclerView.Adapter
{
    public Context context;

    /**
     * Expected to hold SubCatDetails, which onBindViewHolder casts to; a null list counts as
     * empty.
     */
    public List items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType is the layout resource from getItemViewType, inflated without attaching so the
        // RecyclerView can add it.
        View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(viewType, parent, false);
        SubCatViewHolder viewHolder = new SubCatViewHolder(view);
        viewHolder.rootView = view;
        viewHolder.imageView = (LannovelImageView) view.findViewById(R.id.subcat_image);
        viewHolder.nameView = (TextView) view.findViewById(R.id.subcat_name);
        return viewHolder;
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return R.layout.inner_subcat_view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SubCatDetails subCatDetails = (SubCatDetails) items.get(position);

        SubCatViewHolder subCatViewHolder = (SubCatViewHolder)holder;
        subCatViewHolder.nameView.setText(subCatDetails.getSubCatName());

        final String subCatImageUrl = subCatDetails.getImageUrl();
        subCatViewHolder.imageView.loadImage(subCatImageUrl);

        SubCatClickListener authorizedClickListener = new SubCatClickListener(this, subCatDetails);
        subCatViewHolder.rootView.setOnClickListener(authorizedClickListener);
    }
}
