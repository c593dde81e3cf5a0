/*
 * Runs camera checks: runTest passes the license check, records the requested type and dispatches
 * to the front camera, rear camera or flash check. Each check opens a camera into the shared
 * camera field and has to close it with releaseCamera before opening again, since a camera that is
 * already open can't be opened a second time. Results go through scheduleReport as 1 when the
 * check passes, 0 when it fails or throws, and -1 when the device lacks the feature. The running
 * flag lets only the first report of an instance through.
 */
package com.pelvomex.truevaluesdk;

import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.fragment.app.FragmentActivity;

import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ServerTypeValue;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CameraTest {
    public final FragmentActivity activity;
    public final SyncAndScanFragment callback;
    public final FragmentActivity hostActivity;

    /**
     * Handle of the camera that is currently open, shared by every check and by releaseCamera;
     * null means nothing is open.
     */
    public Camera camera = null;
    /**
     * Set by the first scheduleReport call; while it stays true, every later report from this
     * instance is dropped.
     */
    public boolean running = false;
    /**
     * Assigned by runTest only on the licensed path, before the check runs.
     */
    public DeviceTestType testType;

    /**
     * Stores the activity used for the package manager, the callback for unlicensed results and
     * the host passed to the license check.
     */
    public CameraTest(FragmentActivity con, SyncAndScanFragment callback, FragmentActivity hostActivity) {
        this.activity = con;
        this.callback = callback;
        this.hostActivity = hostActivity;
    }

    /**
     * Schedules a single report on a new Timer 3000 ms later, handing this test, the result and
     * the type to AuthCallbackHandler.
     */
    public final void scheduleReport(int result, DeviceTestType type) {
        if (!running) {
            running = true;
            Timer timer = new Timer();
            TimerTask t = new AuthCallbackHandler(this, result, type);
            timer.schedule(t, 3000);
        }
    }

    /**
     * Decides from two sources whether a flash exists, then lights the torch to confirm it. The
     * first pass reads camera 0's parameters: display becomes false when the current flash mode is
     * null, when the supported modes are null or empty, or when the only supported mode is off.
     * The device feature flags then decide the outcome: the camera feature is required, together
     * with either the flash feature or a display value of true.
     */
    public final void testFlash() {
        // stays true when probing the flash modes throws
        boolean display = true;
        try {
            camera = Camera.open(0);

                if (camera != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    if(parameters.getFlashMode() != null)
                    {
                        List<String> params = parameters.getSupportedFlashModes();
                        if (params == null)
                        {
                            // no flash present
                            display = false;
                        }   else if (params.isEmpty()) {
                            display = false;
                        }   else if (params.size() == 1)    {
                            // Example: supported modes [off] give false, while [off, torch] reach
                            // no branch and leave display true.
                            if (params.get(0).equals("off"))    {
                                // no flash present
                                display = false;
                            }
                        }
                    }   else {
                        // no flash present
                        display = false;
                    }
                }   else {
                    display = false;
                }
            } catch (Exception e) {
                System.out.println("exception in checking flash  " + e);
            }
        // Closes the probing handle before the second Camera.open below, which would otherwise
        // find camera 0 still open.
        releaseCamera();

        // check for hardware flash availability
        PackageManager pm = activity.getPackageManager();
        boolean cameraHardWarePresent = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        boolean hasFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        // Example: the camera is present and the flash feature is absent, but the modes list
        // includes torch, so display is true and the torch test still runs; without the camera
        // feature the check always reports -1.
        if ((cameraHardWarePresent) && (hasFlash || display)) {
            try {
                // open the camera
                camera = Camera.open(0);
                if (camera != null) {
                    // get the parameter object reference
                    Camera.Parameters parameters = camera.getParameters();
                    try {
                        // Torch mode keeps the flash lit while the preview runs; releaseCamera
                        // switches it back to off.
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        // The preview and the sleep that follows block the calling thread for
                        // about two seconds before the result is chosen.
                        camera.startPreview();

                        // give the delay - to show the preview
                        Thread.sleep(2000);
                        // check for rear camera
                        Camera.CameraInfo camInfo = new Camera.CameraInfo();
                        Camera.getCameraInfo(0, camInfo);

                        // The outcome depends only on camera 0 facing back once the torch settings
                        // were accepted without an exception; nothing measures the light itself.
                        if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            scheduleReport(1, DeviceTestType.ETestFlash);
                            releaseCamera();
                        }   else {
                            scheduleReport(0, DeviceTestType.ETestFlash);
                            releaseCamera();
                        }
                    } catch (Exception e)	{
                        scheduleReport(0, DeviceTestType.ETestFlash);
                        releaseCamera();
                    }
                    // Does nothing when a branch above already released the camera, because
                    // releaseCamera returns once the field is null.
                    releaseCamera();
                } else	{
                    scheduleReport(0, DeviceTestType.ETestFlash);
                    releaseCamera();
                }
            } catch (Exception e)	{
                scheduleReport(0, DeviceTestType.ETestFlash);
                releaseCamera();
            }
        }   else {
            scheduleReport(-1, DeviceTestType.ETestFlash);
            releaseCamera();
        }
    }

    /**
     * Reports 1 when camera 0 itself faces front, or when camera 0 faces back and camera id 1
     * opens; 0 when opening id 1 throws; -1 when the front camera feature is missing. With no
     * camera feature at all, nothing is reported.
     */
    public final void testFrontCamera() {
        PackageManager pm = activity.getPackageManager();

        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA))
        {
            boolean front = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
            System.out.println("the value for front cam is  " + front);
            // Opened outside any local try, so a failure here propagates to runTest's catch, which
            // only logs it and reports nothing.
            camera = Camera.open(0);

            Camera.CameraInfo camInfo = new Camera.CameraInfo();
            Camera.getCameraInfo( 0, camInfo);
            switch (camInfo.facing) {
                case Camera.CameraInfo.CAMERA_FACING_BACK:
                    // Released before camera 1 is opened into the same field, which would
                    // otherwise drop this handle without closing it.
                    releaseCamera();
                    break;
                case Camera.CameraInfo.CAMERA_FACING_FRONT:
                    scheduleReport(1, DeviceTestType.ETestFrontCamera);
                    releaseCamera();
                    return;
            }
            if (front == true)  {
                try	{
                    System.out.println("the value is  " + "frontcam ");
                    camera = Camera.open(1);
                    System.out.println("the value is " + "exception   ");
                    // Opening succeeded, so camera 1 counts as the front camera; it is closed
                    // before the report is scheduled.
                    releaseCamera();
                    scheduleReport(1, DeviceTestType.ETestFrontCamera);
                }   catch (Exception e) {
                    System.out.println("exception   " + camera + " " + e.toString());
                    scheduleReport(0, DeviceTestType.ETestFrontCamera);
                    releaseCamera();
                }
            }   else	{
                scheduleReport(-1, DeviceTestType.ETestFrontCamera);
                releaseCamera();
            }
        }
    }

    /**
     * Reports 1 when camera 0 faces back, 0 when it faces another way or opening throws, and -1
     * when the device has no camera feature.
     */
    public final void testRearCamera() {
        PackageManager pm = activity.getPackageManager();

        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            try {
                camera = Camera.open(0);
                Camera.CameraInfo camInfo = new Camera.CameraInfo();
                Camera.getCameraInfo( 0, camInfo);
                if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    scheduleReport(1, DeviceTestType.ETestRearCamera);
                }   else {
                    scheduleReport(0, DeviceTestType.ETestRearCamera);
                }
                System.out.println("just  in rear test started ");
                releaseCamera();
            } catch (Exception e) {
                scheduleReport(0, DeviceTestType.ETestRearCamera);
                releaseCamera();
            }
        }   else {
            scheduleReport(-1, DeviceTestType.ETestRearCamera);
            releaseCamera();
        }
    }

    /**
     * Entry point: the license check must return "true", compared ignoring case. An exception
     * escaping the check or the chosen test is caught here and only logged, so no report is sent
     * for it.
     */
    public final void runTest(DeviceTestType test) {
        try {
            if (TrueValueSDK.validateLicense(hostActivity, activity).equalsIgnoreCase("true")) {
                testType = test;
                if (test == DeviceTestType.ETestFrontCamera) {
                    testFrontCamera();
                }   else if (test == DeviceTestType.ETestRearCamera) {
                    testRearCamera();
                }   else if (test == DeviceTestType.ETestFlash)    {
                    testFlash();
                }
            }   else {
                System.out.println("error in validating license   ");
                callback.onServerTestResult( testType, ServerTypeValue.EResultUnKnown);
            }
        } catch( Exception e) {
            System.out.println("Exception in checking validation   " + e);
        }
    }

    /**
     * Turns the torch off, stops the preview, clears the preview callback and frees the camera,
     * then nulls the field so later calls and new opens see nothing held. The inner catch keeps a
     * refused flash-mode change from skipping the release; the outer catch logs any other failure
     * and leaves camera set.
     */
    public final void releaseCamera() {
        System.out.println("dev check camera " + "a1");
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                try {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    System.out.println("exception in releasing camera   " + e.toString());
                }
                System.out.println("the value is ");
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception in releasing the camera service  " + e);
        }
    }
}
