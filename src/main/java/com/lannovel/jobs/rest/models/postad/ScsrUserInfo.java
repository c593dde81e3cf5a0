/*
 * Gson model for one user_info entry, carrying identifiers, type codes, an amount and a company
 * name, with plain getters and setters and no logic of its own.
 */
package com.lannovel.jobs.rest.models.postad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScsrUserInfo{

	@SerializedName("user_id")
	@Expose
	private String user_id;
	@SerializedName("team_type")
	@Expose
	private String team_type;
	/**
	 * The int fields company_type, vbl and amount read as 0 when their key is missing from the
	 * JSON, so a real 0 cannot be told apart from an absent value; the String fields stay null
	 * instead.
	 */
	@SerializedName("company_type")
	@Expose
	private int company_type;
	@SerializedName("vbl")
	@Expose
	private int vbl;
	@SerializedName("amount")
	@Expose
	private int amount;

    @SerializedName("company_name")
    @Expose
    private String company_name;

    public int getAmount() {
        return amount;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getCompany_type() {
        return company_type;
    }

    public String getTeam_type() {
        return team_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getVbl() {
        return vbl;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_type(int company_type) {
        this.company_type = company_type;
    }

    public void setTeam_type(String team_type) {
        this.team_type = team_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVbl(int vbl) {
        this.vbl = vbl;
    }
}
