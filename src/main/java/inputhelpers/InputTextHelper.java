package inputhelpers;

import com.lannovel.cars.customviews.CarsInputLayout;

/**
 * Reading the text of the car forms' input fields.
 */
public final class InputTextHelper {

    private InputTextHelper() {
    }

    /** The field's text without surrounding spaces; "" when it holds none. */
    public static String getInputText(CarsInputLayout input) {
        CharSequence text = input.getText();
        return text == null ? "" : text.toString().trim();
    }
}
