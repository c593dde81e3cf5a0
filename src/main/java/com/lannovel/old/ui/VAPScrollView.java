/*
 * A ScrollView that, while similar ads are enabled, posts message 1 to an ItemScrollListener
 * handler on the main looper after qualifying scroll changes, with at most one such message
 * pending from this path. It computes a third of the screen height at construction, and setup
 * looks up three child views by id.
 */
package com.lannovel.old.ui;

import vap.ItemScrollListener;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.lannovel.R;

import java.lang.ref.WeakReference;

public class VAPScrollView extends ScrollView {

	public static final int DEFAULT_MODE;

	static {
		DEFAULT_MODE = 0;
	}

	public final ItemScrollListener handler;
	public final int thirdScreenHeight;
	
	public boolean similarAdsEnabled;

	public VAPScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The handler runs on the main looper, so its messages are handled on the UI thread. It
		// holds this view only through a weak reference, so a queued message does not keep a
		// detached view alive.
		final ItemScrollListener scrollListenerHandler = new ItemScrollListener(Looper.getMainLooper());
		scrollListenerHandler.scrollViewRef = new WeakReference<VAPScrollView>(this);
		handler = scrollListenerHandler;
		Resources rs = context.getResources();
		// Integer division truncates. A 1920px-tall screen gives 640, and 2000px gives 666.
		thirdScreenHeight = rs.getDisplayMetrics().heightPixels/3;
	}

	
	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

        // replace any pending message 1 with a fresh one when the scroll moved down by at most 2px
        if (similarAdsEnabled && (t - oldt) <= 2) {
            Message message = handler.obtainMessage(1);
            // The new message is not queued yet, so this removes only older pending messages with
            // the same what value.
            handler.removeMessages(message.what);
            handler.sendMessage(message);
        }
	}


	/**
	 * Call this before reading topView, middleView or bottomView. An id not found under the given
	 * view leaves that field null.
	 */
	public void setup(View view) {
		topView = view.findViewById(R.id.ll_leftTopViewGroup);
		middleView = view.findViewById(R.id.right_bottom_containerlayout);
		bottomView = view.findViewById(R.id.desc_vap_rlayout);
	}

    public View topView;
    public View middleView;
    public View bottomView;
    public boolean headerVisible;
    public boolean scrolling;
    public boolean touched;

	/**
	 * Until this is called with true, onScrollChanged sends nothing.
	 */
	public void setSimilarAdsEnabled(boolean enabled) {
		similarAdsEnabled = enabled;
	}
}
