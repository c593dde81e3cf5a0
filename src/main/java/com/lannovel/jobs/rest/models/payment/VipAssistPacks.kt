/*
 * Gson model with one exposed string field named after its JSON key.
 */
package com.lannovel.jobs.rest.models.payment

import com.google.gson.annotations.Expose

data class VipAssistPacks(
    @Expose
    var CCM_MAPI_JOBS_VIP_ASSIST_PACKS: String
)
