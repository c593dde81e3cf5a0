package suggestcallbacks;

import android.view.LayoutInflater;
import android.view.View;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.postad.homes.localities.Localities;
import com.lannovel.models.postad.homes.projects.Projects;
import com.lannovel.ui.adapter.LocalitiesAutoSuggestAdapter;
import com.lannovel.ui.adapter.ProjectsAutoSuggestAdapter;
import com.lannovel.ui.postadv2.views.AutoSuggestDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the text typed in the locality (0) or project (1) search dialog: they fill the
 * search box's dropdown; when nothing matches, the dialog offers to add a new one. An answer for
 * text that is no longer the box's text is dropped.
 */
public class CardFormWatcher implements Callback<Object> {

    public final AutoSuggestDialog dialog;
    public final String query;
    public final int kind;

    public CardFormWatcher(AutoSuggestDialog dialog, String query, int kind) {
        this.dialog = dialog;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<Object> response) {
        if (!dialog.isAdded() || dialog.searchInput == null
                || !query.equals(dialog.searchInput.getText().toString())) {
            return;
        }
        Object body = response != null ? response.body : null;
        List<?> items = null;
        if (kind == 0 && body instanceof Localities) {
            items = ((Localities) body).getData();
        } else if (kind == 1 && body instanceof Projects) {
            items = ((Projects) body).getData();
        }
        ArrayList<Object> list = items != null ? new ArrayList<Object>(items) : new ArrayList<Object>();
        dialog.suggestionsReady = !list.isEmpty();
        dialog.addContainer.setVisibility(list.isEmpty() && !query.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        if (kind == 0) {
            LocalitiesAutoSuggestAdapter adapter = new LocalitiesAutoSuggestAdapter(dialog.getContext(), R.layout.search_dropdown_item, list);
            adapter.inflater = inflater;
            adapter.items = list;
            dialog.searchInput.setAdapter(adapter);
        } else {
            ProjectsAutoSuggestAdapter adapter = new ProjectsAutoSuggestAdapter(dialog.getContext(), R.layout.search_dropdown_item, list);
            adapter.inflater = inflater;
            adapter.items = list;
            dialog.searchInput.setAdapter(adapter);
        }
        if (!list.isEmpty() && dialog.searchInput.hasFocus()) {
            dialog.searchInput.showDropDown();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (dialog.isAdded() && dialog.addContainer != null) {
            dialog.suggestionsReady = false;
        }
    }
}
