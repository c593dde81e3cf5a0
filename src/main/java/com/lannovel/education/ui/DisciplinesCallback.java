package com.lannovel.education.ui;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer with the study abroad disciplines and their courses of the college selection: they are grouped by discipline and the
 * disciplines are offered; a failure closes the progress and tells the user.
 */
public class DisciplinesCallback implements Callback<List>
{
    public final CollegeSelectionActivity activity;

    public DisciplinesCallback(CollegeSelectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<List> response)
    {
        activity.progressDialog.dismiss();
        List models = response.body != null ? response.body : new ArrayList();
        CollegeSelectionActivity.groupModelsByDiscipline(activity, models);
        activity.showDisciplineFragment(new ArrayList(activity.modelsByDiscipline.keySet()));
    }

    @Override
    public void onError(NetworkException exception)
    {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
}
