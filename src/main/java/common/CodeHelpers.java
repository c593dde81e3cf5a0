package common;

import android.view.View;

import com.lannovel.android.api.LannovelRequest;

import java.util.Map;

/**
 * Small helpers of the builder page.
 */
public final class CodeHelpers {

    private CodeHelpers() {
    }

    /**
     * Puts key, value into params and returns a new request builder.
     */
    public static LannovelRequest.Builder newRequestBuilder(String key, String value, Map<String, String> params) {
        params.put(key, value);
        return new LannovelRequest.Builder();
    }

    /**
     * Sets the visibility of the view showId and returns the view findId, both under root.
     */
    public static View setVisibilityAndFind(int showId, int visibility, int findId, View root) {
        root.findViewById(showId).setVisibility(visibility);
        return root.findViewById(findId);
    }
}
