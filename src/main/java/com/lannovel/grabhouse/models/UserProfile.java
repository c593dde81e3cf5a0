/*
 * Describes a user profile response: a success flag and a Data object carrying the user's names,
 * status, contact lists, photos, documents, employee details, offers and payment addresses. Data
 * and most nested types are static and Serializable, and QmrEditUserResponse.User reuses Data by
 * extending it. Employee, Email and Mobile are inner classes, so constructing one needs an
 * enclosing UserProfile instance. Lists default to null.
 */
package com.lannovel.grabhouse.models;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class UserProfile
{
    public Data data;

    public Boolean success;

    public static class Data implements Serializable {

        public Object bankDetails;

        public Object company;

        public Object createdOn;

        public Object dob;

        /**
         * Elements are inner Email objects, created through a UserProfile instance.
         */
        public List<Email> emails = null;

        public Object emergencyContact;

        public Employee employee;

        public String firstName;

        public String gender;

        public Object interest;

        public String lastName;

        public Object modifiedOn;

        public Object ownerParentOrHusbandName;

        public Object ownerPermanentAddressProofPath;

        public Object ownerPermarentAddress;

        public Object ownerSonOrDaughterOrWifeOf;

        public Object profession;

        /**
         * Boxed, so it may be null; userStatus below is a separate string.
         */
        public Integer status;

        public Boolean tenant;

        /**
         * Primitive long: reads 0 when never set and is never null.
         */
        public long userId;

        public String userStatus;

        public String username;

        public Object workingSince;

        public List<Mobile> mobiles = null;

        public List<Photo> photos = null;

        public List<Object> role = null;

        public List<Document> documents = null;

        public List<Object> foodPreferences = null;

        /**
         * Each Offers wraps a WelcomeCashBack with remaining and eligible amounts.
         */
        public List<Offers> offers = null;
        public VPA vpa;

    }

    /**
     * Inner class: needs an enclosing UserProfile instance, unlike the static Data that holds it.
     */
    public class Employee implements Serializable {

        public String city;

        public Object gfsIds;

        public String id;
        public Object project;

        public Object propertyManager;

        public List<Object> reportsTo = null;

    }

    public static class Offers implements Serializable
    {
        public WelcomeCashBack welcomeCashBack;

    }
    public static class WelcomeCashBack implements Serializable
    {
        /**
         * Primitive ints read 0 when never set.
         */
        public int cashbackRemaining;
        public int cashbackEligible;
    }
    public class Email implements Serializable {

        public Object addedOn;

        public String email;

        public Boolean isPrimary;

        public Boolean verified;

        public Object verifiedBy;

        public Object verifiedOn;

    }

    public class Mobile implements Serializable {

        public Object addedOn;

        public String countryCode;

        public Boolean isPrimary;

        public String mobile;

        public Boolean verified;

        public Object verifiedBy;

        public Object verifiedOn;

    }
    public static class PayerVpa implements Serializable
    {
        public String vpa;
        /**
         * Flags one payer address as primary; nothing here limits how many are flagged.
         */
        public boolean primary;
    }
    public static class VPA implements Serializable
    {
        public String lannovelVPA;
        public List<PayerVpa> payerVPA = null;
    }
    public static class Photo implements Serializable {

        public String photoId;

        public Object tejaFileName;

        public String title;

        public String url;

    }

    public static class Document implements Serializable {

        public Object createdOn;

        public String fileName;

        /**
         * Primitive, so it reads false when never set.
         */
        public boolean image;

        public String tejaFileName;

        public String tejaFileUrl;

        public String type;

        public String uploadId;

    }
}
