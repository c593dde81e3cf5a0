/*
 * Holds state shared by all pages of one ad-viewing intent: the full and filtered ad id lists, the
 * current index and page offset, loaded models keyed by ad id, a string map, and the launch intent
 * and extras. Updates are broadcast through PropertyChangeSupport under event names that embed the
 * ad id or key, so listeners can tell which item changed. getSource works out where viewing began
 * by checking extras, the notification flag and the deep link in turn.
 */
package com.lannovel.ui.vapv2.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.chat.ChatHelper;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.ui.vapv2.AnalyticsHelper;
import com.lannovel.ui.vapv2.VAPSession;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Provides data and info shared by all VAPs serving a single intent.
 */
public class BaseVapSession implements VAPSession
{
    /**
     * Full id list; filteredAdIds, returned by getAdIds, is the subset the pages use.
     */
    public ArrayList<String> adIdList;
    public ArrayList<String> filteredAdIds;
    public final HashMap<String, GetAdModel> adModelsById = new HashMap<>();
    public Intent intent;
    public Bundle extras;
    public int currentIndex;
    public final BaseDeeplinkAdIdExtractor deeplinkAdIdExtractor;
    public final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    public int pageOffset;
    public final HashMap<String, String> valuesByKey = new HashMap<>();
    public AnalyticsHelper analyticsHelper;
    public boolean loading;

    public BaseVapSession(BaseDeeplinkAdIdExtractor deeplinkAdIdExtractor) {
        this.deeplinkAdIdExtractor = deeplinkAdIdExtractor;
    }

    @Override
    public final Intent getIntent() {
        return intent;
    }

    /**
     * A "from" extra wins. Otherwise a notification flag gives "notification", and a VIEW intent
     * with data gives the URI's non-empty "from" query parameter, or "deeplink" when there is
     * none; for example "?from=share" yields "share". Any other intent gives null. The intent must
     * be set when extras lack "from".
     */
    @Override
    public final String getSource() {
        String source = null;
        if(extras != null) {
            source = extras.getString("from");
        }

        if(source != null) {
            return source;
        }

        if(intent.getBooleanExtra("fromNotification", false)) {
            source = "notification";
        } else {
            String action = intent.getAction();
            Uri deeplink = intent.getData();

            if (null != action && action.equalsIgnoreCase(Intent.ACTION_VIEW) && deeplink != null && TextUtils.isEmpty(deeplink.getQueryParameter("from"))) {
                source = "deeplink";
            } else if (null != action && action.equalsIgnoreCase(Intent.ACTION_VIEW) && deeplink != null && !TextUtils.isEmpty(deeplink.getQueryParameter("from"))) {
                source = deeplink.getQueryParameter("from");
            }
        }

        return source;
    }

    @Override
    public final AnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }

    @Override
    public final int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public final void addChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public final void removeChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public final String getStringValue(String key) {
        return valuesByKey.get(key);
    }

    @Override
    public final ArrayList<String> getAdIdListCopy() {
        // A new list, so callers can change it without touching the session.
        return new ArrayList<>(adIdList);
    }

    @Override
    public final GetAdModel getAdModel(String adId) {
        return adModelsById.get(adId);
    }

    @Override
    public final Bundle getExtras() {
        return extras;
    }

    /** The session's ad ids themselves (not a copy). */
    public final ArrayList<String> getAdIdList() {
        return adIdList;
    }

    /** The loaded ad adId as JSON text, or null while it is not loaded. */
    public final String getAdData(String adId) {
        GetAdModel model = getAdModel(adId);
        return model == null ? null : new com.google.gson.Gson().toJson(model);
    }

    @Override
    public final ArrayList<String> getAdIds() {
        return filteredAdIds;
    }

    /**
     * Narrows the session to one ad: the filtered list becomes just adId, and the full list keeps
     * only the entry at currentIndex when that index is in range. For example, [a, b, c] at index
     * 1 becomes [b]. Index and offset return to 0.
     */
    public final void resetToAdId(String adId) {
        filteredAdIds.clear();
        filteredAdIds.add(adId);

        if(adIdList.size() > currentIndex) {
            String currentAdId = adIdList.get(currentIndex);
            adIdList.clear();
            adIdList.add(currentAdId);
        }

        currentIndex = 0;
        pageOffset = 0;
    }

    public final void putChatPresence(String key, ChatPresence value) {
        ChatHelper.presenceCache.put(key, value);
        // A null old value makes PropertyChangeSupport fire every time, even when an equal value
        // is stored again.
        changeSupport.firePropertyChange("EVENT_CHAT_PRESENCE_LOADED_" + key, null, value);
    }

    public final void putAdModel(GetAdModel model, String adId) {
        adModelsById.put(adId, model);
        changeSupport.firePropertyChange("EVENT_ADMODEL_LOADED_" + adId, null, model);
    }

    /**
     * Both lists grow, the filtered one only if it exists; one event with null values follows,
     * which always fires.
     */
    public final void appendAdIds(ArrayList adsArray, ArrayList filteredAdIds) {
        adIdList.addAll(adsArray);

        if(this.filteredAdIds != null) {
            this.filteredAdIds.addAll(filteredAdIds);
        }

        changeSupport.firePropertyChange("EVENT_AD_ID_LIST_CHANGED", null, null);
    }
}
