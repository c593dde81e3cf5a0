/*
 * Converts server JSON into app models and content provider rows. getVapReply and getVapAd each
 * read one nested object into a ReplyModel or an AdModel. getChatPresence builds a list of
 * ChatPresenceModel from a JSON array string. getNotificationsJson turns the items of a response
 * into feed inserts, applies them as one batch through the context's content resolver, and then
 * notifies the shortlist listener held statically on MyShortlistActivity. Every method catches its
 * own exceptions and returns what it had built so far, so callers never receive a parse error.
 */
package com.lannovel.old.utils;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.text.format.DateFormat;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.lannovel.database.DataProvider;
import com.lannovel.old.MyShortlistActivity;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.models.ChatPresenceModel;
import com.lannovel.old.models.ReplyModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Fills a new ReplyModel from the "reply" object in order. If a later field fails to parse,
     * the earlier fields stay set and the rest keep their defaults. A null input, or one without
     * "reply", yields an empty model and never null.
     */
    public static ReplyModel getVapReply(JSONObject jsonObject) {
        ReplyModel replyObj = new ReplyModel();
        try {
            if (jsonObject != null && jsonObject.has("reply")) {
                JSONObject jObject = jsonObject.getJSONObject("reply");
                // id and adId arrive as strings and are parsed here, so a non-numeric value stops
                // parsing at this point.
                replyObj.id = Long.parseLong(jObject.getString("id"));
                replyObj.adId = Integer.parseInt(jObject.getString("adId"));
                replyObj.cat = jObject.getString("cat");
                replyObj.subcat = jObject.getString("subcat");
                replyObj.mobile = jObject.getString("mobile");
                replyObj.email = jObject.getString("email");
                // "created" is in seconds and is multiplied by 1000 to get milliseconds, so
                // 1500000000 becomes 1500000000000 before it is formatted as month, day and year.
                replyObj.mod = DateFormat.format("MMM dd, yyyy", Long.parseLong(jObject.getString("created")) * 1000).toString();
                // received keeps the same millisecond value as a raw number instead of formatted
                // text.
                replyObj.received = Long.parseLong(jObject.getString("created")) * 1000;
                replyObj.content = jObject.getString("reply_content");
                replyObj.adTitle = jObject.getString("ad_title");
                replyObj.adTitleTeaser = jObject.getString("ad_title_teaser");
            }
        } catch (Exception e) {

        }
        return replyObj;
    }

    /**
     * Returns null unless jObject has "ads" holding an "ad" array, and reads only that array's
     * first element. Once the model exists, a failure leaves it partly filled rather than null, so
     * a non-null result does not promise that every field is set.
     */
    public static AdModel getVapAd(JSONObject jObject) {
        AdModel adModel = null;
        try {
            if(jObject.has("ads")) {
                JSONObject adsJObject = (JSONObject) jObject.get("ads");
                if(adsJObject != null && adsJObject.has("ad")) {
                    JSONArray jArrAd = (JSONArray) adsJObject.get("ad");
                    // getJSONObject(0) throws on an empty array. The catch below handles it, so
                    // the result stays null.
                    JSONObject jObjectAd = jArrAd.getJSONObject(0);
                    adModel = new AdModel();
                    adModel.adId = Long.parseLong(jObjectAd.getString("id"));
                    adModel.title = jObjectAd.getString("title");
                    adModel.desc = jObjectAd.getString("description");
                    // Category and subcategory are optional, and each supplies only its "name".
                    if(jObjectAd.has("metacategory")) {
                        JSONObject catJObj =  jObjectAd.getJSONObject("metacategory");
                        if(catJObj != null && catJObj.has("name")) {
                            adModel.cat = catJObj.getString("name");
                        }
                    }
                    if(jObjectAd.has("subcategory")) {
                        JSONObject subCatJObj =  jObjectAd.getJSONObject("subcategory");
                        if(subCatJObj != null && subCatJObj.has("name")) {
                            adModel.subcat = subCatJObj.getString("name");
                        }
                    }
                    // "modified" is converted from seconds to milliseconds, so 1000 becomes
                    // 1000000.
                    adModel.received = Long.parseLong(jObjectAd.getString("modified")) * 1000;
                    adModel.mobile = jObjectAd.getString("mobile");
                    adModel.email = jObjectAd.getString("txtemail");
                    adModel.isVerifiedNo = jObjectAd.getString("isVerifiedNo");
                    adModel.adStatus = jObjectAd.getString("status");
                    // Images are read only when "images" is an object. Any other type leaves all
                    // eight image fields unset. Each key from image1 to image8 is copied only if
                    // present, so gaps are allowed, for example image1 and image3 without image2.
                    if(jObjectAd.has("images") && jObjectAd.get("images") instanceof JSONObject) {
                        JSONObject jObjectImg =  jObjectAd.getJSONObject("images");
                        if(jObjectImg.has("image1")) {
                            adModel.img1 = jObjectImg.getString("image1");
                        }

                        if(jObjectImg.has("image2")) {
                            adModel.img2 = jObjectImg.getString("image2");
                        }

                        if(jObjectImg.has("image3")) {
                            adModel.img3 = jObjectImg.getString("image3");
                        }

                        if(jObjectImg.has("image4")) {
                            adModel.img4 = jObjectImg.getString("image4");
                        }

                        if(jObjectImg.has("image5")) {
                            adModel.img5 = jObjectImg.getString("image5");
                        }

                        if(jObjectImg.has("image6")) {
                            adModel.img6 = jObjectImg.getString("image6");
                        }

                        if(jObjectImg.has("image7")) {
                            adModel.img7 = jObjectImg.getString("image7");
                        }

                        if(jObjectImg.has("image8")) {
                            adModel.img8 = jObjectImg.getString("image8");
                        }
                    }
                    // location, city, attributes and priceTag are required, and their values are
                    // trimmed. city must be an object with both "name" and "id", and a missing key
                    // stops parsing here.
                    adModel.loc = jObjectAd.getString("location").trim();
                    JSONObject jObjectCity = jObjectAd.getJSONObject("city");
                    adModel.ct = jObjectCity.getString("name").trim();
                    adModel.cityId = jObjectCity.getString("id").trim();
                    adModel.atrsform1 = jObjectAd.getString("attributes").trim();
                    adModel.price = jObjectAd.getString("priceTag").trim();
                }
            }
        } catch (Exception e) {

        }
        return adModel;
    }

    /**
     * Builds one insert on DataProvider.URI_FEEDS for each entry of response.item and applies them
     * together. The inner catch handles only ClassCastException, which skips that one item. A
     * JSONException from any item, such as a missing required key, leaves the loop and reaches the
     * outer catch, so no batch is applied for the whole response.
     */
    public static void getNotificationsJson(Context context, JSONObject jObject) {
        try {
            // If "response" is not an object, the cast throws and the outer catch ends parsing
            // before anything is inserted.
            JSONObject isResponseJson = (JSONObject) jObject.get("response");

            if (isResponseJson != null && isResponseJson.has("item")) {
                JSONArray isArray = (JSONArray) isResponseJson.get("item");
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                // count stores the array length once, so the loop does not read it on every pass.
                for (int i = 0, count = isArray.length(); i < count; i++) {

                    try {
                        JSONObject isJsonObject = (JSONObject) isArray.get(i);
                        if (null == isJsonObject)
                            continue;

                        // map the feed type name to its numeric code; unknown values fall back to 2
                        int feedType = 2;
                        String actionId = null;
                        if (isJsonObject.has("type")) {
                            actionId = isJsonObject.getString("type");
                            if (null != actionId) {
                                if (actionId.equals("reply")) {
                                    actionId = "1";
                                }
                                else if (actionId.equals("lead")) {
                                    actionId ="2";
                                }
                                else if (actionId.equals("vad")) {
                                    actionId ="8";
                                }
                                else if (actionId.equals("pad")) {
                                    actionId ="7";
                                }
                                else if (actionId.equals("vadnew")) {
                                    actionId ="9";
                                }
                                else if (actionId.equals("fad")) {
                                    actionId ="11";
                                }
                            }
                        }
                        // actionId holds either a mapped code or the raw "type" string. "reply"
                        // becomes 1 and "fad" becomes 11. A numeric type such as "5" passes
                        // through as 5. An unknown name such as "abc", or a missing type (null),
                        // fails to parse and keeps the default 2.
                        try {
                            feedType = Integer.parseInt(actionId);
                        } catch (NumberFormatException e) {

                        }

                        // actionId is reused as scratch space. isFreeAd stays 1 when the key is
                        // absent or not numeric.
                        int isFreeAd = 1;
                        actionId = null;
                        if (isJsonObject.has("isFreeAd")) {
                            actionId = isJsonObject.getString("isFreeAd");

                            try {
                                isFreeAd = Integer.parseInt(actionId);
                            } catch (NumberFormatException e) {

                            }
                        }

                        String attributes = null;
                        String price = null;
                        // attributes and price come only from a "metadata" object. Without one,
                        // both are stored as null.
                        if (isJsonObject.has("metadata")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = (JSONObject) isJsonObject.get("metadata");
                            } catch (ClassCastException e) {
                                // metadata that is not an object is ignored
                            }

                            if (null != jsonObject) {
                                if (jsonObject.has("attributes")) {
                                    attributes = jsonObject.getString("attributes");
                                    // The "All Localities" placeholder is replaced with the
                                    // metadata's "city". This is done only when metadata
                                    // carries a "city" key.
                                    if (null != attributes && attributes.equalsIgnoreCase("All Localities")) {
                                        if (jsonObject.has("city")) {
                                            attributes = jsonObject.getString("city");
                                        }
                                    }
                                }
                                // price is copied as the raw string, with no trimming or number
                                // parsing.
                                if (jsonObject.has("price")) {
                                    price = jsonObject.getString("price");
                                }
                            }
                        }

                        String title = null;
                        if (isJsonObject.has("title")) {
                            title = isJsonObject.getString("title");
                        }

                        // smType defaults to 0, and smUname defaults to null.
                        int smType = 0;
                        String smUname = null;
                        actionId = null;
                        if (isJsonObject.has("smDetails")) {
                            JSONObject jsonObject = null;
                            try {

                                jsonObject = (JSONObject) isJsonObject.get("smDetails");
                            } catch (ClassCastException e) {
                                // smDetails that is not an object is ignored
                            }

                            if (null != jsonObject) {
                                try {

                                    // Only a non-numeric value is caught here. If "smType" is
                                    // missing, getString throws JSONException, which aborts the
                                    // entire batch.
                                    smType = Integer.parseInt(jsonObject.getString("smType"));
                                } catch (NumberFormatException e) {
                                }
                                if (jsonObject.has("smUname")) {
                                    smUname = jsonObject.getString("smUname");
                                }
                            }
                        }

                        actionId = null;
                        // actionId now holds the image1 URL, which is stored in the image_url
                        // column.
                        if (isJsonObject.has("image1")) {
                            actionId = isJsonObject.getString("image1");
                        }

                        String imgCount = null;
                        if(isJsonObject.has("imgCount")) {
                            imgCount = isJsonObject.getString("imgCount");
                        }

                        String filter = null;
                        if(isJsonObject.has("filter")) {
                            filter = isJsonObject.getString("filter");
                        }


                        // id, item_data, item_id, action_id, star, modified, email and mobile are
                        // required for every item. Here "modified" is stored as received, not
                        // multiplied by 1000 as in getVapAd, and "star" must read as an int.
                        operations.add(ContentProviderOperation.newInsert(DataProvider.URI_FEEDS).
                                withValue("_id", isJsonObject.getString("id")).
                                withValue("title", isJsonObject.getString("item_data")).
                                withValue("type", feedType).
                                withValue("item_id", isJsonObject.getString("item_id")).
                                withValue("action_id", isJsonObject.getString("action_id")).
                                withValue("image_url", actionId).
                                withValue("image_count", imgCount).
                                withValue("is_free_ad", isFreeAd).
                                withValue("is_starred", isJsonObject.getInt("star")).
                                withValue("time_stamp", isJsonObject.getLong("modified")).
                                withValue("price", price).
                                withValue("attributes", attributes).
                                withValue("meta_attributes", filter).
                                withValue("sm_type", smType).
                                withValue("sm_uname", smUname).
                                withValue("reply_ad_tile", title).
                                withValue("email", isJsonObject.getString("email")).
                                withValue("mobile", isJsonObject.getString("mobile")).
                                build());

                    } catch (ClassCastException e) {
                        continue;
                    }
                }

                try {
                    // All inserts go through as one batch on the "lannovel" authority. A failure is
                    // swallowed, and the list is emptied either way.
                    context.getContentResolver().applyBatch("lannovel", operations);
                } catch (Exception e) {

                } finally {
                    if (null != operations && operations.size() > 0)
                        operations.clear();
                }
            }
        } catch (Exception e) {

        }
        // The listener is notified whether or not parsing or the batch succeeded, and also when
        // the response had no "item".
        if (MyShortlistActivity.shortListActionListner != null)
            MyShortlistActivity.shortListActionListner.onAction();
    }


    /**
     * Parses response as a JSON array through JSONArrayInstrumentation.init, and each element
     * becomes one ChatPresenceModel. optString returns an empty string for a missing key, so
     * absent fields become empty strings rather than errors. A response that is null or not an
     * array gives an empty list. A non-object element stops the loop, but the entries already
     * added are kept.
     */
    public static ArrayList<ChatPresenceModel> getChatPresence(String response) {
        ArrayList<ChatPresenceModel> chatPresModelArray = new ArrayList<ChatPresenceModel>();

        try {
            JSONArray jArrayJid = JSONArrayInstrumentation.init(response);
            for(int i=0;i<jArrayJid.length();i++) {
                JSONObject objPres = jArrayJid.getJSONObject(i);
                ChatPresenceModel chatPresenceModel = new com.lannovel.old.models.ChatPresenceModel();

                chatPresenceModel.setAdid(objPres.optString("adid"));
                chatPresenceModel.setDemail(objPres.optString("demail"));
                chatPresenceModel.setDStatus(objPres.optString("d_status"));
                chatPresenceModel.setEmailid(objPres.optString("emailid"));
                chatPresenceModel.setJid(objPres.optString("jid"));
                chatPresenceModel.setEStatus(objPres.optString("e_status"));
                chatPresenceModel.setReasonDemail(objPres.optString("reasonDemail"));
                chatPresenceModel.setReasonEmail(objPres.optString("reasonEmail"));
                chatPresenceModel.setStatus(objPres.optString("status"));

                chatPresModelArray.add(chatPresenceModel);
            }

        } catch(Exception e) {

        }
        return  chatPresModelArray;
    }
}
