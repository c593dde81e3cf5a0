package util;

/**
 * Text helpers under the name this package's callers use: concat joins its parts, e.g.
 * concat("RE_RECENT_SEARCH_", "23__Pune").
 */
public final class AddressTextSetter {

    private AddressTextSetter() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
