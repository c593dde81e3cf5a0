/*
 * Models category attributes for one city. Data holds the city id and name plus a map of
 * SubCategory entries keyed by Long. Each SubCategory carries three connection flags, a
 * subcategory and service-type name per flag, two ids, two URLs and a partner flag. SubCategory is
 * Parcelable so it can travel in Intents and Bundles; the outer classes are not. Accessors only
 * read fields, and there are no setters.
 */
package com.lannovel.selravo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class CategoryAttributeModel {
    public Data getData() {
        return data;
    }

    /**
     * Per-city payload; only its map values can be parcelled, not the Data object itself.
     */
    public static class Data {
        long cityId;
        String cityName;
        /**
         * Returned as the stored map itself; null when never filled.
         */
        HashMap<Long, SubCategory> subCategoryList;

        public long getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public HashMap<Long, SubCategory> getSubCategoryList() {
            return subCategoryList;
        }

        /**
         * Parcel order is fixed: writeToParcel and the Parcel constructor must read and write the
         * same fields in the same sequence. Booleans go lannovelConnect, lannovelHelper, then
         * instaConnect. A field added to one side only shifts every later read.
         */
        public static class SubCategory implements Parcelable {
            boolean lannovelHelper;
            boolean lannovelConnect;
            boolean instaConnect;
            private String instaConnectSubCategory;
            private String instaConnectServiceType;
            private String lannovelConnectSubCategory;
            private String lannovelConnectServiceType;
            private String lannovelHelperSubCategory;
            private String lannovelHelperServiceType;
            /**
             * Boxed ids may be null; unboxing a null result from the getters throws
             * NullPointerException.
             */
            private Long subCategoryId;
            private Long serviceTypeId;
            private String qcUrl;
            private String bookNowUrl;
            private boolean bookNowPartner;

            public String getBookNowUrl() {
                return bookNowUrl;
            }

            public String getInstaConnectServiceType() {
                return instaConnectServiceType;
            }

            public String getInstaConnectSubCategory() {
                return instaConnectSubCategory;
            }

            public String getQcUrl() {
                return qcUrl;
            }

            public String getLannovelConnectServiceType() {
                return lannovelConnectServiceType;
            }

            public String getLannovelConnectSubCategory() {
                return lannovelConnectSubCategory;
            }

            /**
             * Returns qcUrl, the same value as getQcUrl.
             */
            public String getLannovelConnectUrl() {
                return qcUrl;
            }

            public String getLannovelHelperServiceType() {
                return lannovelHelperServiceType;
            }

            public String getLannovelHelperSubCategory() {
                return lannovelHelperSubCategory;
            }

            public Long getServiceTypeId() {
                return serviceTypeId;
            }

            public Long getSubCategoryId() {
                return subCategoryId;
            }

            public boolean isBookNowPartner() {
                return bookNowPartner;
            }

            public boolean isInstaConnect() {
                return instaConnect;
            }

            public boolean isLannovelConnect() {
                return lannovelConnect;
            }

            public boolean isLannovelHelper() {
                return lannovelHelper;
            }

            /**
             * No file descriptors are written, so there are no content flags.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each boolean takes one byte, 1 or 0; on reading, any nonzero byte counts as
                // true.
                dest.writeByte(this.lannovelConnect ? (byte) 1 : (byte) 0);
                dest.writeByte(this.lannovelHelper ? (byte) 1 : (byte) 0);
                dest.writeByte(this.instaConnect ? (byte) 1 : (byte) 0);
                dest.writeString(this.instaConnectSubCategory);
                dest.writeString(this.instaConnectServiceType);
                dest.writeString(this.lannovelConnectSubCategory);
                dest.writeString(this.lannovelConnectServiceType);
                dest.writeString(this.lannovelHelperSubCategory);
                dest.writeString(this.lannovelHelperServiceType);
                // writeValue stores a type tag before the value, so a null id survives the round
                // trip as null.
                dest.writeValue(this.subCategoryId);
                dest.writeValue(this.serviceTypeId);
                dest.writeString(this.qcUrl);
                dest.writeString(this.bookNowUrl);
                dest.writeByte(this.bookNowPartner ? (byte) 1 : (byte) 0);
            }

            /**
             * Leaves every flag false and every reference null.
             */
            public SubCategory() {
            }

            public SubCategory(Parcel in) {
                this.lannovelConnect = in.readByte() != 0;
                this.lannovelHelper = in.readByte() != 0;
                this.instaConnect = in.readByte() != 0;
                this.instaConnectSubCategory = in.readString();
                this.instaConnectServiceType = in.readString();
                this.lannovelConnectSubCategory = in.readString();
                this.lannovelConnectServiceType = in.readString();
                this.lannovelHelperSubCategory = in.readString();
                this.lannovelHelperServiceType = in.readString();
                // Long's class loader is enough to resolve the boxed type written by writeValue.
                this.subCategoryId = (Long) in.readValue(Long.class.getClassLoader());
                this.serviceTypeId = (Long) in.readValue(Long.class.getClassLoader());
                this.qcUrl = in.readString();
                this.bookNowUrl = in.readString();
                this.bookNowPartner = in.readByte() != 0;
            }

            /**
             * The framework looks up this static CREATOR to rebuild instances; newArray sizes
             * typed arrays for lists of them.
             */
            public static final Parcelable.Creator<SubCategory> CREATOR = new Parcelable.Creator<SubCategory>() {
                @Override
                public SubCategory createFromParcel(Parcel source) {
                    return new SubCategory(source);
                }

                @Override
                public SubCategory[] newArray(int size) {
                    return new SubCategory[size];
                }
            };
        }
    }

    /**
     * No accessor exists for apiVersion in this class.
     */
    String apiVersion;
    /**
     * Public and also returned by getData, so both paths reach the same object.
     */
    public Data data;
}
