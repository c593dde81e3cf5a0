package com.lannovel.ui.filterv2.RE;

import android.content.Intent;

import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.ui.filterv2.base.BaseFilterApplyHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.SubmitHandler;

/**
 * Applies the homes filter form: the chosen values go back to the listing as the filter result.
 */
public class REApplyHandler implements SubmitHandler {
    public FormSession session;
    public GenericFormActivity activity;
    public boolean isFromStaticFilters;
    public REPreferenceManager preferenceManager;

    @Override
    public void onSubmit() {
        new BaseFilterApplyHandler(session, activity).onSubmit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent data) {
    }
}
