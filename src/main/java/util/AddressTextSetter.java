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

    /**
     * A picked amount for a label, Indian style: from 1 crore "3.5 Cr", from 1 lakh "25 L",
     * below that grouped by thousands ("45,000"). Text that is no number comes back as it is.
     */
    public static String format(String amount) {
        if (amount == null) {
            return "";
        }
        double value;
        try {
            value = Double.parseDouble(amount.trim());
        } catch (NumberFormatException e) {
            return amount;
        }
        if (Math.abs(value) >= 10000000d) {
            return trim(value / 10000000d) + " Cr";
        }
        if (Math.abs(value) >= 100000d) {
            return trim(value / 100000d) + " L";
        }
        return String.format(java.util.Locale.ENGLISH, "%,d", (long) value);
    }

    private static String trim(double value) {
        String text = String.format(java.util.Locale.ENGLISH, "%.2f", value);
        while (text.contains(".") && (text.endsWith("0") || text.endsWith("."))) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /** Shows text followed by suffix (e.g. "+" for an open-ended range) in view. */
    public static void setText(String text, String suffix, android.widget.TextView view) {
        if (view != null) {
            view.setText(concat(text == null ? "" : text, suffix == null ? "" : suffix));
        }
    }
}
