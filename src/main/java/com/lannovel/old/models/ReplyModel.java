/*
 * Holds one reply to an ad and formats it as SMS text.
 */
package com.lannovel.old.models;

import android.text.TextUtils;

import java.io.Serializable;

public class ReplyModel implements Serializable {
	public String content;
	public long id;
	public String cat;
	public String subcat;
	public String status;
	public String email;
	public long adId;
	public String mod;
	public String adTitle;
	public String adTitleTeaser;
	public String mobile;
	public long		received;
	
	public ReplyModel() {
	}
	
	/**
	 * The id string goes through Long.parseLong, so a non-numeric id throws NumberFormatException.
	 * The received field is not set here.
	 */
	public ReplyModel(String content, String id, String cat, String subcat, String status, 
			String email, long adId, String mod, String adTitle, String adTitleTeaser, String mobile) {		
		this.content = content;
		this.id = Long.parseLong(id);
		this.cat = cat;
		this.subcat = subcat;
		this.status = status;
		this.email = email;
		this.adId = adId;
		this.mod = mod;
		this.adTitle = adTitle;
		this.adTitleTeaser = adTitleTeaser;
		this.mobile = mobile;
	}
	
	public void setId(String id) {
		this.id = Long.parseLong(id);
	}

	
	public String getSMSContent() {
		StringBuilder buff = new StringBuilder();
		buff.append("Reply: ").append(this.email);
		if(!TextUtils.isEmpty(this.mobile)) {
			buff.append(", ").append(this.mobile);
		}
		buff.append(". ").append(this.content).append(".\n\n");
		return buff.toString();
	}
}
