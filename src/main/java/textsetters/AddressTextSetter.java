package textsetters;

import android.widget.TextView;

/**
 * Setting a text built from a prefix and a value.
 */
public final class AddressTextSetter {

    private AddressTextSetter() {
    }

    /** Shows the prefix followed by the value, e.g. ("Maruti ", "Swift") shows "Maruti Swift". */
    public static void appendAndSet(StringBuilder prefix, String value, TextView view) {
        view.setText(prefix.append(value).toString());
    }
}
