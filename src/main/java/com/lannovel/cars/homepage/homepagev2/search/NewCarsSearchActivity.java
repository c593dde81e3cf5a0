package com.lannovel.cars.homepage.homepagev2.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.newcars.models.autosuggest.NewCarsAutosuggestAttribute;
import com.lannovel.cars.newcars.models.autosuggest.NewCarsAutosuggestResponse;
import com.lannovel.cars.newcars.util.CNBNewCarsSearchUtil;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import searchsupport.CardFormWatcher;
import searchsupport.ResumeClickListener;

/**
 * The new-cars search: the typed make or model gets suggestions (first list), the recent new-car
 * searches show when nothing is typed (second list); picking one opens the new-cars listing of
 * that make and model, and submitting the text opens it for the text.
 */
public class NewCarsSearchActivity extends BaseCarsSearchActivity implements ICarsListItemClickListener {

    public static final Object requestTag = new Object();

    public long subcatId;
    public long cityId;
    public double minPrice;
    public double maxPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cars_search_activity_layout);
        subcatId = getIntent().getLongExtra("subcat", 71);
        cityId = getIntent().getLongExtra("cityid", 0);
        setHintForType(subcatId);
        searchMode = getResources().getInteger(R.integer.cars_search_max_length);
        setupWidgets();
        firstItemListener = this;
        secondItemListener = this;
        thirdItemListener = this;
        findViewById(R.id.mainContainerLayout).setVisibility(View.GONE);
        showRecentSearches();
    }

    public final void showRecentSearches() {
        ArrayList<ResumeClickListener> items = new ArrayList<>();
        for (CNBNewCarsSearchUtil search : CNBNewCarsSearchUtil.getRecentSearches()) {
            ResumeClickListener item = new ResumeClickListener();
            item.brand = search.brand;
            item.model = search.model;
            item.name = (search.brand == null ? "" : search.brand) + (search.model == null ? "" : " " + search.model);
            items.add(item);
        }
        secondSearchWidget.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        secondSearchWidget.bindData(items);
    }

    @Override
    public void onQueryChanged(String query) {
        String text = query.trim();
        if (text.length() > searchMode) {
            searchEditText.setText(text.substring(0, searchMode));
            searchEditText.setSelection(searchMode);
            return;
        }
        if (text.isEmpty()) {
            clearButton.setVisibility(View.GONE);
            firstSearchWidget.setVisibility(View.GONE);
            showRecentSearches();
            return;
        }
        clearButton.setVisibility(View.VISIBLE);
        fetchSuggestions(text);
    }

    /** Asks for the new-car makes and models matching the text. */
    public final void fetchSuggestions(String text) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Lannovel-Client", "AndroidApp");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        try {
            builder.requestBuilder.url = "https://api.marketplace.example/cnb/newcars/autoSuggest?keyword=" + URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return;
        }
        builder.addHeaders(headers);
        builder.appendBasicHeaders = true;
        builder.tag = requestTag;
        new LannovelRequest(builder).execute(new Callback<NewCarsAutosuggestResponse>() {
            @Override
            public void onSuccess(Response<NewCarsAutosuggestResponse> response) {
                if (!text.equals(searchEditText.getText().toString().trim())) {
                    return;
                }
                NewCarsAutosuggestResponse body = response.getBody();
                showSuggestions(body != null && body.getAutoSuggestResponse() != null ? body.getAutoSuggestResponse().getAutoSuggestResponse() : null);
            }

            @Override
            public void onError(NetworkException exception) {
                if (!text.equals(searchEditText.getText().toString().trim())) {
                    return;
                }
                showSuggestions(null);
            }
        }, new GsonResponseBodyConverter<>(NewCarsAutosuggestResponse.class));
    }

    public final void showSuggestions(java.util.List<NewCarsAutosuggestAttribute> suggestions) {
        if (isFinishing()) {
            return;
        }
        ArrayList<CardFormWatcher> items = new ArrayList<>();
        if (suggestions != null) {
            for (NewCarsAutosuggestAttribute suggestion : suggestions) {
                CardFormWatcher item = new CardFormWatcher();
                item.brand = suggestion.carMake;
                item.model = suggestion.carModel;
                item.imageUrl = suggestion.imageUrl;
                item.name = (item.brand == null ? "" : item.brand) + (item.model == null ? "" : " " + item.model);
                items.add(item);
            }
        }
        firstSearchWidget.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        firstSearchWidget.bindData(items);
    }

    @Override
    public void onItemClick(ICarsSearchListItem item) {
        String brand = item instanceof CardFormWatcher ? ((CardFormWatcher) item).brand : ((ResumeClickListener) item).brand;
        String model = item instanceof CardFormWatcher ? ((CardFormWatcher) item).model : ((ResumeClickListener) item).model;
        CNBNewCarsSearchUtil search = new CNBNewCarsSearchUtil();
        search.brand = brand;
        search.model = model;
        CNBNewCarsSearchUtil.saveSearch(search);
        openNewCars(brand, model, null);
    }

    @Override
    public void onSearchSubmit() {
        openNewCars(null, null, searchEditText.getText().toString());
    }

    /** Opens the new-cars listing for a make and model, or for a typed keyword. */
    public final void openNewCars(String brand, String model, String keyword) {
        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(this);
        Bundle params = new Bundle();
        params.putLong("catid_gId", subcatId);
        params.putLong("catId", 60);
        params.putBoolean("isFromNewCars", true);
        if (keyword != null) {
            params.putString("q", keyword);
        }
        intent.putExtra("params", params);
        intent.putExtra("isFromNewCars", true);
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        intent.putExtra("from", "NewCarsSearch");
        startActivity(intent);
        finish();
    }
}
