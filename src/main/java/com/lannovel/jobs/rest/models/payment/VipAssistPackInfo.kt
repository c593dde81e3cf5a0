/*
 * Gson model for one VIP assist pack offer, with JSON keys renamed onto shorter Kotlin properties:
 * price, title, subtitle, type, duration, credits and a list of content lines.
 */
package com.lannovel.jobs.rest.models.payment

import com.google.gson.annotations.SerializedName

data class VipAssistPackInfo(
    @SerializedName("productPrice") var price: Int,
    @SerializedName("productTitle") var title: String,
    @SerializedName("productSubtitle") var subtitle: String,
    @SerializedName("productType") var type: String,
    @SerializedName("duration") var duration: Int,
    @SerializedName("credits") var credits: Int,
    @SerializedName("contentList") var contentList: ArrayList<String>
)
