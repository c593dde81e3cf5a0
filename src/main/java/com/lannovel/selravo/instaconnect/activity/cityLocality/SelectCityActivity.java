/*
 * Shows a list of cities with sticky headers, a quick-scroll handle, a vertical A–Z letter strip
 * and a search box, and closes once a city is tapped. onCreate builds the views, binds the adapter
 * to the shared cityList field, and sends a GET whose body is converted to CityList and given to
 * an AlertInfoCallback. compare orders CityItem entries by name, ignoring case. onItemClick
 * indexes into the same cityList, stores that city's babelCityId through UserUtils, sets RESULT_OK
 * and finishes.
 */
package com.lannovel.selravo.instaconnect.activity.cityLocality;

import C6.AuctionPriceWatcher;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.instaconnect.adapter.cityLocality.CityAdapter;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.instaconnect.models.CityItem;
import com.lannovel.selravo.instaconnect.models.CityList;
import com.lannovel.selravo.instaconnect.quickscroll.Pin;
import com.lannovel.selravo.instaconnect.quickscroll.QuickScroll;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Select City Activity -- AppCompatActivity
 * Select a city using this activity
 */
public class SelectCityActivity extends AppCompatActivity implements Comparator, AdapterView.OnItemClickListener {
    public QuickScroll quickScroll;
    public StickyListHeadersListView cityListView;
    public CityAdapter cityAdapter;
    /**
     * Raw list shared by reference with cityAdapter and read by onItemClick; each element is cast
     * to CityItem, so any other type in it fails at the cast.
     */
    public ArrayList cityList;
    public Toolbar toolbar;
    public EditText searchEditText;
    public ProgressBar progressBar;

    /**
     * Compares cityName ignoring case, so "delhi" and "Delhi" give 0; a null cityName on either
     * side throws NullPointerException.
     */
    @Override
    public final int compare(Object lhs, Object rhs) {
        CityItem left = (CityItem) lhs;
        CityItem right = (CityItem) rhs;
        return left.cityName.compareToIgnoreCase(right.cityName);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selcategory_cities_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.select_city));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new BackClickListener(this, 16));

        cityListView = (StickyListHeadersListView) findViewById(R.id.city_listView);
        cityList = new ArrayList();
        // The adapter gets this same list instance, which onItemClick later indexes by position,
        // so both always see the same rows in the same order.
        cityAdapter = new CityAdapter(cityList, SelectCityActivity.this);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // SRC_IN keeps the spinner's shape but replaces its colour with the brand red.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources()
                        .getColor(R.color.lannovel_red),
                android.graphics.PorterDuff.Mode.SRC_IN);
        // Shown before the request is sent, so it is visible while the city list loads.
        progressBar.setVisibility(View.VISIBLE);

        final HashMap<String, String> map = new HashMap<>();
        // The parsed CityList goes to the callback passed to execute instead of being returned
        // here, and onCreate carries on setting up the scroll and index views.
        new LannovelRequest.Builder().setMethod(Method.GET).setUrl(Utils.buildUrl("https://api.cityservices.example/services/v1/cities", map)).setIsSSLRequired(true)
                .setHeaders(APIHelper.getHeaders())
                .setOkHttpOption(true)
                .build().execute(new AlertInfoCallback(this, 17), new GsonResponseBodyConverter<>(CityList.class));

        quickScroll = (QuickScroll) findViewById(R.id.quickscroll);

        ListView listView;
        // QuickScroll is given the plain ListView inside the sticky-header wrapper, paired with
        // the same adapter the wrapper uses.
        listView = cityListView.getWrappedList();


        CityAdapter adapter;
        adapter = cityAdapter;

        quickScroll.init(1, listView, adapter);

        // Set the colors
        int bkg = Color.parseColor("#f0f76541");
        int handle = Color.parseColor("#e0e55b3c");
        int inactive = Color.parseColor("#80f76541");

        // Indicator colours are applied only for handlebar styles 1 and 3; any other style keeps
        // its default look.
        if (quickScroll.getHandlebarStyle() == 1 || quickScroll.getHandlebarStyle() == 3) {

            ((Pin) quickScroll.scrollIndicator.findViewById(512)).setColor(handle);
            quickScroll.scrollIndicatorText.setTextColor(inactive);
            quickScroll.scrollIndicatorText.setBackgroundColor(bkg);

        }

        RelativeLayout rowContainer = (RelativeLayout) findViewById(R.id.row_container);
        LinearLayout indexerContainer = new LinearLayout(this);
        // Converts 20 dp to pixels: on a screen with density 2.0 this is 40 px, and the int cast
        // drops any fraction.
        int pxWidth = (int) (20 * getResources().getDisplayMetrics().density);

        // The letter column is pinned to the right edge and spans from just below the search box
        // down to the bottom of the row container.
        RelativeLayout.LayoutParams indexerContainerParam = new RelativeLayout.LayoutParams(pxWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        indexerContainerParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indexerContainerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indexerContainerParam.addRule(RelativeLayout.BELOW, R.id.edittext_input);

        indexerContainer.setLayoutParams(indexerContainerParam);
        indexerContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 on every letter divides the column's spare height evenly among them, so the 26
        // letters fill its full height.
        textParam.weight = 1.0f;
        TextView textView = null;
        // Adds one centred TextView per letter from A to Z, 26 in total; no click or touch
        // listener is attached to them here.
        for (char ii = 'A'; ii <= 'Z'; ii++) {
            textView = new TextView(this);
            textView.setLayoutParams(textParam);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setText(Character.toString(ii));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); //smaller text size for letters
            indexerContainer.addView(textView);
        }

        rowContainer.addView(indexerContainer);

        searchEditText = (EditText) findViewById(R.id.edittext_input);
        searchEditText.addTextChangedListener(new AuctionPriceWatcher(this, 17));
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // The position is used directly as an index into cityList, so it must match the adapter's
        // ordering of that same list.
        UserUtils.setCityId(((CityItem) cityList.get(position)).babelCityId, getApplicationContext());
        CityItem city = (CityItem) cityList.get(position);
        GsonHelper.gson.toJson(city);
        // No data Intent goes with the result, so the choice is passed on only through the city id
        // saved above.
        setResult(RESULT_OK);
        finish();
    }

}
