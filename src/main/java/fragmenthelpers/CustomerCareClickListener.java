package fragmenthelpers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannovel.android.selravo.ul.ui.fragment.CustomerCareContactDialogFragment;

/**
 * The buttons of the customer care dialog: 0 dials the number shown, 1 closes the dialog.
 */
public class CustomerCareClickListener implements View.OnClickListener {

    public final CustomerCareContactDialogFragment fragment;
    public final int button;

    public CustomerCareClickListener(CustomerCareContactDialogFragment fragment, int button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button == 0) {
            String number = fragment.phoneNumberText.getText().toString().trim();
            fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }
        fragment.dismiss();
    }
}
