/*
 * Shows a field's title only while its attribute holds a value, checking once at evaluate and
 * registering an AttributeMappingListener on the session to keep it in step afterwards. clear
 * removes that listener.
 */
package com.lannovel.ui.postadv2.rules;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

import listeners.AttributeMappingListener;

public class TitleRule implements Rule
{
    public FormSession session;
    public AttributeMappingListener listener;

    /**
     * The title becomes VISIBLE when "value" is a non-empty string or any entry in "values" has
     * "selected" true; otherwise it becomes INVISIBLE, which keeps its layout space, unlike GONE.
     * For values [{selected:false},{selected:true}] the title is shown at the second entry.
     */
    public static void updateVisibility(JsonObject target,Object source)
    {
        if (source instanceof View) {
            TextView tv = ((View)source).findViewById(R.id.title);
            // Views without a title, an empty title or a null target are left untouched.
            if (tv!=null && !TextUtils.isEmpty(tv.getText()) && target != null) {
                if (target.has("value") && !TextUtils.isEmpty(JsonHelper.getString(target,"value",""))) {
                    tv.setVisibility(View.VISIBLE);
                    return;
                } else if (target.has("values")) {
                    JsonArray array = JsonHelper.getJsonArray(target,"values");
                    for (int i =0; i < array.size(); i++) {
                        if (array.get(i).getAsJsonObject().has("selected") && CommonHelpers.booleanAt(array,i,"selected",false)) {
                            tv.setVisibility(View.VISIBLE);
                            return;
                        }
                    }

                }
                tv.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public final Rule evaluate(JsonObject target, Object source)
    {
        updateVisibility(target,source);
        this.listener = new AttributeMappingListener(this,target,source,7);
        session.addPropertyChangeListener(listener);
        return this;
    }

    @Override
    public final void clear()
    {
        session.removePropertyChangeListener(listener);
    }
}
