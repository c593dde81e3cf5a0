/*
 * Describes a response as plain public fields with no methods: data holds a list of DataItem,
 * error an untyped error value, success a boolean flag. Each DataItem bundles a rental booking's
 * amounts and identifiers with a User, whose contact lists hold Email and Mobile objects, and a
 * Listing, which holds BuildingDetails with Coordinates, a PrimaryPhoto and a Ghmanager. Every
 * nested class is a non-static inner class, so creating one needs an enclosing CocoonIdResponse
 * instance. Lists start as null, so a list that was never filled stays null rather than empty.
 */
package com.lannovel.grabhouse.models;

import java.util.List;

@SuppressWarnings("unused")
public class CocoonIdResponse
{

    /**
     * Stays null until assigned, so callers must null-check before iterating.
     */
    public List<CocoonIdResponse.DataItem> data = null;

    /**
     * Typed Object, so its runtime type must be checked before use.
     */
    public Object error;

    public Boolean success;

    /**
     * Inner class: construct it through an outer instance, as in response.new BuildingDetails().
     */
    @SuppressWarnings("unused")
    public class BuildingDetails {

        public String buildingId;

        public String buildingName;

        public String city;

        public Coordinates coordinates;

        public String country;

        public String landMark;

        public String locality;

        public String locationName;

        public String state;
    }


    @SuppressWarnings("unused")
    public class Coordinates {

        /**
         * Latitude and longitude are boxed, so either may be null, and unboxing a null one throws
         * NullPointerException.
         */
        public Double lat;

        public Double lon;
    }


    @SuppressWarnings("unused")
    public class Listing {

        public BuildingDetails buildingDetails;

        public String flatType;

        public String furnishingType;

        public Ghmanager ghmanager;

        public String listingId;

        public PrimaryPhoto primaryPhoto;

        public String propertyId;

        public String slug;

        public String tinyUrl;

        public String zone;
    }


    @SuppressWarnings("unused")
    public class PrimaryPhoto {

        public String id;

        public String largeUrl;

        public String mediumUrl;

        public String smallUrl;

        public String title;
    }


    @SuppressWarnings("unused")
    public class Ghmanager {

        public String fullName;

        public String firstName;

        public String gender;

        public String lastName;

        public String primaryMobile;

        public String userId;

        /**
         * Plain strings, unlike User.emails and User.mobiles, which hold Email and Mobile objects.
         */
        public List<String> emails = null;

        public List<String> mobiles = null;
    }


    @SuppressWarnings("unused")
    public class Mobile {

        public String countryCode;

        public Boolean isPrimary;

        public String mobile;

        public Boolean verified;

        public Object verifiedBy;

        public Object verifiedOn;
    }


    @SuppressWarnings("unused")
    public class Email {

        public String email;

        public Boolean isPrimary;

        public Boolean verified;

        public Object verifiedBy;

        public Object verifiedOn;
    }


    @SuppressWarnings("unused")
    public class EmergencyContact {

        /**
         * Every field is Object, so each value's type must be checked before it is used.
         */
        public Object contactNumber;

        public Object createdOn;

        public Object email;

        public Object fullName;

        public Object relationShip;
    }


    @SuppressWarnings("unused")
    public class User {

        public String firstName;

        public String formattedGender;

        public String gender;

        public String lastName;

        public String mobile;

        public Boolean tenant;

        public Object userId;

        public Object interest;

        public Object profession;

        public String email;

        public List<Email> emails = null;

        public List<Mobile> mobiles = null;

        public List<Object> photos = null;

        public List<Object> documents = null;

        public List<Object> foodPreferences = null;

        public Object dob;

        public Object workingSince;

        public Object company;

        public Object modifiedOn;

        public Object createdOn;
    }


    /**
     * One element of the top-level data list.
     */
    @SuppressWarnings("unused")
    public class DataItem {

        public String accommodationId;

        public String accommodationStatus;

        public Object agreementEndOn;

        public Object agreementStartOn;

        /**
         * Money fields are boxed Integers, and unboxing one left null throws NullPointerException.
         */
        public Integer bookingAmount;

        public Object bookingDate;

        public String cocoonId;

        public String createdBy;

        public String listingId;

        public Integer oneTimeDiscount;

        public Integer recurringDiscount;

        public Integer recurringDiscountPeriod;

        public Integer rent;

        public Integer securityDeposit;

        public String unitAlias;

        public String unitId;

        public String unitType;

        /**
         * Nested user details; userId below is a separate untyped field.
         */
        public User user;

        public Object userId;

        public Listing listing;

        public Object movingDate;

        public Object createdOn;

        public Object updatedOn;

        public Object leavingDate;

        public Boolean sendRentDetailsToOwner;

        public List<Object> documents = null;

        /**
         * Null until assigned, like the other lists.
         */
        public List<EmergencyContact> emergencyContacts = null;
    }

}
