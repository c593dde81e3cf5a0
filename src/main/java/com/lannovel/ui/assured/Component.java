/*
 * Base for the JSON-driven components. The constructor copies the fields the subclasses read: the
 * active flag, bottom margin, background color, and an optional top margin from jsonStringData. It
 * keeps the raw JSON and context for use in createView. Static helpers handle RelativeLayout rules
 * and gravity names.
 */
package com.lannovel.ui.assured;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.json.JSONObject;

@SuppressWarnings({"unused"})
public abstract class Component<M> implements ComponentBehavior {

    public final Context context;
    public final JSONObject jsonObject;
    public int topMargin;
    public final int bottomMargin;
    public boolean active = false;
    public String bgColor = "";

    // Missing keys fall back to the opt defaults. A component without "active" stays inactive, and
    // a missing bgColor becomes an empty string. topMargin stays 0 unless jsonStringData exists.
    public Component(JSONObject jsonObject, Context context) {
        this.context = context;
        this.jsonObject = jsonObject;
        int componentId = jsonObject.optInt("componentId");
        int position = jsonObject.optInt("position");
        String componentName = jsonObject.optString("componentName");
        this.active = jsonObject.optBoolean("active");
        bottomMargin = jsonObject.optInt("bottomMargin");
        bgColor = jsonObject.optString("bgColor");
        JSONObject jsonStringData = jsonObject.optJSONObject("jsonStringData");
        if (jsonStringData != null)
            topMargin = jsonStringData.optInt("topMargin", 0);
    }

    public boolean isActive() {
        return active;
    }

    // Sets every rule slot to 0, which RelativeLayout treats as removing that rule.
    public static void clearRules(RelativeLayout.LayoutParams layoutParams) {
        // get all the rules currently set
        int[] rules = layoutParams.getRules();
        for (int i = 0; i < rules.length; i++) {
            // remove each rule
            layoutParams.addRule(i, 0);
        }
    }

    // Maps alignment names to Gravity flags, case-sensitively. Unknown names return deafult, and a
    // null name throws from the switch.
    public static int gravityFromString(int deafult, String string) {
        switch (string) {
            case "top":
                return Gravity.TOP;
            case "left":
                return Gravity.LEFT | Gravity.START;
            case "right":
                return Gravity.RIGHT | Gravity.END;
            case "center":
                return Gravity.CENTER;
            case "bottom":
                return Gravity.BOTTOM;
            default:
                return deafult;
        }
    }

    // Places the layout before viewId in both start and left terms. Its params must already be
    // RelativeLayout.LayoutParams, or the cast throws.
    public static void setHorizontalRules(LinearLayout linearLayout, int viewId) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.START_OF, viewId);
        layoutParams.addRule(RelativeLayout.LEFT_OF, viewId);
    }


}
