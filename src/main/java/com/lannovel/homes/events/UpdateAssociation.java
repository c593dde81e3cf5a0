/*
 * Wraps a single JSON object payload in one public, mutable field.
 */
package com.lannovel.homes.events;

import com.google.gson.JsonObject;

public class UpdateAssociation {
    public JsonObject payload;
}
