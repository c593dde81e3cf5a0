package profile;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The profile picture could not be loaded: the account screen keeps its default avatar.
 */
public class ProfileImageErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("ProfileImage", "profile picture not loaded: " + error);
    }
}
