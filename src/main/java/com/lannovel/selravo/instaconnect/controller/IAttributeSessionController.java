package com.lannovel.selravo.instaconnect.controller;

import android.location.Location;

import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;

/**
 * The screen that holds an InstaConnect search being set up; its fragments and question views
 * read and fill the search through it.
 */
public interface IAttributeSessionController {

    SearchAttributeSession getSearchSession();

    /** Opens the values of one attribute to pick from. */
    void openAttributeValues(SearchAttributeModel model);

    void onLocationFound(Location location);

    void openServicesTab();
}
