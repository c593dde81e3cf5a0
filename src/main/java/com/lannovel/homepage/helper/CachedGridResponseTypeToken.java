/*
 * A second Gson type token for HomePageGridResponse, used to pass its full Type to
 * deserialization.
 */
package com.lannovel.homepage.helper;

import com.google.gson.reflect.TypeToken;
import com.lannovel.homepage.helper.model.HomePageGridResponse;

class CachedGridResponseTypeToken extends TypeToken<HomePageGridResponse>
{
}
