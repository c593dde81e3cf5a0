package carlisteners;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.activity.OnRoadPriceActivity;
import com.lannovel.cars.newcars.models.popularads.AttributeValue;
import com.lannovel.cars.newcars.models.popularads.NewCarsAttributeValueResponse;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The value lists of the on-road price screen. 0 - the "cityId" answer the screen asks for when it
 * opens: the screen's views are bound to the car it was opened for (extras "brand", "model",
 * "variant") and, with the user's city known, its price is asked for, else the cities are.
 * 1 - the "city" answer: the cities are offered to pick from.
 */
public class ContactClickListener implements Callback<NewCarsAttributeValueResponse> {

    public final OnRoadPriceActivity activity;
    public final int type;

    public ContactClickListener(OnRoadPriceActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<NewCarsAttributeValueResponse> response) {
        if (activity.isFinishing()) {
            return;
        }
        NewCarsAttributeValueResponse body = response.getBody();
        List<AttributeValue> values = body != null && body.getAttributeValuesResponse() != null
                ? body.getAttributeValuesResponse().getAttributeValues() : null;
        ArrayList<String> names = new ArrayList<>();
        if (values != null) {
            for (AttributeValue value : values) {
                if (value != null && !TextUtils.isEmpty(value.getValue())) {
                    names.add(value.getValue());
                }
            }
        }
        activity.cityOptions = names.toArray(new String[0]);
        if (type == 0) {
            bindScreen();
        } else {
            showCities();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity.isFinishing()) {
            return;
        }
        if (type == 0) {
            activity.cityOptions = new String[0];
            bindScreen();
        } else {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
        }
    }

    private void bindScreen() {
        OnRoadPriceActivity a = activity;
        a.tvCityLabel = (TextView) a.findViewById(R.id.on_road_city);
        a.tvVariantLabel = (TextView) a.findViewById(R.id.on_road_variant);
        a.etBrand = (EditText) a.findViewById(R.id.on_road_brand);
        a.etModel = (EditText) a.findViewById(R.id.on_road_model);
        a.ivCarImage = (LannovelImageView) a.findViewById(R.id.on_road_car_image);
        a.tvExShowroom = (TextView) a.findViewById(R.id.on_road_ex_showroom);
        a.tvRto = (TextView) a.findViewById(R.id.on_road_rto);
        a.tvInsurance = (TextView) a.findViewById(R.id.on_road_insurance);
        a.tvOtherCharges = (TextView) a.findViewById(R.id.on_road_other_charges);
        a.tvTotalOnRoad = (TextView) a.findViewById(R.id.on_road_total);
        a.layoutCity = (LinearLayout) a.findViewById(R.id.on_road_city_layout);
        a.layoutPriceBreakup = (LinearLayout) a.findViewById(R.id.on_road_price_breakup);

        a.brand = a.getIntent().getStringExtra("brand");
        a.model = a.getIntent().getStringExtra("model");
        a.variant = a.getIntent().getStringExtra("variant");
        a.etBrand.setText(a.brand);
        a.etModel.setText(a.model);
        a.tvVariantLabel.setText(a.variant);
        if (!TextUtils.isEmpty(a.brand) && !TextUtils.isEmpty(a.model)) {
            a.ivCarImage.loadImage(a.imageBaseUrl + a.brand.replace(" ", "-") + "_" + a.model.replace(" ", "-") + a.imageSuffix);
        }
        a.layoutCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.fetchCities();
            }
        });
        a.cityId = UserUtils.getCityId();
        a.cityName = UserUtils.getCityName();
        if (a.cityId != 0 && !TextUtils.isEmpty(a.cityName)) {
            a.tvCityLabel.setText(a.cityName);
            a.fetchOnRoadPrice();
        } else {
            a.fetchCities();
        }
    }

    private void showCities() {
        if (activity.cityOptions.length == 0) {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
            return;
        }
        activity.dialogCity = new AlertDialog.Builder(activity)
                .setTitle(R.string.on_road_choose_city)
                .setItems(activity.cityOptions, activity.cityResponseListener)
                .create();
        activity.dialogCity.show();
    }
}
