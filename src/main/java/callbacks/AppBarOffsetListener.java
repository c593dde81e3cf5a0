package callbacks;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the ad page's collapsing header from covering the page when it collapses fully: the
 * header's elevation shows only then.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset == 0;
        appBarLayout.setActivated(collapsed);
    }
}
