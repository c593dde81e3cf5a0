/*
 * Gson type token that keeps the List of NextRequest element type available at runtime for
 * deserialization.
 */
package com.lannovel.ui.snbv2.hpshortlist;

import com.google.gson.reflect.TypeToken;
import com.lannovel.homepage.helper.model.SNBSimilarToShortlistResponse;

import java.util.List;

class HomeShortlistFetcher$2 extends TypeToken<List<SNBSimilarToShortlistResponse.NextRequest>>
{
    public HomeShortlistFetcher$2()
    {
    }
}
