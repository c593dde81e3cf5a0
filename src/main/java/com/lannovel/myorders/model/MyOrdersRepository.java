/*
 * Turns a tab, a status filter and a page into a request, starts the load on an ApiDataSource, and
 * returns a LiveData that later receives the resulting observer model. Success and error both post
 * the model, so observers tell them apart by its noDataFound and errorCaused flags. postValue may
 * be called from any thread, so the callback's thread does not matter.
 */
package com.lannovel.myorders.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lannovel.android.network.NetworkException;

public class MyOrdersRepository {
    private DataSource dataSource;

    public MyOrdersRepository() {
        dataSource = new ApiDataSource();
    }

    private MyOrderRequestModel constructMyOrderRequest(int tabId, String status, int page) {
        MyOrderRequestModel myOrderRequestModel = new MyOrderRequestModel();
        // A null or empty status leaves itemStatus unset instead of setting an empty value.
        if (!TextUtils.isEmpty(status))
            myOrderRequestModel.setItemStatus(status);
        myOrderRequestModel.setPage(page);
        myOrderRequestModel.setTabId(tabId);
        return myOrderRequestModel;
    }

    public MutableLiveData<MyOrdersObserverModel> getMyOrder(int tabPosition, int tabId, String filter, boolean fromPagination) {
        // A fresh LiveData for each call; it holds no value until the callback posts one.
        MutableLiveData<MyOrdersObserverModel> data = new MutableLiveData<>();
        // tabPosition is passed in as the page number.
        MyOrderRequestModel requestModel = constructMyOrderRequest(tabId, filter, tabPosition);
        dataSource.getMyOrders(requestModel, fromPagination, new DataSource.MyOrdersCallback() {
            @Override
            public void onSuccess(MyOrdersObserverModel ordersObserverModel) {
                data.postValue(ordersObserverModel);
            }

            @Override
            public void onError(MyOrdersObserverModel ordersObserverModel, NetworkException networkException) {
                data.postValue(ordersObserverModel);
            }
        });
        return data;
    }
}
