package handlers;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.EarnViaResponseObject;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.ProductContext;
import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * Caches the earn texts of the answered product context under the context's name (read back by
 * CarsHelper.getEarnTexts) and tells the section to refresh its call-to-action texts.
 */
public class EarnViaResponseHandler implements Callback<EarnViaResponseObject> {

    public final String productContext;
    public final CarsVAPCTASection.EarnViaCallBack callBack;

    public EarnViaResponseHandler(String productContext, CarsVAPCTASection.EarnViaCallBack callBack) {
        this.productContext = productContext;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(Response<EarnViaResponseObject> response) {
        EarnViaResponseObject body = response.getBody();
        if (body == null || body.getPayload() == null || body.getPayload().getProductContexts() == null) {
            return;
        }
        for (ProductContext context : body.getPayload().getProductContexts()) {
            if (context != null && context.getEarnTexts() != null
                    && (context.getProductContext() == null || productContext.equals(context.getProductContext()))) {
                SharedPreferenceManager.putString(LannovelApplication.context, productContext, new Gson().toJson(context.getEarnTexts()));
                break;
            }
        }
        if (callBack != null) {
            callBack.onEarnVia();
        }
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
