/*
 * Shows one real-estate project's details: onCreateView binds every view into fields, wires the
 * click listeners and, as its last step, starts REProjectDetailRequest for projectId.
 * bindProjectDetail then fills the screen according to an outcome code: 0 shows a tappable error,
 * 1 binds the model, and 2 shows a "no project" message. Fields set during binding (projectType,
 * localityId, projectDetail) are read later by the enquire click and the requirement dialog.
 * onStart and a successful bind queue delayed messages on alertHandler, and onStop clears them.
 * Once showCreateAlert sets requirementPosted, no more alerts are queued.
 */
package com.lannovel.homes.ui;

import handlers.ItemClickListener;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.homes.Utils;
import com.lannovel.homes.constants.RERequirementConstants;
import com.lannovel.homes.models.REAdListModel;
import com.lannovel.homes.models.REProjectDetailModel;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.project.ProjectShortlistUtil;
import com.lannovel.homes.requests.PostRequirementRequest;
import com.lannovel.homes.requests.REPostRequirementRequest;
import com.lannovel.homes.requests.REProjectDetailRequest;
import com.lannovel.homes.requirement.PostRequirementDialogBuilder;
import com.lannovel.homes.vapv2.REVapCreateAlertHandler;
import com.lannovel.homes.widget.ExpandableTextView;
import com.lannovel.homes.widget.HorizontalImageView;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.shortlist.ShortListUtil;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import listeners.ActionClickListener;
import listeners.ScrollListener;
import listeners.CategorySelectionListener;
import listeners.RoleCheckChangeListener;
import listeners.DetailsClickListener;
import listeners.SelectionChangeListener;
import listeners.ContactClickListener;
import listeners.ResumeClickListener;
import listeners.ViewMoreClickListener;
import listeners.SnippetClickListener;

/**
 * Acts as the callback for the project detail request and the requirement post request, and as the
 * data source for the create-alert handler through getVapMain, getFragment, showCreateAlert and
 * getRequirementConstants.
 */
public class REProjectDetailFragment extends Fragment implements REProjectDetailRequest.CallBack, View.OnClickListener, REPostRequirementRequest.CallBack, REVapCreateAlertHandler.DataProvider {

    static {
        LogUtils.makeLogTag("REProjectDetailFragment");
    }

    /**
     * Created in onCreateView with this fragment as its callBack, then fetched once for projectId
     * under requestTag.
     */
    public REProjectDetailRequest detailRequest;
    /**
     * Null until a successful bind assigns model.getData(); showCreateAlert parcels it into the
     * requirement dialog bundle.
     */
    public REProjectDetailModel.ProjectDetailModel projectDetail;
    /**
     * Receives the thumbnail URLs and the grouped galleryPages at the end of a successful bind, or
     * is hidden when there are no thumbnails.
     */
    public HorizontalImageView imageGallery;
    public RelativeLayout amenitiesSection, errorLayout, loadingLayout;

    /**
     * Read from the fragment arguments in onCreate; Bundle.getLong yields 0 when the key is
     * absent. Used for the fetch and sent as a string in both enquire paths.
     */
    public long projectId;

    /**
     * Filled from the project snippet during binding, and each is overwritten only when the new
     * value is non-empty. projectType and localityId feed the enquire request, and priceText is
     * rewritten for every unit row by bindUnits.
     */
    public String projectName, projectType, localityName, localityId, priceText;

    /**
     * A private identity object used only as a tag, so onDestroy can cancel exactly the network
     * requests this fragment started.
     */
    public final Object requestTag = new Object();
    /**
     * Captured in onCreateView. The failure branch of bindProjectDetail checks it before touching
     * loadingLayout, and onClick uses it for the no-internet toast and the query launch.
     */
    public FragmentActivity activity;

    public LannovelImageView bannerImage, builderLogo;
    public TextView imageCountText;
    public RelativeLayout unitsSection, brochureSection, sitePlanSection, galleryContainer;
    public TextView statusText, nameText, builderText, builderNameText, addressText, ongoingProjectsText, upcomingProjectsText, completedProjectsText,
            reraText, mapButton, unitsHeaderText, unitsCountText, priceRangeText;

    public ExpandableTextView builderDescription;
    public LinearLayout snippetContainer;
    public LinearLayout detailRowOne, detailRowTwo, reraRow, mapRow, unitRows, unitTypeTabs, amenitiesContainer;
    public TextView detailKeyOne, detailValueOne, detailKeyTwo, detailValueTwo, detailKeyThree, detailValueThree;
    public ImageView closeButton, reraButton, shortlistButton;
    public Button enquireButton;
    public RelativeLayout mapSection, amenitiesMoreButton;
    public View unitsDivider, galleryDivider;
    public RelativeLayout selectedTabIndicator, unselectedTabIndicator;
    public TextView selectedTabText;
    /**
     * Maps a gallery page title to its list of full-size image URLs. A LinkedHashMap keeps pages
     * in the order their first image was met. It is created in onCreate and cleared at the start
     * of each gallery rebuild.
     */
    public LinkedHashMap galleryPages = null;
    /**
     * A shared singleton fetched in onCreateView; onStart asks its tick() which of the two alert
     * messages to queue.
     */
    public RERequirementConstants requirementConstants;
    /**
     * Used only to decide whether the shortlist heart starts filled, based on the numeric project
     * id.
     */
    public ProjectShortlistUtil shortlistUtil;
    /**
     * Used by openShortlist to populate and toggle the shortlist entry.
     */
    public ShortListUtil shortListUtil;
    public Animation blinkAnimation;

    /**
     * Built at construction, so it already exists when onStart first queues messages on it. It
     * receives message codes 12 and 13, and all of its pending messages are cleared in onStart,
     * onStop and before each successful bind schedules new ones.
     */
    public final REProjectCreateAlertHandler alertHandler = new REProjectCreateAlertHandler(this);
    /**
     * Set to true only in showCreateAlert; both onStart and a successful bind check it before
     * queuing anything.
     */
    public boolean requirementPosted; /* Avoid showing the alert again once it has been shown */

    /**
     * Outcome code for the failed-load branch of bindProjectDetail; the success and not-found
     * branches use the literals 1 and 2.
     */
    public static final int REQUEST_NONE = 0x00;

    /**
     * Fills the three count rows of an inflated project-snippet layout. Row one shows floors and
     * row two shows units; each is hidden together with its divider when the snippet value is
     * empty. For example, a floors value of "12" becomes "12 Floors".
     */
    public static void bindSnippetCounts(View v, REProjectDetailModel.ProjectDetailModel.ProjectSnippet snippet) {
        RelativeLayout rowOne = (RelativeLayout) v.findViewById(R.id.reProjectDetailRowOne);
        RelativeLayout rowTwo = (RelativeLayout) v.findViewById(R.id.reProjectDetailRowTwo);
        RelativeLayout rowThree = (RelativeLayout) v.findViewById(R.id.reProjectDetailRowThree);

        View rowOneDivider = v.findViewById(R.id.reProjectDetailRowOneDivider);
        View rowTwoDivider = v.findViewById(R.id.reProjectDetailRowTwoDivider);
        View rowThreeDivider = v.findViewById(R.id.reProjectDetailRowThreeDivider);

        TextView rowOneText = (TextView) v.findViewById(R.id.reProjectDetailRowOneText);
        TextView rowTwoText = (TextView) v.findViewById(R.id.reProjectDetailRowTwoText);
        TextView rowThreeText = (TextView) v.findViewById(R.id.reProjectDetailRowThreeText);

        // Empty or null counts collapse both the row and its divider, so no stray separator is
        // left behind.
        if (!Utils.isEmptyOrNull(snippet.getNoOfFloors())) {
            rowOneText.setText(snippet.getNoOfFloors() + " Floors");
        } else {
            rowOne.setVisibility(View.GONE);
            rowOneDivider.setVisibility(View.GONE);
        }

        if (!Utils.isEmptyOrNull(snippet.getNoOfUnits())) {
            rowTwoText.setText(snippet.getNoOfUnits()  + " Units");
        } else {
            rowTwo.setVisibility(View.GONE);
            rowTwoDivider.setVisibility(View.GONE);
        }

        // Row three is always made visible, and its text is never set here.
        rowThree.setVisibility(View.VISIBLE);
        rowThreeDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the outcome code. Code 0 shows a tappable retry error, 1 binds the full model
     * into every section, and 2 shows a no-project-found message; other codes do nothing. Every
     * branch needs the view fields that onCreateView assigns.
     */
    public final void bindProjectDetail(int whichRequestCompleted, REProjectDetailModel model) {
        // getString, getLayoutInflater and the view lookups below all need an attached host, so a
        // detached fragment returns without touching anything.
        if (isDetached() || getActivity() == null) {
            return;
        }
        switch (whichRequestCompleted) {
            // The error screen is shown only while the fragment is resumed and its activity is not
            // finishing or destroyed; otherwise the failure is dropped silently.
            case REQUEST_NONE: {
                if (isResumed() && !com.lannovel.old.utils.Utils.isFinishingOrDestroyed(getActivity())) {
                    if (activity != null) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    View v = getView();
                    if (v != null) {
                        // errorLayout is looked up here rather than in onCreateView, so the field
                        // stays null until the first failure is shown.
                        errorLayout = (RelativeLayout) v.findViewById(R.id.errorLayout);
                        errorLayout.setVisibility(View.VISIBLE);
                        ((ImageView) v.findViewById(R.id.errorImage)).setImageResource(R.drawable.ic_im_no_result);
                        TextView tv = (TextView) v.findViewById(R.id.errorMessage);
                        // The two error strings are joined and followed by a blank line, and then
                        // the HTML-styled string is appended as spanned text, so its markup
                        // renders instead of showing as tags.
                        String errorMsg = getString(R.string.unable_to_load_content) + getString(R.string.please_try_again) + "\n\n ";
                        tv.setText(errorMsg);
                        tv.append(Html.fromHtml(getString(R.string.click_components)));
                        // Tapping anywhere on the error layout goes to ActionClickListener with
                        // action code 0; the close and shortlist buttons use codes 1 and 2.
                        errorLayout.setOnClickListener(new ActionClickListener(this, 0));
                    }
                }
                break;
            }
            case 1: {
                // This success path is stricter than the outer guard: it also gives up when the
                // fragment is not added or the activity is finishing.
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (model != null && model.getData() != null) {
                    // Collects up to four labelled facts: RERA ID, Configuration, Total Project
                    // Area and Possession from. An ArrayMap iterates in its internal hash-sorted
                    // order, not insertion order, and that order decides which fact lands in which
                    // detail slot.
                    ArrayMap<String, String> detailMap = new ArrayMap<>(4);

                    REProjectDetailModel.ProjectDetailModel.ProjectSnippet snippet = model.getData().getProjectSnippet();
                    if (snippet != null) {

                        // The whole model is stored on the button, so click handling can reach it
                        // from the view alone.
                        shortlistButton.setTag(model);

                        // The snippet id is parsed as an int for the lookup, so a non-numeric id
                        // throws NumberFormatException. A shortlisted project gets the blue heart
                        // with no tint; otherwise it gets the unfilled heart tinted white.
                        if(shortlistUtil.isShortlisted(Integer.parseInt(model.getData().getProjectSnippet().getId()))) {
                            shortlistButton.setImageResource(R.drawable.fav_blueheart);
                            shortlistButton.setColorFilter(null);
                        } else {
                            shortlistButton.setImageResource(R.drawable.fav_unfilledheart);
                            shortlistButton.setColorFilter(Color.WHITE);
                        }
                        // An empty name leaves both the field and the text view with their earlier
                        // values instead of blanking them.
                        if (!Utils.isEmptyOrNull(model.getData().getProjectSnippet().getName())) {
                            projectName = model.getData().getProjectSnippet().getName();
                            nameText.setText(projectName);
                        }

                        if (!Utils.isEmptyOrNull(model.getData().getProjectSnippet().getType())) {
                            projectType = model.getData().getProjectSnippet().getType();
                        }

                        if (!Utils.isEmptyOrNull(model.getData().getProjectSnippet().getStatus())) {
                            statusText.setText(model.getData().getProjectSnippet().getStatus().toUpperCase());
                        } else {
                            statusText.setVisibility(View.GONE);
                        }

                        // The locality name and id are only stored, not shown; localityId is sent
                        // with both enquire paths in onClick.
                        if (!Utils.isEmptyOrNull(model.getData().getProjectSnippet().getAddress().getLocality())) {
                            localityName = model.getData().getProjectSnippet().getAddress().getLocality();
                        }

                        if (!Utils.isEmptyOrNull(model.getData().getProjectSnippet().getAddress().getLocalityId())) {
                            localityId = model.getData().getProjectSnippet().getAddress().getLocalityId();
                        }

                        // A non-empty builder name appears twice, once plainly and once prefixed
                        // with the "by" string. An empty name hides both views.
                        if (!Utils.isEmptyOrNull(model.getData().getProjectSnippet().getBuilder().getName())) {
                            builderNameText.setText(model.getData().getProjectSnippet().getBuilder().getName());
                            builderText.setText(getString(R.string.by_) + " " + model.getData().getProjectSnippet().getBuilder().getName());
                        } else {
                            builderNameText.setVisibility(View.GONE);
                            builderText.setVisibility(View.GONE);
                        }

                        long lowPrice = model.getData().getProjectSnippet().getPriceRange().getLow();
                        long highPrice = model.getData().getProjectSnippet().getPriceRange().getHigh();

                        // The range is shown only when low is at least 0 and high is strictly
                        // greater. For example, low 4500000 and high 9000000 give
                        // formatPrice(4500000, true) + " to " + formatPrice(9000000, false); equal
                        // bounds or a negative low hide the text.
                        if (lowPrice > -1 && highPrice > lowPrice) {
                            String price = Utils.formatPrice(lowPrice, true) + " to " + Utils.formatPrice(highPrice, false);
                            priceRangeText.setText(price);
                        } else {
                            priceRangeText.setVisibility(View.GONE);
                        }

                        // Uses resized variant 1 of the banner URL. When the URL is empty or no
                        // resized URL comes back, the placeholder drawable is shown instead.
                        if (!Utils.isEmptyOrNull(model.getData().getProjectSnippet().getImageUrl())) {
                            String size = Utils.getResizedImageUrl(1, model.getData().getProjectSnippet().getImageUrl());
                            if (size != null) {
                                bannerImage.loadImage(size, null);
                            } else {
                                bannerImage.setImageResource(R.drawable.img_bg_review);
                            }
                        } else {
                            bannerImage.setImageResource(R.drawable.img_bg_review);
                        }

                        // The RERA number is stored in detailMap, but it is kept out of the three
                        // detail slots below and shown in its own reraRow. The button that reveals
                        // it is made visible only here.
                        if (!Utils.isEmptyOrNull(model.getData().getProjectSnippet().getReraRegistrationNo())) {
                            detailMap.put("RERA ID", model.getData().getProjectSnippet().getReraRegistrationNo());
                            reraButton.setOnClickListener(new ScrollListener(this));
                            reraButton.setVisibility(View.VISIBLE);
                        }
                    }

                    // Builds a comma-separated list of distinct unit types. For example, types
                    // "2", "3", "2" give "2, 3".
                    StringBuilder bhkText = new StringBuilder();

                    for (int i = 0; model.getData().getProjectUnits() != null && i < model.getData().getProjectUnits().size(); i++) {
                        // A type is appended only when it is non-empty and not already contained
                        // in the text built so far. The first type is appended bare, and every
                        // later one is preceded by ", ".
                        if (!Utils.isEmptyOrNull(model.getData().getProjectUnits().get(i).getType()) && !bhkText.toString().contains(model.getData().getProjectUnits().get(i).getType())) {
                            if (bhkText.toString().equalsIgnoreCase("")) {
                                bhkText.append(model.getData().getProjectUnits().get(i).getType());
                            } else {
                                bhkText.append(", ");
                                bhkText.append(model.getData().getProjectUnits().get(i).getType());
                            }
                        }// to avoid duplicates
                    }

                    String type = null;

                    if (snippet != null && !Utils.isEmptyOrNull(model.getData().getProjectSnippet().getType())) {
                        type = model.getData().getProjectSnippet().getType();
                    }

                    // Configuration needs both the unit types and the project type. For example,
                    // "2, 3" with type "Apartment" becomes "2, 3 Apartment".
                    if (!Utils.isEmptyOrNull(bhkText.toString()) && !Utils.isEmptyOrNull(type)) {
                        detailMap.put("Configuration", bhkText.toString() + " " + type);
                    }

                    if (model.getData().getProjectUnits() != null && !model.getData().getProjectUnits().isEmpty()) {
                        // The TreeMap orders tabs by string comparison, not by the order of the
                        // puts below. The result is 1 BHK, 1 RK, 1.5 BHK, 2 BHK, 2.5 BHK, 3 BHK,
                        // 3.5 BHK, 4 BHK, 4+ BHK, Plot, because a space sorts before '.' and '+',
                        // and 'P' sorts after every digit.
                        TreeMap<String, ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits>> treeMap = new TreeMap<>();

                        /*
                        Group the units by type
                         */
                        ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> oneRK = null;
                        ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> oneBHK = null;
                        ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> oneAndHalfBHK = null;
                        ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> twoBHK = null;
                        ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> twoAndHalfBHK = null;
                        ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> threeBHK = null;
                        ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> threeAndHalfBHK = null;
                        ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> fourBHK = null;
                        ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> fiveAndAboveBHK = null;
                        ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> plot = null;

                        for (REProjectDetailModel.ProjectDetailModel.ProjectUnits units : model.getData().getProjectUnits()) {
                            // Normalises the unit's label before bucketing. A type containing "RK"
                            // has "BHK" removed, a type lacking "BHK" gets " BHK" appended (so "2"
                            // becomes "2 BHK"), and when type is null the subType is used as is.
                            String unitType = null;
                            if (units.getType() != null) {
                                unitType = units.getType();
                                if (unitType.contains("RK")) {
                                    unitType = unitType.replace("BHK", "");
                                } else if (!unitType.contains("BHK")) {
                                    unitType += " BHK";
                                }
                            } else if (units.getSubType() != null) {
                                unitType = units.getSubType();
                            }
                            // Matching ignores case. Anything not listed, such as "5 BHK" or an
                            // unexpected label, falls through to the bucket shown under the "4+
                            // BHK" tab.
                            if (unitType.equalsIgnoreCase("1 RK")) {
                                if (oneRK == null) {
                                    oneRK = new ArrayList<>();
                                }
                                oneRK.add(units);
                            } else if (unitType.equalsIgnoreCase("1 bhk")) {
                                if (oneBHK == null) {
                                    oneBHK = new ArrayList<>();
                                }

                                oneBHK.add(units);
                            } else if (unitType.equalsIgnoreCase("1.5 bhk")) {
                                if (oneAndHalfBHK == null) {
                                    oneAndHalfBHK = new ArrayList<>();
                                }
                                oneAndHalfBHK.add(units);
                            } else if (unitType.equalsIgnoreCase("2 bhk")) {
                                if (twoBHK == null) {
                                    twoBHK = new ArrayList<>();
                                }
                                twoBHK.add(units);
                            } else if (unitType.equalsIgnoreCase("2.5 bhk")) {
                                if (twoAndHalfBHK == null) {
                                    twoAndHalfBHK = new ArrayList<>();
                                }
                                twoAndHalfBHK.add(units);
                            } else if (unitType.equalsIgnoreCase("3 bhk")) {
                                if (threeBHK == null) {
                                    threeBHK = new ArrayList<>();
                                }
                                threeBHK.add(units);
                            } else if (unitType.equalsIgnoreCase("3.5 bhk")) {
                                if (threeAndHalfBHK == null) {
                                    threeAndHalfBHK = new ArrayList<>();
                                }
                                threeAndHalfBHK.add(units);

                            } else if (unitType.equalsIgnoreCase("4 bhk")) {
                                if (fourBHK == null) {
                                    fourBHK = new ArrayList<>();
                                }
                                fourBHK.add(units);

                            } else if (unitType.equalsIgnoreCase("Plot")) {
                                if (plot == null) {
                                    plot = new ArrayList<>();
                                }
                                plot.add(units);
                            } else {
                                if (fiveAndAboveBHK == null) {
                                    fiveAndAboveBHK = new ArrayList<>();
                                }
                                fiveAndAboveBHK.add(units);
                            }
                        }

                        // Only buckets that received at least one unit become tabs; the rest stay
                        // null and are skipped.
                        if (oneRK != null && oneRK.size() > 0)
                            treeMap.put("1 RK", oneRK);

                        if (oneBHK != null && oneBHK.size() > 0)
                            treeMap.put("1 BHK", oneBHK);

                        if (oneAndHalfBHK != null && oneAndHalfBHK.size() > 0)
                            treeMap.put("1.5 BHK", oneAndHalfBHK);

                        if (twoBHK != null && twoBHK.size() > 0)
                            treeMap.put("2 BHK", twoBHK);

                        if (twoAndHalfBHK != null && twoAndHalfBHK.size() > 0)
                            treeMap.put("2.5 BHK", twoAndHalfBHK);

                        if (threeBHK != null && threeBHK.size() > 0)
                            treeMap.put("3 BHK", threeBHK);

                        if (threeAndHalfBHK != null && threeAndHalfBHK.size() > 0)
                            treeMap.put("3.5 BHK", threeAndHalfBHK);

                        if (fourBHK != null && fourBHK.size() > 0)
                            treeMap.put("4 BHK", fourBHK);

                        if (plot != null && plot.size() > 0)
                            treeMap.put("Plot", plot);

                        if (fiveAndAboveBHK != null && fiveAndAboveBHK.size() > 0)
                            treeMap.put("4+ BHK", fiveAndAboveBHK);

                        // Existing tabs are removed first, so binding again does not duplicate
                        // them.
                        unitTypeTabs.removeAllViews();
                        // Starts at 1 so that only the first entry in sorted order takes the
                        // active-tab branch; the loop sets it to 0 after every entry.
                        int index = 1;
                        for (Map.Entry<String, ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits>> unitMap : treeMap.entrySet()) {
                            String unitType = unitMap.getKey();
                            ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> units = unitMap.getValue();
                            View tabView = getLayoutInflater().inflate(R.layout.layout_tab_re_project_units, null);
                            TextView tabText = (TextView) tabView.findViewById(R.id.reProjectTabName);
                            // The tab label takes the subType of the bucket's first unit. For
                            // example, key "2 BHK" with subType "apartment" shows "2 BHK
                            // APARTMENT", while plots show just "PLOT".
                            String size = treeMap.get(unitType).get(0).getSubType();

                            if (!unitType.equalsIgnoreCase("Plot"))
                                tabText.setText(unitType + " " + size.toUpperCase());
                            else // In case of plots, we show Plot instead of 1 plot
                                tabText.setText(unitType.toUpperCase());

                            // The unit list rides on the tab view, so whatever handles the tab can
                            // recover the units from the view alone.
                            tabView.setTag(units);

                            //Make the first tab active
                            if (index != 0) {
                                // The first tab's text and indicators are kept in fields as the
                                // current selection. The tab is coloured, its selected indicator
                                // is shown in place of the unselected one, and its units are bound
                                // at once, so the unit rows are never empty after a bind.
                                selectedTabText = tabText;
                                tabText.setTextColor(Color.parseColor("#FF0083CA"));
                                selectedTabIndicator = (RelativeLayout) tabView.findViewById(R.id.reProjectTabSelectionIndicator);
                                unselectedTabIndicator = (RelativeLayout) tabView.findViewById(R.id.reProjectTabUnselectedIndicator);
                                selectedTabIndicator.setVisibility(View.VISIBLE);
                                unselectedTabIndicator.setVisibility(View.GONE);
                                tabView.measure(tabView.getWidth(), tabView.getHeight());
                                bindUnits((ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits>) tabView.getTag());
                            }
                            tabView.setOnClickListener(new SelectionChangeListener(this, tabView));
                            unitTypeTabs.addView(tabView);
                            index = 0;
                        }
                    } else {
                        // A project with no units hides the whole units section instead of showing
                        // empty tabs.
                        unitsSection.setVisibility(View.GONE);
                    }

                    // A missing area or the literal "0.00" is left out; otherwise " Acres" is
                    // appended, so "12.5" becomes "12.5 Acres".
                    if (snippet != null && !Utils.isEmptyOrNull(model.getData().getProjectSnippet().getTotalProjectArea()) && !model.getData().getProjectSnippet().getTotalProjectArea().equalsIgnoreCase("0.00")) {
                        detailMap.put("Total Project Area", model.getData().getProjectSnippet().getTotalProjectArea() + " " + "Acres");
                    }

                    if (snippet != null && !Utils.isEmptyOrNull(model.getData().getProjectSnippet().getCompletionDate())) {
                        detailMap.put("Possession from", model.getData().getProjectSnippet().getCompletionDate());
                    }
                    // Counts the non-RERA facts and places the first three into the key/value
                    // slots in map iteration order; a fourth is never shown. For example, with
                    // only Configuration and Possession the count ends at 2.
                    int detailCount = 0;
                    for (Map.Entry<String, String> entry : detailMap.entrySet()) {
                        if (!entry.getKey().equals("RERA ID")) {
                            if (detailCount == 0) {
                                detailKeyOne.setText(entry.getKey());
                                detailKeyOne.setVisibility(View.VISIBLE);
                                detailValueOne.setText(entry.getValue());
                                detailValueOne.setVisibility(View.VISIBLE);
                            } else if (detailCount == 1) {
                                detailKeyTwo.setText(entry.getKey());
                                detailKeyTwo.setVisibility(View.VISIBLE);
                                detailValueTwo.setText(entry.getValue());
                                detailValueTwo.setVisibility(View.VISIBLE);
                            } else if (detailCount == 2) {
                                detailKeyThree.setText(entry.getKey());
                                detailKeyThree.setVisibility(View.VISIBLE);
                                detailValueThree.setText(entry.getValue());
                                detailValueThree.setVisibility(View.VISIBLE);
                            }
                            detailCount++;
                        }
                    }

                    // With no facts both detail rows collapse. With fewer than three, row two,
                    // which holds the third slot, is hidden as well; for a count of 2 only row one
                    // stays.
                    if (detailCount == 0) {
                        detailRowOne.setVisibility(View.GONE);
                        detailRowTwo.setVisibility(View.GONE);
                    }

                    if (detailCount < 3) {
                        detailRowTwo.setVisibility(View.GONE);
                    }

                    // The RERA row appears only when a registration number was stored above;
                    // otherwise it is hidden.
                    if (detailMap.containsKey("RERA ID")) {
                        reraText.setText(detailMap.getOrDefault("RERA ID", null));
                        reraRow.setVisibility(View.VISIBLE);
                    } else {
                        reraRow.setVisibility(View.GONE);
                    }

                    REProjectDetailModel.ProjectDetailModel.ProjectSnippet projectSnippet = model.getData().getProjectSnippet();


                    // The snippet layout is inflated, filled by bindSnippetCounts and added to the
                    // container only when the model has a snippet.
                    View snippetData = getLayoutInflater().inflate(R.layout.layout_row_vap_project_details, null);
                    if (projectSnippet != null) {
                        bindSnippetCounts(snippetData, projectSnippet);
                        snippetContainer.addView(snippetData);
                    }

                    // Both the site-plan and brochure listeners receive the snippet as it is,
                    // which may be null.
                    sitePlanSection.setOnClickListener(new ViewMoreClickListener(this, projectSnippet));

                    brochureSection.setOnClickListener(new SnippetClickListener(this, projectSnippet));

                    // Only amenities that have an entry in the icon map are kept, looked up in
                    // lower case while the original spelling is kept for display. The full
                    // filtered list goes to the "more" handler, and at most six of them are drawn
                    // inline.
                    if (model.getData().getAmenities().getAmenities().size() > 0) {
                        ArrayList<String> amenities = (ArrayList<String>) model.getData().getAmenities().getAmenities();

                        final ArrayList<String> amenitiesToShow = new ArrayList<>();
                        HashMap<String, Integer> amenityIconMap = Utils.buildAmenityIconMap();

                        for (int i = 0; i < amenities.size(); i++) {
                            if (amenityIconMap.get(amenities.get(i).toLowerCase()) != null) {
                                amenitiesToShow.add(amenities.get(i));
                            }
                        }

                        amenitiesMoreButton.setOnClickListener(new ItemClickListener(23, this, amenitiesToShow, false));

                        amenitiesContainer.removeAllViews();
                        // Draws at most six amenities, two per row, so up to three rows; j
                        // advances inside the body. For example, five amenities give rows (0,1),
                        // (2,3), (4), and the last row's second icon is left in its layout state
                        // because it is made visible only when a second item exists.
                        for (int j = 0; j < 6 && j < amenitiesToShow.size(); ) {
                            String amenity = amenitiesToShow.get(j).toLowerCase();
                            View amenityRow = getLayoutInflater().inflate(R.layout.layout_row_re_amenity, null);
                            ImageView firstAmenityIcon = (ImageView) amenityRow.findViewById(R.id.re_amenity_icon_one);
                            TextView firstAmenityText = (TextView) amenityRow.findViewById(R.id.re_amenity_text_one);
                            firstAmenityIcon.setImageResource(amenityIconMap.get(amenity));
                            firstAmenityText.setText(amenitiesToShow.get(j++));

                            if (j < amenitiesToShow.size()) {
                                amenity = amenitiesToShow.get(j).toLowerCase();
                                ImageView secondAmenityIcon = (ImageView) amenityRow.findViewById(R.id.re_amenity_icon_two);
                                TextView secondAmenityText = (TextView) amenityRow.findViewById(R.id.re_amenity_text_two);
                                secondAmenityIcon.setImageResource(amenityIconMap.get(amenity));
                                secondAmenityText.setText(amenitiesToShow.get(j++));
                                secondAmenityIcon.setVisibility(View.VISIBLE);
                            }

                            amenitiesContainer.addView(amenityRow);
                        }
                    } else {
                        amenitiesSection.setVisibility(View.GONE);
                    }


                    // The address line is shown only with a snippet and a non-empty address;
                    // otherwise the view is hidden.
                    if (snippet != null && !Utils.isEmptyOrNull(model.getData().getProjectSnippet().getQhAddress())) {
                        addressText.setText(model.getData().getProjectSnippet().getQhAddress());
                    } else {
                        addressText.setVisibility(View.GONE);
                    }

                    // The map section and row appear only when both coordinates are present. Both
                    // are parsed to doubles, and the same pair is handed to the map button and the
                    // map row listeners.
                    if (snippet != null && !Utils.isEmptyOrNull(model.getData().getProjectSnippet().getLatitude()) && !Utils.isEmptyOrNull(model.getData().getProjectSnippet().getLongitude())) {
                        mapSection.setVisibility(View.VISIBLE);
                        final double latitude = Double.parseDouble(model.getData().getProjectSnippet().getLatitude());
                        final double longitude = Double.parseDouble(model.getData().getProjectSnippet().getLongitude());
                        mapButton.setVisibility(View.VISIBLE);
                        mapButton.setOnClickListener(new CategorySelectionListener(this, latitude, longitude));
                        mapRow.setVisibility(View.VISIBLE);
                        mapRow.setOnClickListener(new RoleCheckChangeListener(this, latitude, longitude));
                    } else {
                        mapSection.setVisibility(View.GONE);
                        mapRow.setVisibility(View.GONE);
                    }

                    // A missing builder project count is shown as the zero string resource rather
                    // than left blank.
                    if (!Utils.isEmptyOrNull(model.getData().getBuilderSnippet().getTotalOngoingProjects())) {
                        ongoingProjectsText.setText(model.getData().getBuilderSnippet().getTotalOngoingProjects());
                    } else {
                        ongoingProjectsText.setText(getString(R.string.cs_zero));
                    }

                    if (!Utils.isEmptyOrNull(model.getData().getBuilderSnippet().getTotalUpcomingProjects())) {
                        upcomingProjectsText.setText(model.getData().getBuilderSnippet().getTotalUpcomingProjects());
                    } else {
                        upcomingProjectsText.setText(getString(R.string.cs_zero));
                    }

                    if (!Utils.isEmptyOrNull(model.getData().getBuilderSnippet().getTotalCompletedProjects())) {
                        completedProjectsText.setText(model.getData().getBuilderSnippet().getTotalCompletedProjects());
                    } else {
                        completedProjectsText.setText(getString(R.string.cs_zero));
                    }

                    // The builder logo uses resized variant 1; with no logo URL the image view is
                    // hidden.
                    if (!Utils.isEmptyOrNull(model.getData().getBuilderSnippet().getLogoImage())) {
                        builderLogo.setImageUrl(Utils.getResizedImageUrl(1, model.getData().getBuilderSnippet().getLogoImage()));
                    } else {
                        builderLogo.setVisibility(View.GONE);
                    }

                    // The builder description is HTML, so it is rendered through Html.fromHtml; an
                    // empty description hides the view.
                    if (!Utils.isEmptyOrNull(model.getData().getBuilderSnippet().getDescription())) {
                        builderDescription.setText(Html.fromHtml(model.getData().getBuilderSnippet().getDescription()));
                    } else {
                        builderDescription.setVisibility(View.GONE);
                    }

                    // Thumbnails feed the horizontal strip; a thumbnail path that starts with "/"
                    // is prefixed with a fixed image host to make it absolute.
                    ArrayList<String> thumbnails = new ArrayList<>();
                    // Clearing keeps pages from a previous bind from mixing with this model's
                    // images.
                    galleryPages.clear();
                    for (REProjectDetailModel.ProjectDetailModel.Images image : model.getData().getImages()) {
                        if (!Utils.isEmptyOrNull(image.getThumbUrl())) {
                            String imageUrl = image.getThumbUrl();
                            if (imageUrl.startsWith("/")) {
                                imageUrl = "https://images.example" + imageUrl;
                            }
                            thumbnails.add(imageUrl);
                        }
                        // A full-size image goes into a gallery page only when it has both a
                        // caption and a URL, and when resized variant 0 returns a URL; otherwise
                        // the image is skipped. The caption picks the page: route map, project and
                        // banner photos go to the aerials page, the price list and payment plan go
                        // to floor plans and pricing, and the site and master plans go to the site
                        // plans page. Any other caption is dropped.
                        if (!Utils.isEmptyOrNull(image.getCaption()) && !Utils.isEmptyOrNull(image.getImageUrl())) {
                            String imageToAdd = Utils.getResizedImageUrl(0, image.getImageUrl());
                            if (imageToAdd == null) {
                                continue;
                            }

                            String pageName = null;

                            String caption = image.getCaption();
                            if (caption.equalsIgnoreCase("Route_Map") || caption.equalsIgnoreCase("Project_Photo") || caption.equalsIgnoreCase("Main_Photo") || caption.equalsIgnoreCase("Banner_Image") || caption.equalsIgnoreCase("Location_Map")) {
                                pageName = getString(R.string.aerials);
                            } else if (caption.equalsIgnoreCase("Price_List") || caption.equalsIgnoreCase("Payment_Plan")) {
                                pageName = getString(R.string.floor_plans_pricing);
                            } else if (caption.equalsIgnoreCase("Site_Plan") || caption.equalsIgnoreCase("Master_Plan")) {
                                pageName = getString(R.string.sites_plans);
                            }

                            if (pageName != null) {
                                // The page's list is fetched or created, extended and put back.
                                // Putting an existing key does not move it in a LinkedHashMap, so
                                // page order stays that of the first image seen.
                                ArrayList<String> currentPageImages = (ArrayList<String>) galleryPages.get(pageName);
                                if (currentPageImages == null) {
                                    currentPageImages = new ArrayList<>();
                                }
                                currentPageImages.add(imageToAdd);
                                galleryPages.put(pageName, currentPageImages);
                            }

                        }
                    }

                    // The count text shows how many thumbnails exist, for example 7 thumbnails
                    // show "7". With none, the strip, its container and the count are all hidden.
                    if (thumbnails.size() > 0) {
                        imageGallery.setImages(thumbnails);
                        imageGallery.setInteractionPageImages(galleryPages);
                        imageCountText.setText("" + thumbnails.size());
                    } else {
                        imageGallery.setVisibility(View.GONE);
                        galleryContainer.setVisibility(View.GONE);
                        imageCountText.setVisibility(View.GONE);
                    }

                    // Any pending alert messages are cleared first, so a repeated bind does not
                    // stack them. Unless a requirement was already posted, what 12 is then queued
                    // after 30 s (30 × 1000 = 30000 ms) and what 13 after 3 s (3000 ms). This is
                    // the same pair onStart chooses between.
                    projectDetail = model.getData();
                    if (projectDetail != null && !requirementPosted) {
                        alertHandler.removeCallbacksAndMessages(null);
                        Message message = Message.obtain(alertHandler);
                        message.what = 12;
                        int seconds = 30;
                        alertHandler.sendMessageDelayed(message, seconds * DateUtils.SECOND_IN_MILLIS);
                        message = Message.obtain(alertHandler);
                        message.what = 13;
                        alertHandler.sendMessageDelayed(message, 3 * DateUtils.SECOND_IN_MILLIS);
                    }
                }
                // Reached even when the model or its data is null, so the enquire button appears
                // and the spinner goes away in every successful-response case.
                enquireButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            }
            // The not-found branch shows a different image and message than the failure branch,
            // attaches no retry listener, and does not assign the errorLayout field.
            case 2: {
                loadingLayout.setVisibility(View.GONE);

                View v = getView();
                if (v == null) {
                    return;
                }
                v.findViewById(R.id.errorLayout).setVisibility(View.VISIBLE);
                ((ImageView) v.findViewById(R.id.errorImage)).setImageResource(R.drawable.ic_no_project_found);
                ((TextView) v.findViewById(R.id.errorMessage)).setText(getString(R.string.finished_scrolling));
                break;
            }
        }
    }

    /**
     * Rebuilds the unit rows for one tab, one row per unit, clearing earlier rows first so a tab
     * switch replaces rather than appends. Areas default to "0", and an area left at "0" hides its
     * line.
     */
    public final void bindUnits(ArrayList<REProjectDetailModel.ProjectDetailModel.ProjectUnits> units) {
        unitRows.removeAllViews();

        for (REProjectDetailModel.ProjectDetailModel.ProjectUnits unit : units) {
            View unitRow = getLayoutInflater().inflate(R.layout.layout_row_re_project_unit_details, null);
            TextView superArea = (TextView) unitRow.findViewById(R.id.reProjectDetailSuperArea);
            TextView carpetArea = (TextView) unitRow.findViewById(R.id.reProjectDetailCarpetArea);
            TextView displayDetails = (TextView) unitRow.findViewById(R.id.reProjectLayoutDetails);
            TextView floorPlans = (TextView) unitRow.findViewById(R.id.floorPlanButton);
            TextView getQuote = (TextView) unitRow.findViewById(R.id.getQuote);
            String price = "0";
            String area = "0";
            String carpetAreaText = "0";

            String isAvailable = "Yes";

            if (!Utils.isEmptyOrNull(unit.getPrice())) {
                price = unit.getPrice();
            }

            if (!Utils.isEmptyOrNull(unit.getSuperArea())) {
                area = unit.getSuperArea();
            }

            if (!Utils.isEmptyOrNull(unit.getCarpetArea())) {
                carpetAreaText = unit.getCarpetArea();
            }

            // Availability reads "No" only when the flag is exactly 0; any other value reads
            // "Yes".
            if (unit.getIsAvailable() == 0) {
                isAvailable = "No";
            }

            // The price string is parsed with Long.parseLong, so a non-numeric price throws. The
            // formatted result is kept in the priceText field and is rewritten for every unit.
            if (!Utils.isEmptyOrNull(price)) {
                priceText = Utils.formatPrice(Long.parseLong(price), false);
            }

            // Builds the starting-price label followed by the formatted price, then " |
            // Availability: " and Yes or No. While priceText is null the price part is left out
            // and only the availability text remains.
            String details = (priceText == null ? "" : String.format(getContext().getString(R.string.starting_price)) + priceText) + " | Availability: " + isAvailable;

            if (!area.equalsIgnoreCase("0")) {
                superArea.setText(String.format(getString(R.string.super_buildup_area), area));
            } else {
                superArea.setVisibility(View.GONE);
            }

            if (!carpetAreaText.equalsIgnoreCase("0")) {
                carpetArea.setText(String.format(getString(R.string.covered_area), carpetAreaText));
            } else {
                carpetArea.setVisibility(View.GONE);
            }

            displayDetails.setText(details);

            // The floor-plan button is hidden when the list is null or empty. Otherwise each image
            // URL is converted to resized variant 0 and the list is handed to the button's
            // listener.
            if (unit.getFloorPlanImages() != null) {

                if (unit.getFloorPlanImages().size() == 0) {
                    floorPlans.setVisibility(View.GONE);
                } else {
                    ArrayList<String> floorPlanImages = new ArrayList<>();
                    for (String floorPlanImage : unit.getFloorPlanImages()) {
                        floorPlanImages.add(Utils.getResizedImageUrl(0, floorPlanImage));

                    }
                    floorPlans.setOnClickListener(new ContactClickListener(this, floorPlanImages));
                }
            } else {
                floorPlans.setVisibility(View.GONE);
            }

            // Each row's quote action receives its own unit.
            getQuote.setOnClickListener(new ResumeClickListener(this, unit));
            unitRows.addView(unitRow);
        }
    }

    /**
     * Wraps the detail model in an REAdListModel built with two string resources, marks its
     * current shortlist state, loads it into ShortListUtil and toggles it. The context is cast to
     * Activity, so it must be hosted by one.
     */
    public final void openShortlist(REProjectDetailModel data, boolean isShortlisted) {
        REAdListModel adListModel = new REAdListModel(data, getContext().getString(2131757928), getContext().getString(2131757927));
        adListModel.setProjectSnBModel(data, getContext().getString(2131757928), getContext().getString(2131757927));
        adListModel.setIsShortListed(isShortlisted);
        shortListUtil.populateFromSnbAd(adListModel);
        shortListUtil.toggleShortlist((Activity) getContext(), null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            projectId = getArguments().getLong("projectId");
            getArguments().getBundle(REProjectDetailsActivity.paramsBundleKey);
            getArguments().getBundle(REProjectDetailsActivity.queryBundleKey);
        }
        galleryPages = new LinkedHashMap();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_re_project_details, container, false);

        requirementConstants = RERequirementConstants.getInstance();
        shortlistUtil = new ProjectShortlistUtil(getContext());

        shortListUtil = new ShortListUtil();

        blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_blink);

        RelativeLayout container2 = (RelativeLayout) v.findViewById(R.id.projectDetailsContainer);
        loadingLayout = (RelativeLayout) v.findViewById(R.id.loadingLayout);

        amenitiesSection = (RelativeLayout) v.findViewById(R.id.reProjectAmenitiesSection);
        bannerImage = (LannovelImageView) v.findViewById(R.id.projectBannerImage);
        closeButton = (ImageView) v.findViewById(R.id.projectBackButton);
        closeButton.setOnClickListener(new ActionClickListener(this, 1));

        imageCountText = (TextView) v.findViewById(R.id.imageCountText);
        shortlistButton = (ImageView) v.findViewById(R.id.projectShortlistButton);

        statusText = (TextView) v.findViewById(R.id.projectStatusText);
        nameText = (TextView) v.findViewById(R.id.projectNameText);
        builderText = (TextView) v.findViewById(R.id.projectBuilderText);
        priceRangeText = (TextView) v.findViewById(R.id.projectPriceText);

        builderNameText = (TextView) v.findViewById(R.id.projectBuilder);

        RelativeLayout moreDetailsLayout = (RelativeLayout) v.findViewById(R.id.moreDetailLayout);

        addressText = (TextView) v.findViewById(R.id.addressText);

        detailRowOne = (LinearLayout) v.findViewById(R.id.rowOneLayout);
        detailKeyOne = (TextView) v.findViewById(R.id.keyOneText);
        detailValueOne = (TextView) v.findViewById(R.id.valueOneText);
        detailKeyTwo = (TextView) v.findViewById(R.id.keyTwoText);
        detailValueTwo = (TextView) v.findViewById(R.id.valueTwoText);

        detailRowTwo = (LinearLayout) v.findViewById(R.id.rowTwoLayout);
        detailKeyThree = (TextView) v.findViewById(R.id.keyThreeText);
        detailValueThree = (TextView) v.findViewById(R.id.valueThreeText);
        TextView detailKeyFour = (TextView) v.findViewById(R.id.keyFourText);
        TextView detailValueFour = (TextView) v.findViewById(R.id.valueFourText);

        reraRow = (LinearLayout) v.findViewById(R.id.reraRow);
        reraText = (TextView) v.findViewById(R.id.reraIdText);

        mapRow = (LinearLayout) v.findViewById(R.id.mapRow);

        amenitiesMoreButton = (RelativeLayout) v.findViewById(R.id.unitDetailsSection);

        TextView descriptionText = (TextView) v.findViewById(R.id.projectDescriptionText);

        amenitiesContainer = (LinearLayout) v.findViewById(R.id.reAmenitiesContainer);

        mapSection = (RelativeLayout) v.findViewById(R.id.reProjectMapSection);

        ongoingProjectsText = (TextView) v.findViewById(R.id.ongoingProjectsText);
        upcomingProjectsText = (TextView) v.findViewById(R.id.upcomingProjectsText);
        completedProjectsText = (TextView) v.findViewById(R.id.completedProjectsText);
        builderLogo = (LannovelImageView) v.findViewById(R.id.builderLogoImage);
        imageGallery = (HorizontalImageView) v.findViewById(R.id.projectImageGallery);
        builderDescription = (ExpandableTextView) v.findViewById(R.id.builderDescriptionText);

        galleryContainer = (RelativeLayout) v.findViewById(R.id.galleryContainer);

        RelativeLayout reportLayout = (RelativeLayout) v.findViewById(R.id.reportLayout);
        reraButton = (ImageView) v.findViewById(R.id.projectShortlistButtonTwo);
        mapButton = (TextView) v.findViewById(R.id.projectMapButtonOne);
        brochureSection = (RelativeLayout) v.findViewById(R.id.reProjectBrochureSection);
        sitePlanSection = (RelativeLayout) v.findViewById(R.id.reProjectSitePlanSection);
        unitsSection = (RelativeLayout) v.findViewById(R.id.reProjectUnitsSection);
        unitsHeaderText = (TextView) v.findViewById(R.id.reUnitsText);
        unitsCountText = (TextView) v.findViewById(R.id.reUnitsCountText);
        unitsDivider = v.findViewById(R.id.unitsSectionDivider);
        galleryDivider = v.findViewById(R.id.galleryDivider);
        snippetContainer = (LinearLayout) v.findViewById(R.id.reProjectDetailsContainer);
        unitTypeTabs = (LinearLayout) v.findViewById(R.id.reProjectUnitTabs);
        unitRows = (LinearLayout) v.findViewById(R.id.reProjectUnitRows);
        imageCountText.setOnClickListener(new DetailsClickListener(this));
        shortlistButton.setOnClickListener(new ActionClickListener(this, 2));
        enquireButton = (Button) v.findViewById(R.id.enquire_button);
        enquireButton.setOnClickListener(this);

        // The fetch is the final step, so the activity field and every view field are assigned
        // before any response can be bound.
        activity = getActivity();
        detailRequest = new REProjectDetailRequest();
        detailRequest.callBack = this;
        detailRequest.fetch(projectId, requestTag);

        return v;
    }

    @Override
    public final void onDestroy() {
        // Cancels every network request tagged with requestTag when the fragment is destroyed.
        super.onDestroy();
        LannovelNetwork.getInstance().cancelAll(requestTag);
        toString();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops any queued alert messages, so none fire while the fragment is stopped; onStart
        // queues a fresh one.
        alertHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (requirementPosted) {
            return;
        }
        alertHandler.removeCallbacksAndMessages(null);
        if (requirementConstants.tick()) {
            Message message = Message.obtain(alertHandler);
            message.what = 13;
            alertHandler.sendMessageDelayed(message, 3 * DateUtils.SECOND_IN_MILLIS);
        } else {
            Message message = Message.obtain(alertHandler);
            message.what = 12;
            int seconds = 30;
            alertHandler.sendMessageDelayed(message, seconds * DateUtils.SECOND_IN_MILLIS);
        }
    }

    @Override
    public final VapMain getVapMain() {
        return null;
    }

    @Override
    public final Fragment getFragment() {
        return this;
    }

    @Override
    public final void showCreateAlert() {
        requirementPosted = true;
        Bundle bundle = new Bundle();
        bundle.putString("campaignType", "Project");
        bundle.putParcelable("campaignModel_PROJECT", projectDetail);
        bundle.putString("sourceType", "REQUIREMENT_POPUP_PROJECT");
        PostRequirementDialogBuilder.isProjectRequirement = true;
        new PostRequirementDialogBuilder(getContext(), bundle).show();
    }

    @Override
    public final RERequirementConstants getRequirementConstants() {
        return requirementConstants;
    }

    @Override
    public final void onError(int i) {
        if(i == 1) {
            Toast.makeText(getContext(), getContext().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onClick(View v) {
        if(!Utils.isNetworkConnected(getActivity())) {
            Toast.makeText(activity, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.enquire_button: {
                    if(Utils.isNetworkConnected((Activity) getContext())) {
                        if (UserUtils.isLoggedIn()) {

                            PostRequirementRequest requirementRequest = new PostRequirementRequest();

                            // The user's profile values come from UserUtils and the city id from
                            // the application session; the OTP-verified flag is read from a static
                            // field of ReSendQueryActivity.
                            requirementRequest.postRequirement(this, UserUtils.getUserEmail(), LannovelApplication.appSession._lCityId, UserUtils.getUserName(), UserUtils.getUserMobile(), "Project", projectType, ReSendQueryActivity.otpVerifiedStatus, String.valueOf(projectId), localityId, "IM_INTERESTED_IN_PROJECT", "Project", "IM_INTERESTED_IN_PROJECT", "", "", "", true, false);

                        } else {
                            ReSendQueryActivity.launch(activity, "Project", localityId, "IM_INTERESTED_IN_PROJECT", "IM_INTERESTED_IN_PROJECT", "Project", String.valueOf(projectId), "", "", "", projectType, true);
                        }
                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }

                    GATracker.trackEvent("lannovel", "real_estate_projects_vap", "_click_event_enquire");
                    break;
                }

            }
        }
    }
}
