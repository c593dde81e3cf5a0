/*
 * Shows a list of countries for one course category. onCreate reads the course and discipline
 * values from the launching intent, shows a blocking progress dialog and issues a cached GET whose
 * JSON body is parsed into a List of City. The result goes to CountrySelectionCallback, which is
 * handed this activity and so has its public fields available. onDestroy cancels the request by
 * the same tag and dismisses the dialog if it is still showing.
 */
package com.lannovel.education.studyAbroad.countrySelectionPage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.models.seoSelectCityPage.City;
import com.lannovel.old.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CountrySelectionActivity extends BaseActivity
{
    public CountrySelectionAdapter adapter;
    public ArrayList           selectedCities;
    public RecyclerView countryRecyclerView;

    public List cities;
    public View emptyView;
    public ProgressDialog progressDialog;
    /**
     * The anonymous TypeToken subclass keeps the generic argument, so the converter is given
     * List<City> instead of a raw List.
     */
    public final Type cityListType = new TypeToken<List<City>>()
    {
    }.getType();
    public Integer    courseCategoryId;
    public String     disciplineId;
    public String     disciplineName;
    public String     discipline;
    public String     category;

    @Override
    public final void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_abroad_select_country_activity);
        emptyView = findViewById(R.id.empty_view);
        countryRecyclerView = (RecyclerView) findViewById(R.id.country_recycler_view);
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Study Abroad Colleges");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_cross);
        // The null check keeps one dialog per instance; it is not cancelable, so the user cannot
        // dismiss it with the back key.
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.str_progress_dialog_loading_message));
        }
        if (!progressDialog.isShowing())
        {
            progressDialog.show();
        }

        // The launching intent must carry extras, since the Bundle is used without a null check.
        Bundle bundle = getIntent().getExtras();
        disciplineName = bundle.getString("disciplineName");
        // The fallback is the field's current value, which is null on a fresh instance, so a
        // missing key leaves disciplineId null.
        disciplineId = bundle.getString("disciplineId", disciplineId);
        // getInt returns 0 for a missing key, which then goes into the URL as courseid=0; a stored
        // value of 12 gives "...getcountriesforcourse?courseid=12".
        courseCategoryId = bundle.getInt("courseCategoryId");
        category = bundle.getString("category");
        discipline = bundle.getString("discipline");

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.url = "https://api.listings.example/education/mobile/studyabroad/homepage/getcountriesforcourse?courseid=" + courseCategoryId;
        builder.forceCache = true;
        builder.appendDefaultParams = true;
        requestBuilder.addHeader("X-Lannovel-Client", "Android");
        requestBuilder.contentType = "application/json";
        // requests are tagged with this activity so they can be cancelled in onDestroy
        builder.tag = this;
        LannovelRequest lannovelRequest = new LannovelRequest(builder);
        lannovelRequest.execute(new CountrySelectionCallback(this), new GsonResponseBodyConverter(cityListType));
    }

    @Override
    public final void onDestroy ()
    {
        LannovelNetwork.getInstance().cancel(this);
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
