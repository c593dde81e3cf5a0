package collegesnb;

import android.app.AlertDialog;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbCollegesAdapter;

import java.util.ArrayList;

/**
 * The "N more" link of a study abroad college's facilities: every facility of the college shows
 * in a list dialog.
 */
public class FacilitiesSpanClickListener extends ClickableSpan {

    public final StudyAbroadSnbCollegesAdapter adapter;
    public final ArrayList<String> facilities;

    public FacilitiesSpanClickListener(StudyAbroadSnbCollegesAdapter adapter, ArrayList<String> facilities) {
        this.adapter = adapter;
        this.facilities = facilities;
    }

    @Override
    public void onClick(View widget) {
        new AlertDialog.Builder(widget.getContext())
                .setTitle("Facilities")
                .setItems(facilities.toArray(new String[0]), null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
