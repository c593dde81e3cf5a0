package listeners;

import android.view.View;

import com.lannovel.cars.vapV2.vapsections.UrgencyDriversSubSection;
import com.lannovel.userv2.login.AutoScrollHelper;

/**
 * Follows a pager being attached to and detached from its window. 2: the urgency drivers pager of
 * a car ad page scrolls on by itself (every 3 s) only while it is attached.
 */
public class AttachStateListener implements View.OnAttachStateChangeListener {

    public final UrgencyDriversSubSection section;
    public final int type;

    public AttachStateListener(UrgencyDriversSubSection section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (section.autoScrollHelper != null) {
            section.autoScrollHelper.stopAutoScroll();
        }
        section.autoScrollHelper = new AutoScrollHelper(section.viewPager);
        section.autoScrollHelper.startAutoScroll(3000);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (section.autoScrollHelper != null) {
            section.autoScrollHelper.stopAutoScroll();
            section.autoScrollHelper = null;
        }
    }
}
