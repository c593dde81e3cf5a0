package itemclicks;

import android.text.TextUtils;
import android.view.View;

import com.lannovel.homes.models.builder.AdListItemsProvider;
import com.lannovel.homes.ui.REProjectDetailsActivity;

/**
 * Taps on an item view, by code.
 * 22: a project card of a builder's project listing (REBuilderProjectListingFragment); the
 * project's details page opens.
 */
public class ItemClickListener implements View.OnClickListener {

    public final int code;
    public final Object host;
    public final Object item;
    public final boolean flag;

    public ItemClickListener(int code, Object host, Object item, boolean flag) {
        this.code = code;
        this.host = host;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        if (code == 22) {
            openProject(v, (AdListItemsProvider) item);
        }
    }

    /** Opens the details page of a project; one without a numeric id opens nothing. */
    public static void openProject(View v, AdListItemsProvider project) {
        String id = project == null ? null : project.getId();
        if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id)) {
            return;
        }
        REProjectDetailsActivity.launch(v.getContext(), Long.parseLong(id));
    }
}
