/*
 * Renders a RecyclerView list of search-and-browse ad cards, with an optional progress footer row
 * after the last ad. onCreateViewHolder builds either a footer or an ad card; createViewHolder
 * looks up the card's views once and gives each card its own horizontal image carousel.
 * onBindViewHolder hands every ad row to bindAd, which fills images, shortlist state, title,
 * location and time, and price, then calls bindContactActions for chat or call-to-action buttons
 * and updateBadges for the promotional badge. The SnBInteraction methods set the shared flags
 * (footer, images, click target) that later creates and binds read, so setClickListener must come
 * before cards are created. bindContactActions must run before bindAd's make-offer step, which
 * reads the CTA button it left behind.
 */
package com.lannovel.old.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.ChatDelegate.VerticalDelegateFactory;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.auction.EscrowAuctionHelper;
import com.lannovel.escrow.RoleCheckChangeListener;
import com.lannovel.escrow.DetailsClickListener;
import com.lannovel.escrow.SelectionChangeListener;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBInteraction;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.utils.DisplayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import helpers.ContactListener;
import helpers.ImageAdapterConfig;

/**
 * getFilter returns null, so Filterable adds no filtering. The grid span count and footer toggling
 * come from the SnBInteraction overrides further down.
 */
public class SnBAdapter extends MixableAdapter<RecyclerView.ViewHolder> implements Filterable, SnBInteraction
{
    /**
     * Used as the Context for strings, drawables and colors. bindAd and updateBadges also take an
     * activity parameter that shadows this field in some statements but not others.
     */
    public SearchAndBrowseActivity activity = null;
    /**
     * Replaced on every bindAd call with the current shortlist. It is matched with
     * Long.valueOf(ad.getId()), so an entry only counts if it equals that Long.
     */
    public ArrayList shortlistedAdIds = new ArrayList();

    /**
     * setClickListener casts whatever implements this to ViewManager, so the object passed in must
     * also be a ViewManager or the cast throws ClassCastException.
     */
    public interface SnBClickListener {
        void onItemClick(int position);
    }

    /**
     * The constructor sets this to 0. bindContactActions shows presence-based chat and CTA views
     * only when it is 1; any other value hides them.
     */
    public int mode ;
    /**
     * Elements are cast to SNBAdModel on bind. The list size also marks the footer's position, so
     * changing the list needs a matching adapter notification.
     */
    public final ArrayList ads;
    public final LayoutInflater inflater;
    /**
     * A single decorator instance is added to every card's image list.
     */
    public final SnBImageItemDecorator itemDecorator;
    public final Animation animation;
    /**
     * Defaults to "snb_" and is passed as the tracking tag to the CTA click listeners built in
     * bindContactActions.
     */
    public String trackingPrefix;
    public String searchQuery;
    /**
     * When true, getItemCount adds one row at index ads.size() for the footer.
     */
    public boolean showFooter;

    /**
     * When false, cards with images show only the carousel icon and hide the image strip. It is
     * changed through setInteractionEnabled and takes effect on the next bind.
     */
    public boolean showImages = true;

    /**
     * Both flags are set to true in the constructor. The hide checks at the end of bindAd act only
     * when they are false.
     */
    public final boolean chatButtonEnabled;

    public final boolean shortlistEnabled;


    /**
     * Copied into each card's SnBImageAdapter when the card is created. Cards created before
     * setClickListener keep whatever value this held then.
     */
    public ViewManager viewManager;

    public SnBAdapter(SearchAndBrowseActivity activity, ArrayList ads) {
        this.chatButtonEnabled = true;
        this.shortlistEnabled = true;
        this.activity = activity;
        this.ads = ads;
        this.mode = 0;
        // The inflater comes from the activity so that inflated layouts use the activity's theme.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The two false flags are passed to SnBImageItemDecorator as given. The drawable is
        // resolved once, here.
        this.itemDecorator = new SnBImageItemDecorator(ContextCompat.getDrawable(activity, 2131232468), false, false);
        this.animation = AnimationUtils.loadAnimation(activity, 2130772004);
        this.trackingPrefix = "snb_";
    }

    /**
     * Holds view references that createViewHolder fills. Some lookups may find nothing in a given
     * layout, so the bind code null-checks views such as locationDate, chatButton and onlineIcon
     * before using them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView adImage;
        public RecyclerView imageList;
        public TextView titleView,titleExtra;
        public TextView locationDate;
        public TextView priceView;
        public ImageView onlineIcon;
        public TextView premiumBadge, nearbyPremiumBadge, spotlightBadge;
        public TextView urgentBadge;
        public TextView escrowBadge, platinumBadge, assuredBadge, deliveryBadge;
        public TextView pinnedBadge;
        public TextView inspectedLabel, soldLabel,registrationLabel;
        public TextViewCustom makeOfferButton;
        public TextView ctaButton;
        public BigChatButton chatButton;
        public SnBImageAdapter imageAdapter;
        public LinearLayout infoRow,extraRow;
        public TextViewRobotoMedium sellerName;
        public RelativeLayout contactLayout, ctaLayout;
        public TextView priceNote;
        public TextView footerLabel;
        public ImageView shortlistIcon;
        public RelativeLayout featureRow;
        public TextViewRobotoMedium priceLabel;
        public TextViewRobotoMedium priceBold;
        public ImageView carouselIcon;
        public ImageView badgeIcon;
        public ViewGroup cardContainer;
        // The names LannovelXAdsinEscrowAdapter binds: badges one to five and the extra badge are
        // the card's premium, urgent, pinned, spotlight, platinum and nearby-premium badges; the
        // rest are the card's views under the escrow adapter's names or its own escrow views.
        public TextView firstBadge, secondBadge, thirdBadge, fourthBadge, fifthBadge, extraBadge;
        public ImageView dealIcon;
        public TextView actionButton, titleText, locationText, priceText, soldTag;
        public View infoView, placeholderImage;
        public TextView discountText, postedTimeText, adTypeText, conditionText, mrpText, discountPercentText, qcashMessage, certifiedInfo;
        public ImageView verifiedIcon, qcashIcon;
        public ViewGroup conditionContainer, qcashContainer;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Has no bound state. onBindViewHolder skips it because it is not an instance of ViewHolder.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    // the footer row uses view type 0, ad rows use view type 1
    @Override
    public final int getItemViewType(int position) {
        // With 10 ads and the footer shown, positions 0 to 9 return 1 and position 10 returns 0.
        // With the footer hidden, getItemCount stops at ads.size(), so 0 never appears.
        return position == ads.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is passed only to resolve layout params.
        return viewType == 0 ? new FooterHolder(inflater.inflate(2131493933, parent, false)) : createViewHolder(inflater.inflate(2131492993, parent, false));
    }



    /**
     * Runs once per created card, not per bind. Everything set up here, such as click listeners,
     * decorators, the layout manager and the image adapter, survives recycling, while bindAd
     * rewrites the contents.
     */
    public final ViewHolder createViewHolder(View itemView) {
        ViewHolder holder = new ViewHolder(itemView);
        // One click listener per holder, built from the holder and this adapter, so the clicked
        // row can be resolved at click time instead of being captured here.
        itemView.setOnClickListener(new ItemClickListener(holder, this));
        holder.adImage = (ImageView) itemView.findViewById(R.id.ad_image);
        holder.imageList = (RecyclerView) itemView.findViewById(R.id.image_list);
        ViewGroup container = (ViewGroup) itemView.findViewById(2131298521);
        holder.titleView = (TextView) itemView.findViewById(R.id.title);
        holder.locationDate = (TextView) itemView.findViewById(R.id.loaction_date);
        holder.priceView = (TextView) itemView.findViewById(R.id.price);
        holder.onlineIcon = (ImageView) itemView.findViewById(R.id.online_icon);
        holder.premiumBadge = (TextView) itemView.findViewById(R.id.premium_badge);
        holder.assuredBadge = (TextView) itemView.findViewById(R.id.banner);
        holder.urgentBadge = (TextView) itemView.findViewById(R.id.urgent_badge);
        holder.pinnedBadge = (TextView) itemView.findViewById(R.id.pinned_badge);
        holder.escrowBadge = (TextView) itemView.findViewById(R.id.escrow_badge) ;
        holder.inspectedLabel = (TextView) itemView.findViewById(R.id.inspected);
        holder.makeOfferButton = (TextViewCustom) itemView.findViewById(R.id.make_offer);
        holder.chatButton = (BigChatButton) itemView.findViewById(R.id.chat_button);
        holder.ctaButton = (TextView) itemView.findViewById(R.id.actions);
        holder.infoRow = (LinearLayout) itemView.findViewById(R.id.one);
        holder.extraRow = (LinearLayout) itemView.findViewById(R.id.extra_info);
        // Each card gets its own SnBImageAdapter, so two visible cards never share an image list.
        // Stable ids let the inner list keep image views when notifyDataSetChanged runs.
        SnBImageAdapter imageAdapter = new SnBImageAdapter();
        imageAdapter.config = new ImageAdapterConfig();
        imageAdapter.inflater = LayoutInflater.from(activity);
        // Copies the adapter's current viewManager at creation time. A later setClickListener does
        // not reach image adapters that already exist.
        imageAdapter.viewManager = viewManager;
        imageAdapter.setHasStableIds(true);
        holder.imageAdapter = imageAdapter;
        holder.imageList.setAdapter(holder.imageAdapter);
        // Safe to add here only because this method runs once per holder. Adding it in bindAd
        // would stack one more decoration on every rebind.
        holder.imageList.addItemDecoration(itemDecorator);
        holder.imageList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        holder.sellerName = (TextViewRobotoMedium) itemView.findViewById(R.id.textView);
        holder.soldLabel = (TextView) itemView.findViewById(R.id.sold);
        holder.shortlistIcon = (ImageView) itemView.findViewById(R.id.shortlist);
        holder.carouselIcon = (ImageView) itemView.findViewById(R.id.carousel_icon);
        holder.titleExtra = (TextView) itemView.findViewById(R.id.title_extra);
        holder.registrationLabel = (TextView) itemView.findViewById(R.id.registration_number_label);
        holder.platinumBadge = (TextView) itemView.findViewById(R.id.platinum_badge);
        holder.nearbyPremiumBadge =  (TextView) itemView.findViewById(R.id.nearby_premium);
        holder.spotlightBadge =  (TextView) itemView.findViewById(R.id.spotlight);
        holder.deliveryBadge =  (TextView) itemView.findViewById(R.id.delivery_badge);
        holder.cardContainer = (ViewGroup) itemView.findViewById(R.id.card_container);
        holder.priceNote =  (TextView) itemView.findViewById(R.id.price_note);
        holder.featureRow =  (RelativeLayout) itemView.findViewById(R.id.layout_featued_logo);
        holder.priceLabel =  (TextViewRobotoMedium) itemView.findViewById(R.id.deal_price_label);
        holder.badgeIcon =  (ImageView) itemView.findViewById(R.id.badge_icon);
        holder.priceBold =  (TextViewRobotoMedium) itemView.findViewById(R.id.price_garage);
        holder.footerLabel =  (TextView) itemView.findViewById(R.id.textview_snb_footer);
        holder.contactLayout =  (RelativeLayout) itemView.findViewById(R.id.contact_layout);
        holder.ctaLayout =  (RelativeLayout) itemView.findViewById(R.id.cta_layout);
        // These aliases must be assigned after the lookups above. They point at the same view
        // objects, so a change through either name shows on the card.
        holder.firstBadge = holder.premiumBadge;
        holder.secondBadge = holder.urgentBadge;
        holder.thirdBadge = holder.pinnedBadge;
        holder.fourthBadge = holder.spotlightBadge;
        holder.fifthBadge = holder.platinumBadge;
        holder.extraBadge = holder.nearbyPremiumBadge;
        holder.dealIcon = holder.badgeIcon;
        holder.actionButton = holder.ctaButton;
        holder.titleText = holder.titleView;
        holder.locationText = holder.locationDate;
        holder.priceText = holder.priceView;
        holder.soldTag = holder.soldLabel;
        holder.infoView = holder.infoRow;
        holder.placeholderImage = holder.adImage;
        holder.discountText = (TextView) itemView.findViewById(R.id.discount_text);
        holder.postedTimeText = (TextView) itemView.findViewById(R.id.posted_time);
        holder.adTypeText = (TextView) itemView.findViewById(R.id.ad_type_text);
        holder.verifiedIcon = (ImageView) itemView.findViewById(R.id.verified_icon);
        holder.conditionContainer = (ViewGroup) itemView.findViewById(R.id.condition_container);
        holder.conditionText = (TextView) itemView.findViewById(R.id.condition_text);
        holder.mrpText = (TextView) itemView.findViewById(R.id.mrp_text);
        holder.discountPercentText = (TextView) itemView.findViewById(R.id.discount_percent_text);
        holder.qcashContainer = (ViewGroup) itemView.findViewById(R.id.qcash_container);
        holder.qcashIcon = (ImageView) itemView.findViewById(R.id.qcash_icon);
        holder.qcashMessage = (TextView) itemView.findViewById(R.id.qcash_message);
        holder.certifiedInfo = (TextView) itemView.findViewById(R.id.certified_info);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind and fall through.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Only type-1 rows reach here, so position is below ads.size() and the cast expects an
            // SNBAdModel.
            SNBAdModel ad = (SNBAdModel) ads.get(position);
            bindAd(activity,viewHolder, ad);
        }
    }
    /**
     * Leaves at most one promotional badge visible. Checked in order: sold, assured offering,
     * platinum spotlight slot, platinum spotlight, pinned, ad style H, T, HT, nearby premium,
     * recognised escrow email, and otherwise none. Each branch sets every badge's visibility
     * explicitly, because a recycled card would otherwise keep the previous ad's badge.
     */
    public void updateBadges(SearchAndBrowseActivity activity,  ViewHolder holder, SNBAdModel ad) {
        // A sold ad hides every badge and the price note, shows the sold label, dims the action
        // views and hides the shortlist icon.
        if (ad.isAttributeSold) {
            holder.premiumBadge.setVisibility(View.GONE);
            holder.nearbyPremiumBadge.setVisibility(View.GONE);
            holder.spotlightBadge.setVisibility(View.GONE);
            holder.urgentBadge.setVisibility(View.GONE);
            holder.pinnedBadge.setVisibility(View.GONE);
            holder.escrowBadge.setVisibility(View.GONE);
            holder.platinumBadge.setVisibility(View.GONE);
            holder.assuredBadge.setVisibility(View.GONE);
            holder.deliveryBadge.setVisibility(View.GONE);
            holder.priceNote.setVisibility(View.GONE);
            holder.soldLabel.setVisibility(View.VISIBLE);
            Drawable img = ContextCompat.getDrawable(this.activity, 2131231452);
            // Both width and height come from the intrinsic width, scaled by 0.3. An intrinsic
            // width of 100 gives 30 by 30 bounds. setCompoundDrawables does not size the drawable
            // itself, so bounds must be set first.
            img.setBounds(0, 0, (int) (img.getIntrinsicWidth()*0.3), (int)(img.getIntrinsicWidth()*0.3));
            holder.soldLabel.setCompoundDrawables( null, null, img, null );
            holder.onlineIcon.setVisibility(View.GONE);
            // Dimming is applied here and cleared in the else branch, so a recycled card that was
            // sold comes back undimmed.
            DisplayUtils.setDimmed(holder.imageList,true);
            DisplayUtils.setDimmed(holder.chatButton,true);
            DisplayUtils.setDimmed(holder.ctaButton,true);
            DisplayUtils.setDimmed(holder.priceView,true);
            DisplayUtils.setDimmed(holder.inspectedLabel,true);
            holder.shortlistIcon.setVisibility(View.GONE);

        } else {
            holder.soldLabel.setVisibility(View.GONE);
            holder.shortlistIcon.setVisibility(View.VISIBLE);
            DisplayUtils.setDimmed(holder.imageList,false);
            DisplayUtils.setDimmed(holder.chatButton,false);
            DisplayUtils.setDimmed(holder.ctaButton,false);
            DisplayUtils.setDimmed(holder.priceView,false);
            DisplayUtils.setDimmed(holder.inspectedLabel,false);
            String adStyle = ad.adStyle;
            // Assured is decided only by the offering type string equal to "assured".
            boolean  adEscowType= "assured".equals(ad.getAdOfferingType());
            // Reset before the branches; only the assured branch can show the note again.
            holder.priceNote.setVisibility(View.GONE);
            if(adEscowType) {
                holder.assuredBadge.setVisibility(View.VISIBLE);
                holder.escrowBadge.setVisibility(View.GONE);
                holder.premiumBadge.setVisibility(View.GONE);
                holder.nearbyPremiumBadge.setVisibility(View.GONE);
                holder.spotlightBadge.setVisibility(View.GONE);
                holder.urgentBadge.setVisibility(View.GONE);
                holder.pinnedBadge.setVisibility(View.GONE);
                holder.platinumBadge.setVisibility(View.GONE);
                holder.deliveryBadge.setVisibility(View.GONE);
                String price = "";
                // Counts as an escrow category if the category derived from the metacategory id is
                // one, or the metacategory gid itself is one. Either Long.parseLong on a
                // non-numeric value throws, and bindAd's catch then skips the rest of that card's
                // binding.
                if(ad.getMetacategory() !=null && (EscrowHelper.isEscrowCategoryGid(Category.getCategoryIdFromSubcatGId(LannovelApplication.context,Long.parseLong(ad.getMetacategory().id))) || EscrowHelper.isEscrowCategoryGid(Long.parseLong(ad.getMetacategory().getGid())))) {
                    price = JsonHelper.getString(ad.attributes,"Price","");

                    if(!TextUtils.isEmpty(price) && !ad.getMetacategory().getGid().equals("269")) {
                        String priceNote ="";
                        // bindAd has already filled locationDate before calling updateBadges, so
                        // hiding it here wins for assured ads that get a price note.
                        if(holder.locationDate != null)
                            holder.locationDate.setVisibility(View.GONE);
                        // A price of "1800" adds the first note and "900" leaves it empty. A value
                        // Integer.valueOf cannot parse, such as one with a comma, throws into
                        // bindAd's catch.
                        if(Integer.valueOf(price) >= 1500){
                            priceNote = activity.getResources().getString(2131756154);
                        }
                        // With both parts present the text reads first note, " | ", second note.
                        // With only the flag, just the second note shows. With neither, the note
                        // is made visible with empty text.
                        boolean shouldShowFreeDelivery = SharedPreferenceManager.getBoolean(LannovelApplication.context, "escrow_config",
                                "escrow_show_free_delivery_assured_snb_android", false);
                        if (shouldShowFreeDelivery) {
                            if (!TextUtils.isEmpty(priceNote)) {
                                priceNote = priceNote + " | " + LannovelApplication.context.getResources().getString(2131757614);
                            }
                            else{
                                priceNote = LannovelApplication.context.getResources().getString(2131757614);
                            }
                        }
                        holder.priceNote.setText(priceNote);
                        holder.priceNote.setVisibility(View.VISIBLE);
                    } else {
                        holder.priceNote.setVisibility(View.GONE);
                    }
                }
            } else if(ad.isPlatinumAd() && isSpotlightSlotAd(ad)) {
                holder.spotlightBadge.setVisibility(View.VISIBLE);
                holder.nearbyPremiumBadge.setVisibility(View.GONE);
                holder.premiumBadge.setVisibility(View.GONE);
                holder.urgentBadge.setVisibility(View.GONE);
                holder.pinnedBadge.setVisibility(View.GONE);
                holder.escrowBadge.setVisibility(View.GONE);
                holder.platinumBadge.setVisibility(View.GONE);
                holder.assuredBadge.setVisibility(View.GONE);
                holder.deliveryBadge.setVisibility(View.GONE);
            } else if(ad.isPlatinumAd() && isSpotlightAd(ad)) {
                holder.platinumBadge.setVisibility(View.VISIBLE);
                holder.platinumBadge.setText(activity.getString(2131758460));
                holder.premiumBadge.setVisibility(View.GONE);
                holder.nearbyPremiumBadge.setVisibility(View.GONE);
                holder.spotlightBadge.setVisibility(View.GONE);
                holder.urgentBadge.setVisibility(View.GONE);
                holder.pinnedBadge.setVisibility(View.GONE);
                holder.escrowBadge.setVisibility(View.GONE);
                holder.assuredBadge.setVisibility(View.GONE);
                holder.deliveryBadge.setVisibility(View.GONE);
            } else if (ad.getPinToTop()) {
                holder.pinnedBadge.setVisibility(View.VISIBLE);
                holder.escrowBadge.setVisibility(View.GONE);
                holder.premiumBadge.setVisibility(View.GONE);
                holder.nearbyPremiumBadge.setVisibility(View.GONE);
                holder.spotlightBadge.setVisibility(View.GONE);
                holder.urgentBadge.setVisibility(View.GONE);
                holder.platinumBadge.setVisibility(View.GONE);
                holder.assuredBadge.setVisibility(View.GONE);
                holder.deliveryBadge.setVisibility(View.GONE);
            } else if (adStyle != null && adStyle.equalsIgnoreCase("H")) {
                holder.urgentBadge.setVisibility(View.VISIBLE);
                holder.premiumBadge.setVisibility(View.GONE);
                holder.nearbyPremiumBadge.setVisibility(View.GONE);
                holder.spotlightBadge.setVisibility(View.GONE);
                holder.pinnedBadge.setVisibility(View.GONE);
                holder.escrowBadge.setVisibility(View.GONE);
                holder.platinumBadge.setVisibility(View.GONE);
                holder.assuredBadge.setVisibility(View.GONE);
                holder.deliveryBadge.setVisibility(View.GONE);
                // getMetacategory() must be non-null here. setBadgeText may replace the default
                // text for certain gids.
                if (!TextUtils.isEmpty(ad.getMetacategory().gid)) {
                    setBadgeText(holder.urgentBadge, ad.getMetacategory().gid, "urgent", activity);
                }
            } else if (adStyle !=null && adStyle.equalsIgnoreCase("T")) {
                holder.premiumBadge.setVisibility(View.VISIBLE);
                // The default premium text is set first, so gids that setBadgeText leaves alone
                // keep it.
                holder.premiumBadge.setText(activity.getString(2131758461));
                holder.nearbyPremiumBadge.setVisibility(View.GONE);
                holder.spotlightBadge.setVisibility(View.GONE);
                holder.urgentBadge.setVisibility(View.GONE);
                holder.pinnedBadge.setVisibility(View.GONE);
                holder.escrowBadge.setVisibility(View.GONE);
                holder.platinumBadge.setVisibility(View.GONE);
                holder.assuredBadge.setVisibility(View.GONE);
                holder.deliveryBadge.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(ad.getMetacategory().gid)) {
                    setBadgeText(holder.premiumBadge, ad.getMetacategory().gid, "premium", activity);
                }
            } else if (adStyle !=null && adStyle.equalsIgnoreCase("HT")) {
                holder.premiumBadge.setVisibility(View.VISIBLE);
                holder.premiumBadge.setText(activity.getString(2131758462));
                holder.urgentBadge.setVisibility(View.GONE);
                holder.nearbyPremiumBadge.setVisibility(View.GONE);
                holder.spotlightBadge.setVisibility(View.GONE);
                holder.pinnedBadge.setVisibility(View.GONE);
                holder.escrowBadge.setVisibility(View.GONE);
                holder.platinumBadge.setVisibility(View.GONE);
                holder.assuredBadge.setVisibility(View.GONE);
                holder.deliveryBadge.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(ad.getMetacategory().gid)) {
                    setBadgeText(holder.premiumBadge, ad.getMetacategory().gid, "premium_plus", activity);
                }
            } else if (ad.attributes != null &&  ad.attributes.has("isNearbyPremium") && ad.attributes.get("isNearbyPremium").getAsBoolean()) {
                holder.nearbyPremiumBadge.setVisibility(View.VISIBLE);
                holder.spotlightBadge.setVisibility(View.GONE);
                holder.premiumBadge.setVisibility(View.GONE);
                holder.urgentBadge.setVisibility(View.GONE);
                holder.pinnedBadge.setVisibility(View.GONE);
                holder.escrowBadge.setVisibility(View.GONE);
                holder.platinumBadge.setVisibility(View.GONE);
                holder.assuredBadge.setVisibility(View.GONE);
                holder.deliveryBadge.setVisibility(View.GONE);
            }
            else if (EscrowHelper.isSfmRmMailId(activity, ad.getEmail())) {
                holder.escrowBadge.setVisibility(View.VISIBLE);
                holder.premiumBadge.setVisibility(View.GONE);
                holder.nearbyPremiumBadge.setVisibility(View.GONE);
                holder.spotlightBadge.setVisibility(View.GONE);
                holder.urgentBadge.setVisibility(View.GONE);
                holder.pinnedBadge.setVisibility(View.GONE);
                holder.platinumBadge.setVisibility(View.GONE);
                holder.assuredBadge.setVisibility(View.GONE);
                holder.deliveryBadge.setVisibility(View.GONE);
            }
            else {
                holder.escrowBadge.setVisibility(View.GONE);
                holder.premiumBadge.setVisibility(View.GONE);
                holder.nearbyPremiumBadge.setVisibility(View.GONE);
                holder.spotlightBadge.setVisibility(View.GONE);
                holder.urgentBadge.setVisibility(View.GONE);
                holder.pinnedBadge.setVisibility(View.GONE);
                holder.platinumBadge.setVisibility(View.GONE);
                holder.assuredBadge.setVisibility(View.GONE);
                holder.deliveryBadge.setVisibility(View.GONE);
            }

          // Applied after the chosen badge, so a delivery badge can appear next to any other badge
          // on an unsold ad.
          if (EscrowHelper.hasDealId(ad)) {
              holder.deliveryBadge.setVisibility(View.VISIBLE);
          }
        }
    }

    /**
     * Null-checked because these views may be absent from the inflated layout. Called whenever
     * presence-based actions are not shown.
     */
    public static void hideOptionalViews(ViewHolder holder) {
        if (holder.chatButton != null)
            holder.chatButton.setVisibility(View.GONE);
        if (holder.onlineIcon != null)
            holder.onlineIcon.setVisibility(View.GONE);
        if (holder.contactLayout != null)
            holder.contactLayout.setVisibility(View.GONE);
        if (holder.ctaButton != null)
            holder.ctaButton.setVisibility(View.GONE);
    }

    /**
     * Only gid "20" gets special text for premium and premium_plus. Any other gid leaves the text
     * the caller already set. Callers skip empty gids, and TextUtils.isEmpty also rejects null,
     * which a String switch would throw on.
     */
    public static void setBadgeText(TextView tv, String metaCateGid, String type, SearchAndBrowseActivity activity) {

        if (type.equalsIgnoreCase("urgent")) {
            switch (metaCateGid) {
                case "20" :
                    tv.setText(activity.getString(2131758461).toUpperCase());
                    break;
                default:
                    // Urgent badges outside gid "20" always get this resource's text.
                    tv.setText(activity.getString(2131758469));
            }
        } else if (type.equalsIgnoreCase("premium")) {
            switch (metaCateGid) {
                case "20" :
                    tv.setText(activity.getString(2131757955));
                    break;
            }
        } else if (type.equalsIgnoreCase("premium_plus")) {
            switch (metaCateGid) {
                case "20" :
                    tv.setText(activity.getString(2131758460).toUpperCase());
                    break;
            }
        }
    }
    /**
     * isSpotlightAd is evaluated first and only passes when attributes is non-null, so has() below
     * is never reached with null. Spotlight 1 with slot 2 returns true; slot 1 returns false.
     */
    public static boolean isSpotlightSlotAd(SNBAdModel ad) {
        return (isSpotlightAd(ad) && ad.attributes.has("Spotlight Slot")
                && ad.attributes.get("Spotlight Slot").getAsInt() == 2);
    }

    public static boolean isSpotlightAd(SNBAdModel ad) {
        // Spotlight must be present and read as the integer 1; a value getAsInt cannot convert
        // throws into the caller's catch.
        return (ad.attributes != null && ad.attributes.has("Spotlight")
                && ad.attributes.get("Spotlight").getAsInt() == 1);
    }


    /**
     * Binds one card in this order: images, shortlist, title, location and time, price, contact
     * actions, badges, background, inspected label, make-offer button, chat hiding for one
     * category, registration label. Everything runs inside one try, so an exception stops the
     * remaining steps and leaves those views as the previous ad left them. Only the two flag
     * checks after the catch still run.
     */
    public void bindAd(SearchAndBrowseActivity activity, ViewHolder holder, SNBAdModel ad) {

        try {
            // Reloaded on every bind, once per card, so shortlist changes show without a separate
            // refresh.
            shortlistedAdIds = ShortlistAdModel.getAllShortlistAdIds();

            if (holder.sellerName != null) {
                holder.sellerName.setVisibility(View.GONE);
            }
            if (holder.extraRow != null) {
                holder.extraRow.setVisibility(View.GONE);
            }
            if (ad.images != null && ad.images.size() > 0) {
                if (showImages) {
                    SnBImageAdapter imageAdapter = holder.imageAdapter;
                    int adapterPosition = holder.getAdapterPosition();
                    // Compares references, not contents. A card rebound to the same ad keeps its
                    // loaded images instead of refreshing the inner list.
                    if (imageAdapter.images != ad.images) {
                        imageAdapter.images = ad.images;
                        imageAdapter.adapterPosition = adapterPosition;
                        imageAdapter.notifyDataSetChanged();
                    }
                    holder.imageList.setVisibility(View.VISIBLE);
                    // Removing the item animator stops the inner list from animating when the
                    // image set is swapped.
                    holder.imageList.setItemAnimator(null);
                    holder.carouselIcon.setVisibility(View.GONE);
                } else {
                    holder.carouselIcon.setVisibility(View.VISIBLE);
                    holder.imageList.setVisibility(View.GONE);
                }
                holder.adImage.setVisibility(View.GONE);

            } else {
                holder.adImage.setVisibility(View.VISIBLE);
                holder.imageList.setVisibility(View.GONE);
                holder.carouselIcon.setVisibility(View.GONE);
            }

            if (shortlistEnabled) {
                holder.shortlistIcon.setTag(ad);
                // An empty shortlist or a missing id shows the first icon; a match shows the
                // second.
                if (shortlistedAdIds.isEmpty() || !shortlistedAdIds.contains(Long.valueOf(ad.getId()))) {
                    holder.shortlistIcon.setImageResource(2131231799);
                } else {
                    holder.shortlistIcon.setImageResource(2131231801);
                }
                // A new listener is set on each bind; it reads the ad from the tag set above.
                holder.shortlistIcon.setOnClickListener(new ShortlistClickListener(this));
            }
            if (holder.titleView != null) {
                holder.titleView.setText(ad.title);
                holder.titleView.setShadowLayer(1, 0, 0, Color.BLACK);
            }

            // A null metacategory throws here, which ends the binding for this card through the
            // catch.
            String categoryId = ad.getMetacategory().gid;
            StringBuilder location = new StringBuilder();
            // If the ad is in the user's own city, display keywords are used as the location.
            // Otherwise the city name is used. A 35-character keyword string becomes its first 28
            // characters plus "...", while 30 characters are kept whole.
            if (ad.getCity() != null && String.valueOf(LannovelApplication.user._lCityId).equals(ad.getCity().id)) {
                String mAreas = null;
                if (ad.getMetadata() != null)
                    mAreas = ad.getMetadata().getDispkeywords();
                if (!TextUtils.isEmpty(mAreas) && mAreas.length() > 30)
                    location.append(mAreas.substring(0, 28) + "...");
                else if (!TextUtils.isEmpty(mAreas))
                    location.append(mAreas);
            } else {
                if (ad.getCity() != null && !TextUtils.isEmpty(ad.getCity().name)) {
                    // Capitalises only the first letter: "nEW TOWN" becomes "New town".
                    location.append(ad.getCity().name.substring(0, 1).toUpperCase());
                    location.append(ad.getCity().name.substring(1).toLowerCase());
                }
            }
            // The separator is added only when a location was built, so an ad with none shows just
            // the time-ago text.
            if (location.length() != 0) {
                location.append(" | ");
            }
            location.append(Utils.getTimeAgo(ad.modified));
            // Because the time-ago text is always appended, the else branch runs only when that
            // text and the location are both empty.
            if (holder.locationDate != null && !location.toString().isEmpty()) {
                holder.locationDate.setVisibility(View.VISIBLE);
                holder.locationDate.setText(location.toString());
            } else if (holder.locationDate != null) {
                holder.locationDate.setVisibility(View.GONE);
            }
            String price = null;
            if (ad.metadata != null) {
                price = String.valueOf(ad.metadata.getDispprice());
            }
            // A missing, blank or "0" price hides the price view.
            if (price != null && price.trim().length() > 0 && !price.equalsIgnoreCase("0")) {
                holder.priceView.setVisibility(View.VISIBLE);
                // DecimalFormat takes its grouping size from the last group, three digits, so
                // 1234567 formats as "1,234,567". Double.valueOf throws on non-numeric text, which
                // the catch absorbs.
                String formattedPrice = new DecimalFormat("##,##,###").format(Double.valueOf(price));
                holder.priceView.setText(activity.getString(2131757523) + formattedPrice);
                holder.titleView.setPadding(UserUtils.dpToPx(10), 0, UserUtils.dpToPx(10), UserUtils.dpToPx(0));
            } else {
                // INVISIBLE rather than GONE keeps the price's space in the layout. The title gets
                // 3 dp of bottom padding instead of 0.
                holder.priceView.setVisibility(View.INVISIBLE);
                holder.titleView.setPadding(UserUtils.dpToPx(10), 0, UserUtils.dpToPx(10), UserUtils.dpToPx(3));
            }

            // Brought to the front so the text draws above the image strip that shares its parent.
            if (holder.locationDate != null)
                holder.locationDate.bringToFront();

            if (holder.titleView != null)
                holder.titleView.bringToFront();


            // Must run before the make-offer step, which checks the CTA button's visibility and
            // text set here.
            bindContactActions(holder, ad);

            // Runs after the location text is set, so the assured branch can hide locationDate.
            updateBadges(activity, holder, ad);
            // Both branches set a color, so a recycled card never keeps a platinum background.
            if (ad.isPlatinumAd()) {
                int colorBg = ContextCompat.getColor(activity, 2131100563);
                holder.cardContainer.setBackgroundColor(colorBg);
            } else {
                int colorBg = ContextCompat.getColor(activity, 2131100618);
                holder.cardContainer.setBackgroundColor(colorBg);
            }



            // The report-id check right after this one decides the label's final visibility.
            if (ad.isInspected) {
                if (holder.inspectedLabel != null) {
                    Drawable img = ContextCompat.getDrawable(this.activity, 2131231138);
                    // Fixed 36 by 36 bounds, because setCompoundDrawables draws with the bounds it
                    // is given.
                    img.setBounds(0, 0, 36, 36);
                    holder.inspectedLabel.setCompoundDrawables(img, null, null, null);
                    holder.inspectedLabel.setVisibility(View.VISIBLE);
                }
            } else {
                hideView(holder.inspectedLabel);
            }
            // When the report id is empty this hides the label, even if isInspected showed it just
            // above.
            String syncscanReportId = JsonHelper.getString(ad.attributes, "SyncAndScan ReportId", "");
            if (!TextUtils.isEmpty(syncscanReportId)) {
                if (holder.inspectedLabel != null) {
                    Drawable img = ContextCompat.getDrawable(this.activity, 2131231138);
                    img.setBounds(0, 0, 36, 36);
                    holder.inspectedLabel.setCompoundDrawables(img, null, null, null);
                    holder.inspectedLabel.setVisibility(View.VISIBLE);
                }
            } else {
                hideView(holder.inspectedLabel);
            }
            if (holder.makeOfferButton != null) {
                boolean isMakeOfferEnabled = JsonHelper.getBoolean(ad.attributes, "isMakeAnOfferEnabled", false);
                // Reads ad.city directly; a null city throws into the catch.
                String cityId = ad.city.id;
                boolean isNonCashabackCity = EscrowHelper.isNonCashbackCity(LannovelApplication.user._lCityId, this.activity);
                boolean isNonPaidCity = EscrowHelper.isPaidCity(LannovelApplication.user._lCityId, this.activity);
                // Ads whose "Ad Type" contains "want", or that have no attributes, never get the
                // button from this block.
                if (ad.attributes != null && !(JsonHelper.getString(ad.attributes, "Ad Type", "").contains("want"))) {
                    if (!isNonCashabackCity && !isNonPaidCity && ad.isAttributeSold) {
                        // Shown only when both city helpers return false and the ad is marked
                        // sold, and then only if the CTA carries the text bindContactActions sets
                        // for that listener, the user's city allows offers, or C2C is enabled.
                        if ((holder.ctaButton != null && holder.ctaButton.getVisibility() == View.VISIBLE && TextUtils.equals(holder.ctaButton.getText(), this.activity.getResources().getString(2131758839))) || UserUtils.isMakeOfferAllowed(cityId, isMakeOfferEnabled) || ad.isC2CEnabled) {
                            if (holder.makeOfferButton != null) {
                                holder.makeOfferButton.setVisibility(View.VISIBLE);
                                holder.makeOfferButton.setSelected(true);
                            }
                        } else {
                            hideView(holder.makeOfferButton);
                        }
                    } else {
                        hideView(holder.makeOfferButton);
                    }
                } else
                    hideView(holder.makeOfferButton);

                // This block runs after the one above and sets the button again, so its result is
                // the final one: only a "Shipping Owner" containing "SELLER", together with the
                // same three allowing conditions, leaves the button visible, with replaced text.
                if (ad.attributes != null) {
                    String shipping_owner = JsonHelper.getString(ad.attributes, "Shipping Owner", "");
                    if (shipping_owner.contains("SELLER")) {
                        if ((holder.ctaButton != null && holder.ctaButton.getVisibility() == View.VISIBLE && TextUtils.equals(holder.ctaButton.getText(), this.activity.getResources().getString(2131758839))) || UserUtils.isMakeOfferAllowed(cityId, isMakeOfferEnabled) || ad.isC2CEnabled) {
                            if (holder.makeOfferButton != null) {
                                holder.makeOfferButton.setVisibility(View.VISIBLE);
                                holder.makeOfferButton.setSelected(true);
                                holder.makeOfferButton.setText(2131755432);
                            } else {
                                hideView(holder.makeOfferButton);
                            }
                        } else {
                            hideView(holder.makeOfferButton);
                        }
                    } else
                        hideView(holder.makeOfferButton);
                } else
                    hideView(holder.makeOfferButton);
            }
            // Category gid 123 hides chat and the online icon, but only when both views exist.
            // parseLong throws on a non-numeric gid.
            if (123L == Long.parseLong(categoryId)) {
                if (holder.chatButton != null && holder.onlineIcon != null) {
                    hideView(holder.chatButton);
                    hideView(holder.onlineIcon);
                }
            }
            // For a registration number with a null or "0" price, the price view is hidden and the
            // label's padding is cleared to take its place.
            String car_regnum = JsonHelper.getString(ad.attributes, "Registration Number", "");
            if (!TextUtils.isEmpty(car_regnum)) {
                holder.registrationLabel.setVisibility(View.VISIBLE);
                if (price == null || (price.trim().length() > 0 && price.equalsIgnoreCase("0"))) {
                    hideView(holder.priceView);
                    holder.registrationLabel.setPadding(0, 0, 0, 0);
                }
            } else {
                hideView(holder.registrationLabel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both flags are final and true here, so these hides only matter if the constructor sets
        // them differently.
        if (!chatButtonEnabled && holder.chatButton != null) {
            hideView(holder.chatButton);
        }
        if (!shortlistEnabled && holder.shortlistIcon != null) {
            hideView(holder.shortlistIcon);
        }
    }

    /**
     * Ignores null, so callers can pass optional views directly.
     */
    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list gives 0 rows even with the footer on. 20 ads with the footer shown give 21
        // rows.
        return ads == null ? 0 : ads.size() + (showFooter ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        // Only sets the flag; the RecyclerView sees the added or removed footer row after the
        // caller notifies the adapter.
        showFooter = visible;
    }

    @Override
    public final void setClickListener(SnBClickListener clickListener) {
        // Cards created after this call pass the manager to their image adapters.
        viewManager = (ViewManager) clickListener;
    }

    @Override
    public final void setInteractionEnabled(boolean enabled) {
        // Enabling interaction means showing image strips; the change applies on the next bind of
        // each card.
        showImages = enabled;
    }

    @Override
    public final int getSpanCount() {
        return 2;
    }

    @Override
    public final Filter getFilter() {
        return null;
    }

    /**
* Builds chat bundle for SnB.
*
* @param snbAdModel SnBAdModel class
* @param chatPresence ChatPresence class
* @return a bundle with set of key values
*/
    public Bundle buildChatBundle(final SNBAdModel snbAdModel, final ChatPresence chatPresence) {
        // Returns null when the ad has no email. Callers pass this result on as is, and the
        // make-offer flag is added only to a non-null bundle.
        if (TextUtils.isEmpty(snbAdModel.email)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_seeker", true);
        // chatPresence must be non-null; bindContactActions checks this before calling.
        bundle.putString("status", chatPresence.status);
        bundle.putString("from", "snb");
        bundle.putString("target", chatPresence.jid);
        bundle.putString("adId", snbAdModel.id);
        bundle.putString("snb_bucket", "listview");
        bundle.putString("categoryId", snbAdModel.metacategory.gid);

        boolean isEscrowCity = EscrowHelper.isEscrowCity(snbAdModel.city.id);
        boolean isEscrowCategory = EscrowHelper.isEscrowCategory(snbAdModel.metacategory.gid);
        String auctionOn = JsonHelper.getString(snbAdModel.attributes, "auction enabled", "");
        // Marked as an auction only when auctions are enabled for the ad's flag, and both the city
        // and the category are escrow ones.
        if (EscrowAuctionHelper.isAuctionEnabled(this.activity, auctionOn) && isEscrowCity && isEscrowCategory) {
            bundle.putBoolean("isAuctionAd", true);
        } else {
            bundle.putBoolean("isAuctionAd", false);
        }

        // Commas and surrounding spaces are stripped, so " 12,500 " becomes "12500". An empty
        // value falls back to EscrowUtils.noValue as a string.
        String reservePrice = JsonHelper.getString(snbAdModel.attributes, "Reserved Price", "").trim().replace(",", "");
        if (!TextUtils.isEmpty(reservePrice)) {
            bundle.putString("reservePrice", reservePrice);
        } else {
            bundle.putString("reservePrice", String.valueOf(EscrowUtils.noValue));
        }

        return bundle;
    }

    /**
     * Chooses between the chat button, the contact layout and a CTA button for a card. Presence
     * comes from ChatHelper's cache keyed by ad id. For gids 269, 247 and 40, the goods logic then
     * overrides that choice. This is called from inside bindAd's try, so parse failures here end
     * the whole card bind.
     */
    public void bindContactActions(final ViewHolder holder, final SNBAdModel ad) {
        HashMap presenceCache = ChatHelper.presenceCache;
        // presence based actions are only shown in mode 1
        if (presenceCache != null && mode == 1) {
            final ChatPresence chatPresence = (ChatPresence) presenceCache.get(ad.id);
            boolean isOwn = ad.isPoster;
            // Own ads, sold ads, ads without cached presence and layouts without a chat button all
            // fall to hideOptionalViews.
            if (chatPresence != null && !isOwn && !ad.isAttributeSold && holder.chatButton!=null) {
                // The chat button is used for assured ads, for ads whose contact CTA is disabled,
                // or for gids 20 and 93 when the ad has no mobile. The gid is parsed only if the
                // first two checks fail.
                if (EscrowHelper.isAssured(ad) || !Util.isContactCtaEnabled(ad.attributes)||(TextUtils.isEmpty(ad.getMobile()) && (20 == Integer.parseInt(ad.getMetacategory().getGid()) || 93 == Integer.parseInt(ad.getMetacategory().getGid())))) {
                    holder.contactLayout.setVisibility(View.GONE);
                    holder.ctaLayout.setVisibility(View.VISIBLE);
                    holder.chatButton.setVisibility(View.VISIBLE);
                    holder.chatButton.setText(activity.getResources().getString(2131755640));
                    holder.chatButton.setup(buildChatBundle(ad, chatPresence), new ContactListener(this, ad), VerticalDelegateFactory.create(this.activity, ad.metacategory.gid, ad.id));
                    // The online icon shows if either the ad flag or the cached status "on" says
                    // the seller is online.
                    if (holder.onlineIcon != null && (ad.isOnline || chatPresence.status.equalsIgnoreCase("on"))) {
                        holder.onlineIcon.setVisibility(View.VISIBLE);
                    } else if (holder.onlineIcon != null) {
                        holder.onlineIcon.setVisibility(View.GONE);
                    }
                }

                else {
                    // Otherwise the contact layout is shown and its click is handled with this
                    // card's holder and ad.
                    holder.ctaLayout.setVisibility(View.GONE);
                    holder.contactLayout.setVisibility(View.VISIBLE);
                    holder.contactLayout.setOnClickListener(new ContactLayoutClickListener(this, holder, ad));
                }
                if (ad.getMetacategory() != null && ad.getMetacategory().getGid() != null) {
                    String gid = ad.getMetacategory().getGid();
                    // For these gids the layout chosen above is replaced by the goods CTA logic
                    // below.
                    if (!TextUtils.isEmpty(gid) && (gid.equalsIgnoreCase("269")
                            || gid.equalsIgnoreCase("247")
                            || gid.equalsIgnoreCase("40"))) {
                        Bundle bundle = buildChatBundle(ad, chatPresence);
                        String trackingTag = trackingPrefix;
                        Context context = holder.chatButton.getContext();
                        String category = ad.getMetacategory().gid;
                        String makeOfferCheckEnabled = SharedPreferenceManager.getString(LannovelApplication.context, "goods_enable_snb_view_cta", "");
                        // Only the exact string "1" turns on the fixed, non-clickable CTA.
                        boolean goodsEnableCheck = makeOfferCheckEnabled.equalsIgnoreCase("1");
                        boolean sub = EscrowHelper.isEscrowCity(ad.city.id);
                        boolean isEscrowCategory = EscrowHelper.isEscrowCategory(category);
                        // An empty preference splits into an array holding one empty string, not
                        // an empty array.
                        String[] cityIds = SharedPreferenceManager.getString(LannovelApplication.context, "escrowViewContactAllowedCities", "").split(",");
                        Long currentCityId = LannovelApplication.user.getCurrentCityId(LannovelApplication.context);
                        long curAdDate = ad.modified;
                        if (goodsEnableCheck) {
                            holder.ctaLayout.setVisibility(View.VISIBLE);
                            holder.chatButton.setVisibility(View.GONE);
                            holder.contactLayout.setVisibility(View.GONE);
                            holder.ctaButton.setVisibility(View.VISIBLE);
                            holder.ctaButton.setText(2131758890);
                            // Made non-clickable here, and clickable again in the else branch,
                            // because recycled cards keep this state.
                            holder.ctaButton.setClickable(false);

                        } else {
                            holder.ctaButton.setClickable(true);
                            if (sub && isEscrowCategory && JsonHelper.getString(ad.attributes,"Ad Type","").contains("offer")) {
                                String offerOfferType = JsonHelper.getString(ad.attributes,"Reserved Price","");

                                // The fallback "0" keeps the threshold numeric when the key is
                                // absent.
                                String reservePrice = KeyValue.getString(LannovelApplication.context, "partial_payment_amount", "0");
                                String price = String.valueOf(ad.metadata.getDispprice());
                                boolean checkForBuyNow = EscrowHelper.isBuyNowWithinDuration(curAdDate, ad.getMetacategory().getGid(), context);
                                // Assured ads, and ads still inside the buy-now window, skip the
                                // offer check and get the role-check CTA.
                                if (!"assured".equals(ad.getAdOfferingType()) && !checkForBuyNow) {
                                    // This reduces to: reserve empty, price empty, or reserve
                                    // without commas differing from price. "12,000" against
                                    // "15000" gives the offer CTA; "15,000" against "15000" goes
                                    // to else. Integer.parseInt only runs when the two are equal.
                                    if (TextUtils.isEmpty(offerOfferType) || TextUtils.isEmpty(price) || (!offerOfferType.trim().replace(",", "").equals(price) || Integer.parseInt(price) >= Integer.parseInt(reservePrice)) && !offerOfferType.trim().replace(",", "").equals(price)) {

                                        // buildChatBundle returns null for ads without email, so
                                        // the flag is only added when a bundle exists.
                                        if (bundle != null) {
                                            bundle.putBoolean("makeoffer", true);
                                        }
                                        holder.ctaLayout.setVisibility(View.VISIBLE);
                                        holder.chatButton.setVisibility(View.GONE);
                                        holder.ctaButton.setVisibility(View.VISIBLE);
                                        holder.contactLayout.setVisibility(View.GONE);
                                        holder.ctaButton.setText(context.getResources().getString(2131758849));
                                        holder.ctaButton.setOnClickListener(new DetailsClickListener(ad, context, trackingTag, cityIds, currentCityId, offerOfferType, price, bundle));
                                    } else {

                                        holder.ctaLayout.setVisibility(View.VISIBLE);
                                        holder.chatButton.setVisibility(View.GONE);
                                        holder.contactLayout.setVisibility(View.GONE);
                                        holder.ctaButton.setVisibility(View.VISIBLE);
                                        // Same string resource that bindAd compares the CTA text
                                        // with when deciding on the make-offer button.
                                        holder.ctaButton.setText(context.getResources().getString(2131758839));
                                        holder.ctaButton.setOnClickListener(new RoleCheckChangeListener(ad, cityIds, currentCityId, context, trackingTag));
                                    }
                                } else {
                                    holder.ctaLayout.setVisibility(View.VISIBLE);
                                    holder.chatButton.setVisibility(View.GONE);
                                    holder.contactLayout.setVisibility(View.GONE);
                                    holder.ctaButton.setVisibility(View.VISIBLE);
                                    holder.ctaButton.setText(context.getResources().getString(2131758839));
                                    holder.ctaButton.setOnClickListener(new RoleCheckChangeListener(ad, cityIds, currentCityId, context, trackingTag));
                                }
                            } else {
                                // Escrow "want" ads get a selection CTA. Ads in these gids that
                                // match neither type keep the layout chosen earlier in this
                                // method.
                                if (sub && isEscrowCategory && JsonHelper.getString(ad.attributes,"Ad Type","").contains("want")) {

                                    holder.ctaLayout.setVisibility(View.VISIBLE);
                                    holder.chatButton.setVisibility(View.GONE);
                                    holder.contactLayout.setVisibility(View.GONE);
                                    holder.ctaButton.setVisibility(View.VISIBLE);
                                    holder.ctaButton.setText(context.getResources().getString(2131756276));
                                    holder.ctaButton.setOnClickListener(new SelectionChangeListener(ad, context, category, bundle));
                                }
                            }
                        }

                    }
                }
            } else {
                // Hidden so a recycled card does not keep a previous ad's chat or CTA views.
                hideOptionalViews(holder);
            }
        } else {
            hideOptionalViews(holder);
        }
    }



}
