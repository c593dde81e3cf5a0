package com.lannovel.jobs.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import android.os.Bundle;

/**
 * Jobs search of the jobs home page: the role list narrows while the user types; a picked role
 * comes back as the role picker's does, and text sent with the keyboard's search key comes back
 * as a free-text query ("q" in the search bundle, with no attr_Role).
 */
public class JobsSearchActivity extends RolePickerActivity implements TextView.OnEditorActionListener {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.type_a_role_hint);
        }
        picker.searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        picker.searchEditText.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String query = v.getText().toString().trim();
        if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(query)) {
            return false;
        }
        Bundle search = new Bundle();
        search.putString("q", query);
        search.putString("display_title", query);
        Intent data = new Intent();
        data.putExtra(SearchAndBrowseActivity.SEARCH_BUNDLE_KEY, search);
        setResult(RESULT_OK, data);
        finish();
        return true;
    }
}
