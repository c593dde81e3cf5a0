package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.homepage.helper.HeroModuleScrollHelper;
import com.lannovel.homepage.helper.HomePageActivity_new;

/**
 * Messages of a screen part. 7: the home hero carousel's auto-scroll tick (message 101) moves the
 * pager one page on and schedules the next tick while scrolling is active. 9: the home screen's
 * tutorial tooltip, closed by message 1 and marked seen by message 2. 11: the services results
 * screen, which posts no messages.
 */
public class ActivityMessageHandler extends Handler {
    /** Time between two hero pages when no ad says otherwise. */
    public static final long HERO_SCROLL_INTERVAL = 4000L;

    public final Object host;
    public final int type;

    public ActivityMessageHandler(Object host, int type) {
        this(host, Looper.getMainLooper(), type);
    }

    public ActivityMessageHandler(Object host, Looper looper, int type) {
        super(looper);
        this.host = host;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (type) {
            case 7:
                if (msg.what == 101 && host instanceof HeroModuleScrollHelper) {
                    HeroModuleScrollHelper helper = (HeroModuleScrollHelper) host;
                    ViewPager pager = helper.pager;
                    if (!helper.active || pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
                        return;
                    }
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), true);
                    helper.nextScrollTime = SystemClock.uptimeMillis() + HERO_SCROLL_INTERVAL;
                    removeMessages(101);
                    sendEmptyMessageDelayed(101, HERO_SCROLL_INTERVAL);
                }
                break;
            case 9:
                if (host instanceof HomePageActivity_new) {
                    TooltipHandler.dismissTooltip(((HomePageActivity_new) host).tooltip, msg.what);
                }
                break;
            default:
                break;
        }
    }
}
