/*
 * Runs an internal or external storage check once the license check returns "true", and hands the
 * outcome (1 pass, 0 fail, -1 not available) to a timer task that runs one second later. The
 * internal check writes a short text to an app-private file and reads one byte back, and any
 * exception there marks a failure. The external check lists the directory named by the
 * SECONDARY_STORAGE environment variable. The scheduled flags limit each check to one scheduled
 * task per instance. The activity, context and resultReceiver fields must be assigned before
 * runStorageTest is called.
 */
package com.pelvomex.truevaluesdk;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Timer;

public class StorageTest {
    /**
     * Codes passed to the timer tasks; they match ResultTypeValue's numbers: 1 pass, 0 fail, -1
     * unknown.
     */
    private static final int SECONDARY_STORAGE_PASS = 1;
    private static final int SECONDARY_STORAGE_FAIL = 0;
    private static final int SECONDARY_STORAGE_NA = -1;
    public FragmentActivity activity = null;

    public FragmentActivity context = null;
    public SyncAndScanFragment resultReceiver= null;
    /**
     * Set when opening, writing, closing or reading the internal test file throws; this class only
     * ever sets it to true.
     */
    public boolean internalWriteFailed = false;
    /**
     * Guards scheduling, so one InternalStorageTask is created per instance whichever result the
     * check gives.
     */
    public boolean internalTestScheduled = false;

    public boolean secondaryStorageScheduled = false;
    /**
     * Last state computed by checkSecondaryStorage; the same value is handed to
     * ExternalStorageTask.
     */
    public int secondaryStorageState = 0;

    /**
     * Validates the license and then runs the internal or the external storage test.
     * The result is passed on by a timer task after one second.
     *
     * @param testType either the internal or the external storage test
     */
    public final void runStorageTest(ValueEnumConstants.DeviceTestType testType) {
        // Get the context in a local variable
        final Context context = this.context;
        try {
            // Only the string "true", in any letter case, lets the test run; any other message
            // from validateLicense goes to the error branch.
            if(TrueValueSDK.validateLicense(activity,context).equalsIgnoreCase("true")) {
                if(testType == ValueEnumConstants.DeviceTestType.ETestStorageInternal){
                    try {
                            // MODE_PRIVATE creates or overwrites the app-private file, so repeated
                            // runs reuse the same file name.
                            FileOutputStream fos = context.openFileOutput("internal_test", Context.MODE_PRIVATE);
                            try {
                                fos.write("hello world!".getBytes());
                            } finally {
                                fos.close();
                            }
                            FileInputStream fis = context.openFileInput("internal_test");
                            try {
                                // One byte is read to prove the file opens and reads back; the
                                // byte is not compared with what was written.
                                fis.read();
                            } finally {
                                fis.close();
                            }
                    } catch (Exception e) {
                        internalWriteFailed = true;
                    }
                    if (internalWriteFailed) {
                        if (!internalTestScheduled) {
                            internalTestScheduled = true;
                            final Timer timer = new Timer();
                            timer.schedule(new InternalStorageTask(this, SECONDARY_STORAGE_FAIL), 1000);
                        }
                    } else {
                        if (!internalTestScheduled) {
                            internalTestScheduled = true;
                            final Timer timer = new Timer();
                            timer.schedule(new InternalStorageTask(this, SECONDARY_STORAGE_PASS), 1000);
                        }
                    }
                }
                else if(testType == ValueEnumConstants.DeviceTestType.ETestStorageExternal){
                    checkSecondaryStorage();
                }
            }
            else{
                System.out.println("error in validating license   ");
                // A failed license check reports through onServerTestResult with the unknown
                // server value and schedules no timer task.
                resultReceiver.onServerTestResult(testType, ValueEnumConstants.ServerTypeValue.EResultUnKnown);
            }
        }
        catch(Exception e){
            // Any exception, including one from a null context or resultReceiver, is only printed,
            // and no result reaches the receiver.
            System.out.println("Exception in checking validation   "+e);
        }
    }

    public final void checkSecondaryStorage() {
        // When SECONDARY_STORAGE is not set, getenv returns null and the state stays -1 (not
        // available).
        int state = SECONDARY_STORAGE_NA;
        // Path of the secondary storage as given by the environment
        String file_path = System.getenv("SECONDARY_STORAGE");
        if (file_path != null) {
            File secondaryStorageFile = new File(file_path);
            try {
                // listFiles returns null when the path is not a readable directory, which maps to
                // not available rather than fail.
                File[] sub_files = secondaryStorageFile.listFiles();
                // Return test status based on secondary storage directory's contents
                if (sub_files != null) {
                    if (sub_files.equals(null)) {
                        state = SECONDARY_STORAGE_FAIL;
                    } else {
                        // A readable directory passes even when it is empty, because an empty
                        // array is still non-null.
                        state = SECONDARY_STORAGE_PASS;
                    }
                } else {
                    state = SECONDARY_STORAGE_NA;
                }
            } catch (NullPointerException e) {
                state = SECONDARY_STORAGE_FAIL;
            } catch(Exception e){
                state = SECONDARY_STORAGE_FAIL;
            }

        } else {
            state = SECONDARY_STORAGE_NA;
        }
        // Stored before scheduling, so the field matches the value the task receives.
        secondaryStorageState = state;
        if (!secondaryStorageScheduled) {
            secondaryStorageScheduled = true;
            final Timer timer = new Timer();
            timer.schedule(new ExternalStorageTask(this, secondaryStorageState), 1000);
        }
    }
}
