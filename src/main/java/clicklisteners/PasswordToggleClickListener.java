package clicklisteners;

import android.text.InputType;
import android.view.View;

import com.lannovel.R;
import com.lannovel.utils.ShowHidePasswordUtility;

/** The show/hide toggle of a password field: switches the field between hidden and plain text. */
public class PasswordToggleClickListener implements View.OnClickListener {

    private final ShowHidePasswordUtility utility;

    public PasswordToggleClickListener(ShowHidePasswordUtility utility) {
        this.utility = utility;
    }

    @Override
    public void onClick(View v) {
        boolean hidden = (utility.passwordField.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        utility.passwordField.setInputType(InputType.TYPE_CLASS_TEXT
                | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        utility.passwordField.setSelection(utility.passwordField.getText().length());
        utility.toggleView.setText(hidden ? R.string.password_hide : R.string.password_show);
    }
}
