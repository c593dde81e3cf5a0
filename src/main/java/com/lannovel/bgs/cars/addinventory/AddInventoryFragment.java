/*
 * Collects a used-car listing from the user and posts it to the classifieds API. onActivityCreated
 * requests the attribute options and shows a non-cancelable progress dialog, and the details form
 * stays invisible until onAttributesLoaded reveals it. The details form opens single-choice
 * dialogs, a date picker and a location screen; the photo grid holds eight upload slots, filled
 * from the camera or gallery through a context menu. The chosen row and slot are kept in
 * pendingSelectionView and selectedUpload between a click and its callback, and brand, model and
 * variant must be chosen in that order. Submit validates every field and sends a multipart POST.
 */
package com.lannovel.bgs.cars.addinventory;

import tasks.IdentifierClickListener;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.TheFileManagerUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.controls.LocationSelectionActivity;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.userv2.CTAUtil;

import callbacks.CardFormWatcher;
import callbacks.AuthCallbackHandler;
import callbacks.ContainerClickListener;
import callbacks.EmptyButtonListener;
import callbacks.InternalStorageTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddInventoryFragment extends Fragment implements View.OnClickListener, DialogInterface.OnClickListener, DatePickerDialog.OnDateSetListener, CTAUtil.CTACallback {
    /**
     * Row containers found in onCreateView; each row holds a child with id text_field whose text
     * is the current selection or the placeholder string R.string.select.
     */
    public View detailsForm, photoGrid, brandRow, modelRow, variantRow, yearRow, fuelTypeRow,
            colorRow, dateRow, ownersRow, locationRow;
    /**
     * The text field of the row whose choice dialog is open, with that dialog's item array stored
     * in its tag, so that onClick(DialogInterface, int) knows where to write the picked item.
     */
    public TextView pendingSelectionView;
    /**
     * isFormValid is reset to true at the start of each submit, and any failed check clears it;
     * hasCamera decides whether the camera entry appears in the context menu.
     */
    public boolean isFormValid, hasCamera;
    /**
     * Target file for the camera capture; it is created in onContextItemSelected and read back
     * when result 102 arrives.
     */
    public File photoFile;
    public ProgressDialog progressDialog;
    /**
     * The upload slot that context-menu actions and picked images apply to; it must point at a
     * slot before any of those actions run.
     */
    public UploadView selectedUpload;
    /**
     * Holds the eight photo slots, in the order used both for their hint texts and for the image_1
     * to image_8 submit keys, so it must stay the same length and order as uploadHintIds.
     */
    public final int[] uploadViewIds =
            {
                    R.id.front_left_3_4_image,
                    R.id.front_right_3_4_image,
                    R.id.back_left_3_4_image,
                    R.id.odometer_dashboard_image,
                    R.id.dashboard_passenger_airbag_image,
                    R.id.luggage_image,
                    R.id.engine_block_image,
                    R.id.km_reading_image
            };
    /**
     * Hint strings parallel to uploadViewIds: entry i labels slot i in onCreateView.
     */
    public final int[] uploadHintIds =
            {
                    R.string.up_front_left_3_4_image,
                    R.string.up_front_right_3_4_image,
                    R.string.up_back_left_3_4_image,
                    R.string.up_odometer_dashboard_image,
                    R.string.up_dashboard_passenger_airbag_image,
                    R.string.up_luggage_image,
                    R.string.up_engine_block_image,
                    R.string.up_km_reading_image
            };
    public final Handler handler = new Handler();
    public DataContainer dataContainer;
    public final CardFormWatcher dialogHelper = new CardFormWatcher(this, 0);
    public final AuthCallbackHandler contextHelper = new AuthCallbackHandler(this);
    public final CardFormWatcher secondaryHelper = new CardFormWatcher(this, 1);
    /**
     * Click listener attached to every upload slot in onCreateView.
     */
    public final BackClickListener photoClickListener = new BackClickListener(this, 15);

    /**
     * Index 0 shows the details form and hides the photo grid, index 1 does the reverse, and any
     * other index changes nothing.
     */
    public final void showSection(int index) {
        switch (index) {
            case 0:
                photoGrid.setVisibility(View.GONE);
                detailsForm.setVisibility(View.VISIBLE);
                break;
            case 1:
                detailsForm.setVisibility(View.GONE);
                photoGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The attribute choices arrived (or could not be had): the loading dialog closes and the
     * details form shows.
     */
    public final void onAttributesLoaded() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The view may already be destroyed when the attributes arrive, so the section switch only
        // runs while a view exists.
        if (getView() != null) {
            showSection(0);
        }
    }

    /**
     * A row counts as unfilled while its text still equals the R.string.select placeholder; such a
     * row gets an error and focus and marks the form invalid, while a filled row is left
     * untouched.
     */
    public final void validateSelection(TextView textView) {
        if (textView.getText().toString().equals(getString(R.string.select))) {
            textView.setError(getString(R.string.required_field));
            textView.requestFocus();
            isFormValid = false;
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The attribute request asks for XML output with caching on; its response goes to a
        // ContainerClickListener holding this fragment, and the converter turns the body into a
        // string.
        HashMap<String, String> params = new HashMap<>();
        params.put("opf", "xml");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.url = Utils.appendParams("https://api.classifieds.example/api?method=viewAdAttributes&subcatid=71&adtype=offer", params);
        builder.appendParams = true;
        builder.enableCaching = true;
        builder.appendHeaders = true;
        new LannovelRequest(builder).execute(new ContainerClickListener(this), new ToStringResponseBodyConverter());
        // attributeMap starts empty; getOptions and getAttributeName in the click handlers read
        // from this container.
        dataContainer = new DataContainer();
        dataContainer.attributeMap = new HashMap<>();
        hasCamera = getActivity().getPackageManager().hasSystemFeature("android.hardware.camera");
        // The dialog cannot be cancelled, so the form cannot be used until it is dismissed; it is
        // reused later for the submit message.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // Request code 103 comes from the location screen; a result without data or without a
        // selected_location extra changes nothing, and a valid pick clears the row's
        // required-field error.
        if (requestCode == 103) {
            if (data != null) {
                String str = data.getStringExtra("selected_location");
                if (str != null) {
                    TextView textView = locationRow.findViewById(R.id.text_field);
                    textView.setText(str);
                    if (textView.getError() != null) {
                        textView.setError(null);
                    }
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                // The bitmap is decoded from a resized copy sized to the slot's current width and
                // height, while imagePath keeps the full-size file path.
                Bitmap bitmap = BitmapFactory.decodeFile(FieldManager.resizeImageNew(getActivity(), photoFile.getAbsolutePath(),
                        selectedUpload.getWidth(), selectedUpload.getHeight(), 0));
                UploadView uploadView = selectedUpload;
                uploadView.placeholderView.setVisibility(View.GONE);
                uploadView.imageView.setImageBitmap(bitmap);
                uploadView.imageView.setVisibility(View.VISIBLE);
                uploadView.imagePath = photoFile.getAbsolutePath();
                // restart the upload for the newly picked image
                AsyncTask uploadTask = uploadView.uploadTask;
                if (uploadTask != null) {
                    uploadTask.cancel(true);
                    uploadView.uploadedImageUrl = null;
                }
                (uploadView.uploadTask = new InternalStorageTask(uploadView)).execute();
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            Context context = getActivity().getApplicationContext();
            Uri uri = data.getData();
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // External-storage document ids look like volume:relative/path; only the primary
                // volume is resolved, so id primary:DCIM/car.jpg becomes the external storage root
                // plus /DCIM/car.jpg, and any other volume leaves path null.
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    String[] documentIdParts = DocumentsContract.getDocumentId(uri).split(":");
                    String type = documentIdParts[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        path = Environment.getExternalStorageDirectory().toString() + "/" + documentIdParts[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // A "raw:" downloads document id already holds the path. Otherwise the id is
                    // parsed as a number and appended to the public downloads URI, and any other
                    // id leaves path null.
                    String id = DocumentsContract.getDocumentId(uri);
                    if (id.startsWith("raw:")) {
                        path = id.substring(4);
                    } else {
                        try {
                            path = ImageUtils.getDataColumn(context,
                                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                            Long.valueOf(id)),
                                    null,
                                    null);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document ids look like type:rowId, e.g. image:42, which is looked up
                    // in the images table with _id=42; only image, video and audio types choose a
                    // table.
                    String[] documentIdParts = DocumentsContract.getDocumentId(uri).split(":");
                    String type = documentIdParts[0];
                    Uri uri1 = null;
                    if ("image".equals(type)) {
                        uri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        uri1 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        uri1 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    path = ImageUtils.getDataColumn(context, uri1, "_id=?", new String[]{documentIdParts[1]});
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = ImageUtils.getDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            }
            if (path == null) {
                return;
            }
            // Same display and upload restart as the camera branch, but with the path resolved
            // above.
            Bitmap bitmap = BitmapFactory.decodeFile(FieldManager.resizeImageNew(getActivity(), path,
                        selectedUpload.getWidth(), selectedUpload.getHeight(), 0));
            UploadView uploadView = selectedUpload;
            uploadView.placeholderView.setVisibility(View.GONE);
            uploadView.imageView.setImageBitmap(bitmap);
            uploadView.imageView.setVisibility(View.VISIBLE);
            uploadView.imagePath = path;
            // restart the upload for the newly picked image
            AsyncTask uploadTask = uploadView.uploadTask;
            if (uploadTask != null) {
                uploadTask.cancel(true);
                uploadView.uploadedImageUrl = null;
            }
            (uploadView.uploadTask = new InternalStorageTask(uploadView)).execute();
        }
    }

    @Override
    public final void onClick(View view) {
        // items and title feed the choice dialog at the end; branches that open another screen, or
        // finish on their own, clear showDialog so no dialog follows.
        String[] items = null;
        String title = "Select ";
        boolean showDialog = true;
        // Focus moves to the clicked row so a field that still has an error does not keep focus.
        view.requestFocus();
        int id = view.getId();
        if (id == R.id.year_view) {
            items = dataContainer.getOptions("year");
            title = "Select Year Of Make";
        } else if (id == R.id.brand_view) {
            items = dataContainer.getOptions("brand");
            title = "Select Brand";
        } else if (id == R.id.model_view) {
            DataContainer container = dataContainer;
            String brandSelection = ((TextView) brandRow.findViewById(R.id.text_field)).getText().toString();
            HashMap metadata = container.attributeMap;
            String[] brands = ((String) ((HashMap) metadata.get("model_brand")).get("defaultopts")).split("\\|");
            String[] models = ((String) ((HashMap) metadata.get("model")).get("defaultopts")).split("\\|");
            ArrayList<String> result = new ArrayList<>();
            for (int i = 0; i < brands.length; i++) {
                if (brands[i].equals(brandSelection)) {
                    result.add(models[i]);
                }
            }
            items = result.toArray(new String[result.size()]);
            title = "Select Model";
        } else if (id == R.id.fuel_type_view) {
            items = dataContainer.getOptions("fueltype");
            title = "Select Fuel Type";
        } else if (id == R.id.variant_view) {
            DataContainer container = dataContainer;
            String modelSelection = ((TextView) modelRow.findViewById(R.id.text_field)).getText().toString();
            HashMap metadata = container.attributeMap;
            String[] models = ((String) ((HashMap) metadata.get("model_variant")).get("defaultopts")).split("\\|");
            String[] variants = ((String) ((HashMap) metadata.get("variant")).get("defaultopts")).split("\\|");
            ArrayList<String> result = new ArrayList<>();
            for (int i = 0; i < models.length; i++) {
                if (models[i].equals(modelSelection)) {
                    result.add(variants[i]);
                }
            }
            items = result.toArray(new String[result.size()]);
            title = "Select Variant";
        } else if (id == R.id.color_view) {
            items = dataContainer.getOptions("color");
            title = "Select Color";
        } else if (id == R.id.owners_view) {
            items = dataContainer.getOptions("noofowners");
            title = "Select  Number Of Owners";
        } else if (id == R.id.show_photos_button) {
            showSection(1);
            showDialog = false;
        } else if (id == R.id.location_row) {
            // The location screen receives the current city id and answers with request code 103.
            Intent intent = new Intent(getActivity(), LocationSelectionActivity.class);
            getActivity();
            intent.putExtra("selected_city_id", UserUtils.getCityId());
            startActivityForResult(intent, 103);
            showDialog = false;
        } else if (id == R.id.date_view) {
            // The picker opens on today's date unless the row already holds a year/month/day
            // value; the stored month is one-based, so 07 becomes 6 for the picker.
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),
                    this,
                    year,
                    month,
                    day);
            String date = (((TextView) dateRow.findViewById(R.id.text_field)).getText().toString()).trim();
            // If parsing fails partway, any parts already parsed are kept and the rest stay at
            // today's values.
            if (!TextUtils.isEmpty(date) && date.contains("/")) {
                String[] currentDate = date.split("/");
                try {
                    year = Integer.parseInt(currentDate[0]);
                    month = Integer.parseInt(currentDate[1]) - 1;
                    // fall back to the current month when the stored month is invalid
                    if (month < 0) {
                        month = calendar.get(Calendar.MONTH);
                    }
                    day = Integer.parseInt(currentDate[2]);
                } catch (Exception ignored) {
                }
            }
            dateDialog.updateDate(year, month, day);
            dateDialog.show();
            showDialog = false;
        } else if (id == R.id.submit_button) {
            // All checks run even after one fails, so every missing field gets its error; each
            // failure calls requestFocus, leaving focus on the last failing field in check order.
            isFormValid = true;
            //checking mandatory details
            validateSelection((TextView) brandRow.findViewById(R.id.text_field));
            validateSelection((TextView) modelRow.findViewById(R.id.text_field));
            validateSelection((TextView) variantRow.findViewById(R.id.text_field));
            validateSelection((TextView) yearRow.findViewById(R.id.text_field));
            validateSelection((TextView) fuelTypeRow.findViewById(R.id.text_field));
            validateSelection((TextView) colorRow.findViewById(R.id.text_field));
            validateSelection((TextView) dateRow.findViewById(R.id.text_field));
            validateSelection((TextView) ownersRow.findViewById(R.id.text_field));
            validateSelection((TextView) locationRow.findViewById(R.id.text_field));

            // Checking price details fields
            TextView inputView = (TextView) detailsForm.findViewById(R.id.price_view);
            CharSequence value = inputView.getText();
            if ((value == null) || (value.toString().trim().isEmpty())) {
                isFormValid = false;
                inputView.setError(getString(R.string.required_price_field));
                inputView.requestFocus();
            }
            inputView = (TextView) detailsForm.findViewById(R.id.kms_driven_view);
            value = inputView.getText();
            if ((value == null) || (value.toString().trim().isEmpty())) {
                isFormValid = false;
                inputView.setError(getString(R.string.required_kms_field));
                inputView.requestFocus();
            }

            // Checking Other Details fields
            inputView = (TextView) detailsForm.findViewById(R.id.description_view);
            value = inputView.getText();
            // The description must have at least 30 characters after trimming.
            if ((value == null) || (value.toString().trim().isEmpty()) || (value.toString().trim().length() < 30)) {
                isFormValid = false;
                inputView.setError(getString(R.string.required_description_field));
                inputView.requestFocus();
            }

            // Checking Contact Details fields
            inputView = (TextView) detailsForm.findViewById(R.id.mobile_view);
            value = inputView.getText();
            // The mobile number must be exactly 10 characters after trimming; the length is the
            // only check.
            if ((value == null) || (value.toString().trim().isEmpty()) || (value.toString().trim().length() != 10)) {
                isFormValid = false;
                inputView.setError(getString(R.string.enter10digitsmobilenumber));
                inputView.requestFocus();
            }

            if (!isFormValid) {
                // Errors sit on the details form, so an invalid submit from the photo grid
                // switches back to it.
                if (photoGrid.getVisibility() == View.VISIBLE) {
                    showSection(0);
                }
                Toast.makeText(getActivity(), getString(R.string.fill_all_details), Toast.LENGTH_SHORT).show();
                showDialog = false;
            } else if (!UserUtils.hasDeviceId(getActivity())) {
                Toast.makeText(getActivity(), getString(R.string.failed_to_get_device_id), Toast.LENGTH_SHORT).show();
                showDialog = false;
            } else {
                progressDialog.setMessage(getString(R.string.submitting_ad));
                progressDialog.show();
                HashMap<String, String> parameters = new HashMap<>();
                // Builds name:value pairs for the eight selection rows, each prefixed by a
                // semicolon, using the server's attribute names from dataContainer; the date row
                // is sent under the insurance attribute.
                StringBuilder attributes = new StringBuilder();
                String selection = ((TextView) brandRow.findViewById(R.id.text_field)).getText().toString();
                attributes.append(";" + dataContainer.getAttributeName("brand") + ":" + selection);
                selection = ((TextView) modelRow.findViewById(R.id.text_field)).getText().toString();
                attributes.append(";" + dataContainer.getAttributeName("model") + ":" + selection);
                selection = ((TextView) variantRow.findViewById(R.id.text_field)).getText().toString();
                attributes.append(";" + dataContainer.getAttributeName("variant") + ":" + selection);
                selection = ((TextView) yearRow.findViewById(R.id.text_field)).getText().toString();
                attributes.append(";" + dataContainer.getAttributeName("year") + ":" + selection);
                selection = ((TextView) fuelTypeRow.findViewById(R.id.text_field)).getText().toString();
                attributes.append(";" + dataContainer.getAttributeName("fueltype") + ":" + selection);
                selection = ((TextView) colorRow.findViewById(R.id.text_field)).getText().toString();
                attributes.append(";" + dataContainer.getAttributeName("color") + ":" + selection);
                selection = ((TextView) dateRow.findViewById(R.id.text_field)).getText().toString();
                attributes.append(";" + dataContainer.getAttributeName("insurance") + ":" + selection);
                selection = ((TextView) ownersRow.findViewById(R.id.text_field)).getText().toString();
                attributes.append(";" + dataContainer.getAttributeName("noofowners") + ":" + selection);
                // Dropping the first character removes the leading semicolon, giving
                // Brand:X;Model:Y;... with no empty first pair.
                attributes.replace(0, 1, "");
                String previewAttributes = attributes.toString();
                parameters.put("preview_attributes", previewAttributes);
                // The full attribute string puts fixed condition, ad type and seller pairs first,
                // then kms and price with thousands commas removed (45,000 becomes 45000), and
                // then the selection pairs.
                attributes = new StringBuilder();
                attributes.append("Condition:Used;");
                attributes.append("Ad_Type:offer;");
                attributes.append("You_are:Dealer;");
                selection = ((EditText) detailsForm.findViewById(R.id.kms_driven_view)).getText().toString().trim();
                attributes.append("Kms_Driven:" + selection.replace(",", "") + ";");
                selection = ((EditText) detailsForm.findViewById(R.id.price_view)).getText().toString().trim();
                attributes.append("Price:" + selection.replace(",", "") + ";");
                attributes.append(previewAttributes);
                parameters.put("attributes", attributes.toString());
                parameters.put("locality", ((TextView) locationRow.findViewById(R.id.text_field)).getText().toString());
                parameters.put("description", ((EditText) detailsForm.findViewById(R.id.description_view)).getText().toString());
                parameters.put("mobile", ((EditText) detailsForm.findViewById(R.id.mobile_view)).getText().toString());
                getActivity();
                // loginFlag is only sent, as false, for users who are not logged in; logged-in
                // requests omit it.
                if (!UserUtils.isLoggedIn())
                    parameters.put("loginFlag", "false");
                parameters.put("version", "1.6");
                getActivity();
                parameters.put("cityid", String.valueOf(UserUtils.getCityId()));
                // Fixed category values for this form; they are sent unchanged with every
                // submission.
                parameters.put("gmetacat", "60");
                parameters.put("gsubcat", "71");
                parameters.put("email", UserUtils.getEmail());
                parameters.put("demail", UserUtils.getDeviceEmail());
                parameters.put("adValidate", Boolean.toString(false));
                parameters.put("utm_param", Utils.getUtmParams(getActivity()));

                // Each of the eight slots adds one key, image_1 through image_8 in uploadViewIds
                // order, holding whatever getImageURL returns for that slot.
                int index = 1;
                for (int i = 0; i < uploadViewIds.length; i++) {
                    UploadView uploadView = (UploadView) photoGrid.findViewById(uploadViewIds[i]);
                    parameters.put("image_" + (index), uploadView.getImageURL());
                    index++;
                }

                // The POST uses a multipart content type, and the body is built from the same
                // parameter map with Utils.toMultipartBody.
                LannovelRequest.Builder postBuilder = new LannovelRequest.Builder();
                Request.Builder requestBuilder = postBuilder.requestBuilder;
                requestBuilder.method = Method.POST;
                requestBuilder.url = "https://api.classifieds.example/api?method=postAd";
                postBuilder.enableCaching = true;
                postBuilder.appendHeaders = true;
                requestBuilder.contentType = "multipart/form-data;boundary=s2retfgsGSRFsERFGHfgdfgw734yhFHW567TYHSrf4yarg";
                postBuilder.appendParams = true;
                String body = Utils.toMultipartBody(parameters);
                ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
                // The response goes to an EmptyButtonListener that also receives the submitted
                // parameters, and the progress dialog stays open until something dismisses it.
                com.google.android.gms.measurement.internal.CommonHelpers.buildWithBody(postBuilder.requestBuilder, body, converter, postBuilder)
                        .execute((com.lannovel.android.network.Callback) new EmptyButtonListener(this, parameters), new ToStringResponseBodyConverter());
                showDialog = false;
            }
        }

        if (showDialog) {

            // The clicked row is looked up again inside detailsForm by its id, and its text field
            // keeps the item array for the selection callback.
            pendingSelectionView = detailsForm.findViewById(view.getId()).findViewById(R.id.text_field);
            pendingSelectionView.setTag(items);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            // The current text picks the pre-checked item; when it is not among the items, indexOf
            // returns -1 and nothing is pre-checked.
            int index = Arrays.asList(items).indexOf(pendingSelectionView.getText());
            builder.setSingleChoiceItems(items, index, this);
            builder.create().show();
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Gallery pick restricted to local images; the result returns as request code 101.
            case R.id.upload_view_album: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 101);
                break;
            }
            case R.id.upload_view_camera: {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture goes to a new timestamped JPEG in the app's pictures directory,
                // shared with the camera app through the FileProvider authority; the result
                // returns as request code 102.
                File directory = TheFileManagerUtils.getPicturesDirectoryFromContext(getActivity());
                String imageFileName =
                        "upload_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                photoFile = new File(directory, imageFileName);
                if (!photoFile.exists()) {
                    try {
                        photoFile.createNewFile();
                    } catch (IOException ignored) {
                        ignored.printStackTrace();
                    }
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getString(R.string.file_provider_authority), photoFile));
                startActivityForResult(intent, 102);
                break;
            }
            case R.id.upload_view_remove_image: {
                // The slot goes back to its placeholder and any running upload is cancelled.
                UploadView uploadView = selectedUpload;
                uploadView.imageView.setVisibility(View.GONE);
                uploadView.imageView.setImageBitmap(null);
                uploadView.imagePath = null;
                uploadView.placeholderView.setVisibility(View.VISIBLE);
                AsyncTask uploadTask = uploadView.uploadTask;
                if (uploadTask != null) {
                    uploadTask.cancel(true);
                }
                // an already uploaded image is removed on the server as well
                if (uploadView.uploadedImageUrl != null) {
                    new IdentifierClickListener(uploadView, 1).execute();
                }
                break;
            }
        }
        // Returning true for every item marks the selection as handled here, including ids not
        // listed.
        return true;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.add_inventory, contextMenu);
        contextMenu.findItem(R.id.upload_view_remove_image).setVisible(true).setTitle(R.string.do_remove_image);
        // The camera entry is only shown on devices reporting a camera feature, as checked in
        // onActivityCreated.
        contextMenu.findItem(R.id.upload_view_camera).setVisible(hasCamera);
        contextMenu.setHeaderTitle(R.string.choose_option);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        int i = 0;
        // The details form starts invisible and is shown by showSection(0) once the attributes
        // have loaded.
        View inflate = layoutInflater.inflate(R.layout.fragment_add_inventory, null);
        detailsForm = inflate.findViewById(R.id.details_layout);
        detailsForm.setVisibility(View.INVISIBLE);

        photoGrid = inflate.findViewById(R.id.photo_grid_layout);

        brandRow = detailsForm.findViewById(R.id.brand_view);
        brandRow.setOnClickListener(this);

        // Model and variant rows start disabled; choosing a brand enables model, and choosing a
        // model enables variant, in onClick(DialogInterface, int).
        modelRow = detailsForm.findViewById(R.id.model_view);
        modelRow.setEnabled(false);
        modelRow.setOnClickListener(this);

        variantRow = detailsForm.findViewById(R.id.variant_view);
        variantRow.setEnabled(false);
        variantRow.setOnClickListener(this);

        yearRow = detailsForm.findViewById(R.id.year_view);
        yearRow.setOnClickListener(this);

        fuelTypeRow = detailsForm.findViewById(R.id.fuel_type_view);
        fuelTypeRow.setOnClickListener(this);

        colorRow = detailsForm.findViewById(R.id.color_view);
        colorRow.setOnClickListener(this);

        dateRow = detailsForm.findViewById(R.id.date_view);
        dateRow.setOnClickListener(this);

        ownersRow = detailsForm.findViewById(R.id.owners_view);
        ownersRow.setOnClickListener(this);

        locationRow = detailsForm.findViewById(R.id.location_row);
        ((TextView) locationRow.findViewById(R.id.label_text_field)).setText(getString(R.string.location));
        locationRow.setOnClickListener(this);

        detailsForm.findViewById(R.id.show_photos_button).setOnClickListener(this);

        // Wires each upload slot with its hint and the shared click listener, then attaches the
        // submit button and returns the inflated layout once all eight are done.
        while (true) {
            if (i >= uploadViewIds.length) {
                photoGrid.findViewById(R.id.submit_button).setOnClickListener(this);
                return inflate;
            }
            UploadView uploadView = photoGrid.findViewById(uploadViewIds[i]);
            uploadView.setText(getString(uploadHintIds[i]));
            uploadView.setOnClickListener(photoClickListener);
            i++;
        }
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // The picker month is zero-based, so it is shifted by one and both parts are zero-padded:
        // month 2, day 5 becomes 03 and 05, giving year/03/05, the format onClick parses back.
        String month = String.valueOf(monthOfYear + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = String.valueOf(dayOfMonth);
        if (day.length() == 1) {
            day = "0" + day;
        }
        datePicker.updateDate(year, monthOfYear, dayOfMonth);
        TextView dateTextView = ((TextView) dateRow.findViewById(R.id.text_field));
        dateTextView.setText(year + "/" + month + "/" + day);
        if (dateTextView.getError() != null) {
            dateTextView.setError(null);
        }
    }

    @Override
    public final void onCtaSelected(String cta) {
        // The text is lowercased first, although both comparisons already ignore case; add mobile
        // starts mobile verification, change mobile clears the mobile field, and anything else is
        // ignored.
        cta = cta.toLowerCase();
        if (cta.equalsIgnoreCase("add mobile")) {
            AccountHelper.startMobileVerification(getActivity(), "add_mobile");
        } else if (cta.equalsIgnoreCase("change mobile"))
            ((TextView) detailsForm.findViewById(R.id.mobile_view)).setText("");
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The item array comes from the tag set in onClick(View), and the row is identified by the
        // id of the text field's parent.
        dialogInterface.dismiss();
        String[] items = (String[]) pendingSelectionView.getTag();
        String value = items[which];
        int parentId = ((ViewGroup) pendingSelectionView.getParent()).getId();
        if (parentId == R.id.brand_view) {
            // A new brand enables the model row and resets model and variant to the placeholder
            // and disables variant, since old choices no longer match; picking the same brand
            // again keeps them.
            if (!pendingSelectionView.getText().toString().equals(value)) {
                modelRow.setEnabled(true);
                ((TextView) modelRow.findViewById(R.id.text_field)).setText
                        (getResources().getString(R.string.select));
                variantRow.setEnabled(false);
                ((TextView) variantRow.findViewById(R.id.text_field)).setText
                        (getResources().getString(R.string.select));
            }
        } else if (parentId == R.id.model_view && !pendingSelectionView.getText().toString().equals(value)) {
            variantRow.setEnabled(true);
            ((TextView) variantRow.findViewById(R.id.text_field)).setText
                    (getResources().getString(R.string.select));
        }
        // The picked item replaces the text, and any required-field error from a failed submit is
        // cleared.
        pendingSelectionView.setText(items[which]);
        if (pendingSelectionView.getError() != null) {
            pendingSelectionView.setError(null);
        }
    }
}
