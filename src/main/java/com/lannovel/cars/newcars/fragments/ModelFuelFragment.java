/*
 * Lists the variants of one fuel type as stacked rows inside a vertical container that is added to
 * the inflated layout. onCreate takes the entries from the FuelTypes argument and the brand and
 * model names from idNamesBundle. onCreateView inflates one model_fuel_info row per entry and
 * attaches two click listeners, each given the container, the activity, this fragment and that
 * row's entry. If viewPager is set before the view is created, a PageChangeListener bound to the
 * container is added, and onDestroyView removes it again.
 */
package com.lannovel.cars.newcars.fragments;

import I3.FuelTypeClickListener;
import I3.FuelTypeRowClickListener;
import I3.PageChangeListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.cars.newcars.model.NewCarsModelPage.VariantInfoList;
import com.lannovel.cars.vapV2.CNBVapUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ModelFuelFragment extends Fragment
{
    /**
     * Set by outside code; the page-change listener is attached only if a pager is present when
     * onCreateView runs.
     */
    public ViewPager viewPager;
    public static final HashMap fuelCache = new HashMap();
    /**
     * Starts empty, so without arguments no rows are built.
     */
    public ArrayList fuelTypes = new ArrayList();
    public String brandName = "";
    public String modelName = "";
    public Bundle idNamesBundle =  new Bundle();
    private PageChangeListener pageChangeListener;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (getArguments() != null)
        {
            this.fuelTypes = getArguments().getParcelableArrayList("FuelTypes");
            this.idNamesBundle = getArguments().getBundle("idNamesBundle");
        }
        // A missing idNamesBundle or key gives an empty name instead of null.
        this.brandName = this.idNamesBundle != null ? this.idNamesBundle.getString("brandname", "") : "";
        this.modelName = this.idNamesBundle != null ? this.idNamesBundle.getString("modelname", "") : "";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View itemView = inflater.inflate(R.layout.model_fuel_layout, viewGroup, false);
        FragmentActivity activity = getActivity();
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        LinearLayout scrollablePart = new LinearLayout(activity);
        scrollablePart.setOrientation(LinearLayout.VERTICAL);

        for (VariantInfoList fuelType : (ArrayList<VariantInfoList>) fuelTypes)
        {
            View fuelView = layoutInflater.inflate(R.layout.model_fuel_info, null);
            // Each value is set only when present; a null value leaves that text view as the
            // layout defines it.
            if (fuelType.getCarVariant() != null)
                ((TextView) fuelView.findViewById(R.id.variant)).setText(fuelType.getCarVariant());
            if (fuelType.getPrice() != null)
                ((TextView) fuelView.findViewById(R.id.price)).setText("\u20b9" + CNBVapUtils.formatCompactAmountShort(fuelType.getPrice()) + "*");
            if (fuelType.getMileage() != null)
                ((TextView) fuelView.findViewById(R.id.avg)).setText(String.valueOf(fuelType.getMileage()));
            if (fuelType.getMaxPower() != null)
                ((TextView) fuelView.findViewById(R.id.power)).setText(String.valueOf(fuelType.getMaxPower()));
            if (fuelType.getTransmission() != null)
                ((TextView) fuelView.findViewById(R.id.trans)).setText(fuelType.getTransmission());

            scrollablePart.addView(fuelView);
            ((LinearLayout) fuelView.findViewById(R.id.fuelDetailsLayout)).setOnClickListener(new FuelTypeClickListener(scrollablePart, activity, this, fuelType));
            fuelView.setOnClickListener(new FuelTypeRowClickListener(scrollablePart, activity, this, fuelType));
        }

        ((ViewGroup) itemView).addView(scrollablePart);
        if (viewPager != null) {
            pageChangeListener = new PageChangeListener(this, scrollablePart);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        return itemView;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener stops the pager from calling into the container of the destroyed
        // view; the reference is dropped in every case.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = null;
        super.onDestroyView();
    }
}
