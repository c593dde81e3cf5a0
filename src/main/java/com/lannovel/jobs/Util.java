/*
 * Static holder for jobs-wide caches and small helpers. It keeps the fetched role list with its
 * top-role subset, the listeners waiting for roles, shortlisted ad ids refreshed by MyLoader, and
 * a params cache. setRoles fills the role lists once and notifies every registered
 * FetchRolesListener with the current roleIndex. buildRoleAttributes and formatNumber are
 * stateless formatting helpers.
 */
package com.lannovel.jobs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.jobs.rest.models.Role;

import java.util.ArrayList;
import java.util.HashMap;

public class Util
{
    public static final ArrayList<FetchRolesListener> fetchRolesListeners = new ArrayList<>();
    public static volatile ArrayList cachedItems = new ArrayList();
    public static final HashMap<String, JobsParams> cache = new HashMap<>();

    public final static ArrayList<Role> roles = new ArrayList<>();
    public final static ArrayList topRoles = new ArrayList();
    public static int roleIndex;

    public static class JobsParams{
        public HashMap<String, String> values;
    }

    
    public static Drawable getDrawableCompat(int res, Context context) {
        // Uses the theme-aware getDrawable overload, which needs Android API 21 or higher.
        return context.getResources().getDrawable(res, context.getTheme());
    }

    public interface FetchRolesListener
    {
        void onRolesFetched(int roleIndex);
    }


    /**
     * The role object from jsonObjectOf gains a values array with one entry, whose serverValue and
     * displayText are both role and whose selected flag is true. That object is wrapped in an
     * attributes array and returned as a string.
     */
    public static String buildRoleAttributes(String role) {
        JsonObject roleAttributes = new JsonObject();
        JsonArray attributes = new JsonArray();

        JsonObject roleObject = CommonHelpers.jsonObjectOf("identifier", "Role", "type", "CheckboxDialog");
        JsonArray values = new JsonArray();

        JsonObject roleValue = new JsonObject();
        roleValue.addProperty("serverValue", role);
        roleValue.addProperty("selected", true);
        roleValue.addProperty("displayText", role);
        values.add(roleValue);
        roleObject.add("values", values);

        attributes.add(roleObject);
        roleAttributes.add("attributes", attributes);
        return roleAttributes.toString();
    }
    /**
     * Whole numbers print without decimals and others use Java's default double text. 5.0 gives
     * "5" and 5.25 gives "5.25". 1e20 overflows the long cast, fails the equality check and gives
     * "1.0E20".
     */
    public static String formatNumber(double number) {
        long num = (long) number;
        if (number == num) {
            return String.format("%d", num);
        } else {
            return "" + number;
        }
    }

    public static final synchronized void setRoles(ArrayList roles1) {
        // Only the first non-empty list is kept; later calls neither change the lists nor notify
        // listeners.
        if (roles.size() > 0) {
            return;
        }
        // topRoles is rebuilt from the new list, keeping the roles whose topRole flag is set, in
        // input order.
        topRoles.clear();

        for (Role role : (ArrayList<Role>) roles1) {
            if (role.topRole) {
                topRoles.add(role);
            }
        }
        roles.addAll(roles1);
        // roleIndex is read once, so every listener receives the same value even if one of them
        // changes the field.
        int index = roleIndex;
        for (FetchRolesListener listener : fetchRolesListeners) {
            listener.onRolesFetched(index);
        }
    }


}
