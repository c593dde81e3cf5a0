package helpers;

/**
 * Joins a fixed number of text parts in order, e.g. concat2("a", "b") gives "ab"; a null part
 * is written as "null", as string concatenation does.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
