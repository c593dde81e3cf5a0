/*
 * Holds a project-detail response that Gson fills from JSON, and lets it pass between Android
 * components as a Parcelable. The outer type wraps one ProjectDetailModel. That model owns lists
 * of units, images and approvals, plus a project snippet, a builder snippet and an amenities
 * object, and the snippets nest addresses, a price range, builders and city entries. Each
 * writeToParcel writes its own fields and then has child objects write theirs, and each Parcel
 * constructor reads that same sequence back, so write and read order must match in every class.
 * Optional children pass through writeNullable, which puts a 1 or 0 flag first; the matching
 * constructor tests that flag before building the child.
 */
package com.lannovel.homes.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the decoded "data" object of the response. Its parcel form is data alone, behind a
 * presence flag, so a missing payload comes back from the round trip as null.
 */
public class REProjectDetailModel extends REAbstractResponse implements Parcelable
{

	/**
	 * Null until setData or decoding stores a value; the Parcel constructor and writeToParcel both
	 * handle the null case.
	 */
	@SerializedName("data")
	@Expose
	private ProjectDetailModel data;

	/**
	 * Leaves data null; callers that fill the object through setData start here.
	 */
	public REProjectDetailModel()
	{
	}

	/**
	 * Mirror of writeToParcel: a presence flag, then data's own fields. If data was null when
	 * written, it reads back as null.
	 */
	public REProjectDetailModel(Parcel in) {
		// new ProjectDetailModel(in) runs inside this constructor, so this wrapper becomes the
		// enclosing instance the inner class requires.
		data = in.readInt() != 0 ? new ProjectDetailModel(in) : null;
	}

	public ProjectDetailModel getData()
	{
		return data;
	}

	/**
	 * Passing null makes the next writeToParcel emit only the 0 flag.
	 */
	public void setData(ProjectDetailModel data)
	{
		this.data = data;
	}

	/**
	 * Returns 0 because none of the parcelled fields are file descriptors; every describeContents
	 * in this file does the same.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// A null data writes only the int 0, and the Parcel constructor reads that 0 and stops, so
		// the two sides stay in step.
		writeNullable(parcel, data, i);
	}

	/**
	 * Used by the outer class, ProjectDetailModel and ProjectSnippet for optional Parcelable
	 * children. It writes 1 and then the child's own fields, or only 0 when the child is null. The
	 * matching reader must test readInt() != 0 before it constructs the child; reading the child
	 * without that test would consume the bytes of the next field.
	 */
	private static void writeNullable(Parcel parcel, Parcelable p, int flags) {
		parcel.writeInt(p != null ? 1 : 0);
		if (p != null) {
			// flags is passed on unchanged, so the child sees the same write flags as its caller.
			p.writeToParcel(parcel, flags);
		}
	}

	/**
	 * CREATOR is static, so the framework can find it by reflection.
	 */
	public static final Creator<REProjectDetailModel> CREATOR = new Creator<REProjectDetailModel>() {
		@Override
		public REProjectDetailModel createFromParcel(Parcel in) {
			return new REProjectDetailModel(in);
		}

		@Override
		public REProjectDetailModel[] newArray(int size) {
			return new REProjectDetailModel[size];
		}
	};

	/**
	 * Payload of the response and root of the nested types. As a non-static inner class, each
	 * instance is tied to an enclosing REProjectDetailModel, and its own nested types are tied to
	 * it in turn. Through the no-argument constructor, the lists start empty and the snippet
	 * objects start as fresh defaults. The getters therefore return non-null until a setter or the
	 * Parcel constructor stores null.
	 */
	public class ProjectDetailModel implements Parcelable
	{

		/**
		 * Lists are parcelled with writeTypedList, which records the size and then each element,
		 * so element order survives the round trip.
		 */
		@SerializedName("projectUnits")
		@Expose
		ArrayList<ProjectUnits> projectUnits = new ArrayList<>();

		@SerializedName("images")
		@Expose
		ArrayList<Images> images = new ArrayList<>();

		@SerializedName("approvals")
		@Expose
		ArrayList<Approvals> approvals = new ArrayList<>();

		@SerializedName("projectSnippet")
		@Expose
		private ProjectSnippet projectSnippet = new ProjectSnippet();

		@SerializedName("builderSnippet")
		@Expose
		private BuilderSnippet builderSnippet = new BuilderSnippet();

		/**
		 * The wrapper is created here, but the list inside it starts null, unlike the other lists
		 * in this class.
		 */
		@SerializedName("amenities")
		@Expose
		private Amenities amenities = new Amenities();

		/**
		 * Reads in exactly the order writeToParcel writes: the three typed lists, then three
		 * flag-guarded objects. Java has already run the field initializers before this body, so
		 * each assignment replaces a default.
		 */
		public ProjectDetailModel(Parcel in) {
			// Each inner type keeps CREATOR as an instance field, so a throwaway instance is built
			// only to reach it. createTypedArrayList then calls that creator once per element, and
			// a list written as null comes back as null.
			projectUnits = in.createTypedArrayList(new ProjectUnits().CREATOR);
			images = in.createTypedArrayList(new Images().CREATOR);
			approvals = in.createTypedArrayList(new Approvals().CREATOR);
			// A 0 flag means the writer held null; the field is then null rather than a default
			// object.
			projectSnippet = in.readInt() != 0 ? new ProjectSnippet(in) : null;
			builderSnippet = in.readInt() != 0 ? new BuilderSnippet(in) : null;
			amenities = in.readInt() != 0 ? new Amenities(in) : null;
		}

		/**
		 * Keeps the initializer defaults: three empty lists, an empty ProjectSnippet and
		 * BuilderSnippet, and an Amenities whose list is null.
		 */
		public ProjectDetailModel()
		{
		}

		/**
		 * After a parcel round trip this can be null if the writer held a null amenities.
		 */
		public Amenities getAmenities()
		{
			return amenities;
		}

		public ArrayList<Approvals> getApprovals()
		{
			return approvals;
		}

		public BuilderSnippet getBuilderSnippet()
		{
			return builderSnippet;
		}

		public ArrayList<Images> getImages()
		{
			return images;
		}

		public ProjectSnippet getProjectSnippet()
		{
			return projectSnippet;
		}

		public ArrayList<ProjectUnits> getProjectUnits()
		{
			return projectUnits;
		}

		public void setAmenities(Amenities amenities)
		{
			this.amenities = amenities;
		}

		public void setApprovals(ArrayList<Approvals> approvals)
		{
			this.approvals = approvals;
		}

		public void setBuilderSnippet(BuilderSnippet builderSnippet)
		{
			this.builderSnippet = builderSnippet;
		}

		public void setImages(ArrayList<Images> images)
		{
			this.images = images;
		}

		public void setProjectSnippet(ProjectSnippet projectSnippet)
		{
			this.projectSnippet = projectSnippet;
		}

		/**
		 * Stores the given list reference, so later changes the caller makes to that list show
		 * through getProjectUnits.
		 */
		public void setProjectUnitses(ArrayList<ProjectUnits> projectUnits)
		{
			this.projectUnits = projectUnits;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Field order here is the contract with the Parcel constructor. Adding a field means
		 * inserting its write here and its read there at the same position.
		 */
		@Override
		public void writeToParcel(Parcel parcel, int i) {
			// An empty list writes a size of 0 and reads back as an empty list.
			parcel.writeTypedList(projectUnits);
			parcel.writeTypedList(images);
			parcel.writeTypedList(approvals);
			// Each optional object gets its own flag. For example, a null projectSnippet writes 0,
			// and the builderSnippet flag follows straight after it.
			writeNullable(parcel, projectSnippet, i);
			writeNullable(parcel, builderSnippet, i);
			writeNullable(parcel, amenities, i);
		}

		/**
		 * An instance field, not static, so it can only be reached through an existing
		 * ProjectDetailModel.
		 */
		public final Creator<ProjectDetailModel> CREATOR = new Creator<ProjectDetailModel>() {
			@Override
			public ProjectDetailModel createFromParcel(Parcel in) {
				return new ProjectDetailModel(in);
			}

			@Override
			public ProjectDetailModel[] newArray(int size) {
				return new ProjectDetailModel[size];
			}
		};

		/**
		 * Summary of one project. Identity, location, status, counts and dates are strings,
		 * createdTime is a long, and the address, price range and builder are nested objects
		 * parcelled behind presence flags. Values that look numeric, such as totalListings or
		 * averageRating, stay text, so any arithmetic requires the caller to parse them.
		 */
		public class ProjectSnippet implements Parcelable
		{

			/**
			 * Every String field starts as an empty string, so a freshly built snippet returns ""
			 * rather than null. After a parcel round trip, a field written as null reads back as
			 * null.
			 */
			@SerializedName("id")
			@Expose
			private String id = "";

			@SerializedName("name")
			@Expose
			private String name = "";

			@SerializedName("latitude")
			@Expose
			private String latitude = "";

			@SerializedName("longitude")
			@Expose
			private String longitude = "";

			@SerializedName("status")
			@Expose
			private String status = "";

			@SerializedName("imageUrl")
			@Expose
			private String imageUrl = "";

			@SerializedName("qhAddress")
			@Expose
			private String qhAddress = "";

			@SerializedName("mapUrl")
			@Expose
			private String mapUrl = "";

			@SerializedName("category")
			@Expose
			private String category = "";

			@SerializedName("description")
			@Expose
			private String description = "";

			/**
			 * A primitive long, 0 by default and written with writeLong; unlike the strings it can
			 * never be null.
			 */
			@SerializedName("createdTime")
			@Expose
			private long createdTime;

			@SerializedName("luxury")
			@Expose
			private String luxury = "";

			@SerializedName("type")
			@Expose
			private String type = "";

			@SerializedName("totalListings")
			@Expose
			private String totalListings = "";

			@SerializedName("totalFollowers")
			@Expose
			private String totalFollowers = "";

			@SerializedName("totalRatings")
			@Expose
			private String totalRatings = "";

			@SerializedName("averageRating")
			@Expose
			private String averageRating = "";

			@SerializedName("bookingAmount")
			@Expose
			private String bookingAmount = "";

			@SerializedName("localityId")
			@Expose
			private String localityId = "";

			@SerializedName("launchDate")
			@Expose
			private String launchDate = "";

			@SerializedName("completionDate")
			@Expose
			private String completionDate = "";

			/**
			 * Refers to ProjectSnippet.Address, which has a localityId; BuilderSnippet declares
			 * its own Address without one.
			 */
			@SerializedName("address")
			@Expose
			private Address address = new Address();

			@SerializedName("reraRegistrationNo")
			@Expose
			private String reraRegistrationNo = "";

			@SerializedName("reraLink")
			@Expose
			private String reraLink = "";

			@SerializedName("noOfUnits")
			@Expose
			private String noOfUnits = "";

			@SerializedName("noOfFloors")
			@Expose
			private String noOfFloors = "";

			@SerializedName("totalProjectArea")
			@Expose
			private String totalProjectArea = "";

			@SerializedName("priceRange")
			@Expose
			private PriceRange priceRange = new PriceRange();

			/**
			 * This is ProjectSnippet.Builder, a separate class from BuilderSnippet.Builder even
			 * though both hold name and profileUrl.
			 */
			@SerializedName("builder")
			@Expose
			private Builder builder = new Builder();

			/**
			 * Reads ten strings, createdTime as a long, ten more strings, the address flag, five
			 * strings, then the priceRange and builder flags. Any drift from the order in
			 * writeToParcel shifts every following read.
			 */
			public ProjectSnippet(Parcel in) {
				id = in.readString();
				name = in.readString();
				latitude = in.readString();
				longitude = in.readString();
				status = in.readString();
				imageUrl = in.readString();
				qhAddress = in.readString();
				mapUrl = in.readString();
				category = in.readString();
				description = in.readString();
				// readLong must stay at this position, between description and luxury; a read of
				// another type here would misalign every later field.
				createdTime = in.readLong();
				luxury = in.readString();
				type = in.readString();
				totalListings = in.readString();
				totalFollowers = in.readString();
				totalRatings = in.readString();
				averageRating = in.readString();
				bookingAmount = in.readString();
				localityId = in.readString();
				launchDate = in.readString();
				completionDate = in.readString();
				// new Address(in) runs inside this constructor, so the new Address is bound to
				// this snippet as its enclosing instance.
				address = in.readInt() != 0 ? new Address(in) : null;
				reraRegistrationNo = in.readString();
				reraLink = in.readString();
				noOfUnits = in.readString();
				noOfFloors = in.readString();
				totalProjectArea = in.readString();
				priceRange = in.readInt() != 0 ? new PriceRange(in) : null;
				builder = in.readInt() != 0 ? new Builder(in) : null;
			}

			/**
			 * Keeps all defaults: empty strings, createdTime 0, and new Address, PriceRange and
			 * Builder objects.
			 */
			public ProjectSnippet()
			{
			}

			public Address getAddress()
			{
				return address;
			}

			public String getAverageRating()
			{
				return averageRating;
			}

			public String getBookingAmount()
			{
				return bookingAmount;
			}

			public Builder getBuilder()
			{
				return builder;
			}

			public String getCategory()
			{
				return category;
			}

			public String getCompletionDate()
			{
				return completionDate;
			}

			public long getCreatedTime()
			{
				return createdTime;
			}

			public String getDescription()
			{
				return description;
			}

			public String getId()
			{
				return id;
			}

			public String getImageUrl()
			{
				return imageUrl;
			}

			public String getLatitude()
			{
				return latitude;
			}

			public String getLaunchDate()
			{
				return launchDate;
			}

			public String getLocalityId()
			{
				return localityId;
			}

			public String getLongitude()
			{
				return longitude;
			}

			public String getLuxury()
			{
				return luxury;
			}

			public String getMapUrl()
			{
				return mapUrl;
			}

			public String getName()
			{
				return name;
			}

			public String getNoOfFloors()
			{
				return noOfFloors;
			}

			public String getNoOfUnits()
			{
				return noOfUnits;
			}

			public PriceRange getPriceRange()
			{
				return priceRange;
			}

			public String getQhAddress()
			{
				return qhAddress;
			}

			public String getReraLink()
			{
				return reraLink;
			}

			public String getReraRegistrationNo()
			{
				return reraRegistrationNo;
			}

			public String getStatus()
			{
				return status;
			}

			public String getTotalFollowers()
			{
				return totalFollowers;
			}

			public String getTotalListings()
			{
				return totalListings;
			}

			public String getTotalProjectArea()
			{
				return totalProjectArea;
			}

			public String getTotalRatings()
			{
				return totalRatings;
			}

			public String getType()
			{
				return type;
			}

			public void setAddress(Address address)
			{
				this.address = address;
			}

			public void setAverageRating(String averageRating)
			{
				this.averageRating = averageRating;
			}

			public void setBookingAmount(String bookingAmount)
			{
				this.bookingAmount = bookingAmount;
			}

			public void setBuilder(Builder builder)
			{
				this.builder = builder;
			}

			public void setCategory(String category)
			{
				this.category = category;
			}

			public void setCompletionDate(String completionDate)
			{
				this.completionDate = completionDate;
			}

			public void setCreatedTime(long createdTime)
			{
				this.createdTime = createdTime;
			}

			public void setDescription(String description)
			{
				this.description = description;
			}

			public void setId(String id)
			{
				this.id = id;
			}

			public void setImageUrl(String imageUrl)
			{
				this.imageUrl = imageUrl;
			}

			public void setLatitude(String latitude)
			{
				this.latitude = latitude;
			}

			public void setLaunchDate(String launchDate)
			{
				this.launchDate = launchDate;
			}

			public void setLocalityId(String localityId)
			{
				this.localityId = localityId;
			}

			public void setLongitude(String longitude)
			{
				this.longitude = longitude;
			}

			public void setLuxury(String luxury)
			{
				this.luxury = luxury;
			}

			public void setMapUrl(String mapUrl)
			{
				this.mapUrl = mapUrl;
			}

			public void setName(String name)
			{
				this.name = name;
			}

			public void setNoOfFloors(String noOfFloors)
			{
				this.noOfFloors = noOfFloors;
			}

			public void setNoOfUnits(String noOfUnits)
			{
				this.noOfUnits = noOfUnits;
			}

			public void setPriceRange(PriceRange priceRange)
			{
				this.priceRange = priceRange;
			}

			public void setQhAddress(String qhAddress)
			{
				this.qhAddress = qhAddress;
			}

			public void setReraLink(String reraLink)
			{
				this.reraLink = reraLink;
			}

			public void setReraRegistrationNo(String reraRegistrationNo)
			{
				this.reraRegistrationNo = reraRegistrationNo;
			}

			public void setStatus(String status)
			{
				this.status = status;
			}

			public void setTotalFollowers(String totalFollowers)
			{
				this.totalFollowers = totalFollowers;
			}

			public void setTotalListings(String totalListings)
			{
				this.totalListings = totalListings;
			}

			public void setTotalProjectArea(String totalProjectArea)
			{
				this.totalProjectArea = totalProjectArea;
			}

			public void setTotalRatings(String totalRatings)
			{
				this.totalRatings = totalRatings;
			}

			public void setType(String type)
			{
				this.type = type;
			}

			/**
			 * Covers a subset of the fields. The nested builder, priceRange and address add their
			 * own toString text, or the word null when they are absent.
			 */
			@Override
			public String toString() {
				return "[averageRating = " + averageRating + ", status = " + status + ", imageUrl = " + imageUrl + ", totalListings = " + totalListings + ", totalFollowers = " + totalFollowers + ", builder = " + builder + ", type = " + type + ", id = " + id + ", category = " + category + ", priceRange = " + priceRange + ", address = " + address + ", description = " + description + ", name = " + name + ", totalRatings = " + totalRatings + ", longitude = " + longitude + ", latitude = " + latitude + ", mapUrl = " + mapUrl + "]";
			}

			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Mirror of the Parcel constructor: the long and the three flagged objects sit at the
			 * same positions on both sides.
			 */
			@Override
			public void writeToParcel(Parcel parcel, int i) {
				parcel.writeString(id);
				parcel.writeString(name);
				parcel.writeString(latitude);
				parcel.writeString(longitude);
				parcel.writeString(status);
				parcel.writeString(imageUrl);
				parcel.writeString(qhAddress);
				parcel.writeString(mapUrl);
				parcel.writeString(category);
				parcel.writeString(description);
				parcel.writeLong(createdTime);
				parcel.writeString(luxury);
				parcel.writeString(type);
				parcel.writeString(totalListings);
				parcel.writeString(totalFollowers);
				parcel.writeString(totalRatings);
				parcel.writeString(averageRating);
				parcel.writeString(bookingAmount);
				parcel.writeString(localityId);
				parcel.writeString(launchDate);
				parcel.writeString(completionDate);
				writeNullable(parcel, address, i);
				parcel.writeString(reraRegistrationNo);
				parcel.writeString(reraLink);
				parcel.writeString(noOfUnits);
				parcel.writeString(noOfFloors);
				parcel.writeString(totalProjectArea);
				writeNullable(parcel, priceRange, i);
				writeNullable(parcel, builder, i);
			}

			/**
			 * Instance creator; ProjectDetailModel itself builds snippets directly with new
			 * ProjectSnippet(in) instead of going through this.
			 */
			public final Creator<ProjectSnippet> CREATOR = new Creator<ProjectSnippet>() {
				@Override
				public ProjectSnippet createFromParcel(Parcel in) {
					return new ProjectSnippet(in);
				}

				@Override
				public ProjectSnippet[] newArray(int size) {
					return new ProjectSnippet[size];
				}
			};

			/**
			 * Postal location of a project: five strings parcelled in declaration order.
			 */
			public class Address implements Parcelable
			{

				@SerializedName("street")
				@Expose
				private String street = "";

				@SerializedName("locality")
				@Expose
				private String locality = "";

				@SerializedName("localityId")
				@Expose
				private String localityId = "";

				@SerializedName("city")
				@Expose
				private String city = "";

				@SerializedName("cityId")
				@Expose
				private String cityId = "";

				public Address(Parcel in) {
					street = in.readString();
					locality = in.readString();
					localityId = in.readString();
					city = in.readString();
					cityId = in.readString();
				}

				public Address()
				{
				}

				public String getCity()
				{
					return city;
				}

				public String getCityId()
				{
					return cityId;
				}

				public String getLocality()
				{
					return locality;
				}

				public String getLocalityId()
				{
					return localityId;
				}

				public String getStreet()
				{
					return street;
				}

				public void setCity(String city)
				{
					this.city = city;
				}

				public void setCityId(String cityId)
				{
					this.cityId = cityId;
				}

				public void setLocality(String locality)
				{
					this.locality = locality;
				}

				public void setLocalityId(String localityId)
				{
					this.localityId = localityId;
				}

				public void setStreet(String street)
				{
					this.street = street;
				}

				/**
				 * For street A, locality B, city C and cityId 1, this returns "[street = A
				 * locality = Bcity = C,cityId = 1]".
				 */
				@Override
				public String toString() {
					return "[street = " + street + " locality = " + locality + "city = " + city + ",cityId = " + cityId + "]";
				}

				@Override
				public int describeContents() {
					return 0;
				}

				/**
				 * The order street, locality, localityId, city, cityId must match the Parcel
				 * constructor.
				 */
				@Override
				public void writeToParcel(Parcel parcel, int i) {
					parcel.writeString(street);
					parcel.writeString(locality);
					parcel.writeString(localityId);
					parcel.writeString(city);
					parcel.writeString(cityId);
				}
				public final Creator<Address> CREATOR = new Creator<Address>() {
					@Override
					public Address createFromParcel(Parcel in) {
						return new Address(in);
					}

					@Override
					public Address[] newArray(int size) {
						return new Address[size];
					}
				};
			}



			/**
			 * Price bounds as longs, both 0 by default. They are parcelled low then high with no
			 * presence flags of their own, since primitives cannot be null.
			 */
			public class PriceRange implements Parcelable
			{
				@SerializedName("low")
				@Expose
				private long low;

				@SerializedName("high")
				@Expose
				private long high;

				public PriceRange(Parcel in) {
					low = in.readLong();
					high = in.readLong();
				}

				public PriceRange()
				{
				}

				public long getHigh()
				{
					return high;
				}

				public long getLow()
				{
					return low;
				}

				public void setHigh(long high)
				{
					this.high = high;
				}

				public void setLow(long low)
				{
					this.low = low;
				}

				/**
				 * For low 100 and high 200, this returns "[low = 100 high = 200]", which is also
				 * how it appears inside ProjectSnippet's text.
				 */
				@Override
				public String toString() {
					return "[low = " + low + " high = " + high + "]";
				}

				@Override
				public int describeContents() {
					return 0;
				}

				@Override
				public void writeToParcel(Parcel parcel, int i) {
					parcel.writeLong(low);
					parcel.writeLong(high);
				}

				public final Creator<PriceRange> CREATOR = new Creator<PriceRange>() {
					@Override
					public PriceRange createFromParcel(Parcel in) {
						return new PriceRange(in);
					}

					@Override
					public PriceRange[] newArray(int size) {
						return new PriceRange[size];
					}
				};
			}

			/**
			 * Name and profile link of the project's builder, parcelled as two strings.
			 */
			public class Builder implements Parcelable
			{

				@SerializedName("name")
				@Expose
				private String name = "";

				@SerializedName("profileUrl")
				@Expose
				private String profileUrl = "";

				/**
				 * Reads name then profileUrl, the order writeToParcel uses.
				 */
				public Builder(Parcel in) {
					name = in.readString();
					profileUrl = in.readString();
				}

				public Builder()
				{
				}

				public String getName()
				{
					return name;
				}

				public String getProfileUrl()
				{
					return profileUrl;
				}

				public void setName(String name)
				{
					this.name = name;
				}

				public void setProfileUrl(String profileUrl)
				{
					this.profileUrl = profileUrl;
				}

				@Override
				public String toString() {
					// For name X and profileUrl u, this returns "[name = X,profileUrl = u]".
					return "[name = " + name + ",profileUrl = " + profileUrl + "]";
				}

				@Override
				public int describeContents() {
					return 0;
				}

				@Override
				public void writeToParcel(Parcel parcel, int i) {
					parcel.writeString(name);
					parcel.writeString(profileUrl);
				}

				public final Creator<Builder> CREATOR = new Creator<Builder>() {
					@Override
					public Builder createFromParcel(Parcel in) {
						return new Builder(in);
					}

					@Override
					public Builder[] newArray(int size) {
						return new Builder[size];
					}
				};
			}
		}

		/**
		 * One gallery entry, with three strings parcelled as imageUrl, thumbUrl, caption.
		 * Instances travel inside ProjectDetailModel's images list through writeTypedList and
		 * createTypedArrayList.
		 */
		public class Images implements Parcelable
		{
			@SerializedName("imageUrl")
			@Expose
			private String imageUrl = "";

			@SerializedName("thumbUrl")
			@Expose
			private String thumbUrl = "";

			@SerializedName("caption")
			@Expose
			private String caption = "";

			public Images(Parcel in) {
				imageUrl = in.readString();
				thumbUrl = in.readString();
				caption = in.readString();
			}

			public Images()
			{
			}

			public String getCaption()
			{
				return caption;
			}

			public String getImageUrl()
			{
				return imageUrl;
			}

			public String getThumbUrl()
			{
				return thumbUrl;
			}

			public void setCaption(String caption)
			{
				this.caption = caption;
			}

			public void setImageUrl(String imageUrl)
			{
				this.imageUrl = imageUrl;
			}

			public void setThumbUrl(String thumbUrl)
			{
				this.thumbUrl = thumbUrl;
			}

			@Override
			public String toString() {
				// For values a, b and c, this returns "[imageUrl = a thumbUrl = bcaption = c]".
				return "[imageUrl = " + imageUrl + " thumbUrl = " + thumbUrl + "caption = " + caption + "]";
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel parcel, int i) {
				parcel.writeString(imageUrl);
				parcel.writeString(thumbUrl);
				parcel.writeString(caption);
			}

			/**
			 * This is the creator handed to createTypedArrayList in ProjectDetailModel's Parcel
			 * constructor. Each call builds an Images bound to the same enclosing
			 * ProjectDetailModel as the instance that owns this creator.
			 */
			public final Creator<Images> CREATOR = new Creator<Images>() {
				@Override
				public Images createFromParcel(Parcel in) {
					return new Images(in);
				}

				@Override
				public Images[] newArray(int size) {
					return new Images[size];
				}
			};
		}

		/**
		 * One approval record as five strings, all kept as text, including approvalDate. The
		 * Parcel constructor and writeToParcel share the order id, projectId, approvalType,
		 * approvedBy, approvalDate.
		 */
		public class Approvals implements Parcelable
		{

			@SerializedName("id")
			@Expose
			private String id = "";

			@SerializedName("projectId")
			@Expose
			private String projectId = "";

			@SerializedName("approvalType")
			@Expose
			private String approvalType = "";

			@SerializedName("approvedBy")
			@Expose
			private String approvedBy = "";

			@SerializedName("approvalDate")
			@Expose
			private String approvalDate = "";

			public Approvals(Parcel in) {
				id = in.readString();
				projectId = in.readString();
				approvalType = in.readString();
				approvedBy = in.readString();
				approvalDate = in.readString();
			}

			public Approvals()
			{
			}

			public String getApprovalDate()
			{
				return approvalDate;
			}

			public String getApprovalType()
			{
				return approvalType;
			}

			public String getApprovedBy()
			{
				return approvedBy;
			}

			public String getId()
			{
				return id;
			}

			public String getProjectId()
			{
				return projectId;
			}

			public void setApprovalDate(String approvalDate)
			{
				this.approvalDate = approvalDate;
			}

			public void setApprovalType(String approvalType)
			{
				this.approvalType = approvalType;
			}

			public void setApprovedBy(String approvedBy)
			{
				this.approvedBy = approvedBy;
			}

			public void setId(String id)
			{
				this.id = id;
			}

			public void setProjectId(String projectId)
			{
				this.projectId = projectId;
			}

			@Override
			public String toString() {
				return "[id = " + id + " projectId = " + projectId + "approvalType = " + approvalType + "approvedBy =" + approvedBy + "approvalDate = " + approvalDate + "]";
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel parcel, int i) {
				parcel.writeString(id);
				parcel.writeString(projectId);
				parcel.writeString(approvalType);
				parcel.writeString(approvedBy);
				parcel.writeString(approvalDate);
			}

			/**
			 * Reached the same way as the Images creator: through a throwaway Approvals built in
			 * ProjectDetailModel's Parcel constructor.
			 */
			public final Creator<Approvals> CREATOR = new Creator<Approvals>() {
				@Override
				public Approvals createFromParcel(Parcel in) {
					return new Approvals(in);
				}

				@Override
				public Approvals[] newArray(int size) {
					return new Approvals[size];
				}
			};
		}

		/**
		 * Profile of the builder behind the project. Its nested Builder, Address, Types, Cities
		 * and BuilderImages are its own classes, and inside this body they shadow the
		 * ProjectSnippet types of the same name. The Parcel constructor and writeToParcel exchange
		 * all fourteen String fields in one shared order, starting with id and logoImage.
		 */
		public class BuilderSnippet implements Parcelable
		{

			@SerializedName("id")
			@Expose
			private String id = "";

			/**
			 * The element type BuilderImages declares no fields, so these entries hold no data of
			 * their own.
			 */
			@SerializedName("builderImages")
			@Expose
			ArrayList<BuilderImages> builderImages = new ArrayList<>();

			@SerializedName("logoImage")
			@Expose
			private String logoImage = "";

			/**
			 * This is BuilderSnippet.Builder, not ProjectSnippet.Builder.
			 */
			@SerializedName("builder")
			@Expose
			private Builder builder = new Builder();

			/**
			 * This is BuilderSnippet.Address, which has no localityId.
			 */
			@SerializedName("address")
			@Expose
			private Address address = new Address();

			@SerializedName("description")
			@Expose
			private String description = "";

			/**
			 * Like BuilderImages, the element type Types declares no fields.
			 */
			@SerializedName("types")
			@Expose
			ArrayList<Types> types = new ArrayList<>();

			@SerializedName("cities")
			@Expose
			ArrayList<Cities> cities = new ArrayList<>();

			@SerializedName("ceo")
			@Expose
			private String ceo = "";

			@SerializedName("totalprojects")
			@Expose
			private String totalprojects = "";

			@SerializedName("totalCompletedProjects")
			@Expose
			private String totalCompletedProjects = "";

			@SerializedName("totalOngoingProjects")
			@Expose
			private String totalOngoingProjects = "";

			@SerializedName("totalUpcomingProjects")
			@Expose
			private String totalUpcomingProjects = "";

			@SerializedName("totalListings")
			@Expose
			private String totalListings = "";

			@SerializedName("totalViews")
			@Expose
			private String totalViews = "";

			@SerializedName("totalFollowers")
			@Expose
			private String totalFollowers = "";

			@SerializedName("totalRatings")
			@Expose
			private String totalRatings = "";

			@SerializedName("averageRating")
			@Expose
			private String averageRating = "";

			@SerializedName("teamDetails")
			@Expose
			private String teamDetails = "";

			/**
			 * Reads the fourteen strings in the order writeToParcel writes them. description comes
			 * third here even though it is declared after address.
			 */
			public BuilderSnippet(Parcel in) {
				id = in.readString();
				logoImage = in.readString();
				description = in.readString();
				ceo = in.readString();
				totalprojects = in.readString();
				totalCompletedProjects = in.readString();
				totalOngoingProjects = in.readString();
				totalUpcomingProjects = in.readString();
				totalListings = in.readString();
				totalViews = in.readString();
				totalFollowers = in.readString();
				totalRatings = in.readString();
				averageRating = in.readString();
				teamDetails = in.readString();
			}

			public BuilderSnippet()
			{
			}

			public Address getAddress()
			{
				return address;
			}

			public String getAverageRating()
			{
				return averageRating;
			}

			public Builder getBuilder()
			{
				return builder;
			}

			public ArrayList<BuilderImages> getBuilderImages()
			{
				return builderImages;
			}

			public String getCeo()
			{
				return ceo;
			}

			public ArrayList<Cities> getCities()
			{
				return cities;
			}

			public String getDescription()
			{
				return description;
			}

			public String getId()
			{
				return id;
			}

			public String getLogoImage()
			{
				return logoImage;
			}

			public String getTeamDetails()
			{
				return teamDetails;
			}

			public String getTotalCompletedProjects()
			{
				return totalCompletedProjects;
			}

			public String getTotalFollowers()
			{
				return totalFollowers;
			}

			public String getTotalListings()
			{
				return totalListings;
			}

			public String getTotalOngoingProjects()
			{
				return totalOngoingProjects;
			}

			public String getTotalRatings()
			{
				return totalRatings;
			}

			public String getTotalUpcomingProjects()
			{
				return totalUpcomingProjects;
			}

			public String getTotalViews()
			{
				return totalViews;
			}

			public String getTotalprojects()
			{
				return totalprojects;
			}

			public ArrayList<Types> getTypes()
			{
				return types;
			}

			public void setAddress(Address address)
			{
				this.address = address;
			}

			public void setAverageRating(String averageRating)
			{
				this.averageRating = averageRating;
			}

			public void setBuilder(Builder builder)
			{
				this.builder = builder;
			}

			public void setBuilderImages(ArrayList<BuilderImages> builderImages)
			{
				this.builderImages = builderImages;
			}

			public void setCeo(String ceo)
			{
				this.ceo = ceo;
			}

			public void setCities(ArrayList<Cities> cities)
			{
				this.cities = cities;
			}

			public void setDescription(String description)
			{
				this.description = description;
			}

			public void setId(String id)
			{
				this.id = id;
			}

			public void setLogoImage(String logoImage)
			{
				this.logoImage = logoImage;
			}

			public void setTeamDetails(String teamDetails)
			{
				this.teamDetails = teamDetails;
			}

			public void setTotalCompletedProjects(String totalCompletedProjects)
			{
				this.totalCompletedProjects = totalCompletedProjects;
			}

			public void setTotalFollowers(String totalFollowers)
			{
				this.totalFollowers = totalFollowers;
			}

			public void setTotalListings(String totalListings)
			{
				this.totalListings = totalListings;
			}

			public void setTotalOngoingProjects(String totalOngoingProjects)
			{
				this.totalOngoingProjects = totalOngoingProjects;
			}

			public void setTotalRatings(String totalRatings)
			{
				this.totalRatings = totalRatings;
			}

			public void setTotalUpcomingProjects(String totalUpcomingProjects)
			{
				this.totalUpcomingProjects = totalUpcomingProjects;
			}

			public void setTotalViews(String totalViews)
			{
				this.totalViews = totalViews;
			}

			public void setTotalprojects(String totalprojects)
			{
				this.totalprojects = totalprojects;
			}

			public void setTypes(ArrayList<Types> types)
			{
				this.types = types;
			}

			/**
			 * The text covers the scalar fields except description.
			 */
			@Override
			public String toString() {
				return "[id = " + id + ", logoImage = " + logoImage + ", ceo = " + ceo + "totalprojects = " + totalprojects + ", totalCompletedProjects = " + totalCompletedProjects + ", totalOngoingProjects = " + totalOngoingProjects + ",totalUpcomingProjects = " + totalUpcomingProjects + ",totalListings = " + totalListings + ",totalViews = " + totalViews + ",totalFollowers = " + totalFollowers + ",totalRatings = " + totalRatings + ",averageRating = " + averageRating + ",teamDetails = " + teamDetails + "]";
			}

			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Every value here is a string, so swapping two writes would not fail. It would
			 * quietly swap the two values on read, which is why this order must track the Parcel
			 * constructor string for string.
			 */
			@Override
			public void writeToParcel(Parcel parcel, int i) {
				parcel.writeString(id);
				parcel.writeString(logoImage);
				parcel.writeString(description);
				parcel.writeString(ceo);
				parcel.writeString(totalprojects);
				parcel.writeString(totalCompletedProjects);
				parcel.writeString(totalOngoingProjects);
				parcel.writeString(totalUpcomingProjects);
				parcel.writeString(totalListings);
				parcel.writeString(totalViews);
				parcel.writeString(totalFollowers );
				parcel.writeString(totalRatings);
				parcel.writeString(averageRating );
				parcel.writeString(teamDetails );
			}

			public final Creator<BuilderSnippet> CREATOR = new Creator<BuilderSnippet>() {
				@Override
				public BuilderSnippet createFromParcel(Parcel in) {
					return new BuilderSnippet(in);
				}

				@Override
				public BuilderSnippet[] newArray(int size) {
					return new BuilderSnippet[size];
				}
			};

			/**
			 * Same shape as ProjectSnippet.Builder but a distinct class, so an instance of one
			 * cannot be assigned where the other is expected.
			 */
			public class Builder implements Parcelable
			{

				@SerializedName("name")
				@Expose
				private String name = "";

				@SerializedName("profileUrl")
				@Expose
				private String profileUrl = "";


				public Builder(Parcel in) {
					name = in.readString();
					profileUrl = in.readString();
				}

				public Builder()
				{
				}

				public String getName()
				{
					return name;
				}

				public String getProfileUrl()
				{
					return profileUrl;
				}

				public void setName(String name)
				{
					this.name = name;
				}

				public void setProfileUrl(String profileUrl)
				{
					this.profileUrl = profileUrl;
				}

				@Override
				public String toString() {
					// For name X and profileUrl u, this returns "[ name = X,profileUrl = u]".
					return "[ name = " + name + ",profileUrl = " + profileUrl + "]";
				}

				@Override
				public int describeContents() {
					return 0;
				}

				@Override
				public void writeToParcel(Parcel parcel, int i) {
					parcel.writeString(name);
					parcel.writeString(profileUrl);
				}

				public final Creator<Builder> CREATOR = new Creator<Builder>() {
					@Override
					public Builder createFromParcel(Parcel in) {
						return new Builder(in);
					}

					@Override
					public Builder[] newArray(int size) {
						return new Builder[size];
					}
				};
			}

			/**
			 * Declares no fields; its Parcel constructor and writeToParcel are empty, so its
			 * parcel form holds nothing of its own.
			 */
			public class Types implements Parcelable
			{
				public Types(Parcel in) {
				}

				public Types()
				{
				}

				@Override
				public int describeContents() {
					return 0;
				}

				@Override
				public void writeToParcel(Parcel parcel, int i) {
				}

				public final Creator<Types> CREATOR = new Creator<Types>() {
					@Override
					public Types createFromParcel(Parcel in) {
						return new Types(in);
					}

					@Override
					public Types[] newArray(int size) {
						return new Types[size];
					}
				};
			}

			/**
			 * Four strings, in the order street, locality, city, cityId for both reading and
			 * writing.
			 */
			public class Address implements Parcelable
			{

				@SerializedName("street")
				@Expose
				private String street = "";

				@SerializedName("locality")
				@Expose
				private String locality = "";

				@SerializedName("city")
				@Expose
				private String city = "";

				@SerializedName("cityId")
				@Expose
				private String cityId = "";

				public Address(Parcel in) {
					street = in.readString();
					locality = in.readString();
					city = in.readString();
					cityId = in.readString();
				}

				public Address()
				{
				}

				public String getCity()
				{
					return city;
				}

				public String getCityId()
				{
					return cityId;
				}

				public String getLocality()
				{
					return locality;
				}

				public String getStreet()
				{
					return street;
				}

				public void setCity(String city)
				{
					this.city = city;
				}

				public void setCityId(String cityId)
				{
					this.cityId = cityId;
				}

				public void setLocality(String locality)
				{
					this.locality = locality;
				}

				public void setStreet(String street)
				{
					this.street = street;
				}

				@Override
				public String toString() {
					// For street A, locality B, city C and cityId 1, this returns "[ street =
					// A,locality = B,city = C,cityId = 1]".
					return "[ street = " + street + ",locality = " + locality + ",city = " + city + ",cityId = " + cityId + "]";
				}

				@Override
				public int describeContents() {
					return 0;
				}

				@Override
				public void writeToParcel(Parcel parcel, int i) {
					parcel.writeString(street);
					parcel.writeString(locality);
					parcel.writeString(city);
					parcel.writeString(cityId);
				}

				public final Creator<Address> CREATOR = new Creator<Address>() {
					@Override
					public Address createFromParcel(Parcel in) {
						return new Address(in);
					}

					@Override
					public Address[] newArray(int size) {
						return new Address[size];
					}
				};
			}

			/**
			 * A city entry made of id and name strings, parcelled in that order.
			 */
			public class Cities implements Parcelable
			{

				@SerializedName("id")
				@Expose
				private String id = "";

				@SerializedName("name")
				@Expose
				private String name = "";

				public Cities(Parcel in) {
					id = in.readString();
					name = in.readString();
				}

				public Cities()
				{
				}

				public String getId()
				{
					return id;
				}

				public String getName()
				{
					return name;
				}

				public void setId(String id)
				{
					this.id = id;
				}

				public void setName(String name)
				{
					this.name = name;
				}

				@Override
				public String toString() {
					return "[ id = " + id + ",name = " + name + "]";
				}

				@Override
				public int describeContents() {
					return 0;
				}

				@Override
				public void writeToParcel(Parcel parcel, int i) {
					parcel.writeString(id);
					parcel.writeString(name);
				}

				public final Creator<Cities> CREATOR = new Creator<Cities>() {
					@Override
					public Cities createFromParcel(Parcel in) {
						return new Cities(in);
					}

					@Override
					public Cities[] newArray(int size) {
						return new Cities[size];
					}
				};
			}

			/**
			 * Like Types, it declares no fields and has an empty parcel form.
			 */
			public class BuilderImages implements Parcelable
			{
				public BuilderImages(Parcel in) {
				}

				public BuilderImages()
				{
				}

				@Override
				public int describeContents() {
					return 0;
				}

				@Override
				public void writeToParcel(Parcel parcel, int i) {
				}

				public final Creator<BuilderImages> CREATOR = new Creator<BuilderImages>() {
					@Override
					public BuilderImages createFromParcel(Parcel in) {
						return new BuilderImages(in);
					}

					@Override
					public BuilderImages[] newArray(int size) {
						return new BuilderImages[size];
					}
				};
			}
		}

		/**
		 * One unit configuration of the project. Sizes, room counts and price are strings,
		 * isAvailable is a primitive int, and floorPlanImage is a list of strings. Instances
		 * travel in ProjectDetailModel's projectUnits list.
		 */
		public class ProjectUnits implements Parcelable
		{
			@SerializedName("id")
			@Expose
			private String id = "";

			@SerializedName("type")
			@Expose
			private String type = "";

			@SerializedName("subType")
			@Expose
			private String subType = "";

			@SerializedName("superArea")
			@Expose
			private String superArea = "";

			@SerializedName("carpetArea")
			@Expose
			private String carpetArea = "";

			@SerializedName("plotArea")
			@Expose
			private String plotArea = "";

			@SerializedName("bedRooms")
			@Expose
			private String bedRooms = "";

			@SerializedName("bathRooms")
			@Expose
			private String bathRooms = "";

			@SerializedName("balconies")
			@Expose
			private String balconies = "";

			@SerializedName("price")
			@Expose
			private String price = "";

			@SerializedName("areaUnit")
			@Expose
			private String areaUnit = "";

			/**
			 * Starts as an empty list; getFloorPlanImages returns this same list object, so edits
			 * made through the getter change the unit.
			 */
			@SerializedName("floorPlanImage")
			@Expose
			ArrayList<String> floorPlanImage = new ArrayList<>();

			/**
			 * A primitive int, 0 by default; the code only stores and parcels it.
			 */
			@SerializedName("isAvailable")
			@Expose
			private int isAvailable;

			/**
			 * Reads eleven strings, then isAvailable as an int, then the floor-plan list;
			 * writeToParcel uses the same sequence.
			 */
			public ProjectUnits(Parcel in) {
				id = in.readString();
				type = in.readString();
				subType = in.readString();
				superArea = in.readString();
				carpetArea = in.readString();
				plotArea = in.readString();
				bedRooms = in.readString();
				bathRooms = in.readString();
				balconies = in.readString();
				price = in.readString();
				areaUnit = in.readString();
				isAvailable = in.readInt();
				// createStringArrayList reads the length that writeStringList wrote, then that
				// many strings; a list written as null comes back as null.
				floorPlanImage = in.createStringArrayList();
			}

			public ProjectUnits()
			{
			}

			public String getAreaUnit()
			{
				return areaUnit;
			}

			public String getBalconies()
			{
				return balconies;
			}

			public String getBathRooms()
			{
				return bathRooms;
			}

			public String getBedRooms()
			{
				return bedRooms;
			}

			public String getCarpetArea()
			{
				return carpetArea;
			}

			public ArrayList<String> getFloorPlanImages()
			{
				return floorPlanImage;
			}

			public String getId()
			{
				return id;
			}

			public int getIsAvailable()
			{
				return isAvailable;
			}

			public String getPlotArea()
			{
				return plotArea;
			}

			public String getPrice()
			{
				return price;
			}

			public String getSubType()
			{
				return subType;
			}

			public String getSuperArea()
			{
				return superArea;
			}

			public String getType()
			{
				return type;
			}

			public void setAreaUnit(String areaUnit)
			{
				this.areaUnit = areaUnit;
			}

			public void setBalconies(String balconies)
			{
				this.balconies = balconies;
			}

			public void setBathRooms(String bathRooms)
			{
				this.bathRooms = bathRooms;
			}

			public void setBedRooms(String bedRooms)
			{
				this.bedRooms = bedRooms;
			}

			public void setCarpetArea(String carpetArea)
			{
				this.carpetArea = carpetArea;
			}

			public void setFloorPlanImages(ArrayList<String> floorPlanImage)
			{
				this.floorPlanImage = floorPlanImage;
			}

			public void setId(String id)
			{
				this.id = id;
			}

			public void setIsAvailable(int isAvailable)
			{
				this.isAvailable = isAvailable;
			}

			public void setPlotArea(String plotArea)
			{
				this.plotArea = plotArea;
			}

			public void setPrice(String price)
			{
				this.price = price;
			}

			public void setSubType(String subType)
			{
				this.subType = subType;
			}

			public void setSuperArea(String superArea)
			{
				this.superArea = superArea;
			}

			public void setType(String type)
			{
				this.type = type;
			}

			@Override
			public String toString() {
				// Leaves out subType, carpetArea, isAvailable and floorPlanImage.
				return "[id = " + id + ", type = " + type + ", superArea = " + superArea + "plotArea = " + plotArea + ", bedRooms = " + bedRooms + ", bathRooms = " + bathRooms + ",balconies = " + balconies + ",price = " + price + ",areaUnit = " + areaUnit + "]";
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel parcel, int i) {
				parcel.writeString(id);
				parcel.writeString(type);
				parcel.writeString(subType);
				parcel.writeString(superArea);
				parcel.writeString(carpetArea);
				parcel.writeString(plotArea);
				parcel.writeString(bedRooms);
				parcel.writeString(bathRooms);
				parcel.writeString(balconies);
				parcel.writeString(price);
				parcel.writeString(areaUnit);
				// isAvailable goes as an int between areaUnit and the list, matching the read
				// side.
				parcel.writeInt(isAvailable);
				parcel.writeStringList(floorPlanImage);
			}

			public final Creator<ProjectUnits> CREATOR = new Creator<ProjectUnits>() {
				@Override
				public ProjectUnits createFromParcel(Parcel in) {
					return new ProjectUnits(in);
				}

				@Override
				public ProjectUnits[] newArray(int size) {
					return new ProjectUnits[size];
				}
			};
		}

		/**
		 * Wraps the amenity names as a List of strings. Unlike the other lists in this file it
		 * starts null, and writeStringList and createStringArrayList carry that null across a
		 * parcel round trip.
		 */
		public class Amenities implements Parcelable
		{
			@SerializedName("amenities")
			@Expose
			private List<String> amenities = null;

			/**
			 * createStringArrayList returns an ArrayList, so after a round trip the field holds an
			 * ArrayList whatever List type was set before.
			 */
			public Amenities(Parcel in) {
				amenities = in.createStringArrayList();
			}

			public Amenities()
			{
			}

			public List<String> getAmenities()
			{
				return amenities;
			}

			public void setAmenities(List<String> amenities)
			{
				this.amenities = amenities;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel parcel, int i) {
				parcel.writeStringList(amenities);
			}

			public final Creator<Amenities> CREATOR = new Creator<Amenities>() {
				@Override
				public Amenities createFromParcel(Parcel in) {
					return new Amenities(in);
				}

				@Override
				public Amenities[] newArray(int size) {
					return new Amenities[size];
				}
			};
		}
	}
}
