package components;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.ui.assured.BannerComponent;
import com.lannovel.userv2.login.AutoScrollHelper;

/** The banner's pages turn by themselves while the banner is on screen. */
public class PagerAttachStateListener implements View.OnAttachStateChangeListener {

    public final BannerComponent component;
    public final ViewPager viewPager;

    public PagerAttachStateListener(BannerComponent component, ViewPager viewPager) {
        this.component = component;
        this.viewPager = viewPager;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (component.autoScrollHelper == null) {
            component.autoScrollHelper = new AutoScrollHelper(viewPager);
        }
        component.autoScrollHelper.startAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (component.autoScrollHelper != null) {
            component.autoScrollHelper.stopAutoScroll();
        }
    }
}
