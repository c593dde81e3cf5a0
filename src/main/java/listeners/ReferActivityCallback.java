package listeners;

import android.view.View;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.helper.model.EarnQCashResponse;
import com.lannovel.homepage.personalizedhp.components.ReferAndEarnWidgetComponent;

/**
 * The amount the user earns per referral: the refer-and-earn card shows it; without it the card
 * stays hidden.
 */
public class ReferActivityCallback implements Callback<EarnQCashResponse> {
    public final ReferAndEarnWidgetComponent component;

    public ReferActivityCallback(ReferAndEarnWidgetComponent component) {
        this.component = component;
    }

    @Override
    public void onSuccess(Response<EarnQCashResponse> response) {
        int amount = -1;
        try {
            amount = response.body.payload.productContexts.get(0).earnAmount;
        } catch (RuntimeException e) {
            amount = -1;
        }
        if (amount <= 0 || component.container == null) {
            onError(null);
            return;
        }
        component.titleView.setText(component.titleView.getResources().getString(R.string.refer_and_earn_title, amount));
        component.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(NetworkException exception) {
        if (component.container != null) {
            component.container.setVisibility(View.GONE);
        }
    }
}
