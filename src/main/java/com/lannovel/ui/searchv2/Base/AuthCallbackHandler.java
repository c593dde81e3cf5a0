package com.lannovel.ui.searchv2.Base;

import android.view.View;

/**
 * A tap on a suggestion row: the row's suggestion is searched.
 */
public class AuthCallbackHandler implements View.OnClickListener {

    public final BaseSearchAdapter adapter;
    public final String keyword;
    public final Object item;

    public AuthCallbackHandler(BaseSearchAdapter adapter, String keyword, Object item) {
        this.adapter = adapter;
        this.keyword = keyword;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.searchManager.dispatchItem(item);
    }
}
