package com.lannovel.models.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** A deal on goods: its id and the search params that open its listing. */
public class Deals implements Parcelable {

    private String id;
    private HashMap<String, Object> snbUrlParams;

    public Deals() {
    }

    public String getId() {
        return id;
    }

    public HashMap<String, Object> getSnbUrlParams() {
        return snbUrlParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeMap(snbUrlParams);
    }

    @SuppressWarnings("unchecked")
    public Deals(Parcel in) {
        id = in.readString();
        snbUrlParams = in.readHashMap(Deals.class.getClassLoader());
    }

    public static final Creator<Deals> CREATOR = new Creator<Deals>() {
        @Override
        public Deals createFromParcel(Parcel in) {
            return new Deals(in);
        }

        @Override
        public Deals[] newArray(int size) {
            return new Deals[size];
        }
    };
}
