package I3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.cars.newcars.fragments.ModelFuelFragment;
import com.lannovel.cars.newcars.model.NewCarsModelPage.VariantInfoList;

/**
 * The details part of a variant row of a model's fuel page: opens that variant's page, as the row
 * does.
 */
public class FuelTypeClickListener implements View.OnClickListener {

    public final LinearLayout container;
    public final FragmentActivity activity;
    public final ModelFuelFragment fragment;
    public final VariantInfoList variant;

    public FuelTypeClickListener(LinearLayout container, FragmentActivity activity, ModelFuelFragment fragment, VariantInfoList variant) {
        this.container = container;
        this.activity = activity;
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public void onClick(View v) {
        FuelTypeRowClickListener.openVariant(activity, fragment, variant);
    }
}
