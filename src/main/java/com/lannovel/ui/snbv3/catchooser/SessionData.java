/*
 * Shared state for one dialog session: the argument bundle plus the group and child tables that
 * the loader fills. LinkedHashMaps keep groups and children in load order.
 */
package com.lannovel.ui.snbv3.catchooser;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.education.models.searchPage.SubFacet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SessionData {
    public final Bundle arguments;
    public final ArrayList groupNames = new ArrayList<>();
    public final LinkedHashMap groups = new LinkedHashMap<>();
    public final LinkedHashMap children = new LinkedHashMap<>();
    /**
     * Maps a group row's key column to its id so a child row can find its parent.
     */
    public final HashMap keyToGroup = new HashMap<>();
    public SessionData(Bundle arguments) {
        this.arguments = arguments;
    }

    public final List<SubFacet> getSubFacets() {
        TypeToken token = new TypeToken<ArrayList<SubFacet>>() {
        };
        Gson gson = new Gson();
        // Parses the key_sub_facets JSON on every call, building a new list each time; when the
        // key is missing, Gson returns null.
        return (List<SubFacet>) gson.fromJson(arguments.getString("key_sub_facets"), token.getType());
    }
}
