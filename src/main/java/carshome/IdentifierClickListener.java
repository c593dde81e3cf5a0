package carshome;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.cars.homepage.CarsHomescreenNew;

/**
 * The "used cars" / "new cars" link of the cars home page switches to the other tab.
 */
public class IdentifierClickListener implements View.OnClickListener {

    public final CarsHomescreenNew fragment;

    public IdentifierClickListener(CarsHomescreenNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TabLayout tabs = fragment.getTabLayout();
        if (tabs == null) {
            return;
        }
        TabLayout.Tab tab = tabs.getTabAt(Boolean.TRUE.equals(fragment.isNewTab()) ? 1 : 0);
        if (tab != null) {
            tab.select();
        }
    }
}
