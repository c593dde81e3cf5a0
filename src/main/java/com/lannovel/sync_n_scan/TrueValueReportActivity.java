package com.lannovel.sync_n_scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lannovel.R;
import com.lannovel.old.models.KeyValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sync'n'scan device report. With source "database" it lists the device tests of the last run
 * on this phone, which SyncAndScanFragment keeps under "sys_true_value" as [{key, value}] with
 * value 1 pass, 0 fail, anything else not available. With source "server" the report, named by
 * "report_id", is on the server.
 */
public class TrueValueReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_value_report);
        setTitle(R.string.true_value_report_title);
        TextView summary = findViewById(R.id.true_value_report_summary);
        TextView empty = findViewById(R.id.true_value_report_empty);
        ViewGroup rows = findViewById(R.id.true_value_report_rows);

        if ("server".equals(getIntent().getStringExtra("source"))) {
            summary.setVisibility(View.GONE);
            empty.setText(getString(R.string.true_value_report_on_server, getIntent().getStringExtra("report_id")));
            empty.setVisibility(View.VISIBLE);
            return;
        }

        JSONArray tests = readTests(KeyValue.getValue(this, "sys_true_value"));
        if (tests.length() == 0) {
            summary.setVisibility(View.GONE);
            empty.setText(R.string.true_value_report_empty);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        int passed = 0;
        for (int i = 0; i < tests.length(); i++) {
            JSONObject test = tests.optJSONObject(i);
            if (test == null) {
                continue;
            }
            String value = test.optString("value");
            View row = inflater.inflate(R.layout.item_true_value_report_row, rows, false);
            ((TextView) row.findViewById(R.id.true_value_test_name)).setText(displayName(test.optString("key")));
            TextView result = row.findViewById(R.id.true_value_test_result);
            if ("1".equals(value)) {
                passed++;
                result.setText(R.string.true_value_result_pass);
                result.setTextColor(ContextCompat.getColor(this, R.color.true_value_pass));
            } else if ("0".equals(value)) {
                result.setText(R.string.true_value_result_fail);
                result.setTextColor(ContextCompat.getColor(this, R.color.true_value_fail));
            } else {
                result.setText(R.string.true_value_result_unknown);
                result.setTextColor(ContextCompat.getColor(this, R.color.true_value_unknown));
            }
            rows.addView(row);
        }
        summary.setText(getString(R.string.true_value_report_summary, passed, rows.getChildCount()));
    }

    private static JSONArray readTests(String saved) {
        if (TextUtils.isEmpty(saved)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(saved);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * "ETestStorageInternal" reads "Storage Internal".
     */
    static String displayName(String key) {
        String name = key.startsWith("ETest") ? key.substring("ETest".length()) : key;
        return name.replaceAll("([a-z])([A-Z])", "$1 $2");
    }
}
