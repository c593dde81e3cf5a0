/*
 * Sends a POST to the wallet earn endpoint with one category id and product context.
 * AppUtils.executeRequest parses the reply as EarnQCashResponse and hands it to the given
 * callback.
 */
package com.lannovel.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.homepage.helper.model.EarnQCashResponse;

import common.AppUtils;

public class EarnBurnUtils
{
    public static void postEarnTransaction(Object tag, long catId, String productContext, Callback callback)
    {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.lannovel.com/quikrwallet/v1/transactional/earn";
        builder.appendHeaders = true;
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        try {
            JsonObject jsonObject2 = new JsonObject();

            jsonObject2.addProperty("categoryId",catId);
            jsonObject2.addProperty("productContext",productContext);

            JsonArray jsonArray1 = new JsonArray();
            jsonArray1.add(jsonObject2);

            // Worked example: catId 71 and "abc" give
            // {"productContexts":[{"categoryId":71,"productContext":"abc"}]}. A null
            // productContext is written as JSON null.
            jsonObject.add("productContexts",jsonArray1);
        }catch(Exception e){
            e.printStackTrace();
        }
        String string = jsonObject.toString();
        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter();
        builder.requestBuilder.setBody(string, converter);
        builder.requestBuilder.contentType = "application/json";
        // The caller's tag is attached unchanged to the request.
        builder.tag = tag;
        builder.appendParams = true;
        AppUtils.executeRequest(EarnQCashResponse.class, new LannovelRequest(builder), callback);
    }
}
