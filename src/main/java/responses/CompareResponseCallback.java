package responses;

import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.homepagewidgets.offers.OffersResponse;
import com.lannovel.cars.msp.NewCarsModelFragment;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * 4 - the offers on a new-car model in the user's city (CNBRestHelper.postOffersFind): the model
 * page's offer card shows the first one (title, description, image); without an offer the card
 * hides.
 */
public class CompareResponseCallback implements Callback<OffersResponse> {

    public final NewCarsModelFragment fragment;
    public final int type;

    public CompareResponseCallback(NewCarsModelFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<OffersResponse> response) {
        OffersResponse body = response.getBody();
        show(body != null && body.getOffers() != null && !body.getOffers().isEmpty() ? body.getOffers().get(0) : null);
    }

    @Override
    public void onError(NetworkException exception) {
        show(null);
    }

    private void show(OffersResponse.Offer offer) {
        View card = fragment.detailsView;
        if (card == null || fragment.getView() == null) {
            return;
        }
        if (offer == null) {
            card.setVisibility(View.GONE);
            return;
        }
        card.setVisibility(View.VISIBLE);
        ((TextView) card.findViewById(R.id.cars_model_year)).setText(offer.title);
        ((TextView) card.findViewById(R.id.modal_price)).setText(offer.description);
        ((LannovelImageView) card.findViewById(R.id.car_image)).loadImage(offer.imageUrl);
    }
}
