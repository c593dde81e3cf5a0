package com.lannovel.old.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.KeyValue;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Runs on a background thread once the data versions are known: fetches the categories when
 * none are stored or a newer version is out, stores them with their version, then runs the
 * caller's follow-up (which moves to the UI thread itself when it needs to).
 */
public class AppInitializeRunnable implements Runnable {

    private final Context context;
    private final Activity activity;
    private final Runnable followUp;

    public AppInitializeRunnable(Context context, Activity activity, Runnable followUp) {
        this.context = context;
        this.activity = activity;
        this.followUp = followUp;
    }

    @Override
    public void run() {
        if (!Category.isCategoriesDataAvailable(context) || LannovelApplication._gUser._bApiUpdateAvailableForCategory) {
            try {
                Bundle params = new Bundle();
                params.putString("method", "getallcategories");
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(AsyncRequest.httpCall("https://services.lannovel.com/api?", "GET", params, 1)));
                ArrayList<String[]> categories = ApiRepo.getAllCategories(parser);
                if (!categories.isEmpty() && Category.insertCategories(context, categories)) {
                    KeyValue.insertKeyValue(context, KeyValue.Constants.CAT_VERSION, LannovelApplication._gUser._sLatestCategoryVersion);
                    LannovelApplication._gUser._bApiUpdateAvailableForCategory = false;
                }
            } catch (Exception e) {
                // the stored categories stay; the next start tries again
            }
        }
        if (followUp != null && (activity == null || !activity.isFinishing())) {
            followUp.run();
        }
    }
}
