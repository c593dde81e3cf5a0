/*
 * Fills the header view of a cars ad from the ad held in adModel. onCreateView inflates the layout
 * and stores each child view in a public field, and bindData later sets text, visibility and click
 * listeners on those fields, so bindData must not run before onCreateView. bindData reads price,
 * MRP, attribute rows, badges and the EMI block from the ad's attribute JSON and offering type. It
 * also builds the location and title strings from the same data. A running deal countdown is kept
 * in a field so that a later bind or onDestroyView can cancel it, and getTimeDiff turns the ad's
 * modified timestamp into a relative age string.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.cars.emi.models.EmiConfigItem;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.homepage.homepagewidgets.deals.DealCountDownTimer;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.vapv2.VapSection;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import chathead.ChatHeadCloseClickListener;
import vaplisteners.EmiLinkClickListener;

/**
 * Shows the header block of a cars ad: title, location, posted age, price with MRP and discount,
 * attribute rows, EMI block, badges and deal countdown. Attribute rows and the title from
 * attributes apply only when CommonHelpers.isOfSubcategory matches "71" or "72".
 */
public class CarsVAPsection_information extends VapSection {

    /**
     * View references assigned in onCreateView; bindData and the listeners it attaches use them
     * afterwards.
     */
    public TextView titleText, locationText, postedTimeText, priceText, styleBadge, ccmBadge;

    public LinearLayout attributesContainer;

    public RelativeLayout emiLayout;

    public LinearLayout emiAdLayout;

    public View detailsDivider;

    public TextView emiPriceText;

    public TextView emiAmountText;

    public TextView emiLinkView;

    public AppCompatTextView preferredSellerBadge;

    public TextView trustText;

    public TextView mrpText;

    public TextView discountText;

    public TextViewRobotoMedium dealTimer;

    /**
     * The last non-null ad passed to bindData; a null ad leaves the earlier value in place.
     */
    public GetAdModel.GetAd ad;

    /**
     * Copied from the ad in bindData and compared without regard to case to pick the badge, EMI
     * and trust-text states.
     */
    public String offeringType;

    /**
     * Assigned in onActivityCreated and null until then.
     */
    public FragmentActivity activity;

    /**
     * The deal timer started by the latest bind, kept so it can be cancelled before a rebind
     * starts a new one and when the view is destroyed.
     */
    public CountDownTimer countDownTimer = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_vapv2_cars_information, container, false);

        styleBadge = rootView.findViewById(R.id.vap_information_style_badge);
        ccmBadge = rootView.findViewById(R.id.vap_information_ccm_badge);
        titleText = rootView.findViewById(R.id.vap_information_title_text);
        locationText = rootView.findViewById(R.id.vap_information_location_text);
        priceText = rootView.findViewById(R.id.vap_information_price_text);
        postedTimeText = rootView.findViewById(R.id.vap_information_posted_time_text);
        attributesContainer = rootView.findViewById(R.id.vap_information_container);
        detailsDivider = rootView.findViewById(R.id.vap_information_details_divider);
        emiLayout = rootView.findViewById(R.id.vap_information_emi_layout);
        emiAdLayout = rootView.findViewById(R.id.vap_information_newEmi_layout);
        emiPriceText = rootView.findViewById(R.id.vap_information_Emi_price_text);
        emiAmountText = rootView.findViewById(R.id.vap_information_Emi_amount_text);
        emiLinkView = rootView.findViewById(R.id.vap_information_Emi_link_button);
        preferredSellerBadge = rootView.findViewById(R.id.vap_information_psBadge);
        trustText = rootView.findViewById(R.id.vap_information_trust_text);
        dealTimer = rootView.findViewById(R.id.deal_timer);
        mrpText = rootView.findViewById(R.id.vap_information_mrp_text);
        discountText = rootView.findViewById(R.id.vap_information_discount_text);


        // Tracking header information
        GATracker.setCustomDimension(38, "v2_old");
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The field ends up holding whatever getActivity() returned at this point.
        WeakReference<FragmentActivity> contextWeakReference = new WeakReference<>(getActivity());
        activity = contextWeakReference.get();
    }

    @Override
    public final void bindData() {
        // When the model has no ad, nothing below is bound and the whole section view is hidden
        // instead.
        GetAdModel.GetAd ad = adModel.getAd();
        if(ad != null){
            this.ad = ad;
            // Dimension 6 is sent only for a non-null, non-empty style.
            if(ad.getAdStyle() != null && !ad.getAdStyle().isEmpty()){
                GATracker.setCustomDimension(6, ad.getAdStyle());
            }

            offeringType = this.ad.getAdOfferingType();
            // Only style "T" shows this badge, and bindData never hides it here; the ccm branch
            // further down can hide it.
            if("T".equals(ad.getAdStyle())){
                styleBadge.setVisibility(View.VISIBLE);
            }
            // A value of -1 counts as "no price", which shows the "Contact For Price" text and
            // later disables the EMI calculation.
            double price = JsonHelper.getDouble(this.ad.getAttributes(), "Price");
            if(price != -1){
                priceText.setText(CNBVapUtils.formatRupees(price));

                //maximum Retail Price and Discount
                try{
                    // The MRP is read from the other-attributes JSON rather than the main
                    // attributes.
                    double maxRetailPrice = JsonHelper.getDouble(this.ad.getOtherAttributes(), "Maximum Retail Price");
                    double discountRs = maxRetailPrice - price;
                    // The discount shows only when the MRP exceeds the price: price 500000 with
                    // MRP 550000 shows a discount of 50000, while an MRP equal to the price, or
                    // read as -1, gives a difference of 0 or less and hides both views.
                    if(discountRs > 0){
                        mrpText.setText(CNBVapUtils.formatRupees(maxRetailPrice));
                        discountText.setText(getString(R.string.car_discount, CNBVapUtils.formatRupees(discountRs)));
                        mrpText.setVisibility(View.VISIBLE);
                        discountText.setVisibility(View.VISIBLE);
                    }else{
                        mrpText.setVisibility(View.GONE);
                        discountText.setVisibility(View.GONE);
                    }
                } catch(Exception e){
                    // Any exception while reading the MRP also replaces the price already set
                    // above with the "Contact For Price" fallback.
                    mrpText.setVisibility(View.GONE);
                    discountText.setVisibility(View.GONE);
                    priceText.setText("Contact For Price");
                    priceText.setTextSize(14);
                    priceText.setTextColor(getResources().getColor(R.color.dark_green));
                }

            }else{
                mrpText.setVisibility(View.GONE);
                discountText.setVisibility(View.GONE);
                priceText.setText("Contact For Price");
                priceText.setTextSize(14);
                priceText.setTextColor(getContext().getResources().getColor(R.color.dark_green));
            }
            // The modified value is parsed as epoch seconds, because getTimeDiff compares it with
            // the current time divided by 1000. Long.valueOf throws on a non-numeric value, and
            // nothing in this method catches that.
            postedTimeText.setText(getTimeDiff(Long.valueOf(this.ad.getModified())));

            // These defaults remain when the subcategory does not match or when a JSONException
            // stops parsing early, so the title and location below can still be built.
            String locality = "";
            String brandName = "";
            String model = "";
            String year = "";
            String variant = "";
            if (CommonHelpers.isOfSubcategory(this.ad, "71") || CommonHelpers.isOfSubcategory(this.ad, "72")) {
                try {
                    // Parsing a new JSONObject from the attribute string's text means a malformed
                    // value ends in the JSONException catch below.
                    JSONObject jsonObject = new JSONObject(this.ad.getAttributes().toString());
                    if (jsonObject.has("Brand Name"))
                        brandName = jsonObject.getString("Brand Name");
                    if (jsonObject.has("Model"))
                        model = jsonObject.getString("Model");
                    if (jsonObject.has("Year of Registration"))
                        year = jsonObject.getString("Year of Registration");
                    if (jsonObject.has("Variant / Version"))
                        variant = jsonObject.getString("Variant / Version");
                    // Rows from an earlier bind are removed before appending again. Each
                    // row's presence depends only on its key existing in the attributes.
                    LayoutInflater inflater = LayoutInflater.from(attributesContainer.getContext());
                    attributesContainer.removeAllViews();
                    if (jsonObject.has("Fuel Type")) {
                        String fuelType = jsonObject.getString("Fuel Type");
                        View fuelView = inflater.inflate(R.layout.item_vap_information_attributes, attributesContainer, false);
                        ((ImageView) fuelView.findViewById(R.id.item_vap_information_attribute_icon)).setImageResource(R.drawable.ic_fuel);
                        ((TextView) fuelView.findViewById(R.id.item_vap_information_attribute_title)).setText("Fuel Type");
                        ((TextView) fuelView.findViewById(R.id.item_vap_information_attribute_value)).setText(fuelType);
                        attributesContainer.addView(fuelView);
                    }
                    if (jsonObject.has("Kms Driven")) {
                        String kmsDriven = jsonObject.getString("Kms Driven");
                        View kmsDrivenView = inflater.inflate(R.layout.item_vap_information_attributes, attributesContainer, false);
                        // Only gid "71" and gid "72" set an icon; any other gid keeps the layout's
                        // default icon.
                        if (this.ad.getSubcategory().getGid().equals("71")) {
                            ((ImageView) kmsDrivenView.findViewById(R.id.item_vap_information_attribute_icon)).setImageResource(R.drawable.ic_usedicon);
                        } else if (this.ad.getSubcategory().getGid().equals("72")) {
                            ((ImageView) kmsDrivenView.findViewById(R.id.item_vap_information_attribute_icon)).setImageResource(R.drawable.ic_speedmeo);
                        }
                        ((TextView) kmsDrivenView.findViewById(R.id.item_vap_information_attribute_title)).setText("Kms Driven");
                        ((TextView) kmsDrivenView.findViewById(R.id.item_vap_information_attribute_value)).setText(kmsDriven + " kms");
                        attributesContainer.addView(kmsDrivenView);
                    }
                    if (jsonObject.has("Color")) {
                        String color = jsonObject.getString("Color");
                        View colorView = inflater.inflate(R.layout.item_vap_information_attributes, attributesContainer, false);
                        ((ImageView) colorView.findViewById(R.id.item_vap_information_attribute_icon)).setImageResource(R.drawable.ic_brush);
                        ((TextView) colorView.findViewById(R.id.item_vap_information_attribute_title)).setText("Color");
                        ((TextView) colorView.findViewById(R.id.item_vap_information_attribute_value)).setText(color);
                        attributesContainer.addView(colorView);
                    }
                    if (jsonObject.has("Number of Owners")) {
                        String owners = jsonObject.getString("Number of Owners");
                        // The placeholder "Please Select" counts as no answer, so no owner row is
                        // added for it.
                        if (!owners.equals("Please Select")) {
                            View ownersView = inflater.inflate(R.layout.item_vap_information_attributes, attributesContainer, false);
                            ((ImageView) ownersView.findViewById(R.id.item_vap_information_attribute_icon)).setImageResource(R.drawable.ic_person);
                            ((TextView) ownersView.findViewById(R.id.item_vap_information_attribute_title)).setText("Owner");
                            ((TextView) ownersView.findViewById(R.id.item_vap_information_attribute_value)).setText(owners);
                            attributesContainer.addView(ownersView);
                        }
                    }
                    if (jsonObject.has("Insurance Valid Till")) {
                        String valid = jsonObject.getString("Insurance Valid Till");
                        View insuranceView = inflater.inflate(R.layout.item_vap_information_attributes, attributesContainer, false);
                        ((ImageView) insuranceView.findViewById(R.id.item_vap_information_attribute_icon)).setImageResource(R.drawable.ic_insurance);
                        ((TextView) insuranceView.findViewById(R.id.item_vap_information_attribute_title)).setText("Insurance");
                        ((TextView) insuranceView.findViewById(R.id.item_vap_information_attribute_value)).setText(valid);
                        attributesContainer.addView(insuranceView);
                    }

                    if (jsonObject.has("Posted By")) {
                        // The leading separator is appended to the location later; a city "Pune"
                        // with poster "Dealer" shows as "Pune | Dealer".
                        locality = " | " + jsonObject.getString("Posted By");
                        GATracker.setCustomDimension(7, jsonObject.getString("Posted By"));
                    }


                    // Only these three offering types switch to the ccm badge and the
                    // EMI-with-amount block; any other type falls to the plain EMI layout.
                    if (!TextUtils.isEmpty(offeringType) && (offeringType.equalsIgnoreCase("assured")
                            || offeringType.equalsIgnoreCase("preferredSeller") || offeringType.equalsIgnoreCase("inspected"))) {
                        styleBadge.setVisibility(View.GONE);
                        ccmBadge.setVisibility(View.VISIBLE);
                        // A null icon leaves the badge's background from the layout unchanged.
                        if (CarsCcmConfigHelper.getAdBadgeIcon(ad) != null) {
                            ccmBadge.setBackground(getResources().getDrawable(CarsCcmConfigHelper.getAdBadgeIcon(ad)));
                        }
                        // An EMI amount needs a real price, so a price of -1 falls back to the
                        // plain EMI layout.
                        if(price!=-1) {
                            boolean isFromUsedCars = "71".equals(this.ad.getSubcategory().getGid());
                            EmiConfigItem emiConfig = Utils.getEmiConfigForCity(this.ad.getCity().id, isFromUsedCars );
                            // The computed EMI block needs a config for the ad's city with at
                            // least one rate in roi; otherwise the plain layout is shown.
                            if (emiConfig != null && emiConfig.roi != null && emiConfig.roi.size() > 0) {
                                emiLayout.setVisibility(View.GONE);
                                emiAdLayout.setVisibility(View.VISIBLE);
                                emiAmountText.setText(CNBVapUtils.formatRupees(Utils.calculateEmiWithDefaultRoi(price, emiConfig)));
                                emiPriceText.setText(CNBVapUtils.formatRupees(price));
                                // "assured" gets its own trust text, and the other two offering
                                // types share the seller trust text.
                                if(!TextUtils.isEmpty(offeringType) && (offeringType.equalsIgnoreCase("assured"))){
                                    trustText.setText(getString(R.string.car_assure_trust));
                                }else{
                                    trustText.setText(getString(R.string.car_seller_trust));
                                }
                            }
                            else {
                                emiLayout.setVisibility(View.VISIBLE);
                                emiAdLayout.setVisibility(View.GONE);
                            }
                        }
                        else{
                            emiLayout.setVisibility(View.VISIBLE);
                            emiAdLayout.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(offeringType) && offeringType.equalsIgnoreCase("preferredSeller")) {
                            preferredSellerBadge.setVisibility(View.VISIBLE);
                        }else{
                            preferredSellerBadge.setVisibility(View.GONE);
                        }
                    } else {
                        // Offering types outside the three listed ones reset the EMI layouts and
                        // hide the preferred-seller badge, so a rebind does not keep an earlier
                        // state.
                        emiLayout.setVisibility(View.VISIBLE);
                        emiAdLayout.setVisibility(View.GONE);
                        preferredSellerBadge.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // attributes not read so far keep their empty defaults
                }
            } else {
                // Ads outside both subcategories get no attribute rows, and the divider is hidden
                // with them.
                detailsDivider.setVisibility(View.GONE);
                attributesContainer.setVisibility(View.GONE);
            }

            // An empty location, or one that already contains "|", is replaced by the city name
            // before the locality suffix is added.
            if(TextUtils.isEmpty(this.ad.getLocation()) || this.ad.getLocation().contains("|")){
                locationText.setText(this.ad.getCity().getName() + locality);
            }else{
                locationText.setText(this.ad.getLocation() + locality);
            }

            // Title priority is: a non-empty alternate title first, then a title built from the
            // attributes, then the ad's own title. Empty attribute parts still keep their
            // separating spaces, so a missing variant gives a double space.
            if (this.ad.getAlternateTitle() != null && !TextUtils.isEmpty(this.ad.getAlternateTitle())) {
                titleText.setText(this.ad.getAlternateTitle());
            } else if (CommonHelpers.isOfSubcategory(this.ad, "71") ) {
                titleText.setText(brandName + " " + model + " " + variant + " " + year);
            } else if (CommonHelpers.isOfSubcategory(this.ad, "72")) {
                titleText.setText(brandName + " " + model + " " + year);
            } else {
                titleText.setText(this.ad.getTitle());
            }

            // Both listeners are created on every bind; the EMI link gets the parsed price, which
            // may be -1.
            emiLinkView.setOnClickListener(new EmiLinkClickListener(this, price));
            emiLayout.setOnClickListener(new ChatHeadCloseClickListener(this, 2));

            // Cancelling first stops an earlier timer from ticking into dealTimer alongside the
            // new one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            long secRemaining = adModel.getAd().getDealExpiryDuration();
            // A remaining duration of zero or less hides the timer, and no new timer is started.
            if (secRemaining > 0) {
                dealTimer.setVisibility(View.VISIBLE);
                countDownTimer = new DealCountDownTimer(dealTimer, secRemaining).start();
            } else {
                dealTimer.setVisibility(View.GONE);
            }
        }else{
            if(getView() != null)
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This stops the ticks once the views they update have been destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The helper is static and reads its strings through the application context, so it needs no
     * fragment instance.
     */
    private static String getTimeDiff(long dateTime) {
        // The difference is in seconds, and taking the absolute value treats a future timestamp
        // the same as a past one.
        long diff = Math.abs(Calendar.getInstance().getTimeInMillis() / 1000 - dateTime);
        String timeDiff;

        // Each unit conversion truncates, and the method falls to the next smaller unit only when
        // the count is 0. For example, 86399 s gives 0 days and then 23 hours, so the result is
        // "23" plus hour_ago; 90 s gives 1 minute, so single_min_ago is used; under 60 s gives
        // just_now_posted.
        long daysInLong = TimeUnit.DAYS.convert(diff, TimeUnit.SECONDS);
        if (daysInLong == 0) {
            daysInLong = TimeUnit.HOURS.convert(diff, TimeUnit.SECONDS);
            if(daysInLong == 0){
                daysInLong = TimeUnit.MINUTES.convert(diff, TimeUnit.SECONDS);
                if(daysInLong == 0){
                    // Just Now
                    timeDiff = LannovelApplication.context.getString(R.string.just_now_posted);
                } else if(daysInLong == 1){
                    // 1 Min Ago
                    timeDiff = daysInLong + " " + LannovelApplication.context.getString(R.string.single_min_ago);
                } else{
                    // mins Ago
                    timeDiff = daysInLong + " " +LannovelApplication.context.getString(R.string.min_ago);
                }
            } else if(daysInLong == 1){
                // 1 Hour Ago
                timeDiff = daysInLong + " " + LannovelApplication.context.getString(R.string.single_hour_ago);
            } else{
                // Hours Ago
                timeDiff = daysInLong + " " + LannovelApplication.context.getString(R.string.hour_ago);
            }
        } else if(daysInLong == 1){
            // 1 Day Ago
            timeDiff = daysInLong + " " + LannovelApplication.context.getString(R.string.single_day_ago);
        } else {
            // Days Ago
            timeDiff = daysInLong + " " + LannovelApplication.context.getString(R.string.day_ago);
        }

        return timeDiff;
    }

}
