/*
 * Shows one category's builder projects, grouped into tabs by project status. newInstance stores
 * the category, the snippet list and the compact-mode flag as fragment arguments, and onCreate
 * reads them back. onCreateView keeps the snippets whose category matches categoryType, ignoring
 * case, and whose status is upcoming, completed or ongoing. It groups them in first-seen order and
 * builds one page view per group into pageViews, plus a matching entry in tabTitles and
 * tabStatuses. In compact mode each page shows at most two cards and a view-all button; otherwise
 * each page is a full ListView. If no group is formed, an empty-state message replaces the pager.
 */
package com.lannovel.homes.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.adapters.REGenericAdListAdapter;
import com.lannovel.homes.models.builder.ProjectSnippets;
import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import cityclicks.CityClickListener;

import gridclicks.GridItemClickListener;

import itemclicks.ItemClickListener;

import pagers.ContainerClickListener;
import pagers.IdentifierClickListener;

public class REBuilderProjectListingFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate, so both sides must use the same constants.
     */
    private static final String ARG_PARAM1 = "categoryType";
    private static final String ARG_PARAM2 = "projectSnippetParcelable";

    /**
     * Compared with each snippet's category, ignoring case, and also shown in the action bar
     * subtitle and the empty-state text.
     */
    public String categoryType;
    /**
     * Raw list whose elements are cast to ProjectSnippets wherever they are read.
     */
    public ArrayList projectSnippets;
    public View rootView;

    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * tabTitles and tabStatuses are filled in step, so index i in each describes the same status
     * group and the same entry in pageViews.
     */
    public final ArrayList<String> tabTitles = new ArrayList<>();
    public final ArrayList<String> tabStatuses = new ArrayList<>();
    /**
     * A LinkedHashMap keeps keys in insertion order, so tab order follows the order in which each
     * status first appears in the snippet list.
     */
    public LinkedHashMap snippetsByStatus;
    public ActionBar actionBar;
    public final ArrayList pageViews = new ArrayList<>();

    public ListView listView;
    public REGenericAdListAdapter adapter;

    /**
     * Chooses the compact preview pages (true) or full scrolling lists (false) in onCreateView.
     */
    public boolean limitListCount;
    
    static {
        LogUtils.makeLogTag("REBuilderProjectListingFragment");
    }

    public REBuilderProjectListingFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps all inputs in the argument Bundle so they survive recreation of the fragment; the
     * snippet list is stored as a parcelable list.
     */
    public static REBuilderProjectListingFragment newInstance(final String categoryType, final ArrayList projectSnippets, boolean limitListCount) {
        Objects.toString(projectSnippets);
        final REBuilderProjectListingFragment fragment = new REBuilderProjectListingFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_PARAM1, categoryType);
        args.putParcelableArrayList(ARG_PARAM2, projectSnippets);
        args.putBoolean("limitListCount", limitListCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults (null list, false flag), which sends
        // onCreateView to the empty state.
        if (getArguments() != null) {
            categoryType = getArguments().getString(ARG_PARAM1);
            projectSnippets = getArguments().getParcelableArrayList(ARG_PARAM2);
            limitListCount = getArguments().getBoolean("limitListCount");
            Objects.toString(projectSnippets);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_project_listing_builder, container, false);

        // The host must be an AppCompatActivity with a support action bar set, because the result
        // is used without a null check.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        // Clears state left from an earlier view of this instance before the groups are rebuilt.
        ArrayAdapter adapter = this.adapter;
        if(adapter != null) {
            adapter.clear();
        }

        if(viewPager != null) {
            viewPager = null;
        }

        if(pageViews != null) {
            pageViews.clear();
        }

        final ArrayList projectSnippets = this.projectSnippets;
        snippetsByStatus = new LinkedHashMap();
        if (projectSnippets != null && projectSnippets.size() > 0) {

            for (int i = 0; i < projectSnippets.size(); i++) {
                // Snippets with a null or empty category are skipped before the category
                // comparison.
                String s = ((ProjectSnippets) projectSnippets.get(i)).getCategory();
                if (!Utils.isEmptyOrNull(s)) {
                    if (s.equalsIgnoreCase(categoryType)) {
                        String status = ((ProjectSnippets) projectSnippets.get(i)).getStatus();
                        // Maps the status to a lowercase key. The three words differ, so at most
                        // one ternary matches; for example "Ongoing" gives "ongoing". Any other
                        // status leaves the key null and the snippet is dropped. getStatus must be
                        // non-null for snippets whose category matches.
                        String key = status.equalsIgnoreCase("upcoming") ? "upcoming" : null;
                        key = status.equalsIgnoreCase("completed") ? "completed" : key;
                        key = status.equalsIgnoreCase("ongoing") ? "ongoing" : key;

                        if (key != null) {
                            // Get-or-create for the group list; putting back an existing list just
                            // replaces the entry with the same object.
                            ArrayList projectBuilderSnippets = (ArrayList) snippetsByStatus.get(key);
                            if (projectBuilderSnippets == null) {
                                projectBuilderSnippets = new ArrayList();
                            }
                            projectBuilderSnippets.add(projectSnippets.get(i));
                            snippetsByStatus.put(key, projectBuilderSnippets);

                        }
                    }
                }
            }

            viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
            if (snippetsByStatus.size() > 0) {

                // Iterates the groups in insertion order, so tabs, titles and pages line up by
                // index.
                int maxCount = 0;
                for (final Object key : snippetsByStatus.keySet()) {
                    ArrayList projectBuilderSnippets = (ArrayList) snippetsByStatus.get(key);
                    if (maxCount < projectBuilderSnippets.size()) {
                        maxCount = projectBuilderSnippets.size();
                    }
                    // Example: three "ongoing" snippets give the title "ongoing (3) ", trailing
                    // space included.
                    tabTitles.add(key + " (" + projectBuilderSnippets.size() + ") ");
                    tabStatuses.add((String) key);

                    if(limitListCount) {
                        // Compact mode uses the fixed horizontal tab strip and full mode the
                        // scrollable one; the field is reassigned on every group to the same view.
                        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout_horizontal);

                        // Inflated with the pager as parent only for layout params; the page is
                        // not attached here.
                        View pageView = getActivity().getLayoutInflater().inflate(R.layout.project_page_view, viewPager, false);
                        if(pageViews != null) {
                            pageViews.add(pageView);
                        }

                        LinearLayout pageContainer = (LinearLayout) pageView.findViewById(R.id.container);

                        // Caps each preview at two cards: five snippets give 2 cards, one gives 1,
                        // none gives only the view-all button.
                        int size = projectBuilderSnippets.size() < 2 ? projectBuilderSnippets.size() : 2;
                        for(int j = 0; j < size; j++) {
                            // Each card inflates its own view; this local shadows the fragment's
                            // rootView field inside the loop.
                            View rootView = getActivity().getLayoutInflater().inflate(R.layout.item_view_projects, pageContainer, false);
                            TextView contentTextView = (TextView) rootView.findViewById(R.id.contentTextView);
                            LannovelImageView projectImageLannovelImageView = (LannovelImageView) rootView.findViewById(R.id.projectImageLannovelImageView);
                            TextView propertyTypeTextView = (TextView) rootView.findViewById(R.id.propertyTypeTextView);
                            TextView projectStatusTextView = (TextView) rootView.findViewById(R.id.projectStatusTextView);
                            TextView projectRecTextView = (TextView) rootView.findViewById(R.id.projectRecTextView);
                            TextView projectImageNumTextView = (TextView) rootView.findViewById(R.id.projectImageNumTextView);
                            TextView projectStartingFromTextView = (TextView) rootView.findViewById(R.id.projectStartingFromTextView);
                            TextView dateTextView = (TextView) rootView.findViewById(R.id.dateTextView);

                            CircularNetworkImageView userProfileNetworkImageView = (CircularNetworkImageView) rootView.findViewById(R.id.userProfileNetworkImageView);
                            TextView userTypeTextView = (TextView) rootView.findViewById(R.id.userTypeTextView);
                            TextView userNameTextView = (TextView) rootView.findViewById(R.id.userNameTextView);
                            TextView premiumTextView = (TextView) rootView.findViewById(R.id.premiumTextView);
                            ImageView eliteAgentBadgeImageView = (ImageView) rootView.findViewById(R.id.eliteAgentBadgeImageView);

                            // Placeholders are set before any image load, so they cover both the
                            // loading and the failed state.
                            projectImageLannovelImageView.defaultResId = R.drawable.home_generic_card;
                            projectImageLannovelImageView.errorResId = R.drawable.home_generic_card;
                            userProfileNetworkImageView.setDefaultImageResId(R.drawable.ic_user);
                            userProfileNetworkImageView.setErrorImageResId(R.drawable.ic_user);

                            final ProjectSnippets projectSnippets1 = (ProjectSnippets) projectBuilderSnippets.get(j);
                            // Title and third subtitle are written only when non-null, so
                            // otherwise the layout's own text stays.
                            if(projectSnippets1.getTitle() != null) {
                                contentTextView.setText(projectSnippets1.getTitle());
                            }

                            propertyTypeTextView.setText(projectSnippets1.getSubtitle1());
                            projectStatusTextView.setText(projectSnippets1.getSubtitle2());
                            if(projectSnippets1.getSubtitle3() != null) {
                                projectRecTextView.setText(projectSnippets1.getSubtitle3());
                            }
                            // The image count badge is hidden entirely when the count is zero.
                            if(projectSnippets1.getNoOfImages() != 0) {
                                projectImageNumTextView.setVisibility(View.VISIBLE);
                                projectImageNumTextView.setText(projectSnippets1.getNoOfImages() + "");
                            } else {
                                projectImageNumTextView.setVisibility(View.GONE);
                            }
                            if(projectSnippets1.getPrice() != null) {
                                projectStartingFromTextView.setVisibility(View.VISIBLE);
                                projectStartingFromTextView.setText(projectSnippets1.getPrice());
                            } else {
                                // INVISIBLE rather than GONE keeps the price's space, so card
                                // layout does not shift between cards with and without a price.
                                projectStartingFromTextView.setVisibility(View.INVISIBLE);
                            }
                            if(projectSnippets1.isPremium()) {
                                premiumTextView.setVisibility(View.VISIBLE);
                            } else {
                                premiumTextView.setVisibility(View.INVISIBLE);
                            }
                            dateTextView.setText(projectSnippets1.getHistoryInfo());
                            if(TextUtils.isEmpty(projectSnippets1.getUserType())) {
                                userTypeTextView.setVisibility(View.INVISIBLE);
                            } else {
                                userTypeTextView.setVisibility(View.VISIBLE);
                                userTypeTextView.setText(projectSnippets1.getUserType());
                            }
                            userNameTextView.setText(projectSnippets1.getUserName());

                            // Loads a resized cover when a URL exists; otherwise any earlier image
                            // is reset and the generic card drawable is shown.
                            if (!Utils.isEmptyOrNull(projectSnippets1.getCoverImageUrl())) {
                                projectImageLannovelImageView.loadImage(Utils.getResizedImageUrl(1, projectSnippets1.getCoverImageUrl())
                                        , null);
                            } else {
                                projectImageLannovelImageView.resetImage(null);
                                projectImageLannovelImageView.setImageResource(R.drawable.home_generic_card);
                            }

                            if (!Utils.isEmptyOrNull(projectSnippets1.getUserImageUrl())) {
                                userProfileNetworkImageView.setImageUrl(projectSnippets1.getUserImageUrl()
                                );
                            }
                            pageContainer.addView(rootView);

                            // Each card gets its own listener carrying its snippet, so a tap acts
                            // on that project.
                            rootView.setOnClickListener(new ItemClickListener(22, this, projectSnippets1, false));
                        }

                        // The view-all button is added after the cards, so it always ends the
                        // page.
                        View viewAllView = getActivity().getLayoutInflater().inflate(R.layout.layout_view_all, pageContainer, false);
                        Button viewAllButton = (Button)viewAllView.findViewById(R.id.view_all_button);
                        pageContainer.addView(viewAllView);
                        viewAllButton.setOnClickListener(new CityClickListener(this, 16));
                    } else {
                        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout_horizontal_scrollable);

                        View pageView = getActivity().getLayoutInflater().inflate(R.layout.fragment_project_list_builder, null);
                        if(pageViews != null) {
                            pageViews.add(pageView);
                        }

                        // Full mode gives the adapter the whole group. this.adapter and listView
                        // are overwritten per group, so after the loop they refer to the last
                        // group's page.
                        REGenericAdListAdapter listAdapter = new REGenericAdListAdapter(getActivity(), 0, projectBuilderSnippets);
                        listAdapter.limited = limitListCount;
                        projectBuilderSnippets.size();
                        this.adapter = listAdapter;
                        listView = (ListView)pageView.findViewById(R.id.item_list);
                        listView.setAdapter(this.adapter);
                        listView.setOnItemClickListener(new GridItemClickListener(this, 9));

                        actionBar.setTitle(R.string.title_project_list);
                        // The subtitle shows categoryType in white through an HTML font tag.
                        actionBar.setSubtitle(Html.fromHtml("<font color='#ffffff'>" + categoryType + "</font>"));
                    }

                    tabLayout.setVisibility(View.VISIBLE);
                }
                // At most three groups exist, so an offscreen limit of 2 keeps every tab's page
                // alive from any position.
                viewPager.setAdapter(new IdentifierClickListener(this, 0));
                viewPager.setOffscreenPageLimit(2);
                viewPager.addOnPageChangeListener(new ContainerClickListener(this));
                // setupWithViewPager creates tabs from the pager's adapter, so the adapter has to
                // be set before this call.
                tabLayout.setupWithViewPager(viewPager);
            } else {
                // Reached when snippets exist but none match the category and a known status. For
                // example, category "Villa" shows "Sorry!! No Villa Projects".
                if (rootView != null) {
                    rootView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    ((ImageView) rootView.findViewById(R.id.empty_image_view)).setImageResource(R.drawable.home_generic_card);
                    TextView emptyTextView = (TextView)rootView.findViewById(R.id.empty_text_view);
                    emptyTextView.setText("Sorry!! No " + categoryType + " Projects");
                }
             }
        } else {
            // Same empty state when no snippet list was passed at all.
            if (rootView != null) {
                rootView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                ((ImageView) rootView.findViewById(R.id.empty_image_view)).setImageResource(R.drawable.home_generic_card);
                TextView emptyTextView = (TextView)rootView.findViewById(R.id.empty_text_view);
                emptyTextView.setText("Sorry!! No " + categoryType + " Projects");
            }
        }
        return rootView;
    }

}
