/*
 * Presenter for the selection-edit screen, which opens the get-quotes flow fragment at a given
 * position. The position comes from the "index" argument when the view attaches.
 */
package com.lannovel.android.selravo.ul.presenter;

import android.os.Bundle;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.mvpcontract.SelectionEditActivityContract;
import com.lannovel.android.selravo.ul.ui.activity.SelectionEditActivity;
import com.lannovel.android.selravo.ul.ui.fragment.GetQuotesFlowFragment;

public class SelectionEditActivityPresenter
		extends BasePresenter<SelectionEditActivityContract.View>
		implements SelectionEditActivityContract.Presenter{

	public static final String logTag = LogUtils.makeLogTag("SelectionEditActivityPresenter");

	/**
	 * Launch arguments; "index" is read on each attach, not at construction.
	 */
	public final Bundle arguments;
	public int currentIndex = 0;

	public boolean loaded;

	public enum NAV_BUTTON_POS {
		FIRST,
		MIDDLE,
		LAST
	}

	public SelectionEditActivityPresenter(final SelectionEditActivity activity,
	                                      final Bundle arguments) {
		super(activity);
		this.arguments = arguments;
	}

	@Override
	public final void onDestroy() {
		LogUtils.log(logTag);
		super.onDestroy();
	}

	@Override
	public final void attachView(final MvpView mvpView) {
		super.attachView((SelectionEditActivityContract.View) mvpView);

		LogUtils.log(logTag);
		// A missing "index" key reads as 0, so the first position is shown.
		final int index = arguments.getInt("index");
		LogUtils.log(logTag);
		// Stored before showFragment so getCurrentIndex returns the position being shown.
		currentIndex = index;

		getView().showFragment(getCurrentIndex(), GetQuotesFlowFragment.className);
	}

	/**
	 * Returns the stored position; it stays 0 until the view first attaches.
	 */
	public final int getCurrentIndex() {
		LogUtils.log(logTag);
		return currentIndex;
	}
}
