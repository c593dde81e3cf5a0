package com.pelvomex.truevaluesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.models.KeyValue;
import com.lannovel.sync_n_scan.TrueValueReportActivity;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;
import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.Collections;

import receivers.CityChangeReceiver;

/**
 * The device tests of the TrueValue SDK on Robolectric's device, reporting to the sync'n'scan
 * post-ad step as SyncAndScanFragment.runAllTests sets them up. The licence server refuses every
 * key, so the tests that run a check begin behind the licence: a validation that passed earlier
 * is what validateLicense keeps ("Check"/"kCheck").
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTestsTest {
    private FragmentActivity host;
    private SyncAndScanFragment fragment;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SyncAndScanFragment();
        fragment.testResults = new JsonObject();
        fragment.report = new JsonArray();
        fragment.performedTests = new JSONArray();
        LicenseCheck.appContext = null;
        LicenseCheck.storedKey = null;
        GyroscopeTest.result = ResultTypeValue.EResultUnKnown;
    }

    private void licenceValidatedBefore() {
        host.getSharedPreferences("Check", Context.MODE_PRIVATE).edit().putBoolean("kCheck", true).commit();
    }

    /**
     * The tests deliver from timer threads through the main looper.
     */
    private void awaitResults(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (fragment.totalTested < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, fragment.totalTested);
    }

    private int result(String key) {
        return fragment.testResults.get(key).getAsInt();
    }

    private VibrateTest vibrateTest() {
        VibrateTest vibrateTest = new VibrateTest();
        vibrateTest.context = host;
        vibrateTest.resultReceiver = fragment;
        vibrateTest.activity = host;
        return vibrateTest;
    }

    @Test
    public void deviceTestsReportPassOrFailAndTheReportScreenListsThem() throws Exception {
        licenceValidatedBefore();

        StorageTest storageTest = new StorageTest();
        storageTest.secondaryStorageState = -1;
        storageTest.context = host;
        storageTest.resultReceiver = fragment;
        storageTest.activity = host;
        storageTest.runStorageTest(DeviceTestType.ETestStorageInternal);
        storageTest.runStorageTest(DeviceTestType.ETestStorageExternal);
        vibrateTest().runVibrateTest();
        OrientationTest orientationTest = new OrientationTest();
        orientationTest.activity = host;
        orientationTest.callback = fragment;
        orientationTest.hostActivity = host;
        orientationTest.run();
        awaitResults(4);

        assertEquals(1, result("INTERNAL_MEMORY"));
        assertEquals("no secondary storage", -1, result("EXTERNAL_MEMORY"));
        assertEquals(1, result("VIBRATOR"));
        assertEquals("no orientation sensor", -1, result("ORIENTATION"));
        assertEquals(500, shadowOf((Vibrator) host.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(2, fragment.testPassed);
        assertEquals(0, fragment.testFailed);

        KeyValue.insertKeyValue(host, "sys_true_value", fragment.performedTests.toString());
        Intent intent = new Intent(host, TrueValueReportActivity.class).putExtra("source", "database");
        TrueValueReportActivity report = Robolectric.buildActivity(TrueValueReportActivity.class, intent).setup().get();
        ViewGroup rows = report.findViewById(R.id.true_value_report_rows);
        assertEquals(4, rows.getChildCount());
        assertEquals("2 of 4 tests passed", ((TextView) report.findViewById(R.id.true_value_report_summary)).getText().toString());
    }

    @Test
    public void theLicenceServerRefusesSoNoTestRuns() throws Exception {
        assertEquals("Client Key validation failed", TrueValueSDK.validateLicense(host, host));
        vibrateTest().runVibrateTest();

        SharedPreferences saved = host.getSharedPreferences("AppSharedPreff", Context.MODE_PRIVATE);
        long deadline = System.currentTimeMillis() + 5000;
        while (saved.getInt("spKeyAuthorizedVal", -1) == -1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("the refusal is kept", 0, saved.getInt("spKeyAuthorizedVal", -1));
        assertEquals(LicenseCheck.errorDetail, saved.getString("spKeyAuthorizedStr", null));
        assertFalse(LicenseCheck.errorDetail.isEmpty());
        assertEquals("Client Key validation failed", TrueValueSDK.validateLicense(host, host));
        assertFalse(host.getSharedPreferences("Check", Context.MODE_PRIVATE).getBoolean("kCheck", true));
        assertEquals(0, shadowOf((Vibrator) host.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(0, fragment.totalTested);
    }

    @Test
    public void withoutInternetTheLicenceIsNotValidated() {
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        assertEquals("Internet not working", TrueValueSDK.validateLicense(host, host));
        vibrateTest().runVibrateTest();

        assertEquals(0, shadowOf((Vibrator) host.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void aWifiScanThatAnswersPassesAndWifiIsSwitchedBackOff() throws Exception {
        licenceValidatedBefore();
        WifiManager wifiManager = (WifiManager) host.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(new ScanResult()));

        new WifiTest(host, fragment, host).runWifiTest();
        awaitResults(1);

        assertEquals(1, result("WIFI"));
        assertFalse(wifiManager.isWifiEnabled());
    }

    private BatteryTest batteryTest() {
        BatteryTest batteryTest = new BatteryTest();
        batteryTest.receiver = new CityChangeReceiver(batteryTest, 1);
        batteryTest.activity = host;
        batteryTest.callback = fragment;
        batteryTest.hostActivity = host;
        return batteryTest;
    }

    @Test
    public void aBatteryInGoodHealthPassesAndAnOverheatedOneFails() throws Exception {
        licenceValidatedBefore();
        host.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        batteryTest().start();
        awaitResults(1);
        assertEquals(1, result("BATTERY"));

        host.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        batteryTest().start();
        awaitResults(2);
        assertEquals(0, result("BATTERY"));
    }

    @Test
    public void aGyroscopeReadingPassesTheGyroscopeTest() throws Exception {
        licenceValidatedBefore();
        SensorManager sensorManager = (SensorManager) host.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensorManager).addSensor(gyroscope);
        GyroscopeTest gyroscopeTest = new GyroscopeTest();
        gyroscopeTest.activity = host;
        gyroscopeTest.callback = fragment;
        gyroscopeTest.hostActivity = host;

        gyroscopeTest.run();
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(gyroscope, new float[] {0.1f, 0f, 0f}).build());

        assertEquals(1, result("GYROSCOPE"));
        assertFalse("stopped listening", shadowOf(sensorManager).hasListener(gyroscopeTest.listener));
    }

    @Test
    public void aRegisteredSimPassesTheNetworkTestAndNoSimFailsIt() throws Exception {
        licenceValidatedBefore();
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        TelephonyManager telephony = (TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setNetworkOperatorName("Operator");

        networkTest().run();
        awaitResults(1);
        assertEquals(1, result("NETWORK"));

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        networkTest().run();
        awaitResults(2);
        assertEquals(0, result("NETWORK"));
    }

    private NetworkTest networkTest() {
        NetworkTest networkTest = new NetworkTest();
        networkTest.activity = host;
        networkTest.callback = fragment;
        networkTest.hostActivity = host;
        return networkTest;
    }

    @Test
    public void theMicTestPassesWhenTheRecorderStopsCleanly() throws Exception {
        MicTest micTest = new MicTest();
        micTest.activity = host;
        micTest.callback = fragment;
        micTest.hostActivity = host;
        micTest.durationMs = 100;

        micTest.startRecording();
        assertTrue(micTest.recording);
        awaitResults(1);

        assertEquals(1, result("MICROPHONE"));
        assertFalse(micTest.recording);
    }
}
