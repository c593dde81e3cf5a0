/*
 * Binds the user's ads into RecyclerView rows, plus a progress footer while another page loads.
 * onCreateViewHolder inflates either a full ad row or the footer. onBindViewHolder then fills the
 * row from one Ad: image, title, expiry warning, category count, badges, sold stamp, price, CTA
 * buttons and an offers link. Click listeners get the adapter or the Ad, and the buttons and menu
 * icon carry the Ad as their tag for the use-case handlers. setItems and setCategoryCounts supply
 * the data the next bind reads.
 */
package com.lannovel.ui.myads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.network.NetworkImageView;
import com.lannovel.escrow.EscrowOffersClickListener;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAdsListAdapter extends AdListAdapter<MyAdsResponse.MyAdsApplication.Ad> {

    /**
     * Holds MyAdsResponse Ad objects. onBindViewHolder casts each element to that type.
     */
    public ArrayList items;
    public final BaseActivity activity;
    public final MyAdsMenuHelperFactory menuHelperFactory;
    public final DecimalFormat priceFormat;
    public final UseCaseHandlerFactory useCaseHandlerFactory;
    /**
     * Computed once in the constructor and shared by every row image, so all thumbnails have the
     * same size.
     */
    public final FrameLayout.LayoutParams imageLayoutParams;
    /**
     * Starts false. It controls both the category-count label and the View Offers link in
     * onBindViewHolder.
     */
    public boolean showCategoryCounts = false;
    /**
     * Keys are the Integer values parsed from an ad's metacategory gid, and the values are the
     * counts shown in the label.
     */
    public HashMap categoryCounts;

    public MyAdsListAdapter(final FragmentActivity activity, final MyAdsMenuHelperFactory menuHelperFactory,
                            UseCaseHandlerFactory useCaseHandlerFactory) {
        // The activity must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) activity;
        this.menuHelperFactory = menuHelperFactory;
        // The last grouping interval is the one DecimalFormat uses, and fractions are rounded
        // away. For example, 1234567 becomes 1,234,567 and 1500.6 becomes 1,501.
        this.priceFormat = new DecimalFormat("##,##,###");
        Display display = ((WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Both sides are fractions of the display width, so on a 1080-pixel-wide screen the image
        // area is 378 by 432 pixels.
        int width = (int) (display.getWidth() * 0.35);
        int height = (int) (display.getWidth() * 0.4);
        this.imageLayoutParams = new FrameLayout.LayoutParams(width, height);

        this.useCaseHandlerFactory = useCaseHandlerFactory;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. Otherwise one extra row is added while isLoading is set: 10
        // ads while loading gives 11 rows, and position 10 is the footer.
        return items == null ? 0 : items.size() + (isLoading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last ad is the footer. It exists only while getItemCount
        // adds the loading row.
        if (position == items.size()) {
            return ITEM_TYPE.PAGINATION_PROGRESS.getType();
        }
        return ITEM_TYPE.LIST_ITEM.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ITEM_TYPE type_item = ITEM_TYPE.getItemType(viewType);
        switch (type_item) {
            case LIST_ITEM: {
                View view = View.inflate(parent.getContext(), R.layout.my_ads_list_item, null);
                CustomListHolder customListHolder = new CustomListHolder(view);
                customListHolder.titleText = (TextViewCustom) view.findViewById(R.id.adlisttitle);
                customListHolder.imageView = (NetworkImageView) view.findViewById(R.id.adlistimage);
                // Each row image uses the shared size computed in the constructor.
                customListHolder.imageView.setLayoutParams(imageLayoutParams);
                customListHolder.badgeIcon = (ImageView) view.findViewById(R.id.badgeIcon);
                customListHolder.styleBadge = (TextViewCustom) view.findViewById(R.id.styleBadge);
                customListHolder.menuIcon = (ImageView) view.findViewById(R.id.menuIcon);
                customListHolder.primaryButton = (Button) view.findViewById(R.id.primaryButton);
                customListHolder.secondaryButton = (Button) view.findViewById(R.id.secondaryButton);
                customListHolder.imageCountText = (TextViewCustom) view.findViewById(R.id.imgCountText);
                customListHolder.priceText = (TextViewCustom) view.findViewById(R.id.price);
                customListHolder.statusText = (TextViewCustom) view.findViewById(R.id.adlistexpires);
                customListHolder.categoryCount = (TextViewCustom) view.findViewById(R.id.addCount);
                customListHolder.overflowView = view.findViewById(R.id.overflow_view);
                customListHolder.offersContainer = (LinearLayout) view.findViewById(R.id.offers_container);
                customListHolder.offersDivider = view.findViewById(R.id.offers_divider);
                return customListHolder;
            }

            case PAGINATION_PROGRESS: {
                final View view = View.inflate(parent.getContext(), R.layout.pagination_progress_layout, null);
                return new FooterHolder(view);
            }

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only LIST_ITEM rows are filled. The footer has nothing to bind.
        ITEM_TYPE itemType = ITEM_TYPE.getItemType(getItemViewType(position));
        switch (itemType) {
            case LIST_ITEM:
                CustomListHolder customListHolder = (CustomListHolder) holder;

                //Get current item and pass data
                MyAdsResponse.MyAdsApplication.Ad currentItem = (MyAdsResponse.MyAdsApplication.Ad) items.get(position);

                //for assigning primary, secondary and overflow CTA
                MyAdsUseCaseCTAsHandler.assignCtaSections(currentItem);

                //Assign ad images
                if (currentItem.images != null && currentItem.images.length != 0
                        && !TextUtils.isEmpty(currentItem.images[0])) {
                    // Only the first image URL is used. A null or empty array, or an empty first
                    // URL, takes the no_img branch with a null URL.
                    customListHolder.imageView.defaultResId = R.drawable.image_loading;
                    customListHolder.imageView.setUrl(currentItem.images[0]);
                } else {
                    customListHolder.imageView.defaultResId = R.drawable.no_img;
                    customListHolder.imageView.setUrl(null);
                }

                //overFlow visibility check: shown only when some CTA belongs to the overflow section
                MyAdsUseCaseCTAsHandler.assignCtaSections(currentItem);
                boolean hasOverflowCta = false;
                List<MyAdsResponse.MyAdsApplication.Ad.AdCTA> overflowCtas = currentItem.ctaList;
                if (overflowCtas != null && !overflowCtas.isEmpty()) {
                    for (MyAdsResponse.MyAdsApplication.Ad.AdCTA adCTA : currentItem.ctaList) {
                        if (!TextUtils.isEmpty(adCTA.section) && adCTA.section.equalsIgnoreCase("overFlow")) {
                            hasOverflowCta = true;
                            break;
                        }
                    }
                }
                customListHolder.menuIcon.setVisibility(hasOverflowCta ? View.VISIBLE : View.GONE);

                //Assign title text of ad
                final String titleText = currentItem.title;
                customListHolder.titleText.setText(titleText);

                //Tag existing selected item in menu item
                final MyAdsResponse.MyAdsApplication.Ad clickItem = (MyAdsResponse.MyAdsApplication.Ad) items.get(position);
                // The Ad on the menu icon's default tag is what click handlers read back with
                // getTag.
                customListHolder.menuIcon.setTag(clickItem);
                customListHolder.menuIcon.setOnClickListener(
                        new AdItemClickListener(this, currentItem));

                final int status = currentItem.status;
                final String statusMsg = currentItem.statusMsg;

                // The label shows only when counts are enabled, the ad has a category gid, and the
                // map has a non-null count under that gid parsed as an Integer. A map keyed by
                // strings never matches.
                if (this.showCategoryCounts && clickItem.metacategory != null &&
                        !TextUtils.isEmpty(clickItem.metacategory.gid) &&
                        (this.categoryCounts != null &&
                                this.categoryCounts.containsKey(Integer.parseInt(clickItem.metacategory.gid)) &&
                                this.categoryCounts.get(Integer.parseInt(clickItem.metacategory.gid)) != null)) {
                    customListHolder.categoryCount.setVisibility(View.VISIBLE);
                    // A count of 5 becomes the string "5", goes into ads_counter_format and is
                    // rendered as HTML.
                    String count = "" + this.categoryCounts.get(Integer.parseInt(clickItem.metacategory.gid));
                    String str = this.activity.getString(R.string.ads_counter_format, count);
                    customListHolder.categoryCount.setText(Utils.fromHtml(str));
                } else {
                    customListHolder.categoryCount.setVisibility(View.GONE);
                }


                // The warning window is 0 to 7 days inclusive. For example, 3 days shows the
                // status message in red, while 8 or -1 hides it.
                boolean isExpired = currentItem.daysToExpire >= 0 && currentItem.daysToExpire <= 7;

                if (isExpired && status != 3) {
                    customListHolder.statusText.setVisibility(View.VISIBLE);
                    customListHolder.statusText.setText(statusMsg);
                    customListHolder.statusText.setTextColor(this.activity
                            .getResources().getColor(R.color.ad_expiry_red));
                } else {
                    // INVISIBLE rather than GONE keeps the status line's space in the row.
                    customListHolder.statusText.setVisibility(View.INVISIBLE);
                }


                // metacategory is used here without a null check, so every bound Ad must have one.
                String parentCategoryId = currentItem.metacategory.gid;
                String style = currentItem.adStyle;

                // For this category, both badges are hidden first. Pin-to-top then wins over
                // style, and the H, T and HT styles show a text badge in upper case. Any other
                // style leaves both badges hidden.
                if (!TextUtils.isEmpty(parentCategoryId) && parentCategoryId.equalsIgnoreCase("20")) {
                    customListHolder.badgeIcon.setVisibility(View.GONE);
                    customListHolder.styleBadge.setVisibility(View.GONE);
                    if (currentItem.pinToTop) {
                        customListHolder.badgeIcon.setVisibility(View.VISIBLE);
                        customListHolder.badgeIcon.setImageResource(R.drawable.myad_pin_to_top_db);
                    } else if (style != null && style.equalsIgnoreCase("H")) {
                        customListHolder.styleBadge.setVisibility(View.VISIBLE);
                        customListHolder.styleBadge.setBackgroundResource(R.drawable.h_bg);
                        customListHolder.styleBadge.setText(this.activity.getResources()
                                .getString(R.string.myAds_home_page).toUpperCase());
                    } else if (style != null && style.equalsIgnoreCase("T")) {
                        customListHolder.styleBadge.setVisibility(View.VISIBLE);
                        customListHolder.styleBadge.setBackgroundResource(R.drawable.t_bg);
                        customListHolder.styleBadge.setText(this.activity.getResources()
                                .getString(R.string.myAds_bop).toUpperCase());
                    } else if (style != null && style.equalsIgnoreCase("HT")) {
                        customListHolder.styleBadge.setVisibility(View.VISIBLE);
                        customListHolder.styleBadge.setBackgroundResource(R.drawable.ht_bg);
                        customListHolder.styleBadge.setText(this.activity.getResources()
                                .getString(R.string.myAds_home_bop).toUpperCase());
                    }

                } else if (!TextUtils.isEmpty(parentCategoryId) && parentCategoryId.equalsIgnoreCase("60")) {
                    // For this category, each style has its own icon drawable. With no pin and no
                    // known style the icon is hidden.
                    customListHolder.badgeIcon.setVisibility(View.VISIBLE);
                    customListHolder.styleBadge.setVisibility(View.GONE);
                    if (currentItem.pinToTop)
                        customListHolder.badgeIcon.setImageResource(R.drawable.myad_pin_to_top_db);
                    else if (style != null && style.equalsIgnoreCase("H"))
                        customListHolder.badgeIcon.setImageResource(R.drawable.homepage_db);
                    else if (style != null && style.equalsIgnoreCase("T"))
                        customListHolder.badgeIcon.setImageResource(R.drawable.fpos_db);
                    else if (style != null && style.equalsIgnoreCase("HT"))
                        customListHolder.badgeIcon.setImageResource(R.drawable.ht_db);
                    else
                        customListHolder.badgeIcon.setVisibility(View.GONE);
                } else {
                    // For all other categories, T and HT share the fpos_db icon, and pin-to-top
                    // still wins over style.
                    if (currentItem.pinToTop) {
                        customListHolder.badgeIcon.setVisibility(View.VISIBLE);
                        customListHolder.badgeIcon.setImageResource(R.drawable.myad_pin_to_top_db);
                    } else if (style != null && style.equalsIgnoreCase("H")) {
                        customListHolder.badgeIcon.setVisibility(View.VISIBLE);
                        customListHolder.badgeIcon.setImageResource(R.drawable.homepage_db);
                    } else if (style != null && (style.equalsIgnoreCase("T") || style
                            .equalsIgnoreCase("HT"))) {
                        customListHolder.badgeIcon.setVisibility(View.VISIBLE);
                        customListHolder.badgeIcon.setImageResource(R.drawable.fpos_db);
                    } else {
                        customListHolder.badgeIcon.setVisibility(View.GONE);
                    }
                }

                // check if ad is sold or not
                if (currentItem.isAttributeSold) {
                    // This runs after the badge choice above, so a sold ad always shows the sold
                    // stamp in place of any badge. Its menu icon is also disabled.
                    customListHolder.badgeIcon.setVisibility(View.VISIBLE);
                    customListHolder.badgeIcon.setImageResource(R.drawable.sold_ad_stamp);
                    customListHolder.menuIcon.setEnabled(false);
                } else {
                    customListHolder.menuIcon.setEnabled(true);
                }

                //Show the image count
                int imageCount = 0;
                if (!TextUtils.isEmpty(currentItem.imgCount)) {
                    // imgCount must hold an integer, or parseInt throws. The count shows only when
                    // it is above 1, so "3" is shown and "1" is hidden.
                    imageCount = Integer.parseInt(currentItem.imgCount);
                }
                if (customListHolder.imageCountText != null && imageCount > 1) {
                    customListHolder.imageCountText.setVisibility(View.VISIBLE);
                    customListHolder.imageCountText.setText("" + imageCount);
                } else {
                    customListHolder.imageCountText.setVisibility(View.GONE);
                }

                final String dispprice = currentItem.metadata.dispprice;

                // An empty price or "0" hides the price. A value Double.valueOf cannot parse is
                // caught and also hides it.
                if (!TextUtils.isEmpty(dispprice) && !dispprice.equalsIgnoreCase("0")) {
                    try {
                        final String price = this.priceFormat.format(Double.valueOf(dispprice));
                        customListHolder.priceText.setText(LannovelApplication.context
                                .getString(R.string.rupees_symbol) + price);
                        customListHolder.priceText.setVisibility(View.VISIBLE);
                    } catch (NumberFormatException e) {
                        customListHolder.priceText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    customListHolder.priceText.setVisibility(View.INVISIBLE);
                }

                // make Primary & Secondary buttons invisible initially
                customListHolder.primaryButton.setVisibility(View.GONE);
                customListHolder.secondaryButton.setVisibility(View.GONE);

                // Records whether the primary button already holds a main-section CTA.
                Boolean isButtonSet = false;

                //Iterate through the main Section
                List<MyAdsResponse.MyAdsApplication.Ad.AdCTA> ctaList = currentItem.ctaList;
                if (ctaList != null && !ctaList.isEmpty()) {
                    for (MyAdsResponse.MyAdsApplication.Ad.AdCTA adCTA : currentItem.ctaList) {
                        if (adCTA != null && !TextUtils.isEmpty(adCTA.section) &&
                                adCTA.section.equalsIgnoreCase("main")) {
                            // the first non-primary CTA goes on the primary button, the rest on the secondary one
                            if (!isButtonSet && !adCTA.primary) {
                                customListHolder.primaryButton.setVisibility(View.VISIBLE);
                                customListHolder.primaryButton.setText(adCTA.displayText);
                                // The listeners read the Ad from the default tag and the CTA from
                                // the tag_cta_object tag.
                                customListHolder.primaryButton.setTag(currentItem);
                                customListHolder.primaryButton.setTag(R.id.tag_cta_object, adCTA);
                                customListHolder.primaryButton.setOnClickListener(new PrimaryCtaClickListener(this));
                                isButtonSet = true;
                            } else {
                                // Each later main CTA overwrites the secondary button, so the last
                                // one wins. With main CTAs A, B and C, none marked primary, A goes
                                // on the primary button and C on the secondary. A CTA marked
                                // primary never reaches the primary button.
                                customListHolder.secondaryButton.setVisibility(View.VISIBLE);
                                customListHolder.secondaryButton.setText(adCTA.displayText);
                                customListHolder.secondaryButton.setTag(currentItem);
                                customListHolder.secondaryButton.setTag(R.id.tag_cta_object, adCTA);
                                customListHolder.secondaryButton.setOnClickListener(new SecondaryCtaClickListener(this));
                            }

                        }

                    }
                }

                // The overflow area gets a listener built with this adapter and the current Ad.
                customListHolder.overflowView.setOnClickListener(new AdOverflowClickListener(this, currentItem));


                // Switching on the gid String throws NullPointerException if the gid is null.
                switch (currentItem.metacategory.gid){
                    case "40":
                    case "247":
                    case "269":
                        if(this.showCategoryCounts){


                            // A new link view is created on every bind, and the container is
                            // emptied before it is added, so the row holds at most one link.
                            TextViewCustom offersTextView = new TextViewCustom(this.activity,null,0);

                            ViewGroup.LayoutParams lp =
                                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);

                            offersTextView.setLayoutParams(lp);

                            // setPadding and setMargins take pixels, so these sizes do not scale
                            // with screen density.
                            offersTextView.setPadding(40,30,40,30);
                            offersTextView.setTextColor(
                                    Color.parseColor("#007EBE"));
                            offersTextView.setText("View Offers");
                            offersTextView.setClickable(true);
                            offersTextView.setTypeface(null, Typeface.BOLD);
                            offersTextView.setTextSize(12.0f);
                            offersTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,
                                    R.drawable.ic_arrow_forward_grey_24dp, 0);
                            offersTextView.setCompoundDrawablePadding(10);


                            offersTextView.setOnClickListener(
                                    new EscrowOffersClickListener(currentItem,this.activity));

                            LinearLayout.LayoutParams dividerLp =
                                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            1);
                            // The divider is 1 pixel high, full width, with a 30-pixel top margin.
                            dividerLp.setMargins(0,30,0,0);
                            customListHolder.offersDivider.setLayoutParams(dividerLp);
                            customListHolder.offersContainer.removeAllViews();
                            customListHolder.offersContainer.addView(offersTextView);

                        }

                        break;
                    default:
                        //category doesn't offer View offers
                        customListHolder.offersContainer.removeAllViews();
                        break;

                }

                return;


        }
    }

    @Override
    public void setItems(ArrayList items) {
        // A null list is ignored and the previous items are kept. Otherwise the list is copied, so
        // later changes to the caller's list do not change the rows.
        if (items == null)
            return;
        this.items = new ArrayList<>(items);
    }

    /**
     * onCreateViewHolder fills these fields, and onBindViewHolder reads them for each position.
     */
    public class CustomListHolder extends RecyclerView.ViewHolder {
        public TextViewCustom titleText;
        public NetworkImageView imageView;
        public ImageView badgeIcon;
        public TextViewCustom styleBadge;
        public ImageView menuIcon;
        public Button primaryButton;
        public Button secondaryButton;
        public TextViewCustom imageCountText;
        public TextViewCustom priceText;
        public TextViewCustom statusText;
        public TextViewCustom categoryCount;
        public View overflowView;
        /** The row buttons some action handlers set up in onBindViewHolder; the CTA layout has none. */
        public Button makePremium;
        public Button moveToTop;

        public LinearLayout offersContainer;
        public View offersDivider;

        public CustomListHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the progress-footer view and needs no fields.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(final View itemView) {
            super(itemView);
        }
    }

    @Override
    public void setCategoryCounts(HashMap categoryCounts) {
        this.categoryCounts = categoryCounts;
    }

}
