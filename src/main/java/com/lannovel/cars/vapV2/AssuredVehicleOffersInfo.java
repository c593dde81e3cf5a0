/*
 * Layout that fills a RecyclerView with the offers configured for an ad's subcategory.
 * onFinishInflate looks up the RecyclerView, so populateOffers must run after inflation.
 * populateOffers reads the subcategory gid from the ad, then picks the assured or preferred-seller
 * offer list from the CNB config by matching that gid. It trims the list to the item limit and
 * installs a new AssuredVehicleOffersAdapter with a linear layout manager. When no list matches,
 * the RecyclerView is left as it was.
 */
package com.lannovel.cars.vapV2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.cars.adapter.AssuredVehicleOffersAdapter;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.snbv3.model.ccm.AssuredVehicleOffer;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.snbv3.model.ccm.Offer;
import com.lannovel.ui.snbv3.model.ccm.PreferredSellerVehicleOffer;

import java.util.ArrayList;
import java.util.List;

public class AssuredVehicleOffersInfo extends LinearLayout {

    public RecyclerView offersRecyclerView;
    /**
     * Kept between calls: if the ad has no gid, the value from an earlier call is still used for
     * matching.
     */
    public String subcategoryGid;

    public AssuredVehicleOffersInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void populateOffers(boolean isExpanded, int itemLimit, GetAdModel getAdModel) {
        if(getAdModel != null && getAdModel.getAd() != null && getAdModel.getAd().getSubcategory() != null && getAdModel.getAd().getSubcategory().getGid() != null) {
            subcategoryGid = getAdModel.getAd().getSubcategory().getGid();
        }

        List<Offer> offers = null;
        CnbConfigs configs = Utils.getCnbConfigs();
        if(configs != null && configs.getVap() != null && getAdModel != null) {
            // Assured is checked first, so an ad for which both helpers return true uses the
            // assured offers.
            if (CarsCcmConfigHelper.isAssured(getAdModel.getAd())) {
                if (configs.getVap().getAssuredVehicleOffers() != null) {
                    for (AssuredVehicleOffer avo : configs.getVap().getAssuredVehicleOffers()) {
                        // Gids are compared ignoring case against the string form of subcat, and
                        // the first matching entry wins; later entries for the same subcat are
                        // ignored.
                        if (avo.getSubcat() != null && subcategoryGid != null && subcategoryGid.equalsIgnoreCase(String.valueOf(avo.getSubcat()))) {
                            offers = avo.getOffers();
                            break;
                        }
                    }
                }
            }else if (CarsCcmConfigHelper.isPreferredSeller(getAdModel.getAd())) {
                if (configs.getVap().getPreferredSellerVehicleOffers() != null) {
                    for (PreferredSellerVehicleOffer psvo : configs.getVap().getPreferredSellerVehicleOffers()) {
                        if (psvo.getSubcat() != null && subcategoryGid != null && subcategoryGid.equalsIgnoreCase(String.valueOf(psvo.getSubcat()))) {
                            offers = psvo.getOffers();
                            break;
                        }
                    }
                }
            }
        }

        if(offers != null) {
            int limit = itemLimit;

            final List<Offer> lessOffersList = new ArrayList<>();
            int i = 0;
            // Copies leading offers until the limit runs out, the list ends, or a null offer
            // appears. With a limit of 2 and offers a, b, c the copy is a, b; with a, null, c and
            // a limit of 3 it is just a.
            while (limit > 0 && offers.size() > i && offers.get(i) != null) {
                lessOffersList.add(offers.get(i));
                limit--;
                ++i;
            }

            // specify an adapter
            AssuredVehicleOffersAdapter adapter = new AssuredVehicleOffersAdapter();
            // Only -1 uses the full list. Any other limit uses the copy, so 0 or another negative
            // value gives an empty list, since the copy loop never runs.
            if(itemLimit != -1) {
                adapter.offers = lessOffersList;
            } else {
                adapter.offers = offers;
            }
            adapter.expanded = isExpanded;
            adapter.ad = getAdModel;

            offersRecyclerView.setHasFixedSize(true);

            // use a linear layout manager
            offersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            offersRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        offersRecyclerView = findViewById(R.id.offers_recyclerview);
    }
}
