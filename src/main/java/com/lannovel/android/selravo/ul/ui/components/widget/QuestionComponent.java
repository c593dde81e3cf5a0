/*
 * Hosts the get-quotes question flow in a modal fragment container. onFinishInflate gives that
 * container a minimum height: the screen height minus the status bar, the action bar, the
 * conversation view and a margin. showGetQuotesFlow either moves an existing GetQuotesFlowFragment
 * back to its first item or installs a new one with index 0. The view's context must be a
 * LandingPageActivity, whose fragment manager it uses.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.ul.presenter.GetQuotesFlowFragmentPresenter;
import com.lannovel.android.selravo.ul.ui.activity.LandingPageActivity;
import com.lannovel.android.selravo.ul.ui.fragment.GetQuotesFlowFragment;

public class QuestionComponent extends LinearLayout {

	/**
	 * Tag for logging
	 */
	public static final String TAG = LogUtils.makeLogTag("QuestionComponent");

	public QuestionComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private FragmentManager getFragmentManager() {
		// Casts the view's context, so this throws ClassCastException when the view is inflated
		// under any other context, such as a wrapping one.
		return ((LandingPageActivity) getContext()).getSupportFragmentManager();
	}

	public void setNextButtonClickListener(View.OnClickListener nextButtonListener) {
	}

	public final void showGetQuotesFlow() {
		String fragmentTag = GetQuotesFlowFragment.className;
		LogUtils.logDebug(TAG);

		Bundle args = new Bundle();
		args.putInt("index", 0);
		Fragment fragment = null;
		if (GetQuotesFlowFragment.className.equals(fragmentTag)) {
			fragment = new GetQuotesFlowFragment();
			fragment.setArguments(args);
		}
		if (fragment == null) {
			LogUtils.logDebug(TAG);
			return;
		}
		FragmentManager fragmentManager = getFragmentManager();

		// When a fragment with this tag already exists, it is reused with its state kept and only
		// its presenter is moved back to item 0. The newly built fragment is then discarded.
		if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
			LogUtils.logDebug(TAG);
			GetQuotesFlowFragment getQuotesFlowFragment = (GetQuotesFlowFragment) getFragmentManager().findFragmentByTag(fragmentTag);
			// If the found fragment has no presenter, nothing happens.
			if (getQuotesFlowFragment != null && getQuotesFlowFragment.presenter != null) {
				GetQuotesFlowFragmentPresenter presenter = getQuotesFlowFragment.presenter;
				LogUtils.logDebug(GetQuotesFlowFragmentPresenter.logTag);
				presenter.showItemAt(0);
			}
		} else {
			// replace first removes whatever fragment sits in the container.
			// commitAllowingStateLoss lets the commit proceed even after the activity has saved
			// its state, in which case the change may be lost on restore.
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.modal_fragment_container, fragment, fragmentTag);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();

		FrameLayout modalFragmentHolder = (FrameLayout) findViewById(R.id.modal_fragment_container);
		TypedArray styledAttributes = getContext().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
		// When the theme has no actionBarSize, this returns -1, which then adds one pixel to the
		// computed height. recycle hands the TypedArray back once the value is read.
		int actionBarHeight = styledAttributes.getDimensionPixelSize(0, -1);
		styledAttributes.recycle();

		// The int casts truncate these dimensions to whole pixels.
		int conversationViewHeight = (int) getResources().getDimension(R.dimen.conversation_view_height);
		int extraSpace = (int) getResources().getDimension(R.dimen.conversation_view_margin);
		Context context = getContext();
		// The platform status_bar_height dimension is looked up by name. A result of 0 means it
		// was not found, so the app's default dimension is used instead.
		int statusBarResId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight = statusBarResId > 0 ? context.getResources().getDimensionPixelSize(statusBarResId)
				: (int) context.getResources().getDimension(R.dimen.default_status_bar_height);
		// Example: 1920 screen - 75 status bar - 168 action bar - 300 conversation view - 40
		// margin = 1337 px, the fragment holder's least height: it grows to hold all its options,
		// and the page scrolls.
		int height = Resources.getSystem().getDisplayMetrics().heightPixels - statusBarHeight - actionBarHeight - conversationViewHeight - extraSpace;

		modalFragmentHolder.setMinimumHeight(height);
	}
}
