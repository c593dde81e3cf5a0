package jsonutil;

import com.google.gson.JsonArray;
import com.lannovel.ui.postadv2.base.JsonHelper;

/** Reads the values of the filter lists' JSON. */
public final class ViewInflater {

    private ViewInflater() {
    }

    /** The text under key of the index-th object of array, or defaultValue. */
    public static String getStringAt(JsonArray array, int index, String key, String defaultValue) {
        return JsonHelper.getString(array.get(index).getAsJsonObject(), key, defaultValue);
    }
}
