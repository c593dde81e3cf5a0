package textstyle;

import android.widget.EditText;
import android.widget.TextView;

/** Builds the texts of the store and payment screens from their parts. */
public class AddressTextSetter {

    /** The builder's text followed by tail becomes the view's text. */
    public static void appendAndSetText(StringBuilder builder, String tail, TextView view) {
        view.setText(builder.append(tail).toString());
    }

    /** The builder's text followed by the highlighted part becomes the view's text. */
    public static void appendHighlighted(StringBuilder builder, String highlighted, TextView view) {
        view.setText(builder.append(highlighted).toString());
    }

    /** A number between two texts, e.g. pad(3, "", " ") gives "3 ". */
    public static StringBuilder pad(int number, String before, String after) {
        return new StringBuilder().append(before).append(number).append(after);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /** The length of the field's text without leading and trailing blanks. */
    public static int length(EditText field) {
        return field.getText().toString().trim().length();
    }
}
