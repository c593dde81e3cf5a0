/*
 * Click handler that empties the search text field of the CNBNewcarsActivity it was built with,
 * reading that activity's mSearchET on each click.
 */
package com.lannovel.cars.homepage.homepagev2;

import android.view.View;

class CNBNewcarsActivityClickListener implements View.OnClickListener {
    final CNBNewcarsActivity activity;

    CNBNewcarsActivityClickListener(CNBNewcarsActivity cnbNewcarsActivity) {
        this.activity = cnbNewcarsActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mSearchET.setText("");
    }
}
