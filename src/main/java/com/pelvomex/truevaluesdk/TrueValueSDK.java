package com.pelvomex.truevaluesdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import java.util.Timer;
import java.util.TimerTask;

import tasks.LicenseLoadTask;
import tasks.LicenseValidateTask;

/**
 * This sdk provides integration the standalone Truevalue application. It helps to perform the set of tests to determine the actual value
 * of the the device value. Upon completion of each test this sdk passes the result to the host app by sending two inputs.
 * a.) Result of the test - To determine the test type.
 * b.) Test type / testNumber - Type of the test performed.
 *
 *TestNumber   TestType
 *
 *            1 = Network Test                        (Mandatory)
 *            2 = Call Test 1                         (Mandatory)
 *            3 = Call Test 2                         (Mandatory)
 *            4 = Sms Test 1                          (Mandatory)
 *            5 = Sms Test 2                          (Mandatory)
 *            6 = Wi-Fi Test                          (Mandatory)
 *            7 = Battery Health Test                 (Mandatory)
 *            8 = GPS Test                            (Mandatory)
 *            9 = Internet Test                       (Mandatory)
 *            10 = IMEI Number Test                   (Mandatory)
 *            11 = Root Access Test                   (Mandatory)
 *            12 = SIM Test                           (Mandatory)
 *            13 = Front Camera Test                  (Mandatory)
 *            14 = Back Camera Test                   (Mandatory)
 *            15 = Flashlight Test                    (Mandatory)
 *            16 = Torch Test                         (Mandatory)
 *            17 = Vibrator Test                      (Mandatory)
 *            18 = Ram size Test                      (Mandatory)
 *            19 = Internal Storage Test              (Mandatory)
 *            20 = External Storage Test              (Mandatory)
 *            21 = Light Sensor Test                  (Mandatory)
 *            22 = Magnetic Field Sensor Test         (Mandatory)
 *            23 = Screen Size Test                   (Mandatory)
 *            24 = Bluetooth Test                     (Mandatory)
 *            25 = Headphones Jack Test               (Mandatory)
 *            26 = Earpiece Status Test               (Mandatory)
 *            27 = Microphone (Mic) Test              (Mandatory)
 *            28 = Loudspeaker Test                   (Mandatory)
 *            29 = Auto Focus Test                    (Mandatory)
 *            30 = Power Button Test                  (Mandatory)
 *            31 = Volume Up Button Test              (Mandatory)
 *            32 = Volume Down Button Test            (Mandatory)
 *            33 = Home Button Test                   (Mandatory)
 *            34 = Back Button Test                   (Mandatory)
 *            35 = Menu Button Test                   (Mandatory)
 *            36 = Flip Action Test                   (Mandatory)
 *            37 = Accelerometer Test                 (Mandatory)
 *            38 = Gyroscope Test                     (Mandatory)
 *            39 = Proximity Test                     (Mandatory)
 *            40 = Video Recording Test               (Mandatory)
 *            41 = USB OTG test                       (Mandatory)
 *            42 = Air Pressure sensor test           (Optional)
 *            43 = Air Temperature test               (Optional)
 *            44 = Gravity test                       (Optional)
 *            45 = IR test                            (Optional)
 *            46 = NFC test                           (Optional)
 *            47 = Gyroscope Gaming                   (Optional)
 *            48 = Orientation Sensor test            (Optional)
 *            49 = Device Temperature test            (Optional)
 *            50 = Humidity test                      (Optional)
 *            51 = Biometric test                     (Optional)
 *            52 = HRM test                           (Optional)
 *            53 = SPO2 test                          (Optional)
 *            54 = Screen lock test                   (Optional)
 *            55 = LED test                           (Optional)
 *            56 = Swing test                         (Optional)
 *            57 = Motion detector sensor test        (Optional)
 *            58 = Step detector sensor test          (Optional)
 *            59 = Step counter sensor test           (Optional)
 *            60 = Uv sensor test                     (Optional)
 */
public class TrueValueSDK {

    /**
     * Validates the validity of client key on the server.
     * If the client key is authorised, target SDK app will have the access to run the truevalue sdk tests.
     * @param activity Activity context of the application.
     * @param context Application context.
     * @return  string Returns string 'true', upon sucessful validation of client key,
     *          'Client Key validation failed' if the key was rejected, otherwise the status message
     */
    public static String validateLicense(Activity activity,Context context) {

        // The activity must not be null: its preferences are read before anything else, and any
        // exception goes to the caller.
        System.out.println("Android :" + activity.getSharedPreferences("Check", Context.MODE_PRIVATE).getBoolean("kCheck", false));


        // A stored kCheck of true returns "true" at once on every later call. kCheck is only
        // rewritten when the result is "true" or "false".
        if (activity.getSharedPreferences("Check", Context.MODE_PRIVATE).getBoolean("kCheck", false)) {

            return "true";
        } else {


            LicenseCheck licenseObj = new LicenseCheck();
            licenseObj.result = "false";
            licenseObj.validated = false;
            licenseObj.message = "";
            licenseObj.activity = activity;
            // This is a static field, and each call that reaches this point replaces it.
            LicenseCheck.appContext = activity.getApplicationContext();

            // -1 (the default when the key is absent) leads to server validation. 1 gives "true"
            // and 0 gives "false". Any other value leaves the result at "false".
            int authorizedVal = LicenseCheck.appContext.getSharedPreferences("AppSharedPreff", Context.MODE_PRIVATE).getInt("spKeyAuthorizedVal", -1);

            System.out.println("Result Validation "+authorizedVal);
            // The stored key is loaded only when it is null or empty.
            if (LicenseCheck.storedKey == null || LicenseCheck.storedKey.length() <= 0) {
//                Load saved key
                new LicenseLoadTask(activity.getApplicationContext()).execute();
            }
            // Without internet the result is "Internet not working". That is neither "true" nor
            // "false", so kCheck is left unchanged and the string is returned as it is.
            licenseObj.internetAvailable = LicenseCheck.isInternetConnected();
            System.out.println("Result check "+licenseObj.internetAvailable);

            String sentResult = null;
            if(licenseObj.internetAvailable) {
                System.out.println("Result Validation "+authorizedVal);

                if (authorizedVal == -1) {
                    System.out.println("in Result Validation -1");

                    // Check & Validate
                    System.out.println("Android in checkNetworkAndValidate ");
                    boolean connected = LicenseCheck.isInternetConnected();
                    System.out.println("Android in CheckInternet " + connected);
                    if (connected) {
                        System.out.println("Android in network ");
                        new LicenseValidateTask(licenseObj).execute();
                        System.out.println("Result String" + licenseObj.validated);
                    }
                    System.out.println("Result String 1" + licenseObj.validated);
                    // The result always ends as the string form of validated: "false" is set here,
                    // and "true" reaches sentResult through licenseObj.result below.
                    String resultMsg = String.valueOf(licenseObj.validated);
                    System.out.println("Android in returnStrData " + resultMsg);
                    System.out.println("Result string 2" + resultMsg);
                    licenseObj.result = resultMsg;
                    if (resultMsg.equalsIgnoreCase("false")) {
                        sentResult = "false";
                    } else {
                        System.out.println("check result mesg " + licenseObj.message);
                    }


                } else if (authorizedVal == 1) {
                    licenseObj.result = "true";
                    // The log is sent only when the stored value is 1.
                    new SendLog(activity.getApplicationContext()).execute();

                } else if (authorizedVal == 0) {
                    licenseObj.result = "false";
                    LicenseCheck.appContext.getSharedPreferences("AppSharedPreff",
                            Context.MODE_PRIVATE).getString("spKeyAuthorizedStr", "");
                }
                // This branch covers the stored values 1 and 0, and a validated "true".
                if (sentResult == null) {
                    System.out.println("Result Val 1 " + licenseObj.result);
                    sentResult = licenseObj.result;
                }
            }
            else{
//                Internet disconnected
                sentResult = "Internet not working";
            }
            System.out.println("Result sent 1 " + sentResult);
            // Storing kCheck as true makes every later call skip validation. commit writes
            // synchronously, before the method returns.
            if(sentResult.equalsIgnoreCase("true")){

                SharedPreferences keyCheck = context.getSharedPreferences("Check", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = keyCheck.edit();
                editor.putBoolean("kCheck",true);
                editor.commit();
                return sentResult;

            }
            // "false" clears kCheck and is turned into a fixed message, which callers comparing
            // with "true" treat as a rejection.
            if(sentResult.equalsIgnoreCase("false")) {
                SharedPreferences keyCheck = context.getSharedPreferences("Check", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = keyCheck.edit();
                editor.putBoolean("kCheck", false);
                editor.commit();
                return "Client Key validation failed";
            }
            System.out.println("Result sent "+sentResult);
            return sentResult;
        }
    }

    /**
     * Hands a test's result number (1 pass, 0 fail, -1 unknown) to the host on the main thread;
     * the tests' timer tasks finish on their own threads.
     */
    public static void postTestResult(final SyncAndScanFragment callback, final ValueEnumConstants.DeviceTestType type, final int result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTestResult(type, ValueEnumConstants.ResultTypeValue.forValue(result));
            }
        });
    }

    /**
     * Runs task once after delayMs on a new Timer, and cancels that timer after the run so its
     * thread ends.
     */
    static void scheduleOnce(final TimerTask task, long delayMs) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, delayMs);
    }

}
