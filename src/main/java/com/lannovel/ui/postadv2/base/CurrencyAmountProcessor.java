/*
 * Formats a money amount as the user types: commas are stripped, the number is parsed and
 * reformatted with the DecimalFormat, and the field is rewritten when the shown text differs. The
 * JSON keeps the comma-free text, or "" when parsing fails, and is marked manual and saved through
 * the session.
 */
package com.lannovel.ui.postadv2.base;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormSession;

import java.text.DecimalFormat;

public class CurrencyAmountProcessor extends BaseTextProcessor {

    public EditText amountField;
    public FormSession amountSession;
    public JsonObject amountJson;

    public DecimalFormat formatter;

    public CurrencyAmountProcessor(JsonObject amountJson, EditText amountField, FormSession session) {
        super(amountJson, amountField, session);
    }

    @Override
    public final void refresh() {
        String amount = JsonHelper.getString(amountJson, "value", "");
        if (!TextUtils.isEmpty(amount)) {
            // A stored value that does not parse as a number throws NumberFormatException here,
            // because refresh has no catch.
            String updateEdittext = this.formatter.format(Double.parseDouble(amount));
            amountField.setText(updateEdittext);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Detaching the watcher stops the setText below from calling this method again.
        amountField.removeTextChangedListener(this);

        try {
            int length = this.amountField.getText().length();
            int start = this.amountField.getSelectionStart();
            // Commas are removed before parsing, so grouped text such as "1,000" parses as 1000.
            String amount = editable.toString().replace(",", "");
            double doubleValue = Double.parseDouble(amount);
            String updateEdittext = this.formatter.format(doubleValue);
            if (!updateEdittext.equals(editable.toString())) {
                amountField.setText(updateEdittext);
                // The cursor moves by the change in length. For example, with a comma-grouping
                // formatter, "1000" with the cursor at 4 becomes "1,000", giving 5 - 4 + 4 = 5, so
                // the cursor stays after the last digit. Negative results are clamped to 0.
                length = this.amountField.getText().length() - length;
                length += start;
                EditText editText = this.amountField;
                if (length < 0) {
                    length = 0;
                }
                editText.setSelection(length);
            }
            // The comma-free text is stored, not the formatted one.
            amountJson.addProperty("value", amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            amountJson.addProperty("value", "");
        }
        amountJson.addProperty("lastattributechanged", "manual");

        String identifier = JsonHelper.getString(amountJson, "identifier", "");
        amountSession.saveAttributes(-1, amountJson, identifier);
        amountField.addTextChangedListener(this);
    }
}
