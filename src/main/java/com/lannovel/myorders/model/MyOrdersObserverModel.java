/*
 * Carries one page of order results from the data source to the UI: tabs, orders, status filters,
 * paging state and two outcome flags. ApiDataSource fills it through setData on success, or sets
 * only noDataFound or errorCaused. The no-arg constructor starts with empty lists, so the getters
 * return non-null lists until setData or a setter replaces them. setData can set tabList to null.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.lannovel.myorders.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersObserverModel implements Parcelable {

    /**
     * Page size behind getCurrentPage's division.
     */
    public final static int PER_PAGE_SIZE = 10;
    public final static int DEFAULT_COUNT = 1;

    private List<MyOrdersModel.TabItem> tabList;
    private List<MyOrdersModel.OrderDetails> myOrdersMap;
    private List<String> filterMap;
    private boolean hasNextMap;
    private int pageMap;
    private long itemCount;

    public boolean noDataFound;
    public boolean errorCaused;

    public MyOrdersObserverModel() {
        myOrdersMap = new ArrayList<>();
        filterMap = new ArrayList<>();
        tabList = new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each boolean travels as one
     * byte, and any non-zero byte means true.
     */
    public MyOrdersObserverModel(Parcel in) {
        this.tabList = in.createTypedArrayList(MyOrdersModel.TabItem.CREATOR);
        this.myOrdersMap = in.createTypedArrayList(MyOrdersModel.OrderDetails.CREATOR);
        this.filterMap = in.createStringArrayList();
        this.hasNextMap = in.readByte() != 0;
        this.pageMap = in.readInt();
        this.itemCount = in.readLong();
        this.noDataFound = in.readByte() != 0;
        this.errorCaused = in.readByte() != 0;
    }

    public static final Creator<MyOrdersObserverModel> CREATOR = new Creator<MyOrdersObserverModel>() {
        @Override
        public MyOrdersObserverModel createFromParcel(Parcel source) {
            return new MyOrdersObserverModel(source);
        }

        @Override
        public MyOrdersObserverModel[] newArray(int size) {
            return new MyOrdersObserverModel[size];
        }
    };

    /**
     * Counts the whole pages of PER_PAGE_SIZE already held using integer division. For example, 25
     * orders give 2 and 9 orders give 0. A null or empty list gives 0.
     */
    public int getCurrentPage(int pageSize) {
        if (getMyOrdersMap() != null && !myOrdersMap.isEmpty()) {
            return myOrdersMap.size() / PER_PAGE_SIZE;
        } else
            return 0;
    }

    public List<String> getFilterMap() {
        return this.filterMap;
    }

    public boolean getHasNextMap() {
        return this.hasNextMap;
    }

    public long getItemCount() {
        return this.itemCount;
    }

    public List<MyOrdersModel.OrderDetails> getMyOrdersMap() {
        return this.myOrdersMap;
    }

    public int getPageMap() {
        return this.pageMap;
    }

    public List<MyOrdersModel.TabItem> getTabList() {
        return this.tabList;
    }

    /**
     * Only non-empty lists from data replace the held ones, except that a null tab list clears
     * tabList. The paging fields are overwritten on every call. A null fromPagination would throw
     * on unboxing.
     */
    public void setData(MyOrdersModel data, MyOrderRequestModel myOrderRequestModel, Boolean fromPagination) {

        // A null tab list clears tabList, while an empty one keeps the previous tabs.
        if (data.getTabList() == null) {
            this.tabList = null;
        }

        if (data.getTabList() != null && !data.getTabList().isEmpty()) {
            setTabList(data.getTabList());
            if (myOrderRequestModel.getTabId() == 0) {
                this.tabList.get(0).getClientId();
            }
        }

        if (data.getOrderList() != null && !data.getOrderList().isEmpty()) {
            List<MyOrdersModel.OrderDetails> list;
            // Without pagination, new orders are appended to the held list. With pagination they
            // go into a fresh list and the held orders are dropped. For example, holding 10 orders
            // and receiving 10 gives 20 when fromPagination is false and 10 when it is true.
            if (!fromPagination) {
                list = this.myOrdersMap;
            } else {
                list = new ArrayList<>();
            }
            list.addAll(data.getOrderList());
            this.myOrdersMap = list;
        }

        if (data.getStatusList() != null && !data.getStatusList().isEmpty()) {
            this.filterMap = data.getStatusList();
        }

        // The page number comes from the request; hasNextMap and itemCount come from the response.
        this.pageMap = myOrderRequestModel.getPage();
        this.hasNextMap = data.isHasNext();
        this.itemCount = data.getTotalItems();
    }

    public void setFilterMap(List<String> filterMap) {
        this.filterMap = filterMap;
    }

    public void setHasNextMap(boolean hasNextMap) {
        this.hasNextMap = hasNextMap;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public void setMyOrdersMap(List<MyOrdersModel.OrderDetails> myOrdersMap) {
        this.myOrdersMap = myOrdersMap;
    }

    public void setPageMap(int pageMap) {
        this.pageMap = pageMap;
    }

    public void setTabList(List<MyOrdersModel.TabItem> tabList) {
        this.tabList = tabList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.tabList);
        dest.writeTypedList(this.myOrdersMap);
        dest.writeStringList(this.filterMap);
        dest.writeByte(this.hasNextMap ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pageMap);
        dest.writeLong(this.itemCount);
        dest.writeByte(this.noDataFound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.errorCaused ? (byte) 1 : (byte) 0);
    }
}
