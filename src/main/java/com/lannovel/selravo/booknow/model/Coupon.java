/*
 * Holds a discount coupon's code, discount amount, verification flag and display strings for
 * discount text, terms and partner, and carries them across Android components as a Parcelable.
 * reset returns an instance to an empty, unverified state so the same object can be reused. The
 * parcel constructor and writeToParcel must keep the same field order.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {

	private String mCouponCode;
	private float mCouponDiscount;
	private boolean mIsCouponVerified;
	private String mCouponDiscountText;
	private String mCouponDiscountTerms;
	private String mCouponPartner;

	public float getCouponDiscount() {
		return mCouponDiscount;
	}

	public String getCouponCode() {
		return mCouponCode;
	}

	public String getCouponDiscountText() {
		return mCouponDiscountText;
	}

	public boolean isCouponVerified() {
		return mIsCouponVerified;
	}

	public String getCouponDiscountTerms() {
		return mCouponDiscountTerms;
	}

	public String getCouponPartner() {
		return mCouponPartner;
	}

	public void setCouponDiscount(float mCouponDiscount) {
		this.mCouponDiscount = mCouponDiscount;
	}

	public void setCouponCode(String mCouponCode) {
		this.mCouponCode = mCouponCode;
	}

	public void setCouponDiscountText(String couponDiscountText) {
		this.mCouponDiscountText = couponDiscountText;
	}

	public void setCouponDiscountTerms(String couponDiscountTerms) {
		this.mCouponDiscountTerms = couponDiscountTerms;
	}

	public void setCouponVerified(boolean isCouponVerified) {
		this.mIsCouponVerified = isCouponVerified;
	}

	public void setCouponPartner(String couponPartner) {
		this.mCouponPartner = couponPartner;
	}

	/**
	 * Strings become empty rather than null, so display code that reads them after a reset gets
	 * empty text instead of null.
	 */
	public void reset() {
		mCouponCode = "";
		mIsCouponVerified = false;
		mCouponDiscount = 0;
		mCouponDiscountText = "";
		mCouponDiscountTerms = "";
		mCouponPartner = "";
	}

	public Coupon() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mCouponCode);
		dest.writeFloat(mCouponDiscount);
		// The verified flag travels as an int, 1 for true and 0 for false; the parcel constructor
		// treats only exactly 1 as true.
		dest.writeInt(mIsCouponVerified ? 1 : 0);
		dest.writeString(mCouponDiscountText);
		dest.writeString(mCouponDiscountTerms);
		dest.writeString(mCouponPartner);
	}

	public Coupon(Parcel in) {
		mCouponCode = in.readString();
		mCouponDiscount = in.readFloat();
		mIsCouponVerified = in.readInt() == 1 ? true : false;
		mCouponDiscountText = in.readString();
		mCouponDiscountTerms = in.readString();
		mCouponPartner = in.readString();
	}

	/**
	 * Android's Parcel uses this to rebuild single Coupon instances and arrays of them.
	 */
	public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
		public Coupon createFromParcel(Parcel in) {
			return new Coupon(in);
		}

		public Coupon[] newArray(int size) {
			return new Coupon[size];
		}
	};
}
