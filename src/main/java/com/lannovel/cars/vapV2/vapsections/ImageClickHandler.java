package com.lannovel.cars.vapV2.vapsections;

import android.content.Intent;

import com.google.gson.Gson;

/**
 * A tap on an image of the ad's image strip opens the ad's images full screen at that image.
 */
public class ImageClickHandler implements ViewHandler {

    public final UserCarsImageSection section;

    public ImageClickHandler(UserCarsImageSection section) {
        this.section = section;
    }

    @Override
    public void onImageClick(int position) {
        if (section.getActivity() == null || section.adHolder == null) {
            return;
        }
        Intent intent = new Intent(section.getActivity(), com.lannovel.cars.vapV2.vapsections.CarsInspectionActivity.class);
        intent.putExtra("title", section.adHolder.getAd().getTitle());
        intent.putExtra("images", new Gson().toJson(section.adHolder.getAd().getImages()));
        intent.putExtra("position", position);
        section.startActivity(intent);
    }
}
