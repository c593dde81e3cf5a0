/*
 * Passes feed selections on the ad page to a background task and reports read status to the
 * server. onFeedItemSelected takes the "nid_list" string list from the session extras and hands
 * it, with the chosen position, to a FeedNidsTask on a shared thread pool. syncReadStatus is
 * static and does not use the session. It posts the read nid as a multipart form field, with
 * default params and user authentication, to a fixed endpoint.
 */
package com.lannovel.ui.vapv2.base;

import requestcallbacks.CampaignCallback;

import feedtasks.FeedNidsTask;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.network.LannovelMultiPartHelper;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.FeedManager;
import com.lannovel.ui.vapv2.VAPSession;

import java.util.ArrayList;

public class BaseFeedManager implements FeedManager{

    public final VAPSession session;

    public BaseFeedManager(VAPSession session) {
        this.session=session;
    }

    @Override
    public final void onFeedItemSelected(int position) {
        VAPSession session = this.session;
        // If the extras or the list are missing, the method returns without starting a task.
        if (session.getExtras() == null) {
            return;
        }
        ArrayList<String> nids = session.getExtras().getStringArrayList("nid_list");
        if (nids == null) {
            return;
        }
        // The work runs on the shared executor, off the caller's thread, and the value 3 is passed
        // to the task as given.
        LannovelThreadPools.INSTANCE.es.execute(new FeedNidsTask(this, nids, position, 3));
    }

    public static void syncReadStatus(long nidRead)
    {
        Bundle paramBundle = new Bundle();
        // The nid is sent as the "read" field; for example, 1234 becomes read=1234.
        paramBundle.putString("read", String.valueOf(nidRead));
        ArrayMap map = new ArrayMap<>(0);
        // The Bundle is copied into a map because the multipart helper takes a map.
        Utils.copyBundleToMap(paramBundle, map);
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        Request.Builder request = requestBuilder.request;
        request.url = "https://api.classifieds.example/api?method=syncStatus";
        request.method = Method.POST;
        requestBuilder.addDefaultParams = true;
        requestBuilder.nullCheckRequired = true;
        requestBuilder.setMultipartBody(LannovelMultiPartHelper.fromMap(map).build());
        requestBuilder.userAuthenticationRequired = true;
        // The response body is converted to a String and given to CampaignCallback(2).
        new LannovelRequest(requestBuilder).execute(new CampaignCallback(2), new ToStringResponseBodyConverter());
    }
}
