/*
 * A ListView that asks for more data as the user nears the end of the list, and that collapses or
 * expands an outer header view depending on which way the user scrolls. onScroll checks the
 * visible window. When the last visible row comes within eight rows of the total and the status is
 * AS_SUCCESS, it marks the list AS_DOWNLOADING, records the count, shows a footer progress view
 * and runs the registered Runnable on a new thread. The caller then reports back through
 * loadingCompleted, which sets the next status and hides the footer. The same callback compares
 * the current end of the visible rows with the previous one, and animates the header's height with
 * MyCustomAnimation. Scroll events are also forwarded to an optional ScrollInterface.
 */
package com.lannovel.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lannovel.R;

import java.lang.ref.WeakReference;

public class AutoScrollListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Load status values. AS_SUCCESS allows a new load, AS_DOWNLOADING marks one in flight, and
	 * AS_NOCHANGE stops further loads. AS_FAILED is only set through loadingCompleted, and the
	 * next scroll that leaves idle turns it back into AS_SUCCESS.
	 */
	public final static int AS_SUCCESS = 0;
	public final static int AS_NOCHANGE = 1;
	public final static int AS_FAILED = 2;
	public final static int AS_DOWNLOADING = 3;

	public final static int AS_MODE_DOWN = 1;
	public final static int AS_MODE_UP = 2;

	public static interface ScrollInterface {
		public void onScrollStateChanged(int iState);

		public void onScrollHideView();

		public void onScroll(int iFirstVisibleItem, int iVisibleItemCount,
				int iTotalItemCount);
	}

	int _iStatus = AS_SUCCESS;
	int _iId = 0;

	/**
	 * Item count taken when a load starts. loadingCompleted compares it with the new count to
	 * detect a load that added nothing.
	 */
	int _iLastCount = 0;
	/**
	 * Held weakly, so the caller must keep its own reference. If the Runnable is collected,
	 * loadMoreData skips the load and sets the status back to AS_SUCCESS.
	 */
	WeakReference<Runnable> _taskDownloadData = null;
	static final int ANIMATION_DURATION = 800;
	boolean _bFooterAdded = false;
	/**
	 * Index just past the last visible row in the previous onScroll call; comparing it with the
	 * current one gives the scroll direction.
	 */
	int _iLastVisibleItem = 0;
	boolean _bOuterHeaderViewVisible = true;
	/**
	 * The header's measured height, used as the full height for both animations; 0 means it has
	 * not been captured yet.
	 */
	int _iOuterHeight = 0;
	int _iScrollMode = 0;
	int _iScrollState = 0;
	boolean _bScrollLocked = false;
	View _viewFooterProgress;
	WeakReference<View> _viewHeaderOuter;
	private ScrollInterface _oScrollListner;

	Animation.AnimationListener collapseListener = new Animation.AnimationListener() {
		public void onAnimationEnd(Animation animation) {
			_bScrollLocked = false;
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	};

	public AutoScrollListView(Context context) {
		super(context);
		init(context);
	}

	public AutoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AutoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setOuterHeader(View viewHeaderOuter) {
		_viewHeaderOuter = new WeakReference<View>(viewHeaderOuter);
	}

	public void setNoMoreScroll() {
		_iStatus = AS_NOCHANGE;
	}

	/**
	 * The footer is added once during construction and stays hidden until a load starts.
	 */
	private void init(Context context) {
		this.setOnScrollListener(this);
		LayoutInflater li = LayoutInflater.from(context);
		_viewFooterProgress = li.inflate(R.layout.horzprogress, null);
		this.addFooterView(_viewFooterProgress);
		_viewFooterProgress.setVisibility(View.GONE);
	}

	public void resetScroll() {
		smoothScrollToPosition(0);
	}

	public void setDownloadTask(Runnable taskDownloadData, int iId) {
		_taskDownloadData = new WeakReference<Runnable>(taskDownloadData);
		_iId = iId;
	}

	public int getListId() {
		return _iId;
	}

	public int getStatus() {
		return _iStatus;
	}

	/**
	 * The Runnable runs off the UI thread. loadingCompleted changes the footer's visibility, so
	 * its result has to be delivered on the UI thread.
	 */
	private void loadMoreData(int iMode) {
		if (_taskDownloadData == null || (_taskDownloadData.get() == null)) {
			_iStatus = AS_SUCCESS;
			return;
		}
		if (_viewFooterProgress != null)
			_viewFooterProgress.setVisibility(View.VISIBLE);
		new Thread(_taskDownloadData.get()).start();
	}

	/**
	 * Synchronized with the block in onScroll that starts a load. Example: a load starts at 40
	 * items, reports AS_SUCCESS and the count is still 40, so the status becomes AS_NOCHANGE and
	 * no more loads start. With _iLastCount at 0, success is kept as is.
	 */
	public synchronized void loadingCompleted(int iStatus) {
		// a successful load that added no items means there is nothing more to fetch
		if (iStatus == AS_SUCCESS && _iLastCount > 0 && getCount() == _iLastCount) {
			_iStatus = AS_NOCHANGE;
		} else {
			_iStatus = iStatus;
		}
		if (_viewFooterProgress != null)
			_viewFooterProgress.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A new adapter restarts direction tracking. The header height is cleared only while the
		// header is shown, because a collapsed, GONE header would measure 0 and the stored height
		// is still needed to expand it.
		_iLastVisibleItem = 0;
		if (_bOuterHeaderViewVisible)
			_iOuterHeight = 0;
		_iScrollMode = 0;
		_iScrollState = SCROLL_STATE_IDLE;

		super.setAdapter(adapter);
	}

	@Override
	public void onScroll(AbsListView view, int aFirstVisibleItem,
			int aVisibleItemCount, int aTotalItemCount) {
		// Runs only when the list is longer than the screen. Example: total 30, first 15, visible
		// 8 gives 23 >= 22, so a load starts. Setting AS_DOWNLOADING at once stops further scroll
		// callbacks from starting more threads.
		if (_iStatus == AS_SUCCESS && aTotalItemCount > 0
				&& aTotalItemCount > aVisibleItemCount) {
			// start loading more items when close to the end of the list
			if (aFirstVisibleItem + aVisibleItemCount >= (aTotalItemCount - 8)) {
				synchronized (this) {
					_iStatus = AS_DOWNLOADING;
					_iLastCount = getCount();
					loadMoreData(AS_MODE_DOWN);
				}
			}
		}
		// adjust the visibility of outer view
		if (_viewHeaderOuter != null && aVisibleItemCount < aTotalItemCount) {
			int iCurrentPosition = aFirstVisibleItem + aVisibleItemCount;
			// A larger end position means the user is scrolling down, so the header hides. The > 0
			// check skips the first callback, which has nothing to compare against. Example:
			// previous 12, now 14.
			if (_iLastVisibleItem > 0 && _iLastVisibleItem < iCurrentPosition
					&& _bOuterHeaderViewVisible) {
				_bOuterHeaderViewVisible = false;
				MyCustomAnimation animHide = new MyCustomAnimation(_viewHeaderOuter.get(),ANIMATION_DURATION,MyCustomAnimation.COLLAPSE, _iOuterHeight);
				_viewHeaderOuter.get().clearAnimation();
				_viewHeaderOuter.get().startAnimation(animHide);
			}

			// A smaller end position means the user is scrolling up, so the header is shown again.
			if (_iLastVisibleItem > iCurrentPosition
					&& !_bOuterHeaderViewVisible) {
				_bOuterHeaderViewVisible = true;
				MyCustomAnimation animShow = new MyCustomAnimation(_viewHeaderOuter.get(),ANIMATION_DURATION,MyCustomAnimation.EXPAND, _iOuterHeight);
				_viewHeaderOuter.get().clearAnimation();
				_viewHeaderOuter.get().startAnimation(animShow);
			}
			 _iLastVisibleItem = iCurrentPosition;
		}
		
		if (_oScrollListner != null) {
			_oScrollListner.onScroll(aFirstVisibleItem, aVisibleItemCount,
					aTotalItemCount);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		_iScrollState = scrollState;
		// Leaving idle turns AS_FAILED back into AS_SUCCESS, so a failed load is retried.
		// AS_NOCHANGE and an ongoing download are kept.
		if (scrollState != SCROLL_STATE_IDLE) {
			if (AS_NOCHANGE != _iStatus && AS_DOWNLOADING != _iStatus)
				_iStatus = AS_SUCCESS;
		}
		if (_oScrollListner != null) {
			_oScrollListner.onScrollStateChanged(scrollState);
			_oScrollListner.onScrollHideView();
		}
		if (_viewHeaderOuter != null && _viewHeaderOuter.get() != null) {
			// The height is read lazily, on the first scroll state change, by which time the
			// header has been laid out.
			if (_iOuterHeight == 0)
				_iOuterHeight = _viewHeaderOuter.get().getHeight();
			// Once scrolling stops at the top, the header is shown even if no upward movement was
			// detected.
			if (scrollState == SCROLL_STATE_IDLE
					&& getFirstVisiblePosition() == 0 && !_bOuterHeaderViewVisible) {
				MyCustomAnimation animShow = new MyCustomAnimation(_viewHeaderOuter.get(),ANIMATION_DURATION,MyCustomAnimation.EXPAND, _iOuterHeight);
				_viewHeaderOuter.get().clearAnimation();
				_viewHeaderOuter.get().startAnimation(animShow);
				_bOuterHeaderViewVisible = true;
			}

		}

		if (scrollState == SCROLL_STATE_IDLE)
			_iScrollMode = 0;
	}

	public void setCustomScrollStateListener(ScrollInterface scrollInterface) {
		_oScrollListner = scrollInterface;
	}

	/**
	 * Animates a view's height between 0 and a given height through its LinearLayout.LayoutParams,
	 * so the view's parent must be a LinearLayout or the cast throws. The constructor applies the
	 * starting height at once: 0 with the view made visible for EXPAND, the full height for
	 * COLLAPSE.
	 */
	public static class MyCustomAnimation extends Animation {

		private View mView;

		private int mEndHeight;

		private LinearLayout.LayoutParams mLayoutParams;

		private int mType;

		public static final int EXPAND = 0;

		public static final int COLLAPSE = 1;

		public MyCustomAnimation(View v, int duration, int type, int height) {
			setDuration(duration);
			mView = v;
			mEndHeight = height;
			mLayoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
			mType = type;

			if (mType == EXPAND) {
				mLayoutParams.height = 0;
				mView.setVisibility(View.VISIBLE);
			} else {
				mLayoutParams.height = mEndHeight;
			}
		}

		public int getHeight() {
			return mView.getHeight();
		}

		public void setHeight(int height) {
			this.mEndHeight = height;
		}

		/**
		 * Height is scaled by the interpolated time. Example: with height 120 at t = 0.5, both
		 * EXPAND and COLLAPSE give 60. At the end EXPAND sets the full height, while COLLAPSE sets
		 * GONE and keeps the last computed height in the params.
		 */
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			if (interpolatedTime < 1.0f) {
				if (mType == EXPAND) {
					mLayoutParams.height = (int) (mEndHeight * interpolatedTime);
				} else {
					mLayoutParams.height = (int) (mEndHeight * (1 - interpolatedTime));
				}
				mView.requestLayout();
			} else {
				if (mType == EXPAND) {
					mLayoutParams.height = mEndHeight;
					mView.requestLayout();
				} else {
					mView.setVisibility(View.GONE);
					mView.requestLayout();
				}
			}
		}
	}
}
