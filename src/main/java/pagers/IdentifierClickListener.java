package pagers;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lannovel.homes.ui.REBuilderProjectListingFragment;

/**
 * The pages of a builder's project list: one list per project status, titled by the status.
 */
public class IdentifierClickListener extends PagerAdapter {

    public final REBuilderProjectListingFragment fragment;
    public final int type;

    public IdentifierClickListener(REBuilderProjectListingFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public int getCount() {
        return fragment.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) fragment.pageViews.get(position);
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < fragment.tabTitles.size() ? fragment.tabTitles.get(position) : null;
    }
}
