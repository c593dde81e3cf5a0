/*
 * Shows an offers panel. It inflates the offers layout, takes the ad model from the fragment
 * arguments and passes it to the offers view to fill in. It removes itself when the close button
 * or the surrounding container is tapped.
 */
package com.lannovel.cars.vapV2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.cars.vapV2.AssuredVehicleOffersInfo;
import com.lannovel.models.GetAdModel;

public class CnbOffersFragment extends Fragment {

    public View rootView;
    public ImageView closeButton;
    public GetAdModel adModel;
    public LinearLayout offersContainer;

    public final int noValue = -1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.offers_layout, container, false);

        Bundle bundle = getArguments();
        // getArguments() must be non-null here. adModel is set only when the "adModel" parcelable
        // is a GetAdModel; otherwise it stays null and is passed on as null.
        if(bundle.getParcelable("adModel") instanceof GetAdModel){
            adModel = bundle.getParcelable("adModel");
        }

        AssuredVehicleOffersInfo offersInfo = rootView.findViewById(R.id.offers_info_layout);
        offersInfo.populateOffers(true, noValue, adModel);
        offersContainer = rootView.findViewById(R.id.offers_container);
        closeButton = rootView.findViewById(R.id.offers_close_button);
        // Either tap commits a new transaction that removes this fragment, so getActivity() must
        // still be non-null when the click arrives.
        closeButton.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit());
        offersContainer.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit());
        return rootView;
    }


}
