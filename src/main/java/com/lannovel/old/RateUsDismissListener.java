package com.lannovel.old;

import android.view.View;

import com.lannovel.old.utils.GATracker;

/** "Not now" on the rating screen: closes it without a rating. */
public class RateUsDismissListener implements View.OnClickListener {

    private final RateUsActivity activity;

    public RateUsDismissListener(RateUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEventGA("lannovel", "lannovel_apprating", "_dismiss");
        activity.setResult(RateUsActivity.DEFAULT_RESULT);
        activity.finish();
    }
}
