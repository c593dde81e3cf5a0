/*
 * Holds the settings for a book-now feature within one subcat: amount, enabled flag, button and
 * tooltip texts, terms lines and a list of BookNowOffer entries. Gson fills each field from its
 * key, the accessors only read or replace them, and any absent key leaves null.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookNowConfig {

    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("bookNowOffers")
    @Expose
    private List<BookNowOffer> bookNowOffers = null;
    @SerializedName("ctaText")
    @Expose
    private String ctaText;
    /**
     * An Integer flag rather than a Boolean, so a JSON true or false fails to parse; comparing it
     * with an int after a missing key throws NullPointerException on unboxing.
     */
    @SerializedName("isEnabled")
    @Expose
    private Integer isEnabled;
    @SerializedName("subcat")
    @Expose
    private Integer subcat;
    /**
     * Terms lines as a list of Strings in JSON order; null if the key is absent, empty if the
     * array is empty.
     */
    @SerializedName("tnc")
    @Expose
    private List<String> tnc = null;
    /**
     * Holds only the count as sent; nothing in this class counts how often the tooltip has shown.
     */
    @SerializedName("tooltipDisplayCount")
    @Expose
    private Integer tooltipDisplayCount;
    @SerializedName("tooltipText")
    @Expose
    private String tooltipText;

    public Integer getAmount() {
        return amount;
    }

    public List<BookNowOffer> getBookNowOffers() {
        return bookNowOffers;
    }

    public String getCtaText() {
        return ctaText;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public Integer getSubcat() {
        return subcat;
    }

    public List<String> getTnc() {
        return tnc;
    }

    public Integer getTooltipDisplayCount() {
        return tooltipDisplayCount;
    }

    public String getTooltipText() {
        return tooltipText;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setBookNowOffers(List<BookNowOffer> bookNowOffers) {
        this.bookNowOffers = bookNowOffers;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setSubcat(Integer subcat) {
        this.subcat = subcat;
    }

    public void setTnc(List<String> tnc) {
        this.tnc = tnc;
    }

    public void setTooltipDisplayCount(Integer tooltipDisplayCount) {
        this.tooltipDisplayCount = tooltipDisplayCount;
    }

    public void setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
    }

}
