/*
 * Gson model for a response holding a status string and a list of ScsrUserInfo entries; the fields
 * keep their JSON key names, and any absent key leaves its field null.
 */
package com.lannovel.jobs.rest.models.postad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScsrUserDetails{

	@SerializedName("status")
	@Expose
	private String status;
	@SerializedName("user_info")
	@Expose
	private List<ScsrUserInfo> user_info;

	public String getStatus(){
		return status;
	}

	public List<ScsrUserInfo> getUser_info(){
		return user_info;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setUser_info(List<ScsrUserInfo> user_info){
		this.user_info = user_info;
	}
}
