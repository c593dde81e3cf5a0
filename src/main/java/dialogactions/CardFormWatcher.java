package dialogactions;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.lannovel.education.horizontalSNB.DialogUseCaseHelper;

/**
 * A tap on the title of the education enquiry dialog: the dialog closes.
 */
public class CardFormWatcher implements View.OnClickListener {

    public final DialogUseCaseHelper helper;

    public CardFormWatcher(DialogUseCaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) helper.getParentFragment()).dismissAllowingStateLoss();
        }
    }
}
