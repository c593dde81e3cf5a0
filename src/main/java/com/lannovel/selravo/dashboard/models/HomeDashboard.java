/*
 * Groups dashboard items, each a DashBoardCoreModel, into an in-progress list and a completed
 * list, and parcels both with writeList and readList in that order. The lists start empty rather
 * than null, and the getters hand out the stored lists, so callers add items to the dashboard
 * through them.
 */
package com.lannovel.selravo.dashboard.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class HomeDashboard implements Parcelable {

    private static final String TAG = LogUtils.buildTag("HomeDashboard");

    private ArrayList<DashBoardCoreModel> inProgressList = new ArrayList<>();
    private ArrayList<DashBoardCoreModel> completedList = new ArrayList<>();

    public HomeDashboard() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.inProgressList);
        dest.writeList(this.completedList);
    }

    public HomeDashboard(Parcel in) {
        // The assignment inside the call makes a fresh list for readList to append into; the class
        // loader is used for elements as they are read.
        in.readList(this.inProgressList = new ArrayList<>(), DashBoardCoreModel.class.getClassLoader());
        in.readList(this.completedList = new ArrayList<>(), DashBoardCoreModel.class.getClassLoader());
    }

    public static final Creator<HomeDashboard> CREATOR = new Creator<HomeDashboard>() {
        @Override
        public HomeDashboard createFromParcel(Parcel source) {
            return new HomeDashboard(source);
        }

        @Override
        public HomeDashboard[] newArray(int size) {
            return new HomeDashboard[size];
        }
    };

    public ArrayList<DashBoardCoreModel> getCompletedList() {
        return completedList;
    }

    public ArrayList<DashBoardCoreModel> getInProgressList() {
        return inProgressList;
    }
}
