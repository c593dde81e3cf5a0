package com.lannovel.cars.homepage.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.ArrayList;

/**
 * A brand and model the user searched in the cars (71) or bikes (72) search. The recent searches
 * are kept newest first, at most five, one list per sub-category.
 */
public class CNBSearchUtil {

    public static final int MAX_RECENT = 5;

    public long subcatId;
    public String subcatName;
    public String brand;
    public String model;

    static String key(long subcatId) {
        return "cnb_recent_searches_" + subcatId;
    }

    public static ArrayList<CNBSearchUtil> getRecentSearches(long subcatId) {
        String json = SharedPreferenceManager.getString(LannovelApplication.context, key(subcatId), "");
        ArrayList<CNBSearchUtil> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<ArrayList<CNBSearchUtil>>() {
            }.getType());
        } catch (Exception e) {
            list = null;
        }
        return list != null ? list : new ArrayList<CNBSearchUtil>();
    }

    /** Puts the search first; the same brand and model searched before moves up instead. */
    public static void saveSearch(CNBSearchUtil search) {
        ArrayList<CNBSearchUtil> list = getRecentSearches(search.subcatId);
        for (int i = list.size() - 1; i >= 0; i--) {
            CNBSearchUtil item = list.get(i);
            if (equal(item.brand, search.brand) && equal(item.model, search.model)) {
                list.remove(i);
            }
        }
        list.add(0, search);
        while (list.size() > MAX_RECENT) {
            list.remove(list.size() - 1);
        }
        SharedPreferenceManager.putString(LannovelApplication.context, key(search.subcatId), new Gson().toJson(list));
    }

    static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
