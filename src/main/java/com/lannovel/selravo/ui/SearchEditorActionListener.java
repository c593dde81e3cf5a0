package com.lannovel.selravo.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lannovel.selravo.model.SearchResponseModel;

/**
 * The search key of the services search box: text that names a listed suggestion opens that
 * suggestion, any other text is searched as typed; an empty box does nothing.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ServicesSearchFragment fragment;

    public SearchEditorActionListener(ServicesSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = v.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        SearchResponseModel.SuggestionSet set = ServicesSearchFragment.findSuggestion(fragment, text);
        if (set != null) {
            fragment.onSuggestionSelected(text, set);
        } else {
            ServicesSearchFragment.submitSearch(fragment, text);
        }
        return true;
    }
}
