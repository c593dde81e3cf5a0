/*
 * Drives the filter screen's left pane. On attach it makes sure the FilterSession reached through
 * the FilterPaneController holds left pane items, seeding seven default categories when the list
 * is null. It then clears every clicked flag, marks the item at "smart_filter_item_pos" (or the
 * first item), hands the list to the view and asks the controller to show that item's right pane.
 * The items live in the session rather than in this presenter, so a later attach reuses the same
 * objects.
 */
package com.lannovel.android.selravo.ul.presenter;

import android.content.Context;
import android.os.Bundle;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.mvpcontract.FilterLeftPaneContract;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.FilterPaneController;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItemModel;

import java.util.ArrayList;

public class FilterLeftPanePresenter extends BasePresenter<FilterLeftPaneContract.View> implements FilterLeftPaneContract.Presenter {

    public static final String LEFT_PANE_LOG_TAG = LogUtils.makeLogTag("FilterLeftPanePresenter");

    /**
     * Must be non-null by the time attachView runs, because the session is read through it first.
     */
    public final FilterPaneController paneController;
    /**
     * Read for "smart_filter_item_pos", the index of the item to open first; if the key is absent
     * the value is -1, which is treated as 0.
     */
    public final Bundle arguments;

    public FilterLeftPanePresenter(Context context, Bundle arguments, FilterPaneController paneController) {
        super(context);
        this.paneController = paneController;
        this.arguments = arguments;
    }

    @Override
    public final void detachView() {
        LogUtils.log(LEFT_PANE_LOG_TAG);
        super.detachView();
    }

    @Override
    public final void attachView(MvpView mvpView) {
        super.attachView((FilterLeftPaneContract.View) mvpView);
        LogUtils.log(LEFT_PANE_LOG_TAG);

        // If no view ended up attached, nothing below runs and the session is left unseeded.
        if (!isViewAttached()) {
            return;
        }

        if (paneController.getSession().leftPaneItems == null) {
            // No items in the session yet: fill in the default filter categories
            FilterSession session = paneController.getSession();
            // The insertion order fixes the positions; for example, "smart_filter_item_pos" 5
            // opens Budget.
            ArrayList<LeftPaneItem> defaultItems = new ArrayList<>();
            LeftPaneItemModel serviceType = new LeftPaneItemModel();
            serviceType.title = "Service Type";
            LeftPaneItemModel locality = new LeftPaneItemModel();
            locality.title = "Locality";
            LeftPaneItemModel timeOfServices = new LeftPaneItemModel();
            timeOfServices.title = "Time of Services";
            LeftPaneItemModel typeOfServices = new LeftPaneItemModel();
            typeOfServices.title = "Type of Services";
            LeftPaneItemModel premiseType = new LeftPaneItemModel();
            premiseType.title = "Premise Type";
            LeftPaneItemModel budget = new LeftPaneItemModel();
            budget.title = "Budget";
            LeftPaneItemModel typeOfWork = new LeftPaneItemModel();
            typeOfWork.title = "Type of Work";
            defaultItems.add(serviceType);
            defaultItems.add(locality);
            defaultItems.add(timeOfServices);
            defaultItems.add(typeOfServices);
            defaultItems.add(premiseType);
            defaultItems.add(budget);
            defaultItems.add(typeOfWork);
            session.leftPaneItems = defaultItems;
        }

        ArrayList<LeftPaneItem> leftPaneItems = paneController.getSession().leftPaneItems;
        if (leftPaneItems != null) {
            // Clearing every flag first means exactly one item is clicked when this method
            // finishes, even if an earlier attach marked a different one.
            for (LeftPaneItem item : leftPaneItems) {
                item.setClicked(false);
            }
        }
        int pos = arguments.getInt("smart_filter_item_pos", -1);
        // Any index outside the list, other than -1, throws IndexOutOfBoundsException here.
        paneController.getSession().leftPaneItems.get(pos == -1 ? 0 : pos).setClicked(true);
        getView().setItems(paneController.getSession().leftPaneItems);

        // The argument is read again to pick the item passed to the right pane, so the highlighted
        // left item and the right pane content match.
        int index1 = arguments.getInt("smart_filter_item_pos", -1);
        LeftPaneItem rightPaneItem1 = paneController.getSession().leftPaneItems.get(index1 == -1 ? 0 : index1);
        rightPaneItem1.getTitle();
        LogUtils.log(LEFT_PANE_LOG_TAG);
        if (paneController != null) {
            paneController.showRightPaneItems(rightPaneItem1);
        }
    }
}
