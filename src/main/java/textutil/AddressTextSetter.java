package textutil;

import android.widget.TextView;

/**
 * Appends a value to a started text and shows the whole text, e.g. "Library, " + "Hostel".
 */
public final class AddressTextSetter {

    private AddressTextSetter() {
    }

    public static void appendAndSetText(StringBuilder builder, String value, TextView textView) {
        builder.append(value);
        textView.setText(builder.toString());
    }
}
