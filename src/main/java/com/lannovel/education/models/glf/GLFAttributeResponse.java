/*
 * Gson fills these display attributes from JSON: a subcategory id plus page, action,
 * call-to-action text, content text and two logo URLs. The class also implements Android
 * Parcelable, so an instance can be passed between components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR ties them together when the
 * object is rebuilt.
 */
package com.lannovel.education.models.glf;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GLFAttributeResponse implements Parcelable {

    /**
     * A boxed Long, so it stays null when the key is absent; this is why it is parcelled with
     * writeValue instead of writeLong.
     */
    @SerializedName("subcategoryId")
    @Expose
    private Long subcategoryId;
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("ctaText")
    @Expose
    private String ctaText;
    @SerializedName("contentText")
    @Expose
    private String contentText;
    @SerializedName("brandLogoUrl")
    @Expose
    private String brandLogoUrl;
    @SerializedName("educationLogoUrl")
    @Expose
    private String educationLogoUrl;

    /**
     * The no-argument constructor builds an instance with every field null, ready for Gson or the
     * setters to fill.
     */
    public GLFAttributeResponse() {
    }

    /**
     *
     * @return
     * The action
     */
    public String getAction() {
        return action;
    }

    /**
     *
     * @param action
     * The action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     *
     * @return
     * The brandLogoUrl
     */
    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    /**
     *
     * @param brandLogoUrl
     * The brandLogoUrl
     */
    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    /**
     *
     * @return
     * The contentText
     */
    public String getContentText() {
        return contentText;
    }

    /**
     *
     * @param contentText
     * The contentText
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     *
     * @return
     * The ctaText
     */
    public String getCtaText() {
        return ctaText;
    }

    /**
     *
     * @param ctaText
     * The ctaText
     */
    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    /**
     *
     * @return
     * The educationLogoUrl
     */
    public String getEducationLogoUrl() {
        return educationLogoUrl;
    }

    /**
     *
     * @param educationLogoUrl
     * The educationLogoUrl
     */
    public void setEducationLogoUrl(String educationLogoUrl) {
        this.educationLogoUrl = educationLogoUrl;
    }

    /**
     *
     * @return
     * The page
     */
    public String getPage() {
        return page;
    }

    /**
     *
     * @param page
     * The page
     */
    public void setPage(String page) {
        this.page = page;
    }

    /**
     *
     * @return
     * The subcategoryId
     */
    public Long getSubcategoryId() {
        return subcategoryId;
    }

    /**
     *
     * @param subcategoryId
     * The subcategoryId
     */
    public void setSubcategoryId(Long subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and a boxed number, not file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before the value, so a null subcategoryId survives the
        // round trip and comes back as null. The six strings that follow are written in field
        // order, and the Parcel constructor reads them back in that exact order.
        dest.writeValue(subcategoryId);
        dest.writeString(page);
        dest.writeString(action);
        dest.writeString(ctaText);
        dest.writeString(contentText);
        dest.writeString(brandLogoUrl);
        dest.writeString(educationLogoUrl);
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them. If the two orders differ, values
     * land in the wrong fields; for example, page would receive the action string.
     */
    public GLFAttributeResponse(Parcel in) {
        // readValue returns Object, so the result is cast back to Long. The class loader passed in
        // is used to resolve the tagged value.
        subcategoryId = (Long) in.readValue(Long.class.getClassLoader());
        page = in.readString();
        action = in.readString();
        ctaText = in.readString();
        contentText = in.readString();
        brandLogoUrl = in.readString();
        educationLogoUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays when reading a
     * parcel.
     */
    public static final Parcelable.Creator<GLFAttributeResponse> CREATOR = new Parcelable.Creator<GLFAttributeResponse>() {
        @Override
        public GLFAttributeResponse createFromParcel(Parcel source) {
            return new GLFAttributeResponse(source);
        }

        @Override
        public GLFAttributeResponse[] newArray(int size) {
            return new GLFAttributeResponse[size];
        }
    };
}
