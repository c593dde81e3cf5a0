package com.lannovel.education.studyAbroad.countrySelectionPage;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries of the course for the study abroad country picker: they are listed, or the empty
 * view shows when there are none; a failure closes the progress and tells the user.
 */
public class CountrySelectionCallback implements Callback<List>
{
    public final CountrySelectionActivity activity;

    public CountrySelectionCallback(CountrySelectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<List> response)
    {
        activity.progressDialog.dismiss();
        activity.cities = response.body != null ? response.body : new ArrayList();
        CountrySelectionAdapter adapter = new CountrySelectionAdapter();
        adapter.context = activity;
        adapter.cities = new ArrayList(activity.cities);
        activity.adapter = adapter;
        activity.countryRecyclerView.setAdapter(adapter);
        activity.emptyView.setVisibility(adapter.cities.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(NetworkException exception)
    {
        activity.progressDialog.dismiss();
        activity.emptyView.setVisibility(View.VISIBLE);
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
