package com.lannovel.ui.vapv2;

import android.content.Intent;
import android.os.Bundle;

import com.lannovel.models.GetAdModel;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * The data shared by all ad pages (VAPs) opened from one intent: the ad ids, the loaded ad models
 * and where the user came from.
 */
public interface VAPSession {

    Intent getIntent();

    /**
     * Where the ad page was opened from ("from" extra, "notification", "deeplink" ...), or null.
     */
    String getSource();

    AnalyticsHelper getAnalyticsHelper();

    int getCurrentIndex();

    void addChangeListener(PropertyChangeListener listener);

    void removeChangeListener(PropertyChangeListener listener);

    String getStringValue(String key);

    /**
     * A copy of the ids of the ads that can be swiped through.
     */
    ArrayList<String> getAdIdListCopy();

    /**
     * The loaded model of an ad, or null while it is not loaded.
     */
    GetAdModel getAdModel(String adId);

    Bundle getExtras();

    /**
     * One category id per ad of the list.
     */
    ArrayList<String> getAdIds();
}
