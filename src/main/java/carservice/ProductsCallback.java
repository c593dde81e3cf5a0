package carservice;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.rto.model.RTOServicesResponse;
import com.lannovel.cars.servicing.car.ChooseCarServicing;

/**
 * The servicing product (its booking amount) arrived: it is kept on the screen and the services
 * of the vehicle are asked for. Without it the screen cannot book and says so.
 */
public class ProductsCallback implements Callback<RTOServicesResponse> {

    public final ChooseCarServicing fragment;

    public ProductsCallback(ChooseCarServicing fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<RTOServicesResponse> response) {
        RTOServicesResponse body = response.body;
        if (body == null || body.products == null || body.products.isEmpty()) {
            onError(null);
            return;
        }
        fragment.productService = body.products.get(0);
        fragment.requestServices();
    }

    @Override
    public void onError(NetworkException exception) {
        fragment.dismissProgress();
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
