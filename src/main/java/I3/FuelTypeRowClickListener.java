package I3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.cars.newcars.activity.CarsVariantActivity;
import com.lannovel.cars.newcars.fragments.ModelFuelFragment;
import com.lannovel.cars.newcars.model.NewCarsModelPage.VariantInfoList;

/**
 * A variant row of a model's fuel page: opens that variant's page (brand, model and variant in
 * "variantBundle", with the model's ids and names).
 */
public class FuelTypeRowClickListener implements View.OnClickListener {

    public final LinearLayout container;
    public final FragmentActivity activity;
    public final ModelFuelFragment fragment;
    public final VariantInfoList variant;

    public FuelTypeRowClickListener(LinearLayout container, FragmentActivity activity, ModelFuelFragment fragment, VariantInfoList variant) {
        this.container = container;
        this.activity = activity;
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public void onClick(View v) {
        openVariant(activity, fragment, variant);
    }

    static void openVariant(FragmentActivity activity, ModelFuelFragment fragment, VariantInfoList variant) {
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("brand", fragment.brandName);
        bundle.putString("model", fragment.modelName);
        bundle.putString("variant", variant.getCarVariant());
        bundle.putBundle("idnameBundle", fragment.idNamesBundle);
        Intent intent = new Intent(activity, CarsVariantActivity.class);
        intent.putExtra("variantBundle", bundle);
        intent.putExtra("fromGA", "modelpage");
        activity.startActivity(intent);
    }
}
