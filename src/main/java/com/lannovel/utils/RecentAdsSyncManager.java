/*
 * Sends the ids of ads viewed since the app last came to the foreground to a sync endpoint.
 * syncRecentAds reads up to 50 ids from the recent-ads table, newest first, keeping rows whose
 * time_stamp is after LannovelApplication.sCurrentForegroundTimestamp. It joins them with commas
 * and posts them along with the user's city and email. Nothing is sent when no row qualifies.
 */
package com.lannovel.utils;

import android.content.Context;
import android.database.Cursor;
import androidx.collection.ArrayMap;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.database.DataProvider;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;

import java.util.Map;

public class RecentAdsSyncManager
{

    private static Handlers.ResponseHandler responseHandler = null;

    /**
     * Kept as a String because it is concatenated into the sort-order argument, giving "time_stamp
     * DESC limit 50".
     */
    private static final String RECENT_ADS_SYNC_LIMIT = "50";

    public static void syncRecentAds(Context context)
    {
        StringBuilder contents = new StringBuilder();

        Cursor cursor = context.getContentResolver().query(DataProvider.URI_RECENT_ADS,
                new String[]{"adid", "time_stamp"},
                "time_stamp" + " > ?",
                new String[]{String.valueOf(LannovelApplication.sCurrentForegroundTimestamp)},
                "time_stamp" + " DESC limit " + RECENT_ADS_SYNC_LIMIT);

        if (cursor != null && cursor.getCount() > 0)
        {
            while (cursor.moveToNext())
            {
                int adIdCol = cursor.getColumnIndex("adid");
                String adId = cursor.getString(adIdCol);
                // Null ids are skipped, so the joined list has no "null" entries.
                if(null != adId) {
                    contents.append(adId).append(",");
                }
            }
        }
        if (cursor != null)
        {
            cursor.close();
        }

        // An empty builder means no usable ids, and no request is made.
        if (contents.length() > 0)
        {
           
            // Drops the trailing separator, e.g. "11,12," becomes "11,12".
            int lastIndexOfComma = contents.lastIndexOf(",");
            contents.deleteCharAt(lastIndexOfComma);
            String urlStr = "https://api.adsite.example/api?method=syncRecentAds";
            Map<String, String> params = new ArrayMap<>();
            params.put("adid", contents.toString());
            params.put("cityid",  String.valueOf(UserUtils.getUserCity(context)));
            params.put("email", UserUtils.getUserEmail());

            LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
            requestBuilder.setMethod(Method.POST);
            requestBuilder.setUrl(Utils.appendParams(urlStr, params));
            requestBuilder.appendBasicParams(true);
            requestBuilder.appendBasicHeaders(true);
            requestBuilder.setQDP(true);
            LannovelRequest request = requestBuilder.build();
            request.execute();

        }
    }

}
