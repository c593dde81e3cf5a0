/*
 * Search dialog that suggests localities or projects in a chosen city while the user types.
 * onCreate reads everything from the fragment arguments: a JSON attribute, a "source" that picks
 * the title and hint, the selected item and the city id. onCreateView wires the views, lets the
 * attribute's "datasource" choose the empty-state texts, and registers the fragment as the input's
 * text watcher. Each edit then sends an authenticated GET suggestion request, parsed by Gson into
 * Localities or Projects and handed to a CardFormWatcher. Every request is tagged with the
 * fragment so that onDestroyView can cancel the ones still pending.
 */
package com.lannovel.ui.postadv2.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.widget.RESuggestLocalityAndProjectDialog;
import com.lannovel.models.postad.homes.localities.Datum;
import com.lannovel.models.postad.homes.localities.Localities;
import com.lannovel.models.postad.homes.projects.Projects;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.Map;

import suggestcallbacks.CardFormWatcher;

public class AutoSuggestDialog extends DialogFragment implements View.OnClickListener, TextWatcher {

    public boolean suggestionsReady = false;
    public AutoCompleteTextView searchInput;
    public RelativeLayout addContainer;
    public RelativeLayout loadingContainer;
    public TextView titleView;
    /**
     * Filled in onCreate from the "source" argument, with an empty string as default so the
     * equalsIgnoreCase checks in onCreateView never see null; it only affects the title and hint.
     */
    public String source = null;
    public View rootView;

    public JsonObject attribute;
    /**
     * Read from the attribute's "datasource" key. "project" selects project texts and project
     * queries, and "locality" selects locality queries; any other value shows the locality texts
     * but sends no request.
     */
    public String dataSource;
    public TextView emptyTitleView;
    public TextView emptyMessageView;
    public TextView addButton;
    public final String localityNotFoundText = "Your requested locality doesn't exist in our system";
    public final String localityAddHint = "You can add your locality!";
    public final String addLocalityLabel = "Add New Locality";

    public final String projectNotFoundText = "Your requested project doesn't exist in our system";
    public final String projectAddHint = "You can add your project!";
    public final String addProjectLabel = "Add New Project";

    public AutoSuggestDialogResult callback;
    /**
     * Defaults to 0 when the argument is absent, and requests then carry cityId "0".
     */
    public long selectedCityId;
    public String selectedItem;

    public boolean suggestBlocked = true;

    public AutoSuggestDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist and carry an "attribute" string holding a JSON object;
        // otherwise parsing or getAsJsonObject throws and the dialog cannot be created.
        attribute = JsonParser.parseString(getArguments().getString("attribute")).getAsJsonObject();
        source = getArguments().getString("source", "");
        dataSource = JsonHelper.getString(attribute, "datasource", "");
        selectedItem = getArguments().getString("selected_item", "");
        selectedCityId = getArguments().getLong("selected_city_id", 0);
        // The key check keeps the default of true when the caller leaves the flag out, since
        // getBoolean alone would return false.
        if (getArguments().containsKey("blockSuggest")) {
            suggestBlocked = getArguments().getBoolean("blockSuggest");
        }
    }

    public interface AddNewSuggestionHandlers {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.dialog_autosuggest, container, false);
        // The title bar has to be dropped before the dialog window receives its content, which the
        // fragment attaches after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        ImageButton cancelButton = (ImageButton) rootView.findViewById(R.id.autosuggest_cross);
        cancelButton.setOnClickListener(this);

        titleView = (TextView) rootView.findViewById(R.id.autosuggest_title);

        // Title and hint follow the "source" argument, while the empty-state texts and the queried
        // endpoint follow the attribute's "datasource", so the two can disagree.
        if (source.equalsIgnoreCase("project")) {
            titleView.setText(R.string.search_project);
        } else if (source.equalsIgnoreCase("locality")) {
            titleView.setText(R.string.search_locality);
        }

        searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.autosuggest_edit);

        if (source.equalsIgnoreCase("locality")) {
            searchInput.setHint(R.string.localitysearch_hint);
        } else if (source.equalsIgnoreCase("project")) {
            searchInput.setHint(R.string.projectsearch_hint);
        }
        // With a threshold of 1, the dropdown can open after a single typed character.
        searchInput.setThreshold(1);
        searchInput.addTextChangedListener(this);
        searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));

        searchInput.requestFocus();

        // Together with the focus request, this opens the keyboard as soon as the dialog appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        addContainer = (RelativeLayout) rootView.findViewById(R.id.add_container);
        addContainer.setVisibility(View.GONE);

        emptyTitleView = (TextView) rootView.findViewById(R.id.message_empty);
        emptyMessageView = (TextView) rootView.findViewById(R.id.add_hint);
        addButton = (TextView) rootView.findViewById(R.id.add_locality);


        if (dataSource.equals("project")) {
            emptyTitleView.setText(projectNotFoundText);
            emptyMessageView.setText(projectAddHint);
            addButton.setText(addProjectLabel);
        } else {
            emptyTitleView.setText(localityNotFoundText);
            emptyMessageView.setText(localityAddHint);
            addButton.setText(addLocalityLabel);
        }

        // The add button shares onClick with the cancel controls and is used for projects too,
        // despite its id.
        addButton.setOnClickListener(this);

        loadingContainer = (RelativeLayout) rootView.findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);

        TextView cancel = (TextView) rootView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment (see builder.tag) before the views go
        // away, so pending suggestion calls stop with the dialog.
        LannovelNetwork.getInstance().cancelRequests(this);
        super.onDestroyView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, deletions included, and sends one request per change with the whole
     * current text. Typing "abc" issues three requests with queries "a", "ab" and "abc", and
     * clearing the field sends an empty query.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        String cityId = String.valueOf(selectedCityId);
        if(dataSource.equals("project")){
            getSuggestedProjects(cityId, s.toString());
        }else if(dataSource.equals("locality")){
            getSuggestedLocalities(cityId, s.toString());
        }

    }

    /**
     * Queries locality suggestions for the city. The listener receives the query and the constant
     * 0, and the response body is converted to Localities.
     */
    private void getSuggestedLocalities(final String cityId, final String query) {
        Map<String, String> params = new ArrayMap<>();
        params.put("cityId", cityId);
        params.put("query", query);
        CardFormWatcher listener = new CardFormWatcher(this, query, 0);

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.classifieds.example/realestate/v1/search/localitySuggest?", params);
        builder.appendDefaultHeaders = true;
        builder.appendDefaultParams = true;
        builder.authenticated = true;
        // The tag links the request to this fragment so that cancelRequests in onDestroyView can
        // find it.
        builder.tag = this;
        new LannovelRequest(builder).execute(listener, new GsonResponseBodyConverter<>(Localities.class));
    }

    /**
     * Implemented by whoever receives a selection. The project Datum is fully qualified because
     * the imported Datum is the locality model.
     */
    public interface AutoSuggestDialogResult{
        void onProjectSelected(com.lannovel.models.postad.homes.projects.Datum datum);
        void onLocalitySelected(Datum datum);
    }

    /**
     * Builds the project query from the city, the extra parameters listed in the attribute's
     * "queryParams" array and the typed text. It then sends it like the locality request, but
     * parsed as Projects and with 1 passed to the listener.
     */
    private void getSuggestedProjects(final String cityId, final String query) {
        JsonArray queryParams = JsonHelper.getJsonArray(attribute, "queryParams");
        Map<String, String> params = new ArrayMap<>();
        params.put("cityId", cityId);
        // extra query parameters configured on the attribute, with quotes stripped from keys and values
        for (JsonElement element : queryParams) {
            // Each array element must be a JSON object, or getAsJsonObject throws; every key-value
            // pair in it becomes a query parameter.
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                // toString yields JSON text, so a string value ready arrives wrapped in quotes and
                // is stored as ready after stripping, and a number 5 becomes "5"; quotes inside a
                // string are removed as well.
                params.put(entry.getKey().replace("\"", ""), entry.getValue().toString().replace("\"", ""));
            }
        }
        // Put last so that the typed text replaces any configured "query" key; "cityId" was put
        // first, so a configured cityId would replace the selected city.
        params.put("query", query);
        CardFormWatcher listener = new CardFormWatcher(this, query, 1);

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.classifieds.example/realestate/v1/search/projectSuggest?", params);
        builder.appendDefaultHeaders = true;
        builder.appendDefaultParams = true;
        builder.authenticated = true;
        builder.tag = this;
        new LannovelRequest(builder).execute(listener, new GsonResponseBodyConverter<>(Projects.class));
    }


    @Override
    public void onClick(View v) {
        // Both the text cancel and the cross icon simply dismiss the dialog.
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.autosuggest_cross:
                dismiss();
                break;
            case R.id.add_locality:
                // One button covers both datasources. projectMode tells
                // RESuggestLocalityAndProjectDialog which kind to add, and the dialog also
                // receives the selected item, the city id and a SuggestFormController built around
                // this dialog.
                boolean projectMode = dataSource.equals("project") ;

                SuggestFormController localityForm = new SuggestFormController(this);
                RESuggestLocalityAndProjectDialog dialog =
                        RESuggestLocalityAndProjectDialog.newInstance(getActivity(), localityForm, selectedItem, selectedCityId, projectMode);
                break;
        }
    }
}
