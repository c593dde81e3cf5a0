/*
 * Holds the helpers used by the account screens. They keep one shared progress dialog, post a new
 * e-mail with the user's id and, optionally, consent, and ask for confirmation before changes that
 * revoke a verification. They also strip a size suffix from image URLs, keep the verified and
 * unverified mobile lists in the "user_preferences" store, start add-mobile verification from a
 * fragment, and blur and cache profile bitmaps. progressDialog is static and shared:
 * showProgressDialog closes any earlier dialog before opening a new one, and clearAccount closes
 * it too. addEmail opens the dialog but never closes it itself.
 */
package com.lannovel.userv2.account;

import dialogs.DismissDialogListener;

import listeners.ContainerClickListener;

import text.AddressTextSetter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.VolleyL1Cache;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountUtils {

    /**
     * Only one dialog exists at a time for all callers, and it keeps a reference to the Activity
     * it was created with until it is dismissed.
     */
    public static ProgressDialog progressDialog;

    public interface AccountUtilsCallback {
        void onAccountUtilsResult(String message);
    }

    public static void showProgressDialog(Activity activity, boolean cancellable, String message) {
        // Closing the previous dialog first stops a showing dialog from losing its only reference
        // when the field is overwritten.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        // A null or empty message falls back to the generic "please wait" text.
        progressDialog.setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.please_wait) : message);
        progressDialog.setCancelable(cancellable);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        try {
            // The field is cleared only when the dialog was showing, so a dialog that is not
            // showing stays referenced.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            // failures while dismissing are ignored
        }
    }

    /**
     * Forgets the account details kept for the account screen when the user logs out: the
     * verified and unverified e-mails and mobiles and the profile photo. A pending progress dialog
     * is closed.
     */
    public static void clearAccount() {
        dismissProgressDialog();
        // Each list is overwritten with an empty list rather than removed, so later reads get an
        // empty list.
        SharedPreferenceManager.putList("user_preferences", "verifiedEmails", new java.util.ArrayList<String>());
        SharedPreferenceManager.putList("user_preferences", "unverifiedEmails", new java.util.ArrayList<String>());
        SharedPreferenceManager.putList("user_preferences", "verifiedMobiles", new java.util.ArrayList<String>());
        SharedPreferenceManager.putList("user_preferences", "unverifiedMobiles", new java.util.ArrayList<String>());
        UserUtils.setProfileImageUrl(null);
    }

    /**
     * Sends a JSON POST of {"email", "userId"} plus "userConcent":"1" when consent is given. The
     * request carries MyAccount.requestTag, so MyAccount.onDestroy cancels it if it is still
     * pending. The response body reaches the callback as a plain string.
     */
    public static void addEmail(final FragmentActivity activity, String email,
                         boolean consent, Callback<String> callback) {
        AccountUtils.showProgressDialog(activity, false, null);
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        float density = LannovelApplication.density;
        map.put("userId", UserUtils.getUserId());
        // Without consent the key is left out entirely rather than sent as "0".
        if (consent) {
            map.put("userConcent", "1"); // API has this strange spelling
        }

        LannovelRequest.Builder builder = new LannovelRequest.Builder()
                .setUrl("https://api.classifieds.example/mqdp/v1/addEmail")
                .appendBasicHeaders(true)
                .setTag(MyAccount.requestTag)
                .setMethod(Method.POST)
                .setQDP(true)
                .setContentType("application/json")
                .setBody(map, new GsonRequestBodyConverter<Map<String, String>>());

        LannovelRequest request = builder.build();

        request.execute(callback, new ToStringResponseBodyConverter());
    }

    public static void showConfirmationDialog(int requestCode, Fragment fragment,
                                       Callback<String> callback, String extra) {

        int message;
        // Request code 0 warns about a name change and 1 about a mobile change; any other code
        // returns without showing a dialog.
        switch (requestCode) {
            case 0:
                message = R.string.verification_revoked_on_name_change;
                break;
            case 1:
                message = R.string.verification_revoked_on_mobile_change;
                break;
            default:
                return;
        }

        // fragment.getActivity() must be non-null, so the fragment has to be attached. Only the
        // positive button passes the request code, callback and extra on to
        // ContainerClickListener.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.proceed, new ContainerClickListener(requestCode, fragment, callback, extra))
                .setNegativeButton(R.string.no, new DismissDialogListener(6))
                .show();
    }

    public static String normalizeImageUrl(String image) {
        if (!TextUtils.isEmpty(image)) {
            String ext = null;
            // The first extension found, in the order .jpg, .jpeg, .png, becomes the replacement
            // text, and a URL with none of them comes back unchanged.
            if (image.contains(".jpg")) {
                ext = ".jpg";
            } else if (image.contains(".jpeg")) {
                ext = ".jpeg";
            } else if (image.contains(".png")) {
                ext = ".png";
            }

            if (!TextUtils.isEmpty(ext)) {
                // Matches an underscore, two letters, any one character and an extension. For
                // example, "photo_sm.jpg" has "_sm.jpg" replaced by ".jpg", giving "photo.jpg";
                // only the first match changes.
                String regex = "_[a-zA-Z]{2}.(jpeg|png|jpg)";
                image = image.replaceFirst(regex, ext);
            }
        }

        return image;
    }

    /**
     * @param contact Contact which was added/modified
     * @param newContactIsVerified True if the newContact is already verified
     * @param oldContact Contact field in case of a modify. Otherwise empty/null for an add
     */
    public static void updateVerifiedContacts(String oldContact, String contact,
                                       boolean newContactIsVerified) {

        float density = LannovelApplication.density;
        List<String> verifiedMobiles = UserUtils.getVerifiedMobiles();
        List<String> unverifiedMobiles = UserUtils.getUnverifiedMobiles();

        // add contact
        if (newContactIsVerified) {
            // no need to check: we are replacing contact here in an old list
            verifiedMobiles.add(contact);
            // A newly verified number is moved out of the unverified list so that it is listed
            // only once.
            if (unverifiedMobiles.contains(contact)) {
                unverifiedMobiles.remove(contact);
            }
        } else {
            // An unverified empty contact is not stored.
            if (!TextUtils.isEmpty(contact)) {
                // must be a new contact
                unverifiedMobiles.add(contact);
            }
        }

        // remove old contact if we have changed it
        if (!TextUtils.isEmpty(oldContact)) {
            // The old number is taken from the verified list first and only otherwise from the
            // unverified list. For example, changing "111" to a verified "222" adds "222" and
            // removes "111".
            if (verifiedMobiles.contains(oldContact)) {
                verifiedMobiles.remove(oldContact);
            } else if (unverifiedMobiles.contains(oldContact)) {
                unverifiedMobiles.remove(oldContact);
            }
        }

        // Both lists are written back because either one may have changed above.
        SharedPreferenceManager.putList("user_preferences",
                                   "verifiedMobiles", verifiedMobiles);

        SharedPreferenceManager.putList("user_preferences",
                                   "unverifiedMobiles", unverifiedMobiles);
    }

    public static void startAddMobileVerification(Fragment fragment, String mobile, boolean isAdd) {
        Bundle bundle = new Bundle();
        // The "from" tag depends on the fragment type; any other fragment sends no "from".
        if (fragment instanceof UserProfileFragment) {
            bundle.putString("from", "myaccount");
        } else if (fragment instanceof EditProfileFragment) {
            bundle.putString("from", "editprofile");
        }
        bundle.putSerializable("type", VerificationManager.VerificationType.AddMobile);
        bundle.putString("mobile", mobile);
        bundle.putBoolean("isAdd", isAdd);
        Intent intent = new Intent(LannovelApplication.context, VerificationActivity.class);
        intent.putExtra("title", LannovelApplication.context.getString(R.string.add_mobile_number));
        intent.putExtras(bundle);
        // Request code 1 sends the verification result to this fragment's onActivityResult.
        fragment.startActivityForResult(intent, 1);
    }

    public static Bitmap blurBitmap(LannovelApplication context, Bitmap bitmap, String imageUrl) {
        // The cache key comes from the image URL, so the same URL returns the blurred bitmap
        // cached earlier without blurring it again.
        String cacheKey = AddressTextSetter.buildKey("blurred_accountUtils/", imageUrl);

        Bitmap bmp = VolleyL1Cache.getInstance(LannovelApplication.context).getBitmap(cacheKey);
        if (bmp != null) {
            return bmp;
        }

        // A bitmap with no config or with a zero dimension is returned as it is and is not cached.
        if (bitmap.getConfig() == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return bitmap;
        }

        // crop to a centered square
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    bitmap.getWidth()/2 - bitmap.getHeight()/2,
                    0,
                    bitmap.getHeight(),
                    bitmap.getHeight()
            );
        } else {
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    bitmap.getHeight()/2 - bitmap.getWidth()/2,
                    bitmap.getWidth(),
                    bitmap.getWidth()
            );
        }

        RenderScript renderScript = null;
        try {
            Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                                      Bitmap.Config.ARGB_8888);
            renderScript = RenderScript.create(context.getApplicationContext());
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript,
                                                                          Element.U8_4(renderScript));
            Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
            // ScriptIntrinsicBlur accepts radii above 0 up to 25; 8 is a moderate blur.
            theIntrinsic.setRadius(8f);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            // The blurred result is cached before the RenderScript context is destroyed and the
            // bitmap is returned.
            VolleyL1Cache.getInstance(LannovelApplication.context).putBitmap(cacheKey, outputBitmap);
            renderScript.destroy();
            return outputBitmap;
        } catch (RSRuntimeException e) {
            // RS not available
            if (renderScript != null) {
                renderScript.destroy();
            }
            // When RenderScript fails, the cropped but unblurred bitmap is cached under the blur
            // key, so later calls return it straight away without trying RenderScript again.
            VolleyL1Cache.getInstance(LannovelApplication.context).putBitmap(cacheKey, bitmap);
            return bitmap;
        }
    }

}
