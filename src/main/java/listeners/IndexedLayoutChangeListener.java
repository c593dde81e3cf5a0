package listeners;

import android.view.View;

import com.lannovel.selravo.ui.ServicesHomeV2Fragment;

/**
 * The services home's header laid out (case 1, ServicesHomeV2Fragment): its first full height is
 * kept as the height the header is pinned to while the keypad is up.
 */
public class IndexedLayoutChangeListener implements View.OnLayoutChangeListener {

    public final ServicesHomeV2Fragment fragment;
    public final int type;

    public IndexedLayoutChangeListener(ServicesHomeV2Fragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (type == 1 && fragment.headerHeight == 0 && bottom - top > 0) {
            fragment.headerHeight = bottom - top;
        }
    }
}
