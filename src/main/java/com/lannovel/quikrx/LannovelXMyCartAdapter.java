/*
 * Binds each cart entry to a list row and sends a remove request when a row's remove icon is
 * tapped. getView picks a layout for out-of-stock, used, warranty, exchange and other items. For
 * each in-stock row it writes the payable price into the caller's cartPrices map under the cart
 * id, and it records warranty rows in warrantyList under their parent device id. onClick reads the
 * position, price and type that getView tagged onto the remove icon, looks in warrantyList for a
 * warranty tied to the clicked device, and posts the item's cart id with the session id. Fields
 * such as deviceDiscount, sellerSize and cartCondition are overwritten on every bind, so they hold
 * the values of the row bound most recently.
 */
package com.lannovel.quikrx;

import uihelpers.ViewInflater;

import quikrxcart.CartItemViewHolder;
import quikrxcart.OutOfStockClickListener;
import quikrxcart.RemoveCartItemCallback;
import quikrxcart.WarrantyLinkTransform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.quikrx.models.LannovelXMyCartListModel;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LannovelXMyCartAdapter extends BaseAdapter implements View.OnClickListener
{
    public final Activity activity;
    /**
     * Each element is cast to LannovelXMyCartListModel in getView and onClick, so the list must
     * hold only that type.
     */
    public final ArrayList cartItems;
    public final Constants constants;
    /**
     * removePosition, removeClicked and removePrice are set in onClick only when the clicked row's
     * device product id matches a warrantyList key; otherwise they keep their earlier values.
     */
    public int removePosition;
    public int removeClicked;
    public String removeProducttId;
    /**
     * Rewritten by every getView call before it is read in the same call, so it is only meaningful
     * for the row being bound.
     */
    public String deviceDiscount;
    public String cartCondition;
    public String removePrice;
    /**
     * The same map object the caller passed in; getView writes one entry per in-stock row, keyed
     * by cart id, holding the price as a plain string without commas.
     */
    public final HashMap cartPrices;
    public IUpdatePriceListner priceUpdateListener;

    // Warranty items keyed by the product id of the device they cover
    public HashMap warrantyList;
    /**
     * Java's DecimalFormat uses only the interval after the last comma, so this groups every three
     * digits: 1234567 prints as "1,234,567". With no fraction digits and half-even rounding,
     * 18500.6 prints as "18,501".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("##,##,##,###");
    /**
     * Filled once, when the adapter is constructed, from the "quikrx_config" preferences. If
     * nothing is stored the list is empty and no row shows the pincode error.
     */
    public final List nonServiceablePincodes;
    public int sellerSize;

    /**
     * cartItems and cartPrices are kept as references, not copied, so changes the caller makes to
     * them are seen on the next getView.
     */
    public LannovelXMyCartAdapter(Activity activity, ArrayList cartItems,HashMap cartPrices)
    {
        this.activity = activity;
        this.cartItems = cartItems;
        this.constants = new Constants();
        this.cartPrices = cartPrices;
        this.nonServiceablePincodes = SharedPreferenceManager.getList("quikrx_config", "quikrx_cart_non_serviceable_pincodes", new ArrayList());
    }

    /**
     * The row count follows the backing list's size at the moment the list view asks.
     */
    @Override
    public final int getCount()
    {
        return cartItems.size();
    }

    /**
     * Returns the position itself, not the model; callers needing the model read cartItems
     * directly.
     */
    @Override
    public final Object getItem(int position)
    {
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    // A price or discount that is missing or not a number counts as 0 (the cart callbacks use it too).
    public static double toPrice(String value)
    {
        try
        {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e)
        {
            return 0;
        }
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        // This is an alias of cartPrices, so the puts further down change the caller's map.
        final HashMap tempPrices = cartPrices;
        View view;

        CartItemViewHolder holder;
        LannovelXMyCartListModel posObj = (LannovelXMyCartListModel) cartItems.get(position);
        if (convertView == null)
        {
            // Inflated with a null parent, so the row layout's own layout parameters are not
            // applied against the list.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.quiklisting_layout_listadapter, null);
            holder = new CartItemViewHolder();
            view.setTag(holder);
        } else
        {
            view = convertView;
            holder = (CartItemViewHolder) view.getTag();

        }

        // The lookups repeat on every bind, recycled or not; the holder only carries the
        // references, and its fields are refreshed here each time.
        holder.parentContainer = (LinearLayout) view.findViewById(R.id.parentcontainer);
        holder.removeIcon = (ImageView) view.findViewById(R.id.deviceIconRemove);
        holder.deviceIcon = (LannovelImageView) view.findViewById(R.id.deviceIconXchange);
        holder.deviceName = (TextView) view.findViewById(R.id.tvDeviceName);
        holder.devicePriceLayout = (LinearLayout) view.findViewById(R.id.txtDevicePrice);
        holder.devicePrice = (TextView) view.findViewById(R.id.tvDevicePrice);
        holder.devicePriceOff = (TextView) view.findViewById(R.id.devicePriceOff);
        holder.devicePriceNew = (TextView) view.findViewById(R.id.devicePriceNew);
        holder.devicePercent = (TextView) view.findViewById(R.id.devicePercent);
        holder.deviceType = (TextView) view.findViewById(R.id.tvDeviceType);
        holder.usedDevice = (TextView) view.findViewById(R.id.used_device);
        holder.unboxedDevice = (TextView) view.findViewById(R.id.unboxed_device);
        holder.productSeller = (TextView) view.findViewById(R.id.product_seller);
        holder.priceDropLayout = (LinearLayout) view.findViewById(R.id.txtPriceDrop);
        holder.priceDrop = (TextView) view.findViewById(R.id.priceDrop);
        holder.oldPrice = (TextView) view.findViewById(R.id.oldPrice);
        holder.newPrice = (TextView) view.findViewById(R.id.newPrice);
        holder.tipsLayout = (LinearLayout) view.findViewById(R.id.tipsLayout);
        holder.tipsText = (TextView) view.findViewById(R.id.tipstext);
        // The placeholder is set before loading so something shows while the image loads. The
        // out-of-stock branch reloads with a different image, and the warranty branch swaps in a
        // fixed drawable.
        holder.deviceIcon.setDefaultImageResId(R.drawable.quiklisting_banner_placeholtder);
        holder.deviceIcon.loadImage(posObj.getDeviceIcon());

        holder.separatedPrice = view.findViewById(R.id.separatedPrice);
        holder.additionalDiscountValue = (TextView) holder.separatedPrice.findViewById(R.id.product_additional_discount_value);
        holder.pincodeError = (TextViewCustom) view.findViewById(R.id.txtPincodeError);

        String pincode = posObj.getSellerPincode();
        // The error appears only when the seller pincode is non-empty and listed as
        // non-serviceable. An empty entered pincode leaves a blank where the number would go.
        if(!TextUtils.isEmpty(pincode) && nonServiceablePincodes.contains(pincode)){
            holder.pincodeError.setVisibility(View.VISIBLE);
            String enteredPincode = posObj.getEnteredPincode();
            holder.pincodeError.setText("Delivery not available at pincode "+(TextUtils.isEmpty(enteredPincode)?"":enteredPincode)+". Please change pincode or remove item and proceed");
        }else
            holder.pincodeError.setVisibility(View.GONE);

        posObj.getDeviceTitle();
        deviceDiscount = posObj.getDeviceDiscount();
        String productCondition = posObj.getProductAttribute();
        if (!TextUtils.isEmpty(productCondition) && productCondition.equalsIgnoreCase("Unboxed"))
        {
            holder.unboxedDevice.setVisibility(View.VISIBLE);
        } else
        {
            holder.unboxedDevice.setVisibility(View.GONE);
        }

        View imageUsedLayout = view.findViewById(R.id.layout_used_products);
        // Hidden first so a recycled row does not keep it. Only a USED row with a nonzero warranty
        // value shows it again.
        imageUsedLayout.setVisibility(View.GONE);
        String outOfStockReason = posObj.getOutOfStockReason();
        // Out-of-stock rows hide the remove icon and never set its tags or listener, so tapping is
        // only possible on rows bound by the in-stock branch.
        if (!TextUtils.isEmpty(outOfStockReason) && outOfStockReason.equalsIgnoreCase("ITEM_OUT_OF_STOCK"))
        {
            holder.priceDropLayout.setVisibility(View.GONE);
            final String outOfStockProductId = posObj.getOutOfStockProductId();
            final String cartType = posObj.getCartType();
            holder.parentContainer.setBackgroundColor(activity.getResources().getColor(R.color.qx_cart_page_grey_bg));
            holder.removeIcon.setVisibility(View.GONE);
            holder.devicePercent.setVisibility(View.GONE);
            holder.deviceName.setText(posObj.getOutOfStockTitle());
            ViewInflater.setTextColor(activity, R.color.qx_cart_page_details_page_text_color, holder.deviceName);

            holder.devicePriceLayout.setVisibility(View.VISIBLE);
            holder.devicePrice.setText(activity.getResources().getString(R.string.quiklisting_out_of_stock));
            ViewInflater.setTextColor(activity, R.color.qx_cart_page_value_text_color, holder.devicePrice);
            holder.devicePrice.setTextSize(14);
            holder.devicePrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.devicePriceNew.setTextSize(12);
            holder.devicePriceNew.setText(activity.getResources().getString(R.string.quiklisting_similar_products));
            ViewInflater.setTextColor(activity, R.color.qx_cart_page_value_text_color, holder.devicePriceNew);
            holder.devicePriceNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.deviceType.setVisibility(View.GONE);
            holder.usedDevice.setVisibility(View.GONE);
            holder.productSeller.setVisibility(View.GONE);
            holder.tipsLayout.setOnClickListener(new OutOfStockClickListener(this, outOfStockProductId, cartType));
            // With sellerSize 3 the tip reads the "similar products from" text, then " 3 ", then
            // the sellers label. With 0 the title is struck through and the tip shows the plain
            // out-of-stock label instead.
            sellerSize = posObj.getSellerSize();
            if(sellerSize>0){
                holder.tipsLayout.setVisibility(View.VISIBLE);
                holder.deviceName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.tipsText.setText(activity.getResources().getString(R.string.quiklisting_similar_products_from)+" "+sellerSize+" "+activity.getResources().getString(R.string.quiklisting_similar_products_sellers_label));
            }else{
                holder.tipsLayout.setVisibility(View.VISIBLE);
                holder.deviceName.setPaintFlags(holder.deviceName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tipsText.setText(activity.getResources().getString(R.string.cart_out_of_stock_label));
            }
            holder.deviceIcon.setDefaultImageResId(R.drawable.quiklisting_banner_placeholtder);
            holder.deviceIcon.loadImage(posObj.getOutOfStockImage());
        } else
        {
            // Hidden by default; only an ITEM_PRICE_CHANGED status brings the price-change strip
            // back.
            holder.priceDropLayout.setVisibility(View.GONE);
            String priceris = posObj.getPriceIncOrDec();
            if (!TextUtils.isEmpty(priceris))
            {
                if (priceris.equalsIgnoreCase("ITEM_OUT_OF_STOCK"))
                {
                    holder.priceDropLayout.setVisibility(View.GONE);
                    holder.priceDrop.setText(activity.getResources().getString(R.string.quiklisting_out_of_stock));
                } else if (priceris.equalsIgnoreCase("ITEM_PRICE_CHANGED"))
                {
                    holder.priceDropLayout.setVisibility(View.VISIBLE);
                    Double oldPrice = Double.parseDouble(posObj.getOldPrice());
                    Double newPrice = Double.parseDouble(posObj.getNewPrice());
                    // Equal prices fall into the increased branch. For example, old 15000 and new
                    // 14000 show "dropped" in red with "15,000" struck through and "14,000" beside
                    // the down arrow.
                    if (oldPrice > newPrice)
                    {
                        holder.priceDrop.setText(activity.getResources().getString(R.string.quiklisting_price_dropped));
                        ViewInflater.setTextColor(activity, R.color.qx_cart_page_red_price_text_color, holder.priceDrop);

                        holder.oldPrice.setText(activity.getResources().getString(R.string.Rs) + priceFormat.format(oldPrice));
                        ViewInflater.setTextColor(activity, R.color.qx_cart_page_grey_text_color, holder.oldPrice);
                        holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        holder.newPrice.setText(activity.getResources().getString(R.string.Rs) + priceFormat.format(newPrice));
                        ViewInflater.setTextColor(activity, R.color.qx_cart_page_red_price_text_color, holder.newPrice);
                        holder.newPrice.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.price_drop_down), null, null, null);
                    } else
                    {
                        holder.priceDrop.setText(activity.getResources().getString(R.string.quiklisting_price_increased));
                        ViewInflater.setTextColor(activity, R.color.qx_cart_page_value_text_color, holder.priceDrop);

                        holder.oldPrice.setText(activity.getResources().getString(R.string.Rs) + priceFormat.format(oldPrice));
                        ViewInflater.setTextColor(activity, R.color.qx_cart_page_grey_text_color, holder.oldPrice);
                        holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.newPrice.setText(activity.getResources().getString(R.string.Rs) + priceFormat.format(newPrice));
                        ViewInflater.setTextColor(activity, R.color.qx_cart_page_value_text_color, holder.newPrice);
                        holder.newPrice.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.price_increase_up), null, null, null);
                    }

                }
            }
            // Resets the background that an out-of-stock bind may have greyed on this recycled
            // view.
            holder.parentContainer.setBackgroundColor(activity.getResources().getColor(R.color.qx_cart_page_layout_bg));
            holder.tipsLayout.setVisibility(View.GONE);
            holder.removeIcon.setVisibility(View.VISIBLE);

            String sellerName = posObj.getSellerName();
            if (!TextUtils.isEmpty(sellerName))
            {
                holder.productSeller.setVisibility(View.VISIBLE);
                holder.productSeller.setText(posObj.getSellerName());
            } else
            {
                holder.productSeller.setVisibility(View.GONE);
            }
            ViewInflater.setTextColor(activity, R.color.qx_cart_products_text_color, holder.deviceName);
            // Clears the strike-through an out-of-stock bind may have set, since the flag lives on
            // the recycled TextView.
            holder.deviceName.setPaintFlags(holder.deviceName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.deviceName.setText(posObj.getDeviceTitle());
            if (posObj.getCartType().equalsIgnoreCase("USED"))
            {
                holder.usedDevice.setVisibility(View.VISIBLE);
                holder.devicePriceLayout.setVisibility(View.GONE);

                ViewInflater.setTextColor(activity, R.color.qx_cart_discount_message_text_color, holder.devicePercent);
                // A discount of "10" shows as "(10" followed by the off text and ")". An empty
                // value or a value of 0 hides the label.
                if (!TextUtils.isEmpty(deviceDiscount) && Double.parseDouble(deviceDiscount) > 0)
                {
                    holder.devicePercent.setVisibility(View.VISIBLE);
                    holder.devicePercent.setText("(" + deviceDiscount + activity.getResources().getString(R.string.quiklisting_product_off) + ")");
                } else
                {
                    holder.devicePercent.setVisibility(View.GONE);
                }

                ViewInflater.setTextColor(activity, R.color.qx_cart_page_details_page_text_color, holder.devicePrice);
                holder.devicePrice.setText(activity.getResources().getString(R.string.Rs) + " " + priceFormat.format(toPrice(posObj.getDevicePrice())));

                // A warranty value that is empty or exactly "0" leaves the warranty layout hidden.
                // Otherwise every "12" in the OneYear text is replaced by that value, so "6" turns
                // each "12" into "6".
                if (!TextUtils.isEmpty(posObj.isServiceWarranty()) && !posObj.isServiceWarranty().equals("0"))
                {
                    imageUsedLayout.setVisibility(View.VISIBLE);
                    TextViewCustom imageWarrantyText = (TextViewCustom) imageUsedLayout.findViewById(R.id.renewal_warranty_text);
                    imageWarrantyText.setText(activity.getResources().getString(R.string.OneYear).replace("12", posObj.isServiceWarranty()));
                    TextViewCustom textWarrantyLearnMore = (TextViewCustom) view.findViewById(R.id.learn_more_text);
                    // Each match of this resource pattern becomes a link. Linkify builds it from
                    // the fixed help-centre address as the scheme prefix plus whatever
                    // WarrantyLinkTransform returns for the match.
                    Pattern warrantyPrivacyPattern = Pattern.compile(activity.getResources().getString(R.string.warranty_learnmore_quick_pay));
                    String warrantyPrivacyUrl = "http://help.marketplace.example/helpcenter?t=OnsiteAssureWarranty";
                    Linkify.TransformFilter warrantyPrivacyTransformFilter = new WarrantyLinkTransform(0);
                    Linkify.addLinks(textWarrantyLearnMore, warrantyPrivacyPattern, warrantyPrivacyUrl, null, warrantyPrivacyTransformFilter);

                }


            } else if (posObj.getCartType().equalsIgnoreCase("WARRANTY"))
            {
                holder.usedDevice.setVisibility(View.GONE);
                holder.devicePriceLayout.setVisibility(View.GONE);
                holder.deviceType.setVisibility(View.VISIBLE);
                holder.deviceType.setText(activity.getResources().getString(R.string.qx_common_extended_warranty));
                // Replaces the device image loaded at the top of the bind with the insurance icon.
                holder.deviceIcon.setImageResource(R.drawable.qx_ic_insurance);
                holder.devicePercent.setVisibility(View.GONE);
                String deviceId = posObj.getDeviceParentId();
                String warrantyPrice = posObj.getDevicePrice();
                // The map is created on first use, and each bound WARRANTY row adds or updates
                // its own entry. Its key is the parent device id, and its value carries
                // that row's position and price.
                if (warrantyList == null)
                {
                    warrantyList = new HashMap();
                }
                final LannovelXMyCartListModel warrantyItems = new LannovelXMyCartListModel(position, warrantyPrice);
                warrantyList.put(deviceId, warrantyItems);
            } else
            {
                holder.usedDevice.setVisibility(View.GONE);
                if (posObj.isExchange())
                {
                    // A discount price of exactly "1.00" hides the percent label; any other value,
                    // including empty, shows it.
                    if (!TextUtils.isEmpty(posObj.getDiscountPrice()) && posObj.getDiscountPrice().equalsIgnoreCase("1.00"))
                    {
                        holder.devicePercent.setVisibility(View.GONE);
                    } else
                    {
                        holder.devicePercent.setVisibility(View.VISIBLE);
                        ViewInflater.setTextColor(activity, R.color.qx_cart_discount_value_text_color, holder.devicePercent);
                    }
                    holder.devicePriceLayout.setVisibility(View.VISIBLE);
                    ViewInflater.setTextColor(activity, R.color.qx_cart_page_details_page_text_color, holder.devicePrice);
                    holder.devicePrice.setText(activity.getResources().getString(R.string.Rs) + " " + priceFormat.format(toPrice(posObj.getDevicePrice())));
                    // The full price is struck through as the pre-discount price, and the "% Off"
                    // label beside it is shown only for a positive discount.
                    holder.devicePrice.setPaintFlags(holder.devicePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (!TextUtils.isEmpty(deviceDiscount) && Double.parseDouble(deviceDiscount) > 0)
                    {
                        holder.devicePriceOff.setVisibility(View.VISIBLE);
                        ViewInflater.setTextColor(activity, R.color.qx_cart_discount_message_text_color, holder.devicePriceOff);
                        holder.devicePriceOff.setText("(" + deviceDiscount + "% Off)");
                    } else
                    {
                        holder.devicePriceOff.setVisibility(View.GONE);
                    }
                } else
                {
                    // Exchange-free rows of other types, such as NEW, show no original-price
                    // block, only the payable price set below.
                    holder.devicePriceLayout.setVisibility(View.GONE);
                    holder.devicePercent.setVisibility(View.GONE);
                }
            }
            // The payable amount is the price after exchange minus the discount price. For
            // example, 20000 - 1500 = 18500, shown as "18,500".
            Double aqy = toPrice(posObj.getGetDevicePriceAfterxchange()) - toPrice(posObj.getDiscountPrice());
            ViewInflater.setTextColor(activity, R.color.qx_cart_discount_value_text_color, holder.devicePriceNew);
            holder.devicePriceNew.setText(activity.getResources().getString(R.string.Rs) + " " + priceFormat.format(Double.valueOf(aqy.toString())));

            String withAdditionalDiscount = posObj.getProductPriceAfterOnlineDiscount();

            // The additional-discount block shows only for non-warranty rows whose online price,
            // with commas removed, is below the after-exchange price cut to an int. For example,
            // "19,000" against "20000" gives 19000 < 20000, so it shows and cartPrices gets
            // "19000". Otherwise cartPrices gets the payable amount as a Double string, such as
            // "18500.0".
            if(!posObj.getCartType().equalsIgnoreCase("WARRANTY") && !TextUtils.isEmpty(withAdditionalDiscount) && (Integer.parseInt(withAdditionalDiscount.replace(",","")) < (int) toPrice(posObj.getGetDevicePriceAfterxchange()))){
                holder.separatedPrice.setVisibility(View.VISIBLE);
                holder.additionalDiscountValue.setText(Html.fromHtml(LannovelXHelper.getAdditionalDiscountText(posObj.getGetDevicePriceAfterxchange(), withAdditionalDiscount,aqy,priceFormat)));
                tempPrices.put(posObj.getCartId(),withAdditionalDiscount.replace(",",""));
            }else{
                holder.separatedPrice.setVisibility(View.GONE);
                tempPrices.put(posObj.getCartId(),aqy.toString());
            }

            // Only NEW and USED set the type label here. WARRANTY already set its own label above,
            // and other types leave the label as it was.
            holder.cartType = posObj.getCartType();
            if (holder.cartType.equalsIgnoreCase("NEW"))
            {
                cartCondition = "Brand New Phone";
                holder.deviceType.setVisibility(View.VISIBLE);
                holder.deviceType.setText(cartCondition);
            } else if (holder.cartType.equalsIgnoreCase("USED"))
            {
                cartCondition = activity.getResources().getString(R.string.quiklisting_used_label);
                holder.deviceType.setVisibility(View.VISIBLE);
                holder.deviceType.setText(cartCondition);
            }
            // The price tagged for removal is the device price minus the discount price, for
            // example 25000 - 1500 = 23500.0. It is not the exchange-adjusted amount shown on the
            // row.
            Double mrpPrice = toPrice(posObj.getDevicePrice()) - toPrice(posObj.getDiscountPrice());
            // setTag with a key needs an app resource id, so string resource ids serve as the
            // three keys that onClick reads back.
            holder.removeIcon.setTag(R.string.qx_common_product_id, position);
            holder.removeIcon.setTag(R.string.qx_common_price, Double.valueOf(mrpPrice.toString()));
            holder.removeIcon.setTag(R.string.qx_cart_common_condition,posObj.getCartType());
            // The adapter itself handles the click, and onClick uses the tags above to find the
            // row.
            holder.removeIcon.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public final void onClick(final View view)
    {
        // The tag holds an Integer, which is unboxed here; the tags exist only on remove icons
        // bound by the in-stock branch.
        final int startPos = (int) view.getTag(R.string.qx_common_product_id);
        final Double priceNew = (Double) view.getTag(R.string.qx_common_price);
        final String cartType = (String) view.getTag(R.string.qx_cart_common_condition);
        // Only the remove icon's id is handled; any other view reaching this listener does
        // nothing.
        switch (view.getId())
        {
            case R.id.deviceIconRemove:
                GATracker.trackEvent("shopMobiles & Tablets", "shopMobiles & Tablets_payment", "_removeitem_click");
                final Context context = activity;
                // Without a network the user sees a toast and no request is built, so no field
                // changes.
                if (!Utils.isNetworkAvailable(context))
                {
                    LannovelXHelper.getInstance().showToast(context.getResources().getString(R.string.qx_config_no_network));
                    return;
                }
                try
                {
                    if (warrantyList != null)
                    {
                        // removeProducttId takes each key in turn. The position, flag and price
                        // are copied only for the entry whose key equals the clicked row's device
                        // product id.
                        for (Object warrantyEntry : warrantyList.entrySet())
                        {
                            Map.Entry pairs = (Map.Entry) warrantyEntry;
                            LannovelXMyCartListModel warrantyItems = (LannovelXMyCartListModel) pairs.getValue();
                            removeProducttId = pairs.getKey().toString();
                            final LannovelXMyCartListModel lannovelXMyCartListModel = ((LannovelXMyCartListModel) cartItems.get(startPos));
                            if (lannovelXMyCartListModel.getDeviceProductId().equalsIgnoreCase(pairs.getKey().toString()))
                            {
                                removePosition = warrantyItems.getPosition();
                                removeClicked = 1;
                                removePrice = warrantyItems.getDevicePrice();
                            }
                        }
                    }
                    // The body is a JSON object with the session id and a one-element array
                    // holding the clicked row's cart id.
                    final JSONObject jsonParamRemoveItems = new JSONObject();
                    final JSONArray jsonvalueRemoveItems = new JSONArray();
                    jsonvalueRemoveItems.put(((LannovelXMyCartListModel) cartItems.get(startPos)).getCartId());
                    jsonParamRemoveItems.put("sessionId", KeyValue.getValue(context, "quikrx_session_id"));
                    jsonParamRemoveItems.put("cartItemIds", jsonvalueRemoveItems);

                    final LannovelRequest.Builder builder = new LannovelRequest.Builder()
                                                                 .setUrl("https://api.marketplace.example/removeCartItems")
                                                                 .setMethod(Method.POST)
                                                                 .setCacheEnabled(true)
                                                                 .setContext(context)
                                                                 .setServiceId(true)
                                                                 .setContentType("application/json")
                                                                 .setBody(String.valueOf(jsonParamRemoveItems), new ToStringRequestBodyConverter<>());

                    final LannovelRequest request = new LannovelRequest(builder);
                    // The callback gets this adapter with the clicked position, cart type and
                    // tagged price, so any follow-up work on the response happens there rather
                    // than here.
                    request.execute(new RemoveCartItemCallback(this,startPos,cartType,priceNew), new ToStringResponseBodyConverter());

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
        }
    }


}
