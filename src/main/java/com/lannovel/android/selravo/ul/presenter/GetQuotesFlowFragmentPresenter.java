/*
 * Presenter for one page of the get-quotes flow, bound to a single left-pane position read from
 * the "index" argument when it is built. Once the view attaches, it reads that pane item from the
 * shared FilterSession singleton and shows its right-pane choices. It also adds a hint naming the
 * selection item that owns the pane item, and an asterisk on mandatory titles.
 * FilterSession.leftPaneItems must already be filled before attachView runs, or nothing is shown.
 */
package com.lannovel.android.selravo.ul.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.AttrList;
import com.lannovel.android.selravo.ul.mvpcontract.GetQuotesFlowSelectionFragmentContract;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public class GetQuotesFlowFragmentPresenter
		extends BasePresenter<GetQuotesFlowSelectionFragmentContract.View>
		implements GetQuotesFlowSelectionFragmentContract.Presenter {


	public static final String logTag = LogUtils.makeLogTag("GetQuotesFlowFragmentPresenter");

	/**
	 * Position in FilterSession.leftPaneItems that this page displays; it is fixed for the
	 * presenter's lifetime.
	 */
	public final int index;

	public GetQuotesFlowFragmentPresenter(final Context context,
	                                      final Bundle arguments) {
		super(context);
		index = arguments.getInt("index");
	}

	@Override
	public final void onDestroy() {
		LogUtils.log(logTag);
		super.onDestroy();
	}

	@Override
	public final void attachView(final MvpView mvpView) {
		super.attachView((GetQuotesFlowSelectionFragmentContract.View) mvpView);
		LogUtils.log(logTag);
		// Rendering waits until attach because showItemAt calls getView().
		showItemAt(index);
	}

	public final void showItemAt(final int index) {
		LogUtils.log(logTag);

		final FilterSession sessionInstance = FilterSession.getInstance();
		// A session not yet filled leaves the page blank, with no error shown.
		if (sessionInstance.leftPaneItems == null) {
			LogUtils.log(logTag);
			return;
		}

		if (!sessionInstance.leftPaneItems.isEmpty()) {
			// index must lie inside the list, or get throws.
			final LeftPaneItem leftPaneItem =
					FilterSession.getInstance().leftPaneItems.get(index);

			// Position 0 gets no hint; any later item is looked up as a child of some earlier
			// selection.
			if (index > 0) {
				// title of the selection item whose child attributes contain this pane item
				String headerTitle = "";
				final FilterSession session = FilterSession.getInstance();
				if (session.leftPaneItems != null) {
					final boolean isSpecialSubCategory = FilterHelper.isSpecialSubCategory(session);
					search:
					for (LeftPaneItem paneItem : session.leftPaneItems) {
						if (paneItem.getRightPaneItems() == null) {
							continue;
						}
						for (SelectionItem selectionItem : (List<SelectionItem>) paneItem.getRightPaneItems()) {
							// When FilterHelper reports a special subcategory, the first check on
							// pane items with id 49 or 50 leaves their selection items unsearched.
							if (isSpecialSubCategory && (paneItem.getId() == 49 || paneItem.getId() == 50)) {
								LogUtils.log(FilterHelper.TAG);
								break;
							}
							if (selectionItem.getChildAttributeList() != null) {
								for (Object child : selectionItem.getChildAttributeList()) {
									// Matching is by reference, so only the very object held in
									// the session is found, not an equal copy.
									if (child == leftPaneItem) {
										headerTitle = selectionItem.getTitle();
										break search;
									}
								}
							}
						}
					}
				}

				// With no owning selection found, headerTitle stays empty and no hint is shown.
				if (!TextUtils.isEmpty(headerTitle)) {
					getView().showHint(headerTitle);
				}
			}

			// reset the right list if spl. subcat
			if (FilterHelper.isSpecialSubCategory(FilterSession.getInstance())) {
				// Runs before the size check and display, so both use the restored right-pane
				// list.
				FilterHelper.restoreRightPaneItems(leftPaneItem);
			}

			// The progress indicator shows only for lists longer than seven entries, e.g. 8 items
			// shows it and 7 hides it.
			final boolean isLoading = leftPaneItem.getRightPaneItems().size() > 7;

			String title = "";
			if (leftPaneItem.getTitle() != null) {
				title = leftPaneItem.getTitle();
			}

			// mark mandatory selections with an asterisk
			if (leftPaneItem instanceof AttrList) {
				final AttrList attrList = (AttrList) leftPaneItem;
				final long isMandatory = attrList.getIsMandatory();
				// An AttrList with getIsMandatory() of 1 turns "Brand" into "Brand *"; any other
				// value keeps the plain title. Any item that is not an AttrList always gets the
				// asterisk.
				if (isMandatory == 1L) {
					title = CommonHelpers.concat(title, " *");
				}
			} else {
				title = CommonHelpers.concat(title, " *");
			}

			getView().showSelectionList(title, leftPaneItem.getRightPaneItems(), leftPaneItem.isMultiSelect());
			getView().setProgressVisible(isLoading);
		}
	}

}
