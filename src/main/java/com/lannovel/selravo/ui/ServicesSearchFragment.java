/*
 * Runs a services search screen: an autocomplete field with a suggestion dropdown, a list of past
 * searches, and a location picker. Typed text goes through submitSearch and a picked suggestion
 * through onSuggestionSelected. Each builds a search bundle, starts the next screen, logs an
 * analytics event and saves the query via saveSearchQuery, which skips labels already in the
 * history. Two cursor loaders fill the screen: -1 reads past searches newest first into
 * historyItems, and 5 looks up the user's city row to show or hide the location view. onCreateView
 * starts the loaders and registers a city-change receiver; onDestroyView undoes both and cancels
 * any pending request.
 */
package com.lannovel.selravo.ui;

import callbacks.AuctionPriceWatcher;
import callbacks.PostRunnable;
import handlers.GridItemClickListener;
import receivers.CityChangeReceiver;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.database.DataProvider;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.model.SearchResponseModel;
import com.lannovel.selravo.model.ServiceTypeModel;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.ui.controls.LocationSelectionActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;
import java.util.Objects;

public class ServicesSearchFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    public AutoCompleteTextView searchInput;

    /**
     * The ArrayAdapter is built on this same list, so changing its contents and notifying the
     * adapter updates the dropdown.
     */
    public final ArrayList<String> suggestionItems = new ArrayList<>();

    /**
     * Entries are either a bare label, for typed queries, or "label=linkname", for suggestion
     * picks. saveSearchQuery compares only the text before "=".
     */
    public final ArrayList<String> historyItems = new ArrayList<>();

    /**
     * Full suggestion records, matched back from dropdown text by findSuggestion. Null until
     * filled, in which case no suggestion can match.
     */
    public ArrayList<SearchResponseModel.SuggestionSet> suggestions;

    public ArrayAdapter suggestionAdapter;

    public SearchHistoryAdapter historyAdapter;

    /**
     * Holds the last history cursor of at most 10 rows, which onLoadFinished reads directly.
     */
    public Cursor cachedCursor;

    public LannovelRequest request;

    /**
     * Null until the user picks a location (request 1102). It is added to search params as
     * "locality" only when non-empty.
     */
    public String locality;
    public TextView locationView;

    public CityChangeReceiver cityChangeReceiver;

    public final AuctionPriceWatcher searchTextWatcher = new AuctionPriceWatcher(this, 11);

    /**
     * Static entry for a free-text search. It builds the params, starts the search-and-browse
     * screen for a result (request 501), logs the submit event, then stores the query in the
     * history.
     */
    public static void submitSearch(ServicesSearchFragment searchFragment, String input) {
        String searchSource = "search";
        String searchQuery = input;
        Bundle params = StaticHelper.createSearchBundle(searchFragment.getActivity(), searchSource, searchQuery);
        long categoryId = 123L;

        params.putLong("catId", categoryId);
        params.putInt("srchtype", 1);
        params.putString("searchword", searchQuery);
        // The catid value is built by CommonHelpers.putAppendedString from a builder holding
        // "123-" and the current user's city id.
        com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(new StringBuilder("123-"), LannovelApplication.currentUser._lCityId,
                params, "catid");
        if (!TextUtils.isEmpty(searchFragment.locality)) {
            params.putString("locality", searchFragment.locality);
        }

        Intent searchIntent = SearchAndBrowseActivity.createSearchV3Intent(searchFragment.getActivity());
        searchIntent.putExtra("params", params).putExtra("self", false);
        searchIntent.putExtra("from", "search");
        searchFragment.startActivityForResult(searchIntent, 501);
        GATracker.trackEvent("selraVo", "selraVo_search", "_submit_click");

        ContentValues query = new ContentValues();
        // user_query = 1 marks a typed query, so onLoadFinished later lists it by its label alone.
        query.put("user_query", 1);
        query.put("q_label", searchQuery);
        query.put("q", searchQuery);
        searchFragment.saveSearchQuery(searchQuery, query);
    }


    /**
     * Case-insensitive match where the first hit wins. Returns null when suggestions is null, the
     * text is empty, or nothing matches.
     */
    public static SearchResponseModel.SuggestionSet findSuggestion(ServicesSearchFragment instance, String suggestion) {
        if (instance.suggestions != null && !TextUtils.isEmpty(suggestion)) {
            for (SearchResponseModel.SuggestionSet set : instance.suggestions) {
                if (set.getSuggestion().equalsIgnoreCase(suggestion)) {
                    return set;
                }
            }
        }
        return null;
    }

    public final void onSuggestionSelected(final String suggestion, SearchResponseModel.SuggestionSet set) {
        // Returns without doing anything when no set was found or its text differs from the
        // selection ignoring case. A set without metadata is ignored too.
        if (set == null || !suggestion.equalsIgnoreCase(set.getSuggestion())) {
            return;
        }

        SearchResponseModel.SuggestionSet.MetaData metaData = set.getMetaData();
        SearchResponseModel.SuggestionSet.ConnectOptions connectOptions = set.getConnectOptions();
        if (metaData == null) {
            return;
        }

        metaData.getSubCatId();
        metaData.getSubCategory();
        metaData.getKeywords();

        String searchSource = metaData.getKeywords();
        String subCategoryName = metaData.getSubCategory();
        // An empty subcategory name falls back to the service type. Empty keywords become null, so
        // the bundle and the history row's "q" get null rather than "".
        if (TextUtils.isEmpty(subCategoryName)) {
            subCategoryName = metaData.getServiceType();
        }

        if (TextUtils.isEmpty(searchSource)) {
            searchSource = null;
        }

        Bundle params = StaticHelper.createSearchBundle(getActivity(), "search", searchSource);
        params.putLong("catid_gId", metaData.getmGlobalId());
        params.putLong("catId", 123L);
        params.putInt("srchtype", 1);
        if (!TextUtils.isEmpty(locality)) {
            params.putString("locality", locality);
        }

        com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(new StringBuilder().append(metaData.getmGlobalId())
                .append("-"), LannovelApplication.currentUser._lCityId, params, "catid");
        params.putString("searchword", suggestion);
        params.putLong("subcatid", metaData.getSubCatId());
        String value = subCategoryName;
        params.putString("subcat", value);

        Intent searchIntent;
        boolean openSearch;
        // With connect options, a helper-type service gets a book-now intent and any other type
        // gets ServiceTypeLauncherActivity carrying the model. Both cases set openSearch to false.
        // Without connect options, the search-and-browse screen is used.
        if (ServicesHelper.hasConnectOption(connectOptions)) {
            ServiceTypeModel serviceTypeModel = ServicesHelper.toServiceTypeModel(set);
            if (serviceTypeModel.isLannovelHelper()) {
                searchIntent = Utils.createBookNowIntent(getActivity(), metaData, serviceTypeModel);
            } else {
                searchIntent = new Intent(getActivity(), ServiceTypeLauncherActivity.class);
                searchIntent.putExtra("model", serviceTypeModel);
            }
            openSearch = false;
        } else {
            searchIntent = SearchAndBrowseActivity.createSearchV3Intent(getActivity());
            openSearch = true;
        }

        searchIntent.putExtra("params", params).putExtra("self", false);
        searchIntent.putExtra("subcatid", metaData.getSubCatId());
        searchIntent.putExtra("subcat", value);
        searchIntent.putExtra("extra_subcat_id", metaData.getSubCatId());
        searchIntent.putExtra("extra_subcat_name", subCategoryName);
        // The from-screen extra is only added for a real subcategory. An id of 0 leaves it out.
        if (metaData.getSubCatId() != 0L) {
            searchIntent.putExtra("extra_from_screen", ServicesHelper.ServiceScreen.SERVICES_SEARCH_SCREEN.getType());
        }
        searchIntent.putExtra("from", "search");

        // Only the search-and-browse intent is started here, for result 501. Otherwise
        // ServicesHelper.openServiceDetails is called with the service id and context.
        if (openSearch) {
            startActivityForResult(searchIntent, 501);
        } else {
            Context context = getContext();
            ServicesHelper.openServiceDetails(metaData.getServiceId(), context);
        }
        GATracker.trackEvent("selraVo", "selraVo_search", "_submit_click");

        // The history row leaves user_query unset and stores linkname, the value onLoadFinished
        // appends after "=" when user_query reads 0.
        ContentValues query = new ContentValues();
        query.put("q", searchSource);
        query.put("q_label", suggestion);
        query.put("catid_gId", metaData.getmGlobalId());
        query.put("catid", metaData.getmGlobalId());
        query.put("subcat", value);
        query.put("subcatid", metaData.getSubCatId());
        query.put("searchword", suggestion);
        query.put("linkname", metaData.getSearchSubCategory());
        // The connect fields are saved only when connect options exist. Each flag is stored as 1
        // or 0.
        if (ServicesHelper.hasConnectOption(connectOptions)) {
            query.put("search_query", metaData.getSearchQuery());
            query.put("bable_catid", metaData.getSubCatId());
            query.put("instaconnect", connectOptions.isInstaConnect() ? 1 : 0);
            query.put("quikrconnect", connectOptions.isLannovelConnect() ? 1 : 0);
            query.put("quikrhelper", connectOptions.isLannovelHelper() ? 1 : 0);
            query.put("partner", connectOptions.isPartner() ? 1 : 0);
            query.put("bookNowUrl", connectOptions.getBookNowUrl());
            query.put("qc_url", connectOptions.getQcUrl());
            query.put("servicetype", metaData.getServiceId());
            query.put("attrvalid", metaData.getAttrValId());
            query.put("helper_cat_id", metaData.getHelperCatId());
        }

        saveSearchQuery(suggestion, query);
    }

    /**
     * Compares the suggestion with the text before "=" in every loaded history entry, ignoring
     * case. For example, an entry "Plumber=plumbing" blocks saving "plumber". Otherwise the values
     * go to a PostRunnable on a new thread, off the main thread.
     */
    public final void saveSearchQuery(final String suggestion, final ContentValues query) {
        for (String item : this.historyItems) {
            String[] args = item.split("=");
            if (args.length > 0 && args[0].equalsIgnoreCase(suggestion)) {
                return;
            }
        }
        new Thread(new PostRunnable(28, this, query)).start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1102 matches the request sent from onClick. A null result, such as backing out, leaves
        // locality and the label unchanged.
        if (requestCode == 1102) {
            if (data != null) {
                this.locality = data.getStringExtra("selected_location");
                locationView.setText(data.getStringExtra("selected_location"));
                GATracker.trackEvent("selraVo", "selraVo_search", "_location_click");
            }
        }
    }

    @Override
    public final void onClick(View v) {

        // Only the location view is handled here. The picker opens with the current city id
        // preselected.
        if (v.getId() == R.id.location) {
            final Intent i = new Intent(getActivity(), LocationSelectionActivity.class);
            i.putExtra("selected_city_id", UserUtils.getCityId());
            i.putExtra("selection_mode", 1);
            startActivityForResult(i, 1102);

        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
        // Loader -1 queries the history newest first by _id, and loader 5 queries the name of the
        // current user's city. Any other id gets null.
        if (id == -1) {
            return new CursorLoader(getActivity(), DataProvider.URI_SEARCH_HISTORY, null, null, null, "_id DESC");
        } else if (id == 5) {

            return new CursorLoader(getActivity(),
                    DataProvider.URI_CITIES, new String[]{"name"}, "_id= ?",
                    new String[]{LannovelApplication.currentUser._lCityId + ""}, null);
        }
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_view, container, false);
        // Both loaders report to onLoadFinished. It needs historyAdapter and locationView, which
        // are assigned just below.
        getLoaderManager().initLoader(-1, null, this);
        getLoaderManager().initLoader(5, null, this);
        locationView = root.findViewById(R.id.location);
        searchInput = root.findViewById(2131301060);
        suggestionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, suggestionItems);
        // The history adapter shares historyItems, so changes to that list show up after
        // notifyDataSetChanged.
        SearchHistoryAdapter adapter = new SearchHistoryAdapter();
        adapter.items = historyItems;
        adapter.inflater = LayoutInflater.from(getActivity());
        historyAdapter = adapter;
        final ListView historyListView = root.findViewById(R.id.autocomplete_history);
        historyListView.setAdapter(historyAdapter);
        searchInput.setAdapter(suggestionAdapter);
        searchInput.setOnItemClickListener(this);
        searchInput.addTextChangedListener(searchTextWatcher);
        searchInput.setImeActionLabel("Search", 84);
        // The dropdown spans the full screen width rather than the field's width.
        searchInput.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        ImageView searchBtn = root.findViewById(2131301056);
        searchBtn.setOnClickListener(new ClickActionHandler(this, 22));
        ImageView clearBtn = root.findViewById(R.id.clear_btn);
        clearBtn.setOnClickListener(new ClearTextClickListener(this));
        historyListView.setOnItemClickListener(new GridItemClickListener(this, 6));
        locationView.setOnClickListener(this);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced open on every view creation. onPause hides it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        cityChangeReceiver = new CityChangeReceiver(this, 29);
        // The receiver only takes "home_city_changed" broadcasts from within the app, sent with
        // the custom permission. Each onCreateView registers a new one, and onDestroyView must
        // unregister it.
        ContextCompat.registerReceiver(requireActivity(), cityChangeReceiver, new IntentFilter("home_city_changed"), "com.lannovel.permission.CUSTOM_BROADCAST", null, ContextCompat.RECEIVER_NOT_EXPORTED);
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancel();
        }
        if (cityChangeReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(cityChangeReceiver);
        }
        // Destroying both loaders means a recreated view starts fresh queries rather than reusing
        // these.
        getLoaderManager().destroyLoader(-1);
        getLoaderManager().destroyLoader(5);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Objects.toString turns a null item into "null", which then matches no suggestion.
        String selected = Objects.toString(parent.getItemAtPosition(position));
        // The shown text is matched against suggestions, so the adapter's items may be filtered
        // or reordered.
        onSuggestionSelected(selected, findSuggestion(this, selected));
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int loaderId = loader.getId();
        // The outer test passes for any closed cursor, so the inner test repeats the open and
        // non-empty checks. More than 10 rows go to HistoryCursorLoadTask on a new thread. For
        // example, 4 rows are read here and 11 are read in the background.
        if (loaderId == -1 && (cursor.getCount() != 0 || cursor.isClosed())) {
            if (cursor.getCount() > 0 && !cursor.isClosed()) {
                cursor.getCount();
                if (cursor.getCount() > 10) {
                    new Thread(new HistoryCursorLoadTask(this, cursor)).start();
                } else {
                    this.cachedCursor = cursor;
                    this.historyItems.clear();
                    while (cursor.moveToNext()) {
                        String label = cursor.getString(cursor.getColumnIndex("q_label"));
                        int isUserQuery = cursor.getInt(cursor.getColumnIndex("user_query"));
                        String item;
                        // A user_query of 0 shows "label=linkname", and any other value shows just
                        // the label.
                        if (isUserQuery == 0) {
                            item = label + "=" + cursor.getString(cursor.getColumnIndex("linkname"));
                        } else {
                            item = label;
                        }
                        this.historyItems.add(item);
                    }
                    this.historyAdapter.notifyDataSetChanged();
                }
            }
        }
        // No row for the user's city hides the location view, and a row shows it. Both paths check
        // that the fragment is still added before touching the view.
        if (loaderId == 5) {
            if (cursor.getCount() == 0 && !cursor.isClosed()) {
                if (isAdded() && getActivity() != null) {
                    if (locationView != null) {
                        locationView.setVisibility(View.GONE);
                    }
                }
            } else if (cursor.getCount() > 0 && !cursor.isClosed()) {
                cursor.getCount();
                if (isAdded() && getActivity() != null) {
                    if (locationView != null) {
                        locationView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public final void onPause() {
        super.onPause();
        // hide keyboard
        View v = getActivity().getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
