package listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lannovel.appsettings.feedback.SelectionDialogFragment;

/**
 * A row picked in the feedback picker: the choice goes back to the fragment that opened the
 * picker, as a result with the picker's "item_type" and the "selection_value", and the picker
 * closes.
 */
public class SelectionListener implements SelectionDialogFragment.SelectionItemClickListener {

    private final SelectionDialogFragment dialog;

    public SelectionListener(SelectionDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(String value) {
        Fragment target = dialog.getTargetFragment();
        if (target != null) {
            Intent data = new Intent();
            data.putExtra("item_type", dialog.getArguments() == null ? null : dialog.getArguments().getString("item_type"));
            data.putExtra("selection_value", value);
            target.onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        dialog.dismiss();
    }
}
