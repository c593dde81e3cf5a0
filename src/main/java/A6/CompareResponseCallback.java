package A6;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.models.similarcarsv1.SimilarCar;
import com.lannovel.cars.newcars.models.similarcarsv1.SimilarCarsResponseV1;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.quikrx.Fragment.LannovelXCODFragment;
import com.lannovel.quikrx.LannovelXPaymentOption;

/**
 * Cash on delivery was set as the store order's payment method (8): the order is placed; once
 * placed the result view shows and the cart's quote is deleted, else the payment fails.
 * The similar cars of a new-car model page (12) are listed in its section, which hides without any.
 */
public class CompareResponseCallback implements Callback<String> {

    public final LannovelXCODFragment fragment;
    public final int type;

    /** 12: the similar cars of a new-car model page (a SimilarCarsResponseV1), listed in this section. */
    public final Fragment similarCarsSection;

    public CompareResponseCallback(LannovelXCODFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
        this.similarCarsSection = null;
    }

    public CompareResponseCallback(Fragment similarCarsSection, int type) {
        this.fragment = null;
        this.type = type;
        this.similarCarsSection = similarCarsSection;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (similarCarsSection != null) {
            Object body = ((Response) response).body;
            showSimilarCars(body instanceof SimilarCarsResponseV1 ? ((SimilarCarsResponseV1) body).similarCars : null);
            return;
        }
        final LannovelXPaymentOption activity = (LannovelXPaymentOption) fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.paymentMode = "cod";
        activity.placeOrder(new Callback<String>() {
            @Override
            public void onSuccess(Response<String> placed) {
                activity.resultView.setVisibility(View.VISIBLE);
                activity.deleteQuote();
            }

            @Override
            public void onError(NetworkException e) {
                activity.showPaymentFailure();
            }
        });
    }

    @Override
    public void onError(NetworkException e) {
        if (similarCarsSection != null) {
            showSimilarCars(null);
            return;
        }
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.someting_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /** One row per similar car (make, model, variant and price); without any the section hides. */
    private void showSimilarCars(java.util.List<SimilarCar> cars) {
        View view = similarCarsSection.getView();
        if (view == null || similarCarsSection.getActivity() == null) {
            return;
        }
        if (cars == null || cars.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        android.widget.LinearLayout list = (android.widget.LinearLayout) view.findViewById(R.id.similar_cars_list);
        list.removeAllViews();
        for (SimilarCar car : cars) {
            android.widget.TextView row = new android.widget.TextView(similarCarsSection.getActivity());
            String price = car.getExShowroomPrice() != null ? " - \u20b9" + CNBVapUtils.formatCompactAmountShort(car.getExShowroomPrice()) : "";
            row.setText(car.getMake() + " " + car.getModel() + " " + car.getVariant() + price);
            row.setPadding(0, 8, 0, 8);
            list.addView(row);
        }
        view.setVisibility(View.VISIBLE);
    }
}
