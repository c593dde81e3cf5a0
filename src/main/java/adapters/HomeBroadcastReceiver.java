package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lannovel.homes.adapters.REAdListAdapter;
import com.lannovel.homes.models.REAdListModel;
import com.lannovel.homes.ui.REProjectListingFragment;

import java.util.ArrayList;

/**
 * The tabs of a project's listings (REProjectListingFragment): one page for each of its rent, sale
 * and flatmate/PG lists that holds ads, in that order; each page lists its ads.
 */
public class HomeBroadcastReceiver extends PagerAdapter {

    public final REProjectListingFragment fragment;
    public final ArrayList<ArrayList<REAdListModel>> pages = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public final boolean hasPages;

    public HomeBroadcastReceiver(REProjectListingFragment fragment) {
        this.fragment = fragment;
        addPage(fragment.rentAds, "Rent");
        addPage(fragment.saleAds, "Sale");
        addPage(fragment.flatmateAds, "Flatmate / PG");
        hasPages = !pages.isEmpty();
    }

    public final void addPage(ArrayList<REAdListModel> ads, String title) {
        if (!ads.isEmpty()) {
            pages.add(ads);
            titles.add(title);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView list = new RecyclerView(container.getContext());
        list.setLayoutManager(new LinearLayoutManager(container.getContext()));
        list.setAdapter(new REAdListAdapter(fragment.getActivity(), pages.get(position)));
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
