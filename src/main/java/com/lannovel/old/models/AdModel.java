package com.lannovel.old.models;

import android.text.TextUtils;

public class AdModel
{
	public String title,cat,subcat,desc,isVerifiedNo,price,cityId,adStatus,sPosterName,loc,ct,email,mobile;
	public long adId;
	public String img1,img2,img3,img4,img5,img6,img7,img8;
	public int noOfImages=0;
	public boolean isShortlisted=false;
	public String atrsform1;
	public int imgCount=0;
	public long received;
	
	/**
	 * The contact part appears only when email or mobile is set; mobile is always prefixed by ",
	 * ". For example, email a@b and mobile 98 give "Contact: a@b, 98".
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
			buffer.append(", ").append(mobile);
		}
		buffer.append("\nTo see more click: http://www.listora.example/SH0QQAdIdZ"+adId+"\n\n");
		buffer.append("Get Listora App now: http://www.listora.example/app"+"\n\n");

		return buffer.toString();
	}
}
