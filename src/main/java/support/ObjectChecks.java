package support;

/**
 * Null checks on values the code relies on: a null value fails at once with a NullPointerException.
 */
public final class ObjectChecks {

    private ObjectChecks() {
    }

    public static <T> T check(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
