package com.lannovel.education.ui.seoSelectCity;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.education.models.seoSelectCityPage.SeoCityResponse;

import java.util.ArrayList;

/**
 * The answer with the cities of the course (the college search's city filter) for the picker: they are listed; a failure closes the progress and
 * tells the user.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CardFormWatcher implements Callback {

    public final SelectCitySeoActivity activity;

    public CardFormWatcher(SelectCitySeoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        activity.dismissProgressDialog();
        java.util.List cities = response.body != null ? ((SeoCityResponse) response.body).getCityList() : null;
        activity.mCityList = cities != null ? cities : new ArrayList();
        activity.adapter = new SeoSelectCityAdapter(activity, activity.mCityList);
        activity.mRecyclerView.setAdapter(activity.adapter);
    }

    @Override
    public void onError(NetworkException exception) {
        activity.dismissProgressDialog();
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
