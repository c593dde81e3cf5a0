/*
 * A Parcelable holding a type string and a string-to-string feature map, so assessment data can
 * pass between Android components. The parcel constructor reads the type, then the map, in the
 * order writeToParcel writes them. If either order changes, the fields read back wrong. Android
 * uses CREATOR to rebuild instances and arrays.
 */
package com.lannovel.models.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class AssessmentCatalogue implements Parcelable {
    private String type;
    private Map<String, String> features = new HashMap<>();

    public AssessmentCatalogue(Parcel in) {
        type = in.readString();
        // readHashMap builds the map with the String class loader. A map written as null reads
        // back as null, replacing the empty default.
        features = in.readHashMap(String.class.getClassLoader());
    }

    public Map<String, String> getFeatures() {
        return features;
    }

    public String getType() {
        return type;
    }

    public void setFeatures(Map<String, String> features) {
        this.features = features;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeMap(features);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssessmentCatalogue> CREATOR = new Creator<AssessmentCatalogue>() {
        @Override
        public AssessmentCatalogue createFromParcel(Parcel in) {
            return new AssessmentCatalogue(in);
        }

        @Override
        public AssessmentCatalogue[] newArray(int size) {
            return new AssessmentCatalogue[size];
        }
    };
}
