package listeners;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.ul.handlers.TspHandlerImpl;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.tsplist.TspListByCityServiceResponse;

/**
 * Answers to requests, by kind.
 * 0: the store's payment method update (LannovelXHelper.updatePaymentMethodToQuote); the answer goes
 * on to the caller's callback (host).
 * 5: the top service providers of the landing page's city and service (TspHandlerImpl) go to
 * the handler's callback; none, or a failed request, show the empty state.
 */
public class GoodsAttributeCallback implements Callback {

    public final int kind;
    public final Object host;
    public final Object data;
    public final boolean flag;

    public GoodsAttributeCallback(int kind, Object host, Object data, boolean flag) {
        this.kind = kind;
        this.host = host;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Response response) {
        if (kind == 0) {
            ((Callback) host).onSuccess(response);
        }
        if (kind == 5) {
            TspHandlerImpl handler = (TspHandlerImpl) host;
            Object body = response.body;
            if (body instanceof TspListByCityServiceResponse
                    && ((TspListByCityServiceResponse) body).getData() != null
                    && !((TspListByCityServiceResponse) body).getData().isEmpty()) {
                handler.callBack.onTspResult(((TspListByCityServiceResponse) body).getData());
            } else {
                handler.callBack.showEmptyResults();
            }
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (kind == 0) {
            ((Callback) host).onError(exception);
        }
        if (kind == 5) {
            ((TspHandlerImpl) host).callBack.showEmptyResults();
        }
    }
}
