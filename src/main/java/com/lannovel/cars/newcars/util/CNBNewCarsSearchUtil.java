package com.lannovel.cars.newcars.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.ArrayList;

/**
 * A new-car brand (and model) the user searched or is shown, with its image. The recent new-car
 * searches are kept newest first, at most five.
 */
public class CNBNewCarsSearchUtil {

    static final String KEY = "cnb_recent_newcars_searches";

    public String brand;
    public String model;
    public String brandName;
    public String imageUrl;

    public static ArrayList<CNBNewCarsSearchUtil> getRecentSearches() {
        String json = SharedPreferenceManager.getString(LannovelApplication.context, KEY, "");
        ArrayList<CNBNewCarsSearchUtil> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<ArrayList<CNBNewCarsSearchUtil>>() {
            }.getType());
        } catch (Exception e) {
            list = null;
        }
        return list != null ? list : new ArrayList<CNBNewCarsSearchUtil>();
    }

    /** Puts the search first; the same brand and model searched before moves up instead. */
    public static void saveSearch(CNBNewCarsSearchUtil search) {
        ArrayList<CNBNewCarsSearchUtil> list = getRecentSearches();
        for (int i = list.size() - 1; i >= 0; i--) {
            CNBNewCarsSearchUtil item = list.get(i);
            if (String.valueOf(item.brand).equals(String.valueOf(search.brand)) && String.valueOf(item.model).equals(String.valueOf(search.model))) {
                list.remove(i);
            }
        }
        list.add(0, search);
        while (list.size() > 5) {
            list.remove(list.size() - 1);
        }
        SharedPreferenceManager.putString(LannovelApplication.context, KEY, new Gson().toJson(list));
    }
}
