package listeners;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;

import com.lannovel.education.ui.SelectCityActivity;

import java.util.ArrayList;

/**
 * A button that confirms what its screen holds, by action:
 * 2 - done of the education city picker: the selected cities go back to the caller;
 * 4 - save of the edit dialog of a post ad field: the edited text replaces the field's text and
 * the dialog closes.
 */
public class ConditionIconClickListener implements View.OnClickListener {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int action;

    public ConditionIconClickListener(Object first, Object second, Object third, int action) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 2:
                ((SelectCityActivity) first).onCitiesConfirmed((SparseBooleanArray) second, (ArrayList) third);
                break;
            case 4:
                ((EditText) first).setText(((EditText) second).getText().toString());
                ((Dialog) third).dismiss();
                break;
            default:
                break;
        }
    }
}
