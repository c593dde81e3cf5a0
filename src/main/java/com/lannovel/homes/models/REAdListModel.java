/*
 * Real-estate listing item that keeps its own display fields and can also fill the inherited
 * SNBAdModel state, so one object can be passed to code typed against SNBAdModel, ChatDataProvider
 * or Parcelable. Instances come from one of four routes: the Builder, a Parcel, a Project, or an
 * REProjectDetailModel. The two project routes store a formatted price range, while the Builder
 * route stores the raw price digits. Afterwards, setSnBModel or a setProjectSnBModel overload
 * copies matching values into superclass fields; those writes leave the same-named final fields
 * here unchanged, and the getters in this class return the final fields. writeToParcel and the
 * Parcel constructor must keep one shared field order.
 */
package com.lannovel.homes.models;

import HtmlFormatter.HtmlParser;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.JsonObject;
import com.lannovel.homes.Utils;
import com.lannovel.homes.project.model.Project;
import com.lannovel.homes.project.model.Unit;
import com.lannovel.old.models.AdCity;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Metadata;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.models.Subcategory;
import com.lannovel.ui.snbv2.ChatDataProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class REAdListModel extends SNBAdModel implements ChatDataProvider, Parcelable {

    /**
     * These final fields are set once by a constructor. They are separate from the inherited
     * title, modified, location and email, which the set...Model methods write through super.
     */
    private final String                id;
    private final String                title;
    private final String                propertyType;
    private final int                   noOfImages;
    /**
     * Holds raw digits when built by the Builder, for example "2500000". When made from a project
     * it holds a ready range such as "25 L - 1.5 Cr", so any code that parses it must allow for
     * both forms.
     */
    private final String                price;
    private final String                userImageUrl;
    private final String                userName;
    private final String                userRating;
    private final String                userType;
    private final String                cityName;
    private final String                cityId;
    private final String                location;
    private final String                locationId;
    private final String                coverImageUrl;
    private final String                bhk;
    private final String                area;
    /**
     * Both modified and lastActivity come from the Builder or a Parcel; the project constructors
     * set both to 0.
     */
    private final long                  modified;
    private final long                  lastActivity;
    private final boolean               isPremium;
    private final boolean               isPlatinum;
    private final boolean               isGold;
    private final boolean               isPlatinumPin;
    /**
     * The only flag here that can change after construction, through setShortListed. It is
     * distinct from the inherited isShortListed that the set...Model methods assign.
     */
    private boolean               isShortlisted;
    private final String                email;
    private final String                demail;
    private final String                referrer;
    private       String                subCategoryName;
    private       String                subCategoryId;
    /**
     * projectSnippet is never written to or read from a Parcel, so a copy rebuilt from a Parcel
     * has it null.
     */
    private       String projectId;
    private       Object projectSnippet;

    /**
     * Android uses this to rebuild instances. It delegates to the Parcel constructor, which reads
     * values in writeToParcel's order.
     */
    public static final Parcelable.Creator<REAdListModel> CREATOR = new Parcelable.Creator<REAdListModel>() {

        @Override
        public REAdListModel createFromParcel(Parcel parcel) {
            return new REAdListModel(parcel);
        }

        @Override
        public REAdListModel[] newArray(int size) {
            return new REAdListModel[size];
        }
    };

    /**
     * Splits a price into a scaled number and a unit word. Below 100000 it divides by 1000 (K or
     * Thousand). Otherwise it divides by 100000 (L or Lakh), and once that result reaches 100 it
     * divides by a further 100 (Cr or Crore). Examples: "50000" gives {"50.0","K"}, "2500000"
     * gives {"25.0","L"}, and "15000000" gives 150 and then {"1.5","Cr"}.
     */
    public String[] convertPrice (String strPrice, boolean abbreviated){

        double price ;

        try {
            // Text that is not a number is logged and treated as 0, which gives {"0.0","K"}, or
            // "Thousands" when not abbreviated.
            price = Double.parseDouble(strPrice);
        } catch (NumberFormatException exp) {
            exp.printStackTrace();
            price = 0;
        }

        double newPrice = 0 ;
        String rupee = "";

        // Boundaries: exactly 100000 becomes 1.0 in the lakh branch, and exactly 10000000 becomes
        // 1.0 Cr because 100 passes the >= test.
        if (price < 100000.0) {
            newPrice = price / 1000;
            // The singular word is picked only when the scaled value is exactly 1, so 1000 gives
            // "Thousand" but 1500 gives "Thousands".
            rupee = abbreviated ? "K" : (newPrice == 1 ? "Thousand" : "Thousands");

        } else {
            newPrice = price / 100000.0;

            if (newPrice >= 100) {
                newPrice = newPrice/100;
                rupee = abbreviated ? "Cr" : (newPrice == 1 ? "Crore" : "Crores");

            } else {
                rupee = abbreviated ? "L" : (newPrice == 1 ? "Lakh" : "Lakhs");

            }
        }

        // The number goes out as Double text such as "25.0", which getRoundedPriceString parses
        // back into a double.
        return new String[] {newPrice + "", rupee};

    }

    /**
     * Builds a new DecimalFormat on every call; the pattern alone decides grouping and how many
     * decimals appear.
     */
    public String customFormat(String pattern, Double value) {
        DecimalFormat myFormatter = new DecimalFormat(pattern);
        return myFormatter.format(value);
    }

    public String getArea() {
        return area;
    }

    public String getBhk() {
        return bhk;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    @Override
    public String getDemail() {
        return demail;
    }

    @Override
    public String getEmail() {
        return email;
    }

    /**
     * Returns the final id set at construction. The setId calls in the set...Model methods cannot
     * reach this private final field.
     */
    @Override
    public String getId() {
        return id;
    }

    public long getLastActivity() {
        return lastActivity;
    }

    /**
     * Returns this class's location, not the inherited value that the set...Model methods assign
     * through super.location.
     */
    @Override
    public String getLocation() {
        return location;
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * Returns this class's modified, not the inherited value written through super.modified.
     */
    @Override
    public long getModified() {
        return modified;
    }

    public int getNoOfImages() {
        return noOfImages;
    }

    public String getPrice() {
        return price;
    }

    public String getProjectId() {
        return projectId;
    }

    public Object getProjectSnippet() {
        return projectSnippet;
    }

    public String getPropertyType() {
        return propertyType;
    }

    @Override
    public String getReferrer() {
        return referrer;
    }

    /**
     * Scales the price with convertPrice, formats it with at most one fractional digit, then
     * appends the unit. For example, "2500000" becomes "25 L" and "15000000" becomes "1.5 Cr".
     * DecimalFormat groups by the interval after the last comma in the pattern, so large values
     * group in threes.
     */
    public String getRoundedPriceString(String strPrice, boolean abbreviated){

        String[] coversionValues = convertPrice(strPrice, abbreviated);

        return customFormat("##,##,##,##,###.#", (Double.parseDouble(coversionValues[0]))) + " " + coversionValues[1];
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    /**
     * Returns the final title, not what setTitle or super.title store in the inherited state.
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Gives the same value as getEmail, because both methods read the one final email field.
     */
    @Override
    public String getTxtEmail() {
        return email;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRating() {
        return userRating;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isGold() {
        return isGold;
    }

    public boolean isPlatinum() {
        return isPlatinum;
    }

    public boolean isPlatinumPin() {
        return isPlatinumPin;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isShortlisted() {
        return isShortlisted;
    }

    public void setProjectId(String id) {
        this.projectId = id;
    }

    /**
     * Fills the inherited ad fields from a project detail response and leaves this class's final
     * fields alone. City and locality are copied only when non-empty. Otherwise, the inherited
     * location keeps its earlier value and the new AdCity keeps its own defaults.
     */
    public void setProjectSnBModel(REProjectDetailModel projectSnippetData, String subCatName, String subCatId) {

        REProjectDetailModel.ProjectDetailModel.ProjectSnippet projectDetailModel = projectSnippetData.getData().getProjectSnippet();

        // Every set...Model method fixes the category to these values; only the subcategory comes
        // from the caller.
        Metacategory metacategory = new Metacategory();
        metacategory.name = "Real Estate";
        metacategory.gid = "20";
        setMetacategory(metacategory);

        Subcategory subcategory = new Subcategory();
        subcategory.name = subCatName;
        subcategory.gid = subCatId;
        setSubcategory(subcategory);

        setId(projectDetailModel.getId());
        // This assigns the inherited flag; this class's isShortlisted is not touched.
        isShortListed = true;

        // Price holds the low end of the range. The other two keys get the same fixed values in
        // each method here that builds attributes.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Reserved Price", 0.0);
        jsonObject.addProperty("SyncAndScan ReportId", "");
        jsonObject.addProperty("Price", projectDetailModel.getPriceRange().getLow());
        attributes = jsonObject;
        setTitle(projectDetailModel.getName());
        // Writing through super targets the inherited field, so getModified here still returns the
        // value from construction.
        super.modified = 0;
        isAttributeSold = false;
        if (!Utils.isEmptyOrNull(projectDetailModel.getAddress().getLocality())) {
            super.location = projectDetailModel.getAddress().getLocality();
        }

        AdCity adCity = new AdCity();
        if (!Utils.isEmptyOrNull(projectDetailModel.getAddress().getCity())) {
            adCity.name = projectDetailModel.getAddress().getCity();
        }

        if (!Utils.isEmptyOrNull(projectDetailModel.getAddress().getCityId())) {
            adCity.id = projectDetailModel.getAddress().getCityId();
        }
        setCity(adCity);

        Metadata metadata = new Metadata();
        // Sets the display keywords to the abbreviated range; for example, low 2500000 and high
        // 15000000 give "25 L - 1.5 Cr".
        metadata.setDispkeywords(getRoundedPriceString(projectDetailModel.getPriceRange().getLow() + "", true) + " - " + getRoundedPriceString(projectDetailModel.getPriceRange().getHigh() + "", true));
        metadata.setDispprice(projectDetailModel.getPriceRange().getLow());
        setMetadata(metadata);

        ArrayList<String> listImage = new ArrayList<>();
        // Builds a one-element image list holding the project image after
        // Utils.getResizedImageUrl.
        listImage.add(Utils.getResizedImageUrl(1, projectDetailModel.getImageUrl()));
        images = listImage;

        isInspected = false;
        // Project entries always get style "B"; setSnBModel can pick "HT" instead.
        adStyle = "B";
        isPoster = false;
        super.email = "";
    }

    public void setProjectSnippet(Object projectSnippet) {
        this.projectSnippet = projectSnippet;
    }

    public void setShortListed(boolean shortListed) {
        isShortlisted = shortListed;
    }

    /**
     * Copies Builder values into the inherited ad fields. It reads the Builder's private fields
     * directly, including attributes and isPoster, which the Builder constructor does not keep.
     * Nothing ties this Builder to the one that built the object.
     */
    public void setSnBModel (Builder builder) {

        Metacategory metacategory = new Metacategory();
        metacategory.name = "Real Estate";
        metacategory.gid = "20";
        setMetacategory(metacategory);

        Subcategory subcategory = new Subcategory();
        subcategory.name = builder.subCategoryName;
        subcategory.gid = builder.subCategoryId;
        setSubcategory(subcategory);

        // The inherited flag starts false here, whatever builder.isShortListed holds.
        isShortListed = false;
        setId(builder.id);
        this.attributes = builder.attributes;
        super.title = builder.title;
        // The inherited modified takes builder.lastActivity, not builder.modified.
        super.modified = builder.lastActivity;

        isAttributeSold = false;
        AdCity adCity = new AdCity();
        adCity.name = builder.cityName;
        adCity.id = builder.cityId;
        setCity(adCity);
        super.location = builder.location;

        ArrayList<String> listImage = new ArrayList<>();
        // The cover image is used as given, without the resizing that project entries get; the
        // Builder has already turned null into "".
        listImage.add(builder.coverImageUrl);
        images = listImage;

        isInspected = false;

        // If any of the four tier flags is set, the style becomes "HT"; otherwise it is "B".
        if (builder.isPremium ||  builder.isGold ||  builder.isPlatinum || builder.isPlatinumPin) {
            adStyle = "HT";
        } else {
            adStyle = "B";
        }

        isPoster = builder.isPoster;
        super.email = builder.email;

        // Supplies default attributes when the Builder had none: the same keys as project entries,
        // with Price 0.0. Any object supplied through the Builder is kept as is.
        if (this.attributes == null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Reserved Price", 0.0);
            jsonObject.addProperty("SyncAndScan ReportId", "");
            jsonObject.addProperty("Price", 0.0);
            this.attributes = jsonObject;
        }

    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    /**
     * Turns HTML into plain text. API 24 (N) and later use HtmlParser.fromHtml, and older versions
     * use the one-argument Html.fromHtml; toString then drops the styling spans. The annotation
     * silences the deprecation warning for the older call.
     */
    @SuppressWarnings("deprecation")
    public String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return HtmlParser.fromHtml(html).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    @Override
    public String toString() {
        // Debug text covering a subset of fields; it leaves out the flags, user rating and the
        // inherited state.
        String parcelString = "REAdListModel [id = " + id +", name : " + userName +", userImg = " + userImageUrl + ", coverImg = " + coverImageUrl +", modified = " + modified + ", title = " + title + ", price = " + price + ", bhk = " + bhk + ", area" + area;

        return parcelString;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a write without the matching read shifts every later value. Each
     * boolean goes out as one byte (1 or 0). projectSnippet and the inherited state are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(propertyType);
        parcel.writeInt(noOfImages);
        parcel.writeString(price);
        parcel.writeString(userImageUrl);
        parcel.writeString(userName);
        parcel.writeString(userRating);
        parcel.writeString(userType);
        parcel.writeString(cityName);
        parcel.writeString(cityId);
        parcel.writeString(location);
        parcel.writeString(locationId);
        parcel.writeString(coverImageUrl);
        parcel.writeString(bhk);
        parcel.writeString(area);
        parcel.writeLong(modified);
        parcel.writeLong(lastActivity);
        parcel.writeByte((byte) (isPremium ? 1 : 0));
        parcel.writeByte((byte) (isPlatinum ? 1 : 0));
        parcel.writeByte((byte) (isGold ? 1 : 0));
        parcel.writeByte((byte) (isPlatinumPin ? 1 : 0));
        parcel.writeByte((byte) (isShortlisted ? 1 : 0));
        parcel.writeString(email);
        parcel.writeString(demail);
        parcel.writeString(referrer);
        parcel.writeString(subCategoryName);
        parcel.writeString(subCategoryId);
        parcel.writeString(projectId);
    }

    /**
     * Reads in exactly writeToParcel's order, and a nonzero byte means true. projectSnippet is not
     * read, so it stays null.
     */
    public REAdListModel(Parcel parcel){
        id = parcel.readString();
        title = parcel.readString();
        propertyType = parcel.readString();
        noOfImages =  parcel.readInt();
        price = parcel.readString();
        userImageUrl = parcel.readString();
        userName = parcel.readString();
        userRating = parcel.readString();
        userType = parcel.readString();
        cityName = parcel.readString();
        cityId = parcel.readString();
        location = parcel.readString();
        locationId = parcel.readString();
        coverImageUrl = parcel.readString();
        bhk = parcel.readString();
        area = parcel.readString();
        modified = parcel.readLong();
        lastActivity = parcel.readLong();
        isPremium = ((parcel.readByte() != 0));
        isPlatinum = ((parcel.readByte() != 0));
        isGold = ((parcel.readByte() != 0));
        isPlatinumPin = ((parcel.readByte() != 0));
        isShortlisted = ((parcel.readByte() != 0));
        email = parcel.readString();
        demail = parcel.readString();
        referrer = parcel.readString();
        subCategoryName = parcel.readString();
        subCategoryId = parcel.readString();
        projectId = parcel.readString();
    }

    /**
     * Copies the Builder's values. The long price is stored as its decimal text, so 2500000
     * becomes "2500000". The Builder's attributes and isPoster are not kept here; only setSnBModel
     * reads them.
     */
    private REAdListModel(Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
        this.propertyType = builder.propertyType;
        this.noOfImages = builder.noOfImages;
        this.price = String.valueOf(builder.price);
        this.userImageUrl = builder.userImageUrl;
        this.userRating = builder.userRating;
        this.userName = builder.userName;
        this.userType = builder.userType;
        this.cityName = builder.cityName;
        this.cityId = builder.cityId;
        this.location = builder.location;
        this.locationId = builder.locationId;
        this.bhk = builder.bhk;
        this.area = builder.area;
        this.coverImageUrl = builder.coverImageUrl;
        this.modified = builder.modified;
        this.lastActivity = builder.lastActivity;
        this.isPremium = builder.isPremium;
        this.isPlatinum = builder.isPlatinum;
        this.isGold = builder.isGold;
        this.isPlatinumPin = builder.isPlatinumPin;
        this.isShortlisted = builder.isShortListed;
        this.referrer = builder.referrer;
        this.email = builder.email;
        this.demail = builder.demail;
        this.subCategoryName = builder.subCategoryName;
        this.subCategoryId = builder.subCategoryId;
        this.projectId = builder.projectId;
        this.projectSnippet = builder.projectSnippet;
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fluent builder in which each setter returns this so calls can be chained before build().
     * Most String setters turn null into "". id, area, bhk, propertyType and projectId keep null,
     * and userRating has no setter, so it is always null on built objects.
     */
    public static class Builder {

        private String id;
        private String title;
        private String propertyType;
        private int noOfImages;
        private long price;
        private String userImageUrl;
        private String userName;
        private String userRating;
        private String userType;
        private String cityName;
        private String cityId;
        private String location;
        private String locationId;
        private String coverImageUrl;
        private String bhk;
        private String area;
        private long modified;
        private long lastActivity;
        private boolean isPremium;
        private boolean isPlatinum;
        private boolean isGold;
        private boolean isPlatinumPin;
        private boolean isShortListed;
        private String email;
        private String referrer;
        private String demail;
        private String subCategoryName;
        private String subCategoryId;
        private String projectId;
        private Object projectSnippet;
        private JsonObject attributes;
        private boolean isPoster;


        public Builder () {
            //Empty Constructor
        }

        public Builder area(String area) {
            this.area = area;
            return this;
        }

        public Builder attributes(JsonObject jsonObject) {
            this.attributes = jsonObject;
            return this;
        }

        public Builder bhk(String bhk) {
            this.bhk = bhk;
            return this;
        }

        /**
         * Every call makes a new REAdListModel from the current values, so the Builder can be
         * reused.
         */
        public REAdListModel build () {
            return new REAdListModel(this);
        }

        public Builder cityId(String cityId) {
            this.cityId = (cityId == null ? "" : cityId);
            return this;
        }

        public Builder cityName(String cityName) {
            this.cityName = (cityName == null ? "" : cityName);
            return this;
        }

        public Builder coverImageUrl(String coverImageUrl) {
            this.coverImageUrl = (coverImageUrl == null ? "" : coverImageUrl);
            return this;
        }

        public Builder demail(String demail) {
            this.demail = (demail == null ? "" : demail);
            return this;
        }

        public Builder email(String email) {
            this.email = (email == null ? "" : email);
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder isGold(boolean gold) {
            this.isGold = gold;
            return this;
        }

        public Builder isPlatinum(boolean platinum) {
            this.isPlatinum = platinum;
            return this;
        }

        public Builder isPlatinumPin(boolean platinumPin) {
            this.isPlatinumPin = platinumPin;
            return this;
        }

        public Builder isPoster(boolean isPoster) {
            this.isPoster = isPoster;
            return this;
        }

        public Builder isPremium(boolean premium) {
            this.isPremium = premium;
            return this;
        }

        public Builder isShortListed(boolean isShortListed) {
            this.isShortListed = isShortListed;
            return this;
        }

        public Builder lastActivity(long lastActivity) {
            this.lastActivity = lastActivity;
            return this;
        }

        public Builder location(String location) {
            this.location = (location == null ? "" : location);
            return this;
        }

        public Builder locationId(String locationId) {
            this.locationId = (locationId == null ? "" : locationId);
            return this;
        }

        public Builder modified(long modified) {
            this.modified = modified;
            return this;
        }

        public Builder noOfImages(int noOfImages) {
            this.noOfImages = noOfImages;
            return this;
        }

        /**
         * Takes a whole-number price; the built model stores it as text for getRoundedPriceString.
         */
        public Builder price(long price) {
            this.price = price;
            return this;
        }

        public Builder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder projectSnippet(Object projectSnippet) {
            this.projectSnippet = projectSnippet;
            return this;
        }

        public Builder propertyType(String propertyType) {
            this.propertyType = propertyType;
            return this;
        }

        public Builder referrer(String referrer) {
            this.referrer = (referrer == null ? "" : referrer);
            return this;
        }

        public Builder subCategoryId(String subCategoryId) {
            this.subCategoryId = (subCategoryId == null ? "" : subCategoryId);
            return this;
        }

        public Builder subCategoryName(String subCategoryName) {
            this.subCategoryName = (subCategoryName == null ? "" : subCategoryName);
            return this;
        }

        public Builder title(String title) {
            this.title = (title == null ? "" : title);
            return this;
        }

        public Builder userImageUrl(String userImageUrl) {
            this.userImageUrl = (userImageUrl == null ? "" : userImageUrl);
            return this;
        }

        public Builder userName(String userName) {
            this.userName = (userName == null ? "" : userName);
            return this;
        }

        public Builder userType(String userType) {
            this.userType = (userType == null ? "" : userType);
            return this;
        }



    }


    /**
     * Follows the same steps as the REProjectDetailModel overload but reads a Project. Locality,
     * city name and city id come from the Project's getters, the image comes from getBannerImage,
     * and dispprice is the low price passed through intValue().
     */
    public void setProjectSnBModel(Project projectData, String subCategoryName, String subCategoryId) {

        Metacategory metacategory = new Metacategory();
        metacategory.name = "Real Estate";
        metacategory.gid = "20";
        setMetacategory(metacategory);

        Subcategory subcategory = new Subcategory();
        subcategory.name = subCategoryName;
        subcategory.gid = subCategoryId;
        setSubcategory(subcategory);

        setId(projectData.getId());
        isShortListed = true;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Reserved Price", 0.0);
        jsonObject.addProperty("SyncAndScan ReportId", "");
        jsonObject.addProperty("Price", projectData.getPriceRange().getLow());
        attributes = jsonObject;
        setTitle(projectData.getName());
        super.modified = 0;
        isAttributeSold = false;
        if (!Utils.isEmptyOrNull(projectData.getLocalityName())) {
            super.location = projectData.getLocalityName();
        }

        AdCity adCity = new AdCity();
        if (!Utils.isEmptyOrNull(projectData.getCityName())) {
            adCity.name = projectData.getCityName();
        }

        if (!Utils.isEmptyOrNull(projectData.getCityId())) {
            adCity.id = projectData.getCityId();
        }
        setCity(adCity);

        Metadata metadata = new Metadata();
        // The low and high prices go through String.valueOf first, so a trailing ".0" from a
        // floating type still parses in convertPrice.
        metadata.setDispkeywords(getRoundedPriceString(String.valueOf(projectData.getPriceRange().getLow()), true) + " - " + getRoundedPriceString(String.valueOf(projectData.getPriceRange().getHigh()), true));
        metadata.setDispprice(projectData.getPriceRange().getLow().intValue());
        setMetadata(metadata);

        ArrayList<String> listImage = new ArrayList<>();
        listImage.add(Utils.getResizedImageUrl(1, projectData.getBannerImage()));
        images = listImage;

        isInspected = false;
        adStyle = "B";
        isPoster = false;
        super.email = "";
    }


    /**
     * Builds a project entry. The title is the name plus the stripped description, the price is
     * the formatted range, the user fields describe the builder, and all four tier flags are
     * false. projectId and projectSnippet are not assigned and stay null.
     */
    public REAdListModel(Project project, String subCatName, String subCatId) {

        this.id = project.getId();
        this.title = project.getName() + " - " + stripHtml(project.getDescription());
        this.propertyType = project.getType();
        // description is an inherited field; it gets the same stripped text that was appended to
        // the title.
        this.description = stripHtml(project.getDescription());
        // Example: low 2500000 and high 15000000 give "25 L - 1.5 Cr". This means price holds
        // display text here, not digits.
        this.price = getRoundedPriceString(String.valueOf(project.getPriceRange().getLow()), true) + " - " + getRoundedPriceString(String.valueOf(project.getPriceRange().getHigh()), true);
        this.noOfImages = 1;
        // userImageUrl takes the banner as given, while coverImageUrl below gets the resized
        // version.
        this.userImageUrl = project.getBannerImage();
        this.userRating = "";
        this.userName = project.getBuilderName();
        this.userType =  "Builder";
        this.cityName = (Utils.isEmptyOrNull(project.getCityName()) ? "" : project.getCityName());
        this.cityId = (Utils.isEmptyOrNull(project.getCityId()) ? "" : project.getCityId());
        this.location = (Utils.isEmptyOrNull(project.getLocalityName()) ? "" : project.getLocalityName());
        this.locationId = (Utils.isEmptyOrNull(project.getLocalityId()) ? "" : project.getLocalityId());
        // bhk and area come from the first unit only; with no units, both become "" rather than
        // null.
        if (project.getUnits().size()> 0) {
            this.bhk = project.getUnits().get(0).getBedRooms();
            this.area = project.getUnits().get(0).getAreaUnit();
        } else {
            this.bhk = "";
            this.area = "";
        }
        this.coverImageUrl = Utils.getResizedImageUrl(1, project.getBannerImage());
        this.modified = 0;
        this.lastActivity = 0;
        this.isPremium = false;
        this.isPlatinum = false;
        this.isGold = false;
        this.isPlatinumPin = false;
        // Project entries start shortlisted, matching the inherited flag set in
        // setProjectSnBModel.
        this.isShortlisted = true;
        this.referrer = "";
        this.email = "";
        this.demail = "";
        this.subCategoryName = subCatName;
        this.subCategoryId = subCatId;
    }


    /**
     * Same as the Project constructor, but the snippet comes from getData().getProjectSnippet(),
     * the units from getData().getProjectUnits(), and userName from the snippet's builder.
     */
    public REAdListModel(REProjectDetailModel projectData, String subCatName, String subCatId) {

        REProjectDetailModel.ProjectDetailModel.ProjectSnippet projectDetailModel = projectData.getData().getProjectSnippet();

        this.id = projectDetailModel.getId();
        this.title = projectDetailModel.getName() + " - " + stripHtml(projectDetailModel.getDescription());
        this.propertyType = projectDetailModel.getType();
        this.description = stripHtml(projectDetailModel.getDescription());
        this.price = getRoundedPriceString(String.valueOf(projectDetailModel.getPriceRange().getLow()), true) + " - " + getRoundedPriceString(String.valueOf(projectDetailModel.getPriceRange().getHigh()), true);
        this.noOfImages = 1;
        this.userImageUrl = projectDetailModel.getImageUrl();
        this.userRating = "";
        this.userName = projectDetailModel.getBuilder().getName();
        this.userType =  "Builder";
        this.cityName = (Utils.isEmptyOrNull(projectDetailModel.getAddress().getCity()) ? "" : projectDetailModel.getAddress().getCity());
        this.cityId = (Utils.isEmptyOrNull(projectDetailModel.getAddress().getCityId()) ? "" : projectDetailModel.getAddress().getCityId());
        this.location = (Utils.isEmptyOrNull(projectDetailModel.getAddress().getLocality()) ? "" : projectDetailModel.getAddress().getLocality());
        this.locationId = (Utils.isEmptyOrNull(projectDetailModel.getAddress().getLocalityId()) ? "" : projectDetailModel.getAddress().getLocalityId());
        if (projectData.getData().getProjectUnits().size()> 0) {
            this.bhk = projectData.getData().getProjectUnits().get(0).getBedRooms();
            this.area = projectData.getData().getProjectUnits().get(0).getAreaUnit();
        } else {
            this.bhk = "";
            this.area = "";
        }
        this.coverImageUrl = Utils.getResizedImageUrl(1, projectDetailModel.getImageUrl());
        this.modified = 0;
        this.lastActivity = 0;
        this.isPremium = false;
        this.isPlatinum = false;
        this.isGold = false;
        this.isPlatinumPin = false;
        this.isShortlisted = true;
        this.referrer = "";
        this.email = "";
        this.demail = "";
        this.subCategoryName = subCatName;
        this.subCategoryId = subCatId;
    }
}
