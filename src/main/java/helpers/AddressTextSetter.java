package helpers;

import android.widget.EditText;

/**
 * Small text builders: joined words, counts in messages, the trimmed length of typed text.
 */
public final class AddressTextSetter {

    private AddressTextSetter() {
    }

    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }

    /**
     * A builder that starts with the value.
     */
    public static StringBuilder newBuilder(Object value) {
        return new StringBuilder(String.valueOf(value));
    }

    /**
     * prefix + count + suffix, to append more to, e.g. (2, "", " ") gives "2 ".
     */
    public static StringBuilder countBuilder(int count, String prefix, String suffix) {
        return new StringBuilder(prefix).append(count).append(suffix);
    }

    public static String countMessage(int count, String prefix, String suffix) {
        return countBuilder(count, prefix, suffix).toString();
    }

    /**
     * The length of the typed text without leading and trailing blanks.
     */
    public static int trimmedLength(EditText editText) {
        return editText.getText() == null ? 0 : editText.getText().toString().trim().length();
    }
}
