package com.lannovel.cars.newcars;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.cars.newcars.fragments.ModelFuelFragment;
import com.lannovel.cars.newcars.model.NewCarsModelPage.VariantInfoList;
import com.lannovel.cars.newcars.view.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The pages of a new-car model's variants, one per fuel type (its tab title), each listing the
 * variants of that fuel with the model's brand and model names.
 */
public class CarsModelInfoAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<String> fuelTypes;
    public final HashMap fuelTypeVariants;
    public final CustomViewPager viewPager;
    public final Bundle idNamesBundle;

    public CarsModelInfoAdapter(FragmentManager fm, HashMap fuelTypeVariants, CustomViewPager viewPager, Bundle idNamesBundle) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fuelTypeVariants = fuelTypeVariants;
        this.fuelTypes = new ArrayList<String>(fuelTypeVariants.keySet());
        this.viewPager = viewPager;
        this.idNamesBundle = idNamesBundle;
    }

    @Override
    public Fragment getItem(int position) {
        ModelFuelFragment fragment = new ModelFuelFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("FuelTypes", new ArrayList<VariantInfoList>((List<VariantInfoList>) fuelTypeVariants.get(fuelTypes.get(position))));
        args.putBundle("idNamesBundle", idNamesBundle);
        fragment.setArguments(args);
        fragment.viewPager = viewPager;
        return fragment;
    }

    @Override
    public int getCount() {
        return fuelTypes.size();
    }

    /** The pager (as tall as its content) takes the height of the shown fuel's variants. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        View page = ((Fragment) object).getView();
        if (page != null && viewPager.mMeasureView != page) {
            viewPager.mMeasureView = page;
            viewPager.requestLayout();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fuelTypes.get(position);
    }
}
