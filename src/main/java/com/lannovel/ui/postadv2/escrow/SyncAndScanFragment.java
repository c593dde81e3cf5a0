/*
 * Runs a phone health check inside a form step and turns it into a 0–100 score that is saved back
 * into the step's attribute JSON. onClick checks runtime permissions and write-settings access,
 * then shows a confirmation dialog. runAllTests starts a batch of hardware tests, and each one
 * reports to this fragment through onTestResult. The loudspeaker result opens a screen-touch
 * activity, and onActivityResult with request code 111 ends the run by scoring and saving a
 * three-part report. The counters, testResults, performedTests and report are shared state that
 * onActivityCreated must create or restore before any callback arrives; onSaveInstanceState writes
 * the same keys back.
 */
package com.lannovel.ui.postadv2.escrow;

import receivers.CityChangeReceiver;

import toggles.CheckedChangeListener;

import refresh.AnalyticsRefreshListener;

import dialogs.ErrorDialogOkListener;

import text.AddressTextSetter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvomex.truevaluesdk.BatteryTest;
import com.pelvomex.truevaluesdk.CameraTest;
import com.pelvomex.truevaluesdk.GyroscopeTest;
import com.pelvomex.truevaluesdk.IRTest;
import com.pelvomex.truevaluesdk.MicTest;
import com.pelvomex.truevaluesdk.NetworkTest;
import com.pelvomex.truevaluesdk.OrientationTest;
import com.pelvomex.truevaluesdk.SoundTest;
import com.pelvomex.truevaluesdk.StorageTest;
import com.pelvomex.truevaluesdk.TestResultCallbacks;
import com.pelvomex.truevaluesdk.ValueEnumConstants;
import com.pelvomex.truevaluesdk.VibrateTest;
import com.pelvomex.truevaluesdk.WifiTest;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.escrow.SyncAndScanScreenTest;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.sync_n_scan.CircularProgressBar;
import com.lannovel.sync_n_scan.GetDeviceInfo;
import com.lannovel.sync_n_scan.TrueValueReportActivity;
import com.lannovel.ui.postadv2.base.BasePostAdFragment;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.utils.UTMUtils;

import escrowui.DialogCancelListener;
import escrowui.ScoreAnimationListener;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncAndScanFragment extends BasePostAdFragment implements View.OnClickListener, TestResultCallbacks
{
    /**
     * Server report id read from the attribute JSON in bindSavedReport; when it is non-empty, the
     * buy_my_phone click opens the server copy of the report instead of the local one.
     */
    public String reportId;
    public TextView infoText;
    public TextView hintText;
    public TextView scoreText;
    /**
     * Last computed score, rounded percent of passed over total tests; a non-zero value restored
     * from saved state makes bindSavedReport show the result layout.
     */
    public int percentageRatio;
    /**
     * Run-test button waiting on a permission or write-settings round trip;
     * onRequestPermissionsResult and onActivityResult(113) re-enter onClick with it or re-enable
     * it.
     */
    public View pendingView;
    /**
     * One {key, value} entry per test callback, stored through KeyValue under "sys_true_value"
     * once the run ends.
     */
    public JSONArray performedTests;
    /**
     * Pass, fail and total counters; a result that is neither pass nor fail raises only
     * totalTested, which lowers the score.
     */
    public int totalTested = 0;
    public int testPassed = 0;
    public int testFailed = 0;

    public CircularProgressBar progressBar;
    public LinearLayout resultLayout;
    public LinearLayout startLayout;
    public CheckBox publishedCheckBox;
    public ProgressDialog progressDialog;
    /**
     * Set on the first loudspeaker callback and never cleared in this class, so later loudspeaker
     * callbacks are dropped before they are counted.
     */
    public boolean soundTestDone;

    /**
     * Maps a test name (SOUND, WIFI, ...) to its raw result code and becomes the TESTS_PERFORMED
     * part of the report.
     */
    public JsonObject testResults;
    /**
     * Holds three objects in order: performed tests, TESTS_RESULT, DEVICE_INFO. bindSavedReport
     * reads index 1 back.
     */
    public JsonArray report;
    public JsonObject cityAttribute;
    public JsonObject brandAttribute;
    public JsonObject modelAttribute;
    public JsonObject buyBackAttribute;

    /**
     * Caches the City, Brand_name, Model and LannovelX_BuyBack attributes for the buy-back
     * request, wires the views when the root exists, then binds any saved result.
     */
    @Override
    public final void readAttributes()
    {
        super.readAttributes();
        cityAttribute = formSession.attributes.toMapOfAttributes().get("City");
        brandAttribute = formSession.attributes.toMapOfAttributes().get("Brand_name");
        modelAttribute = formSession.attributes.toMapOfAttributes().get("Model");
        buyBackAttribute = formSession.attributes.toMapOfAttributes().get("LannovelX_BuyBack");
        View root = getView();
        if (root != null) {
            infoText = (TextView) root.findViewById(R.id.info_text);

            startLayout = (LinearLayout) root.findViewById(R.id.sync_start_layout);
            resultLayout = (LinearLayout) root.findViewById(R.id.sync_result_layout);
            root.findViewById(R.id.buy_my_phone).setOnClickListener(this);
            root.findViewById(R.id.run_test).setOnClickListener(this);

            scoreText = (TextView) root.findViewById(R.id.text_score);
            progressBar = (CircularProgressBar) root.findViewById(R.id.progressBarExpenseSummary);
            hintText = (TextView) root.findViewById(R.id.hint_text);

            publishedCheckBox = (CheckBox) root.findViewById(R.id.checkboxPublished);
            // The box starts checked; bindSavedReport then sets it from the saved "published"
            // flag.
            publishedCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 11));
            publishedCheckBox.setChecked(true);

            // Not cancellable, so it stays up until the loudspeaker callbacks dismiss it; the same
            // dialog is shown again while the buy-back request runs.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.progress_loader_run));
            progressDialog.setCancelable(false);
        }
        // Runs after the views are looked up, because bindSavedReport writes to them.
        bindSavedReport();
        formSession.addPropertyChangeListener(new AnalyticsRefreshListener(this, 12));
    }

    /**
     * Picks one of four displays, in priority order: a saved score with a report id, a stored
     * three-part report, a non-zero in-memory score, or the start screen. It returns without doing
     * anything until the session, the attribute JSON, the view and viewFactory all exist.
     */
    public final void bindSavedReport()
    {
        if (formSession == null || attributeJson == null || getView() == null || viewFactory == null) {
            return;
        }

        if (!attributeJson.has("published")) {
            publishedCheckBox.setChecked(true);
        }

        //Load saved result from the attribute json.
        String savedScore = JsonHelper.getString(attributeJson, "syncAndScanScore", "");
        reportId = JsonHelper.getString(attributeJson, "syncAndScanReportId", "");
        // Same object as attributeJson, not a copy, so adding "published" here changes the
        // attribute itself.
        JsonObject savedSnsResultJson = attributeJson;
        boolean published = true;
        if (!savedSnsResultJson.has("published")) {
            // An ad with no flag yet is recorded as published, matching the box that was just
            // checked.
            savedSnsResultJson.addProperty("published", true);
        } else {
            published = JsonHelper.getBoolean(savedSnsResultJson, "published", false);
        }
        publishedCheckBox.setChecked(published);

        JsonArray savedReport = JsonHelper.getJsonArray(attributeJson, "report");

        if (!TextUtils.isEmpty(savedScore) && !TextUtils.isEmpty(reportId)) {
            infoText.setVisibility(View.GONE);
            startLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            publishedCheckBox.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            // The saved score is parsed as a float and truncated, e.g. "71.0" shows as 71.
            showScore((int) Float.parseFloat(savedScore));
        } else if (savedReport.size() == 3) {
            JsonArray score = savedReport;
            JsonObject savedScoreJson = JsonHelper.getJsonObject(score.get(1).getAsJsonObject(), "TESTS_RESULT");
            startLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.GONE);
            // Recomputes the percent from the stored counts, e.g. 10 passed of 14 gives 71.43,
            // which rounds to 71, and caches it in percentageRatio.
            showScore(percentageRatio = Math.round(((float) JsonHelper.getInt(-1, savedScoreJson, "TESTS_PASS") / (float) JsonHelper.getInt(-1, savedScoreJson, "TESTS_TOTAL")) * 100));
        } else if(percentageRatio != 0){
            startLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.GONE);
            showScore(percentageRatio);
        } else{
            // With nothing to show, the buy-back attribute's first value has its display text
            // blanked and the attribute is saved, so no earlier buy-back text remains.
            startLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            if(buyBackAttribute != null){
                JsonHelper.getJsonArray(buyBackAttribute, "values").get(0).getAsJsonObject().addProperty("displayText", "");
                formSession.saveAttributes(0, buyBackAttribute, "LannovelX_BuyBack");
            }
        }
    }

    /**
     * Callback for each library test: it records the raw result under a readable name, counts
     * result 1 as a pass and 0 as a fail, adds every result to the total, and appends a {key,
     * value} entry with the value as a string.
     */
    public final void onTestResult(ValueEnumConstants.DeviceTestType testType, ValueEnumConstants.ResultTypeValue result)
    {
        int testResult = result.getResultValue();
        if (testType == ValueEnumConstants.DeviceTestType.ETestLoudSpeaker) {
            // Only the first loudspeaker result goes on; a repeat would start the touch activity
            // again and count twice.
            if (soundTestDone) {
                return;
            }
            soundTestDone = true;

            // The touch test's result comes back in onActivityResult with code 111, which also
            // produces the final score.
            Intent i = new Intent(getActivity().getApplicationContext(), SyncAndScanScreenTest.class);
            startActivityForResult(i, 111);
            progressDialog.dismiss();
            testResults.addProperty("SOUND", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestNetwork) {
            testResults.addProperty("NETWORK", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestGyroscope) {
            testResults.addProperty("GYROSCOPE", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestOrientation) {
            testResults.addProperty("ORIENTATION", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestMicRecorded) {
            testResults.addProperty("MICROPHONE", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestWifi) {
            testResults.addProperty("WIFI", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestBattery) {
            testResults.addProperty("BATTERY", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestRearCamera) {
            testResults.addProperty("REAR_CAMERA", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestFrontCamera) {
            testResults.addProperty("FRONT_CAMERA", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestVibrator) {
            testResults.addProperty("VIBRATOR", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestIRTest) {
            testResults.addProperty("IR", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestStorageExternal) {
            testResults.addProperty("EXTERNAL_MEMORY", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestStorageInternal) {
            testResults.addProperty("INTERNAL_MEMORY", testResult);
        } else if (testType == ValueEnumConstants.DeviceTestType.ETestUsb) {
            testResults.addProperty("USB", testResult);
        }


        // Any other code, such as 2, is counted only in totalTested.
        if ((testResult == 1)) {
            testPassed++;
        }
        if ((testResult == 0)) {
            testFailed++;
        }
        totalTested++;
        try {
            JSONObject object = new JSONObject();
            object.put("key", testType.toString());
            object.put("value", Integer.toString(testResult));
            testType.toString();
            performedTests.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For the loudspeaker only, it shows the sound instruction toast and closes the progress
     * dialog; no counter changes here.
     */
    public final void onServerTestResult(ValueEnumConstants.DeviceTestType testType, ValueEnumConstants.ServerTypeValue result)
    {
        result.getResultValue();
        Objects.toString(testType);
        if (testType == ValueEnumConstants.DeviceTestType.ETestLoudSpeaker) {
            Toast.makeText(SyncAndScanFragment.this.getActivity().getApplicationContext(), getString(R.string.test_sound_instruct), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

    }

    /**
     * Sets HTML-formatted score text and animates the circular bar to the same value, with a
     * ScoreAnimationListener attached to the animation.
     */
    public final void showScore(int score)
    {
        String value = AddressTextSetter.concat(score, "Score <b>", "/100</b>");
        scoreText.setText(Html.fromHtml(value));
        progressBar.animateScore(score, new ScoreAnimationListener(this));
    }

    /**
     * Confirmation shown once permissions and write-settings access are in place; the Proceed and
     * Cancel actions are handled by the listener objects passed in.
     */
    public final void showRunTestDialog()
    {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Run Test")
                .setMessage("Running the test will do functional check of various features of your phone. The test will take upto 10 seconds.")
                .setPositiveButton("Proceed", new ErrorDialogOkListener(this, 14))
                .setNegativeButton("Cancel", new DialogCancelListener())
                .show();
    }

    /**
     * Starts every library test with this fragment as its result callback. Each test has its own
     * try block, so an exception in one still lets the rest start.
     */
    public final void runAllTests()
    {
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", GATracker.CODE.SNS_RUN_TEST_NEW.toString());

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            NetworkTest networkTest = new NetworkTest();
            // Fields are reset on the new instance before run(), the same pattern used for the
            // other field-configured tests below.
            networkTest.networkOk = false;
            networkTest.running = false;
            networkTest.activity = context;
            networkTest.callback = SyncAndScanFragment.this;
            networkTest.hostActivity = host;
            networkTest.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            WifiTest p = new WifiTest(context, SyncAndScanFragment.this, host);
            p.runWifiTest();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            VibrateTest vibrateTest = new VibrateTest();
            vibrateTest.vibrationScheduled = false;
            vibrateTest.context = context;
            vibrateTest.resultReceiver = SyncAndScanFragment.this;
            vibrateTest.activity = host;
            vibrateTest.runVibrateTest();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            BatteryTest batteryTest = new BatteryTest();
            batteryTest.activity = null;
            batteryTest.registered = false;
            batteryTest.callback = null;
            batteryTest.hostActivity = null;
            batteryTest.receiver = new CityChangeReceiver(batteryTest, 1);
            batteryTest.running = false;
            batteryTest.activity = context;
            batteryTest.callback = this;
            batteryTest.hostActivity = host;
            batteryTest.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            GyroscopeTest p = new GyroscopeTest();
            p.sensorManager = null;
            p.listener = null;
            p.activity = context;
            p.callback = this;
            p.hostActivity = host;
            // Both keys are set to -1 before the gyroscope test runs, so no value from an earlier
            // run is left in these preferences.
            SharedPreferences.Editor editor = context.getSharedPreferences("acclgyropref", Context.MODE_PRIVATE).edit();
            editor.putInt("accelerometerinfo", -1);
            editor.putInt("gyrotestinfo", -1);
            editor.commit();
            p.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            IRTest irTest = new IRTest();
            irTest.running = false;
            irTest.activity = context;
            irTest.callback = this;
            irTest.hostActivity = host;
            irTest.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            OrientationTest oTest = new OrientationTest();
            oTest.running = false;
            oTest.activity = context;
            oTest.callback = this;
            oTest.hostActivity = host;
            oTest.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            StorageTest storageTest = new StorageTest();
            storageTest.internalWriteFailed = false;
            storageTest.secondaryStorageState = -1;
            storageTest.internalTestScheduled = false;
            storageTest.secondaryStorageScheduled = false;
            storageTest.context = context;
            storageTest.resultReceiver = this;
            storageTest.activity = host;
            // One StorageTest instance is asked for internal storage first, then external; each
            // reports under its own test type.
            storageTest.runStorageTest(ValueEnumConstants.DeviceTestType.ETestStorageInternal);
            storageTest.runStorageTest(ValueEnumConstants.DeviceTestType.ETestStorageExternal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            // The rear and front cameras use separate CameraTest instances, so a failure on one
            // still lets the other run.
            CameraTest cameraTest = new CameraTest(context, SyncAndScanFragment.this, host);
            cameraTest.runTest(ValueEnumConstants.DeviceTestType.ETestRearCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            CameraTest cameraTest2 = new CameraTest(context, SyncAndScanFragment.this, host);
            cameraTest2.runTest(ValueEnumConstants.DeviceTestType.ETestFrontCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            MicTest micTest = new MicTest();
            micTest.recording = false;
            micTest.recorder = null;
            micTest.activity = context;
            micTest.callback = this;
            micTest.hostActivity = host;
            micTest.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FragmentActivity context = getActivity();
            FragmentActivity host = getActivity();
            // The loudspeaker test starts last; its callback is what leads to the touch test and
            // the final score.
            SoundTest test = new SoundTest(context, this, host);
            test.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates or restores all run state before any test callback can use it; a missing or
     * unparsable performed-tests string falls back to an empty array.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            totalTested = savedInstanceState.getInt("totalTested");
            testPassed = savedInstanceState.getInt("testPassed");
            testFailed = savedInstanceState.getInt("testFailed");
            percentageRatio = savedInstanceState.getInt("percentageRatio");
            try {
                performedTests = new JSONArray(savedInstanceState.getString("testPerformedArray"));
            } catch (Exception exception) {
                performedTests = new JSONArray();
            }
            // These keys match the ones written in onSaveInstanceState.
            report = new Gson().fromJson(savedInstanceState.getString("report"), JsonArray.class);
            testResults = new Gson().fromJson(savedInstanceState.getString("testPerformed"), JsonObject.class);
        } else {
            testResults = new JsonObject();
            report = new JsonArray();
            performedTests = new JSONArray();
            totalTested = testFailed = testPassed = percentageRatio = 0;
        }
    }

    /**
     * Request 111 ends a test run: it counts the touch result, scores the run, builds and saves
     * the report, and may request a buy-back quote. Request 113 returns from the write-settings
     * screen and either resumes the click or re-enables the button.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {

            // RESULT_OK counts as a pass and RESULT_CANCELED as a failure.
            if (resultCode == Activity.RESULT_OK) {
                testPassed++;
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                testFailed++;
            }
            totalTested++;
            // Stores the raw result code, so a pass is saved as -1 (RESULT_OK) and a cancel as 0,
            // while performedTests below records 1 or 0.
            testResults.addProperty("ETestTouch", resultCode);

            try {
                JSONObject object = new JSONObject();
                object.put("key", "ETestTouch");
                object.put("value", resultCode == Activity.RESULT_OK ? 1 : 0);

                performedTests.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }

            GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_scorepresent");

            // totalTested was just incremented, so it is at least 1 here; for example, 12 passed
            // of 15 gives 80.
            showScore(percentageRatio = Math.round(((float) testPassed / (float) totalTested) * 100));

            JsonObject result = new JsonObject();
            result.addProperty("TESTS_SCORE", percentageRatio);
            result.addProperty("TESTS_PASS", testPassed);
            result.addProperty("TESTS_TOTAL", totalTested);
            result.addProperty("TESTS_FAIL", testFailed);

            JsonObject performed = new JsonObject();
            performed.add("TESTS_PERFORMED", testResults);

            JsonObject testResult = new JsonObject();
            testResult.add("TESTS_RESULT", result);

            JsonObject deviceInfo = new JsonObject();
            Context applicationContext = getActivity().getApplicationContext();
            GetDeviceInfo info = new GetDeviceInfo(applicationContext);
            JsonObject commonInfo = new JsonObject();
            // pick the device 's environment variables and put them as a field
            commonInfo.addProperty("HARDWARE", Build.HARDWARE);
            @SuppressLint("HardwareIds") String androidID = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            commonInfo.addProperty("DEVICE_ID", androidID);
            commonInfo.addProperty("OS_API_LEVEL", String.valueOf(Build.VERSION.SDK));
            commonInfo.addProperty("DISPLAY", Build.DISPLAY);
            commonInfo.addProperty("USER", Build.USER);
            commonInfo.addProperty("Build_ID", Build.ID);
            commonInfo.addProperty("HOST", Build.HOST);
            // Joins maker and model with an underscore, e.g. maker M with model X1 gives "M_X1".
            commonInfo.addProperty("DEVICE", Build.MANUFACTURER + "_" +
                    Build.MODEL);
            commonInfo.addProperty("MAKE", Build.MANUFACTURER);
            commonInfo.addProperty("MODEL", Build.MODEL);
            commonInfo.addProperty("CPU_ABI", Build.CPU_ABI);
            TelephonyManager telephonyManager = (TelephonyManager) info.context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // getDeviceId throws SecurityException when the phone-state permission is missing;
                // that case and an empty id are both stored as "N/A".
                commonInfo.addProperty("IMEI", TextUtils.isEmpty(telephonyManager.getDeviceId()) ? "N/A" : telephonyManager.getDeviceId());
            } catch (SecurityException e) {
                commonInfo.addProperty("IMEI", "N/A");
            }
            commonInfo.addProperty("CPU_ABI2", Build.CPU_ABI2);
            commonInfo.addProperty("OS_VERSION", String.valueOf(Build.VERSION.RELEASE));
            commonInfo.addProperty("RELEASE", Build.VERSION.RELEASE);
            commonInfo.addProperty("PIN", "123456");
            String serial = Build.SERIAL;
            // Replacing the null Serial with "N/A" format
            commonInfo.addProperty("SERIAL", !TextUtils.isEmpty(serial) ? Build.SERIAL : "N/A");
            commonInfo.addProperty("MANUFACTURER", Build.MANUFACTURER);
            commonInfo.addProperty("BRAND", Build.BRAND);
            deviceInfo.add("DEVICE_INFO", commonInfo);

            // The order matters: bindSavedReport reads the TESTS_RESULT object from index 1.
            report.add(performed);
            report.add(testResult);
            report.add(deviceInfo);


            startLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.GONE);
            KeyValue.insertKeyValue(getActivity(), "sys_true_value", performedTests.toString());

            // A quote is requested only when all four attributes are present and city, model and
            // brand have non-empty first values; otherwise the score is only saved.
            if (cityAttribute != null && modelAttribute != null && brandAttribute != null && buyBackAttribute != null) {
                HashMap<String, String> params = new HashMap<>();
                String cityId = JsonHelper.getFirstValueOrEmpty(cityAttribute);
                String modelId = JsonHelper.getFirstValueOrEmpty(modelAttribute);
                String brand = JsonHelper.getFirstValueOrEmpty(brandAttribute);
                if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(brand)) {

                    // The dialog is shown before the request starts, and the response is handled
                    // by the AlertInfoCallback passed to execute.
                    progressDialog.show();
                    params.put("brand", brand);
                    params.put("model", modelId);
                    params.put("areaId", cityId);
                    params.put("score", String.valueOf(percentageRatio));

                    final HashMap<String, String> headers = new HashMap<>();
                    float version = LannovelApplication.BASE_VERSION_CODE;
                    headers.putAll(UTMUtils.getUtmParams());

                    LannovelRequest.Builder builder = new LannovelRequest.Builder()
                            .setMethod(Method.GET)
                            .setUrl(Utils.buildUrl("https://api.marketplace.example/tradeX/getB2CBrandModel", params))
                            .enableCaching(true)
                            .setHeaders(headers)
                            .isDisableErrorLogging(true);
                    new LannovelRequest(builder).execute(new AlertInfoCallback(SyncAndScanFragment.this, 23), new ToStringResponseBodyConverter());
                }
            }

            // Persists the report and score into the step's attribute, saved under the attribute's
            // own "identifier".
            if (attributeJson != null) {
                attributeJson.add("report", report);
                attributeJson.addProperty("syncAndScanScore", percentageRatio);

                attributeJson.addProperty("lastattributechanged", "manual");
                formSession.saveAttributes(0, attributeJson
                        , JsonHelper.getString(attributeJson, "identifier", ""));

            }


        }

        if (requestCode == 113) {
            // Re-running onClick repeats the full permission check before the dialog is shown.
            if (Settings.System.canWrite(getActivity())) {
                onClick(pendingView);
            } else {
                Toast.makeText(LannovelApplication.instance, getString(R.string.quit_error_toast_msg), Toast.LENGTH_LONG).show();
                pendingView.setEnabled(true);
            }
        }
    }


    /**
     * run_test disables the button and keeps it in pendingView until the permission and
     * write-settings checks pass. buy_my_phone opens the report screen from the server when a
     * report id is known, otherwise from the local database.
     */
    @Override
    public final void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.run_test:
                try {
                    v.setEnabled(false);
                    pendingView = v;
                    String[] permissions = EscrowUtils.requiredPermissions;
                    if (permissions != null && permissions.length != 0) {
                        for (String permission : permissions) {
                            // If any permission is missing, the whole list is requested with code
                            // 112 and the click ends; the button stays disabled until the result
                            // comes back.
                            if (ContextCompat.checkSelfPermission(LannovelApplication.instance, permission) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(EscrowUtils.requiredPermissions, 112);
                                return;
                            }
                        }
                    }
                    // On Android 6.0 (API 23) and above, the tests also need the write-settings
                    // permission; without it, the system settings screen is opened with code 113.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(LannovelApplication.instance)) {
                            showRunTestDialog();
                            v.setEnabled(true);
                        } else {
                            try {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:com.lannovel"));
                                startActivityForResult(intent, 113);
                            } catch (Exception e) {
                                com.google.android.gms.measurement.internal.CommonHelpers.toast(LannovelApplication.instance, R.string.write_setting_permission_error, LannovelApplication.instance, 1);
                            }

                        }
                    } else {
                        showRunTestDialog();
                        v.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.buy_my_phone:
                if (!TextUtils.isEmpty(reportId)) {
                    Intent intent = new Intent(getActivity(), TrueValueReportActivity.class);
                    intent.putExtra("source", "server");
                    intent.putExtra("report_id", reportId);
                    intent.putExtra("is_edit_ad", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TrueValueReportActivity.class);
                    intent.putExtra("source", "database");
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_sync_and_scan_sell_phone, null);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Access counts as granted only when both arrays are non-empty, of equal length, and every
        // entry is granted; onClick is then called again so it rechecks and goes on to the dialog.
        if (requestCode == 112) {
            boolean granted = true;
            if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length != permissions.length) {
                granted = false;
            } else {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
            }
            if (!granted) {
                Toast.makeText(LannovelApplication.instance, getString(R.string.all_permers_allow_sns), Toast.LENGTH_LONG).show();
                pendingView.setEnabled(true);
                return;
            }
            onClick(pendingView);
        }
    }

    /**
     * Writes every field that onActivityCreated restores; testResults, report and performedTests
     * must not be null by this point.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        //save states here..
        outState.putInt("totalTested", totalTested);
        outState.putInt("testPassed", testPassed);
        outState.putInt("testFailed", testFailed);
        outState.putInt("percentageRatio", percentageRatio);
        outState.putString("testPerformed", testResults.toString());
        outState.putString("report", report.toString());
        outState.putString("testPerformedArray", performedTests.toString());

    }


}
