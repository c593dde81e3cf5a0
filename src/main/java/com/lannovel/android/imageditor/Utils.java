/*
 * Static helpers for the editor. Stream helpers open a Uri through the ContentResolver when its
 * scheme is content and as a disk path otherwise; copy uses them to move bytes between any two
 * Uris. getDefaultSaveUri creates an empty, uniquely named JPEG file to save into. Other helpers
 * round to powers of two, set up panel buttons, map orientation codes to degrees and find the
 * Activity behind a View.
 */
package com.lannovel.android.imageditor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class Utils {

    private Utils() {
    }

    public static int prevPowerOf2(int n) {
        if (n <= 0)
            throw new IllegalArgumentException();
        // Returns the largest power of two not above n; for example 100 gives 64, and 64 stays 64.
        return Integer.highestOneBit(n);
    }
    
    public static void setupPanelItem(View view, int resId, String text, View.OnClickListener listener) {
        if (view != null) {
            // Expects the panel view to hold children with ids button and textview; a null view is
            // ignored.
            ImageView imageView = (ImageView) view.findViewById(R.id.button);
            imageView.setImageResource(resId);
            TextView textView = (TextView) view.findViewById(R.id.textview);
            textView.setText(text);
            view.setOnClickListener(listener);
        }
    }

    public final  static Uri getDefaultSaveUri(Context pCon) {
		Uri uriTempFile = null;
		try {
			File externalFilesDir = null;

			String pathTemp = Environment.getExternalStorageState();
			// When external storage is mounted the file goes under the app's external Pictures
			// directory; otherwise it goes under a Pictures folder inside the internal cache.
			if (Environment.MEDIA_MOUNTED.equals(pathTemp)) {
				externalFilesDir = pCon.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			}
			else {
				externalFilesDir = new File(pCon.getCacheDir(), Environment.DIRECTORY_PICTURES);
			}

			// The file is named by System.nanoTime(). If that file already exists, createNewFile
			// returns false and the method returns null.
			File fileImgPath = new File(externalFilesDir, "editor/images/" + System.nanoTime() + ".jpg");

			boolean isListOfDirCreated = fileImgPath.getParentFile().exists();
			if (!isListOfDirCreated) {
				fileImgPath.getParentFile().mkdirs();
			}

			boolean isOfNewFileCreated = fileImgPath.createNewFile();
			if (isOfNewFileCreated) {
				uriTempFile = Uri.fromFile(fileImgPath);
			}

		}
		catch (IOException pE) {
			// An IOException is printed and also yields a null result.
			pE.printStackTrace();
		}

		return uriTempFile;

	}
    
    public static void copy(Context pCon, Uri pSrcUri, Uri pDestUri) throws IOException
	{
		// check input args
		if (pSrcUri == null || pDestUri == null) {
			throw new IllegalArgumentException("Invalid src or dest uri");
		}

		InputStream inputStream = getInputStream(pCon, pSrcUri);
		try {
			OutputStream outputStream = getOutputStream(pCon, pDestUri);
			try {

				byte buffer[] = new byte[4096];
				int readLenght;

				// read returns -1 at end of stream; the loop also stops on a read of 0.
				while ((readLenght = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, readLenght);
				}

				outputStream.flush();
			} finally {
				// The nested finally blocks close the output before the input. The input is still
				// closed if opening the output throws.
				outputStream.close();
			}
		} finally {
			inputStream.close();
		}
	}

	public static InputStream getInputStream(Context pCon, Uri pSrcUri) throws IOException
	{
		// Only the content scheme goes through the ContentResolver; every other Uri, file ones
		// included, is opened by its path.
		return isContentUri(pSrcUri)
				? pCon.getContentResolver().openInputStream(pSrcUri)
				: new FileInputStream(new File(pSrcUri.getPath()));
	}

	public static OutputStream getOutputStream(Context pCon, Uri pDestUri) throws IOException
	{
		return isContentUri(pDestUri)
				? pCon.getContentResolver().openOutputStream(pDestUri)
				: new FileOutputStream(new File(pDestUri.getPath()));
	}
	
	public static boolean isContentUri(Uri pUri) {
		// The scheme is compared case-insensitively. A Uri without a scheme gives null here, which
		// equalsIgnoreCase treats as no match.
		return "content".equalsIgnoreCase(pUri.getScheme());
	}
	
	public static float getDegree(float f){
		
		float a = 0;
		// Input 6 gives 90, 3 gives 180 and 8 gives 270; any other value gives 0.
		if(f == 6)a= 90;
		else if(f == 3)a=180;
		else if(f == 8)a=270;
		return a;
		
	}
	
	public static Activity getActivity(View view) {
	    Activity activity = null;
	    
	    Context context = view.getContext();
        
        // Follows getBaseContext through the ContextWrapper chain until it reaches an Activity.
        // Returns null if the chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        
        return activity;
    }
}
