package com.lannovel.job.jobs.rest.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Answer of the settings API for the key CCM_JOBS_JOBSVIPTWODATA: the VIP pack on sale as a JSON
 * string, read with Gson into a VIPPackInfoV2.
 */
data class VipAssistPackInfoV2(
    @SerializedName("CCM_JOBS_JOBSVIPTWODATA") var cCM_JOBS_JOBSVIPTWODATA: String?
)
