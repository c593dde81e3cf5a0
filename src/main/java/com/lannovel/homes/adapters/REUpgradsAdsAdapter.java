/*
 * Binds a mixed list of resume-ad models and ads into two kinds of cards in a RecyclerView.
 * getItemViewType picks type 0 for an REResumeAdModel and type 1 for every other item.
 * onCreateViewHolder inflates the matching layout and caches its views in a holder, and
 * onBindViewHolder casts the item back and fills those views. The adapter also listens for clicks
 * on upgrade buttons: binding stores the ad as the button's tag, and onClick reads that tag to
 * open UpgradeYourAdActivity. With more than one item, each card gets a fixed width; a single card
 * fills its parent's width.
 */
package com.lannovel.homes.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.REResumeAdModel;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.widget.LannovelImageView;

import listeners.ViewHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class REUpgradsAdsAdapter extends RecyclerView.Adapter implements View.OnClickListener
{

    /**
     * Raw list kept as passed, not copied. Each item is either an REResumeAdModel or an ad, and
     * that decides its view type; the list size also picks the card width on every bind.
     */
    public final ArrayList items;
    /**
     * The pattern has no fraction part, so a parsed price such as 2500000.0 prints with no
     * decimals and with comma grouping.
     */
    public final DecimalFormat priceFormat;
    /**
     * Used to inflate card layouts and to read screen density for the card sizes.
     */
    public final Context context;

    public REUpgradsAdsAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.priceFormat = new DecimalFormat("##,##,###");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an REResumeAdModel is treated as an ad, and onBindViewHolder casts
        // it to MyAdsResponse.MyAdsApplication.Ad.
        return items.get(position) instanceof REResumeAdModel ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UpgradeAdsViewHolder) {
            MyAdsResponse.MyAdsApplication.Ad ad = (MyAdsResponse.MyAdsApplication.Ad) items.get(position);

            // Layout params are set on every bind because holders are recycled, and the list size
            // may have changed since a holder was made.
            if(items.size() > 1)
                setCardLayoutFixedWidth(((UpgradeAdsViewHolder) holder).container);
            else
                setCardLayoutMatchParent(((UpgradeAdsViewHolder) holder).container);

            // A recycled holder still shows the previous card's image, so both branches set it.
            // The first image loads through a resized URL; otherwise the URL is cleared and the
            // gray square is shown.
            if(ad.images != null && ad.images.length > 0 && !Utils.isEmptyOrNull(ad.images[0])){
                ((UpgradeAdsViewHolder) holder).image.loadImageUrl(Utils.getResizedImageUrl(1,ad.images[0]),null);
            } else {
                ((UpgradeAdsViewHolder) holder).image.setImageUrl(null);
                ((UpgradeAdsViewHolder) holder).image.setImageResource(R.drawable.gray_square);
            }

            ((UpgradeAdsViewHolder) holder).title.setText(ad.title);

            // Builds "location, city". For example, location Baner with city Pune gives "Baner,
            // Pune", and city alone gives ", Pune". Each part is appended only when
            // Utils.isEmptyOrNull returns false for it.
            StringBuffer location = new StringBuffer("");
            if (!Utils.isEmptyOrNull(ad.location)) {
                location.append(ad.location);
            }
            if (!Utils.isEmptyOrNull(ad.city.name)) {
                location.append(", " + ad.city.name);
            }

            ((UpgradeAdsViewHolder) holder).location.setText(location.toString());


            // Visibility is set in both branches, so a recycled card never keeps another ad's
            // price. The display price string is parsed as a double, formatted, and placed after
            // the re_secd_price string.
            if(!Utils.isEmptyOrNull(ad.metadata.dispprice)){
                ((UpgradeAdsViewHolder) holder).price.setVisibility(View.VISIBLE);
                String priceString = priceFormat.format(Double.parseDouble(ad.metadata.dispprice));
                ((UpgradeAdsViewHolder) holder).price.setText(LannovelApplication.context.getString(R.string.re_secd_price) + priceString);
            } else {
                ((UpgradeAdsViewHolder) holder).price.setVisibility(View.GONE);
            }

            ((UpgradeAdsViewHolder) holder).upgradeButton.setTag(ad);

        } else if (holder instanceof ResumeAdViewHolder) {
            // The progress-bar update is posted as an AuthCallbackHandler built from this holder
            // and model, so it runs later from the UI thread's queue. The action button gets a new
            // ViewHandler for this model on each bind.
            REResumeAdModel resumeAdModel = (REResumeAdModel) items.get(position);

            if(items.size() > 1)
                setCardLayoutFixedWidth(((ResumeAdViewHolder) holder).container);
            else
                setCardLayoutMatchParent(((ResumeAdViewHolder) holder).container);


            ((ResumeAdViewHolder) holder).title.setText(resumeAdModel.getPostAdSubCategory());
            LannovelImageView imageView = ((ResumeAdViewHolder) holder).image;
            // The "Image" attribute must be a JsonObject or absent; any other type fails the cast.
            // Its first value is used as the image URL. If that URL is empty, the image view is
            // reset to a gray placeholder.
            JsonObject jsonObject = resumeAdModel.getSavedPostAdFormAttributes().toMapOfAttributes().get("Image");
            String imgURL = null;
            if (jsonObject != null) {
                imgURL = JsonHelper.getFirstValueOrDefault(jsonObject, null, true);
            }
            if (!TextUtils.isEmpty(imgURL)) {
                imageView.setImageUrl(imgURL);
            } else {
                imageView.setImageUrl(null);
                imageView.setImageResource(R.drawable.gray_square);
            }

            ((ResumeAdViewHolder) holder).subtitle.setText(resumeAdModel.getPercentageFilled());
            ((ResumeAdViewHolder) holder).progressBar.post(new AuthCallbackHandler(holder,resumeAdModel));

            ((ResumeAdViewHolder) holder).actionButton.setOnClickListener(new ViewHandler(this,resumeAdModel));
        }
    }

    /**
     * Only upgrade buttons have this adapter as their listener, and each bind sets the button's
     * tag to its ad, so the tag tells which ad to upgrade. A view with no tag is ignored.
     */
    @Override
    public void onClick(View v) {
        if(v.getTag() != null){
            Intent upgradeIntent = new Intent(v.getContext(), UpgradeYourAdActivity.class);
            upgradeIntent.putExtra("from","myads");
            upgradeIntent.putExtra("ad",(MyAdsResponse.MyAdsApplication.Ad)v.getTag());
            v.getContext().startActivity(upgradeIntent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for view types other than 0 and 1, but getItemViewType returns only those
        // two.
        RecyclerView.ViewHolder viewHolder = null;
        final Context context = this.context;

        if (viewType == 0) {

            // attachToRoot is false because the RecyclerView adds the item view itself. Views are
            // looked up once here and kept in the holder, so binding does not search for them
            // again.
            View v1 = LayoutInflater.from(context).inflate(R.layout.re_upgrade_resumeadcard, parent, false);
            viewHolder = new REUpgradsAdsAdapter.ResumeAdViewHolder(v1);

            ((ResumeAdViewHolder)viewHolder).container = (RelativeLayout) v1.findViewById(R.id.con_resumeAdCard);
            ((ResumeAdViewHolder)viewHolder).image = (LannovelImageView) v1.findViewById(R.id.img_resumeAdCard);
            ((ResumeAdViewHolder)viewHolder).title = (TextView) v1.findViewById(R.id.txt_resumeAdCard_title);
            ((ResumeAdViewHolder)viewHolder).subtitle = (TextView) v1.findViewById(R.id.txt_resumeAdCard_percentage);
            ((ResumeAdViewHolder)viewHolder).progressBar = (ProgressBar) v1.findViewById(R.id.pbr_resumeAdCard);
            ((ResumeAdViewHolder)viewHolder).actionButton = (TextView) v1.findViewById(R.id.txt_resumeAdCard_resume);
        }

        // The click listener is set once per holder here; which ad it acts on comes from the tag
        // set at bind time.
        if (viewType == 1) {
            View v1 = LayoutInflater.from(context).inflate(R.layout.re_upgrade_upgradeadcard, parent, false);
            viewHolder = new REUpgradsAdsAdapter.UpgradeAdsViewHolder(v1);

            ((UpgradeAdsViewHolder)viewHolder).container = (RelativeLayout) v1.findViewById(R.id.con_upgradeAdCard);
            ((UpgradeAdsViewHolder)viewHolder).image = (LannovelImageView) v1.findViewById(R.id.img_upgradeAdCard);
            ((UpgradeAdsViewHolder)viewHolder).title = (TextView) v1.findViewById(R.id.txt_upgradeAdCard_title);
            ((UpgradeAdsViewHolder)viewHolder).location = (TextView) v1.findViewById(R.id.txt_upgradeAdCard_location);
            ((UpgradeAdsViewHolder)viewHolder).price = (TextView) v1.findViewById(R.id.txt_upgradeAdCard_price);
            ((UpgradeAdsViewHolder)viewHolder).upgradeButton = (TextView) v1.findViewById(R.id.txt_upgradeAdCard_upgrade);
            ((UpgradeAdsViewHolder)viewHolder).upgradeButton.setOnClickListener(this);
        }

        return viewHolder;
    }

    /**
     * Holds the views of an upgrade card. onCreateViewHolder fills the fields after construction,
     * not the constructor.
     */
    public class UpgradeAdsViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public LannovelImageView image;
        public TextView title;
        public TextView location;
        public TextView price;
        public TextView upgradeButton;

        public UpgradeAdsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of a resume card, filled the same way.
     */
    public class ResumeAdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView title;
        public TextView subtitle;
        public LannovelImageView image;
        public ProgressBar progressBar;
        public TextView actionButton;

        public ResumeAdViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Converts dp to pixels, rounding by adding 0.5 before truncating. At density 2.0 the card is
     * 640 by 400 px with a 10 px right margin; the left margin is 1 px at any density.
     */
    public final void setCardLayoutFixedWidth(RelativeLayout container){
        final float scale = context.getResources().getDisplayMetrics().density;
        int width  = (int) (320 * scale + 0.5f);
        int height = (int) (200 * scale + 0.5f);
        int margin = (int) (5 * scale + 0.5f);
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(1,0,margin,0);
        container.setLayoutParams(params);
    }

    /**
     * Same height and rounding as the fixed-width card, but the width follows the parent and the 5
     * dp margin applies on both sides. At density 3.0 that gives 600 px high with 15 px margins.
     */
    public final void setCardLayoutMatchParent(RelativeLayout container){
        final float scale = context.getResources().getDisplayMetrics().density;
        int height = (int) (200 * scale + 0.5f);
        int margin = (int) (5 * scale + 0.5f);
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        params.setMargins(margin,0,margin,0);
        container.setLayoutParams(params);
    }
}
