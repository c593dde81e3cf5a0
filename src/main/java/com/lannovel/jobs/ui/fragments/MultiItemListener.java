package com.lannovel.jobs.ui.fragments;

import android.text.TextUtils;

import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.FilterModel;
import com.lannovel.old.models.KeyValue;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A choice of a multi-choice filter was ticked or unticked: the filter's stored choices gain or
 * lose it and are kept "|"-joined in the filter's order under its key (read back when the
 * controls are rebuilt, sent comma-separated on apply); with none left the stored value is dropped.
 */
public class MultiItemListener implements SpinnerCustom.SpinnerCustomMultiItemSelected {

    public final JobsFilterFragment fragment;
    public final FilterModel filterModel;

    public MultiItemListener(JobsFilterFragment fragment, FilterModel filterModel) {
        this.fragment = fragment;
        this.filterModel = filterModel;
    }

    @Override
    public void itemSelected(SpinnerCustom spinner, int index, boolean checked, String key, int mode) {
        String stored = KeyValue.getValue(fragment.getActivity(), filterModel.server_send_key);
        ArrayList<String> chosen = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            chosen.addAll(Arrays.asList(stored.split("\\|")));
        }
        chosen.remove(key);
        if (checked) {
            chosen.add(key);
        }
        ArrayList<String> ordered = new ArrayList<>();
        for (String value : filterModel.child_values) {
            if (chosen.contains(value)) {
                ordered.add(value);
            }
        }
        if (ordered.isEmpty()) {
            KeyValue.deleteKeyValue(fragment.getActivity(), filterModel.server_send_key);
        } else {
            KeyValue.insertKeyValue(fragment.getActivity(), filterModel.server_send_key, TextUtils.join("|", ordered));
        }
    }
}
