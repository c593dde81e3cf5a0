/*
 * Study-abroad variant of the college filter factory: it builds the request body from the launch
 * params and marks chosen filter values from the previously selected attributes. The request goes
 * to its own fixed endpoint, and only the first selected-attributes object is read when marking
 * selections.
 */
package com.lannovel.ui.snbv2.v3.filterfactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;

import java.util.ArrayList;
import java.util.HashSet;

public class EducationSACollegeSnBSmartFilterFactory extends EducationCollegeSnBSmartFilterFactory {


    @Override
    public final LannovelRequest createRequest(SearchAndBrowseActivityV3 activity, long categoryId, long subCategoryId) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();

        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = getUrl(categoryId, subCategoryId);
        builder.appendHeaders = true;
        builder.appendParams = true;
        builder.requestBuilder.contentType = "application/json";

        // Cities, modes and exams are always sent empty; only countries, discipline and category
        // come from the launch params.
        JsonArray country = new JsonArray();
        JsonArray city = new JsonArray();
        JsonArray modes = new JsonArray();
        JsonArray exams = new JsonArray();
        String discipline = "";
        String category = "";

        // Without extras or a params bundle the body keeps an empty country list and empty
        // discipline and category strings.
        if(extras != null) {
            Bundle bundle1 = extras.getBundle("params");
            if(bundle1 != null) {
                ArrayList<String> countries =bundle1.getStringArrayList("seoSelectedCountriesList");

                if(countries != null && countries.size() > 0) {
                    for (String country1 : countries) {
                        country.add(country1);
                    }
                }
                discipline = bundle1.getString("discipline", "");
                category = bundle1.getString("category", "");

            }
        }

        JsonObject requestBody = new JsonObject();


        requestBody.addProperty("instituteType","college");
        requestBody.addProperty("isIndiaBrowse",false);
        // Paging is fixed to the first 22 results.
        requestBody.addProperty("from", 0);
        requestBody.addProperty("count", 22);
        requestBody.add("countries",country);
        requestBody.add("cities",city);
        requestBody.addProperty("discipline",discipline);
        requestBody.addProperty("category",category);
        requestBody.add("modes",modes);
        requestBody.add("exams",exams);
        // The body is the JSON object's string form, converted as a plain string.
        String sourcePage = requestBody.toString();
        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<String>();
        builder.requestBuilder.setBody(sourcePage,converter);


        builder.context = activity;


        return new LannovelRequest(builder);
    }

    @Override
    public final String getUrl(long categoryId, long subCategoryId) {
        // The endpoint is fixed and ignores both category ids.
        return "https://api.classifieds.example/mqdp/v1/filters/studyabroad";
    }

    @Override
    public final FormAttributes applySelectedAttributes(JsonArray selectedAttributes, FormAttributes attributesList) {
        // With no selected attributes the parent's handling is used. Otherwise each attribute
        // whose identifier is a key in the first selected object has its values marked in place,
        // and the same list is returned either way.
        if(selectedAttributes != null && selectedAttributes.size() > 0) {
            JsonObject selectedAttribute = selectedAttributes.get(0).getAsJsonObject();

            for (final JsonElement jsonElement : attributesList.getAttributesList()) {
                final JsonObject attributeJsonObject = jsonElement.getAsJsonObject();
                String identifier = attributeJsonObject.get("identifier").getAsString();

                if (selectedAttribute.get(identifier) != null) {
                    JsonArray values = attributeJsonObject.getAsJsonArray("values");
                    if (values != null) {
                        ArrayList<JsonElement> valuesArrayList = new ArrayList<>(values.asList());
                        if (valuesArrayList.size() > 0) {
                            JsonElement selectedAttrData = selectedAttribute.get(identifier);
                            HashSet<String> selectedIds = new HashSet<>();

                            // selected values come either as an array or as a single string
                            if (selectedAttrData != null && !(selectedAttrData instanceof JsonNull)) {
                                if (selectedAttrData instanceof JsonArray) {
                                    final JsonArray selectedIdArrays = selectedAttrData.getAsJsonArray();
                                    for (int i = 0, selectedIdsSize = selectedIdArrays.size(); i < selectedIdsSize; i++) {
                                        JsonElement selectedIdElement = selectedIdArrays.get(i);
                                        if (selectedIdElement instanceof JsonNull || TextUtils.isEmpty(selectedIdElement.getAsString())) {
                                            continue;
                                        }
                                        selectedIds.add(selectedIdElement.getAsString());
                                    }
                                } else if (selectedAttrData instanceof JsonPrimitive && selectedAttrData.getAsJsonPrimitive().isString() && !TextUtils.isEmpty(selectedAttrData.getAsString())) {
                                    selectedIds.add(selectedAttrData.getAsString());
                                }
                            }

                            // Each object value gets a selected flag set to whether its
                            // serverValue is among the chosen ids. For example, chosen ids online
                            // and an empty string give online true and distance false.
                            for (JsonElement eachValueElement : valuesArrayList) {
                                if (!(eachValueElement instanceof JsonNull) && eachValueElement instanceof JsonObject) {
                                    JsonObject eachValueJsonObject = eachValueElement.getAsJsonObject();
                                    eachValueJsonObject.addProperty("selected", selectedIds.contains(eachValueJsonObject.get("serverValue").getAsString()));
                                }
                            }
                        }
                    }
                }
            }
        } else {
            super.applySelectedAttributes(selectedAttributes, attributesList);
        }
        return attributesList;
    }

    public EducationSACollegeSnBSmartFilterFactory(Bundle bundle) {
        super(bundle);
    }
}
