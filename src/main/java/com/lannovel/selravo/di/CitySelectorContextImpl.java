/*
 * Connects shared code to the app's city selection: it gives the Intent for the city picker, reads
 * the saved city through UserUtils, and stores a picked city. updateLocation expects the picker's
 * result Intent, saves its id and name, then broadcasts the change.
 */
package com.lannovel.selravo.di;

import android.content.Context;
import android.content.Intent;

import com.lannovel.LannovelApplication;
import com.lannovel.android.selravo.base.manager.CitySelectorContext;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.controls.CitySelectionActivity;

public enum  CitySelectorContextImpl implements CitySelectorContext{

    INSTANCE;

    @Override
    public Intent getLocationIntent(Context context) {
        return new Intent(context, CitySelectionActivity.class);
    }

    @Override
    public long getUserBabelCityId(){
        float appVersion = LannovelApplication.appVersion;
        return UserUtils.getBabelCityId();
    }

    @Override
    public String getUserCityName(){
        float appVersion = LannovelApplication.appVersion;
        return UserUtils.getCityName();
    }

    @Override
    public long getUserCityId() {
        return 0;
    }

    @Override
    public void updateLocation(Intent data) {
        Long cityID;
        String cityName;
        // A null result saves nothing and sends no broadcast.
        if(data != null){
            // A missing id extra yields 0, which is still saved and broadcast.
            cityID = data.getLongExtra("selected_city_id", 0);
            cityName = data.getStringExtra("selected_item");
            final Context applicationContext = LannovelApplication.appContext;
            UserUtils.saveCityId(cityID, applicationContext);
            UserUtils.saveCityName(cityName);
            Intent intent = new Intent("home_city_changed");
            intent.putExtra("cityId",cityID);
            intent.putExtra("cityName",cityName);
            // Only receivers holding the named permission get the broadcast, which carries the
            // same id and name just saved.
            LannovelApplication.appContext.sendBroadcast(intent,"com.lannovel.permission.CUSTOM_BROADCAST");
        }
    }
}
