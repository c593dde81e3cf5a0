package vap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lannovel.old.ui.VAPScrollView;

import java.lang.ref.WeakReference;

/**
 * Settles the ad page's scroll view after a scroll (message 1): it is no longer scrolling, and
 * its header counts as visible while the page is scrolled less than a third of the screen.
 */
public class ItemScrollListener extends Handler {

    public WeakReference<VAPScrollView> scrollViewRef;

    public ItemScrollListener(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        VAPScrollView view = scrollViewRef == null ? null : scrollViewRef.get();
        if (view == null || msg.what != 1) {
            return;
        }
        view.scrolling = false;
        view.headerVisible = view.getScrollY() < view.thirdScreenHeight;
    }
}
