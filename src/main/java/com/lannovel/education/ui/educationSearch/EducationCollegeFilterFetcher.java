/*
 * Fetches the college filter definitions. loadAttributes POSTs to the filters endpoint with
 * authorization, a client header, a JSON content type and EducationConstants.sourcePage as the
 * body. The JsonObject reply goes to a FilterAttributesCallback together with the caller's
 * callback. buildUrl overrides the base and returns the same endpoint as a plain string.
 */
package com.lannovel.education.ui.educationSearch;

import com.lannovel.ui.filterv2.base.FilterAttributesCallback;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.education.EducationConstants;
import com.lannovel.ui.filterv2.base.BaseFilterFetcher;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;

import java.util.HashMap;

public class EducationCollegeFilterFetcher
  extends BaseFilterFetcher
{
  /**
   * Separate from the activity given to the base constructor; only this field is read here, and
   * only as the request tag.
   */
  public GenericFormActivity context;

  public EducationCollegeFilterFetcher(FormSession paramFormSession, AppCompatActivity paramAppCompatActivity)
  {
    super(paramFormSession, paramAppCompatActivity);
  }

  @Override
  public final String buildUrl()
  {
    return "https://api.classifieds.example/education/institute/getfilters";
  }

  @Override
  public final void loadAttributes(GenericCallback paramGenericCallback)
  {
    HashMap localHashMap = new HashMap();
    new HashMap();
    localHashMap.put("X-Lannovel-Client", "AndroidApp");
    LannovelRequest.Builder localBuilder = new LannovelRequest.Builder();
    Method localMethod = Method.POST;
    Request.Builder localRequestBuilder = localBuilder.requestBuilder;
    localRequestBuilder.method = localMethod;
    localRequestBuilder.url = "https://api.classifieds.example/education/institute/getfilters";
    localBuilder.authorize = true;
    // The header is added to the request builder itself with the value "Android".
    localRequestBuilder.addHeader("X-Lannovel-Client", "Android");
    Request.Builder localRequestBuilder1 = localBuilder.requestBuilder;
    localRequestBuilder1.contentType = "application/json";
    // The constructor does not set context; the form factory assigns it before loading.
    localBuilder.tag = context;
    // sourcePage is written as the body through the string converter.
    localRequestBuilder1.setBody(EducationConstants.sourcePage, new ToStringRequestBodyConverter());
    // The reply is parsed to a JsonObject before the callback sees it.
    new LannovelRequest(localBuilder).execute(new FilterAttributesCallback(this, paramGenericCallback), new GsonResponseBodyConverter(JsonObject.class));
  }

}
