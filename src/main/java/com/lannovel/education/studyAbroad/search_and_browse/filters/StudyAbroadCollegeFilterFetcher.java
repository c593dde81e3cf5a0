/*
 * Loads the study-abroad college filter attributes with one JSON POST. loadAttributes reads the
 * filter result carried in the session intent's filter_bundle and takes its first attribute
 * object. It adds the preselected filter to that object when one is given, then posts it. The
 * parsed JsonObject reply goes to FilterAttributesCallback together with the caller's callback.
 */
package com.lannovel.education.studyAbroad.search_and_browse.filters;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.ui.filterv2.base.BaseFilterFetcher;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class StudyAbroadCollegeFilterFetcher extends BaseFilterFetcher
{
    public BaseFormSession formSession;
    public GenericFormActivity activity;

    public StudyAbroadCollegeFilterFetcher(FormSession session, AppCompatActivity genericFormActivity)
    {
        super(session, genericFormActivity);
    }

    @Override
    public final void loadAttributes(GenericCallback genericCallback)
    {
        final LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.marketplace.example/education/mobile/studyabroad/homepage/getstudyabroadfilter";
        builder.addDefaultHeaders = true;
        builder.addApiHeaders = true;
        requestBuilder.contentType = "application/json";
        builder.tag = this.activity;

        // The session must be a BaseFormSession whose intent holds a filter_bundle with a
        // filter_result JSON string, and that JSON's attributes array needs an object as its first
        // element; otherwise these calls throw.
        BaseFormSession baseFormSession = (BaseFormSession) this.session;
        String stringExtra = baseFormSession.intent.getStringExtra("preselectedFilter");
        JsonObject jsonObject = (JsonObject) CommonHelpers.fromJson(JsonObject.class,
                baseFormSession.intent.getBundleExtra("filter_bundle").getString("filter_result"));
        JsonElement attributes = jsonObject.get("attributes");
        JsonArray attributeArray = attributes.getAsJsonArray();
        JsonElement firstAttribute = attributeArray.get(0);
        JsonObject filterObject = firstAttribute.getAsJsonObject();

        final String str;
        // TextUtils.isEmpty also covers null, so preselectedFilter is added only when it has text.
        // Both branches send the object's text, with or without that property.
        if (stringExtra != null && !TextUtils.isEmpty(stringExtra)) {
            filterObject.addProperty("preselectedFilter", stringExtra);
            str = filterObject.toString();
        } else {
            str = filterObject.toString();
        }

        // Sends the first filter attribute object as the JSON request body
        CommonHelpers.buildWithBody(builder.requestBuilder, str, new ToStringRequestBodyConverter(), builder).execute(new com.lannovel.ui.filterv2.base.FilterAttributesCallback(this, genericCallback), new GsonResponseBodyConverter(JsonObject.class));
    }

    /**
     * Returns the same endpoint that loadAttributes posts to.
     */
    @Override
    public final String buildUrl()
    {
        return "https://api.marketplace.example/education/mobile/studyabroad/homepage/getstudyabroadfilter";
    }
}
