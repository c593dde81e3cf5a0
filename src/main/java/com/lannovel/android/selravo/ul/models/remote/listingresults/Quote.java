package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The quote a provider sent for a need: the amount and the provider's note.
 */
public class Quote implements Parcelable {

    public String amount;
    public String description;
    public long quoteTime;

    public Quote() {
    }

    protected Quote(Parcel in) {
        amount = in.readString();
        description = in.readString();
        quoteTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(description);
        dest.writeLong(quoteTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Quote> CREATOR = new Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel in) {
            return new Quote(in);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
        }
    };
}
