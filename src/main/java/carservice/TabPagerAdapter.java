package carservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.cars.servicing.car.ChooseCarServicing;
import com.lannovel.cars.servicing.car.ServiceOptionsResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * One page per service category of the servicing screen (the screen's tab titles, in order). A
 * page lists the category's services with their cost; ticking or unticking one tells the screen
 * (ServiceSelectionChangeEvent), and the screen's reset unticks them all.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public final ChooseCarServicing host;

    public TabPagerAdapter(ChooseCarServicing host, FragmentManager manager, int behavior) {
        super(manager, behavior);
        this.host = host;
    }

    @Override
    public Fragment getItem(int position) {
        ServicesPage page = new ServicesPage();
        Bundle args = new Bundle();
        args.putInt("index", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return host.tabTitles == null ? 0 : host.tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) host.tabTitles.get(position);
    }

    /**
     * The services of one category (index into the screen's tab titles).
     */
    public static class ServicesPage extends Fragment implements CompoundButton.OnCheckedChangeListener {

        public LinearLayout list;
        public boolean resetting;

        public ChooseCarServicing getScreen() {
            return (ChooseCarServicing) getParentFragment();
        }

        public String getCategory() {
            return (String) getScreen().tabTitles.get(getArguments().getInt("index"));
        }

        public List getServices() {
            return (List) getScreen().serviceMap.get(getCategory());
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ScrollView scroll = new ScrollView(getContext());
            list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list);
            List services = getServices();
            for (int i = 0; services != null && i < services.size(); i++) {
                ServiceOptionsResponse.ServiceDetails details = (ServiceOptionsResponse.ServiceDetails) services.get(i);
                CheckBox box = new CheckBox(getContext());
                box.setText(details.name + "  \u20B9" + Math.round(details.cost));
                box.setChecked(details.selected);
                box.setTag(i);
                box.setOnCheckedChangeListener(this);
                list.addView(box);
            }
            EventBus.getDefault().register(this);
            return scroll;
        }

        @Override
        public void onDestroyView() {
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            if (resetting) {
                return;
            }
            List services = getServices();
            ServiceOptionsResponse.ServiceDetails details = (ServiceOptionsResponse.ServiceDetails) services.get((Integer) button.getTag());
            details.selected = checked;
            int count = 0;
            for (Object service : services) {
                if (((ServiceOptionsResponse.ServiceDetails) service).selected) {
                    count++;
                }
            }
            ChooseCarServicing.ServiceSelectionChangeEvent event = new ChooseCarServicing.ServiceSelectionChangeEvent();
            event.categoryName = getCategory();
            event.index = (Integer) button.getTag();
            event.itemCount = count;
            event.details = details;
            EventBus.getDefault().post(event);
        }

        @Subscribe
        public void onReset(ChooseCarServicing.ResetEvent event) {
            List services = getServices();
            resetting = true;
            for (int i = 0; services != null && i < services.size(); i++) {
                ((ServiceOptionsResponse.ServiceDetails) services.get(i)).selected = false;
                ((CheckBox) list.getChildAt(i)).setChecked(false);
            }
            resetting = false;
        }
    }
}
