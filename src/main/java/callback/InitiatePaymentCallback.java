package callback;

import android.text.TextUtils;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.paymentrevamp.BasePaymentMethodProvider;
import com.lannovel.paymentrevamp.CardFormWatcher;
import com.lannovel.paymentrevamp.PaymentMethodProvider;
import com.lannovel.paymentrevamp.model.AttributeResponse;

import java.util.Arrays;
import java.util.List;

/**
 * The answer of initiatePayment: it becomes the session's payment page data, and its box priority
 * (or the session's default) the methods offered, in that order.
 */
public class InitiatePaymentCallback implements Callback<AttributeResponse> {
    private final BasePaymentMethodProvider provider;
    private final CardFormWatcher loadCallback;

    public InitiatePaymentCallback(BasePaymentMethodProvider provider, CardFormWatcher loadCallback) {
        this.provider = provider;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSuccess(Response<AttributeResponse> response) {
        provider.activity.notifyLanguageChanged();
        AttributeResponse body = response.body;
        if (body == null || !TextUtils.isEmpty(body.errorCode)) {
            loadCallback.onLoadFailed(body != null ? body.message : null);
            return;
        }
        provider.session.attributeResponse = body;
        List<String> boxPriority = null;
        if (body.extraData != null && body.extraData.uiData != null) {
            boxPriority = body.extraData.uiData.boxPriority;
        }
        if (boxPriority == null || boxPriority.isEmpty()) {
            boxPriority = Arrays.asList(provider.session.defaultBoxPriority);
        }
        provider.paymentMethods.clear();
        for (String name : boxPriority) {
            PaymentMethodProvider.PaymentMethod method = PaymentMethodProvider.PaymentMethod.getPaymentMethodByName(name);
            if (method != null && !provider.paymentMethods.contains(method)) {
                provider.paymentMethods.add(method);
            }
        }
        loadCallback.onMethodsLoaded();
    }

    @Override
    public void onError(NetworkException exception) {
        provider.activity.notifyLanguageChanged();
        loadCallback.onLoadFailed(null);
    }
}
