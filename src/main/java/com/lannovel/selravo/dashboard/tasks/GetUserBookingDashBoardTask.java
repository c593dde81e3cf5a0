/*
 * Loads the home dashboard by starting up to two network requests and delivering one sorted result
 * to a single callback. loadDashboard cancels any earlier load and creates a fresh HomeDashboard.
 * It fires a GET search when the user is logged in and a POST bookings fetch when a JWT is stored,
 * counting each in pendingCount. Each request runs with a handler object that receives this task.
 * finishIfDone counts one completion down and, at zero, filters, sorts and reports the dashboard.
 * If neither condition holds, no request starts and the callback is never invoked.
 */
package com.lannovel.selravo.dashboard.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.dashboard.activity.HomeDashboardActivity;
import com.lannovel.selravo.dashboard.helper.HomeDashboardComparator;
import com.lannovel.selravo.dashboard.models.DashBoardCoreModel;
import com.lannovel.selravo.dashboard.models.DashboardBooknow;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnect;
import com.lannovel.selravo.dashboard.models.HomeDashboard;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.utils.LogUtils;

import callbacks.CardFormWatcher;
import callbacks.AuthCallbackHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Modules Fetches the DashBoard Feeds and returns the sorted list
 */
public class GetUserBookingDashBoardTask
{
    /**
     * Reset value for pendingCount, used by the instance initializer and by cancel.
     */
    public static final int DEFAULT_VALUE = 0;
    public final        Context             context;
    public              boolean             active;
    public              HomeDashboard       dashboard;
    public              LannovelRequest        instaConnectRequest;
    public              LannovelRequest        bookingRequest;
    public              LannovelNetworkRequest.Callback callback;
    /**
     * Number of started requests not yet counted down by finishIfDone.
     */
    public              int                 pendingCount;
    /**
     * Set only by the constructors: false for the HomeDashboardActivity form, and true for the
     * plain Context form, where entries older than 30 days are dropped before delivery.
     */
    public final boolean filterStale;

    static
    {
        LogUtils.makeLogTag("GetUserBookingDashBoardTask");
    }

    {
        pendingCount = DEFAULT_VALUE;
    }

    public GetUserBookingDashBoardTask(HomeDashboardActivity activity)
    {
        this.context = activity;
        filterStale = false;
    }

    public GetUserBookingDashBoardTask(Context context)
    {
        this.context = context;
        filterStale = true;
    }


    /**
     * Counts one finished request down. With two requests started, the first call takes the count
     * from 2 to 1 and returns, and the second takes it to 0 and proceeds. Success needs at least
     * one entry in either list before filtering, so filtering can still leave both lists empty
     * when onSuccess runs. With both lists empty, onError(0, null) is reported only while the task
     * is active and a callback is set.
     */
    public static void finishIfDone(GetUserBookingDashBoardTask task)
    {
        if (--task.pendingCount > 0)
        {
            return;
        }
        if (task.dashboard.getCompletedList().size() > 0 || task.dashboard.getInProgressList().size() > 0)
        {
            if (task.filterStale)
            {
                task.filterStaleRequests();
            }
            Collections.sort(task.dashboard.getCompletedList(), new HomeDashboardComparator());
            Collections.sort(task.dashboard.getInProgressList(), new HomeDashboardComparator());
            if (task.callback != null)
            {
                task.callback.onSuccess(task.dashboard);
            }
        }
        else if (task.callback != null && task.active)
        {
            task.callback.onError(0, null);
        }
    }

    /**
     * Removes from each non-null list every entry whose timestamp, in seconds, is before now minus
     * 2,592,000 seconds (30 days). Example: with now at 3,000,000 s the cutoff is 408,000, so an
     * entry stamped 400,000 is removed and one stamped 410,000 is kept. Removal goes through the
     * iterator so each list can change while it is walked.
     */
    private void filterStaleRequests()
    {
        if (dashboard == null)
        {
            return;
        }

        // drops entries older than 30 days
        if(dashboard.getInProgressList() != null)
        {
            final Iterator<DashBoardCoreModel> iterator = dashboard.getInProgressList().iterator();
            while (iterator.hasNext())
            {
                DashBoardCoreModel iConnnect = iterator.next();
                if(System.currentTimeMillis()/1000 - 30*24*60*60 > iConnnect.getTimestamp())
                {
                    iterator.remove();
                }
            }
        }


        if(dashboard.getCompletedList() != null)
        {
            final Iterator<DashBoardCoreModel> iterator = dashboard.getCompletedList().iterator();
            while (iterator.hasNext())
            {
                DashBoardCoreModel iConnnect = iterator.next();
                if (System.currentTimeMillis() / 1000 - 30 * 24 * 60 * 60 > iConnnect.getTimestamp())
                {
                    iterator.remove();
                }
            }
        }



    }

    /**
     * After this the counter is zero and the callback is null, so a late response from an earlier
     * load that still reaches finishIfDone has nothing to report to.
     */
    public final void cancel()
    {
        pendingCount = DEFAULT_VALUE;
        active = false;
        if (bookingRequest != null)
        {
            bookingRequest.cancel();
        }
        if (instaConnectRequest != null)
        {
            instaConnectRequest.cancel();
        }
        callback = null;
    }

    /**
     * Cancels the previous load first so its requests and counter cannot mix with this one. The
     * new callback and an empty HomeDashboard are in place before any request starts.
     */
    public final void loadDashboard(LannovelNetworkRequest.Callback callback)
    {
        cancel();
        this.callback = callback;
        dashboard = new HomeDashboard();

        final Context context = this.context;
        if (ServicesHelper.isLoggedIn(context))
        {
            pendingCount += 1;

            HashMap<String, String> params = new HashMap<>();

            // consumerId is added to the query only when a user ID is stored; the JWT goes in a
            // header on this GET.
            if(!TextUtils.isEmpty(MyData.getInstance(context).getUserId()))
            {
                params.put("consumerId", MyData.getInstance(context).getUserId());
            }

            HashMap<String, String> headers  = APIHelper.getHeaders();

            if(!TextUtils.isEmpty(ServicePreference.getInstance(context).getJwtToken()))
            {
                headers.put("jwt",ServicePreference.getInstance(context).getJwtToken());
            }

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            builder.addBasicHeaders = true;
            builder.requestBuilder.url = Utils.appendQueryParams("https://api.marketplace.example" + "/services/v1/instaConnect/consumer/search", params);
            builder.addBasicParams = true;
            builder.addHeaders(headers);

            instaConnectRequest = new LannovelRequest(builder);

            instaConnectRequest.execute(new CardFormWatcher(this),
                                  new GsonResponseBodyConverter<>(DashboardInstaconnect.class));
        }

        // Runs whenever a JWT is stored, independent of the login check above, and sends the JWT
        // with the dashboard fetch type in a JSON POST body.
        if (!TextUtils.isEmpty(ServicePreference.getInstance(context).getJwtToken()))
        {
            pendingCount += 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("fetchType", APIConstants.BOOKING_FETCH_TYPE.USER_DASHBOARD.getValue());
            params.put("jwt",ServicePreference.getInstance(context).getJwtToken());

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.POST;
            builder.requestBuilder.contentType = "application/json";
            builder.addBasicHeaders = true;
            builder.requestBuilder.url = "https://api.marketplace.example" + "/services/v1/booknow/getbookings";
            builder.addHeaders(APIHelper.getHeaders());
            builder.requestBuilder.setBody(params, new GsonRequestBodyConverter<>());
            builder.addBasicParams = true;
            bookingRequest = new LannovelRequest(builder);

            bookingRequest.execute(new AuthCallbackHandler(this), new GsonResponseBodyConverter<>(DashboardBooknow.class));

        }

    }
}
