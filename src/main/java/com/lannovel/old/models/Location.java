/*
 * Caches each city's localities in the location table and records, on the city row, whether they
 * have been loaded. fetchNearByLocations asks the server only when hasLocationLoaded is false, and
 * its success callback hands the names to insertLocations. insertLocations replaces the city's
 * rows and then sets is_location_loaded. resetLocations drops every locality and clears the flag
 * on all cities, so the next fetch loads again. Locality rows store the city id in _id, so one
 * city has many rows sharing the same _id, and the getters read names back by that key.
 */
package com.lannovel.old.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lannovel.database.DataProvider;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homepage.helper.model.LocalitiesResponse;
import com.lannovel.old.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class Location extends Data {

    public Location(String n) {
        super(n);
    }

    /**
     * Replaces the city's locality names with the given list, one row per name, each with _id set
     * to cityId. Returns false if any provider call throws, and rows inserted before the failure
     * stay. An empty list still deletes the old rows but leaves the loaded flag unset. The list
     * must not be null, because size() is read before the try.
     */
    public static final boolean insertLocations(Context context,ArrayList<String> locates, long cityId) {
        boolean ret = true;
        int len = locates.size();
        ContentValues [] values;
        try {

            // Deleting first means a second load for the same city replaces its names instead of
            // adding duplicates.
            context.getContentResolver().delete(DataProvider.URI_LOCATION, "_id= ?", new String[] { cityId
                    + "" });
            values = new ContentValues[len];

            for (int k = 0; k < len; k++) {
                values[k] = new ContentValues(2);
                values[k].put("_id", cityId);
                values[k].put("name", locates.get(k));
                try {
                    context.getContentResolver()
                            .insert(DataProvider.URI_LOCATION, values[k]);
                } finally {
                    values[k].clear();
                }
            }

            // The flag is set only after every insert has run. If an insert fails part-way, the
            // exception skips this step, the city stays unmarked, and a later fetch tries again.
            if (len > 0 && ret) {
                ContentValues value = new ContentValues(1);
                value.put("is_location_loaded", 1);
                try {
                    context.getContentResolver().update(DataProvider.URI_CITY, value, "_id= ?",
                            new String[] { cityId + "" });
                } finally {
                    value.clear();
                }
            }

        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }
    /**
     * A city with no row, or with a flag of 0, reads as not loaded.
     */
    public static final  boolean hasLocationLoaded(Context context,long cityId){
        Cursor cursor = null;
        int check = 0;
        try {
            cursor = context.getContentResolver().query(
                    DataProvider.URI_CITY,
                    new String[] { "is_location_loaded" },
                    "_id= ?", new String[] { cityId
                            + "" }, null);
            if (cursor != null && cursor.moveToNext()) {
                check = cursor.getInt(0);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return check != 0;

    }
    /**
     * Exceptions are swallowed. If the delete throws, the update is skipped and the flags are not
     * cleared.
     */
    public static void resetLocations(Context context) {
        try{
          context.getContentResolver().delete(DataProvider.URI_LOCATION, null, null);
          ContentValues values = new ContentValues(1);
          values.put("is_location_loaded", 0);
          try {
              context.getContentResolver().update(DataProvider.URI_CITY, values, null,
                      null);
          } finally {
              if (values != null && values.size() > 0) {
                  values.clear();
              }
          }

        }catch (Exception e){

        }
    }

    /** The city's localities, without an "all" entry. */
    public static final ArrayList<String> getLocations(Context context, long cityId) {
        return getLocations(context, cityId, null, null);
    }

    /**
     * Names come back in the order the provider returns them. When both selectAll and index are
     * given, selectAll is added as an extra entry: index "end" appends it, and any other index is
     * parsed as a position, so "0" puts it first. A non-numeric index throws
     * NumberFormatException, and a position past the list size throws IndexOutOfBoundsException.
     * If either argument is null, no entry is added.
     */
    public static final ArrayList<String> getLocations(Context context, long cityId,
                                                       String selectAll, String index) {

        Cursor cursor = null;
        ArrayList<String> names;

        try {
            cursor = context.getContentResolver().query(DataProvider.URI_LOCATION,
                    new String[] { "name" }, "_id= ?",
                    new String[] { cityId + "" }, null);

            names = new ArrayList<String>();
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            }

            if (selectAll != null && index != null) {
                names.add("end".equals(index) ? names.size() : Integer.parseInt(index), selectAll);
            }

            return names;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Matches subLocId against _id, which insertLocations fills with the city id, and returns the
     * name of the first matching row. Returns "" when nothing matches.
     */
    public static String getLocationName(Context context, String subLocId) {
        String name = "";
        Cursor c = null;
        try {
            c = context.getContentResolver().query(
                    DataProvider.URI_LOCATION,
                    new String[] { "name" },
                    "_id = ?", new String[] { subLocId },
                    null);
            if (c != null && c.moveToNext()) {
                name = c.getString(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return name;
    }





    /**
     * The stored name of a locality given by its name or code, as the locality list holds it; a
     * value that no stored locality has is returned as it is.
     */
    public static String getLocationDefaultName(Context context, String nameOrCode) {
        // A null input skips the query and gives null back.
        if (nameOrCode == null) {
            return null;
        }
        Cursor c = null;
        try {
            // COLLATE NOCASE ignores ASCII case, so "north park" finds a stored "North Park" and
            // returns that spelling.
            c = context.getContentResolver().query(DataProvider.URI_LOCATION, new String[] { "name" },
                    "name = ? COLLATE NOCASE", new String[] { nameOrCode }, null);
            if (c != null && c.moveToNext()) {
                return c.getString(0);
            }
        } catch (Exception e) {
            // no locality table: the value stays as given
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return nameOrCode;
    }

    /**
     * Loads the city's localities from the server and stores them, unless they are stored already
     * or no city is chosen (id 0).
     */
    public static void fetchNearByLocations(final Context context, final long cityId) {
        // A city id of 0 or below, or a city already marked loaded, returns without a network
        // call.
        if (cityId <= 0 || hasLocationLoaded(context, cityId)) {
            return;
        }
        // The callback keeps the application context instead of the caller's, so the pending
        // request does not hold on to the caller.
        final Context appContext = context.getApplicationContext();
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(cityId));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.url = Utils.buildUrl("https://api.classifieds.example/mqdp/v1/localities", params);
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.requestBuilder.contentType = "application/json";
        // The response body is parsed with Gson into LocalitiesResponse.
        new LannovelRequest(builder).execute(new Callback<LocalitiesResponse>() {
            @Override
            public void onSuccess(Response<LocalitiesResponse> response) {
                LocalitiesResponse body = response.body;
                // Each level of the response is checked for null, so a partial body stores nothing
                // and leaves the city unmarked.
                if (body != null && body.LocalitiesApplicationResponse != null
                        && body.LocalitiesApplicationResponse.LocalitiesApplication != null) {
                    // The names are copied into a new ArrayList, the type insertLocations takes.
                    insertLocations(appContext, new ArrayList<>(body.LocalitiesApplicationResponse.LocalitiesApplication), cityId);
                }
            }

            // Errors are dropped. The loaded flag stays unset, so the next call to
            // fetchNearByLocations asks the server again.
            @Override
            public void onError(NetworkException exception) {
            }
        }, new GsonResponseBodyConverter<>(LocalitiesResponse.class));
    }
}
