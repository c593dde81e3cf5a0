/*
 * Submits an education lead form and follows up on verification. onSubmit checks the validator,
 * keeps every attribute that has a value and copies mobile, email, name and the WhatsApp choice
 * into fields. It also turns each kept attribute into an array of values under its identifier,
 * adds the institute, action, page, subcategory and verified flags, and POSTs the body with an
 * ApplyLeadCallback. When a result for request code 1005 reports "success", onActivityResult sends
 * a GET to verify leadId, opts the stored mobile in or out of WhatsApp and hands the response to
 * the mobile-login completion. saveChatInfo forwards a bundle to the chat manager and stores chat
 * details locally.
 */
package com.lannovel.education.ui.attributesForm;

import leadcallbacks.ApplyLeadCallback;
import leadcallbacks.VerifyLeadCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.chat.ChatManager;
import com.lannovel.old.models.City;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.HashMap;

public class EducationAttributesApplyHandler
  implements SubmitHandler
{
  public final GenericFormActivity activity;
  public String action;
  public final Bundle chatInfoBundle;
  public final BaseFormSession formSession;
  /**
   * Not assigned in this class; onActivityResult sends String.valueOf of it as the leadId query
   * parameter.
   */
  public String leadId;
  /**
   * Set by onSubmit from the "mobile" attribute and used again for the WhatsApp opt-in or opt-out
   * after verification.
   */
  public String mobile;
  public String name;
  public String page;
  public final BaseValidator validator;
  /**
   * Holds the serverValue of the first entry in the "WhatsappNotifications" attribute.
   * onActivityResult calls equals on it, so an earlier onSubmit must have set it.
   */
  public String whatsappNotifications;
  public String email;
  public String instituteName;
  /**
   * Narrowed from the long "instituteId" extra, so it is 0 when that extra is absent.
   */
  public Integer instituteId;

  public EducationAttributesApplyHandler(BaseFormSession paramBaseFormSession, GenericFormActivity paramGenericFormActivity, BaseValidator paramBaseValidator)
  {
    formSession = paramBaseFormSession;
    activity = paramGenericFormActivity;
    validator = paramBaseValidator;
    // Read once here; the session intent must have extras, and the field is null when there is no
    // "chatInfoBundle" entry.
    chatInfoBundle = paramBaseFormSession.intent.getExtras().getBundle("chatInfoBundle");
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only request code 1005 with a result intent is handled; every other result is ignored.
    if (paramInt1 != 1005 || paramIntent == null) {
      return;
    }
    // Only the exact string "success" under "verification_result" triggers the steps below; any
    // other value, or none, does nothing.
    String str1 = paramIntent.getStringExtra("verification_result");
    String str2 = paramIntent.getStringExtra("response");
    if ("success".equals(str1))
    {
      LannovelRequest.Builder localBuilder = new LannovelRequest.Builder();
      localBuilder.requestBuilder.method = Method.GET;
      HashMap localHashMap = new HashMap();
      localHashMap.put("leadId", String.valueOf(leadId));
      // The base URL ends in "?", and the query parameters come from the map.
      String str3 = Utils.buildUrl("https://api.classifieds.example/education/institute/verifylead?", localHashMap);
      Request.Builder localRequestBuilder = localBuilder.requestBuilder;
      localRequestBuilder.url = str3;
      localRequestBuilder.contentType = "application/json";
      localBuilder.authorize = true;
      localBuilder.tag = activity;
      localBuilder.addBasicHeaders = true;
      new LannovelRequest(localBuilder).execute(new VerifyLeadCallback(this), new ToStringResponseBodyConverter());
      // Any value other than exactly "Yes", including a different case, leads to an opt-out.
      if (whatsappNotifications.equals("Yes"))
      {
        Utils.optInWhatsapp(mobile);
      }
      else
      {
        Utils.optOutWhatsapp(mobile);
      }
      LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(str2);
    }
  }

  @Override
  public final void onSubmit()
  {
    BaseValidator localBaseValidator = validator;
    // An invalid form stops here, before any field is read or any request is sent.
    if (!localBaseValidator.isValid()) {
      return;
    }
    LannovelRequest.Builder localBuilder = new LannovelRequest.Builder();
    Method localMethod = Method.POST;
    Request.Builder localRequestBuilder = localBuilder.requestBuilder;
    localRequestBuilder.method = localMethod;
    localRequestBuilder.url = "https://api.classifieds.example/education/institute/leads/v2/createlead";
    localRequestBuilder.contentType = "application/json";
    localBuilder.authorize = true;
    Activity localActivity = activity;
    localBuilder.tag = localActivity;
    localBuilder.addBasicHeaders = true;
    JsonObject localJsonObject = new JsonObject();
    new JsonArray();
    JsonArray localJsonArray = new JsonArray();
    // The launching activity must have extras. getLong gives 0 when "instituteId" is absent, and
    // all four values are read again on every submit.
    BaseBundle localBundle = localActivity.getIntent().getExtras();
    page = localBundle.getString("page");
    action = localBundle.getString("action");
    instituteId = Integer.valueOf((int) localBundle.getLong("instituteId"));
    instituteName = localBundle.getString("instituteName");
    localBundle.getInt("subCategory");
    BaseFormSession localFormSession = formSession;
    // Only attributes for which hasValue is true are kept, each reduced by extractSelection to its
    // selected data.
    for (JsonElement localElement : localFormSession.getAttributes().getAttributesList())
    {
      if (JsonHelper.hasValue(localElement.getAsJsonObject())) {
        localJsonArray.add(JsonHelper.extractSelection(localElement.getAsJsonObject()));
      }
    }
    // Each filled attribute is sent as an array of values under its identifier
    JsonObject localAttributes = new JsonObject();
    // Each kept element must have string "identifier" and "type" members. The identifier chain
    // only copies contact fields into this handler's fields, so those fields are still encoded
    // into attributes below.
    for (JsonElement localElement : localJsonArray)
    {
      if (localElement.getAsJsonObject().get("identifier").getAsString().equals("mobile"))
      {
        mobile = localElement.getAsJsonObject().get("value").getAsString();
      }
      else if (localElement.getAsJsonObject().get("identifier").getAsString().equals("email"))
      {
        email = localElement.getAsJsonObject().get("value").getAsString();
      }
      else if (localElement.getAsJsonObject().get("identifier").getAsString().equals("name"))
      {
        name = localElement.getAsJsonObject().get("value").getAsString();
      }
      else if (localElement.getAsJsonObject().get("identifier").getAsString().equals("WhatsappNotifications"))
      {
        // Only the first entry of "values" is read; an empty array throws.
        whatsappNotifications = localElement.getAsJsonObject().get("values").getAsJsonArray().get(0).getAsJsonObject().get("serverValue").getAsString();
      }
      // For a CityDropdown, each selected serverValue is replaced by the name City.getCityName
      // returns, and the names are sent instead of the raw values.
      if (localElement.getAsJsonObject().get("type").getAsString().equals("CityDropdown"))
      {
        JsonArray localValues = new JsonArray();
        for (JsonElement localValue : localElement.getAsJsonObject().get("values").getAsJsonArray())
        {
          localValues.add(City.getCityName(localActivity, localValue.getAsJsonObject().get("serverValue").getAsString()));
        }
        localAttributes.add(localElement.getAsJsonObject().get("identifier").getAsString(), localValues);
      }
      else if (localElement.getAsJsonObject().has("value"))
      {
        // A single "value" becomes a one-element array; {"identifier":"name","value":"abc"} adds
        // "name":["abc"].
        JsonArray localValues = new JsonArray();
        localValues.add(localElement.getAsJsonObject().get("value"));
        localAttributes.add(localElement.getAsJsonObject().get("identifier").getAsString(), localValues);
      }
      else if (localElement.getAsJsonObject().has("values"))
      {
        // For a multi-select, the serverValue of each entry is collected. An element with neither
        // "value" nor "values" is left out of attributes.
        JsonArray localValues = new JsonArray();
        for (JsonElement localValue : localElement.getAsJsonObject().get("values").getAsJsonArray())
        {
          localValues.add(localValue.getAsJsonObject().get("serverValue"));
        }
        localAttributes.add(localElement.getAsJsonObject().get("identifier").getAsString(), localValues);
      }
    }
    localJsonObject.add("attributes", localAttributes);
    // A null instituteId would be written as JSON null; read from the extras above, it is a
    // number, 0 when missing.
    localJsonObject.addProperty("institute_id", instituteId);
    localJsonObject.addProperty("action", action);
    localJsonObject.addProperty("page", page);
    localJsonObject.addProperty("create_alert", Boolean.FALSE);
    // Read from the form session's intent under "subCategory", and 0 when absent.
    localJsonObject.addProperty("subcategory_id", Integer.valueOf(localFormSession.intent.getIntExtra("subCategory", 0)));
    localJsonObject.addProperty("verified", UserUtils.isUserVerified());
    localBaseValidator.isValid();
    String str = localJsonObject.toString();
    ToStringRequestBodyConverter localConverter = new ToStringRequestBodyConverter();
    // The reply is passed to ApplyLeadCallback as a raw string.
    CommonHelpers.buildWithBody(localBuilder.requestBuilder, str, localConverter, localBuilder).execute(new ApplyLeadCallback(this), new ToStringResponseBodyConverter());
  }

  /**
   * Sends paramBundle to the chat manager as a message with what 0, then records that chat details
   * exist and stores the first, second and fourth arguments joined by ";". If send throws
   * RemoteException, neither key-value is written, because both inserts come after it.
   */
  public final void saveChatInfo(String paramString1, String paramString2, Bundle paramBundle, String paramString3)
  {
    Context localContext = activity;
    // Message.obtain takes a message from the global pool instead of allocating a new one.
    Message localMessage = Message.obtain();
    try
    {
      localMessage.setData(paramBundle);
      localMessage.what = 0;
      ChatManager.getInstance(localContext.getApplicationContext()).messenger.send(localMessage);
      KeyValue.insertKeyValue(localContext.getApplicationContext(), "is_user_chat_details", "1");
      // Arguments "a", "b" and "c" are stored as "a;b;c".
      KeyValue.insertKeyValue(localContext.getApplicationContext(), "user_chat_vcard_details_for_nca",
              paramString1 + ";" + paramString2 + ";" + paramString3);
    }
    catch (RemoteException localRemoteException) {}
  }
}
