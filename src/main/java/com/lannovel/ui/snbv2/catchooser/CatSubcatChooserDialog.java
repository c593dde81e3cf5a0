/*
 * Shows a dialog with an expandable category and sub-category list and reports picks to a callback
 * from the hosting activity. onAttach fetches that callback, and onCreate picks a factory from the
 * arguments and the stored experiment group. onActivityCreated starts loader 0, whose results fill
 * the factory's SessionData before the loader calls setupView. setupView builds the adapter,
 * restores the expanded group and selected child from the arguments, and wires the list listeners.
 * onDestroyView drops the loader, so a later view starts a fresh load.
 */
package com.lannovel.ui.snbv2.catchooser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.education.models.searchPage.SubFacet;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.snbv2.SnBActivityInterface;

import java.util.HashMap;
import java.util.List;

import factories.CatSubcatFactory;

public class CatSubcatChooserDialog
        extends DialogFragment
        implements
        CatSubCatDataLoader.CatSubcatDataLoaderCallback {

    public ExpandableListView listView;
    /**
     * Chosen once in onCreate. Every later step reads properties, data and session state through
     * it, so it must be set before onActivityCreated runs.
     */
    public CatSubcatDialogFactory factory;
    public CatSubcatAdapter adapter;
    /**
     * Set in onAttach from the activity's getSnBHelper2; it stays null when the cast fails.
     */
    public BaseCatChooserDialogConsumerCallback consumerCallback;
    public ProgressBar progressBar;

    /**
     * The hosting side implements this to receive either the chosen group id or the child position
     * and id.
     */
    public interface BaseCatChooserDialogConsumerCallback {
        void onGroupSelected(long id);

        void onChildSelected(int position, long id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner stays visible until setupView hides it after the load finishes.
        progressBar.setVisibility(View.VISIBLE);

        SessionData sessionData = factory.getSessionData();

        // The loader gets the factory's SessionData, the same instance handed to the data provider
        // in onCreate, so loaded rows land where the provider was pointed.
        CatSubCatDataLoader loader = new CatSubCatDataLoader();
        loader.sessionData = sessionData;
        loader.dialog = this;

        // restartLoader replaces any existing loader id 0, and forceLoad starts a fresh load on it.
        getActivity().getLoaderManager().restartLoader(0, null, loader).forceLoad();
    }

    @Override
    public void onDestroyView() {
        // Drops loader 0 along with the view, so no late result calls setupView after the view is
        // gone.
        getActivity().getLoaderManager().destroyLoader(0);
        super.onDestroyView();
    }

    /**
     * Runs from the loader callback once SessionData is filled. It expects listView and
     * progressBar from onCreateView, and it writes selection state back into the arguments.
     */
    void setupView() {
        final CatSubcatDialogProperties properties = factory.getProperties();
        final CatSubcatDialogDataProvider provider = factory.getDataProvider();

        adapter = new CatSubcatAdapter();
        adapter.moreMapping = new HashMap<>();
        adapter.properties = properties;
        adapter.dataProvider = provider;

        // Preselect the first selected "sub" facet if no child position was passed in
        if (getArguments() != null && getArguments().getInt("key_selected_child_position", -1) == -1) {
            // The search stops at the first selected facet of type sub, even if that facet's id is
            // not among group 1's children. For example, id 42 at index 6 in group 1 stores
            // expanded group 1, child position 6 and, since 6 > 4, more_mapping {1=true}.
            if (factory.getSessionData().getSubFacets() != null && !factory.getSessionData().getSubFacets().isEmpty()) {
                for (SubFacet subFacet : (List<SubFacet>) factory.getSessionData().getSubFacets()) {
                    if (!subFacet.getSelected()) {
                        continue;
                    }

                    if ("sub".equals(subFacet.getType())) {
                        // Only group 1 is searched. Its children list holds id strings, so the
                        // facet id is converted with String.valueOf before indexOf.
                        int position = factory.getDataProvider().getGroup(1).children.indexOf(String.valueOf(subFacet.getId()));

                        if (position > -1) {
                            getArguments().putInt("key_expanded_group_position", 1);
                            getArguments().putString("key_selected_group_name", adapter.dataProvider.getGroup(1).name);
                            getArguments().putInt("key_selected_child_position", position);

                            // Positions past index 4 also flag group 1 in more_mapping, which is
                            // merged into any map already in the arguments.
                            if (position > 4) {
                                HashMap<Integer, Boolean> moreMapping;
                                if (getArguments().getSerializable("more_mapping") != null) {
                                    moreMapping = (HashMap<Integer, Boolean>) getArguments().getSerializable("more_mapping");
                                } else {
                                    moreMapping = new HashMap<>();
                                }
                                moreMapping.put(1, true);

                                getArguments().putSerializable("more_mapping", moreMapping);
                            }
                        }
                        // Stops at the first selected sub facet whether or not it was found in
                        // group 1.
                        break;
                    }
                }
            }
        }

        progressBar.setVisibility(View.GONE);

        // The adapter reads the same arguments bundle, including the keys written above.
        adapter.arguments = getArguments();
        // A stored more_mapping replaces the empty map set earlier.
        if (getArguments().getSerializable("more_mapping") != null) {
            adapter.moreMapping = (HashMap) getArguments().getSerializable("more_mapping");
        }
        listView.setAdapter(adapter);

        // Default expansion happens first; a key_expanded_group_position from the arguments then
        // expands its group as well.
        if (factory.getDataProvider().getGroupCount() > 0 && factory.getProperties().getDefaultGroupPosition() != -1) {
            listView.expandGroup(factory.getProperties().getDefaultGroupPosition());
        }

        if (getArguments() != null && getArguments().getInt("key_expanded_group_position", -1) != -1) {
            int position = getArguments().getInt("key_expanded_group_position");
            listView.expandGroup(position);
        }

        // A child is selected only when both the group position and the child position are present
        // in the arguments.
        if (getArguments() != null && getArguments().getInt("key_expanded_group_position", -1) != -1) {
            if (getArguments().getInt("key_selected_child_position", -1) != -1) {
                int grpPos = getArguments().getInt("key_expanded_group_position");
                int childPos = getArguments().getInt("key_selected_child_position");
                listView.setSelectedChild(grpPos, childPos, true);
            }
        }

        listView.setOnGroupClickListener(new GroupClickListener(this));
        listView.setOnChildClickListener(new ChildClickListener(this));
        listView.setOnGroupCollapseListener(new CollapseGroupListener(this, 0));
        listView.setOnGroupExpandListener(new GroupExpandListener(this, 0));

        // Title texts are set only while the fragment still has a view.
        if (getView() != null) {
            TextView title = (TextView) getView().findViewById(R.id.search_text);
            TextView subTitle = (TextView) getView().findViewById(R.id.search_title_bottom);

            title.setText(factory.getProperties().getTitle());
            subTitle.setText(factory.getProperties().getSubTitle());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The activity must implement SnBActivityInterface, and its getSnBHelper2 result must
            // implement the callback. Otherwise the cast error is only printed and
            // consumerCallback stays null.
            consumerCallback = (BaseCatChooserDialogConsumerCallback) ((SnBActivityInterface) context).getSnBHelper2();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, 2131820780);
        getActivity().getIntent().putExtra("key_selector_dialog_bundle", getArguments());

        final Bundle arguments = getArguments();
        // Report the category detection experiment group to analytics
        String gaValue = "";
        // The stored experiment group, "D" when none is saved, maps to a label sent as custom
        // dimension 23. Any other value sends an empty string.
        String type = SharedPreferenceManager.getString(LannovelApplication.context, "category_detection",
                "D");
        switch (type) {
            case "D":
                gaValue = "control";
                break;
            case "C":
                gaValue = "wt_control";
                break;
            case "A":
                gaValue = "test_a";
                break;
            case "B":
                gaValue = "test_b";
                break;
        }
        GATracker.setCustomDimension(23, gaValue);

        final String searchResultType = arguments.getString("key_search_result_type");

        // Factories are checked in this order: detection searches, then a missing category id,
        // then the qb_factory flag, and plain browse otherwise.
        if ("subCategoryDetection".equals(searchResultType)
                || "categoryDetection".equals(searchResultType)) {

            String detectionType = SharedPreferenceManager.getString(LannovelApplication.context, "category_detection",
                    "D");
            // Only group "A" builds factory type 6 around a SubcatDataProvider wrapped in a
            // SearchDataProvider. "C" and every other value get type 5, built from the arguments.
            switch (detectionType) {
                case "C":
                    factory = new CatSubcatFactory(5, arguments);
                    break;
                case "A":
                    factory = new CatSubcatFactory(6);

                    SessionData sessionData = new SessionData(arguments);
                    ((CatSubcatFactory) factory).sessionData = sessionData;
                    SubcatDataProvider subcatDataProvider = new SubcatDataProvider();
                    subcatDataProvider.sessionData = sessionData;
                    ((CatSubcatFactory) factory).innerDataProvider = subcatDataProvider;
                    ((CatSubcatFactory) factory).dataProvider = new SearchDataProvider(sessionData, subcatDataProvider);
                    break;
                default:
                    factory = new CatSubcatFactory(5, arguments);
                    break;
            }
        } else if (TextUtils.isEmpty(arguments.getString("key_catid")) &&
                !("subCategoryDetection".equals(arguments.getString("key_search_result_type"))
                        || "categoryDetection".equals(arguments.getString("key_search_result_type")))) {
            // An empty or missing key_catid picks the category factory, which wraps
            // CategoryDataProvider in a SearchDataProvider sharing one SessionData.
            factory = new CatSubcatFactory(4);

            SessionData sessionData = new SessionData(arguments);
            ((CatSubcatFactory) factory).sessionData = sessionData;
            CategoryDataProvider dataProvider = new CategoryDataProvider();
            dataProvider.sessionData = sessionData;
            ((CatSubcatFactory) factory).innerDataProvider = dataProvider;
            ((CatSubcatFactory) factory).dataProvider = new SearchDataProvider(sessionData, dataProvider);
        } else if (arguments.getBoolean("qb_factory", false)) {
            factory = new QBDialogFactory();
            SessionData qbSessionData = new SessionData(arguments);
            ((QBDialogFactory) factory).sessionData = qbSessionData;
            ((QBDialogFactory) factory).properties = new BrowseDialogPropertiesProvider(qbSessionData);
            QBDataProvider qbDataProvider = new QBDataProvider();
            qbDataProvider.sessionData = qbSessionData;
            // Reached only when key_catid is non-empty, so split has text to work on; for example,
            // "12,34" gives two ids.
            qbDataProvider.dealerLineCatIds = qbSessionData.arguments.getString("key_catid").split(",");
            ((QBDialogFactory) factory).dataProvider = qbDataProvider;
        } else {
            factory = new BrowseDialogFactory();
            SessionData sessionData = new SessionData(arguments);
            ((BrowseDialogFactory) factory).sessionData = sessionData;
            ((BrowseDialogFactory) factory).properties = new BrowseDialogPropertiesProvider(sessionData);
            BrowseDataProvider dataProvider = new BrowseDataProvider();
            dataProvider.sessionData = sessionData;
            ((BrowseDialogFactory) factory).dataProvider = dataProvider;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and looks up views; data arrives later through the loader and setupView.
        View inflatedView = inflater.inflate(2131493619, container, false);

        listView = (ExpandableListView) inflatedView.findViewById(R.id.catchooser_catlist);
        progressBar = (ProgressBar) inflatedView.findViewById(R.id.custom_progress);

        View btnClose = inflatedView.findViewById(R.id.btn_close_new);
        btnClose.setOnClickListener(new ClickActionHandler(this, 29));
        return inflatedView;
    }
}
