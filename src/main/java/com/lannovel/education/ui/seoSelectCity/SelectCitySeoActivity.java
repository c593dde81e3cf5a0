/*
 * Lists cities to choose from, or countries when launched for study abroad, behind a blocking
 * progress dialog. onCreate reads the launch extras and sends one of two requests. When
 * fromStudyAbroad is true it sends a cached GET for the countries of the given course. Otherwise
 * it POSTs a JSON body with the discipline, category and already-selected cities. Each response
 * goes to its own callback object, which receives this activity. The options menu attaches a query
 * listener to a search view, onDestroy cancels pending requests and dismisses the dialog, and
 * buildBrowseBundle repackages the launch extras for browsing.
 */
package com.lannovel.education.ui.seoSelectCity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.education.models.seoSelectCityPage.City;
import com.lannovel.education.models.seoSelectCityPage.SeoCityResponse;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.StaticHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCitySeoActivity extends BaseActivity
{
    public SearchView searchView;
    public RecyclerView mRecyclerView;
    public View view;
    public final String TAG = "CitySeoActivity";
    public ProgressDialog progressDialog;
    /**
     * The anonymous TypeToken subclass keeps the element type List<City> at runtime. This lets the
     * Gson converter build City objects instead of generic maps.
     */
    public final Type cityListType = new TypeToken<List<City>>(){}.getType();
    public List mCityList;

    // Bundle variables;
    public Boolean isStudyAbroad;
    public String disciplineId;
    public String disciplineName;
    public Integer courseCategoryId;
    public String category;
    public String discipline;
    public ArrayList<String> mListOfSelectedCities;

    public SeoSelectCityAdapter adapter;


    /**
     * Any exception raised while dismissing is swallowed, so teardown in onDestroy continues even
     * if dismissing fails.
     */
    public void dismissProgressDialog()
    {
        try
        {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        catch (Exception e)
        {
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seo_select_city_layout);
        view = findViewById(R.id.seoSelectCityMain);
        mRecyclerView = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The dialog is created once and made non-cancelable, so the user cannot close it while
        // the list loads. It closes only through dismissProgressDialog.
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.looking_for_best));
        }

        if (!progressDialog.isShowing())
        {
            progressDialog.show();
        }

        // getExtras returns null when the activity is started without extras. In that case the
        // next line throws, so callers must always pass a bundle.
        final Bundle bundle = getIntent().getExtras();
        isStudyAbroad = bundle.getBoolean("fromStudyAbroad", false);
        disciplineName = bundle.getString("disciplineName");
        // The fallback is the field itself, which is still null here, so a missing key leaves
        // disciplineId null.
        disciplineId = bundle.getString("disciplineId", disciplineId);
        // getInt returns 0 for a missing key. courseCategoryId is therefore never null after this
        // line, and a missing id is sent as courseid=0.
        courseCategoryId = bundle.getInt("courseCategoryId");
        category = bundle.getString("category");
        discipline = bundle.getString("discipline");
        // get the list of selected cities
        mListOfSelectedCities = bundle.getStringArrayList("seoSelectedCitiesList");

        // Only this branch uses the response cache; the POST below always goes to the network.
        if(isStudyAbroad){
            // get list of countries to study abroad
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            String url = "https://api.example/education/mobile/studyabroad/homepage/getcountriesforcourse?courseid=" + courseCategoryId;
            builder.requestBuilder.url = url;
            builder.useDefaultParams = true;
            builder.useCache = true;
            builder.requestBuilder.addHeader("X-Lannovel-Client", "Android");
            builder.requestBuilder.contentType = "application/json";
            builder.context = this;
            // The reply is parsed as List<City> using cityListType and delivered to
            // AuthCallbackHandler.
            new LannovelRequest(builder).execute(new AuthCallbackHandler(this), new GsonResponseBodyConverter<>(cityListType));
        } else {
            // get list of cities to display colleges
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.POST;
            builder.requestBuilder.url = "https://api.example/education/institute/combinedsearch";
            builder.useDefaultParams = true;
            builder.requestBuilder.addHeader("X-Lannovel-Client", "Android");
            builder.requestBuilder.contentType = "application/json";
            builder.context = this;
            // Produces a body such as
            // {"instituteType":"COLLEGE","isIndiaBrowse":true,"discipline":…,"category":…,"cities":[…]}.
            // org.json drops a key whose value is put as null, so a missing discipline or category
            // is left out of the body.
            JSONObject postParam = new JSONObject();
            try {
                postParam.put("instituteType", "COLLEGE");
                if (isStudyAbroad) {
                    postParam.put("isIndiaBrowse", false);
                } else {
                    postParam.put("isIndiaBrowse", true);
                }
                postParam.put("discipline", discipline);
                postParam.put("category", category);
                // A missing selection list becomes an empty JSON array, so the key is still sent.
                JSONArray selectedCitiesjsonArray = mListOfSelectedCities != null ? new JSONArray(mListOfSelectedCities) : new JSONArray();
                if (isStudyAbroad) {
                    postParam.put("countries", selectedCitiesjsonArray);
                } else {
                    postParam.put("cities", selectedCitiesjsonArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println(postParam.toString());
            // The JSON string is the request body, written out by the to-string converter.
            builder.requestBuilder.setBody(postParam.toString(), new ToStringRequestBodyConverter<>());
            // The reply is parsed into SeoCityResponse and delivered to CardFormWatcher.
            new LannovelRequest(builder).execute(new CardFormWatcher(this), new GsonResponseBodyConverter<>(SeoCityResponse.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null)
        {
            searchView = (SearchView) searchItem.getActionView();
            if (searchView != null)
            {
                // Setup Listener
                searchView.setOnQueryTextListener(new CitySearchQueryListener(this));
                searchView.setIconifiedByDefault(false);
                // The search view is expanded at once, and clearFocus afterwards keeps it from
                // taking input focus when the screen opens.
                searchView.setIconified(false);
                // The hint shows the country search text for study abroad and the city search text
                // otherwise.
                if (isStudyAbroad) {
                    searchView.setQueryHint(getString(R.string.cityCountrySearch));
                } else {
                    searchView.setQueryHint(getString(R.string.citySearch));
                }
                searchView.clearFocus();
                searchView.setGravity(Gravity.LEFT);
                EditText searchTextView = searchView.findViewById(R.id.search_src_text);
                searchTextView.setHintTextColor(getResources().getColor(R.color.high_light_text_color));
                // Get the EditText from the SearchView
                final EditText searchEditTextView = searchView.findViewById(R.id.search_src_text);
                final View v = searchView.findViewById(R.id.search_plate);
                v.setBackgroundColor(getResources().getColor(R.color.hint_text_color));
                // Set a custom cursor drawable
                if (searchEditTextView != null)
                {
                    try
                    {
                        // Reflection writes TextView's private cursor resource field. If the field
                        // is absent or access is refused, the exception is ignored and the default
                        // cursor stays.
                        Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                        cursorDrawableRes.setAccessible(true);
                        //noinspection JavaReflectionMemberAccess
                        cursorDrawableRes.set(searchEditTextView, R.drawable.lannovel_text_cursor_drawable);
                    }
                    catch (Exception ignored)
                    {

                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pending requests are cancelled with this activity as the key, before the progress dialog
        // is dismissed.
        LannovelNetwork.getInstance().cancelAll(this);
        dismissProgressDialog();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is optional in the layout; without one, no support action bar is set up.
        if(toolbar!=null) {
            setSupportActionBar(toolbar);

            // Get a support ActionBar corresponding to this toolbar
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                // Shows the home icon, the up arrow and the title together.
                ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            }
        }
    }
    /**
     * courseCategoryId is unboxed by Integer.toString, so this method relies on onCreate having
     * already set it. The resulting bundle carries the discipline and category extras in browse
     * mode with search type 0.
     */
    public Bundle buildBrowseBundle()
    {
        Bundle bundle = StaticHelper.createParamsBundle(SelectCitySeoActivity.this, "browse", null);
        bundle.putString("adListHeader", "College");
        bundle.putInt("srchtype", 0);
        bundle.putInt("instituteType", 2);
        bundle.putString("disciplineId", disciplineId);
        bundle.putString("courseCategoryId", Integer.toString(courseCategoryId));
        bundle.putString("category", category);
        bundle.putString("disciplineName", disciplineName);
        bundle.putString("discipline", discipline);
        return bundle;
    }

}
