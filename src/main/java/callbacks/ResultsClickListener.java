package callbacks;

import android.view.View;

import com.lannovel.selravo.instaconnect.activity.search.ShowResultsV2Activity;

/**
 * Taps on the InstaConnect results (ShowResultsV2Activity), by the case given: 0 "try next"
 * asks for the next provider's call, 1 the back arrow (the search pauses), 2 the retry dialog's
 * "try next" and 3 its "call again" close the dialog and ask for the next call.
 */
public class ResultsClickListener implements View.OnClickListener {

    public final ShowResultsV2Activity activity;
    public final int action;

    public ResultsClickListener(ShowResultsV2Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ShowResultsV2Activity.sendNextCall(activity);
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
            case 3:
                activity.retryPending = false;
                if (activity.retryDialog != null && activity.retryDialog.isShowing()) {
                    activity.retryDialog.dismiss();
                }
                ShowResultsV2Activity.sendNextCall(activity);
                break;
            default:
                break;
        }
    }
}
