/*
 * Binds each element of a raw list, cast to LannovelXPhone, into a row that shows a price, the
 * name, a condition label and the first image. For the price, onBindViewHolder tries three sources
 * in order. First is the discounted price with a green, bold italic, smaller "% OFF" suffix, used
 * when both discount fields hold usable text. Next is priceAfterSkuDiscount alone, and last is
 * productPrice. In each case anything from the first dot onward is dropped. The holder attaches an
 * IdentifierClickListener once, and every bind stores the row's position as the item view's tag.
 */
package com.lannovel.escrow.homepage;

import helpers.ViewInflater;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.models.ad.LannovelXPhone;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Binds LannovelXPhone items: price (with an optional styled discount suffix), name, a condition
 * label parsed from the name, and the first image.
 */
public class LannovelXListAdapter extends RecyclerView.Adapter<LannovelXListAdapter.ViewHolder> {

    /**
     * Every element must be a LannovelXPhone because each bind casts it, and its size is the item
     * count; the adapter keeps the caller's reference rather than a copy.
     */
    public List phones;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final TextView priceText;
        public final TextView conditionText;
        public final LannovelImageView imageView;

        public final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.nameText);
            priceText = itemView.findViewById(R.id.priceText);
            conditionText = itemView.findViewById(R.id.conditionText);

            imageView = itemView.findViewById(R.id.qxPhoneImageView);

            // The listener is attached once per holder at creation, not on every bind, and is
            // given the holder itself.
            itemView.setOnClickListener(new IdentifierClickListener(ViewHolder.this));
        }
    }

    public LannovelXPhoneFragment fragment;
    /**
     * In the shown binding code the activity is used only to read the green colour for the
     * discount suffix.
     */
    public FragmentActivity activity;

    public interface LannovelXPhoneListener {
    }

    public LannovelXListAdapter(FragmentActivity activity, List phones, LannovelXPhoneFragment fragment) {
        this.phones = phones;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final LannovelXListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.qx_wrapper_phone_item_view, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {

        // Both values are strings, so besides Java null and empty text, the literal texts "null"
        // and "0" count as no discount in the check below.
        String discount =  ((LannovelXPhone)phones.get(position)).skuDiscount;
        String priceAfterDiscount = ((LannovelXPhone)phones.get(position)).priceAfterSkuDiscount;

        // For example, discount "15" with priceAfterDiscount "12999.50" takes the styled branch.
        // Discount "0", or a priceAfterDiscount of "null", falls through to the plain price
        // branches.
        if (discount != null &&discount.length() > 0 && !discount.equals("null") && !discount.equals("0") && priceAfterDiscount != null && !priceAfterDiscount.equals("null")) {
            // The suffix is the discount placed between "(" and "% OFF)".
            final String percentageOff =  ViewInflater.concat("(", discount, "% OFF)");
            if(((LannovelXPhone)phones.get(position)).priceAfterSkuDiscount.contains("."))
            {
                // The price is truncated, not rounded: "12999.99" becomes "12999", and the cut is
                // at the first dot only.
                String priceAfterDiscountFormated  = ((LannovelXPhone)phones.get(position)).priceAfterSkuDiscount.substring(0, ((LannovelXPhone)phones.get(position)).priceAfterSkuDiscount.indexOf("."));
                // The qx_price_plain string formats the whole-number price, and a space separates
                // it from the suffix.
                final String actualPriceAfter =  com.google.android.gms.measurement.internal.CommonHelpers.concat(holder.priceText.getContext().getResources().getString(R.string.qx_price_plain, priceAfterDiscountFormated), " ", percentageOff);
                SpannableString spannablepercentageOff = new SpannableString(actualPriceAfter);
                int s1 = actualPriceAfter.indexOf(percentageOff);
                int s2 = actualPriceAfter.indexOf(percentageOff);
                int lenght = percentageOff.length();
                // The styled range starts where the suffix first occurs and ends that many
                // characters later. With "(15% OFF)" that is nine characters ending at the
                // string's end.
                int s3 = s2 + lenght;
                // The three spans cover the same range. EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge unstyled.
                spannablepercentageOff.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), s1, s3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// Apply your per-substring formats here...
                spannablepercentageOff.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.green )), s1, s3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannablepercentageOff.setSpan(new RelativeSizeSpan(0.8f), s1, s3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.priceText.setText(spannablepercentageOff);
            }
            else {
                // A price with no dot is passed to qx_price_plain unchanged, and the suffix is
                // joined directly after the formatted text.
                final String actualPriceAfter =  com.google.android.gms.measurement.internal.CommonHelpers.concat(holder.priceText.getContext().getResources().getString(R.string.qx_price_plain, ((LannovelXPhone)phones.get(position)).priceAfterSkuDiscount), percentageOff);
                SpannableString spannablepercentageOff = new SpannableString(actualPriceAfter);
                int s1 = actualPriceAfter.indexOf(percentageOff);
                int s2 = actualPriceAfter.indexOf(percentageOff);
                int lenght = percentageOff.length();
                int s3 = s2 + lenght;
                spannablepercentageOff.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), s1, s3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// Apply your per-substring formats here...
                spannablepercentageOff.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.green )), s1, s3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannablepercentageOff.setSpan(new RelativeSizeSpan(0.8f), s1, s3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.priceText.setText(spannablepercentageOff);
            }
        }
        else {// if discount and price after discount is not available in API
            // This branch is reached when the discount is absent or zero. A non-empty
            // priceAfterSkuDiscount is still preferred over productPrice here.
            if (!TextUtils.isEmpty((  (LannovelXPhone)phones.get(position)).priceAfterSkuDiscount))
            {
               if(((LannovelXPhone)phones.get(position)).priceAfterSkuDiscount.contains(".")){
                   String priceAfterDiscountFormated  = ((LannovelXPhone)phones.get(position)).priceAfterSkuDiscount.substring(0, ((LannovelXPhone)phones.get(position)).priceAfterSkuDiscount.indexOf("."));
                   holder.priceText.setText(holder.priceText.getContext().getResources().getString(R.string.qx_price_plain, priceAfterDiscountFormated));
               }
                else {
                   holder.priceText.setText(holder.priceText.getContext().getResources().getString(R.string.qx_price_plain, ((LannovelXPhone)phones.get(position)).priceAfterSkuDiscount));
               }
            }
            else
            {
                // productPrice is dereferenced directly, so it must be non-null whenever
                // priceAfterSkuDiscount is null or empty.
                if((( LannovelXPhone)phones.get(position)).productPrice.contains(".")){
                    String priceAfterDiscountFormated  = (( LannovelXPhone)phones.get(position)).productPrice.substring(0, (( LannovelXPhone)phones.get(position)).productPrice.indexOf("."));
                    holder.priceText.setText(holder.priceText.getContext().getResources().getString(R.string.qx_price_plain, priceAfterDiscountFormated));
                }
                else
                holder.priceText.setText(holder.priceText.getContext().getResources().getString(R.string.qx_price_plain,(( LannovelXPhone)phones.get(position)).productPrice));
            }
        }
        holder.nameText.setText((( LannovelXPhone)phones.get(position)).productName);
        // The checks are case-insensitive and run in order, and the first match wins. "Good as
        // new" yields GOOD because "good" is tested before "new", and "Excellent" yields LIKE NEW.
        // productName must be non-null.
        if((( LannovelXPhone)phones.get(position)).productName.toLowerCase().contains("unboxed")){
            holder.conditionText.setText("UNBOXED");
        }
        else if((( LannovelXPhone)phones.get(position)).productName.toLowerCase().contains("fair")){
            holder.conditionText.setText("FAIR");
        }
        else if((( LannovelXPhone)phones.get(position)).productName.toLowerCase().contains("good")){
            holder.conditionText.setText("GOOD");
        }
        else if((( LannovelXPhone)phones.get(position)).productName.toLowerCase().contains("new")||(( LannovelXPhone)phones.get(position)).productName.toLowerCase().contains("excellent")){
            holder.conditionText.setText("LIKE NEW");
        }
        else {
            // The label is cleared explicitly so that a recycled holder does not keep the previous
            // item's condition.
            holder.conditionText.setText("");
        }
        // The tag is the adapter position at bind time and is refreshed on every bind.
        holder.itemView.setTag(position);
        // images is expected to be JSON array text, and only element 0 is used as the image URL.
        String json = ((LannovelXPhone)phones.get(position)).images;

        try {
            // Malformed JSON or an empty array throws JSONException, which is caught. In that case
            // the row's pending load is stopped and its placeholder shown, so a recycled holder does
            // not keep (or later receive) a previous item's image.
            JSONArray array = new JSONArray(json);
            if(!TextUtils.isEmpty((String) array.get(0))) {
                // The placeholder is set before each load so that the row shows it while the new
                // URL loads.
                holder.imageView.setPlaceHolderResId(R.drawable.placeholder_background_white);
                holder.imageView.loadImage((String)array.get(0));
            }
            else {
                // An empty first URL resets the image in the same way as the failure path below.
                holder.imageView.resetImage(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            holder.imageView.resetImage(null);
        }
    }

    @Override
    public final int getItemCount() {
        // phones must be non-null; both fragments create this adapter only after checking that
        // their list is non-null.
        return phones.size();
    }
}
