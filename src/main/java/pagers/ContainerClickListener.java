package pagers;

import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.homes.ui.REBuilderProjectListingFragment;

/**
 * Follows the status tab the user turns to: the fragment's list becomes that page's list.
 */
public class ContainerClickListener extends ViewPager.SimpleOnPageChangeListener {

    public final REBuilderProjectListingFragment fragment;

    public ContainerClickListener(REBuilderProjectListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (position < fragment.pageViews.size()) {
            ListView list = ((View) fragment.pageViews.get(position)).findViewById(R.id.item_list);
            if (list != null) {
                fragment.listView = list;
            }
        }
    }
}
