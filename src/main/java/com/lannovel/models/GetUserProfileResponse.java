/*
 * Holds the outer wrapper of a user profile reply: the key GetUserProfileApplicationResponse maps
 * to a GetUserProfileApplication, whose key GetUserProfileApplication maps to a
 * UserPublicProfileModel. Callers unwrap both levels through the getters, and a level is null when
 * its key is absent.
 */
package com.lannovel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserProfileResponse
{
	@Expose
	@SerializedName("GetUserProfileApplicationResponse")
	private GetUserProfileApplication	getUserProfileApplication;


	public GetUserProfileApplication getGetUserProfileApplication() {
		return getUserProfileApplication;
	}

	public void setGetUserProfileApplication(GetUserProfileApplication getUserProfileApplication) {
		this.getUserProfileApplication = getUserProfileApplication;
	}


	public class GetUserProfileApplication
	{
		@Expose
		@SerializedName("GetUserProfileApplication")
		private UserPublicProfileModel	userPublicProfileModel;

		public UserPublicProfileModel getUserPublicProfileModel() {
			return userPublicProfileModel;
		}

		public void setUserPublicProfileModel(UserPublicProfileModel userPublicProfileModel) {
			this.userPublicProfileModel = userPublicProfileModel;
		}

	}

}
