/*
 * Builds FormAttributes from the server's filter JSON, then fills three attributes locally when
 * they are present. Category gets the top-level categories from StaticHelper as values,
 * SubCategory gets every child category plus a "depends" block mapping each parent to its
 * children, and radius gets a preselected range taken from the "geo_filter" extra of the session's
 * intent. session must be set before createFormAttributes runs whenever a radius attribute can
 * appear.
 */
package com.lannovel.ui.filterv2.base;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.models.getAllCategories.Category;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;

import java.util.ArrayList;
import java.util.List;

public class BaseTranslator extends com.lannovel.ui.postadv2.BaseTranslator {
    public FormSession session;

    @Override
    public final FormAttributes createFormAttributes(JsonObject attributesObject)
    {
        FormAttributes attributes = new FormAttributes(attributesObject);

        if(attributes.toMapOfAttributes().containsKey("Category")) {
            List<Category> localCategories = StaticHelper.getCategories();
            JsonArray jsonValuesArray = new JsonArray();
            for(Category category : localCategories) {
                // A pid of 0 marks a top-level category; its short name is preferred as display
                // text when it is non-empty.
                if(category.getPid() == 0) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("selected", false);
                    jsonObject.addProperty("serverValue", String.valueOf(category.getGlobalid()));
                    jsonObject.addProperty("displayText",!TextUtils.isEmpty(category.getShort()) ? category.getShort() : category.getName());
                    jsonValuesArray.add(jsonObject);
                }
            }
            // These values replace whatever list the server sent for Category, and all of them
            // start unselected.
            attributes.toMapOfAttributes().get("Category").add("values", jsonValuesArray);
        }

        if(attributes.toMapOfAttributes().containsKey("SubCategory")) {
            List<Category> localCategories = StaticHelper.getCategories();
            JsonArray jsonValuesArray = new JsonArray();
            for(Category category : localCategories) {
                if(category.getPid() != 0) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("selected", false);
                    jsonObject.addProperty("serverValue", String.valueOf(category.getGlobalid()));
                    jsonObject.addProperty("displayText", category.getName());
                    jsonValuesArray.add(jsonObject);
                }
            }
            attributes.toMapOfAttributes().get("SubCategory").add("values", jsonValuesArray);
            JsonObject depends = new JsonObject();
            attributes.toMapOfAttributes().get("SubCategory").add("depends", depends);
            depends.addProperty("identifier", "Category");
            JsonObject mapping = new JsonObject();
            depends.add("mapping", mapping);
            List<Category> allCategories = StaticHelper.getCategories();
            for(Category parentCat : allCategories) {
                JsonArray jsonSubCategoriesArray = new JsonArray();
                // Children are matched by pid against the parent's id, while keys and values use
                // globalid: a parent with id 5 and globalid 100 whose children have pid 5 and
                // globalids 201 and 202 yields "100": ["201", "202"].
                for(Category subCat : allCategories) {
                    if(subCat.getPid() == parentCat.getId()) {
                        jsonSubCategoriesArray.add(String.valueOf(subCat.getGlobalid()));
                    }
                }
                // Every category gets a key, including subcategories and parents without children,
                // which map to an empty array.
                mapping.add(String.valueOf(parentCat.getGlobalid()), jsonSubCategoriesArray);
            }
        }

        if(attributes.toMapOfAttributes().containsKey("radius")) {
            BaseBundle bundle = session.getIntent().getExtras();
            if(bundle != null && !TextUtils.isEmpty(bundle.getString("geo_filter"))) {
                // The geo filter is parsed only when the extra is non-empty; its radius is then
                // compared against the step values as integers.
                GeoFilter geoFilter = new Gson().fromJson(bundle.getString("geo_filter"), GeoFilter.class);
                JsonObject radiusAttribute = attributes.toMapOfAttributes().get("radius");
                JsonArray stepsArray = JsonHelper.getJsonArray(radiusAttribute, "steps");
                JsonObject selectedEndPoints = JsonHelper.getJsonObject(radiusAttribute, "selectedEndPoints");
                // The lower end is fixed at 0 and the range is bounded above.
                selectedEndPoints.addProperty("low", 0L);
                selectedEndPoints.addProperty("infinity", false);
                // upper end: first step above the radius, or the last step if the radius exceeds all of them
                if(stepsArray != null && stepsArray.size() > 0) {
                    // With steps [5, 10, 25, 50], a radius of 10 gives high 25 because an equal
                    // value moves on to the next step, a radius of 3 gives 5, and a radius of 50
                    // or 60 gives 50.
                    if(geoFilter.getRadius() >= stepsArray.get(stepsArray.size() - 1).getAsInt()) {
                        selectedEndPoints.addProperty("high", stepsArray.get(stepsArray.size() - 1).getAsInt());
                    } else {
                        for(JsonElement endPoint : stepsArray) {
                            if(geoFilter.getRadius() < endPoint.getAsInt()) {
                                selectedEndPoints.addProperty("high", endPoint.getAsInt());
                                break;
                            }
                        }
                    }
                }
                // With no steps, "high" is never set and only low and infinity are written.
                radiusAttribute.add("selectedEndPoints", selectedEndPoints);
            }
        }

        return attributes;
    }
}
