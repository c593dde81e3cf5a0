/*
 * Captures the generic type List<SNBAdModel> so Gson can deserialize a JSON array into it.
 */
package com.lannovel.homepage.helper;

import com.google.gson.reflect.TypeToken;
import com.lannovel.old.models.SNBAdModel;

import java.util.List;

class PopularAdsHelper$1$2 extends TypeToken<List<SNBAdModel>> {
  public PopularAdsHelper$1$2() {
  }
}
