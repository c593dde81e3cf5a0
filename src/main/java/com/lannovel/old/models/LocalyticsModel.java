/*
 * Holds three strings, loc_dept, loc_displayed and loc_clicked. They are set together in the
 * constructor, and each can be read and replaced through its own getter and setter.
 */
package com.lannovel.old.models;

public class LocalyticsModel
{
	/**
	 * There is no no-argument constructor, so every instance needs all three values up front, null
	 * included.
	 */
	public LocalyticsModel(String loc_dept, String loc_displayed,
			String loc_clicked) {
		this.loc_dept = loc_dept;
		this.loc_displayed = loc_displayed;
		this.loc_clicked = loc_clicked;
	}

	private String loc_dept;

	public String getLoc_dept() {
		return loc_dept;
	}

	public void setLoc_dept(String loc_dept) {
		this.loc_dept = loc_dept;
	}

	private String loc_displayed;

	public String getLoc_displayed() {
		return loc_displayed;
	}

	public void setLoc_displayed(String loc_displayed) {
		this.loc_displayed = loc_displayed;
	}

	private String loc_clicked;

	public String getLoc_clicked() {
		return loc_clicked;
	}

	public void setLoc_clicked(String loc_clicked) {
		this.loc_clicked = loc_clicked;
	}

}
