package com.lannovel.old;

import android.content.Intent;
import android.os.Bundle;

import com.lannovel.old.utils.CallBackListener;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * The older ad list. The screens that start it pass the search in its "params" bundle (with
 * "from", "subcatid" and "subcat" beside it); the list the app uses now is the search-and-browse
 * screen, so this opens that screen with the same extras and closes. It keeps the flags and
 * listeners the older screens share with the list.
 */
public class AdListActivity extends MenuDrawerActivity implements SpinnerCustom.SpinnerCustomItemSelected {

    /** Told when the chats change while a list is open. */
    public static CallBackListener onCallBack;
    /** 1 when the list must be opened again on return (its city changed meanwhile). */
    public static int activityRestartFlag;
    /** 1 once the filters of the list were applied. */
    public static int filterApplyFlag;

    /** Told when a filter panel opens or closes. */
    public interface InterpolableCallback {
        void onCallBack(int status);
    }

    /** Told when the user picks another city for the list. */
    public interface onCityChangeListner {
        void onCityChange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent list = new Intent(this, SearchAndBrowseActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            list.putExtras(getIntent().getExtras());
        }
        if (list.getBundleExtra("params") == null) {
            list.putExtra("params", new Bundle());
        }
        activityRestartFlag = 0;
        startActivity(list);
        finish();
    }

    /** A value picked in one of the list's filter fields narrows the search it opened. */
    @Override
    public void itemSelected(SpinnerCustom spinner, Object item, long id) {
        Bundle params = getIntent().getBundleExtra("params");
        if (params != null && spinner.getTag() instanceof java.util.Map) {
            Object name = ((java.util.Map<?, ?>) spinner.getTag()).get("name");
            if (name != null) {
                params.putString(String.valueOf(name), spinner.getSelectedItemString());
            }
        }
    }
}
