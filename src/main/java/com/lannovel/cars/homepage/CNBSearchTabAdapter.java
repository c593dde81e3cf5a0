/*
 * Supplies the search pager's pages from a list of tab models, taking titles from each model's tab
 * name. Position 0 gives a CNBSearchFragment and position 1 a CNBNewCarsSearchFragment, each built
 * on first request from its model's vehicle type, city, subcategory and new-cars flag, then
 * reused.
 */
package com.lannovel.cars.homepage;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lannovel.cars.homepage.models.CNBSearchTabModel;

import java.util.List;

public class CNBSearchTabAdapter  extends FragmentStatePagerAdapter {
    private List<CNBSearchTabModel> mTabModelList;

    public CNBSearchTabAdapter(FragmentManager fm, List<CNBSearchTabModel> objects, Activity context) {
        super(fm);
        mContext = context;
        mTabModelList = objects;
    }

    CNBSearchFragment cnbSearchFragment = null;
    CNBNewCarsSearchFragment cnbNewCarsSearchFragment = null;
    private Activity mContext;


    @Override
    public int getCount() {
        return mTabModelList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CNBSearchTabModel tabModel = mTabModelList.get(position);
        // A null model entry gets a single space as its title instead of null.
        return tabModel != null ? tabModel.getTabName() : " ";
    }

    @Override
    public Fragment getItem(int position) {

            // A null or empty list makes every position return null.
            if(mTabModelList != null &&  mTabModelList.size() > 0) {
                CNBSearchTabModel currentTabModel = mTabModelList.get(position);
                currentTabModel.getTabName();
                String vehicleType = currentTabModel.getmSelectedVehicleType();
                long cityId = currentTabModel.getmCityId();
                long subcatID = currentTabModel.getMsubcatId();
                boolean isFromNewCars = currentTabModel.isFromNewCars();
                // Fragments are cached on first request so that the activity's direct getItem
                // calls get the same instance every time; positions other than 0 and 1 return
                // null.
                if (position == 0) {
                    if (cnbSearchFragment == null) {
                        cnbSearchFragment = CNBSearchFragment.newInstance(vehicleType, cityId, subcatID,isFromNewCars);
                    }
                    return cnbSearchFragment;
                } else if (position == 1) {
                    if (cnbNewCarsSearchFragment == null) {
                        cnbNewCarsSearchFragment = CNBNewCarsSearchFragment.newInstance(vehicleType, cityId, subcatID,isFromNewCars);
                    }
                    return cnbNewCarsSearchFragment;
                }
            }


        return null;
    }




}
