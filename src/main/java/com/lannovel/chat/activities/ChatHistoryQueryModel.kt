/*
 * Holds one chat query record for Gson, mapping JSON keys id, status, query and category onto
 * private nullable strings that stay null when absent.
 */
package com.lannovel.chat.activities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChatHistoryQueryModel {
    @SerializedName("id")
    @Expose
    private var queryId: String? = null

    @SerializedName("status")
    @Expose
    private var status: String? = null

    @SerializedName("query")
    @Expose
    private var query: String? = null

    @SerializedName("category")
    @Expose
    private var category: String? = null
}
