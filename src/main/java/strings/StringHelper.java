package strings;

/** String building of the plan pages. */
public final class StringHelper {

    private StringHelper() {
    }

    /** Appends first and second to builder and returns the whole text: ("Gold", " Ad") gives "Gold Ad". */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
