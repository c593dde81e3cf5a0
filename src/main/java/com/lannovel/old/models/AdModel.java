package com.lannovel.old.models;

import android.text.TextUtils;

public class AdModel implements java.io.Serializable
{
	public String title,cat,subcat,desc,isVerifiedNo,price,cityId,adStatus,sPosterName,loc,ct,email,mobile;
	public long adId;
	public String img1,img2,img3,img4,img5,img6,img7,img8;
	public int noOfImages=0;
	public boolean isShortlisted=false;
	public String atrsform1;
	public int imgCount=0;
	public long received;
	/** category and subcategory gids, as text */
	public String gid, subCatId;
	/** "1"/"0" (or "true"/"false") flags as the ad sends them */
	public String isSold, inspected, isPaid;
	public String adStyle;
	/** 1 when the user posted this ad */
	public int isPoster;
	/** when the seller was last active in chat (ms, 0 = unknown) */
	public long chatLastActive;
	
	/**
	 * The share text of an ad of the ad page (see getSMSContent()); the phone number is left out
	 * when the seller keeps it private.
	 */
	public static String getSMSContent(android.content.Context context, long adId, boolean isPrivatePhone,
			com.lannovel.models.GetAdModel.GetAd ad, String extra, String categoryName)
	{
		AdModel model = new AdModel();
		model.adId = adId;
		model.title = ad.getTitle();
		model.email = ad.getEmail();
		model.mobile = isPrivatePhone ? null : ad.getMobile();
		return model.getSMSContent();
	}

	/**
	 * The contact part appears only when email or mobile is set; mobile is prefixed by ", " when
	 * email is also set. For example, email a@b and mobile 98 give "Contact: a@b, 98".
	 */
	public String getSMSContent()
	{
		StringBuilder buffer = new StringBuilder();

		buffer.append("Posted on Listora: "+title);

		if((!TextUtils.isEmpty(email))||(!TextUtils.isEmpty(mobile)))
		{
			buffer.append(", ").append("Contact: ");
		}
		if(!TextUtils.isEmpty(email))
		{
			buffer.append(email);
		}

		if(!TextUtils.isEmpty(mobile))
		{
			buffer.append(TextUtils.isEmpty(email) ? "" : ", ").append(mobile);
		}
		buffer.append("\nTo see more click: http://www.listora.example/SH0QQAdIdZ"+adId+"\n\n");
		buffer.append("Get Listora App now: http://www.listora.example/app"+"\n\n");

		return buffer.toString();
	}
}
