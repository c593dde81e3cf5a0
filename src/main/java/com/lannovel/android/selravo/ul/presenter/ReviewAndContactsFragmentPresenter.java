/*
 * Presenter for the review-and-contacts page, which lists the non-service-type items that
 * FilterHelper returns. It fills the list when the view attaches and again when a result with
 * request code 101 comes back.
 */
package com.lannovel.android.selravo.ul.presenter;

import android.content.Context;
import android.content.Intent;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.mvpcontract.ReviewAndContactsFragmentContract;

public class ReviewAndContactsFragmentPresenter
		extends BasePresenter<ReviewAndContactsFragmentContract.View>
		implements ReviewAndContactsFragmentContract.Presenter{

	public static final String logTag = LogUtils.makeLogTag("ReviewAndContactsFragmentPresenter");

	public ReviewAndContactsFragmentPresenter(final Context context) {
		super(context);
	}

	@Override
	public final void onDestroy() {
		LogUtils.log(logTag);
		super.onDestroy();
	}

	@Override
	public final void attachView(final MvpView mvpView) {
		super.attachView((ReviewAndContactsFragmentContract.View) mvpView);
		LogUtils.log(logTag);
		getView().showContacts(FilterHelper.getNonServiceTypeItems());
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes only go to the base class; the list is rebuilt just for 101, and
		// only while the view is attached.
		if (requestCode == 101) {
			if (isViewAttached()) {
				getView().showContacts(FilterHelper.getNonServiceTypeItems());
			}
		}
	}
}
