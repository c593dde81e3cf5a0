/*
 * Static helpers shared by the components. One is a blank check that also rejects the text "null".
 * One launches a URL through the deeplink redirection screen. One reads a Gson object along a
 * comma-separated key path.
 */
package com.lannovel.ui.assured;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;

import java.util.regex.Pattern;

public class AssuredHelper {

    /**
     * True for null, for empty, or for "null" in any letter case, so JSON values that arrive as
     * that text count as absent.
     */
    public static boolean isEmptyOrNull(String value) {
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }

    public static void openDeeplink(Context context, String deeplinkUrl){
        if (TextUtils.isEmpty(deeplinkUrl)) return;
        Intent deeplinkIntent = new Intent(context, DeeplinkRedirectionActivity.class);
        deeplinkIntent.setAction(Intent.ACTION_VIEW);
        deeplinkIntent.setData(Uri.parse(deeplinkUrl));
        context.startActivity(deeplinkIntent);
    }

    /**
     * Splits the path on commas and walks the keys, so "a,b" on {"a":{"b":5}} gives "5". A missing
     * or JSON-null key gives null. A null path, or an error such as a middle value that is not an
     * object, gives an empty string. A path of only commas splits to no parts and returns the
     * whole object as JSON.
     */
    public static String getValueByPath(JsonObject obj, String path) {
        if(path == null){
            return "";
        }
        try {
            String[] pathParts = path.split(Pattern.quote(","));
            for (int i = 0; i < pathParts.length; i++) {
                if (!obj.has(pathParts[i])) return null;
                else if (obj.get(pathParts[i]) instanceof JsonNull) return null;
                else {
                    if (i == pathParts.length - 1)
                        return obj.get(pathParts[i]).getAsString();
                    obj = obj.get(pathParts[i]).getAsJsonObject();
                }
            }
            return obj.toString();
        }
        catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }
}
