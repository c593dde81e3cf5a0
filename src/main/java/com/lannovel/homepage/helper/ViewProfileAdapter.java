/*
 * Shows a user's ad listings in a RecyclerView, with a header row at position 0 that carries a
 * listings count and one ad row for each element of items after it. onCreateViewHolder inflates
 * either the header layout or an ad row, looks up the row's subviews once into a plain ViewHolder,
 * and wraps that in AdViewHolders. onBindViewHolder fills each ad row from its SNBAdModel: text,
 * price, image and ribbons. It also picks which of the chat, offer and want actions to show, using
 * the ad's attributes, the chatDisabled flag, escrow-city and C2C-category checks, and the shared
 * ChatHelper.presenceCache. buildChatBundle builds the extras that the chat button carries, and
 * the constructor works out image sizes once from the screen width.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.network.NetworkImageView;
import com.lannovel.chat.ChatDelegate.PetsDelegate;
import com.lannovel.chat.ChatDelegate.VerticalDelegateFactory;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.view.ChatButtonClickListener;
import com.lannovel.chat.view.SmallChatButton;
import com.lannovel.escrow.C2cEnable;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Metadata;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.models.User;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class ViewProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Count shown in the header text; it comes from the caller and is never compared with
     * items.size(), so the header can report more listings than are loaded.
     */
    public final int totalCount;
    public Context context;
    /**
     * Raw list whose elements are cast to SNBAdModel at bind time; a null list gives zero rows, so
     * not even the header is shown.
     */
    public final List items;
    public boolean showLoader;
    /**
     * One shared square LayoutParams instance applied to every row's image, so all thumbnails get
     * the same size.
     */
    public final FrameLayout.LayoutParams imageLayoutParams;
    public final int minimumWidth;
    /**
     * When true, bind hides every action view and the escrow info text, whatever the ad's
     * attributes say.
     */
    public boolean chatDisabled;

    public RecyclerItemClickListener itemClickListener;

    /**
     * Sizes come from the default display width, and the int casts truncate: a 1080 px wide screen
     * gives a 378 px square image (1080 × 0.35) and a minimum width of 529 px (1080 × 0.49 =
     * 529.2).
     */
    public ViewProfileAdapter(Context context, final List items, int count) {
        this.items = items;
        final int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int w = (int) (screenWidth * 0.35);
        final int imgWidth = w;
        minimumWidth = (int) (screenWidth * 0.49);
        imageLayoutParams = new FrameLayout.LayoutParams(imgWidth, imgWidth);
        totalCount = count;
        this.context = context;
    }

    /**
     * Chat and offer are set to GONE, so they free their space, while last-active and the online
     * dot become INVISIBLE and keep theirs; onlineStatus is used without a null check, so the row
     * layout must supply it.
     */
    public static void hideActionViews(ViewHolder holder) {
        if (holder.chatButton != null) {
            holder.chatButton.setVisibility(View.GONE);
        }
        if (holder.offerButton != null) {
            holder.offerButton.setVisibility(View.GONE);
        }
        if (holder.lastActive != null) {
            holder.lastActive.setVisibility(View.INVISIBLE);
        }
        holder.onlineStatus.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        if (0 == position) return 1;
        else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so 5 ads give 6 rows and an empty list gives 1 row (the
        // header, which bind then hides).
        return items != null ? (1 + items.size()) : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        // The header reads "<listings> (totalCount)" from the application context's string and is
        // hidden unless at least one ad exists, since getItemCount() exceeds 1 only for a
        // non-empty list.
        if (genericHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) genericHolder;
            holder.headerText.setText(LannovelApplication.appContext.getString(R.string.listings) + " (" + totalCount + ")");
            holder.headerText.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
            return;
        }

        // Offsets by one because row 0 is the header, so adapter position 3 binds items[2].
        final SNBAdModel adModel = (SNBAdModel) items.get(position - 1);

        // Every non-header row is an AdViewHolders, because onCreateViewHolder builds one for each
        // view type other than 1.
        final AdViewHolders adiShopAdsHolder = (AdViewHolders) genericHolder;
        final ViewHolder holder = adiShopAdsHolder.viewHolder;
        holder.title.setText(adModel.title);
        if (holder.date != null)
            holder.date.setText(FieldManager.formatDate(adModel.modified));

        // The subcategory gid must parse as a long, or Long.parseLong throws; the resulting
        // category id feeds the C2C check and the category 123 rule further down.
        long subcatId = Long.parseLong(adModel.getSubcategory().gid);
        long catId = Category.getCategoryIdFromSubcatGId(context, subcatId);

        // In the current user's own city the row shows locality keywords from the metadata, cut to
        // 13 characters plus "..." when longer than 15. For example, a 20-character locality
        // becomes 16 characters, while one of exactly 15 is shown whole.
        if (adModel.getCity() != null && String.valueOf(LannovelApplication.currentUser._lCityId).equals(adModel.getCity().id)) {
            String keywordsLocation = null;
            if (adModel.getMetadata() != null) {
                keywordsLocation = adModel.getMetadata().getDispkeywords();
            }
            if (holder.location != null) {
                if (!TextUtils.isEmpty(keywordsLocation)) {
                    String localityName = keywordsLocation;
                    if (localityName.length() > 15) {
                        StringBuilder firsPart = new StringBuilder(localityName.subSequence(0, 13));
                        firsPart.append("...");
                        keywordsLocation = firsPart.toString();
                    }
                    holder.location.setText(keywordsLocation);
                    holder.location.setVisibility(View.VISIBLE);
                } else {
                    holder.location.setVisibility(View.GONE);
                }
            }
        } else if (adModel.getCity() != null && !TextUtils.isEmpty(adModel.getCity().name)) {
            holder.location.setVisibility(View.VISIBLE);
            // The city name is capitalised on its first letter only: "delhi" and "DELHI" both
            // become "Delhi", and "NEW DELHI" becomes "New delhi".
            holder.location.setText(adModel.getCity().name.substring(0, 1).toUpperCase() + adModel.getCity().name.substring(1).toLowerCase());
        }

        if (adModel.imgCount != null && holder.galleryIndicator != null) {
            // imgCount arrives as a string and must be numeric; the indicator appears only for two
            // or more images.
            int imgCount = Integer.parseInt(adModel.imgCount);
            if (imgCount > 1) {
                holder.galleryIndicator.setVisibility(View.VISIBLE);
                holder.galleryIndicator.setText("" + imgCount);
            } else {
                holder.galleryIndicator.setVisibility(View.GONE);
            }
        }

        String price = null;
        Metadata metadata = adModel.metadata;
        if (metadata != null) {
            // Stays null when the ad has no metadata, which the check below treats the same as a
            // blank price.
            price = String.valueOf(metadata.getDispprice());
        }

        // A missing, blank or "0" price leaves the price view INVISIBLE so the row keeps its
        // height. DecimalFormat uses only the last grouping interval, so this pattern groups by
        // threes: 1250000 prints as 1,250,000.
        if (price != null && price.trim().length() > 0 && !price.equalsIgnoreCase("0")) {
            holder.priceText.setVisibility(View.VISIBLE);
            DecimalFormat format1 = new DecimalFormat("##,##,###");
            String formattedPrice = format1.format(Double.valueOf(price));
            holder.priceText.setText(context.getString(R.string.price, formattedPrice));
        } else {
            holder.priceText.setVisibility(View.INVISIBLE);
        }

        // These are reapplied on every bind, so a recycled row always gets the adapter's sizes
        // back.
        holder.image.setLayoutParams(imageLayoutParams);
        holder.image.setMinimumWidth(minimumWidth);

        if (holder.imageContainer != null) {
            holder.imageContainer.setVisibility(View.VISIBLE);
        }
        holder.image.setVisibility(View.VISIBLE);

        String imageUrl = null;
        if (adModel.images != null && !adModel.images.isEmpty()) {
            imageUrl = adModel.images.get(0);
        }

        // The placeholder drawable is set before setImageUrl in both branches, so an ad with no
        // first image shows it. An ad with an image is tagged with its URL's hashCode.
        if (TextUtils.isEmpty(imageUrl)) {
            holder.image.defaultImageResId = R.drawable.ic_postad_others;
            holder.image.setImageUrl(null);
        } else {
            holder.image.setTag(imageUrl.hashCode());
            holder.image.defaultImageResId = R.drawable.ic_postad_others;
            holder.image.setImageUrl(imageUrl);
        }

        // bringToFront raises location and title to the top of their parent's child order, so they
        // draw over siblings such as the image.
        if (holder.location != null) {
            holder.location.bringToFront();
        }

        if (holder.title != null) {
            holder.title.bringToFront();
        }
        String reservedPriceExact = "";
        // Attributes are read without a null check, so every bound ad must carry an attributes
        // object. Missing keys leave these strings empty rather than null.
        if (adModel.attributes.has("reservedPrice")) {
            reservedPriceExact = adModel.attributes.get("reservedPrice").getAsString();
        }
        // When "No Negotiate Price" is "1", the reserved price is replaced by the display price,
        // which makes the equality test in the offer branch pass.
        if (adModel.attributes.has("No Negotiate Price") && JsonHelper.getString(adModel.attributes, "No Negotiate Price", "").equals("1")) {
            reservedPriceExact = price;
        }
        String sold = "";
        if (adModel.attributes.has("sold")) {
            sold = adModel.attributes.get("sold").getAsString();
        }
        String adTypePlaceHolder = "";
        if (adModel.attributes.has("Ad Type")) {
            adTypePlaceHolder = adModel.attributes.get("Ad Type").getAsString();
        }

        // Only the want-ad branch below shows the want button, so a recycled row's is hidden
        // first.
        if (holder.wantButton != null) {
            holder.wantButton.setVisibility(View.GONE);
        }
        if (!chatDisabled) {
            // Creates the shared cache on first use so the lookup below cannot hit a null map;
            // entries are keyed by the ad id as a string.
            if (ChatHelper.presenceCache == null) {
                ChatHelper.presenceCache = new HashMap();
            }
            ChatPresence chatPresence = ChatHelper.presenceCache.get(adModel.id + "");
            // Only the exact string "1" marks the viewer as the ad's poster; for the poster every
            // action view is hidden.
            boolean isPoster = "1".equals(adModel.isPoster);

            boolean iSEscrowCity = adModel.city != null && EscrowHelper.isEscrowCity(adModel.city.id);
            boolean isC2CEnabled = C2cEnable.isEnabledForCategory(catId);

            if (isPoster) {
                hideActionViews(holder);
            } else {
                if (adTypePlaceHolder.equalsIgnoreCase("offer")) {
                    if (sold == null || !sold.equals("1")) {
                        // For example, price "5000" with reservedPrice "5000" in an escrow city
                        // and a C2C-enabled category shows only the offer button. A reservedPrice
                        // of "4500" instead falls through to the chat branches.
                        if (!TextUtils.isEmpty(reservedPriceExact) &&
                                reservedPriceExact.equals(price) && iSEscrowCity && isC2CEnabled) {
                            if (holder.chatButton != null) {
                                holder.chatButton.setVisibility(View.GONE);
                            }
                            holder.offerButton.setVisibility(View.VISIBLE);
                            holder.offerButton.setText(context.getResources().getString(R.string.label_offer_button_text));
                            holder.offerButton.setOnClickListener(new OfferClickListener(this, adModel));
                        } else {
                            // A chat button in makeoffer mode needs the seller's presence in the
                            // cache as well as escrow city and C2C category; otherwise the plain
                            // chat branch is tried.
                            if (holder.chatButton != null && ChatHelper.presenceCache != null && chatPresence != null && iSEscrowCity && isC2CEnabled) {
                                // The bundle is null when the ad has no email, and then the chat
                                // button carries no bundle.
                                Bundle bundle = buildChatBundle(adModel, chatPresence);
                                if (bundle != null) {
                                    bundle.putBoolean("makeoffer", true);
                                }
                                holder.chatButton.setVisibility(View.VISIBLE);
                                holder.chatButton.setButtonText(context.getResources().getString(2131758849));
                                holder.chatButton.chatBundle = bundle;
                                // falls back to the default chat label unless an offer label is shown
                                if (bundle != null && !bundle.containsKey("makeoffer")
                                        && !holder.chatButton.buttonTextView.getText().toString().equals(holder.chatButton.getResources().getString(R.string.label_offer_button_text))) {
                                    holder.chatButton.buttonTextView.setText(holder.chatButton.getResources().getString(2131758409));
                                }
                                // This makeoffer path clears the delegate, while the plain chat
                                // paths attach one from VerticalDelegateFactory keyed by
                                // metacategory gid and ad id.
                                holder.chatButton.chatDelegate = null;
                                holder.chatButton.setOnClickListener(new ChatButtonClickListener(holder.chatButton));
                                holder.offerButton.setVisibility(View.GONE);
                            } else if (holder.chatButton != null && ChatHelper.presenceCache != null && chatPresence != null) {
                                holder.chatButton.setVisibility(View.VISIBLE);
                                holder.chatButton.setButtonText(context.getResources().getString(R.string.chat));

                                ChatPresence cp = chatPresence;
                                // build the bundle
                                Bundle bundle = buildChatBundle(adModel, cp);
                                // get the chat delegate
                                PetsDelegate delegate = VerticalDelegateFactory.create(context,
                                        adModel.metacategory.gid, adModel.id);
                                holder.chatButton.chatBundle = bundle;
                                if (bundle != null && !bundle.containsKey("makeoffer")
                                        && !holder.chatButton.buttonTextView.getText().toString().equals(holder.chatButton.getResources().getString(R.string.label_offer_button_text))) {
                                    holder.chatButton.buttonTextView.setText(holder.chatButton.getResources().getString(2131758409));
                                }
                                holder.chatButton.chatDelegate = delegate;
                                holder.chatButton.setOnClickListener(new ChatButtonClickListener(holder.chatButton));

                                holder.offerButton.setVisibility(View.GONE);
                                holder.wantButton.setVisibility(View.GONE);
                                holder.onlineStatus.setVisibility(View.VISIBLE);

                                long lastOnlineTime = adModel.last_online;
                                holder.lastActive.setVisibility(View.VISIBLE);
                                // A last_online value of 0 is shown as "Online"; any other value
                                // goes through Utils.formatLastActive.
                                if (lastOnlineTime == 0) {
                                    holder.lastActive.setText("Online");
                                } else {
                                    holder.lastActive.setText("Last Active " + Utils.formatLastActive(lastOnlineTime));
                                }
                            } else {
                                hideActionViews(holder);
                            }
                        }
                    } else {
                        // A sold offer ad shows neither chat nor offer, but leaves the online dot
                        // and last-active as they were.
                        if (holder.chatButton != null) {
                            holder.chatButton.setVisibility(View.GONE);
                        }
                        holder.offerButton.setVisibility(View.GONE);
                    }
                } else {
                    if (adTypePlaceHolder.equalsIgnoreCase("want")) {
                        // In an escrow city with a C2C category, a want ad shows only the want
                        // button, whose listener gets the cached presence, which may be null.
                        if (iSEscrowCity && isC2CEnabled) {
                            holder.offerButton.setVisibility(View.GONE);
                            if (holder.chatButton != null) {
                                holder.chatButton.setVisibility(View.GONE);
                            }
                            holder.wantButton.setVisibility(View.VISIBLE);
                            holder.wantButton.setOnClickListener(new WantClickListener(this, adModel, chatPresence));
                        } else {
                            if (holder.chatButton != null && ChatHelper.presenceCache != null && chatPresence != null) {
                                holder.chatButton.setVisibility(View.VISIBLE);
                                holder.chatButton.setButtonText(context.getResources().getString(R.string.chat));

                                ChatPresence cp = chatPresence;
                                // build the bundle
                                Bundle bundle = buildChatBundle(adModel, cp);
                                // get the chat delegate
                                PetsDelegate delegate = VerticalDelegateFactory.create(context,
                                        adModel.metacategory.gid, adModel.id);
                                holder.chatButton.chatBundle = bundle;
                                if (bundle != null && !bundle.containsKey("makeoffer")
                                        && !holder.chatButton.buttonTextView.getText().toString().equals(holder.chatButton.getResources().getString(R.string.label_offer_button_text))) {
                                    holder.chatButton.buttonTextView.setText(holder.chatButton.getResources().getString(2131758409));
                                }
                                holder.chatButton.chatDelegate = delegate;
                                holder.chatButton.setOnClickListener(new ChatButtonClickListener(holder.chatButton));

                                holder.offerButton.setVisibility(View.GONE);
                                holder.wantButton.setVisibility(View.GONE);
                                holder.onlineStatus.setVisibility(View.VISIBLE);

                                long lastOnlineTime = adModel.last_online;
                                holder.lastActive.setVisibility(View.VISIBLE);
                                if (lastOnlineTime == 0) {
                                    holder.lastActive.setText("Online");
                                } else {
                                    holder.lastActive.setText("Last Active " + Utils.formatLastActive(lastOnlineTime));
                                }
                            } else {
                                hideActionViews(holder);
                            }
                        }
                    } else {
                        // Ad types other than offer and want get no action buttons.
                        hideActionViews(holder);
                    }
                }
            }
        } else {
            hideActionViews(holder);
        }

        // Sold takes priority over ad style for the ribbon: "H" shows the favourite icon, "T" or
        // "HT" shows the home-promotion icon, and anything else hides the ribbon. The style is
        // stored as the tag only for unsold ads.
        if (sold != null && sold.equals("1")) {
            holder.cornerRibbon.setVisibility(View.VISIBLE);
            holder.cornerRibbon.setImageResource(R.drawable.ic_Sold_logo);
        } else {
            String adStyle = adModel.adStyle;
            if (adStyle != null && adStyle.equalsIgnoreCase("H")) {
                holder.cornerRibbon.setVisibility(View.VISIBLE);
                holder.cornerRibbon.setImageResource(R.drawable.ic_bhfyp_fav);
            } else if (adStyle != null && (adStyle.equalsIgnoreCase("T") || adStyle.equalsIgnoreCase("HT"))) {
                holder.cornerRibbon.setVisibility(View.VISIBLE);
                holder.cornerRibbon.setImageResource(R.drawable.ic_homepromotion);
            } else {
                holder.cornerRibbon.setVisibility(View.GONE);
            }
            holder.cornerRibbon.setTag(adStyle);
        }
        //Inspection Logic
        if (adModel.isInspected) {
            if (holder.inspectedIcon != null) {
                holder.inspectedIcon.setVisibility(View.VISIBLE);
                holder.inspectedIcon.setImageResource(R.drawable.verified_ad_icon);
            }
        } else {
            if (holder.inspectedIcon != null) {
                holder.inspectedIcon.setVisibility(View.GONE);
            }

        }
        // The report tag is shown whenever the ad carries a non-empty SyncAndScan_ReportId
        // attribute.
        String syncScanReportId = "";
        if (adModel.attributes.has("SyncAndScan_ReportId")) {
            syncScanReportId = adModel.attributes.get("SyncAndScan_ReportId").getAsString();
        }
        if (!TextUtils.isEmpty(syncScanReportId)) {
            if (holder.reportAvailabilityTag != null) {
                holder.reportAvailabilityTag.setVisibility(View.VISIBLE);

            }

        } else {
            if (holder.reportAvailabilityTag != null) {
                holder.reportAvailabilityTag.setVisibility(View.GONE);
            }
        }

        if (!chatDisabled) {
            if (holder.escrowInfoText != null) {
                String cityId = adModel.city != null ? adModel.city.id : null;
                User user = LannovelApplication.currentUser;
                // Both city checks use the current user's city, not the ad's, while the make-offer
                // check below uses the ad's city id.
                boolean iSNonCashBackcity = EscrowHelper.isNonCashbackCity(user._lCityId, context);
                boolean ispaidcity = EscrowHelper.isPaidCity(user._lCityId, context);

                // Escrow info needs a non-want ad that is not sold, and a user city that is
                // neither non-cashback nor paid. Because && binds tighter than ||, it then shows
                // if the offer button is visible, if make-offer is allowed, or if the ad is C2C
                // enabled.
                if (adModel.attributes != null &&
                        !adTypePlaceHolder.equalsIgnoreCase("want") &&
                        !iSNonCashBackcity && !ispaidcity && sold != null && !sold.equals("1")) {
                    if (holder.offerButton != null && holder.offerButton.getVisibility() == View.VISIBLE || UserUtils.isMakeOfferAllowed(cityId, adModel.isMakeAnOfferEnabled) || adModel.isC2CEnabled) {
                        holder.escrowInfoText.setVisibility(View.VISIBLE);
                        holder.escrowInfoText.setSelected(true);
                    } else {
                        holder.escrowInfoText.setVisibility(View.GONE);
                    }
                } else {
                    holder.escrowInfoText.setVisibility(View.GONE);
                }
                // The bottom bar grows to 140 dp when the escrow text is shown and shrinks back to
                // 120 dp otherwise, so recycled rows get the right height.
                if (holder.bottomBar != null && holder.escrowInfoText != null && holder.escrowInfoText.getVisibility() != View.GONE) {
                    holder.bottomBar.setMinimumHeight(UserUtils.dpToPx(140));
                } else {
                    if (holder.bottomBar != null) {
                        holder.bottomBar.setMinimumHeight(UserUtils.dpToPx(120));
                    }
                }
            }
        } else {
            holder.escrowInfoText.setVisibility(View.GONE);
        }
        // For category id 123 this runs after all action logic, hiding chat, online dot and
        // last-active whatever the branches above chose; it does so only when all three views
        // exist.
        if (123L == catId) {
            if (holder.chatButton != null && holder.onlineStatus != null && holder.lastActive != null) {
                holder.chatButton.setVisibility(View.GONE);
                holder.onlineStatus.setVisibility(View.GONE);
                holder.lastActive.setVisibility(View.GONE);
            }

        }
        // The ad id tag and the bound position are stored on the holder that the row's click
        // listener was built with, so they track the most recent bind.
        if (adiShopAdsHolder.adView != null) {
            adiShopAdsHolder.adView.setTag(adModel.id);
        }
        adiShopAdsHolder.position = position;
    }

    /**
     * Returns null when the ad has no email. An empty ad id becomes "-1" in the bundle, and a
     * non-numeric id makes Long.parseLong throw. cp must be non-null, which every caller ensures
     * by checking the cached presence first.
     */
    public Bundle buildChatBundle(SNBAdModel ad, ChatPresence cp) {
        if (TextUtils.isEmpty(ad.email))
            return null;

        long adId = -1;
        if (ad.id != null && ad.id.length() > 0)
            adId = Long.parseLong(ad.id);

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_seeker", true);
        bundle.putString("status", cp.status);
        bundle.putString("from", "userProfile");
        bundle.putString("target", cp.jid);
        bundle.putString("adId", Long.toString(adId));
        bundle.putString("snb_bucket", "listview");
        return bundle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        RecyclerView.ViewHolder holder;
        if (i == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_ad_header_view, parent, false);
            holder = new HeaderViewHolder(view);
            ((HeaderViewHolder) holder).headerText = (TextView) view;
        } else {
            // Each ad row is two layouts: the outer ad_item_layout holds adContainer, and the
            // ad_item content is added into it.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_layout, parent, false);
            LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.adContainer);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflating with a null parent drops the root's layout_ attributes, so addView gives
            // the content LinearLayout's default wrap_content params.
            View adItemLayout = inflater.inflate(R.layout.ad_item, null);
            adContainer.addView(adItemLayout);
            ViewHolder viewHolder = new ViewHolder();
            final AdViewHolders adiShopAdsHolder = new AdViewHolders(view);
            // The adapter is held weakly so that a holder kept alive elsewhere does not keep the
            // adapter alive.
            adiShopAdsHolder.adapterRef = new WeakReference<>(this);

            // The click listener is attached once when the holder is created, not on each bind, so
            // it must read the current position from the holder.
            view.setOnClickListener(new ItemClickListener(adiShopAdsHolder));

            // findViewById returns null for any id that ad_item lacks, which is why bind
            // null-checks views such as date, location, chatButton and bottomBar.
            viewHolder.galleryIndicator = (TextViewCustom) adItemLayout.findViewById(R.id.adGalleryIndicator);
            viewHolder.image = (NetworkImageView) adItemLayout.findViewById(R.id.image);
            viewHolder.imageContainer = (ViewGroup) adItemLayout.findViewById(R.id.adImageContainer);
            viewHolder.title = (TextViewCustom) adItemLayout.findViewById(R.id.top_text);
            viewHolder.date = (TextViewCustom) adItemLayout.findViewById(R.id.date);
            viewHolder.location = (TextViewCustom) adItemLayout.findViewById(R.id.location);
            viewHolder.priceText = (TextViewCustom) adItemLayout.findViewById(R.id.price);
            viewHolder.lastActive = (TextViewCustom) adItemLayout.findViewById(R.id.container_last_active);
            viewHolder.onlineStatus = (ImageView) adItemLayout.findViewById(R.id.online_status);
            viewHolder.cornerRibbon = (ImageView) adItemLayout.findViewById(R.id.ad_corner_ribbon);
            viewHolder.inspectedIcon = (ImageView) adItemLayout.findViewById(R.id.adview_image_inspected_apartment);
            viewHolder.escrowInfoText = (TextViewCustom) adItemLayout.findViewById(R.id.escrowInfoText);
            viewHolder.reportAvailabilityTag = (TextViewCustom) adItemLayout.findViewById(R.id.report_availability_tag);
            viewHolder.chatButton = (SmallChatButton) adItemLayout.findViewById(R.id.adview_small_chat_button);
            viewHolder.offerButton = (TextViewCustom) adItemLayout.findViewById(R.id.offer_button);
            viewHolder.wantButton = (TextViewCustom) adItemLayout.findViewById(R.id.want_button);
            viewHolder.bottomBar = (ViewGroup) adItemLayout.findViewById(R.id.adContainerBottomBar);
            // Both the ViewHolder and the inner content view are stored on the holder, so bind
            // never looks views up again.
            adiShopAdsHolder.viewHolder = viewHolder;
            adiShopAdsHolder.adView = adItemLayout;
            holder = adiShopAdsHolder;
        }
        return holder;
    }

    public interface RecyclerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holder for an ad row: adView is the inner ad_item view, and position is rewritten by every
     * bind.
     */
    public static class AdViewHolders extends RecyclerView.ViewHolder {
        public View adView;
        public int position;
        public WeakReference adapterRef;
        public ViewHolder viewHolder;

        public AdViewHolders(View itemView) {
            super(itemView);
        }
    }

    /**
     * Plain cache of one ad row's subviews, filled once in onCreateViewHolder and reused on every
     * bind of that row.
     */
    public static class ViewHolder {

        public TextViewCustom offerButton;
        public TextViewCustom wantButton;
        public ImageView inspectedIcon;
        public NetworkImageView image;
        public ViewGroup imageContainer;
        public ViewGroup bottomBar;
        public TextViewCustom galleryIndicator;
        public TextViewCustom title;
        public TextViewCustom date;
        public TextViewCustom location;
        public TextViewCustom priceText;
        public TextViewCustom lastActive;
        public ImageView onlineStatus;
        public ImageView cornerRibbon;
        public TextViewCustom escrowInfoText;
        public TextViewCustom reportAvailabilityTag;
        public SmallChatButton chatButton;
    }
}
