/*
 * Binds a list of image URLs into RecyclerView rows loaded with Glide, with an optional parallel
 * list of captions. When captions are present, each row shows the main image with its caption and
 * overlay, and the image itself takes clicks. Without captions, the image is loaded into the
 * click-target view and the overlay is hidden. In both cases clicks go to an
 * IdentifierClickListener that carries the row position.
 */
package com.lannovel.ui.vapv2;

import callbacks.IdentifierClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.vapv2.sections.EscrowViewAssessmentImagesSection;

import java.util.ArrayList;

public class EscrowViewImagesAdapter extends RecyclerView.Adapter<EscrowViewImagesAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList imageUrls;
    public final ArrayList captions;
    public final EscrowViewAssessmentImagesSection.AssessmentImageListener listener;

    public EscrowViewImagesAdapter(Context context, ArrayList imageUrls, ArrayList captions, EscrowViewAssessmentImagesSection.AssessmentImageListener listener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.captions = captions;
        this.listener = listener;
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        ViewHolder vH = holder;

        // Captions are indexed by the same position as imageUrls, so a non-empty captions list
        // needs at least as many entries as there are URLs. The captioned branch passes 1 to the
        // click listener and the plain branch passes 0, each alongside the position.
        if (captions != null && !captions.isEmpty()) {
            vH.clickTarget.setVisibility(View.GONE);
            Glide.with(context).load((String) imageUrls.get(i)).into(vH.image);
            vH.caption.setText((CharSequence) captions.get(i));
            vH.caption.setVisibility(View.VISIBLE);
            vH.overlay.setVisibility(View.VISIBLE);
            vH.image.setOnClickListener(new IdentifierClickListener(this, i, 1));
        } else {
            Glide.with(context).load((String) imageUrls.get(i)).into(vH.clickTarget);
            vH.overlay.setVisibility(View.GONE);
            vH.clickTarget.setOnClickListener(new IdentifierClickListener(this, i, 0));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        View v = LayoutInflater.from(context).inflate(R.layout.escrow_view_assessment_images_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // Child views are looked up here rather than in the ViewHolder constructor, so a holder is
        // usable only after this method has filled it.
        viewHolder.image = v.findViewById(R.id.image);
        viewHolder.overlay = v.findViewById(R.id.overlay);
        viewHolder.clickTarget = v.findViewById(R.id.click_target);
        viewHolder.caption = v.findViewById(R.id.caption);
        return viewHolder;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder from one position at a different position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public FrameLayout overlay;
        public ImageView clickTarget;
        public TextViewCustom caption;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface AssessmentImageClickListener {
    }
}
