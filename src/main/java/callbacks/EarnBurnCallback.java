package callbacks;

import android.text.TextUtils;
import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.authentication.Fragments.RegisterPage;
import com.lannovel.homepage.helper.model.EarnQCashResponse;

/**
 * What the user earns for registering: the register page's info line shows the offer's promotion
 * text (or the amount); without an offer the line stays as it is.
 */
public class EarnBurnCallback implements Callback<EarnQCashResponse> {
    public final RegisterPage page;

    public EarnBurnCallback(RegisterPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Response<EarnQCashResponse> response) {
        EarnQCashResponse.ProductContext offer;
        try {
            offer = response.body.payload.productContexts.get(0);
        } catch (RuntimeException e) {
            return;
        }
        if (offer == null || page.infoText == null || page.getView() == null) {
            return;
        }
        String text = offer.earnTexts != null ? offer.earnTexts.PROMOTION : null;
        if (TextUtils.isEmpty(text) && offer.earnAmount != null && offer.earnAmount > 0) {
            text = "Register now and earn \u20B9" + offer.earnAmount + " QCash";
        }
        if (!TextUtils.isEmpty(text)) {
            page.infoText.setText(text);
            page.infoText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        // no offer: the page shows no earn line
    }
}
