/*
 * Holds one saved card as thirteen string fields and lets it travel through Android Parcels.
 * Values come in either through the setters after the empty constructor, or through Cards(Parcel).
 * Cards(Parcel) reads the fields back in exactly the order writeToParcel writes them. The static
 * CREATOR is the hook the platform uses to rebuild instances. All fields are kept as strings,
 * including the expiry and the expired flag.
 */
package com.lannovel.paymentrevamp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Cards implements Parcelable {
    private String card_exp_month;
    private String card_brand;
    /**
     * expired is a string here, while DeleteCardData keeps expired as a boolean.
     */
    private String expired;
    private String card_number;
    private String nickname;
    private String card_isin;
    private String name_on_card;
    private String card_issuer;
    private String card_reference;
    private String card_type;
    private String card_exp_year;
    private String card_token;
    private String card_fingerprint;

    /**
     * Leaves every field null until the setters fill them.
     */
    public Cards() {
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named as it is.
     */
    public static final Creator<Cards> CREATOR = new Creator<Cards>() {
        @Override
        public Cards createFromParcel(Parcel in) {
            return new Cards(in);
        }

        @Override
        public Cards[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Cards[size];
        }
    };

    /**
     * The getters and setters keep the snake_case field names, so each accessor name follows its
     * field exactly.
     */
    public String getCard_brand() {
        return card_brand;
    }

    public String getCard_exp_month() {
        return card_exp_month;
    }

    public String getCard_exp_year() {
        return card_exp_year;
    }

    public String getCard_fingerprint() {
        return card_fingerprint;
    }

    public String getCard_isin() {
        return card_isin;
    }

    public String getCard_issuer() {
        return card_issuer;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getCard_reference() {
        return card_reference;
    }

    public String getCard_token() {
        return card_token;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getExpired() {
        return expired;
    }

    public String getName_on_card() {
        return name_on_card;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCard_brand(String card_brand) {
        this.card_brand = card_brand;
    }

    public void setCard_exp_month(String card_exp_month) {
        this.card_exp_month = card_exp_month;
    }

    public void setCard_exp_year(String card_exp_year) {
        this.card_exp_year = card_exp_year;
    }

    public void setCard_fingerprint(String card_fingerprint) {
        this.card_fingerprint = card_fingerprint;
    }

    public void setCard_isin(String card_isin) {
        this.card_isin = card_isin;
    }

    public void setCard_issuer(String card_issuer) {
        this.card_issuer = card_issuer;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setCard_reference(String card_reference) {
        this.card_reference = card_reference;
    }

    public void setCard_token(String card_token) {
        this.card_token = card_token;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in declaration order under the label ClassPojo, and prints a
        // null field as the text null.
        return "ClassPojo [card_exp_month = " + card_exp_month + ", card_brand = " + card_brand + ", expired = " + expired + ", card_number = " + card_number + ", nickname = " + nickname + ", card_isin = " + card_isin + ", name_on_card = " + name_on_card + ", card_issuer = " + card_issuer + ", card_reference = " + card_reference + ", card_type = " + card_type + ", card_exp_year = " + card_exp_year + ", card_token = " + card_token + ", card_fingerprint = " + card_fingerprint + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: Cards(Parcel) must read the same thirteen strings
        // in the same sequence. Adding, removing or reordering a field means changing both methods
        // together.
        dest.writeString(this.card_exp_month);
        dest.writeString(this.card_brand);
        dest.writeString(this.expired);
        dest.writeString(this.card_number);
        dest.writeString(this.nickname);
        dest.writeString(this.card_isin);
        dest.writeString(this.name_on_card);
        dest.writeString(this.card_issuer);
        dest.writeString(this.card_reference);
        dest.writeString(this.card_type);
        dest.writeString(this.card_exp_year);
        dest.writeString(this.card_token);
        dest.writeString(this.card_fingerprint);
    }

    /**
     * Mirrors writeToParcel with one read per field. A reordered read would put values into the
     * wrong fields without any error, since every field is a string.
     */
    public Cards(Parcel in) {
        this.card_exp_month = in.readString();
        this.card_brand = in.readString();
        this.expired = in.readString();
        this.card_number = in.readString();
        this.nickname = in.readString();
        this.card_isin = in.readString();
        this.name_on_card = in.readString();
        this.card_issuer = in.readString();
        this.card_reference = in.readString();
        this.card_type = in.readString();
        this.card_exp_year = in.readString();
        this.card_token = in.readString();
        this.card_fingerprint = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits a class made only of strings.
        return 0;
    }
}
