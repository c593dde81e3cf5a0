/*
 * Loads the attribute definitions for the education form. It POSTs a JSON body holding action,
 * page and subcategoryId to an attributes endpoint, with authorization and basic headers. The
 * action and page come from the activity's intent extras and the subcategory id from
 * formSession2's intent. Both fields must therefore be assigned before loadAttributes runs,
 * because the constructor does not set them. The reply is parsed as a JsonObject and passed to an
 * AttributesLoadCallback together with the caller's callback.
 */
package com.lannovel.education.ui.attributesForm;

import leadcallbacks.AttributesLoadCallback;

import android.os.BaseBundle;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseAttributeLoader;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class EducationAttributeLoader
  extends BaseAttributeLoader
{
  /**
   * Not set by the constructor. It must be assigned before loadAttributes, whose first use of it
   * is reading the intent extras.
   */
  public GenericFormActivity activity;
  /**
   * Separate from the session given to the base constructor; only this field is read here.
   */
  public BaseFormSession formSession2;

  public EducationAttributeLoader(FormSession paramFormSession, AnalyticsHandler paramAnalyticsHandler)
  {
    super(paramFormSession, paramAnalyticsHandler);
  }

  @Override
  public final void loadAttributes(GenericCallback paramGenericCallback)
  {
    LannovelRequest.Builder localBuilder = new LannovelRequest.Builder();
    Method localMethod = Method.POST;
    Request.Builder localRequestBuilder = localBuilder.requestBuilder;
    localRequestBuilder.method = localMethod;
    localRequestBuilder.url = "https://api.classifieds.example/education/institute/leads/getattributesforapp";
    localBuilder.authorize = true;
    localBuilder.addBasicHeaders = true;
    localRequestBuilder.contentType = "application/json";
    localBuilder.tag = this;
    // The launching intent must carry extras, or the getString calls below throw on null.
    BaseBundle localBundle = activity.getIntent().getExtras();
    JsonObject localJsonObject = new JsonObject();
    // getString returns null when the extra is missing, and Gson's addProperty then stores a JSON
    // null.
    localJsonObject.addProperty("action", localBundle.getString("action"));
    localJsonObject.addProperty("page", localBundle.getString("page"));
    // Read under the key "subCategoryId" and sent as 0 when absent; an extra of 12 gives
    // "subcategoryId":12 in the body.
    localJsonObject.addProperty("subcategoryId", Integer.valueOf(formSession2.intent.getIntExtra("subCategoryId", 0)));
    String str = localJsonObject.toString();
    ToStringRequestBodyConverter localConverter = new ToStringRequestBodyConverter();
    // The body is the serialized JSON string, and the reply converter yields a JsonObject for the
    // callback.
    CommonHelpers.buildWithBody(localBuilder.requestBuilder, str, localConverter, localBuilder).execute(new AttributesLoadCallback(this, paramGenericCallback), new GsonResponseBodyConverter(JsonObject.class));
  }
}
