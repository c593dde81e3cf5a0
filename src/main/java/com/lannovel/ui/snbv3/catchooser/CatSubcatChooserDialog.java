/*
 * Shows a full-frame dialog with an expandable category and sub-category list. onCreate picks a
 * dialog factory from the argument bundle and a stored experiment flag, and that factory supplies
 * the SessionData. onActivityCreated then starts a loader that fills this SessionData and calls
 * setAdapter, which restores any preselected sub-facet, wires the adapter and listeners, and sets
 * the titles. onAttach captures the hosting activity's helper as the selection callback.
 */
package com.lannovel.ui.snbv3.catchooser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.education.models.searchPage.SubFacet;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.snbv2.catchooser.CollapseGroupListener;
import com.lannovel.ui.snbv2.catchooser.GroupExpandListener;
import com.lannovel.ui.snbv3.SnBActivityInterface;

import java.util.HashMap;
import java.util.List;

import factory.CatSubcatFactory;

public class CatSubcatChooserDialog extends DialogFragment implements CatSubCatDataLoader.CatSubcatDataLoaderCallback {

    public BaseCatChooserDialogConsumerCallback callback;
    public ExpandableListView listView;
    public CatSubcatExpandableAdapter adapter;
    public ProgressBar progressBar;
    public CatSubcatDialogFactory factory;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The context must implement SnBActivityInterface, and its helper must implement the
            // callback interface; if either cast fails, the stack trace is printed and callback
            // stays null.
            callback = (BaseCatChooserDialogConsumerCallback) ((SnBActivityInterface) context).getSnBHelper3();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, 2131820780);

        // Copies the arguments onto the activity's intent under key_selector_dialog_bundle so the
        // activity can read them.
        getActivity().getIntent().putExtra("key_selector_dialog_bundle", getArguments());

        Bundle bundle = getArguments();

        // The category_detection preference picks the experiment bucket and defaults to "D" when
        // unset; an unrecognised value leaves the name empty.
        String categoryDetection = SharedPreferenceManager.getString(LannovelApplication.context, "category_detection", "D");

        String experimentName = "";

        switch (categoryDetection) {
            case "A":
                experimentName = "test_a";
                break;
            case "B":
                experimentName = "test_b";
                break;
            case "C":
                experimentName = "wt_control";
                break;
            case "D":
                experimentName = "control";
                break;
            default:
                break;
        }

        // Reports the bucket name as custom dimension 23 each time the dialog is created, even
        // when the name is empty.
        GATracker.setCustomDimension(23, experimentName);

        // Arguments are required here. The two detection result types choose a factory by
        // experiment bucket; every other type chooses by catid and qb_factory.
        String searchResultType = bundle.getString("key_search_result_type");
        if ("subCategoryDetection".equals(searchResultType) || "categoryDetection".equals(searchResultType)) {

            categoryDetection = SharedPreferenceManager.getString(LannovelApplication.context, "category_detection", "D");
            // Bucket A builds a detection factory wired by hand. B, C, D and any other value all
            // use CatSubcatFactory(8, bundle).
            switch (categoryDetection) {
                case "A":
                    CatSubcatFactory detectionFactory = new CatSubcatFactory(9);
                    factory = detectionFactory;
                    detectionFactory.sessionData = new SessionData(bundle);
                    // The selection source and the data source get the same SessionData object as
                    // the factory, so they all see what the loader fills in.
                    CatDetectionSelectionSource selectionSource = new CatDetectionSelectionSource();
                    selectionSource.sessionData = detectionFactory.sessionData;
                    detectionFactory.selectionSource = selectionSource;
                    detectionFactory.dataSource = new CatSubcatDataSource(detectionFactory.sessionData, selectionSource);
                    break;
                case "B":
                    factory = new CatSubcatFactory(8, bundle);
                    break;
                case "C":
                case "D":
                default:
                    factory = new CatSubcatFactory(8, bundle);
                    break;
            }

        } else {
            String catId = bundle.getString("key_catid");
            String object = bundle.getString("key_search_result_type");
            // In this branch the result type is already neither detection value, so only a
            // non-empty catid leads to the browse or QB factories.
            if ("subCategoryDetection".equals(object) || "categoryDetection".equals(object) || !TextUtils.isEmpty(catId)) {
                if (bundle.getBoolean("qb_factory", false)) {
                    QBDialogFactory qbFactory = new QBDialogFactory();
                    factory = qbFactory;
                    qbFactory.sessionData = new SessionData(bundle);
                    qbFactory.properties = new BrowseDialogPropertiesProvider(qbFactory.sessionData);
                    QBDialogDataProvider dataProvider = new QBDialogDataProvider();
                    dataProvider.sessionData = qbFactory.sessionData;
                    // key_catid is split on commas, so "12,40" gives ["12", "40"]; the check above
                    // guarantees it is non-empty.
                    dataProvider.catIds = qbFactory.sessionData.arguments.getString("key_catid").split(",");
                    qbFactory.dataProvider = dataProvider;
                } else {
                    BrowseDialogFactory browseFactory = new BrowseDialogFactory();
                    factory = browseFactory;
                    browseFactory.sessionData = new SessionData(bundle);
                    browseFactory.properties = new BrowseDialogPropertiesProvider(browseFactory.sessionData);
                    BrowseDialogDataProvider dataProvider = new BrowseDialogDataProvider();
                    dataProvider.sessionData = browseFactory.sessionData;
                    browseFactory.dataProvider = dataProvider;
                }
            } else {
                // With no catid and no detection type, the plain chooser factory is built with
                // type 7 and wired like the bucket-A detection factory.
                CatSubcatFactory catSubcatFactory = new CatSubcatFactory(7);
                factory = catSubcatFactory;
                catSubcatFactory.sessionData = new SessionData(bundle);
                CatSubcatSelectionSource selectionSource = new CatSubcatSelectionSource();
                selectionSource.sessionData = catSubcatFactory.sessionData;
                catSubcatFactory.selectionSource = selectionSource;
                catSubcatFactory.dataSource = new CatSubcatDataSource(catSubcatFactory.sessionData, selectionSource);
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131493619, container, false);

        // These views are kept for setAdapter, which runs only after the loader finishes.
        listView = (ExpandableListView) view.findViewById(R.id.list);
        progressBar = (ProgressBar) view.findViewById(R.id.pgBar);

        View ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new BackClickListener(this, 0));

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner stays visible until setAdapter hides it once the load completes.
        progressBar.setVisibility(View.VISIBLE);

        SessionData sessionData = factory.getSessionData();
        CatSubCatDataLoader loader = new CatSubCatDataLoader();
        loader.sessionData = sessionData;
        loader.dialog = this;
        // Uses loader id 0 in the activity's framework LoaderManager. forceLoad starts a fresh
        // load even if initLoader returned an existing loader. The same id must be destroyed in
        // onDestroyView.
        getActivity().getLoaderManager().initLoader(0, null, loader).forceLoad();
    }

    @Override
    public void onDestroyView() {
        // Destroying loader 0 before the view goes away keeps a late result from reaching
        // setAdapter.
        getActivity().getLoaderManager().destroyLoader(0);
        super.onDestroyView();
    }

    /**
     * Called by CatSubCatDataLoader once SessionData holds all groups and children.
     */
    protected void setAdapter() {
        CatSubcatDialogProperties properties = factory.getProperties();
        CatSubcatDialogDataProvider dataProvider = factory.getDataProvider();

        CatSubcatExpandableAdapter adapter = new CatSubcatExpandableAdapter();
        adapter.moreMapping = new HashMap<>();
        adapter.properties = properties;
        adapter.dataProvider = dataProvider;
        this.adapter = adapter;

        // Runs only when no child was preselected and the sub-facet JSON has entries. The first
        // selected facet of type "sub" is then turned into expand and select arguments;
        // getSubFacets parses the JSON again on each call.
        if (getArguments() != null && getArguments().getInt("key_selected_child_position", -1) == -1 && factory.getSessionData().getSubFacets() != null && !factory.getSessionData().getSubFacets().isEmpty()) {
            List<SubFacet> subFacets = factory.getSessionData().getSubFacets();
            for (SubFacet subFacet : subFacets) {
                if (subFacet.getSelected() && "sub".equals(subFacet.getType())) {
                    int id = subFacet.getId();
                    // Group 1 is fixed here. Children hold ids as strings, so the int id is
                    // converted before indexOf, and -1 means the id is not in that group.
                    int indexOfChild = factory.getDataProvider().getGroup(1).children.indexOf(String.valueOf(id));

                    if (indexOfChild > -1) {
                        getArguments().putInt("key_expanded_group_position", 1);
                        getArguments().putString("key_selected_group_name", adapter.dataProvider.getGroup(1).name);
                        getArguments().putInt("key_selected_child_position", indexOfChild);

                        // Beyond index 4, entry 1 of more_mapping is set to true, reusing any
                        // mapping already in the arguments; for example, child index 6 stores
                        // {1=true}.
                        if (indexOfChild > 4) {
                            HashMap moreMapping = getArguments().getSerializable("more_mapping") != null ? (HashMap) getArguments().getSerializable("more_mapping") : new HashMap();
                            moreMapping.put(1, true);
                            getArguments().putSerializable("more_mapping", moreMapping);
                        }
                    }

                    // only the first selected sub facet is applied
                    break;
                }

            }

        }

        progressBar.setVisibility(View.GONE);

        adapter = this.adapter;
        Bundle args = this.getArguments();
        adapter.arguments = args;

        // A more_mapping found in the arguments, including one just written above, replaces the
        // empty map created earlier.
        if (args.getSerializable("more_mapping") != null) {
            adapter.moreMapping = (HashMap) args.getSerializable("more_mapping");
        }

        listView.setAdapter(adapter);

        // The properties' initial group is expanded first, then any group from the arguments; with
        // BrowseDialogPropertiesProvider the initial group is -1, so only the second step applies.
        if (factory.getDataProvider().getGroupCount() > 0 && factory.getProperties().getInitialGroupPosition() != -1) {
            listView.expandGroup(factory.getProperties().getInitialGroupPosition());
        }

        if (getArguments() != null && getArguments().getInt("key_expanded_group_position", -1) != -1) {
            listView.expandGroup(getArguments().getInt("key_expanded_group_position"));
        }

        //highlighting default child on first opening of category chooser dialog
        if (getArguments() != null && getArguments().getInt("key_expanded_group_position", -1) != -1 &&
                getArguments().getInt("key_selected_child_position", -1) != -1) {
            listView.setSelectedChild(getArguments().getInt("key_expanded_group_position"), getArguments().getInt("key_selected_child_position"), true);
        }
        // The listeners are attached after the initial expandGroup calls, so the expand listener
        // is not notified of that restoration.
        listView.setOnGroupClickListener(new GroupClickListener(this));
        listView.setOnChildClickListener(new ChildClickListener(this));
        listView.setOnGroupCollapseListener(new CollapseGroupListener(this, 1));
        listView.setOnGroupExpandListener(new GroupExpandListener(this, 1));
        // The titles are set only while the fragment still has a view.
        if (this.getView() != null) {
            TextView title = (TextView) this.getView().findViewById(R.id.tvDialogTitle);
            TextView subTitle = (TextView) this.getView().findViewById(R.id.tvDialogSubtitle);
            title.setText(factory.getProperties().getTitle());
            subTitle.setText(factory.getProperties().getSubTitle());
        }

    }

    /**
     * Implemented by the activity's SnB helper. The properties provider's click hooks pass
     * different pairs of values for group clicks and child clicks.
     */
    public interface BaseCatChooserDialogConsumerCallback {
        void onItemSelected(int groupPosition, long childPosition);

        void onClose(long args);
    }
}
