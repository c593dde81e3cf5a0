/*
 * Defines the contract for loading orders. An implementation takes a request model and a refresh
 * flag and answers through MyOrdersCallback, and both of its methods receive an observer model.
 */
package com.lannovel.myorders.model;

import com.lannovel.android.network.NetworkException;

public abstract class DataSource {

    public static final String MY_ORDER_URL = "https://api.classifieds.example/mqdp/v1/myOrder";

    public abstract void getMyOrders(MyOrderRequestModel request, boolean refresh, MyOrdersCallback myOrdersCallback);

    public interface MyOrdersCallback {
        void onSuccess(MyOrdersObserverModel ordersObserverModel);

        void onError(MyOrdersObserverModel ordersObserverModel, NetworkException networkException);
    }
}
