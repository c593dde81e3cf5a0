package com.lannovel.jobs.ui.fragments;

import android.widget.TextView;

import com.lannovel.old.models.FilterModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.RangeSeekBar;

/**
 * A range filter's thumbs were let go: the chosen positions are stored as "min,max" under the
 * filter's key (read back when the controls are rebuilt and on apply), and the Compensation and
 * Experience titles show the chosen range with their units.
 */
public class RangeSeekListener implements RangeSeekBar.OnRangeSeekBarChangeFinishListener<Integer> {

    public final JobsFilterFragment fragment;
    public final RangeSeekBar<Integer> seekBar;
    public final TextView title;
    public final FilterModel filterModel;

    public RangeSeekListener(JobsFilterFragment fragment, RangeSeekBar<Integer> seekBar, TextView title, FilterModel filterModel) {
        this.fragment = fragment;
        this.seekBar = seekBar;
        this.title = title;
        this.filterModel = filterModel;
    }

    @Override
    public void onRangeSeekBarChangesDone(RangeSeekBar<?> bar, Integer previousMin, Integer previousMax, Integer minValue, Integer maxValue) {
        KeyValue.insertKeyValue(fragment.getActivity(), filterModel.server_send_key, minValue + "," + maxValue);
        String key = seekBar.getTag().toString();
        if (key.equalsIgnoreCase("Compensation")) {
            title.setText("" + key + " : " + filterModel.child_disp_values[minValue] + " to " + filterModel.child_disp_values[maxValue] + " Lacs");
        }
        if (key.equalsIgnoreCase("Experience")) {
            title.setText("" + key + " : " + filterModel.child_disp_values[minValue] + " to " + filterModel.child_disp_values[maxValue] + " Years");
        }
    }
}
