/*
 * Parcelable models mirroring the services response: a root holds a wrapper with a car response
 * and metadata, the car response holds a list of services, and each service entry maps category
 * names to ServiceDetails lists. Each writeToParcel writes its fields in a fixed order and
 * delegates nested objects to their own writeToParcel, and each class exposes a CREATOR that must
 * read the fields back in that order.
 */
package com.lannovel.cars.servicing.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceOptionsResponse implements Parcelable {
    public ServicingCarResponseResponse response;

    @Override
    public final int describeContents() {
        // Zero because no member holds a file descriptor.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the nested wrapper with its class name so the reader can rebuild it.
        dest.writeParcelable(response, flags);
    }

    public static final Parcelable.Creator<ServiceOptionsResponse> CREATOR = new androidx.databinding.SharedParcelableCreator(28);

    public static class services implements Parcelable{
        public HashMap servicesMap;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            // The raw map is read as category name to ServiceDetails list, so every key must be a
            // String and every value a list of ServiceDetails.
            Set<Map.Entry<String, List<ServiceOptionsResponse.ServiceDetails>>> entrySet = servicesMap.entrySet();
            // The size comes first so the reader knows how many name and list pairs follow;
            // HashMap order is not fixed, but each name stays next to its list.
            out.writeInt(servicesMap.size());

            for (Map.Entry<String, List<ServiceOptionsResponse.ServiceDetails>> entry : entrySet) {
                out.writeString(entry.getKey());
                out.writeTypedList(entry.getValue());
            }
        }

        public static final Parcelable.Creator<services> CREATOR = new ServicesCreator();

    }

    public static class ServicingCarResponseResponse implements Parcelable{
        public ServicingCarResponse carResponse;
        public MetaData metaData;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Order is carResponse then metaData, and the reader must match it.
            dest.writeParcelable(carResponse, flags);
            dest.writeParcelable(metaData, flags);
        }

        public static final Parcelable.Creator<ServicingCarResponseResponse> CREATOR = new ServicingCarResponseResponseCreator();
    }

    public static class ServicingCarResponse implements Parcelable {
        public ArrayList services;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Every list element must be a Parcelable of one type for a typed list to read back.
            dest.writeTypedList(services);
        }

        public static final Parcelable.Creator<ServicingCarResponse> CREATOR = new ServicingCarResponseCreator();
    }

    public static class MetaData implements Parcelable{
        public String value;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(value);
        }

        public static final Parcelable.Creator<MetaData> CREATOR = new MetaDataCreator();
    }

    public static class ServiceDetails implements Parcelable {
        public String id;
        public String name;
        public boolean selected;
        public float cost;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeFloat(cost);
            // The boolean is written last as one byte, 1 for selected and 0 otherwise, after id,
            // name and cost.
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        public static final Parcelable.Creator<ServiceDetails> CREATOR = new ServiceDetailsCreator();
    }

}
