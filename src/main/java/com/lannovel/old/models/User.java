/*
 * Keeps the current user's browsing choices (selected subcategory, city) and API-update flags in
 * public fields, and mirrors most of them into the KeyValue store under short keys so they survive
 * restarts. Call init first to load the stored values into the fields. The setters then write each
 * value to both the field and the store. The getCurrent* readers mostly go straight to the store
 * instead of trusting the fields. City names are looked up through the application-wide user's
 * stored city id, with a fallback text when no name is found.
 */
package com.lannovel.old.models;

import android.content.Context;

import com.lannovel.LannovelApplication;
import com.lannovel.R;

public class User
{
    public boolean bBgsUser = true;

    /**
     * Selected subcategory, loaded by init from keys subcatid, subcatname and subcatpos and
     * written by both setSubCategory overloads; a position of -1 means no list position is known.
     */
    public long _lSelectedSubCategory = 0;
    public String _sSelectedSubCategory = "All categories";
    public int _iSelectedSubCatPos = -1;

    /**
     * Set by RequestService when the server's city version differs from the stored ctv; init
     * reloads _sLatestCityVersion and _lCityId from the store.
     */
    public boolean _bApiUpdateAvailableForCity = false;
    public String _sLatestCityVersion = "0";
    public long _lCityId = 0;

    /**
     * Set by RequestService on a category version mismatch; neither is persisted here.
     */
    public boolean _bApiUpdateAvailableForCategory = false;
    public String _sLatestCategoryVersion = "0";

    public long _lUserSelectedCat;
    public long _lUserSelectedSubCat;
    public String _sUserSelectedSubCatName;
    public int _iUserSelectedTreeCatPos;

    public int _iUserSelectedSubCatResCount;

    public final static int MAX_SUBCATS = 100;


    /**
     * A missing subcatpos key loads as 0 here, even though the field starts at -1 and the
     * three-argument setSubCategory stores -1. The city name is not loaded into any field.
     */
    public void init(Context context)
    {
        this._lSelectedSubCategory = KeyValue.getLong(context, "subcatid", (long) 0);
        this._sSelectedSubCategory = KeyValue.getString(context, "subcatname", context.getString(R.string.all_categories));
        this._iSelectedSubCatPos = KeyValue.getInt(context, "subcatpos", 0);

        this._sLatestCityVersion = KeyValue.getString(context, "ctv", "0");
        this._lCityId = KeyValue.getLong(context, "ctid", 0);
    }

    /**
     * The id goes into both the field and the store, but the name is only persisted under ctname.
     */
    public void setCity(Context context, long cityId, String cityName)
    {
        this._lCityId = cityId;

        KeyValue.insertKeyValue(context, "ctid", Long.toString(cityId));
        KeyValue.insertKeyValue(context, "ctname", cityName);
    }

    /**
     * Reads ctid from the store on every call and returns 0 when it is absent; _lCityId is not
     * consulted.
     */
    public long getCurrentCityId(Context context)
    {
        long cityId = 0;
        cityId = KeyValue.getLong(context, "ctid", cityId);

        return cityId;
    }

    /**
     * Resolves the name through the application-wide user rather than this instance, and returns
     * "All India" when the name is null or empty.
     */
    public String getCurrentCity(Context context) {
        String cityName = City.getCity(context,LannovelApplication._gUser.getCurrentCityId(context)).name;
        if (cityName == null || cityName.length() == 0) {
            cityName = "All India";
        }
        return cityName;

    }

    /**
     * Same lookup as getCurrentCity, but it falls back to the spinner's default string resource
     * instead.
     */
    public String getCityForSpinner(Context context) {
        String cityName = City.getCity(context,LannovelApplication._gUser.getCurrentCityId(context)).name;
        if (cityName == null || cityName.length() == 0) {
            cityName =context.getResources().getString(R.string.post_ad_city_spinner_default_text );
        }
        return cityName;

    }


    /**
     * Selecting without a position resets it to -1 in both the field and the store.
     */
    public void setSubCategory(Context context, long subCatId, String subCatName)
    {
        this._lSelectedSubCategory = subCatId;
        this._sSelectedSubCategory = subCatName;

        this._iSelectedSubCatPos = -1;

        KeyValue.insertKeyValue(context, "subcatid", Long.toString(subCatId));
        KeyValue.insertKeyValue(context, "subcatname", subCatName);
        KeyValue.insertKeyValue(context, "subcatpos", "-1");
    }

    /**
     * Refreshes the field from the store before returning it; a missing key gives 0.
     */
    public long getCurrentSubCategory(Context context)
    {

        this._lSelectedSubCategory = KeyValue.getLong(context, "subcatid", (long) 0);

        return this._lSelectedSubCategory;
    }


    /**
     * Reads mcatid, which no method in this class writes; a missing key gives 0.
     */
    public long getCurrentCategory(Context context)
    {
        long catId = 0;
        catId = KeyValue.getLong(context, "mcatid", catId);
        return catId;
    }

    public void setSubCategory(Context context, long subCatId, String subCatName, int position)
    {
        this._lSelectedSubCategory = subCatId;
        this._sSelectedSubCategory = subCatName;

        this._iSelectedSubCatPos = position;

        KeyValue.insertKeyValue(context, "subcatid", Long.toString(subCatId));
        KeyValue.insertKeyValue(context, "subcatname", subCatName);
        // The position is written as a decimal string, and init reads it back with getInt.
        KeyValue.insertKeyValue(context, "subcatpos", Long.toString(position));
    }

    /**
     * Static because it only reads the store; a missing alert_count gives 0.
     */
    public static int getAlertCount(Context context)
    {
    	return KeyValue.getInt(context, "alert_count", 0);
    }
}
