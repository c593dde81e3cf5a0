package com.lannovel.homepage.helper.quikractivities;

import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.KeyValue;

import java.util.ArrayList;

/**
 * The data of the pending-activities module: an unfinished post-ad draft, and the saved searches
 * (counted by TransactionalTileSavedFilterDataLoader) that can become alerts. The view manager
 * shows what is pending.
 */
public class TransactionalTileDataManager implements Loader.OnLoadCompleteListener<Pair<JsonObject, Exception>> {
    public final HomePageTransactionTileViewManager viewManager;
    public final Fragment fragment;
    public final Bundle state;
    public TransactionalTileSavedFilterDataLoader loader;

    public TransactionalTileDataManager(HomePageTransactionTileViewManager viewManager, Fragment fragment, Bundle state) {
        this.viewManager = viewManager;
        this.fragment = fragment;
        this.state = state;
    }

    public void onViewCreated() {
        loader = new TransactionalTileSavedFilterDataLoader(LannovelApplication.context);
        loader.resolver = LannovelApplication.context.getContentResolver();
        loader.registerListener(1, this);
        onStart();
    }

    public void onStart() {
        if (loader != null) {
            loader.startLoading();
        }
    }

    public void onStop() {
        if (loader != null) {
            loader.stopLoading();
        }
    }

    public void onDestroy() {
        if (loader != null) {
            loader.unregisterListener(this);
            loader.reset();
            loader = null;
        }
    }

    @Override
    public void onLoadComplete(Loader<Pair<JsonObject, Exception>> loader, Pair<JsonObject, Exception> data) {
        boolean draft = KeyValue.getString(LannovelApplication.context, "post_ad_session", null) != null;
        ArrayList<String> tiles = new ArrayList<>();
        int savedSearches = data != null && data.first != null && data.first.has("count") ? data.first.get("count").getAsInt() : 0;
        if (savedSearches > 0) {
            JsonObject tile = new JsonObject();
            tile.addProperty("title", LannovelApplication.context.getString(R.string.saved_searches_title));
            tile.addProperty("subtitle", LannovelApplication.context.getResources().getQuantityString(R.plurals.saved_searches_count, savedSearches, savedSearches));
            tile.addProperty("ctaText", LannovelApplication.context.getString(R.string.saved_searches_cta));
            tile.addProperty("deeplink", "https://www.lannovel.example/myalerts");
            tiles.add(tile.toString());
        }
        viewManager.show(draft, tiles);
    }
}
