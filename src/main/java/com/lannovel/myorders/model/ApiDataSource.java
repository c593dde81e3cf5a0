/*
 * Fetches one page of orders by POSTing the request model as JSON to MY_ORDER_URL and reports the
 * outcome through the caller's MyOrdersCallback. Both outcomes hand over a MyOrdersObserverModel.
 * On success it is either filled from the response's nested order data or flagged noDataFound. On
 * a network failure it is flagged errorCaused. The refresh flag passes unchanged to setData, where
 * it decides whether orders are appended to the model's held list or put into a fresh one.
 */
package com.lannovel.myorders.model;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.myorders.view.ui.MyOrdersActivity;

public class ApiDataSource extends DataSource {
    /**
     * Holds the most recently built request; each getMyOrders call replaces it.
     */
    private LannovelRequest mRequest;

    @Override
    public void getMyOrders(MyOrderRequestModel request, boolean refresh, MyOrdersCallback myOrdersCallback) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Method method = Method.POST;
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = method;
        requestBuilder.contentType = "application/json";
        GsonRequestBodyConverter<MyOrderRequestModel> authRequestConverter = new GsonRequestBodyConverter<>();
        builder.requestBuilder.body(request, authRequestConverter);
        builder.requestBuilder.url = MY_ORDER_URL;
        builder.enableCache = true;
        builder.cancelTag = MyOrdersActivity.lock;
        builder.qdp = true;
        mRequest = new LannovelRequest(builder);
        mRequest.execute(new Callback<MyOrderApplicationResponseModel>() {
            // Created once per request together with the callback, so every response is applied to
            // a model that starts with empty lists.
            MyOrdersObserverModel ordersObserverModel = new MyOrdersObserverModel();

            @Override
            public void onSuccess(Response<MyOrderApplicationResponseModel> response) {
                MyOrderApplicationResponseModel myOrderApplicationResponseModel = response.body;
                // A null body, a missing level of the nesting, or an empty order list all count as
                // no data. For example, a response with an empty order list sets noDataFound and
                // skips setData, so any tabs or status lists in that response are never read.
                if (myOrderApplicationResponseModel == null || !(myOrderApplicationResponseModel.getMyOrderApplicationResponse() != null && myOrderApplicationResponseModel.getMyOrderApplicationResponse().getMyOrderApplication() != null && myOrderApplicationResponseModel.getMyOrderApplicationResponse().getMyOrderApplication().getOrderList() != null && myOrderApplicationResponseModel.getMyOrderApplicationResponse().getMyOrderApplication().getOrderList().size() > 0)) {
                    ordersObserverModel.noDataFound = true;
                    myOrdersCallback.onSuccess(ordersObserverModel);
                } else {
                    ordersObserverModel.setData(myOrderApplicationResponseModel.getMyOrderApplicationResponse().getMyOrderApplication(), request, refresh);
                    myOrdersCallback.onSuccess(ordersObserverModel);
                }
            }

            @Override
            public void onError(NetworkException t) {
                // The model sent on error holds no order data, only the errorCaused flag.
                ordersObserverModel.errorCaused = true;
                myOrdersCallback.onError(ordersObserverModel, t);
            }
        }, new GsonResponseBodyConverter<>(MyOrderApplicationResponseModel.class));
    }
}
