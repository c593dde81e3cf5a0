/*
 * Holds one Gson JsonObject in the public facets field.
 */
package com.lannovel.ui.filterv3.model;

import com.google.gson.JsonObject;

public class FacetsApplication {
    public JsonObject facets;
}
