package builders;

/**
 * Starts a text with a value and a separator, for the caller to append to, e.g. "maths" and "|"
 * give "maths|".
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    public static StringBuilder startBuilder(String value, String separator) {
        return new StringBuilder(value).append(separator);
    }

    public static StringBuilder joinWith(String value, String separator) {
        return startBuilder(value, separator);
    }
}
