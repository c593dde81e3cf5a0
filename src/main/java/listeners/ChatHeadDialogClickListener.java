package listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;

import com.lannovel.chat.chathead.ChatHeadInteractionActivity;
import com.lannovel.old.ui.ImagePickerUtils;
import com.lannovel.ui.VideoCaptureActivity;
import com.lannovel.ui.controls.FilePicker;

/**
 * The two-item choice that ChatHeadInteractionActivity shows for an attachment of the chat head:
 * kind 0 (image): camera (request 8) or gallery (request 5); kind 1 (video): record (its result
 * comes back with source "camera_video") or gallery (request 6); kind 2 (audio): record (asks for the
 * microphone under 1002, whose grant hands recording to the chat head service) or pick a file
 * (request 1001).
 */
public class ChatHeadDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatHeadInteractionActivity activity;
    public final int kind;

    public ChatHeadDialogClickListener(ChatHeadInteractionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (kind) {
            case 0:
                if (which == 0) {
                    activity.openImagePicker();
                } else {
                    ImagePickerUtils.openGallery(activity, null, 5);
                }
                break;
            case 1:
                if (which == 0) {
                    Intent capture = new Intent(activity, VideoCaptureActivity.class);
                    capture.putExtra("method", "uploadAdVideo");
                    capture.putExtra("uploadCount", 0);
                    activity.startActivityForResult(capture, 7);
                } else {
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 6);
                }
                break;
            case 2:
                if (which == 0) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1002);
                } else {
                    Intent picker = new Intent(activity, FilePicker.class);
                    picker.putExtra("doc", false);
                    activity.startActivityForResult(picker, 1001);
                }
                break;
            default:
                break;
        }
    }
}
