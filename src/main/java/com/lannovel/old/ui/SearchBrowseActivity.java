/*
 * Presents either a category's subcategory list or a free-text search screen with recent-search
 * history, and routes any choice to AdListActivity. processIntent reads the category id, title and
 * query on a background thread, and updateUI later picks the mode from that category id: a
 * positive id loads subcategories from the local database, otherwise the search widget and history
 * are shown. Each selection (list row, suggestion, history entry or typed query) ends in
 * processSubCategorySelection, which builds the ad-list intent, records history or an analytics
 * event, and decides whether to finish. The city lives on the shared application user; onResume
 * snapshots it and onPause fetches localities when it has changed.
 */
package com.lannovel.old.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.api.ApiManager;
import com.lannovel.database.DatabaseHandler;
import com.lannovel.old.AdListActivity;
import com.lannovel.old.models.AutosuggestKeywordModel;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.Location;
import com.lannovel.old.models.User;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.controls.QCitySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.xmlpull.v1.XmlPullParser;

/**
 * The Class SearchBrowseActivity.
 */
public class SearchBrowseActivity extends BaseActivity implements QCitySpinner.CitySpinnerItemSelected {

    /** The cursor. */
    private Cursor _cursor;

    /** The category id. */
    private long _lLastCategoryGid;
    /**
     * City id captured in onResume; onPause compares the user's current city against it to detect
     * a change made while this screen was visible.
     */
    private long _lLastCity;
    /**
     * Header text; taken from the intent's catIdName, falling back to "Search", and also passed on
     * by actionSearch.
     */
    private String _sTitle;

    /** The sub category list. */
    private ListView _listSubCategories;
    private QSearchWidget _searchWidget;

    /** The search txt. */
    private String _sLastSearchQuery;
    /**
     * City picker; it is loaded and wired in onCreate but hidden, and any selection is written
     * straight to the shared user object.
     */
    private QCitySpinner _spnCity;

    /**
     * Static, so shared by every instance; onRestart re-sends it with intentParam when
     * AdListActivity raises its restart flag.
     */
    public static Intent intent = new Intent();
    /**
     * Static parameter bundle read by onRestart, which derives its "catid" from the stored
     * "catid_gId" and the current city.
     */
    public static Bundle intentParam = new Bundle();

    /** The lay_search history. */
    private LinearLayout _layHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.lay_searchbrowse);
        // Initialize all visual components
        _tvTitle = (TextViewCustom) findViewById(R.id.txtTitle);
        _listSubCategories = (ListView) findViewById(R.id.subcatList);

        _searchWidget = (QSearchWidget) findViewById(R.id.lay_search);
        _layHistory = (LinearLayout) findViewById(R.id.lay_historycont);

        _spnCity = (QCitySpinner) findViewById(R.id.spnCity);
        _spnCity.setVisibility(View.GONE);
        // Loads the city list before the listener is attached on the next line.
        _spnCity.loadCity(this, true);
        _spnCity.setItemSelectedListener(this);

        _listSubCategories.setOnItemClickListener(_listenerItemClicked);
        _searchWidget.setSuggestionClickedListener(this._handler, _searchWidgetListener);

        // Starts the asynchronous intent parsing that fills the category id, title and query
        // fields updateUI depends on.
        processIntent(getIntent());
        LannovelApplication._gUser.init(mContext);
    }

    @Override
    protected void
    onRestart() {
        super.onRestart();

        // Only when AdListActivity has set its restart flag to 1 is the static intent rebuilt; for
        // example catid_gId 12 with city 5 sends catid "12-5".
        if (AdListActivity.activityRestartFlag == 1) {
            intentParam.putString("catid", String.valueOf(intentParam.getLong("catid_gId")) + "-"
                 + LannovelApplication._gUser._lCityId);
            startActivity(intent.putExtra("params", intentParam));

        }
    }

    /**
     * Process sub category selection.
     * 
     * @param subcatid the subcatid
     * @param subcat the subcat
     * @param searchword :non-null if from search box
     * @param bFinish :finish activity
     * @param bBrowse the browse
     */
    private void processSubCategorySelection(Bundle b, long subcatid, String subcat, String searchword, boolean bBrowse,
            boolean bFinish) {
        // Encodes the ad-list key as "subcategoryId-cityId"; subcatid 0 with city 7 yields "0-7",
        // which is what a plain text search sends.
        b.putString("catid", String.valueOf(String.valueOf(subcatid)) + "-" + LannovelApplication._gUser._lCityId);
        Intent intent = new Intent(getBaseContext(), AdListActivity.class);
        intent.putExtra("params", b).putExtra("self", false);
        intent.putExtra("subcatid", subcatid);
        intent.putExtra("subcat", subcat);
        intent.putExtra("from", "search");
        intent.putExtra("searchword", searchword);
        // Clears any activities above an existing AdListActivity in the task, so repeated searches
        // reuse it rather than stacking copies.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // A search word is prepended to the pipe-separated history, so showHistory reads newest
        // entries first; browsing with no search word logs an analytics event instead.
        if (searchword != null) {
            searchword = searchword + "|" + KeyValue.getString(mContext, "search_history", "");
            KeyValue.insertKeyValue(mContext, "search_history", searchword);
        } else {
            Map<String, String> adListHeader1 = new HashMap<String, String>();
            adListHeader1.put("subcategory_name", subcat);
            adListHeader1.put("subcategory_id", String.valueOf(subcatid));
            adListHeader1.put("city", LannovelApplication._gUser.getCurrentCity(mContext));
            tagLocalyticsEvent("sub_category_selected", adListHeader1);
        }
        String parent = _currentIntent.getStringExtra("parent");
        // Search callers pass bFinish true, so they always close this screen; list clicks pass
        // bBrowse true and bFinish false, so they never do.
        if (bFinish || (!bBrowse && parent != null && parent.compareTo("home") == 0))
            finish();
    }

    @Override
    protected void onDestroy() {
        // The cursor is owned by this activity and backs the list adapter, so it is closed only
        // here or when loadSubCategories replaces it.
        if (_cursor != null)
            _cursor.close();
        _cursor = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
       
        // Snapshot compared in onPause to decide whether localities for a newly chosen city must
        // be fetched.
        _lLastCity = LannovelApplication._gUser._lCityId;
        _spnCity.setText(LannovelApplication._gUser.getCurrentCity(this));
        
        // updateUI itself only acts when the state is 0, so a resume while parsing is still marked
        // 2 leaves the screen untouched.
        if (_iUiLoaded != UI_STATE_OK) {
            updateUI();
        }
    }
    
    @Override
    public void onPause() {

        // Fetches localities only when a city is set (non-zero), it changed since onResume, and
        // its locations are not already stored locally.
        if (LannovelApplication._gUser._lCityId != 0 && LannovelApplication._gUser._lCityId != _lLastCity && !Location.hasLocationLoaded(mContext, LannovelApplication._gUser._lCityId)) {            
            AsyncRequest.doRequest("http://services.marketplace.example/api?method=getlocality&cityid="
                    + LannovelApplication._gUser._lCityId, "GET",
                    null, new Handlers.ResponseHandler() {

                        // Failures are ignored; the request is simply retried on a later pause
                        // while the condition still holds.
                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onComplete(XmlPullParser resp) {

                            ArrayList<String> locates = ApiRepo.getLocations(resp);
                            // An empty result stores nothing.
                            if (locates.size() > 0) {
                                // First entry is the city id, the rest are its localities
                                long cityId = Long.parseLong(locates.remove(0));
                                Location.insertLocations(mContext, locates, cityId);
                            }
                        }
                    });
        }
        super.onPause();
    }

    @Override
    public void actionSearch(View v) {
        // Handle action bar Search item click
        Intent intent = new Intent(getBaseContext(), SearchBrowseActivity.class);
        // Parent "home" makes the new instance finish after a non-browse selection in
        // processSubCategorySelection.
        intent.putExtra("parent", "home");
        intent.putExtra("browseCatId", _lLastCategoryGid);
        intent.putExtra("catIdName", _sTitle);

        startActivity(intent);
    }

    /**
     * Update ui.
     */
    @Override
    protected void updateUI() {
        // Runs once per load: the state is set to 2 while building and to UI_STATE_OK at the end,
        // so later calls from onResume do nothing.
        if (_iUiLoaded == 0) {
            // Mark as processing
            _iUiLoaded = 2;

            // A positive category id chooses browse mode on a gray background; zero or a negative
            // id chooses the white search mode with keyboard and history.
            if (_lLastCategoryGid > 0) {
                findViewById(R.id.lay_parent).setBackgroundColor(getResources().getColor(R.color.layout_back_gray));
                loadSubCategories(false);
            } else {
                _sTitle = "Search"; // Default title
                findViewById(R.id.lay_parent).setBackgroundColor(Color.WHITE);
                findViewById(R.id.headerSubcat).setVisibility(View.GONE);
                if (_sLastSearchQuery != null) {
                    _searchWidget.setText(_sLastSearchQuery);
                }
                _searchWidget.setVisibility(View.VISIBLE);
                _listSubCategories.setVisibility(View.GONE);
                findViewById(R.id.imgSearch).setVisibility(View.GONE);
                // Zero ids give the widget no category scope for its suggestions.
                _searchWidget.setCategoryId(0, 0, true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(_searchWidget._autoSearchTV, 0);
                _searchWidget._autoSearchTV.requestFocus();

                showHistory();
            }
            _tvTitle.setText(_sTitle);
            _iUiLoaded = UI_STATE_OK;

            // Clears the first-visit flag once, on the first completed load; later loads find it
            // false and skip the write.
            if (KeyValue.getBooleanByString(mContext, "isfirsttime_browse_visitor", true)) {
                KeyValue.insertKeyValue(mContext, "isfirsttime_browse_visitor", "false");
            }
        }
    }

    /**
     * Storing an empty value leaves no tokens, so a later showHistory also hides the panel.
     */
    public void clearHistory(View v) {
        KeyValue.insertKeyValue(mContext, "search_history", "");
        _layHistory.setVisibility(View.GONE);
    }

    /**
     * Show history.
     */
    private void showHistory() {
        // A missing key yields null and hides the panel; the stored value is the pipe-joined
        // history written by processSubCategorySelection.
        String value = KeyValue.getString(mContext, "search_history", null);
        if (value != null) {
            _layHistory.setVisibility(View.VISIBLE);
            StringTokenizer token = new StringTokenizer(value, "|");
            // Display limit: at most four distinct entries; the counter also tells afterwards
            // whether anything was added.
            int count = 4;
            final ArrayList<String> arr = new ArrayList<String>(count);
            LinearLayout layHist = (LinearLayout) _layHistory.findViewById(R.id.lay_history);
            if (layHist != null && layHist.getChildCount() > 0)
                layHist.removeAllViews();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 2);
            int textColor = Color.parseColor("#444444");

            // Example: "shoes|bags||shoes|phones|cars|tv" shows shoes, bags, phones, cars; the
            // empty token and repeated shoes are skipped and tv is never reached.
            while (token.hasMoreTokens() && count > 0) {
                final String seed = token.nextToken().trim();
                // Trimmed blank tokens and duplicates are skipped without using up one of the four
                // slots.
                if (seed != null && seed.length() > 0 && !arr.contains(seed)) {

                    TextViewCustom txt = new TextViewCustom(this);
                    txt.setLayoutParams(params);
                    txt.setText(seed);
                    txt.setTextColor(textColor);
                    txt.setBackgroundColor(Color.WHITE);
                    txt.setGravity(Gravity.CENTER_VERTICAL);
                    txt.setClickable(true);
                    txt.setPadding(0, 10, 0, 10);
                    txt.setTextSize(18);

                    txt.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Sets the query first because processSearchAction(false) reuses the
                            // stored value instead of reading the widget.
                            _sLastSearchQuery = seed;
                            GATracker.trackGAExactValue(mContext, GATracker.CODE.SRCH_SRCHHIST_CLK);
                            processSearchAction(false);
                        }
                    });

                    layHist.addView(txt);
                    count--;
                    arr.add(seed);
                }
            }

            // Still 4 means no usable entry was added, so the history panel is hidden rather than
            // shown empty.
            if (count == 4) {
                _layHistory.setVisibility(View.GONE);
            }
        } else {
            _layHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the city list once the cities have been fetched.
     * 
     * @param msg the msg
     * @return true, if successful
     */
    @Override
    protected boolean processApiData(Message msg) {
        // The base class handles the message first; its result is returned unchanged and only
        // message 90 is added here.
        boolean bDone = super.processApiData(msg);

        // Message 90 is the city fetch result: arg1 0 reloads the spinner, any other value shows
        // an error toast.
        if (msg.what == 90) {
            if (msg.arg1 == 0) {
                _spnCity.loadCity(this);
            } else {
                Toast.makeText(getApplicationContext(), "Error while fetching cities information.", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        return bDone;
    }

    /**
     * Process search action.
     */
    private void processSearchAction(boolean bSearch) {
        // true reads the widget text; false keeps the query already set by a history click.
        if (bSearch)
            _sLastSearchQuery = _searchWidget.getSearchString();


        // Empty queries do nothing, so no navigation and no history entry occur.
        if (_sLastSearchQuery.length() > 0) {
        	String fromFlag = "search";
        	Bundle bundle = StaticHelper.getSearchBundle(mContext, fromFlag, null);
            bundle.putString("srchtxt", _sLastSearchQuery);
            bundle.putString("q", _sLastSearchQuery);
            bundle.putLong("catid_gId", 0);
            bundle.putLong("catid", 0);
            bundle.putInt("srchtype", 0);
            bundle.putLong("catId", 0);
            // Subcategory id 0 gives catid "0-cityId", meaning an unscoped search; the query is
            // both the header text and the history word, and the screen finishes.
            processSubCategorySelection(bundle, 0, _sLastSearchQuery, _sLastSearchQuery, false, true);
        }
    }

    /**
     * Load sub categories or show smart search.
     * 
     * @param bSmartSearch the smart search
     */
    private void loadSubCategories(boolean bSmartSearch) {
        _listSubCategories.setVisibility(View.VISIBLE);
        _searchWidget.setVisibility(View.GONE);
        _layHistory.setVisibility(View.GONE);
        findViewById(R.id.headerSubcat).setVisibility(View.VISIBLE);
        findViewById(R.id.imgSearch).setVisibility(View.VISIBLE);

        // The smart-search branch does not touch the cursor; it requests results with code 1002
        // and handles nothing locally.
        if (bSmartSearch) {
            Bundle params = new Bundle();
            params.putLong("cityid", LannovelApplication._gUser._lCityId);
            params.putLong("catid", LannovelApplication._gUser._lSelectedSubCategory);
            params.putString("srchtxt", _sLastSearchQuery);
            params.putString("email", KeyValue.getString(mContext, "email", ""));
            params.putInt("isExistingUser", User.getAlertCount(mContext) > 0 ? 1 : 0);
            params.putInt("srchtype", 0);
            ApiManager._instance.getSmartSearch(this, params, 1002, null);
        } else {

            // Clears the query so browse-mode list clicks omit the "q" parameter.
            _sLastSearchQuery = null; // reset
            // Closes the previous cursor before replacing it so a reload does not leave an open
            // cursor behind.
            if (_cursor != null)
                _cursor.close();

            SQLiteDatabase db = DatabaseHandler.getInstance(mContext).getReadableDatabase();
            String sql = Category.getQueryForAdapter();
            // The category id is the single bound argument of the adapter query.
            String[] sArgs = new String[] { String.valueOf(_lLastCategoryGid) };
            // The query is run through the instrumentation wrapper when the handle is an
            // SQLiteDatabase, otherwise through rawQuery directly.
            _cursor = db instanceof SQLiteDatabase ? SQLiteInstrumentation.rawQuery(db, sql, sArgs) : db.rawQuery(sql, sArgs);

            if (_cursor != null) {
                CategoryAdapter adapter = new CategoryAdapter(getApplicationContext(), _cursor);
                _listSubCategories.setAdapter(adapter);
            }
        }
    }

    @Override
    public void processIntent(Intent intent) {
        // Reads the activity's own intent into the shared field used by list clicks and finishing
        // logic.
        _currentIntent = getIntent();
        _iUiLoaded = 2; // processing started

        // Parse intent in a new thread
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Missing catId gives 0, which makes updateUI choose search mode.
                _lLastCategoryGid = _currentIntent.getLongExtra("catId", 0);
                _sTitle = _currentIntent.getStringExtra("catIdName");
                if (_sTitle == null) {
                    _sTitle = "Search";
                }
                _sLastSearchQuery = _currentIntent.getStringExtra("query");
                // Notifies the handler on the UI thread once the fields are filled, since this
                // runs off the main thread.
                _handler.sendEmptyMessage(UI_STATE_OK);
            }
        });

        thread.start();
    }

    @Override
    public void CityItemSelected(QCitySpinner source, Object item, long id) {
        // Stores the chosen id and label on the shared user, which the next onPause compares
        // against _lLastCity.
        LannovelApplication._gUser.setCity(this, id, (String) item);
    }

    @Override
    public void CityMultiItemSelected(QCitySpinner source, Object item, long[] id) {
        //Not Used
    }
    
    QSearchWidget.SearchWidgetListener _searchWidgetListener = new QSearchWidget.SearchWidgetListener() {

        @Override
        public void suggestionClicked(AutosuggestKeywordModel asKey) {
            Bundle b = StaticHelper.getSearchBundle(mContext, "search", asKey.search_keyword);
            b.putLong("catid_gId", asKey.global_subcat_id);
            b.putLong("catId", asKey.global_metacat_id);
            b.putString("adListHeader", asKey.subcat_name);
            // Suggestions use search type 1; typed, history and list selections use 0.
            b.putInt("srchtype", 1);
            // Records the suggestion's subcategory on the shared user before navigating.
            LannovelApplication._gUser._lUserSelectedSubCat = asKey.global_subcat_id;
            LannovelApplication._gUser._sUserSelectedSubCatName = asKey.subcat_name;
            processSubCategorySelection(b, asKey.global_subcat_id, asKey.subcat_name, asKey.search_keyword, false, true);

        }

        @Override
        public void actionClicked() {
            processSearchAction(true);
        }
    };

    /** Handles clicks on the sub category list. */
    AdapterView.OnItemClickListener _listenerItemClicked = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row's subcategory name and id come from tags on its txtSubCat view rather than
            // from the cursor.
            TextViewCustom title = (TextViewCustom) view.findViewById(R.id.txtSubCat);
            String adListHeader = (String) title.getTag(R.id.ad_title);
            Long subCatIds = (Long) title.getTag(R.id.ad_id);
            // Uses the launching intent's fromFlag when present, otherwise "browse".
            String fromFlag=_currentIntent.getStringExtra("fromFlag")!=null ?_currentIntent.getStringExtra("fromFlag"):"browse";
            Bundle b = StaticHelper.getSearchBundle(mContext,fromFlag,null);
            // The query is forwarded only when non-empty; after a browse load it is null, so "q"
            // is omitted.
            if (_sLastSearchQuery != null && _sLastSearchQuery.length() > 0) {
                b.putString("q", _sLastSearchQuery);
            }
            b.putLong("catid_gId", subCatIds);
            b.putInt("srchtype", 0);
            b.putLong("catId", _lLastCategoryGid);
            b.putString("adListHeader", adListHeader);
            // No search word is passed, so an analytics event is logged instead of history, and
            // bBrowse true keeps this screen open.
            processSubCategorySelection(b, subCatIds, adListHeader, null, true, false);
        }
    };
}
