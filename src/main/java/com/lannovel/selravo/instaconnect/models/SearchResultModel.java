package com.lannovel.selravo.instaconnect.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This model is defined for result for instaconnect Search
 */
public class SearchResultModel implements Parcelable {

    public ArrayList<SmeProvider> smeList;
    public Long searchId;
    public ArrayList<String> searchAttrIdValuesNames;

    /**
     * attrMap and searchAttrList are not written to the Parcel, so both are null after
     * unparceling.
     */
    public HashMap<String, ArrayList<Integer>> attrMap;

    public ArrayList<String> searchAttrList;

    public SearchResultModel() {

    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Order is smeList, searchId, searchAttrIdValuesNames, and the Parcel constructor must
        // read them in the same order.
        dest.writeTypedList(smeList);
        // writeValue is used because searchId is a boxed Long, so a null id survives the round
        // trip.
        dest.writeValue(searchId);
        dest.writeStringList(searchAttrIdValuesNames);
    }

    /**
     * Creates the search result model from parcel
     */
    public SearchResultModel(Parcel in) {
        // Each provider is rebuilt through SmeProvider.CREATOR, so SmeProvider must stay
        // Parcelable.
        this.smeList = in.createTypedArrayList(SmeProvider.CREATOR);
        // Read back with readValue and cast, matching the writeValue call, so a null searchId
        // stays null.
        this.searchId = (Long) in.readValue(Long.class.getClassLoader());
        this.searchAttrIdValuesNames = in.createStringArrayList();
    }

    /**
     * creates the object from parcel
     */
    public static final Creator<SearchResultModel> CREATOR =
            new Creator<SearchResultModel>() {

                /**
                 * Create a new instance of the Parcelable class, instantiating it
                 * from the given Parcel whose data had previously been written by
                 * writeToParcel().
                 *
                 * @param source The Parcel to read the object's data from.
                 * @return Returns a new instance of the Parcelable class.
                 */
                public SearchResultModel createFromParcel(Parcel source) {
                    return new SearchResultModel(source);
                }

                /**
                 * Create a new array of the Parcelable class.
                 *
                 * @param size Size of the array.
                 * @return Returns an array of the Parcelable class, with every entry
                 * initialized to null.
                 */
                public SearchResultModel[] newArray(int size) {
                    return new SearchResultModel[size];
                }
            };

}
