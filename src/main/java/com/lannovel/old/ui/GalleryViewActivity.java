package com.lannovel.old.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks pictures from the device's gallery for an ad or a chat. It asks the system picker for
 * images, copies each one picked into the app's cache and returns their paths: source "gallary",
 * the paths under "selected" and the "index" it was given (the picture being replaced, -1 for
 * new ones). At most MAX_PICTURES less the "count" already chosen are returned.
 */
public class GalleryViewActivity extends BaseJsonActivity {

    public static final int MAX_PICTURES = 8;
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("index", -1) == -1);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(this, R.string.gallery_not_available, Toast.LENGTH_LONG).show();
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        int room = Math.max(1, MAX_PICTURES - getIntent().getIntExtra("count", 0));
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : picked) {
            if (paths.size() == room) {
                break;
            }
            String path = copyToCache(uri, paths.size());
            if (path != null) {
                paths.add(path);
            }
        }
        Intent result = new Intent();
        result.putExtra("source", "gallary");
        result.putStringArrayListExtra("selected", paths);
        result.putExtra("index", getIntent().getIntExtra("index", -1));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /** The picture copied to a file of the app's cache; null when it can't be read. */
    private String copyToCache(Uri uri, int n) {
        File out = new File(getCacheDir(), "gallery_" + System.currentTimeMillis() + "_" + n + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
