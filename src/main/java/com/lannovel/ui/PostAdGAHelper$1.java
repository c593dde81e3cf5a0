/*
 * Captures the List<Long> type so that Gson can parse a JSON array into Long elements.
 */
package com.lannovel.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PostAdGAHelper$1 extends TypeToken<List<Long>> {
   public PostAdGAHelper$1() {
   }
}
