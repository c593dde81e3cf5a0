/*
 * Checks whether the photos app package is installed and enabled. It records the class name of
 * that app's image-pick activity in "GooglePhotoPreference" under "PhotoPickerActivity". The two
 * static preference fields are set by selectGooglePhotoPicker and keep their values afterward.
 */
package com.lannovel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lannovel.LannovelApplication;

import java.util.List;

public class GooglePhotoAppUtility {
    /**
     * Null until selectGooglePhotoPicker first runs.
     */
    public static SharedPreferences photoPreferences;
    public static SharedPreferences.Editor photoPreferencesEditor;

    /**
     * Returns true only when both package lookups succeed and the app is enabled. A missing
     * package throws NameNotFoundException, which is caught, so the result stays false.
     */
    public static boolean isGooglePhotosEnabled() {
        PackageManager pm = LannovelApplication.context.getPackageManager();
        boolean isGooglePhotosInstalled = false;
        boolean isGooglePhotosEnabled = false;
        try {
            if (pm.getPackageInfo("com.google.android.apps.photos", PackageManager.GET_ACTIVITIES) != null) {
                isGooglePhotosInstalled = true;
            }
            ApplicationInfo appInfo = pm.getApplicationInfo("com.google.android.apps.photos", 0);
            if (isGooglePhotosInstalled && appInfo.enabled) {
                isGooglePhotosEnabled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isGooglePhotosEnabled;
    }

    public static void selectGooglePhotoPicker() {
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_PICK);
        mIntent.setType("image/*");
        PackageManager manager = LannovelApplication.context.getPackageManager();
        // Lists every activity that answers ACTION_PICK for images.
        List<ResolveInfo> mInfo = manager.queryIntentActivities(mIntent, 0);
        photoPreferences = LannovelApplication.context.getSharedPreferences("GooglePhotoPreference", Context.MODE_PRIVATE);
        photoPreferencesEditor = photoPreferences.edit();
        if (isGooglePhotosEnabled()) {
            for (int i = 0; i < mInfo.size(); i++) {
                // An already stored name stops the scan, so the first recorded activity is kept
                // across calls.
                if (photoPreferences.getString("PhotoPickerActivity", null) != null) {
                    break;
                } else if (mInfo.get(i) != null && "com.google.android.apps.photos".equals(mInfo.get(i).activityInfo.packageName)) {
                    photoPreferencesEditor.putString("PhotoPickerActivity", mInfo.get(i).activityInfo.name);
                    // commit writes synchronously before the method returns.
                    photoPreferencesEditor.commit();
                    return;
                }
            }
            return;
        }
        // When the app is unavailable, the stored name is cleared, because putString with null
        // removes the key. A later call can then record it again once the app is enabled.
        photoPreferencesEditor.putString("PhotoPickerActivity", null);
        photoPreferencesEditor.commit();
    }
}
