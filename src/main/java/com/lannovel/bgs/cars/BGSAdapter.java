package com.lannovel.bgs.cars;

import android.widget.BaseAdapter;

import com.lannovel.bgs.cars.myinventory.model.MyAd;

import java.util.ArrayList;

/**
 * The list of the dealer's cars (active or inactive ads, adType 1 or 2): the screen hands it the
 * loaded list, or a filtered or sorted copy of it.
 */
public abstract class BGSAdapter extends BaseAdapter {

    public ArrayList<MyAd> ads = new ArrayList<>();
    public int adType;

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAds(ArrayList<MyAd> ads) {
        this.ads = ads == null ? new ArrayList<MyAd>() : ads;
        notifyDataSetChanged();
    }

    public void setFilteredAds(ArrayList<MyAd> ads) {
        setAds(ads);
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public MyAd getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
