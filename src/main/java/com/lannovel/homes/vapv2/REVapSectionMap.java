/*
 * Adds a map to the listing page when the listing has coordinates. bindData reads geo[0] as
 * latitude and geo[1] as longitude. When both are non-empty, it shows the card and adds an
 * REMapFragment at that point as a child fragment. In all other cases the card keeps its
 * visibility from the layout.
 */
package com.lannovel.homes.vapv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.ui.REMapFragment;
import com.lannovel.ui.vapv2.VapSection;

public class REVapSectionMap extends VapSection
{

    protected CardView mapContainer;
    private VapMain vapMain;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.homes_vap_section_map, container, false);
        mapContainer = view.findViewById(R.id.map_container);
        return view;
    }

    @Override
    public void bindData()
    {
        vapMain=(VapMain)adHolder;
        // A geo array with fewer than two entries skips the map completely.
        if(vapMain.getData().getHorizontal().getLocation().getGeo().length > 1){
            String latitude=vapMain.getData().getHorizontal().getLocation().getGeo()[0];
            String longitude=vapMain.getData().getHorizontal().getLocation().getGeo()[1];
            if(!TextUtils.isEmpty(latitude) &&!TextUtils.isEmpty(longitude)) {
                mapContainer.setVisibility(View.VISIBLE);
                // Double.parseDouble throws on non-numeric coordinates; an empty string never gets
                // here because of the check above.
                REMapFragment mapFragment = REMapFragment.createWithLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.map_fragment_container, mapFragment, null);
                // commitAllowingStateLoss lets the commit go through even after the host has saved
                // its state, but then the added map may not be restored with that state.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }
}
