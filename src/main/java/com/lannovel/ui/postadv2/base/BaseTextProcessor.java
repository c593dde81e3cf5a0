/*
 * Keeps an attribute's JSON in step with its EditText. refresh copies a non-empty "value" into the
 * field. afterTextChanged writes the typed text back, marks the change as manual, and saves the
 * attribute through the session under its identifier.
 */
package com.lannovel.ui.postadv2.base;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.FormSession;

public class BaseTextProcessor implements TextProcessor {

    public final EditText editText;
    public final JsonObject json;
    public final FormSession session;

    public BaseTextProcessor(JsonObject element, EditText element2, FormSession session) {
        editText = element2;
        json = element;
        this.session = session;
    }

    /**
     * An empty or missing "value" leaves whatever text the field already has.
     */
    @Override
    public void refresh() {
        String value = JsonHelper.getString(json, "value", "");
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher is detached while the JSON is updated and saved, so text set on this field
        // before it is reattached does not run this method again.
        editText.removeTextChangedListener(this);

        String newText = editable.toString();
        json.addProperty("value", newText);
        json.addProperty("lastattributechanged", "manual");
        String identifier = JsonHelper.getString(json, "identifier", "");
        // Attributes are saved with -1 as the first argument and the attribute's "identifier",
        // which falls back to "" when missing.
        session.saveAttributes(-1, json, identifier);
        editText.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }
}
