package com.lannovel.bgs.cars.myinventory;

import android.content.Context;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.bgs.cars.myinventory.model.MyAd;
import com.lannovel.bgs.cars.myinventory.model.MyAdsModel;

import java.util.ArrayList;

/**
 * Loads the dealer's active car ads (used cars, sub-category 71) for the inventory screen. The ads
 * are added to ads and the screen (callback) is told with its request code 1; a failed load tells
 * it with no result.
 */
public class ActiveAdsFetcher implements Callback<MyAdsModel> {

    public final ArrayList<MyAd> ads = new ArrayList<>();
    public DataCallbacks callback;
    public final Context context;
    public LannovelRequest request;

    public ActiveAdsFetcher(DataCallbacks callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /** The ad status asked for. */
    public String getAdStatus() {
        return "active";
    }

    /** The request code the screen knows the result by. */
    public int getRequestCode() {
        return 1;
    }

    public void loadAds() {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.classifieds.example/api?method=myAds&opf=json&subcatid=71&adStatus=" + getAdStatus();
        builder.appendBasicParams = true;
        builder.appendBasicHeaders = true;
        builder.context = context;
        request = new LannovelRequest(builder);
        request.execute(this, new GsonResponseBodyConverter<MyAdsModel>(MyAdsModel.class));
    }

    @Override
    public void onSuccess(Response<MyAdsModel> response) {
        MyAdsModel model = response.body;
        if (model != null && model.response != null && model.response.ads != null && model.response.ads.ad != null) {
            ads.addAll(model.response.ads.ad);
        }
        if (callback != null) {
            callback.handleResult(getRequestCode(), model);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callback != null) {
            callback.handleResult(getRequestCode(), null);
        }
    }
}
