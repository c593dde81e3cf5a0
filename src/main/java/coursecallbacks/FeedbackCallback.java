package coursecallbacks;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.education.ui.CollegeSelectionActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The courses of an institute for the college selection (28): the course object (disciplines,
 * each with its course groups) is read, directly or from the answer's "data", and the
 * disciplines are offered; a failure closes the progress and tells the user.
 */
public class FeedbackCallback implements Callback<String> {

    public final CollegeSelectionActivity activity;
    public final int type;

    public FeedbackCallback(CollegeSelectionActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<String> response) {
        activity.progressDialog.dismiss();
        String courses = response.body;
        try {
            JSONObject root = new JSONObject(courses);
            if (root.optJSONObject("data") != null) {
                courses = root.getJSONObject("data").toString();
            }
        } catch (JSONException | NullPointerException e) {
            courses = "{}";
        }
        activity.parseCourseObject(courses);
    }

    @Override
    public void onError(NetworkException exception) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
