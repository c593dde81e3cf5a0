package formatting;

import android.widget.TextView;

/**
 * Text building for the car screens' prices and titles.
 */
public final class AddressTextSetter {

    private AddressTextSetter() {
    }

    /** The amount after its currency symbol, e.g. ("\u20B9", "5,50,000") gives "\u20B95,50,000". */
    public static String withCurrencySymbol(String symbol, String amount) {
        return symbol + amount;
    }

    /** Shows the prefix followed by the value, e.g. ("Maruti ", "Swift") shows "Maruti Swift". */
    public static void appendAndSetText(StringBuilder prefix, String value, TextView view) {
        view.setText(prefix.append(value).toString());
    }
}
