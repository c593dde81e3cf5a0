package com.lannovel.homes.ui;

import android.content.Intent;

/**
 * A real-estate home page that takes the results of the filter and search screens it opens.
 */
public interface REHomePageResult {

    /**
     * requestCode: 302 filter form, 303 popular search, 304 plain search, 305 PG search.
     */
    void dispatchFilterResult(int requestCode, Intent data);
}
