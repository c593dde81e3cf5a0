/*
 * Builds a small form in code, fills it from the "EvteNiaClient" preferences, and on Save writes
 * the fields back before closing; Cancel closes without writing. The view fields are assigned only
 * inside getSettingsLayout, so onCreate must build the layout before showDataFromPrefs and before
 * attaching the listeners. Ports are stored as long values under "dev_port" and
 * "dev_collector_port", and the IPs and flags sit under "dev_server", "dev_collector_ip",
 * "dev_enabled" and "use_pz".
 */
package com.evtenia.speed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

/**
 * Settings screen built in code that edits the dev server, metrics collector and PZ flags stored
 * in the "EvteNiaClient" preferences.
 */
public class PZSettingsActivity extends Activity {
    private EditText serverIpEditText, portEditText;
    private EditText collectorIpEditText, collectorPortEditText;
    private CheckBox useDevServerCheckBox, usePzCheckBox;
    private Button cancelButton, saveButton;

    /**
     * Falls back to "N/A" if loading the label throws any exception.
     */
    private String getAppName() {
        String appName;
        try {
            appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        } catch (Exception e) {
            appName = "N/A";
        }
        return appName;
    }

    private View getSettingsLayout() {
        LinearLayout vLayout = new LinearLayout(this);
        vLayout.setOrientation(LinearLayout.VERTICAL);
        vLayout.setPadding(10, 10, 10, 10);

        TextView appTitleDisplay = new TextView(this);
        appTitleDisplay.setText(getAppName() + " - PZ Settings");
        appTitleDisplay.setTextSize(22);

        LinearLayout serverRow = new LinearLayout(this);
        serverRow.setOrientation(LinearLayout.HORIZONTAL);
        serverIpEditText = new EditText(this);
        serverIpEditText.setHint("pz dev server ip");
        serverIpEditText.setSingleLine(true);
        // A numeric input type with the decimal flag gives a keypad with digits and a dot, which
        // is enough to type a dotted IPv4 address.
        serverIpEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        portEditText = new EditText(this);
        portEditText.setHint("port");
        portEditText.setSingleLine(true);
        portEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A weight of 1.0 makes the views that use these params share the free width equally. The
        // same params also serve as the weighted spacers below.
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        serverRow.addView(serverIpEditText, linLayoutParam);
        serverRow.addView(portEditText, linLayoutParam);

        LinearLayout collectorRow = new LinearLayout(this);
        collectorRow.setOrientation(LinearLayout.HORIZONTAL);
        serverRow.setOrientation(LinearLayout.HORIZONTAL);
        collectorIpEditText = new EditText(this);
        collectorIpEditText.setHint("metrics server ip");
        collectorIpEditText.setSingleLine(true);
        collectorIpEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        collectorPortEditText = new EditText(this);
        collectorPortEditText.setHint("port");
        collectorPortEditText.setSingleLine(true);
        collectorPortEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        LinearLayout.LayoutParams collectorLayoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        collectorRow.addView(collectorIpEditText, collectorLayoutParam);
        collectorRow.addView(collectorPortEditText, collectorLayoutParam);

        LinearLayout checkBoxRow = new LinearLayout(this);
        checkBoxRow.setOrientation(LinearLayout.HORIZONTAL);
        useDevServerCheckBox = new CheckBox(this);
        useDevServerCheckBox.setText("Use Dev Server");
        CheckBox useMetricsIpCheckBox = new CheckBox(this);
        useMetricsIpCheckBox.setText("Use Metrics Ip");
        usePzCheckBox = new CheckBox(this);
        usePzCheckBox.setText("Use PZ");
        checkBoxRow.addView(useDevServerCheckBox);
        // The weighted spacer pushes the "Use PZ" checkbox to the right end of the row.
        checkBoxRow.addView(new Space(this), linLayoutParam);
        checkBoxRow.addView(usePzCheckBox);

        LinearLayout buttonRow = new LinearLayout(this);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(this);
        cancelButton.setText("Cancel");
        saveButton = new Button(this);
        saveButton.setText("Save");
        buttonRow.addView(cancelButton);
        buttonRow.addView(new Space(this), linLayoutParam);
        buttonRow.addView(saveButton);

        // Main layout
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        vLayout.addView(appTitleDisplay, layoutParams);
        vLayout.addView(serverRow, layoutParams);
        vLayout.addView(collectorRow, layoutParams);
        vLayout.addView(checkBoxRow, layoutParams);
        // In the vertical layout this weighted spacer takes the remaining height, which keeps the
        // button row at the bottom.
        vLayout.addView(new Space(this), linLayoutParam);
        vLayout.addView(buttonRow, layoutParams);

        return vLayout;
    }

    private static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences("EvteNiaClient", MODE_PRIVATE);
    }

    /**
     * Parses the text as an int but stores it with putLong, because showDataFromPrefs reads it
     * with getLong. Reading a stored int that way would throw ClassCastException. For example,
     * "8811" is stored as 8811L, while "" or "abc" throws NumberFormatException and leaves the key
     * untouched.
     */
    private static void putPort(SharedPreferences.Editor editor, String key, String text) {
        try {
            editor.putLong(key, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * A port that is empty or not numeric is not saved and keeps its previous value; the other
     * values are still written.
     */
    @SuppressLint("ApplySharedPref")
    private void saveDetails() {
        SharedPreferences.Editor editor = getSharedPrefs(this).edit();
        try {
            // toString never returns null here, so an empty field is saved as an empty string,
            // which showDataFromPrefs then treats like an absent value.
            String serverIp = serverIpEditText.getText().toString();
            if (serverIp != null) {
                editor.putString("dev_server", serverIp);
            }
            putPort(editor, "dev_port", portEditText.getText().toString());
            String metricsIp = collectorIpEditText.getText().toString();
            if (metricsIp != null) {
                editor.putString("dev_collector_ip", metricsIp);
            }
            putPort(editor, "dev_collector_port", collectorPortEditText.getText().toString());
            editor.putBoolean("dev_enabled", useDevServerCheckBox.isChecked());
            editor.putBoolean("use_pz", usePzCheckBox.isChecked());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A synchronous commit means the values are on disk before finish closes the screen.
        editor.commit();
    }

    /**
     * Missing values fall back to port 8811, collector port 56789 and unchecked boxes. A missing
     * or empty IP leaves the field blank so its hint shows.
     */
    private void showDataFromPrefs() {
        SharedPreferences sharedPrefs = getSharedPrefs(this);
        String serverIp = sharedPrefs.getString("dev_server", null);
        if (serverIp != null && !serverIp.isEmpty()) {
            serverIpEditText.setText(serverIp);
        }
        // default to 8811 if port is not set
        long port = sharedPrefs.getLong("dev_port", 8811);
        portEditText.setText(port+"");

        String collectorIp = sharedPrefs.getString("dev_collector_ip", null);
        if (collectorIp != null && !collectorIp.isEmpty()) {
            collectorIpEditText.setText(collectorIp);
        }
        long collectorPort = sharedPrefs.getLong("dev_collector_port", 56789);
        collectorPortEditText.setText(collectorPort+"");

        Boolean useDevServer = sharedPrefs.getBoolean("dev_enabled", false);
        useDevServerCheckBox.setChecked(useDevServer);

        Boolean usePz = sharedPrefs.getBoolean("use_pz", false);
        usePzCheckBox.setChecked(usePz);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // getSettingsLayout must run first because it creates the views that the following calls
        // use.
        setContentView(getSettingsLayout(), layoutParams);
        showDataFromPrefs();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving happens before finish, so the write completes even though the activity is
                // closing.
                saveDetails();
                finish();
            }
        });
    }
}
