package clicksupport;

import android.view.View;
import android.widget.EditText;

import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * Click on the search keywords box of the search-and-browse screen (27): opens the search screen
 * with the current query, instead of editing the box in place.
 */
public class ItemClickListener implements View.OnClickListener {

    public final int type;
    public final SearchAndBrowseActivity activity;
    public final EditText editText;
    public final boolean editable;

    public ItemClickListener(int type, SearchAndBrowseActivity activity, EditText editText, boolean editable) {
        this.type = type;
        this.activity = activity;
        this.editText = editText;
        this.editable = editable;
    }

    @Override
    public void onClick(View view) {
        if (type == 27 && !editable) {
            activity.handleMenuAction(-100);
        }
    }
}
