package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

/** The subcategory of an ad: its id, its global id (gid) and its name. */
public class Subcategory implements Parcelable {

    public String id;
    public String gid;
    public String name;

    public Subcategory() {
    }

    protected Subcategory(Parcel in) {
        id = in.readString();
        gid = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(gid);
        dest.writeString(name);
    }

    public static final Creator<Subcategory> CREATOR = new Creator<Subcategory>() {
        @Override
        public Subcategory createFromParcel(Parcel in) {
            return new Subcategory(in);
        }

        @Override
        public Subcategory[] newArray(int size) {
            return new Subcategory[size];
        }
    };
}
