/*
 * Loads the attributes of an existing ad by its id, sending a fixed client header. It applies the
 * same restructuring as RealEstateAttributeLoader before the base edit-ad processing.
 */
package com.lannovel.ui.postadv2.homes;

import android.net.Uri;

import androidx.collection.ArrayMap;

import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.base.BaseEditAdAttributeLoader;
import com.lannovel.ui.postadv2.base.BaseFormSession;

import java.util.Map;

public class RealEstateEditAdAttributeLoader extends BaseEditAdAttributeLoader {

    /**
     * The constructor passes its session only to the base class, so this field must be assigned
     * separately before buildUrl or prepareAttributes use it.
     */
    public BaseFormSession formSession;

    public RealEstateEditAdAttributeLoader(AttributeLoader attributeLoader,
                                           BaseFormSession formSession,
                                           AnalyticsHandler analyticsHandler) {
        super(attributeLoader, formSession, analyticsHandler);
    }

    @Override
    public final Map getHeaders() {
        // A map with initial capacity 0 that holds the single client header.
        ArrayMap headers = new ArrayMap(0);
        headers.put("X-LANNOVEL-CLIENT", "realestate.api");
        return headers;
    }

    @Override
    public final String buildUrl() {
        // For example, adId "123" yields editJson?adId=123.
        return Uri.parse(
                "https://api.listings.example/realestate/v1/mobile/editJson?").buildUpon().appendQueryParameter(
                "adId",
                formSession.adId)
                .build().toString();
    }

    @Override
    public final void prepareAttributes(FormAttributes formAttributes) {
        // Reuses the post-ad restructuring, so the edit form gets the same composite attributes as
        // the post form.
        RealEstateAttributeLoader.restructureAttributes(formAttributes, formSession);
        super.prepareAttributes(formAttributes);
    }

}
