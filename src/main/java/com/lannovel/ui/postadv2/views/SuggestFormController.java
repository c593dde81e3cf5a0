package com.lannovel.ui.postadv2.views;

import android.view.View;

/**
 * Ties the "add new" form (a project or locality the search found nothing for) to the search
 * dialog it came from: once the form is done the dialog waits for the new entry; reset puts the
 * dialog back to an empty search.
 */
public class SuggestFormController {

    public final AutoSuggestDialog suggestDialog;

    public SuggestFormController(AutoSuggestDialog suggestDialog) {
        this.suggestDialog = suggestDialog;
    }

    public void reset() {
        if (suggestDialog.searchInput == null) {
            return;
        }
        suggestDialog.searchInput.setText("");
        suggestDialog.searchInput.setVisibility(View.VISIBLE);
        suggestDialog.loadingContainer.setVisibility(View.GONE);
        suggestDialog.addContainer.setVisibility(View.GONE);
    }
}
