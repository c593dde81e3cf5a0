/*
 * Binds a list of product JSON objects into two-column grid cards, with an optional footer row
 * after the last item. The constructor fixes values that every bind reads: the inflater, a square
 * image size, the screen density and the card layout id. onCreateViewHolder inflates either the
 * footer or a card and caches the card's child views in a ViewHolder, and onBindViewHolder passes
 * the item at that position to ViewHolder.mapData. mapData fills title, colour, price, image,
 * refurbished badges and the unboxed label, then rewrites the price area from the top-ranked
 * seller and shows seller lines.
 */
package com.lannovel.quikrx;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBInteraction;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LannovelXCoreAdapterV2 extends MixableAdapter implements SnBInteraction {
    /**
     * Used by every bind to read string, colour and price resources, so it must be set before any
     * item is bound.
     */
    public SearchAndBrowseActivity activity = null;
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final RelativeLayout.LayoutParams imageLayoutParams;
    public final int viewResourceId;
    /**
     * When true, getItemCount adds one row at index items.size(), which getItemViewType reports as
     * the footer type.
     */
    public boolean hasFooter;
    /** Set when the adapter lists search results (the store listing sets it). */
    public boolean snbMode;

    /**
     * Read in mapData to shrink price text sizes on low and medium density screens only.
     */
    public final int densityDpi;
    /**
     * The pattern has no decimal part, so prices are printed with grouping separators and rounded
     * to whole numbers.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("##,##,##,###");
    /**
     * Held on the adapter rather than the holder, so each bind overwrites it with the current
     * card's more-sellers container.
     */
    public View moreSellersView;
    /**
     * Set only through setClickListener.
     */
    public ViewManager viewManager;

    public LannovelXCoreAdapterV2(SearchAndBrowseActivity serpActivity, ArrayList items) {
        this.activity = serpActivity;
        this.items = items;
        inflater = (LayoutInflater) serpActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        WindowManager wm = (WindowManager) serpActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The image is a square whose side is 35% of the display width, e.g. 1080 px wide gives
        // 378 x 378; this one LayoutParams object is applied to every card image.
        imageLayoutParams = new RelativeLayout.LayoutParams((int) (display.getWidth() * 0.35), (int) (display.getWidth() * 0.35));
        viewResourceId = R.layout.snb_recycler_view_item_v2;
        densityDpi = serpActivity.getResources().getDisplayMetrics().densityDpi;
        // Item ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    @Override
    public int getSpanCount() {
        // Cards are laid out two per row.
        return 2;
    }

    @Override
    public void setInteractionEnabled(boolean enabled) {
        // Enabling interaction shows the footer row; the caller must notify the RecyclerView for
        // the row count change to appear.
        hasFooter = enabled;
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void setClickListener(SnBAdapter.SnBClickListener listener) {
        // The listener must actually be a ViewManager, otherwise this cast throws
        // ClassCastException.
        viewManager = (ViewManager) listener;
    }

    @Override
    public int getItemCount() {
        // With 10 items and the footer on this returns 11; a null list gives 0 whatever hasFooter
        // holds.
        return items == null ? 0 : items.size() + (hasFooter ? 1 : 0);
    }

    // The footer (at position items.size()) uses view type 0, regular items use 1
    @Override
    public int getItemViewType(int position) {
        return position != items.size() ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item moved to another index gets a different id.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the footer, which gets a plain FooterHolder and no data binding.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.snb_recycler_view_item_footer, parent, false);
            return new SnBAdapter.FooterHolder(view);
        }
        View view = inflater.inflate(viewResourceId, parent, false);
        ViewHolder itemBrowseHolder = new ViewHolder(view);
        itemBrowseHolder.rootView = view;
        // Every card gets its own click handler built from its holder and this adapter.
        view.setOnClickListener(new CardFormWatcher(itemBrowseHolder, this));
        itemBrowseHolder.image = (LannovelImageView) view.findViewById(R.id.serpImage);
        itemBrowseHolder.refurbishedBadge = (TextViewRobotoMedium) view.findViewById(R.id.refurbished_badge);
        itemBrowseHolder.iRenewBadge = (ImageView) view.findViewById(R.id.irenew_logo);
        itemBrowseHolder.overlayLayout = (RelativeLayout) view.findViewById(R.id.overlay_layout);
        itemBrowseHolder.titleText = (TextViewCustom) view.findViewById(R.id.serpTitle);
        itemBrowseHolder.colorText = (TextViewCustom) view.findViewById(R.id.serpColor);
        itemBrowseHolder.priceText = (TextViewCustom) view.findViewById(R.id.serpValue);
        itemBrowseHolder.originalPriceText = (TextViewCustom) view.findViewById(R.id.serp_original_price);
        itemBrowseHolder.discountText = (TextViewCustom) view.findViewById(R.id.serp_discount_applied);
        itemBrowseHolder.cityText = (TextViewCustom) view.findViewById(R.id.city);
        itemBrowseHolder.moreSellersText = (TextViewCustom) view.findViewById(R.id.serp_more_sellers);
        itemBrowseHolder.unboxedLabel = (TextViewCustom) view.findViewById(R.id.unboxed_label);
        return itemBrowseHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders fail this check and are left untouched; items must hold JSONObject
        // elements or the cast throws.
        if (viewHolder instanceof ViewHolder) {
            final JSONObject item = (JSONObject) items.get(position);
            ((ViewHolder) viewHolder).mapData(item);
        }
    }

    /**
     * Caches a card's child views so mapData can fill them without repeated lookups; because
     * holders are reused, mapData sets both the visible and the hidden state of each optional
     * view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LannovelImageView image;
        public TextViewRobotoMedium refurbishedBadge;
        public ImageView iRenewBadge;
        public TextViewCustom priceText, originalPriceText, discountText;
        public TextViewCustom titleText;
        public TextViewCustom colorText;
        public RelativeLayout overlayLayout;
        public TextViewCustom cityText;
        public TextViewCustom moreSellersText;
        public TextViewCustom unboxedLabel;
        public View rootView;
        /**
         * The price view's colours as set by the layout, captured on the first bind so later binds
         * can undo the grey used for a struck-through price.
         */
        private ColorStateList priceTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        private void mapData(JSONObject item) {
            // Only low and medium density change sizes; on other densities the layout's sizes stay
            // as they are.
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    originalPriceText.setTextSize(16);
                    priceText.setTextSize(12);
                    discountText.setTextSize(12);
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    originalPriceText.setTextSize(16);
                    priceText.setTextSize(12);
                    discountText.setTextSize(12);
                    break;

            }
            titleText.setText(item.optString("name", ""));
            // The entity id is stored as the title view's tag, with an empty string when the field
            // is absent.
            titleText.setTag(item.optString("entity_id", ""));

            String colorString = item.optString("attr_handset_color", "");
            if (!TextUtils.isEmpty(colorString)) {

                if (colorText != null) {
                    colorText.setText(colorString);
                }
            } else if (colorText != null) {
                // Cleared explicitly so a reused card does not keep the colour of a previously
                // bound item.
                colorText.setText("");
            }

            if (priceTextColors == null) {
                // Captured before any discount styling runs, so it holds the layout colours and
                // not the grey set further down.
                priceTextColors = priceText.getTextColors();
            }
            String priceString = item.optString("price", "");
            // An absent price or the string "0" hides the price; any other string must parse as a
            // number or Double.valueOf throws NumberFormatException.
            if (TextUtils.isEmpty(priceString) || priceString.equalsIgnoreCase("0")) {
                priceText.setVisibility(View.GONE);
            } else {
                priceText.setVisibility(View.VISIBLE);
                // Strike-through and colour are reset because a reused card may still carry the
                // discounted styling from an earlier item.
                priceText.setPaintFlags(priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                priceText.setTextColor(priceTextColors);
                priceString = priceFormat.format(Double.valueOf(priceString));
                priceText.setText(activity.getResources().getString(R.string.ad_view_price) + " " + priceString);
            }

            image.setLayoutParams(imageLayoutParams);

            if (overlayLayout != null) {
                overlayLayout.setVisibility(View.VISIBLE);
            }

            image.setVisibility(View.VISIBLE);

            // If "images" is missing or the array is empty, an empty URL is loaded, so the
            // error drawable applies.
            String imageUrl = "";
            try {
                JSONArray imageArray = item.getJSONArray("images");
                imageUrl = imageArray.optString(0, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            image.defaultResId = R.drawable.icon_image_error;
            image.loadImage(imageUrl);

            String product_grade_id = item.optString("product_grade_id", "");
            String subcategory_name = item.optString("subcategory_name", "");
            // Grade badges and the iRenew logo are considered only for the Refurbished
            // subcategory; grade "1" uses the grade_a text, "2" grade_c and "3" grade_b, each with
            // its own icon and colour.
            if (!TextUtils.isEmpty(subcategory_name) && subcategory_name.equals("Refurbished")) {
                if (!TextUtils.isEmpty(product_grade_id) && product_grade_id.equals("1")) {
                    refurbishedBadge.setVisibility(View.VISIBLE);
                    refurbishedBadge.setText(activity.getResources().getString(R.string.catfish_grade_a));
                    refurbishedBadge.setTextColor(Color.parseColor("#3CBA54"));
                    refurbishedBadge.setCompoundDrawablePadding(15);
                    refurbishedBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_immediate, 0, 0, 0);
                } else if (!TextUtils.isEmpty(product_grade_id) && product_grade_id.equals("2")) {
                    refurbishedBadge.setVisibility(View.VISIBLE);
                    refurbishedBadge.setText(activity.getResources().getString(R.string.catfish_grade_c));
                    refurbishedBadge.setCompoundDrawablePadding(15);
                    refurbishedBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.refur_grade_icon, 0, 0, 0);
                    refurbishedBadge.setTextColor(Color.parseColor("#FF6701"));
                } else if (!TextUtils.isEmpty(product_grade_id) && product_grade_id.equals("3")) {
                    refurbishedBadge.setVisibility(View.VISIBLE);
                    refurbishedBadge.setText(activity.getResources().getString(R.string.catfish_grade_b));
                    refurbishedBadge.setCompoundDrawablePadding(15);
                    refurbishedBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.soft_refurbished, 0, 0, 0);
                    refurbishedBadge.setTextColor(Color.parseColor("#F2A22A"));
                } else {
                    // Any other grade, including an empty one, hides the badge.
                    refurbishedBadge.setVisibility(View.GONE);
                }

                String preferred_seller_name_full = item.optString("preferred_seller_name", "");
                // The iRenew logo shows only when the preferred seller name is exactly "iRenew",
                // case sensitive.
                if (preferred_seller_name_full.equals("iRenew")) {
                    iRenewBadge.setVisibility(View.VISIBLE);
                } else {
                    iRenewBadge.setVisibility(View.GONE);
                }
            } else {
                iRenewBadge.setVisibility(View.GONE);
                refurbishedBadge.setVisibility(View.GONE);
            }
            if (colorText != null) {
                colorText.bringToFront();
            }
            if (titleText != null) {
                titleText.bringToFront();
            }
            // The match ignores case, so "unboxed" and "UNBOXED" both show the label.
            if (item.optString("attr_form_value", "") != null && item.optString("attr_form_value", "").equalsIgnoreCase("Unboxed")) {
                unboxedLabel.setVisibility(View.VISIBLE);
            } else {
                unboxedLabel.setVisibility(View.GONE);
            }

            // The constructor always assigns this layout, so this block runs on every item bind.
            if (viewResourceId == R.layout.snb_recycler_view_item_v2) {
                try {
                    // sellers maps seller keys to details and sellers_rank lists those keys in
                    // rank order; element 0 is taken as the top seller, and a missing key or empty
                    // rank list throws JSONException.
                    JSONObject data = item.getJSONObject("sellers");
                    JSONArray data12 = item.getJSONArray("sellers_rank");
                    String top_seller = data12.getString(0);
                    JSONObject top_seller_details = data.getJSONObject(top_seller);

                    JSONObject priceDetails = top_seller_details.getJSONObject("price_details");
                    // optString without a default gives an empty string for absent fields, which
                    // the checks below treat as missing.
                    String price_before_discount = priceDetails.optString("price_before_discount");
                    String price_after_discount = priceDetails.optString("price_after_discount");
                    String discount_applied = priceDetails.optString("discount_applied");

                    // A pre-discount price alone moves the price into originalPriceText and hides
                    // priceText; the tag false records that no struck-through price is shown.
                    if (!TextUtils.isEmpty(price_before_discount)) {
                        originalPriceText.setVisibility(View.VISIBLE);
                        originalPriceText.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                        String formattedPriceBeforeDiscount = priceFormat.format(Double.parseDouble(price_before_discount));
                        originalPriceText.setText(activity.getResources().getString(R.string.ad_view_price) + " " + formattedPriceBeforeDiscount);
                        priceText.setTag(false);
                        priceText.setVisibility(View.GONE);
                    }
                    // When both prices exist and differ, e.g. before "1200" and after "999",
                    // originalPriceText shows 999 as received and priceText shows 1200 formatted,
                    // struck through in grey, with tag true.
                    if (!TextUtils.isEmpty(price_after_discount) && !TextUtils.isEmpty(price_before_discount) && !price_before_discount.equals(price_after_discount)) {
                        originalPriceText.setVisibility(View.VISIBLE);
                        originalPriceText.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                        originalPriceText.setText(activity.getResources().getString(R.string.ad_view_price) + " " + price_after_discount);
                        priceText.setVisibility(View.VISIBLE);
                        priceText.setTag(true);
                        priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        priceText.setText(activity.getResources().getString(R.string.ad_view_price) + " " + priceFormat.format(Double.parseDouble(price_before_discount)));
                        priceText.setTextColor(activity.getResources().getColor(R.color.light_grey_15));
                    }

                    // A discount of "15" shows as "(15" followed by the off string and ")"; empty
                    // or "0" hides it.
                    if (!TextUtils.isEmpty(discount_applied) && !discount_applied.equals("0")) {
                        discountText.setText("(" + priceFormat.format(Double.parseDouble(discount_applied)) + activity.getResources().getString(R.string.off) + ")");
                        discountText.setVisibility(View.VISIBLE);
                    } else {
                        discountText.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only the original price and discount are hidden on failure; priceText keeps
                    // what the top part of mapData set.
                    originalPriceText.setVisibility(View.GONE);
                    discountText.setVisibility(View.GONE);
                }


                // The flag is read with "1" as the default value; "1" enables both the seller line
                // and the more-sellers line.
                String city = KeyValue.getString(activity, "IS_QUIKRX_SELLER_CITY", "1");
                String preferred_seller_name = item.optString("preferred_seller_name", "");
                // optString never returns null here, so only the city flag decides, and an empty
                // seller name still produces the sold-and-delivered line.
                if (preferred_seller_name != null && !TextUtils.isEmpty(city) && city.equals("1")) {
                    cityText.setVisibility(View.VISIBLE);
                    cityText.setText(activity.getResources().getString(R.string.sold_and_delivered_by) + " " + preferred_seller_name);

                } else {
                    cityText.setVisibility(View.GONE);
                }

                try {
                    if (item.has("sellers_rank") && item.get("sellers_rank") != null) {
                        JSONArray sellersRank = item.getJSONArray("sellers_rank");
                        int totalSellers = sellersRank.length();
                        moreSellersView = rootView.findViewById(R.id.serp_more_sellers_layout);

                        // The more-sellers line needs the flag, at least two ranked sellers and at
                        // least two entries in sellers.
                        if (moreSellersText != null && (!TextUtils.isEmpty(city) && city.equals("1"))) {
                            if (totalSellers > 1) {
                                JSONObject data = item.getJSONObject("sellers");
                                if (data != null && data.length() > 1) {
                                    String second_seller_name = sellersRank.getString(1);
                                    JSONObject top_seller_details = data.getJSONObject(second_seller_name);
                                    // The price shown is that of the second-ranked seller, and it
                                    // must parse as a number.
                                    String seller_price = priceFormat.format(Double.valueOf(top_seller_details.getString("seller_price")));
                                    moreSellersView.setVisibility(View.VISIBLE);
                                    moreSellersText.setVisibility(View.VISIBLE);
                                    // With three ranked sellers the count reads 2, followed by the
                                    // more_seller text, the currency text and the formatted price
                                    // with no space before it.
                                    moreSellersText.setText((totalSellers - 1) + " " + activity.getResources().getString(R.string.more_seller) + " " + activity.getResources().getString(R.string.ad_view_price) + seller_price);
                                } else {
                                    moreSellersText.setVisibility(View.GONE);
                                    moreSellersView.setVisibility(View.GONE);
                                }
                            } else {
                                moreSellersText.setVisibility(View.GONE);
                                moreSellersView.setVisibility(View.GONE);
                            }
                        } else {
                            moreSellersText.setVisibility(View.GONE);
                            moreSellersView.setVisibility(View.GONE);
                        }
                    } else {
                        // Without sellers_rank the container is looked up directly and hidden.
                        rootView.findViewById(R.id.serp_more_sellers_layout).setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
