/*
 * Gson type token keeping the generic type List<VIPPackInfo> for typed list parsing.
 */
package com.lannovel.jobs.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.lannovel.jobs.rest.models.payment.VIPPackInfo;

import java.util.List;

class VipPackInfoListToken extends TypeToken<List<VIPPackInfo>> {
    public VipPackInfoListToken() {
    }
}
