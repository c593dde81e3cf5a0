/*
 * Binds search-and-browse ad cards for escrow listings on top of SnBAdapter, working on one shared
 * ViewHolder per card. Ads whose id has the special prefix checked in bindAd are bound here alone;
 * all other ads are bound by the superclass first. The code then reads back the button text,
 * visibility and badges the superclass left and layers escrow content on top: click listeners,
 * discount lines, the assured badge, an MRP strike-through with a percentage off, and a
 * configurable cash message. Ad attributes and the escrow_config preferences are read as strings,
 * and a missing attribute reads as "".
 */
package com.lannovel.old.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.models.goods.QCashSnbMessageModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LannovelXAdsinEscrowAdapter extends SnBAdapter {
    public LannovelXAdsinEscrowAdapter(SearchAndBrowseActivity activity, ArrayList adsList) {
        super(activity, adsList);
    }

    @Override
    public final long getItemId(int position) {
        // The list position doubles as the item id, so an id belongs to a slot in the list rather
        // than to a particular ad.
        return position;
    }

    @Override
    public final void updateBadges(SearchAndBrowseActivity context, ViewHolder holder, SNBAdModel adModel) {
        // The key here is "QPS Paid" with a space; bindAd reads "QPS_Paid" and bindContactActions
        // reads "QPS", which are separate attributes.
        String qpsPaid = JsonHelper.getString(adModel.attributes,"QPS Paid","");
        String c2cPickup=JsonHelper.getString(adModel.attributes,"c2c pickup","");
        // Money-back case: the ad is unsold, lacks the special id prefix and has QPS Paid exactly
        // "1". Only the first badge is shown, and the superclass badge logic is skipped entirely.
        if (!adModel.isAttributeSold && !adModel.getId().startsWith("quikrx_") && !TextUtils.isEmpty(qpsPaid) && qpsPaid.equals("1")) {
            holder.firstBadge.setVisibility(View.VISIBLE);
            holder.firstBadge.setText(context.getString(R.string.qpsMoneyBack));
            holder.secondBadge.setVisibility(View.GONE);
            holder.thirdBadge.setVisibility(View.GONE);
            holder.fourthBadge.setVisibility(View.GONE);
            holder.fifthBadge.setVisibility(View.GONE);

            // The deal icon is only switched on here, never hidden, so it keeps whatever state it
            // already had when there is no deal id.
            if (EscrowHelper.hasDealId(adModel)) {
                holder.dealIcon.setVisibility(View.VISIBLE);
            }
        } else {
            super.updateBadges(context, holder, adModel);
        }
        // The free-shipping text goes onto the first visible badge, checked from first to fourth;
        // the fifth badge is not checked. The value is matched ignoring case, so "free_shipping"
        // also counts.
        if (!TextUtils.isEmpty(c2cPickup) &&  c2cPickup.equalsIgnoreCase("FREE_SHIPPING")) {

            if (holder.firstBadge.getVisibility() == View.VISIBLE) {
                Context context1=LannovelApplication.context;
                // The current badge text plus " + " is passed to the helper along with the
                // free_ship resource, and the helper's result replaces the badge text.
                String message = com.google.android.gms.measurement.internal.CommonHelpers.appendResourceString(context1, R.string.free_ship, new StringBuilder("").append(holder.firstBadge.getText().toString()).append(" + "));
                holder.firstBadge.setText(message);

            } else if (holder.secondBadge.getVisibility() == View.VISIBLE) {
                Context context1=LannovelApplication.context;
                String message = com.google.android.gms.measurement.internal.CommonHelpers.appendResourceString(context1, R.string.free_ship, new StringBuilder("").append(holder.secondBadge.getText().toString()).append(" + "));
                holder.secondBadge.setText(message);

            } else if (holder.thirdBadge.getVisibility() == View.VISIBLE) {
                Context context1=LannovelApplication.context;
                String message = com.google.android.gms.measurement.internal.CommonHelpers.appendResourceString(context1, R.string.free_ship, new StringBuilder("").append(holder.thirdBadge.getText().toString()).append(" + "));
                holder.thirdBadge.setText(message);
            } else if (holder.fourthBadge.getVisibility() == View.VISIBLE) {
                Context context1=LannovelApplication.context;
                String message = com.google.android.gms.measurement.internal.CommonHelpers.appendResourceString(context1, R.string.free_ship, new StringBuilder("").append(holder.fourthBadge.getText().toString()).append(" + "));
                holder.fourthBadge.setText(message);
            }else if (!adModel.isAttributeSold){
                Context context1=LannovelApplication.context;
                String message = com.google.android.gms.measurement.internal.CommonHelpers.appendResourceString(context1, R.string.free_ship, new StringBuilder(""));
                holder.firstBadge.setText(message);
                holder.firstBadge.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public final void bindContactActions(ViewHolder holder, SNBAdModel adModel) {
        // The superclass sets the button first, because the swap below only applies when it has
        // left the contact-seller text showing.
        super.bindContactActions(holder, adModel);
        String qps = JsonHelper.getString(adModel.attributes, "QPS", "");
        // Read from the escrow_config preferences; only the exact value "1" turns on the buy-now
        // swap.
        String buyNowCheck = SharedPreferenceManager.getString(holder.actionButton.getContext(), "escrow_config", "qps_buy_now_check", "");
        String condition = JsonHelper.getString(adModel.attributes, "Condition", "");
        // All conditions must hold. The Condition check is case-sensitive, so "Brand New"
        // qualifies but "new" does not. The escrow listener replaces whatever click listener the
        // superclass set.
        if (holder.actionButton.getVisibility() == View.VISIBLE && holder.actionButton.getText().toString().equals(activity.getResources().getString(R.string.contactSeller)) && qps.equals("1") && !TextUtils.isEmpty(buyNowCheck) && buyNowCheck.equals("1") && !TextUtils.isEmpty(condition) && condition.contains("New")) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(activity.getResources().getString(R.string.button_buy_now));
            holder.actionButton.setOnClickListener(new EscrowButtonClickListener(this, adModel));
        } else {
            // Otherwise a visible button stays visible with the superclass text and listener, and
            // any other state ends as GONE.
            if(holder.actionButton.getVisibility() == View.VISIBLE) {
                holder.actionButton.setVisibility(View.VISIBLE);
            }else {
                holder.actionButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void bindAd(final SearchAndBrowseActivity context, final ViewHolder holder, final SNBAdModel adModel) {
        // Ads with this id prefix get a fully custom card and skip super.bindAd, so every view
        // this branch needs is set explicitly here.
        if (adModel.getId().startsWith("quikrx_")) {
            holder.discountText.setVisibility(View.GONE);
            holder.infoView.setVisibility(View.GONE);
            holder.titleText.setText(adModel.getTitle());
            holder.titleText.setShadowLayer(1, 0, 0, Color.BLACK);
            holder.locationText.setVisibility(View.GONE);
            holder.postedTimeText.setVisibility(View.GONE);
            holder.soldTag.setVisibility(View.GONE);
            holder.shortlistIcon.setVisibility(View.GONE);
            holder.verifiedIcon.setVisibility(View.GONE);
            holder.adTypeText.setVisibility(View.GONE);
            holder.conditionContainer.setVisibility(View.VISIBLE);
            String price = null;
            if (TextUtils.isEmpty(price) && adModel.attributes != null && JsonHelper.getString(adModel.attributes, "Price", "") != null) {
                price = JsonHelper.getString(adModel.attributes, "Price", "");

            }

            // An empty price or a price of "0" uses INVISIBLE rather than GONE, so the price row
            // keeps its space in the card layout.
            if (price != null && price.trim().length() > 0 && !price.equalsIgnoreCase("0")) {
                holder.priceText.setVisibility(View.VISIBLE);
                // Java DecimalFormat uses only the last grouping interval, so this pattern groups
                // by three: 1250000 formats as "1,250,000". A price that is not numeric makes
                // Double.valueOf throw NumberFormatException.
                DecimalFormat formatter = new DecimalFormat("##,##,###");
                String formattedprice = formatter.format(Double.valueOf(price));
                holder.priceText.setText(context.getString(R.string.rupee_small) + formattedprice);
            } else {
                holder.priceText.setVisibility(View.INVISIBLE);
            }
            holder.imageList.setVisibility(View.GONE);
            // The image list starts GONE and is shown only when there are images. Otherwise a
            // placeholder is shown instead.
            if (adModel.images != null && adModel.images.size() > 0) {
                holder.imageList.setVisibility(View.VISIBLE);
                holder.imageAdapter.setData(adModel.images, holder.getAdapterPosition());
                holder.placeholderImage.setVisibility(View.GONE);
            } else {
                holder.placeholderImage.setVisibility(View.VISIBLE);
            }
            // Refurbished ads show a condition label derived from the title
            if (adModel.attributes!= null && JsonHelper.getString(adModel.attributes,"subcategory name","")!= null &&
                    JsonHelper.getString(adModel.attributes,"subcategory name","").equals("Refurbished")){
                holder.conditionContainer.setVisibility(View.VISIBLE);
                // The keywords are checked in order excellent, good, fair on the lower-cased
                // title, so "Good as new, excellent battery" is labelled excellent. A title with
                // none of the keywords hides the label.
                if (!TextUtils.isEmpty(adModel.getTitle()) && adModel.getTitle().toLowerCase().contains("excellent")){
                    holder.conditionText.setVisibility(View.VISIBLE);
                    holder.conditionText.setText(context.getResources().getString(R.string.condition_excellent));
                    holder.conditionText.setTextColor(Color.parseColor("#3CBA54"));
                    holder.conditionText.setCompoundDrawablePadding(15);
                    holder.conditionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_excellent_thumb, 0, 0, 0);
                }
                else if (!TextUtils.isEmpty(adModel.getTitle()) && adModel.getTitle().toLowerCase().contains("good")){
                    holder.conditionText.setVisibility(View.VISIBLE);
                    holder.conditionText.setText(context.getResources().getString(R.string.condition_good));
                    holder.conditionText.setCompoundDrawablePadding(15);
                    holder.conditionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_good_thumb, 0, 0, 0);
                    holder.conditionText.setTextColor(Color.parseColor("#FF6701"));
                }
                else if (!TextUtils.isEmpty(adModel.getTitle()) && adModel.getTitle().toLowerCase().contains("fair")){
                    holder.conditionText.setVisibility(View.VISIBLE);
                    holder.conditionText.setText(context.getResources().getString(R.string.condition_fair));
                    holder.conditionText.setCompoundDrawablePadding(15);
                    holder.conditionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fair_thumb, 0, 0, 0);
                    holder.conditionText.setTextColor(Color.parseColor("#F2A22A"));
                }else{
                    holder.conditionText.setVisibility(View.GONE);
                }
                // Refurbished cards show only the assured badge; all six other badges are hidden.
                holder.assuredBadge.setVisibility(View.VISIBLE);
                holder.firstBadge.setVisibility(View.GONE);
                holder.fourthBadge.setVisibility(View.GONE);
                holder.secondBadge.setVisibility(View.GONE);
                holder.extraBadge.setVisibility(View.GONE);
                holder.thirdBadge.setVisibility(View.GONE);
                holder.fifthBadge.setVisibility(View.GONE);
                holder.assuredBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_quikrassured_thumb, 0, 0, 0);

            }else{
                holder.assuredBadge.setVisibility(View.GONE);
                holder.conditionText.setVisibility(View.GONE);
            }

            // The buy-now text is shown, but the button is made non-clickable and this branch
            // attaches no listener.
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(activity.getResources().getString(R.string.button_buy_now));
            holder.actionButton.setClickable(false);

            if (adModel.isPlatinumAd()) {
                holder.cardContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.grid_view_ads_background_highlighted));
            } else {
                holder.cardContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white_background));
            }
        } else {
            // The superclass binds the card first. Every check below reads the button and badge
            // state it left behind.
            super.bindAd(context, holder, adModel);

            String youAre = JsonHelper.getString(adModel.attributes, "You are", "");
            String qpsPaid = JsonHelper.getString(adModel.attributes, "QPS_Paid", "");
            // Both escrow chat checks take the same four inputs. If either returns true while a
            // visible button reads contact seller, that button's click goes to the escrow action
            // listener.
            boolean disabled = EscrowHelper.isDealerChatDisabled(youAre, adModel.city.id, adModel.getAdStyle(), qpsPaid);

            boolean showBtn = EscrowHelper.isIndividualChatDisabled(youAre, adModel.city.id, adModel.getAdStyle(), qpsPaid);
            if ((showBtn || disabled) && (holder.actionButton.getText().toString().equals(activity.getResources().getString(R.string.contactSeller))) && holder.actionButton.getVisibility() == View.VISIBLE) {
                holder.actionButton.setOnClickListener(new EscrowActionClickListener(this, context, adModel));
            }

            // The discount line depends on the visible button text. Contact seller or buynow shows
            // the coupon text; the separate button_buy_now resource shows the instant discount for
            // the ad's metacategory; any other text or a hidden button hides the line.
            if (holder.actionButton.getVisibility() == View.VISIBLE) {
                if (!holder.actionButton.getText().toString().equals(activity.getResources().getString(R.string.contactSeller)) && !holder.actionButton.getText().toString().equals(activity.getResources().getString(R.string.buynow))) {

                    if (holder.actionButton.getText().toString().equals(activity.getResources().getString(R.string.button_buy_now))) {
                        holder.discountText.setVisibility(View.VISIBLE);
                        holder.discountText.setText(EscrowHelper.getInstantDiscountText(context, adModel.getMetacategory().getGid()));
                    } else {
                        holder.discountText.setVisibility(View.GONE);
                    }
                } else {
                    holder.discountText.setVisibility(View.VISIBLE);
                    holder.discountText.setText(EscrowHelper.getCouponDiscountText(context));
                }
            } else {
                holder.discountText.setVisibility(View.GONE);
            }

            String adOfferingType = JsonHelper.getString(adModel.attributes, "adOfferingType", "");
            // The certified furniture attribute is consulted only when the certified electronics
            // one is empty.
            String attribute = JsonHelper.getString(adModel.attributes, "Lannovel Certified Electronics", "");
            if (TextUtils.isEmpty(attribute)) {
                attribute = JsonHelper.getString(adModel.attributes, "Lannovel Certified Furniture", "");
            }
            // An assured offering type, or a certified attribute with any value other than "off"
            // (ignoring case), shows the assured badge and hides the first and fifth badges.
            if ("assured".equals(adOfferingType) || (!TextUtils.isEmpty(attribute) && !attribute.equalsIgnoreCase("off"))) {
                holder.assuredBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_quikrassured_thumb, 0, 0, 0);
                holder.assuredBadge.setVisibility(View.VISIBLE);
                if (holder.firstBadge != null)
                    holder.firstBadge.setVisibility(View.GONE);
                if (holder.fifthBadge != null)
                    holder.fifthBadge.setVisibility(View.GONE);
            } else {
                holder.assuredBadge.setVisibility(View.GONE);
                holder.conditionText.setVisibility(View.GONE);
                holder.certifiedInfo.setVisibility(View.GONE);
            }
            String condition = JsonHelper.getString(adModel.attributes, "Condition", "");
            // The helper's boolean result decides whether the condition row is shown; INVISIBLE
            // keeps its space so card heights stay aligned.
            if( EscrowHelper.applyConditionStyle(holder.conditionText,condition))
                holder.conditionContainer.setVisibility(View.VISIBLE);
            else holder.conditionContainer.setVisibility(View.INVISIBLE);

            String price = null;
            String priceType = "";
            String priceAttribute = "Price";

            if (TextUtils.isEmpty(price) && adModel.attributes != null && JsonHelper.getString(adModel.attributes, priceAttribute, "") != null) {
                price = JsonHelper.getString(adModel.attributes, priceAttribute, "");
            }
            // MRP handling only runs for a price that is non-empty and not "0"; a missing MRP
            // reads as "".
            if (price != null && price.trim().length() > 0 && !price.equalsIgnoreCase("0") && TextUtils.isEmpty(priceType) && adModel.attributes != null && JsonHelper.getString(adModel.attributes, "Maximum Retail Price", "") != null) {
                String mrp = JsonHelper.getString(adModel.attributes, "Maximum Retail Price", "");
                // The MRP is compared with the price as text, so "1000" and "1000.0" count as
                // different values.
                if (!mrp.equalsIgnoreCase("null") && mrp.trim().length() > 0 && !mrp.equalsIgnoreCase("0") && !mrp.equalsIgnoreCase(price)) {
                    holder.mrpText.setText(String.format(LannovelApplication.context.getString(R.string.qrx_text), EscrowUtils.priceFormat.format(Double.valueOf(mrp))));
                    holder.mrpText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.mrpText.setVisibility(View.VISIBLE);

                    int mrpVal = (int) Double.valueOf(mrp).doubleValue();
                    int price2 = (int) Double.valueOf(price).doubleValue();
                    // Both values are truncated to int before integer division. With MRP 999 and
                    // price 750: (999-750)*100/999 = 24900/999 = 24. A price at or above the MRP
                    // gives 0 or less, which hides both the MRP and the percentage.
                    int off = mrpVal > 0 ? ((mrpVal - price2) * 100) / mrpVal : 0;
                    if (off > 0) {
                        Context context1=LannovelApplication.context;
                        String message = com.google.android.gms.measurement.internal.CommonHelpers.appendResourceString(context1, R.string.utvpo_snb,new StringBuilder().append(String.format(LannovelApplication.context.getString(R.string.un_text_view), off)));
                        holder.discountPercentText.setText(message);
                        holder.discountPercentText.setVisibility(View.VISIBLE);
                    }else {
                        holder.mrpText.setVisibility(View.GONE);
                        holder.discountPercentText.setVisibility(View.GONE);
                    }
                } else {
                    holder.mrpText.setVisibility(View.GONE);
                    holder.discountPercentText.setVisibility(View.GONE);
                }
            } else {
                // In this branch the price text is made INVISIBLE even though super.bindAd may
                // have shown it.
                holder.priceText.setVisibility(View.INVISIBLE);
                holder.mrpText.setVisibility(View.GONE);
                holder.discountPercentText.setVisibility(View.GONE);
            }
            if("assured".equals(adOfferingType)) {
                // The cash message applies only to assured offerings; its config is a JSON string
                // in the escrow_config preferences.
                final String autoAcceptOffer = SharedPreferenceManager.getString(LannovelApplication.context, "escrow_config", "qcash_msg_config_escrow_snb_android", "");
                // If any of the three views is missing or the config string is empty, the
                // container's visibility is left as it was, not hidden.
                if (    holder.qcashMessage != null &&
                        holder.qcashContainer != null &&
                        holder.qcashIcon != null &&
                        !TextUtils.isEmpty(autoAcceptOffer)) {
                    JsonObject msgConfig = JsonHelper.parseJsonObject(autoAcceptOffer);
                    // The key chosen for this ad selects which entry of the config object
                    // describes its message.
                    String qCashAutoAcceptTypeKey = EscrowHelper.getAdTypeForAutoAcceptOffer(adModel);

                    if (!TextUtils.isEmpty(qCashAutoAcceptTypeKey) && msgConfig.has(qCashAutoAcceptTypeKey) &&
                            msgConfig.get(qCashAutoAcceptTypeKey) != null) {
                        // The entry is turned back into JSON text and parsed by Gson into the
                        // message model.
                        final QCashSnbMessageModel qCashSnbMessageModel = new Gson().fromJson(msgConfig.get(qCashAutoAcceptTypeKey).toString(), QCashSnbMessageModel.class);

                        // The message is shown only when amount, prefix, type, suffix and span
                        // colour are all non-empty and the amount is not "0"; otherwise the
                        // container is hidden.
                        if (qCashSnbMessageModel != null &&
                                !TextUtils.isEmpty(qCashSnbMessageModel.getAmount()) &&
                                !qCashSnbMessageModel.getAmount().equals("0") &&
                                !TextUtils.isEmpty(qCashSnbMessageModel.getPrefix()) &&
                                !TextUtils.isEmpty(qCashSnbMessageModel.getType())&&
                                !TextUtils.isEmpty(qCashSnbMessageModel.getSuffix())&&
                                !TextUtils.isEmpty(qCashSnbMessageModel.getSpanColor())) {
                            // The message is built as prefix + rupee sign + amount + suffix. For
                            // example, prefix "Get ", amount "50" and suffix " back" combine into
                            // one string, with the rupee sign placed just before the amount.
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(qCashSnbMessageModel.getPrefix());
                            spannableStringBuilder.append(LannovelApplication.context.getString(R.string.rupee_sign))
                                    .append(qCashSnbMessageModel.getAmount()).append(
                                    qCashSnbMessageModel.getSuffix());

                            // Span start and end index into the combined string and must lie
                            // within its length, otherwise setSpan throws. The colour string must
                            // be one that Color.parseColor accepts.
                            spannableStringBuilder.setSpan(
                                    new ForegroundColorSpan(Color.parseColor(qCashSnbMessageModel.getSpanColor())),
                                    qCashSnbMessageModel.getSpanStart(), qCashSnbMessageModel.getSpanEnd(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Only a type of "earn", ignoring case, gets the earn icon; every
                            // other type gets the spend icon.
                            if ("earn".equalsIgnoreCase(qCashSnbMessageModel.getType())) {
                                holder.qcashIcon.setImageDrawable(
                                        ContextCompat.getDrawable(LannovelApplication.context, R.drawable.ic_qcash_earn));
                            } else {
                                holder.qcashIcon.setImageDrawable(
                                        ContextCompat.getDrawable(LannovelApplication.context, R.drawable.ic_qcash_spend));
                            }
                            holder.qcashMessage.setText(spannableStringBuilder);
                            holder.qcashContainer.setVisibility(android.view.View.VISIBLE);
                        } else {
                            holder.qcashContainer.setVisibility(android.view.View.GONE);
                        }
                    } else {
                        holder.qcashContainer.setVisibility(android.view.View.GONE);
                    }
                }
            } else {
                holder.qcashContainer.setVisibility(android.view.View.GONE);
            }
        }
    }
}
