/*
 * Mirrors the response's two-level wrapper. The outer model holds a MyOrderApplication, which in
 * turn holds the MyOrdersModel with the actual order data. ApiDataSource deserialises the body
 * into this shape and reads getMyOrderApplicationResponse().getMyOrderApplication(). Both levels
 * are Parcelable: each writes its single child with writeParcelable and reads it back with the
 * child's class loader, so the whole chain survives a Parcel.
 */
package com.lannovel.myorders.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrderApplicationResponseModel implements Parcelable {

    MyOrderApplication MyOrderApplicationResponse;

    public MyOrderApplicationResponseModel() {

    }

    public MyOrderApplicationResponseModel(Parcel in) {
        // Must read exactly what writeToParcel writes, which is one parcelable field.
        MyOrderApplicationResponse = in.readParcelable(MyOrderApplication.class.getClassLoader());
    }

    public static final Creator<MyOrderApplicationResponseModel> CREATOR = new Creator<MyOrderApplicationResponseModel>() {
        @Override
        public MyOrderApplicationResponseModel createFromParcel(Parcel in) {
            return new MyOrderApplicationResponseModel(in);
        }

        @Override
        public MyOrderApplicationResponseModel[] newArray(int size) {
            return new MyOrderApplicationResponseModel[size];
        }
    };

    public MyOrderApplication getMyOrderApplicationResponse() {
        return MyOrderApplicationResponse;
    }

    public void setMyOrderApplicationResponse(MyOrderApplication myOrderApplicationResponse) {
        this.MyOrderApplicationResponse = myOrderApplicationResponse;
    }

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null child is allowed: writeParcelable records the null and readParcelable returns
        // null.
        parcel.writeParcelable(MyOrderApplicationResponse, i);
    }

    /**
     * Middle layer of the wrapper. Its field shares the class name, so getMyOrderApplication
     * returns the inner MyOrdersModel, not this type.
     */
    public static class MyOrderApplication implements Parcelable {

        private MyOrdersModel MyOrderApplication;

        public MyOrderApplication() {

        }

        public MyOrderApplication(Parcel in) {
            MyOrderApplication = in.readParcelable(MyOrdersModel.class.getClassLoader());
        }

        public static final Creator<MyOrderApplication> CREATOR = new Creator<MyOrderApplication>() {
            @Override
            public MyOrderApplication createFromParcel(Parcel in) {
                return new MyOrderApplication(in);
            }

            @Override
            public MyOrderApplication[] newArray(int size) {
                return new MyOrderApplication[size];
            }
        };

        public MyOrdersModel getMyOrderApplication() {
            return MyOrderApplication;
        }

        public void setMyOrderApplication(MyOrdersModel myOrderApplication) {
            this.MyOrderApplication = myOrderApplication;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // As in the outer class, a null MyOrdersModel round-trips as null.
            parcel.writeParcelable(MyOrderApplication, i);
        }
    }
}
