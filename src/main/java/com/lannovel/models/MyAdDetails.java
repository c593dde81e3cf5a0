/*
 * Carries one ad's summary (ids, title, city, price, image URL, count, premium flag, category ids
 * and email) so Android can pass it between components as a Parcelable. writeToParcel writes the
 * ten fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two lists must change together.
 */
package com.lannovel.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAdDetails  implements Parcelable
{
	private String adId;
	public String adCatId;
	public String adSubCatId;
	private String adTitle;
	private String adCity;
	public String email;

	private String adPrice;

	private String adImageUrl;

	private String adCount;
	/**
	 * Held as an int, not a boolean, and moved with writeInt and readInt.
	 */
	private int isAdPremium;

	public MyAdDetails(String adId, String adTitle, String adCity,	String adPrice, String adImageUrl, String adCount, int isAdPremium, String adCatId, String adSubCatId, String email)
	{
		this.adId = adId;
		this.adTitle = adTitle;
		this.adCity = adCity;
		this.adPrice = adPrice;
		this.adImageUrl = adImageUrl;
		this.adCount = adCount;
		this.isAdPremium = isAdPremium;
		this.adCatId = adCatId;
		this.adSubCatId = adSubCatId;
		this.email = email;
	}

	public String getAdCity()
	{
		return adCity;
	}
	
	public String getAdCount()
	{
		return adCount;
	}
	public String getAdId()
	{
		return adId;
	}
	public String getAdImageUrl()
	{
		return adImageUrl;
	}

	public String getAdPrice()
	{
		return adPrice;
	}
	public String getAdTitle()
	{
		return adTitle;
	}

	public int getIsAdPremium()
	{
		return isAdPremium;
	}
	
	/**
	 * Android looks up this static field by name to rebuild instances, and createFromParcel
	 * delegates to the Parcel constructor.
	 */
	public static final Creator<MyAdDetails> CREATOR = new Parcelable.Creator<MyAdDetails>()
	{
		@Override
		public MyAdDetails[] newArray(int size)
		{
			return new MyAdDetails[size];
		}
		
		@Override
		public MyAdDetails createFromParcel(Parcel in)
		{
			return new MyAdDetails(in);
		}
	};
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(adId);
		out.writeString(adTitle);
		out.writeString(adCity);
		out.writeString(adPrice);
		out.writeString(adImageUrl);
		out.writeString(adCount);
		out.writeInt(isAdPremium);
		out.writeString(adCatId);
		out.writeString(adSubCatId);
		out.writeString(email);
	}
	
	/**
	 * Reads in exactly the write order: six strings, then the int, then three strings. Any
	 * mismatch shifts every later field.
	 */
	public MyAdDetails(Parcel in)
	{
		adId = in.readString();
		adTitle = in.readString();
		adCity = in.readString();
		adPrice = in.readString();
		adImageUrl = in.readString();
		adCount = in.readString();
		isAdPremium = in.readInt();
		adCatId = in.readString();
		adSubCatId = in.readString();
	    email = in.readString();
	}
}
