package msplisteners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.msp.CarsMSPActivity;
import com.lannovel.cars.msp.CarsMspResultActivity;

import java.net.URLEncoder;
import java.util.Map;

/**
 * The "check price" button of the price check (to buy or to sell, as the radio group says). Every
 * field the category shows must be chosen
 * (cars: brand, model, year, variant, kilometres; bikes: brand, model, year); then the market price
 * range of that vehicle is asked for and shown on the result screen. Without a price the user is
 * told so.
 */
public class ItemScrollListener implements View.OnClickListener, Callback<Object> {

    public final CarsMSPActivity activity;

    public ItemScrollListener(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean bikes = activity.isBikes;
        if (TextUtils.isEmpty(activity.selectedBrand) || TextUtils.isEmpty(activity.selectedModel)
                || TextUtils.isEmpty(activity.selectedYear)
                || (!bikes && (TextUtils.isEmpty(activity.selectedVariant) || TextUtils.isEmpty(activity.selectedKms)))) {
            Toast.makeText(activity, activity.getString(R.string.msp_fill_all_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        String adType = activity.radioGroup != null && activity.radioGroup.getCheckedRadioButtonId() == R.id.msp_radio_sell ? "sell" : "buy";
        StringBuilder url = new StringBuilder("https://api.classifieds.example/msp/getPriceRange?metaCatId=60&adType=" + adType + "&subCatId=")
                .append(bikes ? "72" : "71")
                .append("&attribute_Brand_name=").append(URLEncoder.encode(activity.selectedBrand))
                .append("&attribute_Model=").append(URLEncoder.encode(activity.selectedModel))
                .append("&attribute_Year=").append(URLEncoder.encode(activity.selectedYear));
        if (!bikes) {
            url.append("&attribute_Variant=").append(URLEncoder.encode(activity.selectedVariant))
                    .append("&kms=").append(URLEncoder.encode(activity.selectedKms));
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = url.toString();
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.tag = activity.requestTag;
        new LannovelRequest(builder).execute(this, new GsonResponseBodyConverter<Object>(Object.class));
    }

    @Override
    public void onSuccess(Response<Object> response) {
        if (activity.isFinishing()) {
            return;
        }
        Map body = response.body instanceof Map ? (Map) response.body : null;
        String low = body == null ? null : text(body.get("lowPrice"));
        String high = body == null ? null : text(body.get("highPrice"));
        if (TextUtils.isEmpty(low) || TextUtils.isEmpty(high)) {
            Toast.makeText(activity, activity.getString(R.string.msp_price_not_found), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, CarsMspResultActivity.class);
        intent.putExtra("lowPrice", low);
        intent.putExtra("mediumPrice", text(body.get("mediumPrice")));
        intent.putExtra("highPrice", high);
        intent.putExtra("brandName", activity.selectedBrand);
        intent.putExtra("modelName", activity.selectedModel);
        intent.putExtra("subCatType", activity.isBikes ? "bikes" : "cars");
        intent.putExtra("adType", activity.radioGroup != null && activity.radioGroup.getCheckedRadioButtonId() == R.id.msp_radio_sell ? "sell" : "buy");
        String adCount = text(body.get("adCount"));
        if (!TextUtils.isEmpty(adCount)) {
            intent.putExtra("adCount", adCount);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onError(NetworkException exception) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, activity.getString(R.string.msp_price_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /** A number of the answer as digits (Gson reads numbers as doubles), text as it is. */
    public static String text(Object value) {
        if (value instanceof Double) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }
}
