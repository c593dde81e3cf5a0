/*
 * Shows a card of at most two current dashboard entries from the controller's dashboard session,
 * plus a footer that hands off to the controller. refreshItems selects the entries, sorts them and
 * places them in the container with a divider between them. It reuses one item widget per kind
 * across refreshes. Each placed widget carries its model as a tag, which onClick reads to call the
 * matching controller action. setDashboardController must run before refreshItems, since selecting
 * entries reads the controller without a null check.
 */
package com.lannovel.selravo.dashboard.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lannovel.selravo.dashboard.controller.HomeDashboardController;
import com.lannovel.selravo.dashboard.helper.HomeDashboardComparator;
import com.lannovel.selravo.dashboard.models.DashBoardCoreModel;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ServicesDashboardWidget extends RelativeLayout implements View.OnClickListener
{
    public HomeDashboardController dashboardController;
    public final ViewGroup               itemContainer;
    public final InstaconnectItemWidget  instaconnectWidget;
    public final BooknowItemWidget       booknowWidget;
    public ArrayList<DashBoardCoreModel> displayItems;
    public final ViewGroup               footer;
    public final View                    divider;

    static
    {
        LogUtils.makeLogTag("ServicesDashboardWidget");
    }

    public ServicesDashboardWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        displayItems = new ArrayList<>();
        LayoutInflater.from(context).inflate(2131494297, this);

        itemContainer = (ViewGroup)findViewById(2131298380);

        // dashboardController is still null here, so this widget gets null and only receives the
        // real controller through setDashboardController.
        instaconnectWidget = new InstaconnectItemWidget(getContext(), dashboardController, false);
        instaconnectWidget.setId(2131298626);
        Context widgetContext = getContext();
        // Built with the one-argument constructor, so the layout ID and compact flag are set by
        // hand, then inflateLayout and bindViews are called in that order.
        BooknowItemWidget widget = new BooknowItemWidget(widgetContext);
        widget.layoutResId = 2131494270;
        widget.compact = false;
        widget.inflateLayout(widgetContext);
        widget.bindViews();
        booknowWidget = widget;
        booknowWidget.setId(2131296865);
        footer = (ViewGroup)findViewById(2131302250);
        divider = new View(getContext());
         /*Param for the divider*/
        divider.setBackgroundColor(getResources().getColor(2131099931));
        // One density-independent pixel converted to pixels; at density 2.0 the divider is 2 px
        // high, and the int cast truncates fractions.
        final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)px ));

        booknowWidget.setOnClickListener(this);
        instaconnectWidget.setOnClickListener(this);

        instaconnectWidget.setDashboardController(dashboardController);
        footer.setOnClickListener(this);
    }

    /**
     * Picks at most one instaconnect entry and at most one book-now entry, so the result never
     * holds more than two. The first completed instaconnect needing feedback wins, and completed
     * book-now entries are never taken. From the in-progress list, the first instaconnect is taken
     * only if none came from the completed list, along with the first book-now, and the loop stops
     * once both are found. Example: completed [instaconnect without feedback, instaconnect with
     * feedback] and in-progress [book-now A, instaconnect, book-now B] give [instaconnect with
     * feedback, book-now A].
     */
    private ArrayList<DashBoardCoreModel> getDashboardDisplayItems()
    {
        ArrayList<DashBoardCoreModel> result = new ArrayList<>();

        boolean add_feedbackrequest = false;
        boolean add_bookingdone     = false;
        // at most one completed instaconnect that still needs feedback
        for (DashBoardCoreModel model : dashboardController.getDashboardSession().getDashboard().getCompletedList())
        {
            if (model.getModel() instanceof DashboardInstaconnectModel)
            {
                if (((DashboardInstaconnectModel) model.getModel()).feedbackRequired)
                {
                    result.add(model);
                    add_feedbackrequest = true;
                    break;
                }
            }
            else if (model.getModel() instanceof DashboardBooknowModel)
            {

            }
        }
        // then at most one of each kind from the in-progress list
        for (DashBoardCoreModel model : dashboardController.getDashboardSession().getDashboard().getInProgressList())
        {
            if (model.getModel() instanceof DashboardInstaconnectModel && !add_feedbackrequest)
            {
                result.add(model);
                add_feedbackrequest = true;
            }
            else if (model.getModel() instanceof DashboardBooknowModel && !add_bookingdone)
            {
                result.add(model);
                add_bookingdone = true;
            }
            if (add_feedbackrequest && add_bookingdone)
            {
                break;
            }
        }

        return result;
    }

    public final void refreshItems()
    {
        // The footer is shown when more than one entry is in progress; this line never hides it,
        // only the empty branch below does.
        if(dashboardController!= null && dashboardController.getDashboardSession()!= null && dashboardController.getDashboardSession().getDashboard()!= null && dashboardController.getDashboardSession().getDashboard().getInProgressList().size() > 1)
               footer.setVisibility(View.VISIBLE);

        displayItems = getDashboardDisplayItems();
        if (displayItems != null && displayItems.size() > 0)
        {
            itemContainer.setVisibility(View.VISIBLE);
            itemContainer.removeAllViews();

            booknowWidget.setVisibility(View.VISIBLE);

            itemContainer.removeAllViews();
            Collections.sort(displayItems, new HomeDashboardComparator());

            if(displayItems != null)
            {
                // Tags are cleared first so a widget left out this round carries no model from the
                // previous one.
                instaconnectWidget.setTag(null);
                booknowWidget.setTag(null);
                for (int i = 0; i < displayItems.size(); i++) {
                    // A divider precedes every item but the first. With at most two items, the one
                    // shared divider view and each item widget are each added at most once.
                    if(itemContainer.getChildCount() > 0 )
                        itemContainer.addView(divider);

                    if (displayItems.get(i).getModel() instanceof DashboardInstaconnectModel) {
                        DashboardInstaconnectModel model = (DashboardInstaconnectModel) displayItems.get(i).getModel();
                        if (model != null) {
                            instaconnectWidget.bindModel(model);
                            instaconnectWidget.setTag(model);
                            itemContainer.addView(instaconnectWidget);
                        }
                    } else if (displayItems.get(i).getModel() instanceof DashboardBooknowModel) {
                        DashboardBooknowModel model = (DashboardBooknowModel) displayItems.get(i).getModel();
                        if (model != null) {
                            booknowWidget.bindModel(model);
                            booknowWidget.setTag(model);
                            itemContainer.addView(booknowWidget);
                        }
                    }
                }
            }
        }
        else
        {
            // With nothing to show, the container, the book-now widget and the footer are all
            // hidden.
            itemContainer.setVisibility(GONE);
            itemContainer.removeAllViews();
            booknowWidget.setVisibility(GONE);
            footer.setVisibility(GONE);

        }


    }

    /**
     * Dispatches by view ID: each item widget's tag holds the model it last bound, and a footer
     * click asks the controller for its empty-state action. A missing controller, or a tag of the
     * wrong type, makes the click do nothing.
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case 2131298626:
                if (dashboardController != null && view.getTag() != null && view.getTag() instanceof DashboardInstaconnectModel) {
                    final DashboardInstaconnectModel model = (DashboardInstaconnectModel) view.getTag();
                    dashboardController.openResults(model);
                }
                break;
            case 2131296865:
                if (dashboardController != null && view.getTag() != null && view.getTag() instanceof DashboardBooknowModel) {
                    final DashboardBooknowModel model = (DashboardBooknowModel) view.getTag();
                    dashboardController.openBookNowDetails(model);
                }
                break;

            case 2131302250:
                if(dashboardController != null)
                    dashboardController.onEmptyState();
                break;
            default:
                break;
        }
    }

    /**
     * Also passes the controller to the instaconnect item widget, which was given null during
     * construction.
     */
    public void setDashboardController(HomeDashboardController dashboardController)
    {
        this.dashboardController = dashboardController;
        if(instaconnectWidget != null)
        instaconnectWidget.setDashboardController(dashboardController);
    }
}
