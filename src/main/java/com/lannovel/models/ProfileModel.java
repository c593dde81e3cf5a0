/*
 * Holds a user profile's id, name, contact, education and work fields. insertToProfileDB writes
 * one profile as a row through the content resolver at DataProvider.CONTENT_URI.
 */
package com.lannovel.models;

import android.content.ContentValues;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;

public class ProfileModel {

	public String _id;
	public String name;
	public String email;
	public String phone_number;
	public String education;
	public String current_role;
	public String current_salary;
	public String total_experience;

	/**
	 * A null field is put as a null value for its column.
	 */
	public static void insertToProfileDB(ProfileModel profileModel){
		ContentValues contentValues = new ContentValues();
		// _id is never copied into the values, so this insert does not set it.
		contentValues.put("name", profileModel.name);
		contentValues.put("email", profileModel.email);
		contentValues.put("phone_number", profileModel.phone_number);
		contentValues.put("education", profileModel.education);
		contentValues.put("current_role", profileModel.current_role);
		contentValues.put("current_salary", profileModel.current_salary);
		contentValues.put("total_experience", profileModel.total_experience);
		// Depends on the static LannovelApplication.context being set before this runs.
		LannovelApplication.context.getContentResolver().insert(DataProvider.CONTENT_URI, contentValues);
		// Clearing empties only this local map and has no effect on the row already inserted.
		contentValues.clear();
	}
}
