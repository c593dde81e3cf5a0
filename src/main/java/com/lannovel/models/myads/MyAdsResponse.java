/*
 * Models a paged list of a user's ads: MyAdsResponse wraps MyAdsApplicationResponse, which pairs
 * MetaData with MyAdsApplication, which carries the ads, the paging counters and the wallet earn
 * entries. The fields are public and carry no serialized-name annotations, so under name-based
 * JSON mapping their exact spelling, capitals included, is the key. Ad, its nested AdCTA and
 * WalletEarnContext implement Parcelable so single entries can travel through an Android Parcel;
 * each writeToParcel and Parcel constructor pair must keep the same field order and types, because
 * a Parcel stores values without names. The wrapper and paging classes are not Parcelable.
 */
package com.lannovel.models.myads;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.models.ad.City;
import com.lannovel.models.ad.Metadata;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Subcategory;
import com.lannovel.verification.models.generate.MetaData;

import java.util.List;

public class MyAdsResponse {

    /**
     * Capitalized like its type, as are MetaData and MyAdsApplication below; under name-based
     * mapping, renaming a field changes the key it is matched against.
     */
    public MyAdsApplicationResponse MyAdsApplicationResponse;

    public static class MyAdsApplicationResponse {
        /**
         * This MetaData is the type imported from the verification models package, not
         * com.lannovel.models.ad.Metadata, which Ad uses for its own metadata field.
         */
        public MetaData MetaData;
        public MyAdsApplication MyAdsApplication;
    }

    public static class MyAdsApplication {
        public List<Ad> ads;
        public long showingEnd;
        public long showingStart;
        public long pageSize;
        public long totalItems;
        public boolean hasNext;
        public boolean hasPrev;
        public long pageNumber;
        public long totalPages;
        public List<WalletEarnContext> walletEarnContext;

        /**
         * Each of the 45 fields is both written and read back, so a new field must go in at the
         * same position in writeToParcel and in the Parcel constructor.
         */
        public static class Ad implements Parcelable {
            public boolean isC2CEnabled;
            public boolean isMakeAnOfferEnabled;
            public boolean isAskForPriceEnabled;
            public boolean isSmsEnabled;
            public String adStyle;
            public String last_online;
            public String modified;
            public boolean isInspected;
            public String referrer;
            public boolean isOnline;
            public boolean isPoster;
            public String location;
            public long sp_distance;
            public String txtmobile;
            public boolean isClick2callEnabled;
            public String id;
            public City city;
            public String title;
            public boolean pinToTop;
            public String demail;
            public Metadata metadata;
            public String description;
            public Subcategory subcategory;
            public Metacategory metacategory;
            public String email;
            public boolean isEmailAvailable;
            public long isApplied;
            public String[] images;
            public String imgCount;
            public boolean isAttributeSold;
            public int status;
            public String mobile;
            public String userId;
            public long offerCount;
            public int isNumberVerified;
            public String lastOffer;
            public int viewCount;
            public int daysToExpire;
            public String alternateTitle;
            public String statusMsg;
            public boolean makePremium;
            public boolean subscriptionEnabled;
            public String subscriptionId;
            public String lastSubscriptionDate;
            public List<AdCTA> ctaList;

            /**
             * Leaves every field at its Java default (false, 0 or null) until it is set.
             */
            public Ad() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel wrote them, which is not
             * declaration order: location comes first and ctaList last. One swapped or missing
             * read shifts every later value; for example, reading an int where a long was written
             * misaligns every field after it.
             */
            public Ad(Parcel in) {
            location = in.readString();
            sp_distance = in.readLong();
            txtmobile = in.readString();
            // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
            isClick2callEnabled = in.readByte() != 0;
            isOnline = in.readByte() != 0;
            isPoster = in.readByte() != 0;
            id = in.readString();
            // Nested Parcelables are rebuilt with their own class's loader, and a null written by
            // writeParcelable comes back as null here.
            city = in.readParcelable(City.class.getClassLoader());
            title = in.readString();
            demail = in.readString();
            metadata = in.readParcelable(Metadata.class.getClassLoader());
            description = in.readString();
            isC2CEnabled = in.readByte() != 0;
            isMakeAnOfferEnabled = in.readByte() != 0;
            isAskForPriceEnabled = in.readByte() != 0;
            isSmsEnabled = in.readByte() != 0;
            adStyle = in.readString();
            last_online = in.readString();
            modified = in.readString();
            isInspected = in.readByte() != 0;
            referrer = in.readString();
            subcategory = in.readParcelable(Subcategory.class.getClassLoader());
            metacategory = in.readParcelable(Metacategory.class.getClassLoader());
            email = in.readString();
            isEmailAvailable = in.readByte() != 0;
            isApplied = in.readLong();
            // createStringArray and createTypedArrayList return null when the writer stored a null
            // array or list, so images and ctaList may be null after unparceling.
            images = in.createStringArray();
            imgCount = in.readString();
            isAttributeSold = in.readByte() != 0;
            mobile = in.readString();
            alternateTitle = in.readString();
            userId = in.readString();
            offerCount = in.readLong();
            lastOffer = in.readString();
            viewCount = in.readInt();
            isNumberVerified = in.readInt();
            status = in.readInt();
            daysToExpire = in.readInt();
            statusMsg = in.readString();
            pinToTop = in.readByte() != 0;
            makePremium = in.readByte() != 0;
            subscriptionEnabled = in.readByte() != 0;
            lastSubscriptionDate = in.readString();
            subscriptionId = in.readString();
            ctaList = in.createTypedArrayList(AdCTA.CREATOR);
            }

            /**
             * Parcel readers look up this static field, which must be named CREATOR, to rebuild an
             * Ad from its flattened form.
             */
            public static final Creator<Ad> CREATOR = new Creator<Ad>() {
                @Override
                public Ad createFromParcel(Parcel in) {
                    return new Ad(in);
                }

                @Override
                public Ad[] newArray(int size) {
                    return new Ad[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero declares that the flattened Ad holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            // This write order is the format shared with Ad(Parcel); keep the two sequences in
            // lockstep.
            dest.writeString(location);
            dest.writeLong(sp_distance);
            dest.writeString(txtmobile);
            dest.writeByte((byte) (isClick2callEnabled ? 1 : 0));
            dest.writeByte((byte) (isOnline ? 1 : 0));
            dest.writeByte((byte) (isPoster ? 1 : 0));
            dest.writeString(id);
            // flags is passed on to each nested writeParcelable call, so the nested objects see
            // the same write context.
            dest.writeParcelable(city, flags);
            dest.writeString(title);
            dest.writeString(demail);
            dest.writeParcelable(metadata, flags);
            dest.writeString(description);
            dest.writeByte((byte) (isC2CEnabled ? 1 : 0));
            dest.writeByte((byte) (isMakeAnOfferEnabled ? 1 : 0));
            dest.writeByte((byte) (isAskForPriceEnabled ? 1 : 0));
            dest.writeByte((byte) (isSmsEnabled ? 1 : 0));
            dest.writeString(adStyle);
            dest.writeString(last_online);
            dest.writeString(modified);
            dest.writeByte((byte) (isInspected ? 1 : 0));
            dest.writeString(referrer);
            dest.writeParcelable(subcategory, flags);
            dest.writeParcelable(metacategory, flags);
            dest.writeString(email);
            dest.writeByte((byte) (isEmailAvailable ? 1 : 0));
            // isApplied is a long, not a boolean, so it is written with writeLong and must be read
            // back with readLong.
            dest.writeLong(isApplied);
            dest.writeStringArray(images);
            dest.writeString(imgCount);
            dest.writeByte((byte) (isAttributeSold ? 1 : 0));
            dest.writeString(mobile);
            dest.writeString(alternateTitle);
            dest.writeString(userId);
            dest.writeLong(offerCount);
            dest.writeString(lastOffer);
            dest.writeInt(viewCount);
            dest.writeInt(isNumberVerified);
            dest.writeInt(status);
            dest.writeInt(daysToExpire);
            dest.writeString(statusMsg);
            dest.writeByte((byte) (pinToTop ? 1 : 0));
            dest.writeByte((byte) (makePremium ? 1 : 0));
            dest.writeByte((byte) (subscriptionEnabled ? 1 : 0));
            dest.writeString(lastSubscriptionDate);
            dest.writeString(subscriptionId);
            // writeTypedList stores the list size and then each AdCTA through its own
            // writeToParcel; a null list is recorded so that the reader gets null back.
            dest.writeTypedList(ctaList);
            }

            /**
             * A call-to-action entry on an ad; primary is declared first but is parcelled last,
             * after the four strings, in both directions.
             */
            public static class AdCTA implements Parcelable {
                public boolean primary;
                public String displayText;
                public String actionCode;
                public String action;
                public String section;

                public AdCTA() {
                }

                /**
                 * Mirrors writeToParcel: four strings in the order displayText, actionCode,
                 * action, section, then one byte for primary.
                 */
                public AdCTA(Parcel in) {
                displayText = in.readString();
                actionCode = in.readString();
                action = in.readString();
                section = in.readString();
                primary = in.readByte() != 0;
                }

                public static final Creator<AdCTA> CREATOR = new Creator<AdCTA>() {
                    @Override
                    public AdCTA createFromParcel(Parcel in) {
                        return new AdCTA(in);
                    }

                    @Override
                    public AdCTA[] newArray(int size) {
                        return new AdCTA[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(displayText);
                dest.writeString(actionCode);
                dest.writeString(action);
                dest.writeString(section);
                dest.writeByte((byte) (primary ? 1 : 0));
                }
            }
        }

        /**
         * Two nullable Integer values parcelled with writeValue, which writes a type tag before
         * each value so that null survives the round trip; for example, categoryId null and
         * earnAmount 5 come back as null and 5.
         */
        public static class WalletEarnContext implements Parcelable {
            public Integer categoryId;
            public Integer earnAmount;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(this.categoryId);
                dest.writeValue(this.earnAmount);
            }

            public WalletEarnContext() {
            }

            public WalletEarnContext(Parcel in) {
                // readValue returns Object, so the result is cast back to Integer; the class
                // loader argument is part of the call even though Integer is a platform class.
                this.categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
                this.earnAmount = (Integer) in.readValue(Integer.class.getClassLoader());
            }

            public static final Parcelable.Creator<WalletEarnContext> CREATOR = new Parcelable.Creator<WalletEarnContext>() {
                @Override
                public WalletEarnContext createFromParcel(Parcel source) {
                    return new WalletEarnContext(source);
                }

                @Override
                public WalletEarnContext[] newArray(int size) {
                    return new WalletEarnContext[size];
                }
            };
        }
    }
}
