/*
 * Gson type token that captures HomePageGridResponse so it can be deserialized by type.
 */
package com.lannovel.homepage.helper;

import com.google.gson.reflect.TypeToken;
import com.lannovel.homepage.helper.model.HomePageGridResponse;

class AltGridResponseTypeToken extends TypeToken<HomePageGridResponse>
{
}
