/*
 * Shows an ad's photos as a horizontal strip. populate hides the section when the ad has no
 * images; otherwise it stores the image list, sets up a RecyclerView whose MyAdapter builds one
 * LannovelImageView per URL, and shows the photo count. Item height and spacing are read from
 * resources once into static fields shared by every instance. openImageViewer logs analytics
 * events and opens ViewImagesSection over the toolbar container with the URL list, start index,
 * title and the ad serialized by Gson.
 */
package com.lannovel.ui.vapv2.sections;

import common.HomeBroadcastReceiver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageSection extends VapSection
{
    /**
     * -1 marks a value not yet read; populate fills both from resources on first use, and every
     * later instance reuses them.
     */
    public static int itemHeight = -1;
    public static int itemSpacing = -1;
    /**
     * One shared instance passed to every loadImage call.
     */
    public static final HomeBroadcastReceiver imageOptions = new HomeBroadcastReceiver();

    public int pageCount               = 0;
    public int selectedPosition        = 0;
    public int lastPosition            = 0;
    /**
     * Filled from the ad in populate; the adapter reads URLs from it by position.
     */
    public List images                 = new ArrayList();
    /**
     * One listener set on every image view the adapter creates.
     */
    public final AuthCallbackHandler clickListener = new AuthCallbackHandler(this);


    @Override
    public void populate()
    {
        System.currentTimeMillis();
        // Null or empty images hide the whole section and skip the recycler setup.
        if (adHolder.getAd().getImages() == null || adHolder.getAd().getImages().isEmpty())
        {
            getView().setVisibility(View.GONE);
            return;
        }
        if (itemHeight < 0)
        {
            itemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.swipable_image_size);
            itemSpacing = getActivity().getResources().getDimensionPixelSize(R.dimen.swipable_image_space);
        }
        images = adHolder.getAd().getImages();
        setupRecycler();

        // Shows the number of images as bare digits, such as "4".
        TextView photoCountTv = (TextView) getView().findViewById(R.id.photo_count_tv);
        if (images.size() == 1)
        {
            photoCountTv.setText(""+images.size());
        }
        else
        {
            photoCountTv.setText(""+images.size());
        }

        getArguments().getInt("position");

        System.currentTimeMillis();
    }

    public final void setupRecycler()
    {
        RecyclerView galleryRecyclerView = getView().findViewById(R.id.swipable_gallery);
        // The strip's size does not depend on its items, so adapter changes do not relayout the
        // RecyclerView itself.
        galleryRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        galleryRecyclerView.setLayoutManager(layoutManager);
        galleryRecyclerView.setAdapter(new MyAdapter());

        // The show-all link appears for any non-null style other than "B" in any case; a null
        // style, "B" or "b" hides it.
        if(adHolder.getAd().getAdStyle() != null && !adHolder.getAd().getAdStyle().equalsIgnoreCase("B")){
            getView().findViewById(R.id.show_all_photo_long).setVisibility(View.VISIBLE);
        }else{
            getView().findViewById(R.id.show_all_photo_long).setVisibility(View.GONE);
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<ViewHolder>
    {
        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
        {
            getArguments().getInt("position");
            LannovelImageView lannovelImageView = new LannovelImageView(getActivity(),null);
            // With adjustViewBounds the view keeps the photo's aspect ratio, so its width follows
            // the fixed height set when bound.
            lannovelImageView.setAdjustViewBounds(true);
            lannovelImageView.setOnClickListener(clickListener);
            lannovelImageView.placeholderResId = R.drawable.ic_default_image_list;
            lannovelImageView.errorResId = R.drawable.ic_default_image_list;
            ViewHolder viewHolder = new ViewHolder(lannovelImageView);
            // -1 until onBindViewHolder stores the adapter position.
            viewHolder.position = -1;
            viewHolder.image = lannovelImageView;
            // The holder is stored under tag_position so code that only has the clicked view can
            // reach the holder and its position.
            viewHolder.image.setTag(R.id.tag_position, viewHolder);
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(ViewHolder vh, int position)
        {
            getArguments().getInt("position");
            vh.position = position;
            // Only items before the last get a right margin, so there is no trailing gap.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
            if (position < getItemCount() - 1)
            {
                lp.setMargins(0, 0, itemSpacing, 0);
            }
            LannovelImageView image = vh.image;
            image.setLayoutParams(lp);
            // The placeholder is set first so a recycled view does not show the previous photo
            // while the new one loads.
            image.setImageResource(R.drawable.ic_default_image_list);
            image.loadImage((String) images.get(position), imageOptions);
        }

        @Override
        public final int getItemCount()
        {
            // Returns 0 when the ad has no image list; otherwise the size of the list stored by
            // populate, which starts empty.
            return adHolder.getAd().getImages() == null ? 0 : images.size();
        }
    }

    /**
     * position holds the last bound adapter position, -1 before the first bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public LannovelImageView image;
        public int position;

        public ViewHolder(View view)
        {
            super(view);
        }
    }

    /**
     * galleryList and index go to the viewer unchanged; index is the image to open first.
     */
    public void openImageViewer(View view, ArrayList galleryList, int index)
    {

        // For a metacategory named "Cars", the category is "lannovelCars" and the action is
        // "lannovelCars_vap". With no metacategory, it is just "lannovel".
        String category = "lannovel" + (this.adHolder.getAd().getMetacategory() != null ? this.adHolder.getAd().getMetacategory().getName():"");
        GATracker.trackEvent(category, category + "_vap", "_" + "gallery_click");

        Fragment viewImagesSection = new ViewImagesSection();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("args_url_list", galleryList);
        bundle.putInt("args_cur_index", index);
        bundle.putString("args_title", this.adHolder.getAd().getTitle());
        // The whole ad goes as JSON under args_admodel, the same key and form the escrow gallery
        // section decodes its ad from.
        bundle.putString("args_admodel", new Gson().toJson(this.adHolder));
        viewImagesSection.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // As in the escrow gallery, the viewer replaces the toolbar container and joins the back
        // stack, so back returns here.
        transaction.replace(R.id.toolbar, viewImagesSection, "ViewImagesSection");
        transaction.addToBackStack("ViewImagesSection");
        transaction.commit();
        GetAdModel adHolder = this.adHolder;
        if(adHolder != null && adHolder.getAd() != null){
            this.adHolder.getAd().getId();
            this.adHolder.getAd().getMobile();
            this.adHolder.getAd().getEmail();
            this.adHolder.getAd().getCity().getId();
            this.adHolder.getAd().getCity().getName();
            this.adHolder.getAd().getSubcategory().getId();
        }
        GATracker.logEvent("view_ad_page_image");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // Inflated against the parent but not attached, so the parent's layout params apply and
        // the fragment system adds the view.
        return layoutInflater.inflate(R.layout.fragment_section_image_ads, viewGroup, false);
    }
}
