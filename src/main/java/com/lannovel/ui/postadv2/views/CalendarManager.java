/*
 * Turns a date attribute into a tap-only text field with a calendar icon appended to its data
 * container. bindView sets the label, the hint and any stored value, and saves a stored value to
 * the session at once. Tapping either the field or the icon opens a DatePickerDialog at today's
 * date. A picked date is written to the field and to the attribute's "value" as day/month/year,
 * then saved to the session under the attribute's identifier.
 */
package com.lannovel.ui.postadv2.views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.Calendar;
import java.util.Locale;

public class CalendarManager {

    public JsonObject attribute;
    public FormSession session;
    public EditText dateInput;
    public DatePickerDialog.OnDateSetListener pickerListener;



    public CalendarManager(){
    }

    public void bindView(View root, final AppCompatActivity context, final JsonObject attribute, LinearLayout layout, FormSession session){
        this.attribute = attribute;
        this.session = session;
        dateInput = (EditText) root.findViewById(R.id.edittext);
        dateInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Because the field is not focusable in touch mode, a tap fires the click listener and the
        // keyboard never opens for typing.
        dateInput.setFocusableInTouchMode(false);
        ((TextView)layout.findViewById(R.id.dynamic_spinner_label)).setText(JsonHelper.getString(attribute, "title", ""));
        dateInput.setHint(JsonHelper.getString(attribute, "placeHolder", ""));

        String value = JsonHelper.getString(attribute, "value", "");
        if (!TextUtils.isEmpty(value)) {
            dateInput.setText(value);
            // Saving right away puts a preset date into the session even if the picker is never
            // opened.
            session.saveAttributes(Activity.RESULT_OK, this.attribute, JsonHelper.getString(attribute, "identifier",""));
        }

        ImageView image = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        image.setLayoutParams(layoutParams);
        image.setImageResource(R.drawable.date_icon);
        ((LinearLayout)root.findViewById(R.id.data_container)).addView(image);

        pickerListener = (picker, year, month, dayOfMonth) -> {
            // The picker's month is zero-based, hence month + 1: day 5 with month index 2 gives
            // "05/03/" followed by the year. Locale.US keeps the digits ASCII.
            dateInput.setText(String.format(Locale.US, "%02d/%02d/%d", dayOfMonth, month + 1, year));
            this.attribute.addProperty("value", dateInput.getText().toString());
            this.session.saveAttributes(Activity.RESULT_OK, this.attribute, JsonHelper.getString(this.attribute, "identifier", ""));
        };

        image.setOnClickListener(v -> {
            // The picker always opens at the current date, not at the stored value.
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(context, pickerListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        dateInput.setOnClickListener(v -> {
            // Forwarding the tap to the icon gives both views one code path.
            image.performClick();
        });
    }
}
