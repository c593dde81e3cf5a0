/*
 * Acts as a short-lived bridge between the chat-head overlay and full-screen pickers. onCreate
 * reads an ACTION code from the EXTRAS bundle. It then either starts a picker, form or offer
 * activity for a result, or shows a two-item dialog whose handling lives in the listener classes.
 * Results return through onActivityResult or onRequestPermissionsResult and are checked. They are
 * packed into a bundle with STATUS, ACTION and usually MESSAGE, then sent to ChatHeadServiceNew
 * under RESULT_CHAT_INTERACTION, after which the activity finishes. photoFile is the state shared
 * between the camera launch and the result handler.
 */
package com.lannovel.chat.chathead;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.lannovel.R;
import com.lannovel.chat.ChatHelper;
import com.lannovel.escrow.MAOActivity;
import com.lannovel.escrow.utils.RuntimePermissions;
import com.lannovel.old.VideoUploadActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.ImagePickerUtils;
import com.lannovel.ui.controls.FilePicker;
import com.lannovel.ui.postadv2.GenericFormActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import compat.NotificationChannelHelper;

import listeners.ChatHeadDialogClickListener;
import listeners.ChatHeadDialogKeyListener;

public class ChatHeadInteractionActivity extends AppCompatActivity {

    public static final int DEFAULT_ACTION = 0;
    /**
     * Target file for a camera capture. openImagePicker sets it, onSaveInstanceState saves its
     * path and onCreate restores it, so it survives recreation while the camera app is in front.
     */
    public File photoFile;
    /**
     * The caller's parameters, nested under the EXTRAS key of the launching intent. It may be
     * null, in which case onCreate launches nothing.
     */
    public Bundle extras;

    public class Data {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture path; without this, the request-8 result branch would read a null
        // photoFile after the activity is recreated.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        Intent intent = getIntent();
        // If EXTRAS is absent or lacks ACTION, or ACTION matches no case, nothing is started and
        // the activity stays open.
        extras = intent.getBundleExtra("EXTRAS");
        if( extras!=null && extras.containsKey("ACTION")) {
            switch (extras.getInt("ACTION")) {
                // Location sharing records today's date and a per-day counter in KeyValue storage,
                // then opens the Play services place picker with request code 1.
                case 1:
                    String analyticsUser = "lannovel" + ChatHelper.categoryName;
                    com.google.android.gms.measurement.internal.CommonHelpers.trackEvent(new StringBuilder("lannovel"), ChatHelper.categoryName,
                            "_chat", analyticsUser, "window_location_upload");
                    String sharingDate = KeyValue.getString(this, "loc_sharing_date", "");
                    // The "0" default covers a missing key; a stored value that is not numeric
                    // makes Integer.valueOf throw NumberFormatException.
                    int sharingCount = Integer.valueOf(KeyValue.getString(this, "loc_sharing_count", "0"));
                    String today = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
                    // A stored date from an earlier day starts a new count for today
                    if (!TextUtils.isEmpty(sharingDate) && !sharingDate.equals(today)) {
                        KeyValue.insertKeyValue(this, "loc_sharing_date", "0");
                        sharingCount = 0;
                        sharingDate = today;
                    }
                    // Example: a count of 4 stored under an earlier day is reset to 0 above, so
                    // here today's date and a count of 1 are stored before the picker starts.
                    if (TextUtils.isEmpty(sharingDate) || !TextUtils.isEmpty(sharingDate) && sharingDate.equals(today)) {
                        PlacePicker.IntentBuilder placeBuilder = new PlacePicker.IntentBuilder();
                        try {
                            KeyValue.insertKeyValue(this, "loc_sharing_date", today);
                            KeyValue.insertKeyValue(this, "loc_sharing_count", "" + (sharingCount + 1));
                            startActivityForResult(placeBuilder.build(this), 1);
                        } catch (GooglePlayServicesRepairableException e) {
                            // If Play services is missing or needs repair, the error is logged,
                            // STATUS false is replied and the activity finishes.
                            e.printStackTrace();
                            returnDataCancelled(new Bundle());
                        } catch (GooglePlayServicesNotAvailableException e) {
                            e.printStackTrace();
                            returnDataCancelled(new Bundle());
                        }
                    }
                    break;

                // Document sharing limits FilePicker to the doc extension; the request-2 result
                // handler reads the chosen path from the file_path extra.
                case 2:
                    Intent docIntent = new Intent(this, FilePicker.class);
                    docIntent.putExtra("extensions", new String[]{"doc"});
                    startActivityForResult(docIntent, 2);
                    break;

                // Cases 8, 7 and 1001 each show an untitled two-item dialog. Both the key listener
                // and the click listener receive the same index: 0 for case 8, 1 for case 7 and 2
                // for case 1001.
                case 8:
                    String[] items = new String[]{getString(2131755703), getString(2131755444)};

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(null);
                    builder.setOnKeyListener(new ChatHeadDialogKeyListener(this, 0));
                    builder.setItems(items, new ChatHeadDialogClickListener(this, 0));
                    (builder).show();
                    break;

                case 7:
                    items = new String[]{getString(2131755708), getString(2131755445)};

                    builder = new AlertDialog.Builder(this);
                    builder.setTitle(null);
                    builder.setOnKeyListener(new ChatHeadDialogKeyListener(this, 1));
                    builder.setItems(items, new ChatHeadDialogClickListener(this, 1));
                    (builder).show();

                    break;

                case 1001:
                    items = new String[]{getString(2131757988), getString(2131755697)};

                    builder = new AlertDialog.Builder(this);
                    builder.setTitle(null);
                    builder.setOnKeyListener(new ChatHeadDialogKeyListener(this, 2));
                    builder.setItems(items, new ChatHeadDialogClickListener(this, 2));
                    (builder).show();
                    break;

                // Offer flow copies the ad fields from extras into MAOActivity's intent, adding
                // errorMessage only when it is non-empty, and waits on request code 1234.
                // REORDER_TO_FRONT brings an existing MAOActivity in the task forward instead of
                // stacking a new one.
                case 1234:
                    Intent offerIntent = new Intent(this, MAOActivity.class);
                    offerIntent.putExtra("adId", extras.getString("adId"));
                    offerIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    offerIntent.putExtra("isBuyNow", extras.getBoolean("isBuyNow"));
                    offerIntent.putExtra("reservePrice", extras.getString("reservePrice"));
                    offerIntent.putExtra("listPrice", extras.getString("listPrice"));
                    offerIntent.putExtra("cat", extras.getString("cat"));
                    offerIntent.putExtra("isMaoSuccess", extras.getBoolean("isMaoSuccess"));
                    String  errorMessage = extras.getString("errorMessage");
                    if ( !TextUtils.isEmpty(errorMessage) ) {
                        offerIntent.putExtra("errorMessage", errorMessage);
                    }
                    offerIntent.putExtra("adDetails", extras.getBundle("AD_BUNDLE"));
                    startActivityForResult(offerIntent, 1234);
                    break;

                // Edit flow forwards the ad id, subcategory id and form provider to
                // GenericFormActivity. A RESULT_OK on request code 9 is reported back as ACTION 9
                // with no further data.
                case 9 :
                    Intent editFormIntent = new Intent(this , GenericFormActivity.class);
                    editFormIntent.putExtra("com.lannovel.intent.extra.AD_ID", extras.getLong("com.lannovel.intent.extra.AD_ID"));
                    editFormIntent.putExtra("com.lannovel.intent.extra.SUBCATEGORY.ID", extras.getString("com.lannovel.intent.extra.SUBCATEGORY.ID"));
                    editFormIntent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", extras.getInt("com.lannovel.intent.extra.FORM_PROVIDER"));
                    startActivityForResult(editFormIntent, 9);
                    break;
            }
        }
    }


    /**
     * With camera permission, this creates the target file, wraps it in a FileProvider content URI
     * and launches the camera; a plain file URI cannot be handed to another app on newer Android.
     * Without permission, it asks with request code 22, and a grant re-enters this method.
     */
    public final void openImagePicker() {
        if (RuntimePermissions.hasCameraPermission(ChatHeadInteractionActivity.this)) {
            // photoFile is set before launching so the request-8 result branch can report its
            // path.
            photoFile = ImagePickerUtils.createImageFile();
            Uri photoURI = FileProvider.getUriForFile(ChatHeadInteractionActivity.this, getString(R.string.file_provider_authority),
                    photoFile);
            ImagePickerUtils.launchCamera(ChatHeadInteractionActivity.this, photoURI);
        } else {
            RuntimePermissions.requestCameraPermission(ChatHeadInteractionActivity.this, 22);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request codes other than 22 and 1002 are not handled here.
        switch (requestCode) {
            case 22:
                // A camera grant retries openImagePicker; a denial shows a toast and replies
                // STATUS false.
                if (RuntimePermissions.allGranted(grantResults)) {
                    openImagePicker();
                } else {
                    Toast.makeText(this, R.string.camera_permission_request, Toast.LENGTH_SHORT).show();
                    returnDataCancelled(new Bundle());
                }
                break;
            // On a location grant, the original extras bundle itself is reused as the reply. The
            // service therefore receives the caller's keys, with STATUS set to true and ACTION
            // overwritten to 10.
            case 1002:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Bundle returnBundle = extras;
                    returnBundle.putBoolean("STATUS", true);
                    returnBundle.putInt("ACTION", 10);
                    launchServiceWithResult(returnBundle);
                }
                else {
                    Toast.makeText(this, R.string.location_permission_request, Toast.LENGTH_SHORT).show();
                    returnDataCancelled(new Bundle());
                }
                break;
        }
    }


    /**
     * Adds STATUS false to the given bundle and sends it. Any keys already in the bundle are
     * passed along unchanged.
     */
    public final void returnDataCancelled(Bundle b){
        b.putBoolean("STATUS", false);
        launchServiceWithResult(b);
    }

    /**
     * Wraps the bundle under the RESULT_CHAT_INTERACTION extra of an intent aimed at
     * ChatHeadServiceNew, then starts the service and finishes.
     */
    public final void launchServiceWithResult(Bundle b){
        Intent serviceIntent = new Intent(ChatHeadInteractionActivity.this, ChatHeadServiceNew.class);
        serviceIntent.putExtra("RESULT_CHAT_INTERACTION", b);
        launchServiceAndFinish(serviceIntent);
    }

    /**
     * On Android O and later, the start goes through
     * NotificationChannelHelper.startForegroundService, because a plain startService from the
     * background is restricted there. finish() follows in both cases, so the activity closes once
     * the reply is sent.
     */
    public final void launchServiceAndFinish(Intent serviceIntent){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            NotificationChannelHelper.startForegroundService(ChatHeadInteractionActivity.this,
                    serviceIntent);
        else
            ChatHeadInteractionActivity.this.startService(serviceIntent);
        ChatHeadInteractionActivity.this.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 2097152 bytes is 2 MiB (2 × 1024 × 1024), the size cap applied only to documents from
        // request code 2.
        int MAX_SIZE = 2097152;
        super.onActivityResult(requestCode, resultCode, intent);

        // Every branch below ends by starting ChatHeadServiceNew and finishing, so any result
        // closes the activity. Failures go through returnDataCancelled with STATUS false.
        Bundle b = new Bundle();
        // A request-1234 result that is OK but has a null intent matches no branch until the final
        // else, and is reported as cancelled.
        if( requestCode == 1234 && resultCode == RESULT_OK && intent != null) {
            b.putBoolean("STATUS", true);
            b.putInt("ACTION", 1234);

            Intent serviceIntent = new Intent(ChatHeadInteractionActivity.this, ChatHeadServiceNew.class);
            // All extras of MAOActivity's reply are copied onto the service intent, next to the
            // status bundle.
            serviceIntent.putExtras(intent);
            serviceIntent.putExtra("RESULT_CHAT_INTERACTION", b);
            launchServiceAndFinish(serviceIntent);

        } else if( requestCode == 9 && resultCode == RESULT_OK){
            b.putBoolean("STATUS", true);
            b.putInt("ACTION", 9);
            launchServiceWithResult(b);
        } else if( requestCode == 1 && intent!= null && resultCode == RESULT_OK) {
            Place place = PlacePicker.getPlace(intent, this);
            String latlng = null;
            if (place != null && place.getLatLng() != null) {
                latlng = "Place: " + place.getLatLng();
                b.putBoolean("STATUS", true);
                // LatLng prints as "lat/lng: (a,b)", so cutting between the parentheses leaves
                // just the coordinates. For example, "Place: lat/lng: (12.5,77.6)" becomes
                // "12.5,77.6".
                b.putString("MESSAGE", latlng.substring(latlng.indexOf("(") + 1, latlng.indexOf(")")));
                b.putInt("ACTION", 1);
                launchServiceWithResult(b);
            } else {
                Toast.makeText(this, "Location service unavailable", Toast.LENGTH_SHORT).show();
                returnDataCancelled(b);
            }
        } else if(requestCode == 12 && resultCode == RESULT_OK && intent!=null){

            // The selected items travel as the service intent's ClipData, not inside the result
            // bundle. A null ClipData is passed through as it is.
            Intent serviceIntent = new Intent(ChatHeadInteractionActivity.this, ChatHeadServiceNew.class);
            ClipData clipData = intent.getClipData();
            serviceIntent.setClipData(clipData);
            b.putBoolean("STATUS", true);
            b.putInt("ACTION", 12);
            serviceIntent.putExtra("RESULT_CHAT_INTERACTION", b);
            launchServiceAndFinish(serviceIntent);

        } else if (requestCode == 8 && resultCode == RESULT_OK) {

            // The result intent is not read here. The path comes from photoFile, which
            // openImagePicker set before the camera launch, or which onCreate restored.
            b.putBoolean("STATUS", true);
            b.putInt("ACTION", 8);
            b.putString("MESSAGE", photoFile.getAbsolutePath());
            launchServiceWithResult(b);

        } else if (requestCode == 5 && resultCode == RESULT_OK && intent != null) {

            // Request 5 reports the returned URI as a string, without resolving it to a file path.
            b.putBoolean("STATUS", true);
            b.putInt("ACTION", 5);
            b.putString("MESSAGE", intent.getDataString());
            launchServiceWithResult(b);

        } else if (requestCode == 6 && resultCode == RESULT_OK && intent != null) {

            // Gallery video checks run in order: an empty or missing file, then more than 5000000
            // bytes, then no player, then zero duration, then more than 61000 ms (61 s). A null
            // path becomes File(""), whose length is 0, so it fails the first check. Each failure
            // releases any player, shows a toast and replies STATUS false.
            String filePath = VideoUploadActivity.getRealPathFromUri(this, intent.getData());
            File file = new File(filePath == null ? "" : filePath);
            // MediaPlayer.create returns null when the URI cannot be opened as media, which sends
            // the flow to the final else of this branch.
            MediaPlayer mediaPlayer = MediaPlayer.create(this, intent.getData());

            if (file.length() == 0) {
                if (mediaPlayer != null) mediaPlayer.release();
                Toast.makeText(this, getString(R.string.msg_no_video), Toast.LENGTH_SHORT).show();
                returnDataCancelled(b);
            } else if (file.length() > 5000000) {
                if (mediaPlayer != null) mediaPlayer.release();
                Toast.makeText(this, getString(R.string.msg_file_size_limit_exceeded), Toast.LENGTH_SHORT).show();
                returnDataCancelled(b);
            } else if (mediaPlayer != null) {
                int duration = mediaPlayer.getDuration();
                if (duration == 0) {
                    mediaPlayer.release();
                    Toast.makeText(this, getString(R.string.msg_no_video), Toast.LENGTH_SHORT).show();
                    returnDataCancelled(b);
                } else if (duration > 61000) {
                    mediaPlayer.release();
                    Toast.makeText(this, getString(R.string.msg_video_duration_limit_exceeded), Toast.LENGTH_SHORT).show();
                    returnDataCancelled(b);
                } else {
                    b.putBoolean("STATUS", true);
                    b.putInt("ACTION", 6);
                    b.putString("MESSAGE", filePath);
                    b.putInt("DURATION", duration);
                    // The service is started before the player is released, so an error from
                    // release is swallowed after the result has already gone out.
                    launchServiceWithResult(b);
                    try {
                        mediaPlayer.release();
                    } catch (Exception e) {
                        mediaPlayer = null;
                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.msg_no_video), Toast.LENGTH_SHORT).show();
                returnDataCancelled(b);
            }

        } else if (requestCode == 2 && intent != null) {
            if( intent.hasExtra("file_path")) {
                File file = new File(intent.getStringExtra("file_path"));
                if (file.length() > MAX_SIZE) {
                    Toast.makeText(getBaseContext(), R.string.file_size_limit_exceeded, Toast.LENGTH_LONG).show();
                    returnDataCancelled(b);
                } else {
                    b.putBoolean("STATUS", true);
                    b.putInt("ACTION", 2);
                    b.putString("MESSAGE", file.getAbsolutePath());
                    // Besides the absolute path, the size in bytes and the bare file name are
                    // sent.
                    b.putLong("FILE_LENGTH", file.length());
                    b.putString("FILE_NAME", file.getName());

                    launchServiceWithResult(b);
                }
            } else {
                returnDataCancelled(b);
            }
        } else if(requestCode == 1001 && resultCode == RESULT_OK && intent!= null) {
            // Runs the same checks as the gallery branch, but on a path taken from the file_path
            // extra, and with no upper duration limit.
            String filePath = intent.getStringExtra("file_path");
            File file = new File(filePath);
            MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.fromFile(file));
            if (file.length() == 0) {
                if (mediaPlayer != null) mediaPlayer.release();
                Toast.makeText(this, getString(R.string.msg_no_video), Toast.LENGTH_SHORT).show();
                returnDataCancelled(b);
            } else if (file.length() > 5000000) {
                if (mediaPlayer != null) mediaPlayer.release();
                Toast.makeText(this, getString(R.string.msg_file_size_limit_exceeded), Toast.LENGTH_SHORT).show();
                returnDataCancelled(b);
            } else if (mediaPlayer != null) {
                int duration = mediaPlayer.getDuration();
                if (duration == 0) {
                    mediaPlayer.release();
                    Toast.makeText(this, getString(R.string.msg_no_video), Toast.LENGTH_SHORT).show();
                    returnDataCancelled(b);
                } else {
                    b.putBoolean("STATUS", true);
                    b.putInt("ACTION", 1001);
                    b.putString("MESSAGE", filePath);
                    // DURATION is written with putLong here, while the request-6 and camera-video
                    // branches use putInt, so a reader must fetch it with the matching type for
                    // each ACTION.
                    b.putLong("DURATION", duration);
                    launchServiceWithResult(b);
                    try {
                        mediaPlayer.release();
                    } catch (Exception e) {
                        mediaPlayer = null;
                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.msg_no_video), Toast.LENGTH_SHORT).show();
                returnDataCancelled(b);
            }
        } else if(resultCode == RESULT_OK && intent != null) {
            String source = intent.getStringExtra("source");
            if( source !=null && (source.compareTo("camera_video"))==0){
                String filePath = intent.getStringExtra("file");
                File file = new File(filePath);
                MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.fromFile(file));
                if (file.length() == 0) {
                    if (mediaPlayer != null) mediaPlayer.release();
                    Toast.makeText(this, getString(R.string.msg_no_video), Toast.LENGTH_SHORT).show();
                    returnDataCancelled(b);
                } else if (file.length() > 5000000) {
                    if (mediaPlayer != null) mediaPlayer.release();
                    Toast.makeText(this, getString(R.string.msg_file_size_limit_exceeded), Toast.LENGTH_SHORT).show();
                    returnDataCancelled(b);
                } else if (mediaPlayer != null) {
                    int duration = mediaPlayer.getDuration();
                    if (duration > 61000) {
                        mediaPlayer.release();
                        Toast.makeText(this, getString(R.string.msg_video_duration_limit_exceeded), Toast.LENGTH_SHORT).show();
                        returnDataCancelled(b);
                    } else {
                        b.putBoolean("STATUS", true);
                        b.putInt("ACTION", 7);
                        b.putString("MESSAGE", filePath);
                        b.putInt("DURATION", duration);
                        launchServiceWithResult(b);
                        try {
                            mediaPlayer.release();
                        } catch (Exception e) {
                            mediaPlayer = null;
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.msg_no_video), Toast.LENGTH_SHORT).show();
                    returnDataCancelled(b);
                }
            } else {
                returnDataCancelled(b);
            }
        }else {
            returnDataCancelled(b);
        }
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        setVisible(true);
    }
}
