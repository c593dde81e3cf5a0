package I3;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.cars.newcars.CarsModelInfoAdapter;
import com.lannovel.cars.newcars.fragments.ModelFuelFragment;
import com.lannovel.cars.newcars.model.NewCarsModelPage.VariantInfoList;
import com.lannovel.cars.newcars.view.CustomViewPager;

/**
 * The model page's fuel pager turned to a page: when it is this fuel page, the pager takes the
 * height of this page's variant rows.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final ModelFuelFragment fragment;
    public final LinearLayout rows;

    public PageChangeListener(ModelFuelFragment fragment, LinearLayout rows) {
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public void onPageSelected(int position) {
        if (!(fragment.viewPager instanceof CustomViewPager) || !(fragment.viewPager.getAdapter() instanceof CarsModelInfoAdapter)
                || fragment.fuelTypes == null || fragment.fuelTypes.isEmpty()) {
            return;
        }
        String fuel = ((VariantInfoList) fragment.fuelTypes.get(0)).getFuelType();
        if (String.valueOf(fuel).equals(((CarsModelInfoAdapter) fragment.viewPager.getAdapter()).fuelTypes.get(position))) {
            ((CustomViewPager) fragment.viewPager).mMeasureView = rows;
            fragment.viewPager.requestLayout();
        }
    }
}
