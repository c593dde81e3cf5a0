package listeners;

import android.content.DialogInterface;

import com.lannovel.homes.requirement.PostRequirementDialog;

/**
 * OK on the requirement form's message: after an error the form stays open to be corrected; after
 * the success message the form closes too.
 */
public class OkClickListener implements DialogInterface.OnClickListener {

    public final PostRequirementDialog dialog;
    public final boolean isError;
    public final int kind;

    public OkClickListener(PostRequirementDialog dialog, boolean isError, int kind) {
        this.dialog = dialog;
        this.isError = isError;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        if (!isError) {
            dialog.dismiss();
        }
    }
}
