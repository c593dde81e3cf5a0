/*
 * Holds a consumer's name, mobile number, email and address, and carries them across Android
 * parcels through writeToParcel and the Parcel constructor that CREATOR calls.
 */
package com.lannovel.android.selravo.ul.models.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.android.selravo.base.manager.ConsumerDetailsContext;

public class ConsumerDetails implements ConsumerDetailsContext {
    private String consumerName;
    private long mobileNumber;
    private String consumerEmail;
    private String mAddress;

    /**
     * Starts the text fields as empty strings rather than null; the mobile number defaults to 0.
     */
    public ConsumerDetails() {
        consumerEmail = "";
        mAddress = "";
        consumerName = "";
    }

    public String getAddress() {
        return mAddress;
    }

    public String getConsumerEmail() {
        return consumerEmail;
    }

    @Override
    public String getConsumerName() {
        return consumerName;
    }

    @Override
    public long getMobileNumber() {
        return mobileNumber;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setConsumerEmail(String consumerEmail) {
        this.consumerEmail = consumerEmail;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public void setMobileNumber(long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the fixed order name, mobile, email, address, and the Parcel
        // constructor must read them back in the same order; changing one side alone misaligns
        // every later field.
        dest.writeString(consumerName);
        dest.writeLong(mobileNumber);
        dest.writeString(consumerEmail);
        dest.writeString(mAddress);
    }

    public static final Parcelable.Creator<ConsumerDetails> CREATOR = new Parcelable.Creator<ConsumerDetails>() {
        @Override
        public ConsumerDetails createFromParcel(Parcel in) {
            return new ConsumerDetails(in);
        }

        @Override
        public ConsumerDetails[] newArray(int size) {
            return new ConsumerDetails[size];
        }
    };

    public ConsumerDetails(Parcel in) {
        consumerName = in.readString();
        mobileNumber = in.readLong();
        consumerEmail = in.readString();
        mAddress = in.readString();
    }
}
