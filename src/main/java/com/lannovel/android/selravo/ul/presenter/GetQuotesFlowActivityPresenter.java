/*
 * Runs the get-quotes flow as a series of pages indexed by currentPosition: one
 * GetQuotesFlowFragment per left pane item in the FilterSession singleton, then the review page at
 * the index equal to the item count. Next advances only when the current item is selected, moving
 * on locally if an other service is chosen and otherwise posting a page information request. Child
 * items are subtracted when mapping pages to the view's step indicator. currentPosition is the
 * only state held here.
 */
package com.lannovel.android.selravo.ul.presenter;

import callbacks.AuthCallbackHandler;

import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.OtherFlags;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.OtherService;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.PageInformationResponse;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.request.PageInfoV3Request;
import com.lannovel.android.selravo.ul.mvpcontract.GetQuotesFlowActivityContract;
import com.lannovel.android.selravo.ul.network.ApiManager;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.GetQuotesFlowActivity;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.fragment.GetQuotesFlowFragment;
import com.lannovel.android.selravo.ul.ui.fragment.ReviewAndContactsFragment;

import java.util.List;

public class GetQuotesFlowActivityPresenter extends BasePresenter<GetQuotesFlowActivityContract.View> implements GetQuotesFlowActivityContract.Presenter {
    public static final String QUOTES_LOG_TAG = LogUtils.makeLogTag("GetQuotesFlowActivityPresenter");
    public final Bundle arguments;
    /**
     * Page indexes below the item count are selection pages, the index equal to it is the review
     * page, and higher values show nothing.
     */
    public int currentPosition = 0;

    public GetQuotesFlowActivityPresenter(GetQuotesFlowActivity activity, Bundle getQuotesFormArguments) {
        super(activity);
        arguments = getQuotesFormArguments;
    }

    /**
     * Requires a non-null session item list; for example, items [A, child, B] give 1.
     */
    public static int countChildItems() {
        int count = 0;
        for (LeftPaneItem item : FilterSession.getInstance().leftPaneItems) {
            if (item.isChild()) {
                count++;
            }
        }
        return count;
    }

    public static int countChildItemsBefore(int pos) {
        int count = 0;

        // Counts children in positions 0 to pos-1, so pos must lie between 0 and the list size;
        // for example, [A, child, B, child] with pos 3 gives 1.
        for (LeftPaneItem item : FilterSession.getInstance().leftPaneItems.subList(0, pos)) {
            if (item.isChild()) {
                count++;
            }
        }

        LogUtils.log(QUOTES_LOG_TAG);
        return count;
    }

    /**
     * The keyword is the urlKeyword of the first selected other service and stays null when there
     * is no page info, no other services or no selection.
     */
    public static String buildPageInfoRequest() {
        String filterText = null;

        PageInfoV3Request pageInfoV3Request = new PageInfoV3Request();
        pageInfoV3Request.setPageType("EC");
        MetaData metaData = FilterSession.getInstance().getMetaData();
        if (metaData != null) {
            pageInfoV3Request.setGeoId(metaData.getGeoId());
        }

        List<OtherService> otherServices = null;
        FilterSession filterSession = FilterSession.getInstance();
        if (filterSession.pageInfo != null && filterSession.pageInfo.getOtherServices() != null) {
            otherServices = filterSession.pageInfo.getOtherServices();
        }

        if (otherServices != null) {
            for (OtherService otherService : otherServices) {
                if (otherService.isSelected()) {
                    filterText = otherService.getUrlKeyword();
                    break;
                }
            }
        }

        LogUtils.log(QUOTES_LOG_TAG);
        pageInfoV3Request.setKeyword(filterText);

        return GsonHelper.gson.toJson(pageInfoV3Request);
    }

    @Override
    public final void attachView(MvpView mvpView) {
        super.attachView((GetQuotesFlowActivityContract.View) mvpView);
        LogUtils.log(QUOTES_LOG_TAG);

        OtherFlags otherFlags2 = FilterSession.getInstance().getOtherFlags();
        // The label is replaced only for a non-empty CTA name; otherwise the view keeps its
        // current text.
        if (otherFlags2 != null && !TextUtils.isEmpty(otherFlags2.getCtaName())) {
            getView().setCtaText(otherFlags2.getCtaName());
        }

        if (FilterSession.getInstance().leftPaneItems == null) {
            LogUtils.log(QUOTES_LOG_TAG);
            return;
        }

        int itemsCount = FilterSession.getInstance().leftPaneItems.size();
        // Shows the page at currentPosition (0 for a new presenter). Unless "viewMore" is true, it
        // then advances and shows the next page, so with 3 items the view receives pages 0 and
        // then 1.
        showFragmentForPosition(itemsCount);
        if (!arguments.getBoolean("viewMore", false)) {
            currentPosition = getCurrentPosition() + 1;
            LogUtils.log(QUOTES_LOG_TAG);

            showFragmentForPosition(itemsCount);
        }
        // For example, 4 items of which 1 is a child give 4 + 1 - 1 = 4.
        getView().setSelectedIndex(itemsCount + 1 - countChildItems());
    }

    @Override
    public final void detachView() {
        LogUtils.log(QUOTES_LOG_TAG);
        super.detachView();
    }

    public final void onNextClicked() {
        LogUtils.log(QUOTES_LOG_TAG);
        if (!isViewAttached()) return;

        LeftPaneItem leftPaneItemAt = FilterHelper.getLeftPaneItemAt(getCurrentPosition());
        // A missing or unselected current item only reports an error and leaves currentPosition
        // unchanged.
        if (leftPaneItemAt == null || !leftPaneItemAt.isSelected()) {
            getView().showSelectionError();
            return;
        }
        // With an other service already selected, the flow skips the network call and advances
        // locally. Otherwise fetchPageInfo runs and currentPosition is not changed here.
        if (FilterHelper.hasSelectedOtherService()) {
            currentPosition = getCurrentPosition() + 1;
            LogUtils.log(QUOTES_LOG_TAG);
            showFragmentForPosition(FilterSession.getInstance().leftPaneItems.size());
            return;
        }

        fetchPageInfo(buildPageInfoRequest());
    }

    public final int getCurrentPosition() {
        LogUtils.log(QUOTES_LOG_TAG);
        return currentPosition;
    }

    public final void fetchPageInfo(String jsonString) {
        // Progress is shown only when a view is attached, but the request is sent either way. Its
        // result goes to an AuthCallbackHandler wrapping this presenter and is parsed as
        // PageInformationResponse.
        if (isViewAttached()) {
            getView().showProgress("");
        }
        LogUtils.log(QUOTES_LOG_TAG);
        LannovelRequest request = ApiManager.createPageInfoRequest(jsonString);
        request.execute(new AuthCallbackHandler(this), new GsonResponseBodyConverter<>(PageInformationResponse.class));
    }

    /**
     * Needs an attached view. With 3 items, positions 0 to 2 show GetQuotesFlowFragment, 3 shows
     * the review page, and 4 or more show nothing.
     */
    public final void showFragmentForPosition(int itemsCount) {
        if (getCurrentPosition() < itemsCount) {
            getView().showFragment(getCurrentPosition(), GetQuotesFlowFragment.className);
        } else if (getCurrentPosition() == itemsCount) {
            getView().showFragment(getCurrentPosition(), ReviewAndContactsFragment.className);
        }
    }

    /**
     * A swipe to a position at or past the item count scrolls to position minus all child items.
     * In every other case the view scrolls only when the current item is not a child, to position
     * minus the child items before currentPosition. For example, with [A, child, B],
     * currentPosition 2 and position 2, it scrolls to 2 - 1 = 1.
     */
    public final void onPositionChanged(int position, boolean swipe) {
        if (FilterSession.getInstance().leftPaneItems == null) {
            return;
        }

        if (swipe) {
            if (position >= FilterSession.getInstance().leftPaneItems.size()) {
                LogUtils.log(QUOTES_LOG_TAG);
                getView().scrollToPosition(position - (countChildItems()));
            } else if (!FilterSession.getInstance().leftPaneItems.get(getCurrentPosition()).isChild()) {
                LogUtils.log(QUOTES_LOG_TAG);
                getView().scrollToPosition(position - countChildItemsBefore(getCurrentPosition()));
            }
        } else {
            if (FilterSession.getInstance().leftPaneItems.size() > getCurrentPosition() && !FilterSession.getInstance().leftPaneItems.get(getCurrentPosition()).isChild()) {
                LogUtils.log(QUOTES_LOG_TAG);
                getView().scrollToPosition(position - countChildItemsBefore(getCurrentPosition()));
            }
        }
    }

    /**
     * Values handed to the view's onNavButtonClicked.
     */
    public enum NAV_BUTTON_POS {
        FIRST, MIDDLE, LAST
    }

}
