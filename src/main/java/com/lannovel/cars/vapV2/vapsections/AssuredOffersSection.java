/*
 * Builds an ad-page section that previews offers for an ad and shows how many more can be opened.
 * onCreateView takes the ad model from its arguments when none is set. It counts the offers
 * configured for the ad's subcategory, from the assured list or the preferred-seller list
 * depending on the ad, and uses that count to hide or label the view-more views. Tapping the
 * view-more container opens a CnbOffersFragment, passing it the same ad model. That fragment is
 * added over the activity content on the back stack.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.vapV2.AssuredVehicleOffersInfo;
import com.lannovel.cars.vapV2.fragment.CnbOffersFragment;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.snbv3.model.ccm.AssuredVehicleOffer;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.snbv3.model.ccm.PreferredSellerVehicleOffer;
import com.lannovel.ui.vapv2.VapSection;

@SuppressLint("ValidFragment")
public class AssuredOffersSection extends VapSection implements View.OnClickListener {

    public String subcategoryGid;
    public TextView offersCountText;
    public RelativeLayout offersContainer;
    public LinearLayout offersLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Fallback used only when no ad model was set directly: read it from the "adModel"
        // argument, and ignore anything that is not a GetAdModel, so adModel can stay null.
        if (adModel == null && getArguments() != null) {
            Parcelable parcelable = getArguments().getParcelable("adModel");
            if (parcelable instanceof GetAdModel) {
                adModel = (GetAdModel) parcelable;
            }
        }
        // Inflated with no parent, so the container's layout params are not applied to the root.
        View view = inflater.inflate(2131493728, null);
        offersContainer = view.findViewById(R.id.view_more_offers_container);
        offersCountText = view.findViewById(R.id.offers_count_text);
        offersLayout = view.findViewById(R.id.offers_count_layout);
        // The listener is this section itself; onClick reacts only to this container's id.
        offersContainer.setOnClickListener(this);
        AssuredVehicleOffersInfo assuredVehicleOffersInfo = view.findViewById(R.id.offers_section_container);
        // Gets the possibly null adModel; the 3 passed here is the same 3 used as the threshold in
        // the count check at the end.
        assuredVehicleOffersInfo.populateOffers(false, 3, adModel);
        // Stays 0 when the config, its vap part, adModel or a matching subcategory entry is
        // missing, which hides the whole count layout below.
        int offersCount = 0;
        // Every step of the chain is null-checked; if any is null, subcategoryGid keeps its
        // earlier value, which is null on first creation.
        if (adModel != null && adModel.getAd() != null && adModel.getAd().getSubcategory() != null && adModel.getAd().getSubcategory().getGid() != null) {
            subcategoryGid = adModel.getAd().getSubcategory().getGid();
        }
        CnbConfigs config = Utils.getCnbConfigs();
        if (config != null && config.getVap()!=null && adModel != null) {
            // Assured is tested first, so an ad that is both assured and a preferred seller is
            // matched only against the assured list.
            if(CarsCcmConfigHelper.isAssured(adModel.getAd())) {
                if (config.getVap().getAssuredVehicleOffers() != null) {
                    for (AssuredVehicleOffer assuredVehicleOffer : config.getVap().getAssuredVehicleOffers()) {
                        if (assuredVehicleOffer.getSubcat() != null && assuredVehicleOffer.getOffers() != null) {
                            // The subcat is compared in its String.valueOf form, ignoring case;
                            // the first entry that matches sets the count and ends the loop.
                            if (subcategoryGid != null && subcategoryGid.equalsIgnoreCase(String.valueOf(assuredVehicleOffer.getSubcat()))) {
                                offersCount = assuredVehicleOffer.getOffers().size();
                                break;
                            }
                        }
                    }
                }
            } else if(CarsCcmConfigHelper.isPreferredSeller(adModel.getAd())){
                if(config.getVap().getPreferredSellerVehicleOffers()!=null){
                    // Same lookup as the assured branch, run against the preferred-seller list.
                    for (PreferredSellerVehicleOffer preferredSellerVehicleOffers: config.getVap().getPreferredSellerVehicleOffers()) {
                        if (preferredSellerVehicleOffers.getSubcat() != null && preferredSellerVehicleOffers.getOffers() != null) {
                            if (subcategoryGid != null && subcategoryGid.equalsIgnoreCase(String.valueOf(preferredSellerVehicleOffers.getSubcat()))) {
                                offersCount = preferredSellerVehicleOffers.getOffers().size();
                                break;
                            }
                        }
                    }
                }
            }
        }


        // Zero offers hides the whole count layout, not just the view-more container.
        if (offersCount == 0) {
            offersLayout.setVisibility(View.GONE);
        } else if (offersCount > 3) {
            // The subtraction happens before the string concatenation, so 5 offers shows "2 "
            // followed by the string resource.
            offersCountText.setText(offersCount - 3 + " " + getString(2131756918));
        } else {
            // From 1 to 3 offers only the view-more container is hidden and the rest of the count
            // layout stays.
            offersContainer.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_more_offers_container) {
            // Passes the ad model to the offers screen under the same "adModel" key that
            // onCreateView reads.
            CnbOffersFragment offersFragment = new CnbOffersFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("adModel", adModel);
            offersFragment.setArguments(bundle);
            // getActivity() is used without a check, so the section must still be attached when
            // the click arrives.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(2130772012, 2130772013);
            // Added on top of the activity's content view rather than replacing it, and put on the
            // back stack so Back removes it.
            fragmentTransaction.add(android.R.id.content, offersFragment, "CnbOffersFragment");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
