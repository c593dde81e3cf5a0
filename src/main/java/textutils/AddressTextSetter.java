package textutils;

import android.widget.TextView;

/** Text helpers: a text made of a start already built and one more part; the length of a field's text. */
public class AddressTextSetter {

    public static void appendAndSetText(StringBuilder start, String part, TextView view) {
        view.setText(start.append(part).toString());
    }

    /** The number of characters typed in the field. */
    public static int getTextLength(android.widget.EditText editText) {
        return editText.getText().length();
    }
}
