/*
 * Shares one dialog session's arguments and the group and child tables the loader fills; the
 * linked maps keep rows in load order.
 */
package com.lannovel.ui.snbv2.catchooser;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.education.models.searchPage.SubFacet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SessionData {

    public final ArrayList groupIds = new ArrayList();
    public final LinkedHashMap groupsById = new LinkedHashMap();
    public final LinkedHashMap childrenById = new LinkedHashMap();
    public final HashMap groupIdByKey = new HashMap();
    public final Bundle arguments;

    public SessionData(Bundle args) {
        arguments = args;
    }

    public List getSubFacets() {
        TypeToken token = new TypeToken<ArrayList<SubFacet>>() { };
        // Parses key_sub_facets as JSON on each call; a missing key gives a null string, for which
        // Gson returns null.
        return (List) new Gson().fromJson(arguments.getString("key_sub_facets"), token.getType());
    }
}
