package com.lannovel.ui.postadv2.views;

import android.view.View;
import android.widget.AdapterView;

import com.lannovel.ui.adapter.LocalitiesAutoSuggestAdapter;
import com.lannovel.ui.adapter.ProjectsAutoSuggestAdapter;

/**
 * A suggestion picked in the locality or project search dialog: the picked locality or project
 * goes to the dialog's callback and the dialog closes.
 */
public class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

    public final AutoSuggestDialog dialog;

    public SuggestionItemClickListener(AutoSuggestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object adapter = parent.getAdapter();
        if (adapter instanceof LocalitiesAutoSuggestAdapter) {
            LocalitiesAutoSuggestAdapter localities = (LocalitiesAutoSuggestAdapter) adapter;
            if (localities.items != null && position < localities.items.size() && dialog.callback != null) {
                dialog.callback.onLocalitySelected(
                        (com.lannovel.models.postad.homes.localities.Datum) localities.items.get(position));
            }
        } else if (adapter instanceof ProjectsAutoSuggestAdapter) {
            ProjectsAutoSuggestAdapter projects = (ProjectsAutoSuggestAdapter) adapter;
            if (projects.items != null && position < projects.items.size() && dialog.callback != null) {
                dialog.callback.onProjectSelected(
                        (com.lannovel.models.postad.homes.projects.Datum) projects.items.get(position));
            }
        }
        dialog.dismiss();
    }
}
