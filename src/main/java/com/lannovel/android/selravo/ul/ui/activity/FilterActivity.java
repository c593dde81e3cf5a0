/*
 * Runs a two-pane filter screen: a left pane of filter categories and a right pane showing the
 * options of one category. Both panes are fragments looked up by their class-name tag and read
 * their data from the shared FilterSession singleton. The activity implements
 * FilterPaneController, and the pane presenters and fragments reach it through their
 * paneController references. Through that controller, showRightPaneItems fills and shows a
 * category's options, onSelectionChanged inserts or removes child categories in the left list, and
 * refreshPanes redraws both panes. Clear unselects every option in the session, while Apply turns
 * the selected categories into a leads request, serializes it with Gson and sends it through
 * ApiManager, whose result goes to LeadsResponseCallback built around the presenter.
 */
package com.lannovel.android.selravo.ul.ui.activity;

import comparators.CalendarDayComparator;
import callbacks.LeadsResponseCallback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.ul.helpers.AttributeHelper;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.smes.LeadAndSmesResponse;
import com.lannovel.android.selravo.ul.models.remote.smes.request.Filter;
import com.lannovel.android.selravo.ul.models.remote.smes.request.LeadsRequest;
import com.lannovel.android.selravo.ul.models.remote.smes.request.Request;
import com.lannovel.android.selravo.ul.mvpcontract.FilterActivityContract;
import com.lannovel.android.selravo.ul.mvpcontract.FilterLeftPaneContract;
import com.lannovel.android.selravo.ul.mvpcontract.FilterRightPaneContract;
import com.lannovel.android.selravo.ul.network.ApiManager;
import com.lannovel.android.selravo.ul.presenter.FilterActivityPresenter;
import com.lannovel.android.selravo.ul.presenter.FilterLeftPanePresenter;
import com.lannovel.android.selravo.ul.presenter.FilterRightPanePresenter;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.components.adapter.BaseSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItemModel;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionModel;
import com.lannovel.android.selravo.ul.ui.fragment.FilterLeftPaneFragment;
import com.lannovel.android.selravo.ul.ui.fragment.FilterRightPaneFragment;
import com.lannovel.selravo.instaconnect.helpers.MyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FilterActivity extends BaseActivity implements FilterActivityContract.View, View.OnClickListener, FilterPaneController
{
    /**
     * Tag for this class's own debug logs; other log lines in this activity use the tag of the
     * pane, presenter or helper involved.
     */
    public final String logTag = LogUtils.makeLogTag("FilterActivity");
    /**
     * Created in onCreate and attached only at its end; onClick checks isViewAttached before
     * reaching the view through it.
     */
    public FilterActivityPresenter presenter;
    /**
     * Clear and Apply buttons from activity_filter; both go to onClick, which tells them apart by
     * view id.
     */
    public TextView                clearButton;
    public TextView                applyButton;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug(logTag);
        setContentView(R.layout.activity_filter);
        presenter = new FilterActivityPresenter(this);

        getSupportActionBar().setTitle(getString(R.string.all_filters));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction bc = supportFragmentManager.beginTransaction();
        // A pane is added only when no fragment with its tag exists, so after recreation the
        // fragments the FragmentManager restored are kept rather than duplicated; both panes get
        // the same intent extras as arguments.
        if (supportFragmentManager.findFragmentByTag(FilterRightPaneFragment.className) == null)
        {
            Bundle args = getIntent().getExtras();

            FilterRightPaneFragment rightPaneFragment = new FilterRightPaneFragment();
            rightPaneFragment.setArguments(args);
            bc.replace(R.id.fl_filter_right_pane, rightPaneFragment, FilterRightPaneFragment.className);
        }
        if (supportFragmentManager.findFragmentByTag(FilterLeftPaneFragment.className) == null)
        {
            Bundle args = getIntent().getExtras();

            FilterLeftPaneFragment leftPaneFragment = new FilterLeftPaneFragment();
            leftPaneFragment.setArguments(args);
            bc.replace(R.id.fl_filter_left_pane, leftPaneFragment, FilterLeftPaneFragment.className);
        }

        // One transaction adds both panes; commitAllowingStateLoss lets it go through even after
        // state was saved, in which case the change may be lost on restore.
        bc.commitAllowingStateLoss();
        clearButton = findViewById(R.id.tv_clear);
        applyButton = findViewById(R.id.tv_apply);
        clearButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        // Attached last, so isViewAttached stays false until the panes, buttons and listeners are
        // in place.
        presenter.attachView(this);
    }

    @Override
    public void onClick(View view)
    {

        // Clear walks every option of every left item, unselects it, and takes out of the session
        // the child items those options had inserted.
        if (view.getId() == R.id.tv_clear)
        {
            LogUtils.logDebug(FilterActivityPresenter.LOG_TAG);
            if (presenter.isViewAttached())
            {
                FilterSession session = FilterSession.getInstance();
                // Child panes opened by selected items are collected so the session can drop them
                ArrayList childItems = new ArrayList<>();
                ArrayList leftPaneItems = session.leftPaneItems;
                if (leftPaneItems != null)
                {
                    for (LeftPaneItem leftPaneItem : (ArrayList<LeftPaneItem>) leftPaneItems)
                    {
                        if (leftPaneItem.getRightPaneItems() != null)
                        {
                            for (SelectionItem selection : (List<SelectionItem>) leftPaneItem.getRightPaneItems())
                            {
                                // The child is recorded before setSelected(false) below, because
                                // afterwards the selected check would no longer find it; only the
                                // first entry of the child list is taken, the same one
                                // onSelectionChanged inserts.
                                if (selection.isSelected() && selection.getChildAttributeList() != null
                                        && !selection.getChildAttributeList().isEmpty())
                                {
                                    childItems.add((LeftPaneItem) selection.getChildAttributeList().get(0));
                                }
                                selection.setSelected(false);
                            }
                        }
                    }
                    // Children leave the session list first and then lose their child flag, so a
                    // later selection can insert them again, since onSelectionChanged returns
                    // early while isChild is true.
                    session.removeLeftPaneItems(childItems);
                    for (Object childItem : childItems)
                    {
                        ((LeftPaneItem) childItem).setAsChild(false);
                    }
                }
                // The view behind the presenter is this activity, so this runs refreshPanes over
                // the now-cleared items.
                presenter.getView().refreshPanes();
            }
        }
        else if (view.getId() == R.id.tv_apply)
        {
            LogUtils.logDebug(FilterActivityPresenter.LOG_TAG);
            ArrayList leftPaneItems = FilterSession.getInstance().leftPaneItems;
            HashMap<String, ArrayList<Integer>> attributes = new HashMap<>();
            // Only selected top-level items start a walk; child items are skipped, and each
            // selected item is passed on its own, with an empty prefix, to
            // AttributeHelper.collectSelected, which fills the String to Integer-list map.
            for (LeftPaneItem leftPaneItem : (ArrayList<LeftPaneItem>) leftPaneItems)
            {
                if (leftPaneItem.isSelected() && !leftPaneItem.isChild())
                {
                    ArrayList selectedItems = new ArrayList<>();
                    selectedItems.add(leftPaneItem);
                    AttributeHelper.collectSelected((HashMap) attributes, "", selectedItems);
                }
            }
            LeadsRequest leadsRequest = new LeadsRequest();
            Request request = new Request();
            Filter filter = new Filter();
            // The page's city, category and service and the verified user's id are sent; the
            // built-in ones stand in while no page or user is known.
            MetaData metaData = FilterSession.getInstance().getMetaData();
            String userId = MyData.getInstance(getApplicationContext()).getUserId();
            filter.setCityId(metaData != null ? metaData.getGeoId() : 9L);
            // With nothing selected the request's attributes are not set at all rather than set to
            // an empty map.
            if (!attributes.isEmpty())
            {
                request.setAttributes(attributes);
            }
            // A null or empty user id uses the fixed value; a non-numeric id makes Long.parseLong
            // throw NumberFormatException before anything is sent.
            leadsRequest.setUserId(TextUtils.isEmpty(userId) ? 123L : Long.parseLong(userId));
            request.setCatId(metaData != null ? metaData.getCatId() : 10001L);
            request.setServiceId(metaData != null ? metaData.getServiceTypeId() : 10013L);
            request.setSubCatId(metaData != null ? metaData.getSubCatId() : 10002L);
            request.setSource("lannovelConnect");
            request.setSearchId(null);
            // Only the first page is asked for: results start at offset 0 with a page size of 10.
            request.setFrom(0);
            request.setSize(10);
            request.setFilter(filter);
            leadsRequest.setRequest(request);
            String json = GsonHelper.gson.toJson(leadsRequest);
            LogUtils.logDebug(FilterActivityPresenter.LOG_TAG);
            if (presenter.isViewAttached())
            {
                // Progress is shown before the call; the converter parses the response body into
                // LeadAndSmesResponse for LeadsResponseCallback, which holds the presenter.
                presenter.getView().showProgress("");
            }
            ApiManager.createLeadRequest(json).execute(new LeadsResponseCallback(presenter), new GsonResponseBodyConverter<>(LeadAndSmesResponse.class));
        }
    }

    @Override
    public final FilterSession getSession()
    {
        return FilterSession.getInstance();
    }

    @Override
    public final void onSelectionChanged(SelectionItem selection)
    {
        LogUtils.logDebug(logTag);
        FilterLeftPaneFragment leftPaneFragment = (FilterLeftPaneFragment) getSupportFragmentManager().findFragmentByTag(FilterLeftPaneFragment.className);
        if (leftPaneFragment == null)
        {
            return;
        }
        LogUtils.logDebug(FilterLeftPaneFragment.TAG);
        FilterLeftPanePresenter leftPanePresenter = leftPaneFragment.presenter;
        if (leftPanePresenter == null)
        {
            return;
        }
        LogUtils.logDebug(FilterLeftPanePresenter.LEFT_PANE_LOG_TAG);
        if (!leftPanePresenter.isViewAttached())
        {
            return;
        }
        List childAttributeList = selection.getChildAttributeList();
        FilterPaneController controller = leftPanePresenter.paneController;
        // Only the first child of a selection is linked into the left list, e.g. Residential among
        // the Premise Type options carries one, Area to be Designed.
        if (childAttributeList != null && !selection.getChildAttributeList().isEmpty())
        {
            LeftPaneItem childItem = (LeftPaneItem) selection.getChildAttributeList().get(0);
            if (selection.isSelected())
            {
                // The isChild flag keeps an already inserted child from being added a second time.
                if (childItem.isChild())
                {
                    LogUtils.logDebug(FilterLeftPanePresenter.LEFT_PANE_LOG_TAG);
                    return;
                }
                ArrayList leftPaneItems = controller.getSession().leftPaneItems;
                int parentIndex = -1;
                if (leftPaneItems != null)
                {
                    // The parent is found by identity (==) over every left item's options, and the
                    // labelled break stops at the first match.
                    outer:
                    for (LeftPaneItem leftPaneItem : (ArrayList<LeftPaneItem>) leftPaneItems)
                    {
                        if (leftPaneItem.getRightPaneItems() != null)
                        {
                            for (SelectionItem rightPaneItem : (List<SelectionItem>) leftPaneItem.getRightPaneItems())
                            {
                                if (rightPaneItem == selection)
                                {
                                    parentIndex = leftPaneItems.indexOf(leftPaneItem);
                                    break outer;
                                }
                            }
                        }
                    }
                }
                LogUtils.logDebug(FilterLeftPanePresenter.LEFT_PANE_LOG_TAG);
                if (parentIndex != -1)
                {
                    // The child pane is shown right below the pane that holds the selection
                    childItem.setClicked(false);
                    childItem.setAsChild(true);
                    // Example: if the selection belongs to the item at index 2, the child goes to
                    // index 3 and later items shift down by one; if no parent is found nothing is
                    // inserted, but the steps after this branch still run.
                    controller.getSession().leftPaneItems.add(parentIndex + 1, childItem);
                }
            }
            else
            {
                // Deselecting clears the child's own selections, removes it from the session list
                // and clears its flag so it can be inserted again later.
                FilterHelper.clearSelection(childItem);
                controller.getSession().leftPaneItems.remove(childItem);
                childItem.setAsChild(false);
            }
        }
        // These run for every selection change, with or without children; the left pane then gets
        // the whole session list, so inserted or removed children show up.
        controller.getSession().clearChildSelections(selection);
        FilterHelper.updateSelectedId(selection);
        leftPanePresenter.getView().setItems(controller.getSession().leftPaneItems);
    }

    @Override
    public final void refreshPanes()
    {
        LogUtils.logDebug(logTag);
        FilterRightPaneFragment rightPaneFragment = (FilterRightPaneFragment) getSupportFragmentManager().findFragmentByTag(FilterRightPaneFragment.className);
        // Works only when the right pane has a recycler view with an adapter; otherwise only the
        // left pane is redrawn.
        if (rightPaneFragment != null && rightPaneFragment.recyclerView != null && rightPaneFragment.recyclerView.getAdapter() != null)
        {
            BaseSelectionAdapter adapter = (BaseSelectionAdapter) rightPaneFragment.recyclerView.getAdapter();
            FilterSession session = rightPaneFragment.paneController.getSession();
            List adapterItems = adapter.allItems;
            ArrayList leftPaneItems = session.leftPaneItems;
            // Items still owned by a left pane entry are only refreshed, others are detached
            boolean belongsToSession = false;
            if (leftPaneItems != null && adapterItems != null)
            {
                for (LeftPaneItem leftPaneItem : (ArrayList<LeftPaneItem>) leftPaneItems)
                {
                    // Reference comparison: the adapter's list counts as live only if it is the
                    // very list object some left item holds, not an equal copy.
                    if (leftPaneItem.getRightPaneItems() == adapterItems)
                    {
                        belongsToSession = true;
                        break;
                    }
                }
            }
            if (belongsToSession)
            {
                adapter.notifyDataSetChanged();
            }
            else if (adapter.allItems != null)
            {
                // Detaching empties the right pane, e.g. after Clear removed the child item whose
                // options were on screen, since its list is no longer held by any left item; an
                // adapter with no list is only notified.
                rightPaneFragment.recyclerView.setAdapter(null);
            }
            else
            {
                adapter.notifyDataSetChanged();
            }
        }

        FilterLeftPaneFragment leftPaneFragment = (FilterLeftPaneFragment) getSupportFragmentManager().findFragmentByTag(FilterLeftPaneFragment.className);
        // The left adapter is notified so changed selections and inserted or removed children are
        // redrawn.
        if (leftPaneFragment != null && leftPaneFragment.adapter != null)
        {
            leftPaneFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showRightPaneItems(final LeftPaneItem leftPaneItem)
    {
        LogUtils.logDebug(logTag);
        FilterRightPaneFragment rightPaneFragment = (FilterRightPaneFragment) getSupportFragmentManager().findFragmentByTag(FilterRightPaneFragment.className);
        if (rightPaneFragment == null)
        {
            return;
        }
        LogUtils.logDebug(FilterRightPaneFragment.TAG);
        FilterRightPanePresenter rightPanePresenter = rightPaneFragment.presenter;
        if (rightPanePresenter == null)
        {
            return;
        }

        String title = leftPaneItem.getTitle();
        LogUtils.logDebug(FilterRightPanePresenter.LOG_TAG);
        // Options are built once per item: setRightPaneItems stores them, so later calls for the
        // same item skip the switch and reuse that list with its selection state.
        if (leftPaneItem.getRightPaneItems() == null)
        {
            // Right pane options are built locally from the left pane title
            List items;
            // Matching is on the exact title; a switch on a null String throws
            // NullPointerException.
            switch (title)
            {
                case "Time of Services":
                {
                    ArrayList timeOptions = new ArrayList<>();
                    SelectionModel immediately = new SelectionModel();
                    immediately.title = "Immediately";
                    SelectionModel nextThreeDays = new SelectionModel();
                    nextThreeDays.title = "In the next 3 days";
                    SelectionModel nextSevenDays = new SelectionModel();
                    nextSevenDays.title = "In the next 7 days";
                    SelectionModel withinMonth = new SelectionModel();
                    withinMonth.title = "Within a month";
                    timeOptions.add(immediately);
                    timeOptions.add(nextThreeDays);
                    timeOptions.add(nextSevenDays);
                    timeOptions.add(withinMonth);
                    items = timeOptions;
                    break;
                }
                case "Service Type":
                {
                    ArrayList serviceTypes = new ArrayList<>();
                    SelectionModel modularKitchen = new SelectionModel();
                    modularKitchen.title = "Modular Kitchen";
                    SelectionModel interiorDesign = new SelectionModel();
                    interiorDesign.title = "Interior Design";
                    SelectionModel painting = new SelectionModel();
                    painting.title = "Painting";
                    SelectionModel flooring = new SelectionModel();
                    flooring.title = "Flooring";
                    serviceTypes.add(modularKitchen);
                    serviceTypes.add(interiorDesign);
                    serviceTypes.add(painting);
                    serviceTypes.add(flooring);
                    items = serviceTypes;
                    break;
                }
                case "Premise Type":
                {
                    ArrayList premiseTypes = new ArrayList<>();
                    SelectionModel commercial = new SelectionModel();
                    commercial.title = "Commercial";
                    SelectionModel residential = new SelectionModel();
                    residential.title = "Residential";
                    ArrayList areaItems = new ArrayList<>();
                    LeftPaneItemModel areaToBeDesigned = new LeftPaneItemModel();
                    areaToBeDesigned.title = "Area to be Designed";
                    ArrayList rooms = new ArrayList<>();
                    SelectionModel livingRoom = new SelectionModel();
                    livingRoom.title = "Living Room";
                    SelectionModel bedroom = new SelectionModel();
                    bedroom.title = "Bedroom";
                    SelectionModel kitchen = new SelectionModel();
                    kitchen.title = "Kitchen";
                    rooms.add(livingRoom);
                    rooms.add(bedroom);
                    rooms.add(kitchen);
                    areaToBeDesigned.rightPaneItems = rooms;
                    areaItems.add(areaToBeDesigned);
                    // Residential carries one child left item, Area to be Designed with three room
                    // options, which onSelectionChanged inserts into the left list when
                    // Residential is selected.
                    residential.childList = areaItems;
                    premiseTypes.add(commercial);
                    premiseTypes.add(residential);
                    items = premiseTypes;
                    break;
                }
                case "Locality":
                {
                    ArrayList localities = new ArrayList<>();
                    SelectionModel aecsLayout = new SelectionModel();
                    aecsLayout.title = "AECS Layout";
                    SelectionModel abbigere = new SelectionModel();
                    abbigere.title = "Abbigere";
                    SelectionModel adugodi = new SelectionModel();
                    adugodi.title = "Adugodi";
                    SelectionModel agaram = new SelectionModel();
                    agaram.title = "Agaram";
                    SelectionModel akshayanagar = new SelectionModel();
                    akshayanagar.title = "Akshayanagar";
                    SelectionModel amruthaHalli = new SelectionModel();
                    amruthaHalli.title = "Amrutha Halli";
                    SelectionModel anandNagar = new SelectionModel();
                    anandNagar.title = "Anand Nagar";
                    SelectionModel andrahalli = new SelectionModel();
                    andrahalli.title = "Andrahalli";
                    SelectionModel anekal = new SelectionModel();
                    anekal.title = "Anekal";
                    SelectionModel anepalya = new SelectionModel();
                    anepalya.title = "Anepalya";
                    localities.add(aecsLayout);
                    localities.add(abbigere);
                    localities.add(adugodi);
                    localities.add(agaram);
                    localities.add(akshayanagar);
                    localities.add(amruthaHalli);
                    localities.add(anandNagar);
                    localities.add(andrahalli);
                    localities.add(anekal);
                    localities.add(anepalya);
                    items = localities;
                    break;
                }
                default:
                    // Any other title gets an immutable empty list, so nothing is shown and the
                    // size check below never sorts it.
                    items = Collections.emptyList();
                    break;
            }
            leftPaneItem.setRightPaneItems(items);
        }
        // For sub-categories FilterHelper treats as special, the item's options are restored after
        // lookup, whether just built or cached.
        if (FilterHelper.isSpecialSubCategory(rightPanePresenter.paneController.getSession()))
        {
            FilterHelper.restoreRightPaneItems(leftPaneItem);
        }
        if (rightPanePresenter.isViewAttached())
        {
            boolean sorted = false;
            // Lists longer than 7 are sorted in place, e.g. the 10 localities are sorted while the
            // 4-item lists keep their order; the stored list is sorted, so the new order persists
            // for later calls.
            if (leftPaneItem.getRightPaneItems().size() > 7)
            {
                sorted = true;
            }
            if (sorted)
            {
                List rightPaneItems = leftPaneItem.getRightPaneItems();
                LogUtils.logDebug(FilterHelper.TAG);
                Collections.sort(rightPaneItems, new CalendarDayComparator(1));
            }
            rightPanePresenter.getView().showFilterItems(leftPaneItem.getRightPaneItems(), leftPaneItem.isMultiSelect());
            // The progress flag follows whether a sort happened: visible for lists of 8 or more,
            // hidden otherwise.
            rightPanePresenter.getView().setProgressVisible(sorted);
        }
    }
}
