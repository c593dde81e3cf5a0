package listeners;

import android.view.View;

import com.lannovel.cars.vapV2.vapsections.CarsDentsandDipsActivity;

/**
 * Taps of the dent report (CarsDentsandDipsActivity). 0: the toolbar's back arrow closes it.
 * 1: a panel of the car diagram: its marker shows (the others hide) and its dent's size, place
 * and photo are shown.
 */
public class DentClickListener implements View.OnClickListener {

    public final CarsDentsandDipsActivity activity;
    public final int type;

    public DentClickListener(CarsDentsandDipsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.finish();
            return;
        }
        CarsDentsandDipsActivity a = activity;
        String key;
        View indicator;
        if (v == a.frontPanelLayout) { key = "front_panel"; indicator = a.frontPanelIndicator; }
        else if (v == a.frontBumperLayout) { key = "front_bumper"; indicator = a.frontBumperIndicator; }
        else if (v == a.leftFrontBumperLayout) { key = "left_front_bumper"; indicator = a.leftFrontBumperIndicator; }
        else if (v == a.leftFrontDoorLayout) { key = "left_front_door"; indicator = a.leftFrontDoorIndicator; }
        else if (v == a.leftRearDoorLayout) { key = "left_rear_door"; indicator = a.leftRearDoorIndicator; }
        else if (v == a.leftRearBumperLayout) { key = "left_rear_bumper"; indicator = a.leftRearBumperIndicator; }
        else if (v == a.backPanelLayout) { key = "back_panel"; indicator = a.backPanelIndicator; }
        else if (v == a.backBumperLayout) { key = "back_bumper"; indicator = a.backBumperIndicator; }
        else if (v == a.rightRearBumperLayout) { key = "right_rear_bumper"; indicator = a.rightRearBumperIndicator; }
        else if (v == a.rightRearDoorLayout) { key = "right_rear_door"; indicator = a.rightRearDoorIndicator; }
        else if (v == a.rightFrontDoorLayout) { key = "right_front_door"; indicator = a.rightFrontDoorIndicator; }
        else if (v == a.rightFrontBumperLayout) { key = "right_front_bumper"; indicator = a.rightFrontBumperIndicator; }
        else if (v == a.topPanelLayout) { key = "top_panel"; indicator = a.topPanelIndicator; }
        else { return; }
        CarsDentsandDipsActivity.hideDentIndicators(a);
        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
        }
        CarsDentsandDipsActivity.showDentDetails(a, key);
    }
}
