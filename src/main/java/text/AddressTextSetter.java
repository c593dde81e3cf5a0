package text;

/** String building for the listing's tracking labels. */
public final class AddressTextSetter {

    private AddressTextSetter() {
    }

    /** The two parts one after another, e.g. ("marketapp", "Cars") gives "marketappCars". */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** The value between a prefix and a suffix, e.g. (72, "Score <b>", "/100</b>") gives "Score <b>72/100</b>". */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends prefix, value and suffix to target, e.g. ("Model:", "Swift", ";") adds "Model:Swift;". */
    public static void appendTo(StringBuilder prefix, String value, String suffix, StringBuilder target) {
        target.append(prefix.append(value).append(suffix));
    }

    /** A cache key: the prefix followed by the value. */
    public static String buildKey(String prefix, String value) {
        return prefix + value;
    }
}
