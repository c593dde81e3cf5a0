/*
 * Sends post-ad analytics events and routes them by whether the category appears in an interactive
 * list. That list is stored in shared preferences as a JSON array of longs and cached in a static
 * field after the first successful read.
 */
package com.lannovel.ui;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.List;

public class PostAdGAHelper
{
    public static void trackPapEvent(long categoryId, String eventAction)
    {
        // Non-interactive categories log every action as progress. Interactive ones log only
        // "_addphoto", as an image event, and drop every other action.
        boolean isInteractiveCategory = isInteractivePapCategory(categoryId);
        if (!isInteractiveCategory) {
            GATracker.trackEvent("market", "market_pap_progress", eventAction);
        }
        else if (eventAction.equals("_addphoto")) {
            GATracker.trackEvent("market", "market_interactive", "_image_addphoto");
        }
    }

    public static boolean isInteractivePapCategory(long categoryId)
    {
        // The cache fills only when the preference exists. While it is absent the list stays null,
        // and each call reads the preference again.
        if (interactivePapCategories == null)
        {
            String papInteractiveCategoriesJsonText = SharedPreferenceManager.getString(LannovelApplication.context, "interactive_pap_categories", (String)null);
            if (papInteractiveCategoriesJsonText != null)
            {
                interactivePapCategories = (List)new Gson().fromJson(JsonParser.parseString(papInteractiveCategoriesJsonText).getAsJsonArray(), new PostAdGAHelper$1().getType());
            }

        }

        // The enabled flag defaults to false and is checked on every call, so turning it off stops
        // interactive routing even with a cached list. categoryId is boxed to Long, which matches
        // the parsed element type.
        return SharedPreferenceManager.getBoolean(LannovelApplication.context, "interactive_pap_enabled", false) && interactivePapCategories != null && interactivePapCategories.contains(categoryId);
    }

    public static List interactivePapCategories;
}
