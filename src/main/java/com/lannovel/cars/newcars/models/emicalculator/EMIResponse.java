package com.lannovel.cars.newcars.models.emicalculator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Figures of one EMI calculation as received. Gson matches fields by the annotated key strings, so
 * a field can be renamed but its key string cannot.
 */
public class EMIResponse {
    /**
     * Boxed, unlike the other fields. An absent key leaves null, and unboxing getDelhiPrice() into
     * a boolean would then throw.
     */
    @SerializedName("delhiPrice")
    @Expose
    private Boolean delhiPrice;
    /**
     * The long fields are primitives, so a missing key reads as 0 and cannot be told apart from a
     * real zero.
     */
    @SerializedName("downPayment")
    @Expose
    private long downPayment;
    @SerializedName("emiAmount")
    @Expose
    private long emiAmount;
    @SerializedName("exShowRoomPrice")
    @Expose
    private long exShowRoomPrice;
    @SerializedName("interestAmount")
    @Expose
    private long interestAmount;
    /**
     * Only the chosen rate is a float. The rate bounds below are long, so a JSON bound such as 9.5
     * makes Gson's parse fail instead of rounding.
     */
    @SerializedName("interestRate")
    @Expose
    private float interestRate;
    @SerializedName("loanPeriod")
    @Expose
    private long loanPeriod;
    /**
     * Each min and max value arrives under its own key. Nothing in this class ties the bounds to
     * each other or to the chosen value.
     */
    @SerializedName("maxDownPayment")
    @Expose
    private long maxDownPayment;
    @SerializedName("maxInterestRate")
    @Expose
    private long maxInterestRate;
    @SerializedName("maxLoanPeriod")
    @Expose
    private long maxLoanPeriod;
    @SerializedName("minDownPayment")
    @Expose
    private long minDownPayment;
    @SerializedName("minInterestRate")
    @Expose
    private long minInterestRate;
    @SerializedName("minLoanPeriod")
    @Expose
    private long minLoanPeriod;
    @SerializedName("onRoadPrice")
    @Expose
    private long onRoadPrice;
    @SerializedName("totalAmount")
    @Expose
    private long totalAmount;

    /**
     * @return The delhiPrice
     */
    public Boolean getDelhiPrice() {
        return delhiPrice;
    }

    /**
     * @param delhiPrice The delhiPrice
     */
    public void setDelhiPrice(Boolean delhiPrice) {
        // Accepts null, and getDelhiPrice then returns null unchanged.
        this.delhiPrice = delhiPrice;
    }

    /**
     * @return The downPayment
     */
    public long getDownPayment() {
        return downPayment;
    }

    /**
     * @param downPayment The downPayment
     */
    public void setDownPayment(long downPayment) {
        this.downPayment = downPayment;
    }

    /**
     * @return The emiAmount
     */
    public long getEmiAmount() {
        return emiAmount;
    }

    /**
     * @param emiAmount The emiAmount
     */
    public void setEmiAmount(long emiAmount) {
        this.emiAmount = emiAmount;
    }

    /**
     * @return The exShowRoomPrice
     */
    public long getExShowRoomPrice() {
        return exShowRoomPrice;
    }

    /**
     * @param exShowRoomPrice The exShowRoomPrice
     */
    public void setExShowRoomPrice(long exShowRoomPrice) {
        this.exShowRoomPrice = exShowRoomPrice;
    }

    /**
     * @return The interestAmount
     */
    public long getInterestAmount() {
        return interestAmount;
    }

    /**
     * @param interestAmount The interestAmount
     */
    public void setInterestAmount(long interestAmount) {
        this.interestAmount = interestAmount;
    }

    /**
     * @return The interestRate
     */
    public float getInterestRate() {
        // Returns the float as parsed. No rounding or range check happens here.
        return interestRate;
    }

    /**
     * @param interestRate The interestRate
     */
    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    /**
     * @return The loanPeriod
     */
    public long getLoanPeriod() {
        return loanPeriod;
    }

    /**
     * @param loanPeriod The loanPeriod
     */
    public void setLoanPeriod(long loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    /**
     * @return The maxDownPayment
     */
    public long getMaxDownPayment() {
        return maxDownPayment;
    }

    /**
     * @param maxDownPayment The maxDownPayment
     */
    public void setMaxDownPayment(long maxDownPayment) {
        this.maxDownPayment = maxDownPayment;
    }

    /**
     * @return The maxInterestRate
     */
    public long getMaxInterestRate() {
        return maxInterestRate;
    }

    /**
     * @param maxInterestRate The maxInterestRate
     */
    public void setMaxInterestRate(long maxInterestRate) {
        this.maxInterestRate = maxInterestRate;
    }

    /**
     * @return The maxLoanPeriod
     */
    public long getMaxLoanPeriod() {
        return maxLoanPeriod;
    }

    /**
     * @param maxLoanPeriod The maxLoanPeriod
     */
    public void setMaxLoanPeriod(long maxLoanPeriod) {
        this.maxLoanPeriod = maxLoanPeriod;
    }

    /**
     * @return The minDownPayment
     */
    public long getMinDownPayment() {
        return minDownPayment;
    }

    /**
     * @param minDownPayment The minDownPayment
     */
    public void setMinDownPayment(long minDownPayment) {
        this.minDownPayment = minDownPayment;
    }

    /**
     * @return The minInterestRate
     */
    public long getMinInterestRate() {
        return minInterestRate;
    }

    /**
     * @param minInterestRate The minInterestRate
     */
    public void setMinInterestRate(long minInterestRate) {
        this.minInterestRate = minInterestRate;
    }

    /**
     * @return The minLoanPeriod
     */
    public long getMinLoanPeriod() {
        return minLoanPeriod;
    }

    /**
     * @param minLoanPeriod The minLoanPeriod
     */
    public void setMinLoanPeriod(long minLoanPeriod) {
        this.minLoanPeriod = minLoanPeriod;
    }

    /**
     * @return The onRoadPrice
     */
    public long getOnRoadPrice() {
        return onRoadPrice;
    }

    /**
     * @param onRoadPrice The onRoadPrice
     */
    public void setOnRoadPrice(long onRoadPrice) {
        this.onRoadPrice = onRoadPrice;
    }

    /**
     * @return The totalAmount
     */
    public long getTotalAmount() {
        return totalAmount;
    }

    /**
     * @param totalAmount The totalAmount
     */
    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }
}
