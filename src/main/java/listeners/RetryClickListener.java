package listeners;

import android.view.View;

import com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment;
import com.lannovel.selravo.booknow.ui.BookNowServicesListingFragment;
import com.lannovel.selravo.booknow.ui.BookNowUserDetailsFragment;

/**
 * Taps on the book-now screens, by the case the screen gives: 24 the checkout's retry loads its
 * questions again, 27 the listing's continue sends the picked tasks, 28 the user details' terms
 * box is ticked or unticked (and the choice kept for the next booking).
 */
public class RetryClickListener implements View.OnClickListener {

    public final Object host;
    public final int action;

    public RetryClickListener(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 24:
                ((BookNowCheckoutFragment) host).loadQuestions();
                break;
            case 27:
                ((BookNowServicesListingFragment) host).onTasksChanged();
                break;
            case 28: {
                BookNowUserDetailsFragment fragment = (BookNowUserDetailsFragment) host;
                fragment.termsCheckBox.setChecked(!fragment.termsCheckBox.isChecked());
                if (fragment.termsCheckBox.isChecked()) {
                    fragment.termsError.setVisibility(View.GONE);
                }
                if (fragment.preference != null) {
                    fragment.preference.preferences.edit().putBoolean("key_booknow_terms_agreement", fragment.termsCheckBox.isChecked()).apply();
                }
                break;
            }
            default:
                break;
        }
    }
}
