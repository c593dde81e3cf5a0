/*
 * Lets the user take a camera photo or pick a gallery image, shrinks it through FieldManager,
 * previews it, and hands the resulting file back to the caller as an activity result. onCreate
 * launches the camera (request 10) or the picker (request 2) only on a fresh start.
 * onActivityResult then resizes the chosen image into the imageFile field, which uploadPicture and
 * returnResultImage read. A camera shot is returned at once, while a gallery pick waits for the
 * upload button that the preview step enables. Cancelling either chooser, or a failed resize,
 * finishes the activity without result data.
 */
package com.lannovel.old;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.TheFileManager;

import java.io.File;

public class ImageUploadActivity  extends BaseActivity {

	ImageView image;
	File imageFile;
	int fileNumber;
	Handlers.FileUploadHandler uploader;
	Dialog uploadDialog;
	String methodName;
	String mimeType;
	int count;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		methodName = "uploadAdImage";
		// Passed through to FieldManager.resizeImageNew; 0 when the caller sets no "uploadCount".
		count = getIntent().getIntExtra("uploadCount", 0);

		// A true "flag" extra picks the camera, otherwise the gallery; the savedInstanceState
		// checks keep a recreated activity from launching the chooser a second time.
		if(getIntent().getBooleanExtra("flag", false)){
			File cachePath = TheFileManager.getCameraDir(this);
			imageFile = new File(cachePath, "lannovel_camera.jpg");
			if (savedInstanceState == null) {
			// Removes any earlier capture so that the exists() check in onActivityResult passes
			// only for a photo the camera wrote this time.
			imageFile.delete();
			Intent intent =  new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
			startActivityForResult(intent, 10);
			}
		}
		else if (savedInstanceState == null){

			try {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);

				intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
				startActivityForResult(intent, 2);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Unable to access gallary at this moment Please try later!", Toast.LENGTH_SHORT).show();
			}
		}
		// Echoed back as "index" so the caller knows which slot the image belongs to; -1 when the
		// extra is absent.
		fileNumber = getIntent().getIntExtra("index", -1);
		setContentView(R.layout.image_upload);
		image = (ImageView)findViewById(R.id.image);
		// Replaces the "uploadAdImage" default with the caller's "method" extra, which is later
		// returned as "methodName".
		methodName  =  getIntent().getExtras().getString("method");

	}



	/**
	 * Returns the file path stored in the DATA column of the first row that the query yields for
	 * the given content Uri.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		startManagingCursor(cursor);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){

			// A camera result carries no data Intent, so the shot is found by checking the fixed
			// capture file instead.
			if(requestCode == 10 && imageFile.exists()) { // Camera
				mimeType = "image/jpg";
				resizeImage(imageFile);
				returnResultImage();
			}
			else if(data!=null){
				// Gallary Selection
				Uri imagePathUri = data.getData();
				String[] FILE = {MediaStore.Images.Media.DATA , MediaStore.Images.Media.MIME_TYPE};
				if(imagePathUri != null &&  FILE != null){
					Cursor cursor = null;
					try {
						cursor = getContentResolver().query(imagePathUri, FILE, null, null, null);
						if (cursor!= null && cursor.moveToNext()) { // Get Path from Gallary
							mimeType = cursor.getString(1);
							// A local that shadows the field; resizeImage stores the resized copy
							// in the field, not this original.
							File imageFile = new File(cursor.getString(0));
							resizeImage(imageFile);
						}
					} catch (Exception e) {
						finish();
						return;
					} finally {
						if(cursor != null){
							if (!cursor.isClosed()) cursor.close();
						}
					}
				}

			}
		}
		else{
			finish();
		}	
	}

	public void resizeImage(File imageFile){
		// Nulled first so that a null path from the resizer leaves it unset and the else branch
		// closes the activity.
		this.imageFile = null;
		String finalPath = FieldManager.resizeImageNew(getBaseContext(),imageFile.getAbsolutePath(), 850,850,count);
		if(finalPath!=null)
			this.imageFile = new File(finalPath);
		if(this.imageFile!=null && this.imageFile.exists()){
			final int w = FieldManager.convertToPixelFromDp(getResources().getDimension(R.dimen.image_preview_width));
			final int h = FieldManager.convertToPixelFromDp(getResources().getDimension(R.dimen.image_preview_height));

			// Bitmap decoding and view updates go through uiThread; the upload button is enabled
			// only once the preview is shown.
			uiThread.post(new Runnable(){
				@Override
				public void run() {
					image.setImageBitmap(FieldManager.getScaledbitmap(getBaseContext(),ImageUploadActivity.this.imageFile,w,h));
					findViewById(R.id.loading).setVisibility(View.GONE);
					findViewById(R.id.uploadButton).setEnabled(true);
				}
			});
		}else{
			finish();
		}

	}

	public void cancelTask(View v)
	{
		uploader.stop();
		uploadDialog.dismiss();

	}

	public void cancelUpload(View v)
	{
		finish();
	}


	public void uploadPicture(View v){

		Intent intent = new Intent();
		intent.putExtra("index", fileNumber);
		intent.putExtra("fileLength", imageFile.length());
		intent.putExtra("file", imageFile.getPath());
		intent.putExtra("methodName", methodName);
		intent.putExtra("mimeType", mimeType);

		setResult(RESULT_OK, intent);
		finish();
	}


	/**
	 * Builds the same result as uploadPicture, plus "source" set to "camera".
	 */
	public void returnResultImage() {

		Intent intent = new Intent();
		intent.putExtra("source", "camera");
		intent.putExtra("index", fileNumber);
		intent.putExtra("fileLength", imageFile.length());
		intent.putExtra("file", imageFile.getPath());
		intent.putExtra("methodName", methodName);
		intent.putExtra("mimeType",mimeType);

		setResult(RESULT_OK, intent);
		finish();
	}

}
