package textutil;

import android.widget.EditText;

/**
 * Text of input fields.
 */
public final class EditTexts {

    private EditTexts() {
    }

    /** The length of the field's text without surrounding blanks. */
    public static int textLength(EditText editText) {
        return editText.getText() == null ? 0 : editText.getText().toString().trim().length();
    }
}
