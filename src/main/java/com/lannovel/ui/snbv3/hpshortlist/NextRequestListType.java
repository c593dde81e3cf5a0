/*
 * Gson TypeToken that captures List<SNBSimilarToShortlistResponse.NextRequest>, whose element type
 * would otherwise be erased at runtime.
 */
package com.lannovel.ui.snbv3.hpshortlist;

import com.google.gson.reflect.TypeToken;
import com.lannovel.homepage.helper.model.SNBSimilarToShortlistResponse;

import java.util.List;

class NextRequestListType extends TypeToken<List<SNBSimilarToShortlistResponse.NextRequest>> {
}
