/*
 * Holds three balance strings and can move between components either as a Parcelable or through
 * Java serialization. writeToParcel and the Parcel constructor both use the order redeemable,
 * applicable, promotional, and that order must stay matched on both sides.
 */
package com.lannovel.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class QCashDetails implements Parcelable,Serializable {

	private String redeemableBalance;
	private String applicableBalance;
	private String promotionalBalance;

    /**
     * Returns applicableBalance, so the earnable accessor name and the field name differ, and
     * setEarnableQCash writes the same field.
     */
    public String getEarnableQCash() {
    	return applicableBalance;
    }

    public String getPromotionalBalance() {
    	return promotionalBalance;
    }

    /**
     * Returns redeemableBalance under a different name.
     */
    public String getRedeemableQCash() {
    	return redeemableBalance;
    }

    public void setEarnableQCash(String earnableQCash) {
    	this.applicableBalance = earnableQCash;
    }

    public void setPromotionalBalance(String promotionalBalance) {
    	this.promotionalBalance = promotionalBalance;
    }

    public void setRedeemableQCash(String redeemableQCash) {
    	this.redeemableBalance = redeemableQCash;
    }

    public static final Parcelable.Creator<QCashDetails> CREATOR = new Parcelable.Creator<QCashDetails>(){
        public QCashDetails createFromParcel(Parcel in) {
            return new QCashDetails(in);
        }

        public QCashDetails[] newArray(int size) {
            return new QCashDetails[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * The only constructor takes a Parcel, so there is no no-argument constructor, and CREATOR
	 * relies on this one.
	 */
	public QCashDetails(Parcel in) {

		redeemableBalance=in.readString();
		applicableBalance=in.readString();
		promotionalBalance=in.readString();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(redeemableBalance);
		dest.writeString(applicableBalance);
		dest.writeString(promotionalBalance);
	}


}
