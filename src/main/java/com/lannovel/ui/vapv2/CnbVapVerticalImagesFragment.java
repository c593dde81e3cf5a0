/*
 * Builds a vertical image gallery screen for one ad from the fragment arguments: an ad model
 * serialized as JSON, a list of image URLs, a start index and a title. onCreateView decodes the ad
 * and looks up a benefits list in the CNB config, choosing it by whether the ad is assured or
 * inspected and by its subcategory. When benefits exist, it splices a marker entry into the image
 * list. It then fills the title and price header, inflates one sticky button per gallery CTA on
 * the ad, and hands the images, benefits and ad to CnbVapVerticalImagesAdapter.
 */
package com.lannovel.ui.vapv2;

import callbacks.CacheLoadRunnable;
import callbacks.GalleryCtaClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.helper.CarsHelper;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.GalleryCta;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv3.model.ccm.AssuredVehicleBenefit;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.snbv3.model.ccm.PreferredSellerBenefit;
import com.lannovel.ui.vapv2.helper.CtaType;

import java.util.ArrayList;
import java.util.List;

public class CnbVapVerticalImagesFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Start position read from args_cur_index, defaulting to 0; only a value above 0 makes
     * onCreateView post its delayed task.
     */
    public int currentIndex;
    /**
     * Benefits for the ad's subcategory, or null when the config is absent, the ad is neither
     * assured nor inspected, or no subcategory entry matches.
     */
    public List benefits;
    public GetAdModel adModel;


    public Context context;
    /**
     * Entries handed to the adapter: the image URLs in order, plus the string "2" at index 2 when
     * benefits are shown.
     */
    public ArrayList images;
    public ArrayList imageUrls;
    public View placeholderView;
    public VAPSession session;

    public LinearLayout ctaContainer;
    public CardView ctaCard;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView, which runs after onAttach in the fragment lifecycle and builds
        // the layout manager and adapter from this context.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vap_cnb_vertical_gallery, container, false);

        if (getArguments() != null) {
            if (getArguments().getString("args_admodel") != null) {
                adModel = new Gson().fromJson(getArguments().getString("args_admodel"), GetAdModel.class);
            }
            // A missing URL list becomes an empty list, so the later emptiness check sees zero
            // images rather than null.
            imageUrls = getArguments().getStringArrayList("args_image_url_list") == null ? new ArrayList()
                    : getArguments().getStringArrayList("args_image_url_list");
            currentIndex = getArguments().getInt("args_cur_index", 0);
        }
        ctaCard = rootView.findViewById(R.id.vap_cta_card);
        ctaContainer = rootView.findViewById(R.id.vap_cta_sticky_view);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        GetAdModel.GetAd ad = adModel.getAd();
        CnbConfigs config = Utils.getCnbConfigs();
        List benefits = null;
        // Benefits are looked up only when the config has a VAP section and the ad carries a
        // subcategory gid to match against.
        if (config != null && config.getVap() != null && ad != null && ad.getSubcategory() != null && ad.getSubcategory().gid != null) {
            // Assured takes precedence, so an assured ad never reaches the inspected branch even
            // if it would also qualify there.
            if (CarsCcmConfigHelper.isAssured(ad)) {
                //get assured vehicle benefits for subcat
                if (config.getVap().getAssuredVehicleBenefits() != null) {
                    for (AssuredVehicleBenefit av : config.getVap().getAssuredVehicleBenefits()) {
                        // The subcat is compared as a string with the gid; the first matching
                        // entry wins and later entries for the same subcategory are ignored.
                        if (av.getSubcat().toString().equals(ad.getSubcategory().gid)) {
                            benefits = av.getBenefits();
                            break;
                        }
                    }
                }

            } else if (CarsCcmConfigHelper.isInspected(ad) && config.getVap().getPreferredSellerBenefits() != null) {
                //get preferred benefits for subcat
                for (PreferredSellerBenefit pr : config.getVap().getPreferredSellerBenefits()) {
                    if (pr.getSubcat().toString().equals(ad.getSubcategory().gid)) {
                        benefits = pr.getBenefits();
                        break;
                    }
                }

            }

        }
        this.benefits = benefits;
        ArrayList imageUrls = this.imageUrls;
        this.images = new ArrayList();

        if (!CarsHelper.isListEmpty(imageUrls)) {
            images.addAll(imageUrls);
            // a benefits item is shown as the third entry of the gallery
            if ((images.size() > 1)
                    && (!CarsHelper.isListEmpty(benefits))) {
                // At least two images are required so that index 2 is in range. With URLs u0, u1
                // and u2 the list becomes u0, u1, "2", u2; with exactly two URLs the marker is
                // appended at the end.
                images.add(2, "2");
            }
        }

        this.images = images;
        placeholderView = rootView.findViewById(R.id.vertical_placeholder_view);
        rootView.findViewById(R.id.vap_back).setOnClickListener(new BackNavigationListener(this, 16));
        ((TextView) rootView.findViewById(R.id.ad_title)).setText(getArguments().getString("args_title"));
        try {

            // The price is read as a string from the ad attributes. An empty value or "0" hides
            // the price view, and any exception, such as from a missing attribute or a non-numeric
            // string, falls to the catch and hides it too.
            String price = ((JsonPrimitive) adModel.getAd().getAttributes().get("Price")).getAsString();
            if (!TextUtils.isEmpty(price) && !price.equals("0")) {
                // The string is parsed as a long before formatting, so a decimal value such as
                // "12.5" throws and is handled by the catch below.
                String centerPrice = CNBVapUtils.formatRupeesFromLong(Long.valueOf(price));
                ((TextView) rootView.findViewById(R.id.ad_price)).setText(centerPrice);
            } else {
                ((TextView) rootView.findViewById(R.id.ad_price)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ((TextView) rootView.findViewById(R.id.ad_price)).setVisibility(View.GONE);
        }



        GetAdModel.GetAd cnbVapAd = adModel.getAd();

        // The CTA card and container are made visible only when the ad has a gallery CTA list;
        // otherwise they keep their visibility from the layout.
        if (cnbVapAd != null && cnbVapAd.getVapCtaList() != null && cnbVapAd.getVapCtaList().getGalleryCta() != null) {
            ctaCard.setVisibility(View.VISIBLE);
            ctaContainer.setVisibility(View.VISIBLE);
            // count is the 1-based position of each CTA, passed to its click listener and placed
            // in the tracking label; the second button, for example, is tracked with 2 between the
            // CTA type name and its display name.
            int count = 0;
            for (GalleryCta ctaList : cnbVapAd.getVapCtaList().getGalleryCta()) {
                // Text containing "Book Now" is replaced by the localized book_now string, and the
                // name is upper-cased in both cases. This name is used only for the click listener
                // and tracking; the button itself shows the raw display text.
                String displyaName = ctaList.getDisplayText().contains("Book Now") ? getString(R.string.book_now).toUpperCase() : ctaList.getDisplayText().toUpperCase();
                count++;
                LayoutInflater inflater1 = LayoutInflater.from(getActivity());
                View v = inflater1.inflate(R.layout.cta_layout, null);
                // A width of zero with weight 1 gives each CTA an equal share of the row, so three
                // CTAs each take a third.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                v.setLayoutParams(params);
                // The background is a gradient running from bottom-left to top-right between the
                // CTA's start and end colors.
                GradientDrawable mGrad = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{Color.parseColor(ctaList.getGradientStartColor()), Color.parseColor(ctaList.getGradientEndColor())});
                v.setBackground(mGrad);
                AppCompatTextView buttonText = v.findViewById(R.id.cta_text);
                AppCompatTextView buttonSubText = v.findViewById(R.id.cta_sub_text);
                buttonText.setText(ctaList.getDisplayText());
                buttonText.setTextColor(Color.parseColor(ctaList.getTextColor()));
                // The sub text reuses the main label's text color and is hidden when it is null or
                // empty.
                if (!TextUtils.isEmpty(ctaList.getDisplaySubText())) {
                    buttonSubText.setText(ctaList.getDisplaySubText());
                    buttonSubText.setTextColor(Color.parseColor(ctaList.getTextColor()));
                } else {
                    buttonSubText.setVisibility(View.GONE);
                }

                v.setOnClickListener(new GalleryCtaClickListener(this, ctaList, count, displyaName));

                ctaContainer.addView(v);

                // A view event is tracked once per CTA at the moment it is added, not on click.
                GATracker.trackEvent("lannovelCars & Bikes_used", "View/Click",
                        "_" + CtaType.GALLERY_CTA.getName() + "_" + count + "_" + displyaName.toUpperCase() + "_view");
            }
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(new CnbVapVerticalImagesAdapter(context, images, benefits, adModel.getAd(), new CnbVapImageListener()));
            EscrowHelper.showView(recyclerView);
            // The delayed task is posted only for a start index above 0, and it runs 500 ms after
            // the adapter is set.
            if (currentIndex > 0) {
                recyclerView.postDelayed(new CacheLoadRunnable(this, 0), 500l);
            }
        } else {
            EscrowHelper.hideView(recyclerView);
        }
        return rootView;
    }

    public class CnbVapImageListener implements CnbVapVerticalImagesAdapter.ImageClickListener {

    }
}
