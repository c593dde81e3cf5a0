package views;

import android.widget.TextView;

/**
 * Shows a prefix and a text in a TextView, e.g. "• " and a selling point.
 */
public final class AddressTextSetter {

    private AddressTextSetter() {
    }

    public static void appendAndSet(StringBuilder prefix, String text, TextView textView) {
        prefix.append(text);
        textView.setText(prefix.toString());
    }
}
