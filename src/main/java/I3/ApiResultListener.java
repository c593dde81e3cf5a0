package I3;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.R;
import com.lannovel.cars.newcars.VariantOverviewModel;
import com.lannovel.cars.newcars.fragments.CarsVariantFragment;
import com.lannovel.cars.newcars.fragments.VariantOverViewFragment;
import com.lannovel.cars.newcars.fragments.VariantSpecificationsFragment;
import com.lannovel.cars.newcars.listeners.NewCarsVariantResponseListener;
import com.lannovel.cars.newcars.model.NewCarsVariantPageResponse;
import com.lannovel.cars.newcars.model.VariantPage;
import com.lannovel.cars.vapV2.CNBVapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The variant page's answer: the car's make, model, price and first photo are shown, and the pager
 * gets two tabs, the overview tiles (mileage, engine, power, fuel, transmission) and the
 * specification groups (each group's values by name). Without a page the screen says so.
 */
public class ApiResultListener implements NewCarsVariantResponseListener {

    public final CarsVariantFragment fragment;

    public ApiResultListener(CarsVariantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVariantResponse(NewCarsVariantPageResponse response) {
        if (fragment.getActivity() == null || fragment.getView() == null) {
            return;
        }
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        VariantPage page = response != null && response.getVariantPageResponse() != null
                ? response.getVariantPageResponse().getVariantPage() : null;
        if (page == null) {
            Toast.makeText(fragment.getActivity(), R.string.variant_page_not_available, Toast.LENGTH_LONG).show();
            return;
        }
        fragment.brandText.setText(page.getCarMake());
        fragment.modelText.setText(page.getCarModel());
        fragment.carTitle = page.getCarMake() + " " + page.getCarModel() + " " + page.getCarTrim();
        if (page.getExShowroomPrice() != null) {
            fragment.priceText = CNBVapUtils.formatRupees(page.getExShowroomPrice());
            fragment.pagerHolder.titleView.setText(fragment.priceText);
        }
        if (!TextUtils.isEmpty(page.getImages())) {
            fragment.photoView.loadImage(page.getImages().split(",")[0].trim());
        }

        final ArrayList<VariantOverviewModel> overview = new ArrayList<>();
        if (page.getMileageCity() != null) {
            overview.add(new VariantOverviewModel(R.drawable.ic_fuel, page.getMileageCity() + " kmpl", fragment.getString(R.string.variant_mileage)));
        }
        if (page.getEngine() != null && page.getEngine().getDisplacementCc() != null) {
            overview.add(new VariantOverviewModel(R.drawable.ic_slot_engine, page.getEngine().getDisplacementCc() + " cc", fragment.getString(R.string.variant_engine)));
        }
        if (page.getEngine() != null && page.getEngine().getMaxPowerBhp() != null) {
            overview.add(new VariantOverviewModel(R.drawable.ic_slot_engine, page.getEngine().getMaxPowerBhp() + " bhp", fragment.getString(R.string.variant_power)));
        }
        if (!TextUtils.isEmpty(page.getPrimaryFuelType())) {
            overview.add(new VariantOverviewModel(R.drawable.ic_fuel, page.getPrimaryFuelType(), fragment.getString(R.string.variant_fuel)));
        }
        if (!TextUtils.isEmpty(page.getTransmission())) {
            overview.add(new VariantOverviewModel(R.drawable.ic_slot_engine, page.getTransmission(), fragment.getString(R.string.variant_transmission)));
        }
        fragment.images = overview;

        Map<String, Object> groups = new LinkedHashMap<>();
        groups.put("Engine", page.getEngine());
        groups.put("Drivetrain", page.getDrivetrain());
        groups.put("Braking & Traction", page.getBrakingAndTraction());
        groups.put("Design & Dimensions", page.getDesignAndDimensions());
        groups.put("Safety & Security", page.getSafetyAndSecurity());
        groups.put("Comfort & Convenience", page.getComfortAndConvenience());
        groups.put("Seats & Upholstery", page.getSeatsAndUpholstery());
        groups.put("Entertainment", page.getEntertainment());
        groups.put("Instrumentation", page.getInstrumentation());
        groups.put("Exterior", page.getExterior());
        groups.put("Interior", page.getInterior());
        Gson gson = new Gson();
        final ArrayList<String> headers = new ArrayList<>();
        final HashMap<String, HashMap<String, Object>> subItems = new HashMap<>();
        for (Map.Entry<String, Object> group : groups.entrySet()) {
            if (group.getValue() == null) {
                continue;
            }
            HashMap<String, Object> values = gson.fromJson(gson.toJson(group.getValue()), new TypeToken<HashMap<String, Object>>() { }.getType());
            if (values != null && !values.isEmpty()) {
                headers.add(group.getKey());
                subItems.put(group.getKey(), values);
            }
        }

        final String[] titles = {fragment.getString(R.string.variant_overview), fragment.getString(R.string.variant_specifications)};
        fragment.pagerHolder.viewPager.setAdapter(new FragmentStatePagerAdapter(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                Fragment page;
                if (position == 0) {
                    args.putSerializable("images", overview);
                    page = new VariantOverViewFragment();
                } else {
                    args.putStringArrayList("header_items", headers);
                    args.putSerializable("sub_items", subItems);
                    page = new VariantSpecificationsFragment();
                }
                page.setArguments(args);
                return page;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        fragment.pagerHolder.tabLayout.setupWithViewPager(fragment.pagerHolder.viewPager);
    }
}
