package com.lannovel.models.postad;

import androidx.annotation.IntDef;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormAttributes {

    /**
     * Key the JSON constructor reads the attribute array from.
     */
    public static final String ATTRIBUTES = "attributes";
    public static final String IDENTIFIER = "identifier";
    public static final String YOU_ARE = "You_are";
    public static final String LOCALITY = "Locality";
    public static final String PRICE = "Price";
    public static final String MIN_SALARY = "Min_Salary";
    public static final String MAX_SALARY = "Max_Salary";
    public static final String NAME = "Name";
    public static final String MOBILE = "Mobile";
    public static final String EMAIL = "Email";
    public static final String PRIVACY = "Privacy";
    public static final String CATEGORY_IDENTIFIER = "Category";
    public static final String SUBCATEGORY_IDENTIFIER = "SubCategory";
    public static final String TITLE = "Title";
    public static final String DESCRIPTION = "Description";
    public static final String VERNAC_ENABLED = "vernacEnabled";

    /**
     * cars specific identifiers
     */
    public static final String IDENTIFIER_YEAR = "Year";
    public static final String IDENTIFIER_BRAND_NAME = "Brand_name";
    public static final String IDENTIFIER_MODEL = "Model";
    public static final String IDENTIFIER_VARIANT = "Variant";
    public static final String IDENTIFIER_FUELTYPE = "Fuel_Type";
    public static final String IDENTIFIER_COLOR = "Color";
    public static final String IDENTIFIER_KMSDRIVEN = "Kms_Driven";

    /**
     * Form JSON as given to the constructor; the constructor keeps that object itself rather than
     * a copy, and setLang writes into it.
     */
    private JsonObject mData;
    /**
     * When filled by the constructor, this is the JsonArray held inside mData, so changes to
     * either one show in both.
     */
    private JsonArray mAttributes;
    private SectionInfo mSectionInfo;


    public static final String SERVERVALUE = "serverValue";
    public static final String MAX = "max";
    public static final String SELECTED = "selected";
    public static final String VALUES = "values";
    public static final String UPLOAD_PENDING = "upload_pending";
    public static final String CITY_ID = "cityId";

    /**
     * Filled on the first toMapOfAttributes call and returned on every later call; being
     * transient, Gson leaves it out when serializing.
     */
    protected transient Map<String, JsonObject> mapOfAttributes;

    /**
     * A single shared instance: its overrides ignore mData and the inherited fields, so
     * setAttributesList on it has no effect on getAttributesList.
     */
    public static final FormAttributes EMPTY = new FormAttributes(new JsonObject()) {
        // Mutable and shared by every user of EMPTY, so anything added here is seen by all of
        // them.
        private JsonArray attribute = new JsonArray();
        private SectionInfo sectionInfo;

        {
            sectionInfo = new SectionInfo();

            sectionInfo.sections = Collections.emptyList();
            sectionInfo.submitButtonSection = "";
        }

        @Override
        public JsonArray getAttributesList() {
            return attribute;
        }

        @Override
        public String getLang() {
            return "";
        }

        @Override
        public SectionInfo getSectionInfo() {
            return sectionInfo;
        }

        @Override
        public void setSectionInfo(SectionInfo sectionInfo) {
            // Replaces the section info for every holder of EMPTY, since the instance is static.
            this.sectionInfo = sectionInfo;
        }

        @Override
        public Map<String, JsonObject> toMapOfAttributes() {
            // Immutable, so callers must not put entries into the returned map.
            return Collections.emptyMap();
        }
    };

    /**
     * Leaves data, attributes and section info null; setAttributesList must be called before
     * toMapOfAttributes, which reads the array's size.
     */
    public FormAttributes() {
        mapOfAttributes = null;
    }

    public JsonArray getAttributesList() {
        return mAttributes;
    }

    public JsonObject getData() {
        return mData;
    }

    public String getLang() {
        return JsonHelper.getString(mData, "lang", "");
    }

    public SectionInfo getSectionInfo() {
        return mSectionInfo;
    }

    public void setAttributesList(JsonArray mAttributes) {
        this.mAttributes = mAttributes;
    }

    public void setLang(String lang) {
        // Creates the data object on demand, so a form built with the no-arg constructor can still
        // hold a lang.
        if (mData == null) {
            mData = new JsonObject();
        }
        mData.addProperty("lang", lang);
    }

    public void setSectionInfo(SectionInfo sectionInfo) {
        this.mSectionInfo = sectionInfo;
    }

    /**
     * Indexes the attribute array by identifier. Every element must be a JSON object, or
     * getAsJsonObject throws. For two elements that both have identifier "Price", the later one
     * replaces the earlier.
     */
    public Map<String, JsonObject> toMapOfAttributes() {
        if (mapOfAttributes == null) {
            mapOfAttributes = new HashMap<>(getAttributesList().size());

            for (JsonElement jsonElement : getAttributesList()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();

                // Elements with no identifier key are left out of the map.
                if (jsonObject.get("identifier") != null) {
                    mapOfAttributes.put(jsonObject.get("identifier").getAsString(), jsonObject);
                }
            }
        }
        return mapOfAttributes;
    }

    @Override
    public String toString() {
        // Returns null, not "null", when there is no data.
        return mData != null ? mData.toString() : null;
    }

    /**
     * Data must be non-null. Without a "sectionInfo" key, the section info gets an empty section
     * list and an empty submit section; without "attributes", the attribute list is an empty
     * array.
     */
    public FormAttributes(JsonObject data) {
        mData = data;
        if (data.get("sectionInfo") != null) {
            Gson gson = new Gson();
            // Primitives.wrap returns a non-primitive class unchanged, so this is a plain typed
            // cast of the Gson result.
            mSectionInfo = Primitives.wrap(SectionInfo.class).cast(gson.fromJson(
                    data.get("sectionInfo").getAsJsonObject(), TypeToken.get(SectionInfo.class)));
        } else {
            mSectionInfo = new SectionInfo();
            mSectionInfo.sections = Collections.emptyList();
            mSectionInfo.submitButtonSection = "";
        }
        if (data.get(ATTRIBUTES) != null) {
            // Throws if "attributes" is present but is not a JSON array.
            mAttributes = data.get(ATTRIBUTES).getAsJsonArray();
        } else                    {
            mAttributes = new JsonArray();
        }
    }

    /**
     * Section layout read by Gson from "sectionInfo". Field names are the JSON keys.
     */
    public static class SectionInfo {
        public List<Section> sections;

        /**
         * Because of the no-arg constructor, this stays false when the key is absent.
         */
        public Boolean showAdPlanCarouselSection = false;

        public String submitButtonSection;

        public String postAdEarnQCashSection;

        /**
         * Source-only marker that restricts annotated ints to expanded (0) or collapsed (1).
         */
        @Retention(value = RetentionPolicy.SOURCE)
        @IntDef(value = {expanded, collapsed})
        public @interface SectionState {
        }

        public static final int expanded = 0;

        public static final int collapsed = 1;
    }

    /**
     * One layout entry; parent_identifier names its enclosing section, and layoutPosition is 0
     * when the key is absent.
     */
    public static class Section {

        public String identifier;

        public String title;

        public String parent_identifier;

        public int layoutPosition;

        public String type;


    }

    public static final class AdClass {

        protected List<JsonObject> attributes;

        protected SectionInfo sectionInfo;

        protected String adtype;

        protected String errorstatus;

        protected String subcatid;

        protected int more;

        public AdClass() {
            // The default list is immutable: use setAttributes before adding entries.
            attributes = Collections.emptyList();
        }

        public List<JsonObject> getAttributes() {
            // Never returns null, even after setAttributes(null).
            return attributes == null ? Collections.emptyList() : attributes;
        }

        public String getErrorstatus() {
            return errorstatus;
        }

        public int getMore() {
            return more;
        }

        public SectionInfo getSectionInfo() {
            return sectionInfo;
        }

        public String getSubcatid() {
            return subcatid;
        }

        public void setAttributes(List<JsonObject> attributes) {
            this.attributes = attributes;
        }

        public void setErrorstatus(String errorstatus) {
            this.errorstatus = errorstatus;
        }

        public void setMore(int more) {
            this.more = more;
        }

        public void setSectionInfo(SectionInfo sectionInfo) {
            this.sectionInfo = sectionInfo;
        }

        public void setSubcatid(String subcatid) {
            this.subcatid = subcatid;
        }

        @Override
        public String toString() {
            // Leaves out subcatid and more.
            return "AdClass{" +
                    "attributes=" + attributes +
                    ", sectionInfo=" + sectionInfo +
                    ", adtype='" + adtype + '\'' +
                    ", errorstatus='" + errorstatus + '\'' +
                    '}';
        }
    }
}
