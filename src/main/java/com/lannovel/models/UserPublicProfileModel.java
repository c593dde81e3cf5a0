/*
 * Models the user profile reply that GetUserProfileResponse wraps. The outer object holds a
 * UserProfileResponse, which pairs a MetaData carrying a request id with a Data block of name,
 * picture, registration date, response and active-ad counts, user type, rating figures and badges.
 * All three inner classes are non-static, so each instance belongs to an enclosing object. The
 * toString methods nest, each level printing the next, so one call renders the whole reply.
 */
package com.lannovel.models;

import com.lannovel.userv2.account.model.ProfileBadges;

import java.util.List;

public class UserPublicProfileModel 
{
	public class MetaData
	{
		private String	requestId;


		public String getRequestId() {
			return requestId;
		}

		public void setRequestId(String requestId) {
			this.requestId = requestId;
		}

		@Override
		public String toString() {
			StringBuilder str = new StringBuilder();

			str.append("  [requestId = ")
			.append(requestId)
			.append("]");

			return str.toString();
		}
	}
	
	public class Data
	{
		private String	totalResponses;
		private String	regDate;
		private String	profilePicture;
		private String	name;
		private String	activeAds;
		private String	userType;
		/**
		 * Held as a float while the total ratings count is a String, and an unset value reads as
		 * 0.0f.
		 */
		private float   userProfileAverageRating;
		private String  userProfileTotalRatings;
		public List<ProfileBadges> badges;



		/**
		 * The accessor names use a lower-case u, so callers must call getuserProfileAverageRating
		 * exactly as spelled.
		 */
		public float getuserProfileAverageRating()
		{
			return userProfileAverageRating;
		}

		public void setuserProfileAverageRating(float userProfileAverageRating)
		{
			this.userProfileAverageRating = userProfileAverageRating;
		}
		/**
		 * Named TotalUserRating, but reads and writes userProfileTotalRatings.
		 */
		public String getTotalUserRating()
		{
			return userProfileTotalRatings;
		}

		public void setTotalUserRating(String userProfileTotalRatings )
		{
			this.userProfileTotalRatings = userProfileTotalRatings;
		}


		
		public String getTotalResponses() {
			return totalResponses;
		}

		public String getRegDate() {
			return regDate;
		}

		public String getProfilePicture() {
			return profilePicture;
		}

		public String getName() {
			return name;
		}

		public String getActiveAds() {
			return activeAds;
		}

		public String getUserType() {
			return userType;
		}

		public void setTotalResponses(String totalResponses) {
			this.totalResponses = totalResponses;
		}

		public void setRegDate(String regDate) {
			this.regDate = regDate;
		}

		public void setProfilePicture(String profilePicture) {
			this.profilePicture = profilePicture;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setActiveAds(String activeAds) {
			this.activeAds = activeAds;
		}

		public void setUserType(String userType) {
			this.userType = userType;
		}

		/**
		 * Prints only the six string fields and leaves out the rating fields and the badges.
		 */
		@Override
		public String toString() {
			StringBuilder str = new StringBuilder();

			str.append("[totalResponses = ")
			.append(totalResponses)
			.append(", regDate = ")
			.append(regDate)
			.append(", profilePicture = ")
			.append(profilePicture)
			.append(", name = ")
			.append(name)
			.append(", activeAds = ")
			.append(activeAds)
			.append(", userType = ")
			.append(userType)
			.append("]");

			return str.toString();
		}
	}

	public class UserProfileResponse
	{
		/**
		 * The field has the same name as its type, so inside this class the name MetaData used in
		 * an expression means the field.
		 */
		private MetaData MetaData;

		private Data data;

		public Data getData() {
			return data;
		}

		public MetaData getMetaData() {
			return MetaData;
		}

		public void setData(Data data) {
			this.data = data;
		}

		public void setMetaData(MetaData metaData) {
			MetaData = metaData;
		}

		@Override
		public String toString() {
			StringBuilder str = new StringBuilder();

			// Appending a null MetaData or Data writes the text null instead of throwing.
			str.append("  [MetaData = ")
			.append(MetaData)
			.append(", data = ")
			.append(data)
			.append("]");

			return str.toString();
		}
	}

	/**
	 * This field also shares its type's name, and the setter assigns to it through that bare name.
	 */
	private UserProfileResponse UserProfileResponse;

	public UserProfileResponse getUserProfileResponse() {
		return UserProfileResponse;
	}

	public void setUserProfileResponse(UserProfileResponse userProfileResponse) {
		UserProfileResponse = userProfileResponse;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();

		str.append("  [UserProfileResponse = ")
		.append(UserProfileResponse)
		.append("]");

		return str.toString();
	}
}
