package support;

import android.app.AlertDialog;
import android.view.View;
import android.text.style.ClickableSpan;

import com.lannovel.education.snb.EducationSnbAdsAdapter;

import java.util.ArrayList;

/**
 * The "N more" link of a college card's facilities: every facility of the college shows in a
 * list dialog.
 */
public class AnimationEndListener extends ClickableSpan {

    public final EducationSnbAdsAdapter adapter;
    public final ArrayList<String> facilities;

    public AnimationEndListener(EducationSnbAdsAdapter adapter, ArrayList<String> facilities) {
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
