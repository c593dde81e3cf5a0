package pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.homepage.personalizedhp.components.LoadComponentsFragment;

import java.util.ArrayList;

/**
 * The pages of the personalized home page: each a LoadComponentsFragment that loads the
 * components of its page URL ("api_url"). fragments holds the page fragments that exist, so that
 * the home can reload them when the city changes.
 */
public class ComponentPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<AnimationEndListener> pages = new ArrayList<>();
    public LoadComponentsFragment[] fragments = new LoadComponentsFragment[0];

    public ComponentPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        LoadComponentsFragment fragment = new LoadComponentsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("api_url", pages.get(position).url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof LoadComponentsFragment && position < fragments.length) {
            fragments[position] = (LoadComponentsFragment) item;
        }
        return item;
    }

    @Override
    public void destroyItem(android.view.ViewGroup container, int position, Object object) {
        if (position < fragments.length) {
            fragments[position] = null;
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
