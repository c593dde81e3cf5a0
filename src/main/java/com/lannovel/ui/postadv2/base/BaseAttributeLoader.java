/*
 * Loads the post-ad form's attribute definitions from the server, fills in defaults and the user's
 * profile data, checks the structure, and hands the result to a caller's callback. loadAttributes
 * sends a GET built by buildUrl, and the nested Callback receives the parsed JSON body.
 * Callback.onSuccess turns the body into FormAttributes, then runs prepareAttributes, then
 * validateAttributes, then stores the result in the FormSession before reporting success. Any
 * failure in that chain is reported as one generic localized error message, with a tagged
 * format-error event sent to the AnalyticsHandler. In edit mode no request is made and the caller
 * is told success with null.
 */
package com.lannovel.ui.postadv2.base;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.exception.AttributeException;
import com.lannovel.ui.postadv2.exception.ExceptionGATag;
import com.lannovel.ui.postadv2.exception.SectionException;

import java.util.Objects;

/**
 * Holds the session that supplies category, city and ad-type inputs and receives the validated
 * attributes, plus the analytics sink that Callback reports format errors to.
 */
public class BaseAttributeLoader implements AttributeLoader<FormAttributes> {
    public final AnalyticsHandler analyticsHandler;
    public final FormSession formSession;

    public BaseAttributeLoader(FormSession formSession, AnalyticsHandler analyticsHandler) {
        this.formSession = formSession;
        this.analyticsHandler = analyticsHandler;
    }

    /**
     * Gives each attribute the container its widget type reads. Text-like types get an empty
     * "value", selection types get a "values" array, and ImageList gets "urls". Existing
     * containers are kept, and unknown or missing types are left untouched.
     */
    public static void fillMissingDefaults(JsonObject attribute) {
        String type = JsonHelper.getString(attribute, "type", "");
        switch (type) {
            case "InputText":
            case "Input":
            case "InputNumber":
            case "Calendar":
            case "InputEmail":
                if (!attribute.has("value")) {
                    attribute.addProperty("value", "");
                }
                break;

            case "RadioHorizontal":
            case "CheckboxVertical":
            case "RadioVertical":
            case "CheckboxHorizontal":
            case "CheckboxDialog":
            case "RadioDialog":
            case "CityDropdown":
            case "LocalityMulti":
            case "CategorySelector":
            case "SubcategorySelector":
            case "EntityWidget":
            case "LocalitySingle":
            case "RadioSelectWithInputNumberAndUnitSelection":
            case "InputNumberWithTypeDropdown":
                if (!attribute.has("values")) {
                    attribute.add("values", new JsonArray());
                }
                // Runs after "values" is guaranteed to exist, because setSelectedDefaults iterates
                // it without a null check; passing false makes every unmarked option explicitly
                // unselected.
                setSelectedDefaults(attribute, false);
                break;

            case "ImageList":
                if (!attribute.has("urls")) {
                    attribute.add("urls", new JsonArray());
                }
                break;
        }
    }

    /**
     * For selection types, sets "selected" to defaultValue only on entries where it is absent or
     * JSON null, so explicit true/false choices survive. Precondition: "values" exists and every
     * entry is a JSON object.
     */
    public static void setSelectedDefaults(JsonObject attribute, boolean defaultValue) {
        String type = JsonHelper.getString(attribute, "type", "");
        switch (type) {
            case "RadioHorizontal":
            case "CheckboxVertical":
            case "RadioVertical":
            case "CheckboxHorizontal":
            case "CheckboxDialog":
            case "RadioDialog":
            case "CityDropdown":
            case "LocalityMulti":
            case "CategorySelector":
            case "SubcategorySelector":
            case "EntityWidget":
            case "LocalitySingle":
            case "RadioSelectWithInputNumberAndUnitSelection":
            case "InputNumberWithTypeDropdown":
                JsonArray values = attribute.getAsJsonArray("values");
                for (JsonElement element : values) {
                    JsonElement selected = element.getAsJsonObject().get("selected");
                    if (selected == null || selected instanceof JsonNull) {
                        element.getAsJsonObject().addProperty("selected", defaultValue);
                    }
                }
                break;
        }
    }

    /**
     * Stores the City attribute's first value as an int "cityId", or -1 when the form has no City
     * attribute. A value that does not parse as an int, such as an empty string, also yields -1;
     * for example "12" gives 12 and "" gives -1.
     */
    public static void setCityId(JsonObject object, FormAttributes attributes) {
        JsonObject cityIds = attributes.toMapOfAttributes().get("City");
        if (cityIds == null) {
            object.addProperty("cityId", -1);
        } else {
            try {
                object.addProperty("cityId", Integer.parseInt(JsonHelper.getFirstValueOrEmpty(cityIds)));
            } catch (Exception e) {
                // set default cityId as -1
                object.addProperty("cityId", -1);
            }
        }
    }

    /**
     * Replaces "values" with a single selected option for the session's parent category, showing
     * the category name looked up by its id. The array is attached before it is filled, which
     * still works because the same array object is held by the attribute.
     */
    public static void setParentCategoryValue(JsonObject object, BaseFormSession session) {
        long gid = session.parentCategoryId;
        String displayText = Category.getCategoryNameByGid(LannovelApplication.context, gid);

        JsonArray values = new JsonArray();
        JsonObject value = new JsonObject();
        value.addProperty("serverValue", gid);
        value.addProperty("selected", true);
        value.addProperty("displayText", displayText);

        object.add("values", values);
        values.add(value);
    }

    /**
     * Same as setParentCategoryValue but for the session's categoryId.
     */
    public static void setSubCategoryValue(JsonObject object, BaseFormSession session) {
        long gid = session.categoryId;
        String displayText = Category.getCategoryNameByGid(LannovelApplication.context, gid);

        JsonArray values = new JsonArray();
        JsonObject value = new JsonObject();
        value.addProperty("serverValue", gid);
        value.addProperty("selected", true);
        value.addProperty("displayText", displayText);

        object.add("values", values);
        values.add(value);
    }

    /**
     * Checks run in order and the first failure throws. The attribute list must be non-null and
     * non-empty, and each entry must be a JSON object that passes ApiResponseValidation. Section
     * info must have a non-empty sections list in which every section has a non-empty identifier
     * and type. A non-empty submitButtonSection is also required.
     */
    public static void validateAttributes(FormAttributes formAttributes) throws AttributeException, SectionException {
        final JsonArray attributeList = formAttributes.getAttributesList();
        if (attributeList == null) {
            throw new AttributeException("Attribute List is Null.", ExceptionGATag.ATTRIBUTE_LIST);
        } else if (attributeList.size() == 0) {
            throw new AttributeException("Attribute List is Empty", ExceptionGATag.ATTRIBUTE_LIST);
        }

        for (JsonElement jsonElement : attributeList) {
            ApiResponseValidation.validate(jsonElement.getAsJsonObject());
        }

        final FormAttributes.SectionInfo sectionInfo = formAttributes.getSectionInfo();
        if (sectionInfo == null) {
            throw new SectionException("Section Info is Null", ExceptionGATag.SECTION);
        } else if (sectionInfo.sections == null) {
            throw new SectionException("Sections List is Null", ExceptionGATag.SECTION);
        } else if (sectionInfo.sections.isEmpty()) {
            throw new SectionException("Sections List is Empty", ExceptionGATag.SECTION);
        }

        for (FormAttributes.Section s : sectionInfo.sections) {
            if (TextUtils.isEmpty(s.identifier)) {
                throw new SectionException("Identifier may be Empty or Null", ExceptionGATag.SECTION);
            } else if (TextUtils.isEmpty(s.type)) {
                throw new SectionException("Type may be Empty or Null", ExceptionGATag.SECTION);
            }
        }

        if (TextUtils.isEmpty(sectionInfo.submitButtonSection)) {
            throw new SectionException("Submit Button Section may be Empty or Null", ExceptionGATag.SECTION);
        }
    }

    @Override
    public void loadAttributes(GenericCallback<? super FormAttributes> callback) {
        final FormSession session = formSession;
        // Edit mode skips the network and posts success with null through the UI handler, so the
        // callback runs later on the UI thread rather than inside this call.
        if (session.isEditMode()) {
            LannovelThreadPools.INSTANCE.UiThreadExecutor.handler.post(() -> callback.onSuccess(null));
            return;
        }

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = buildUrl();
        builder.useNewApi = true;
        // Retries are off, so a single failed request goes straight to Callback.onError.
        builder.disableRetry = true;
        new LannovelRequest(builder)
                .execute(new Callback(callback, session, analyticsHandler, this), new GsonResponseBodyConverter<>(JsonObject.class));
    }

    /**
     * Builds the request URL from the session's meta and sub category ids, the chosen city, and
     * the optional ad type.
     */
    public String buildUrl() {
        FormSession session = formSession;
        String baseUrl = "https://api.marketplace.example/mqdp/v1/attributes/postad?";
        long id = session.getMetaCategoryId();
        long gid = session.getSubCategoryId();
        String cityId = null;
        FormAttributes formAttributes = session.getAttributes();
        // The city comes from the first selected City option with a non-empty serverValue. Every
        // object entry must carry a "selected" boolean. For example [{selected:false,
        // serverValue:"5"}, {selected:true, serverValue:"9"}] gives "9".
        if (formAttributes != null && formAttributes.toMapOfAttributes() != null && formAttributes.toMapOfAttributes().get("City") != null && formAttributes.toMapOfAttributes().get("City").get("values") != null) {
            JsonArray array1 = formAttributes.toMapOfAttributes().get("City").get("values").getAsJsonArray();
            for (int i = 0, size = array1.size(); i < size; i++) {
                JsonElement element = array1.get(i);
                if (!(element instanceof JsonObject)) {
                    continue;
                }
                JsonObject jsonObject = element.getAsJsonObject();
                if (jsonObject.get("selected").getAsBoolean()) {
                    cityId = jsonObject.get("serverValue").getAsString();
                    if (!TextUtils.isEmpty(cityId)) {
                        break;
                    }
                }
            }
        }

        // Reached when there is no City attribute, nothing is selected, or the selected
        // serverValue is empty; the user's stored city is used instead.
        if (TextUtils.isEmpty(cityId)) {
            cityId = String.valueOf(UserUtils.getUserCityId());
        }

        // With ids 1 and 2 and city 9 this appends
        // "globalMetaCategoryId=1&globalSubCategoryId=2&cityId=9"; "&adType=" is added only when
        // the session has a non-null ad type.
        StringBuilder urlBuilder = new StringBuilder(baseUrl)
                .append("globalMetaCategoryId=").append(id)
                .append("&globalSubCategoryId=").append(gid)
                .append("&cityId=").append(cityId);

        if (session.getAdType() != null) {
            urlBuilder.append("&adType=").append(session.getAdType());
        }

        return urlBuilder.toString();
    }

    /**
     * Mutates each attribute in place. It first fills type defaults, so "value"/"values" exist for
     * the checks that follow. It then prefills Email, Mobile and Name (matched case-insensitively)
     * from the user profile, but only when the attribute has no value and the profile value is
     * non-empty. Every attribute must have a string "identifier".
     */
    public void prepareAttributes(FormAttributes formAttributes) {
        String lang = UserUtils.getUserLanguage();
        formAttributes.setLang(lang);

        for (JsonElement value : formAttributes.getAttributesList()) {
            JsonObject attribute = value.getAsJsonObject();
            fillMissingDefaults(attribute);
            String identifier = attribute.get("identifier").getAsString();
            if ("Email".equalsIgnoreCase(identifier)) {
                if (!JsonHelper.hasValue(attribute)) {
                    String emailId = UserUtils.getUserEmail();
                    if (!TextUtils.isEmpty(emailId)) {
                        JsonHelper.setValue(attribute, emailId);
                    }
                }

                // True only when neither the server nor the profile supplied an email.
                boolean emailEmpty = !JsonHelper.hasValue(attribute);
                attribute.addProperty("initiallyEmpty", emailEmpty);
            } else if ("Mobile".equalsIgnoreCase(identifier)) {
                if (!JsonHelper.hasValue(attribute)) {
                    String mobile = UserUtils.getUserMobile();
                    if (!TextUtils.isEmpty(mobile)) {
                        JsonHelper.setValue(attribute, mobile);
                    }
                }
            } else if ("Name".equalsIgnoreCase(identifier)) {
                if (!JsonHelper.hasValue(attribute)) {
                    String name = UserUtils.getUserName();
                    if (!TextUtils.isEmpty(name)) {
                        JsonHelper.setValue(attribute, name);
                    }
                }
            }

            String uiDataType = JsonHelper.getString(attribute, "type", "");
            if (uiDataType.equalsIgnoreCase("CityDropdown")) {
                if (!JsonHelper.hasValue(attribute)) {
                    // set default city
                    long cityId = UserUtils.getUserCityId();
                    JsonHelper.setCityValue(attribute, cityId);
                    attribute.addProperty("lastattributechanged", "bycode");
                }
            } else if (uiDataType.equalsIgnoreCase("LocalityMulti")) {
                // Locality widgets take their cityId from the City attribute of the same form, or
                // -1 if there is none.
                setCityId(attribute, formAttributes);
            } else if (uiDataType.equalsIgnoreCase("LocalitySingle")) {
                setCityId(attribute, formAttributes);
            }
        }
    }

    /**
     * Bridges the network callback to the caller's GenericCallback; it keeps the loader so it can
     * run prepareAttributes on the translated result.
     */
    public static class Callback implements com.lannovel.android.network.Callback<JsonObject> {
        public final BaseAttributeLoader loader;
        public final AnalyticsHandler analytics;
        public final FormSession session;
        public final GenericCallback<? super FormAttributes> callback;

        public Callback(GenericCallback<? super FormAttributes> callback, FormSession session, AnalyticsHandler analytics, BaseAttributeLoader baseAttributeLoader) {
            this.callback = callback;
            this.session = session;
            this.analytics = analytics;
            this.loader = baseAttributeLoader;
        }

        @Override
        public void onError(final NetworkException e) {
            // The analytics label carries the HTTP status, or "unknown" when there is no response.
            // The error passed on holds the body text, or a null message when there is no body.
            GATracker.trackEventGA("lannovel", "lannovel_pap", "_viewattr_api_fail_" + (e.response != null ? e.response.networkResponse.statusCode : "unknown"));
            callback.onError(new Exception(e.response != null && e.response.body != null ? e.response.body.toString() : null));
        }

        @Override
        public void onSuccess(Response<JsonObject> response) {

            AnalyticsHandler analytics = this.analytics;
            GenericCallback callback = this.callback;

            JsonObject body = response != null ? response.body : null;
            Objects.toString(body);

            FormSession session = this.session;

            FormAttributes formAttributes;
            // In edit mode an empty body means the session's existing attributes are reused;
            // otherwise BaseTranslator extracts FormAttributes from the body.
            if (session.isEditMode() && body == null) {
                formAttributes = session.getAttributes();
            } else {
                BaseTranslator translator = new BaseTranslator();
                formAttributes = translator.findFormAttributes(body);
            }

            // Preparation runs before validation, so defaults added by prepareAttributes are
            // present when checked. The session is updated only after validation passes, so a
            // rejected response never replaces the stored attributes here.
            try {
                loader.prepareAttributes(formAttributes);
                validateAttributes(formAttributes);
                session.setAttributes(formAttributes);
                callback.onSuccess(formAttributes);
            } catch (AttributeException e) {
                e.getMessage();
                callback.onError(new Exception(LannovelApplication.context.getString(R.string.postad_screen_problem)));
                analytics.trackFormatError(e.getMessage(), e.tag.gaTag);
            } catch (SectionException e) {
                callback.onError(new Exception(LannovelApplication.context.getString(R.string.postad_screen_problem)));
                analytics.trackFormatError(e.message, e.tag.gaTag);
            } catch (JsonParseException e) {
                e.getMessage();
                analytics.trackFormatError(e.getClass().getSimpleName() + "_" + e.getMessage(), ExceptionGATag.INVALID_JSON.gaTag);
                callback.onError(new Exception(LannovelApplication.context.getString(R.string.postad_screen_problem)));
            } catch (Exception e) {
                e.getMessage();
                analytics.trackFormatError(e.getClass().getSimpleName() + "_" + e.getMessage(), ExceptionGATag.UNCLASSIFIED.gaTag);
                callback.onError(new Exception(LannovelApplication.context.getString(R.string.postad_screen_problem)));
            }
        }
    }
}
