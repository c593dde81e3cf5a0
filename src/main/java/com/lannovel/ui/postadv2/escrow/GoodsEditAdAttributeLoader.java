/*
 * Before handing loaded attributes to the base edit-ad handling, locks the Pincode field when it
 * already holds a value. The lock is added only if Pincode exists, has a value and has no
 * nonEditable key. So an empty Pincode stays editable, and an existing nonEditable setting is
 * kept.
 */
package com.lannovel.ui.postadv2.escrow;

import com.google.gson.JsonObject;
import com.lannovel.api.GenericCallback;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.base.BaseEditAdAttributeLoader;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class GoodsEditAdAttributeLoader extends BaseEditAdAttributeLoader {
    public GoodsEditAdAttributeLoader(final AttributeLoader attributeLoader, final BaseFormSession formSession, final AnalyticsHandler analyticsHandler) {
        super(attributeLoader, formSession, analyticsHandler);
    }

    @Override
    public final void onAttributesLoaded(final FormAttributes formAttributes, final GenericCallback callback) {
        // edit ad
        JsonObject attributeObject = formAttributes.toMapOfAttributes().get("Pincode");
        if (null != attributeObject && !attributeObject.has("nonEditable") && JsonHelper.hasValue(attributeObject)) {
            attributeObject.addProperty("nonEditable", Boolean.TRUE);
        }

        // The base call comes after the change, so it already receives the locked Pincode.
        super.onAttributesLoaded(formAttributes, callback);
    }
}
