/*
 * Gson type token that keeps the generic type List<InstantHirePack>, so a JSON array can be read
 * back as a typed list of packs.
 */
package com.lannovel.jobs.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.lannovel.jobs.rest.models.payment.InstantHirePack;

import java.util.List;

class InstantHirePackListToken extends TypeToken<List<InstantHirePack>> {
    public InstantHirePackListToken() {
    }
}
