package I3;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.newcars.activity.OnRoadPriceActivity;
import com.lannovel.cars.newcars.fragments.CarsVariantFragment;

/**
 * The on-road price heading of the variant page: opens the on-road price of this car (its brand,
 * model and variant).
 */
public class ChangeCityClickListener implements View.OnClickListener {

    public final CarsVariantFragment fragment;

    public ChangeCityClickListener(CarsVariantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), OnRoadPriceActivity.class);
        intent.putExtra("brand", fragment.brandName);
        intent.putExtra("model", fragment.modelName);
        intent.putExtra("variant", fragment.variantName);
        fragment.startActivity(intent);
    }
}
