/*
 * Parcelable model for a book-now link and its partner list, with a nested Parcelable PartnerModel
 * for each partner. Data crosses a Parcel in one fixed field order: writeToParcel writes linkId,
 * helperCatId, linkName, active, bookNowEnable, partnerCount, bookNowUrl, partnerDetails and
 * iconsUrl, and CREATOR reads them back in that same order. Changing one side without the other
 * shifts every later read. Getters and setters give plain field access; getUrl and getBookNowUrl
 * return the same bookNowUrl.
 */
package com.lannovel.selravo.model.servicesmetacategory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BookNowModel implements Parcelable {

    /**
     * Builds an empty instance and fills it field by field; each read must mirror the matching
     * write in writeToParcel.
     */
    public static final Parcelable.Creator<BookNowModel> CREATOR = new Parcelable.Creator<BookNowModel>() {
        public BookNowModel createFromParcel(Parcel in) {
            BookNowModel bookNowModel = new BookNowModel();
            bookNowModel.linkId = in.readLong();
            bookNowModel.helperCatId = in.readLong();
            bookNowModel.linkName = in.readString();
            // The Boolean written by writeToParcel is never null, because it boxes a primitive, so
            // the cast and unboxing here always succeed for parcels written by this class.
            bookNowModel.active = (Boolean) in.readValue(null);
            bookNowModel.bookNowEnable = (Boolean) in.readValue(null);
            bookNowModel.partnerCount = in.readInt();
            bookNowModel.bookNowUrl = in.readString();
            // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns
            // that back into null, so a null partner list survives the round trip as null rather
            // than empty.
            bookNowModel.partnerDetails = in.createTypedArrayList(PartnerModel.CREATOR);
            bookNowModel.iconsUrl = in.readString();
            return bookNowModel;
        }

        public BookNowModel[] newArray(int size) {
            return (new BookNowModel[size]);
        }

    };
    private boolean active;
    private boolean bookNowEnable;
    private String bookNowUrl;
    private long helperCatId;
    private String iconsUrl;
    private long linkId;
    private String linkName;
    /**
     * Stored and parceled as given; nothing here ties it to the size of partnerDetails.
     */
    private int partnerCount;
    private ArrayList<PartnerModel> partnerDetails;

    public String getBookNowUrl() {
        return bookNowUrl;
    }

    public long getHelperCatId() {
        return helperCatId;
    }

    /**
     * Returns the iconsUrl field; setIconUrl writes the same field.
     */
    public String getIconUrl() {
        return iconsUrl;
    }

    public long getLinkId() {
        return linkId;
    }

    public String getLinkName() {
        return linkName;
    }

    public int getPartnerCount() {
        return partnerCount;
    }

    public ArrayList<PartnerModel> getPartnerDetails() {
        return partnerDetails;
    }

    /**
     * Returns bookNowUrl, exactly as getBookNowUrl does.
     */
    public String getUrl() {
        return bookNowUrl;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isBookNowEnable() {
        return bookNowEnable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBookNowEnable(boolean bookNowEnable) {
        this.bookNowEnable = bookNowEnable;
    }

    public void setBookNowUrl(String bookNowUrl) {
        this.bookNowUrl = bookNowUrl;
    }

    public void setHelperCatId(long helperCatId) {
        this.helperCatId = helperCatId;
    }

    public void setIconUrl(String iconsUrl) {
        this.iconsUrl = iconsUrl;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setPartnerCount(int partnerCount) {
        this.partnerCount = partnerCount;
    }

    public void setPartnerDetails(ArrayList<PartnerModel> partnerDetails) {
        this.partnerDetails = partnerDetails;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(linkId);
        dest.writeLong(helperCatId);
        dest.writeString(linkName);
        // Booleans go through writeValue, which writes a type tag before the value, so the reader
        // must use readValue and not a plain int read.
        dest.writeValue(Boolean.valueOf(active));
        dest.writeValue(Boolean.valueOf(bookNowEnable));
        dest.writeInt(partnerCount);
        dest.writeString(bookNowUrl);
        dest.writeTypedList(partnerDetails);
        dest.writeString(iconsUrl);
    }

    /**
     * Static nested Parcelable for one partner; the constructor taking a Parcel reads back the
     * five fields that writeToParcel writes, in the same order.
     */
    public static class PartnerModel implements Parcelable {

        public static final Parcelable.Creator<PartnerModel> CREATOR = new Parcelable.Creator<PartnerModel>() {
            public PartnerModel createFromParcel(Parcel in) {

                PartnerModel partnerModel = new PartnerModel(in);
                return partnerModel;
            }

            public PartnerModel[] newArray(int size) {
                return (new PartnerModel[size]);
            }

        };
        private long partnerId;
        private String name;
        /**
         * getName and setName read and write this field; the name field above is only touched by
         * the parcel read and write.
         */
        private String partnerName;
        private String partnerUrl;
        private String text;

        public PartnerModel() {
        }

        public String getName() {
            return partnerName;
        }

        public long getPartnerId() {
            return partnerId;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return partnerUrl;
        }

        public void setName(String name) {
            partnerName = name;
        }

        public void setPartnerId(long partnerId) {
            this.partnerId = partnerId;
        }

        public void setPartnerUrl(String partnerUrl) {
            this.partnerUrl = partnerUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * The field order here is partnerId, name, partnerName, partnerUrl, text and must match
         * the Parcel constructor below.
         */
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeLong(partnerId);
            dest.writeString(name);
            dest.writeString(partnerName);
            dest.writeString(partnerUrl);
            dest.writeString(text);
        }

        public PartnerModel(Parcel in) {
            this.partnerId = in.readLong();
            this.name = in.readString();
            this.partnerName = in.readString();
            this.partnerUrl = in.readString();
            this.text = in.readString();
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
