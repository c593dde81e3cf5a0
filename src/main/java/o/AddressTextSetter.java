package o;

/**
 * String joining under the name this package's callers use; see helpers.AddressTextSetter.
 */
public final class AddressTextSetter {

    private AddressTextSetter() {
    }

    public static String concat(String first, String second) {
        return helpers.AddressTextSetter.concat(first, second);
    }
}
