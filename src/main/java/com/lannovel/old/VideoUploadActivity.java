/*
 * Returns a picked or captured video to its caller. onCreate records the upload slot index from
 * the index extra, and onActivityResult resolves the returned content URI to a file path through
 * the MediaStore DATA column. On success it sets RESULT_OK with the path, size, mime type, index
 * and source. A non-OK result, or a path that cannot be resolved, finishes without setting a
 * result.
 */
package com.lannovel.old;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class VideoUploadActivity extends BaseActivity {
    /**
     * The slot index is handed back unchanged, so the caller knows which slot the video fills.
     */
    public int uploadIndex;
    public String mimeType;
    public File videoFile;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (data != null) {
                Uri path = data.getData();
                // A null URI skips the query, and a null path from either case closes the screen
                // without a result.
                String realPath = path == null ? null : getRealPathFromUri(this, path);
                if (realPath == null) {
                    finish();
                    return;
                }
                videoFile = new File(realPath);
                // Always set to video/mp4, whatever the actual file format is.
                mimeType = "video/mp4";
                Intent returnIntent = new Intent();
                returnIntent.putExtra("source", "camera_video");
                returnIntent.putExtra("index", uploadIndex);
                // File size in bytes, which File.length reports as 0 when the file does not exist.
                returnIntent.putExtra("fileLength", videoFile.length());
                returnIntent.putExtra("file", videoFile.getPath());
                returnIntent.putExtra("methodName", (String) null);
                returnIntent.putExtra("mimeType", mimeType);
                setResult(RESULT_OK, returnIntent);
                finish();
            }

        } else {
            finish();
        }
    }

    /**
     * Queries only the DATA column. It returns null when the resolver gives no cursor or no rows,
     * and getColumnIndexOrThrow throws if the column is missing.
     */
    public static String getRealPathFromUri(AppCompatActivity context, Uri contentUri) {
        Cursor cursor = null;
        try {
            // Images.Media.DATA is the shared MediaColumns DATA column, so the same query serves
            // video URIs.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(column_index);
        } finally {
            // The cursor is closed on every exit, including both early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getIntExtra("uploadCount", 0);
        getIntent().getBooleanExtra("flag", false);
        // The index is -1 when no index extra was passed.
        uploadIndex = getIntent().getIntExtra("index", -1);
    }
}
