/*
 * Lets the user pick post-ad photos through a combined camera and gallery chooser, keeps each
 * picked image as a PostAdImageModel in images, and uploads those not yet uploaded. Picks arrive
 * in onImagesReady, which caps them at maxImages, queues them as NOT_UPLOADED and calls
 * uploadPendingImages. Upload callbacks set each model to UPLOADED or back to NOT_UPLOADED, and
 * onUploadFinished retries until nothing is left or the retry limit is reached. Progress is
 * mirrored into attributeJson (models, upload_pending, urls) and saved to the form session, after
 * which a NEXT event is posted on the EventBus; requestData is the saved recipe from which the
 * chooser request is rebuilt after recreation.
 */
package com.lannovel.ui.postadv3.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.helper.ImageUploader;
import com.lannovel.android.api.helper.UploadException;
import com.lannovel.android.api.models.UploadResponse;
import com.lannovel.android.imageditor.CombinedCameraGalleryChooser;
import com.lannovel.android.imageditor.Filters;
import com.lannovel.android.imageditor.ImageChooser;
import com.lannovel.android.imageditor.ImageConfig;
import com.lannovel.android.imageditor.ImageEditorEvent;
import com.lannovel.android.imageditor.ImageRequest;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.escrow.utils.RuntimePermissions;
import com.lannovel.models.UploadResponseModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.PostAdAnalyticsUtils;
import com.lannovel.ui.postadv2.PostAdImageModel;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdFragment;
import com.lannovel.ui.postadv3.PostAdChildFragmentCTAEvent;
import com.lannovel.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import handlers.FragmentReceiver;
import handlers.RetryRunnable;

/**
 * The fragment is its own chooser, filter and upload callback, so every result comes back into the
 * methods below.
 */
public class ImagePickerFragment extends BasePostAdFragment implements ImageRequest.ImageRequestCallback, ImageUploader.Callback<UploadResponseModel>, ImageRequest.ImageRequestFilterCallback
{
    /**
     * Starts as an EMPTY request so that cancel, saveState and onActivityResult can be called
     * before launchImagePicker builds the real UPLOAD request.
     */
    public ImageRequest imageRequest = ImageRequestType.EMPTY.createImageRequest(this, null, true);

    private static final String EXTRA_IMAGE_REQUEST_DATA = "imageRequestData";
    /**
     * The key is the enum's simple name, "ImageRequestType", and its value is the constant name
     * that onActivityCreated reads back with valueOf.
     */
    private static final String KEY_REQUEST_TYPE = ImageRequestType.class.getSimpleName();

    /**
     * Set in readAttributes; both the per-pick cap in onImagesReady and the chooser limit in
     * launchImagePicker are derived from it.
     */
    public int maxImages;
    /**
     * Holds PostAdImageModel entries in pick order, and that order carries through to the urls
     * array written by syncUrlsToSession.
     */
    public ArrayList images = new ArrayList<>();

    public ImageUploader uploader;
    public ProgressDialog progressDialog;
    /**
     * Counts upload batches, not images: each upload call in uploadPendingImages adds one and
     * onUploadFinished removes one, acting only once it reaches zero.
     */
    public final AtomicInteger pendingUploads = new AtomicInteger();

    /**
     * Set on the first failure and never cleared in this class, so a fragment instance shows at
     * most one failure toast and posts at most one RetryRunnable.
     */
    public boolean errorShown;
    public final Handler handler = new Handler();

    /**
     * Reset to 0 for each new pick in onImagesReady and incremented each time all batches finish;
     * past 2 the fragment stops retrying and moves on.
     */
    public int retryCount;

    public FragmentReceiver delegateReceiver;

    /**
     * Each constant builds an ImageRequest from JSON extras, and its name is stored in requestData
     * so the same kind of request can be rebuilt after recreation.
     */
    public enum ImageRequestType {
        UPLOAD {
            @Override
            public ImageRequest createImageRequest(ImagePickerFragment fragment,
                                                   JsonObject extras, boolean isForm)
            {
                // launchImagePicker writes this key before every UPLOAD request it builds, and the
                // key survives recreation inside requestData, so the restore path finds it too.
                int totalImagesUploadLimit = extras.get("total_images_upload_limit")
                        .getAsInt();

                ImageConfig config = Utils.getImageConfig();
                // The same config object goes to both the request and the chooser, so both work
                // from one image configuration.
                ImageRequest request = new ImageRequest(fragment);
                request.callback = fragment;
                request.config = config;
                request.imageLimit = totalImagesUploadLimit;
                request.setFilters(Filters.CROP, Filters.ROTATE, Filters.AUTO_ENHANCEMENT);
                request.filterCallback = fragment;

                ImageChooser chooser = new CombinedCameraGalleryChooser(fragment);
                chooser.config = config;
                request.setChoosers(chooser);

                return request;
            }
        }, EMPTY {
            @Override
            public ImageRequest createImageRequest(ImagePickerFragment fragment,
                                                   JsonObject extra, boolean isForm)
            {
                // Ignores extra and isForm, which is why the field initializer can pass null.
                return new ImageRequest(fragment);
            }
        };

        public abstract ImageRequest createImageRequest(ImagePickerFragment fragment,
                                                        JsonObject extra, boolean isForm);
    }

    public JsonObject requestData = new JsonObject();
    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts while the
     * fragment is started.
     */
    public final FragmentReceiver connectivityReceiver = new FragmentReceiver(this, 0);

    @Override
    public final void readAttributes() {
        super.readAttributes();

        // A missing max falls back to 8; a present value is read as a string and parsed with
        // Integer.parseInt.
        JsonElement maxElement = this.attributeJson.get("max");
        String max = (maxElement == null) ? null : maxElement.getAsString();
        this.maxImages = (max == null) ? 8 : Integer.parseInt(max);

        // upload_pending starts false; uploadPendingImages sets it true when a batch starts and
        // syncUrlsToSession sets it back to false.
        this.attributeJson.addProperty("upload_pending", Boolean.FALSE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_form_pap_image_picker, container, false);
        // Registered for the lifetime of the view and unregistered in onDestroyView.
        delegateReceiver = new FragmentReceiver(this, 1);
        Activity activity = requireActivity();
        IntentFilter filter = new IntentFilter("android.intent.action.DELEGATE_EVENT");

        ContextCompat.registerReceiver(activity, delegateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // EventBus is unregistered only in onDestroy, so a recreated view may find the fragment
        // already registered, and greenrobot EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // A null bundle means a fresh start, which opens the picker at once; otherwise the chooser
        // request is rebuilt from the saved requestData.
        if (savedInstanceState == null) {
            GATracker.trackEvent("lannovel",
                    "lannovel_pap_progress", "_addphoto");
            launchImagePicker();

            // "manual" marks this save as user-driven, while syncUrlsToSession later writes
            // "bycode".
            this.attributeJson.addProperty("lastattributechanged", "manual");
            BaseFormSession baseFormSession = this.formSession;
            JsonObject jsonObject = this.attributeJson;
            String key = this.attributeJson.get("identifier").getAsString();

            baseFormSession.saveAttributes(0, jsonObject, key);
        } else {
            requestData = (JsonObject) CommonHelpers.fromJson(JsonObject.class,
                    savedInstanceState.getString(EXTRA_IMAGE_REQUEST_DATA));

            // requestData only gains a type once launchImagePicker has run, so without it the
            // EMPTY request stays in place.
            if (requestData.has(KEY_REQUEST_TYPE)) {
                ImageRequestType requestType = ImageRequestType.valueOf(requestData
                        .get(KEY_REQUEST_TYPE).getAsString());
                imageRequest = requestType.createImageRequest(this,
                        requestData, true);
                imageRequest.restoreState(savedInstanceState);

            }
        }
    }

    @Override
    public final void onImagesReady(Uri[] uris)
    {
        // An empty pick advances the form instead of uploading anything.
        if (uris == null || uris.length == 0) {
            PostAdChildFragmentCTAEvent event = new PostAdChildFragmentCTAEvent(PostAdChildFragmentCTAEvent.Type.NEXT);
            EventBus.getDefault().post(event);
            return;
        }

        // For example, with maxImages 8 and 6 images already held, remaining is 2; a pick of 5
        // URIs shows the toast, discards uris[2] to uris[4] and keeps the first two.
        int remaining = maxImages - images.size();

        if (uris.length > remaining) {
            Toast.makeText(getActivity(),
                    "Maximum of " + maxImages + " photos is allowed.", Toast.LENGTH_LONG).show();

            for (int i = remaining; i < uris.length; i++) {
                Utils.discardImage(getActivity(), uris[i]);
            }

            // With no room left, every URI has been discarded by the loop above, so nothing is
            // queued.
            if (remaining == 0) {
                return;
            }

            Uri[] newUris = new Uri[remaining];
            System.arraycopy(uris, 0, newUris, 0, remaining);
            uris = newUris;
        }

        // The dialog is created once and reused for later picks; it is dismissed only in
        // onUploadFinished.
        if (getActivity() != null && progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources()
                    .getString(R.string.uploading_photo));
        }

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Each new pick gets a fresh retry budget.
        retryCount = 0;

        for (Uri uri : uris) {
            // Null or empty URIs are skipped here, and uploadPendingImages drops any such model
            // that still reaches the list.
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                continue;
            }

            PostAdImageModel imageModel = new PostAdImageModel();
            imageModel.imageUri = uri;
            imageModel.status = PostAdImageModel.ImageStatus.NOT_UPLOADED;
            images.add(imageModel);
        }

        // The models are saved into attributeJson before uploading, so the queued NOT_UPLOADED
        // state is recorded even if the upload never starts.
        saveImageModels();
        uploadPendingImages(true);
    }

    @Override
    public final void onImagesFiltered(Uri[] uris, HashMap<Uri, List<Filters>> map)
    {
        if (uris == null) {
            uris = new Uri[0];
        }

        if (map == null) {
            map = new HashMap<>();
        }

        // Analytics only: every edited image reports each distinct filter once, and an image with
        // an empty filter list reports FILTER_NONE.
        for (Map.Entry<Uri, List<Filters>> entry : map.entrySet()) {
            List<Filters> filters = entry.getValue();

            if (filters == null || filters.isEmpty()) {
                GATracker.trackEvent("lannovel", "lannovel_pap_progress",
                        GATracker.CODE.PA_IC_EDIT_FILTER_NONE.toString());
                continue;
            }

            // The HashSet removes repeats, so rotating one image twice is tracked as a single
            // ROTATE event.
            for (Filters filter : new HashSet<>(filters)) {
                Object analyticsObject = PostAdAnalyticsUtils.getFilterCode(filter);
                String analyticsCode = analyticsObject.toString();
                GATracker.trackEvent("lannovel",
                        "lannovel_pap_progress",
                        analyticsCode);
            }
        }

        Set<Uri> mapUris = map.keySet();

        // Images missing from the map were not edited at all and are also counted as FILTER_NONE.
        for (Uri uri : uris) {
            if (!mapUris.contains(uri)) {
                GATracker.trackEvent("lannovel", "lannovel_pap_progress",
                        GATracker.CODE.PA_IC_EDIT_FILTER_NONE.toString());
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A request code 21 result replaces the whole list with the returned models, then saves,
        // syncs URLs and uploads anything still pending.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            this.images = data.getParcelableArrayListExtra("_uri");
            saveImageModels();
            syncUrlsToSession();
            uploadPendingImages(true);
        }

        // A cancel from any request code, including the chooser's, sends the user back from the
        // picker.
        if (resultCode == Activity.RESULT_CANCELED) {
            PostAdChildFragmentCTAEvent event = new PostAdChildFragmentCTAEvent(PostAdChildFragmentCTAEvent.Type.IMAGE_PICKER_BACK);
            EventBus.getDefault().post(event);
        }

        // Always forwarded, so the chooser also sees results for its own request codes.
        imageRequest.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean handleDialog(AlertDialog dialog)
    {
        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // requestData is stored as a JSON string, which is the form onActivityCreated parses on
        // restore.
        outState.putString(EXTRA_IMAGE_REQUEST_DATA, new Gson().toJson(requestData));
        imageRequest.saveState(outState);
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();

        // The finally clears the field even if unregistering throws, so no stale receiver
        // reference is kept.
        try {
            if (delegateReceiver != null) {
                getActivity().unregisterReceiver(delegateReceiver);
            }
        } finally {
            delegateReceiver = null;
        }
    }

    @Subscribe
    public void onEvent(ImageEditorEvent event)
    {
        // Maps chooser and editor events to analytics codes; any other type is ignored.
        switch (event.type) {
            //gallery event
            case "combined_chooser_album_click":
                GATracker.trackEvent("lannovel", "lannovel_pap_progress", GATracker.CODE.CHOOSE_GALLERY.toString());
                break;
            case "gallery_image_select_next":
                GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_choosegallery_next");
                break;

            //camera events
            case "combined_chooser_camera_click":
                GATracker.trackEvent("lannovel", "lannovel_pap_progress", GATracker.CODE.CAPTURE_PHOTO.toString());
                break;

            //editing event
            case "editing_done":
                GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_addphoto_done");
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Paired with the unregister in onStop; registering here and not in onCreate keeps the two
        // calls balanced across start and stop cycles.
        ContextCompat.registerReceiver(requireActivity(), connectivityReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Stops any chooser work and in-flight uploads so their callbacks do not outlive the
        // fragment.
        imageRequest.cancel();

        if (uploader != null) {
            uploader.cancel();
        }
    }

    public final void launchImagePicker()
    {
        // Only an exact match blocks the launch; for example, with 8 images held and maxImages 8
        // the toast shows and the chooser does not open.
        if (this.maxImages == (this.images == null ? 0 : this.images.size())) {
            Toast.makeText(getActivity(), "Maximum of " + this.maxImages + " photos is allowed.", Toast.LENGTH_LONG).show();
            return;
        }

        // Any earlier request is cancelled before a new one replaces it.
        imageRequest.cancel();

        if (!RuntimePermissions.hasStoragePermission(getContext())) {
            // From Android 13 (TIRAMISU) media permissions are requested in place of the storage
            // ones.
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? RuntimePermissions.MEDIA_PERMISSIONS : RuntimePermissions.STORAGE_PERMISSIONS;

            // Code 22 is matched in onRequestPermissionsResult, which calls this method again once
            // everything is granted.
            requestPermissions(permissions, 22);
            return;
        }

        Context applicationContext = LannovelApplication.context;
        // The camera output URI is created up front; without it the chooser is not started.
        Uri cameraUri = FileUtils.createImageUri((android.content.ContextWrapper) applicationContext);

        if (cameraUri == null) {
            Toast.makeText(applicationContext, "Unable to start camera", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // editPosition is removed so the new request is a plain add and not an edit of an existing
        // image.
        this.requestData.addProperty(KEY_REQUEST_TYPE, ImageRequestType.UPLOAD.toString());
        this.requestData.remove("editPosition");
        this.requestData.addProperty("cameraUri", cameraUri.toString());

        // For example, with maxImages 8 and 3 images held, the chooser may return at most 5 more.
        int totalImagesUploadLimit = this.maxImages - (this.images == null ? 0 : this.images.size());
        this.requestData.addProperty("total_images_upload_limit", totalImagesUploadLimit);

        this.imageRequest = ImageRequestType.UPLOAD.createImageRequest(this,
                this.requestData, true);
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_gallerylaunch");
        this.imageRequest.start();
    }

    public final boolean uploadPendingImages(boolean showNoConnectivityError)
    {
        Pattern pattern = Utils.pattern;
        Context applicationContext = LannovelApplication.context;
        ConnectivityManager connectivityManager = (ConnectivityManager)applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        boolean isConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());

        if (!isConnected) {
            // Only user-started calls pass true; retries from onUploadFinished pass false so they
            // stay silent.
            if (showNoConnectivityError) {
                boolean imageUploadRequired = false;

                for (Object o : this.images) {
                    PostAdImageModel model = (PostAdImageModel)o;
                    if (model.status == PostAdImageModel.ImageStatus.NOT_UPLOADED) {
                        imageUploadRequired = true;
                        break;
                    }
                }

                if (imageUploadRequired) {
                    Toast.makeText(getActivity(), "Network not available. Failed to upload images.", Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        if (uploader == null) {
            uploader = new ImageUploader();
        }

        final ArrayList<Uri> imageUris = new ArrayList<>();

        // An explicit Iterator is used so that invalid models can be removed during the walk
        // without a ConcurrentModificationException.
        for (Iterator i = this.images.iterator(); i.hasNext(); ) {
            PostAdImageModel model = (PostAdImageModel)i.next();

            if (model.imageUri == null || TextUtils.isEmpty(model.imageUri.toString())) {
                i.remove();
                continue;
            }

            // Switching to UPLOADING keeps a later call from sending the same image again while it
            // is in flight.
            if (model.status == PostAdImageModel.ImageStatus.NOT_UPLOADED) {
                model.status = PostAdImageModel.ImageStatus.UPLOADING;
                imageUris.add(model.imageUri);
            }
        }

        // Returning false tells onUploadFinished that nothing is left to send.
        if (imageUris.isEmpty()) {
            return false;
        }

        // One increment covers the whole batch, matching the single onUploadFinished expected for
        // this upload call.
        pendingUploads.incrementAndGet();
        this.attributeJson.addProperty("upload_pending", Boolean.TRUE);

        ImageUploader.Callback<UploadResponseModel> listener = this;
        GsonResponseBodyConverter<UploadResponseModel> converter = new GsonResponseBodyConverter<>(UploadResponseModel.class);
        // All pending URIs go out in one call; the callbacks carry the URI they refer to, and that
        // URI is how models are matched below.
        uploader.upload(listener, converter, imageUris.toArray(new Uri[imageUris.size()]));
        return true;
    }

    public final void syncUrlsToSession()
    {
        JsonArray array = new JsonArray();

        // Only models whose response has a non-empty URL contribute, so failed or pending images
        // are left out of urls.
        for (Iterator i = this.images.iterator(); i.hasNext(); ) {
            PostAdImageModel model = (PostAdImageModel)i.next();
            UploadResponseModel response = model.uploadResponse;

            if (response != null && !TextUtils.isEmpty(response.url)) {
                array.add(new JsonPrimitive(response.url));
            }
        }

        this.attributeJson.add("urls", array);
        this.attributeJson.addProperty("upload_pending", Boolean.FALSE);
        this.attributeJson.addProperty("lastattributechanged", "bycode");

        BaseFormSession baseFormSession = this.formSession;
        JsonObject jsonObject = this.attributeJson;
        String key = this.attributeJson.get("identifier").getAsString();

        baseFormSession.saveAttributes(0, jsonObject, key);
    }

    public final void saveImageModels()
    {
        GsonBuilder builder = new GsonBuilder();
        // The adapter is registered for the raw ArrayList class, which is also the runtime class
        // of images, so toJsonTree goes through the compact serialize below.
        builder.registerTypeAdapter(ArrayList.class, new PostAdImageModelDeserializer());
        Gson gson = builder.create();

        this.attributeJson.add("post_ad_image_models", gson.toJsonTree(images));
    }

    @Override
    public final void onUploadSuccess(UploadResponse response)
    {
        if (getActivity() == null) {
            return;
        }

        final String statusCode = response.response.body != null
                ? ((UploadResponseModel)response.response.body).statusCode
                : null;

        // An empty or missing status code counts as success, as does any code from 200 to 299; for
        // example "201" marks the image UPLOADED while "400" goes to onUploadFailed.
        if (TextUtils.isEmpty(statusCode)
                || (Integer.parseInt(statusCode) < 300 && Integer.parseInt(statusCode) >= 200))
        {
            for (Object o : this.images) {
                PostAdImageModel model = (PostAdImageModel)o;

                // Only the first model with the same URI is updated.
                if (response.uri.equals(model.imageUri)) {
                    model.status = PostAdImageModel.ImageStatus.UPLOADED;
                    model.uploadResponse = (UploadResponseModel)response.response.body;
                    break;
                }

            }

            saveImageModels();
            attributeJson.addProperty("imageuploadtimestamp", System.currentTimeMillis());
        }
        else {
            // Non-2xx replies are wrapped with their URI and sent through onUploadFailed, so one
            // place resets the image's status.
            UploadException exception = new UploadException(response.response);
            exception.uri = response.uri;
            onUploadFailed(exception);
        }
    }

    @Override
    public final void onUploadFailed(UploadException exception)
    {
        if (getActivity() == null) {
            return;
        }

        String message = null;
        Response errorResponse = exception.response;

        // A server-supplied errorMessage is used when the body has one; otherwise the generic
        // upload_failed string is shown.
        if (errorResponse != null && errorResponse.body instanceof UploadResponseModel) {
            message = ((UploadResponseModel)errorResponse.body).errorMessage;
        }

        if (!errorShown) {
            errorShown = true;

            String errorMessage = TextUtils.isEmpty(message) ? getString(R.string
                    .upload_failed) : message;

            Context applicationContext = LannovelApplication.context;
            Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_SHORT)
                    .show();
            // A zero delay still defers the runnable to a later pass of the main thread's message
            // loop, after this callback returns.
            handler.postDelayed(new RetryRunnable(this), 0L);
        }

        Uri uri = exception.uri;

        // Resetting to NOT_UPLOADED lets the next uploadPendingImages call pick this image up
        // again.
        if (uri != null) {
            for (Object o : this.images) {
                PostAdImageModel model = (PostAdImageModel)o;
                if (uri.equals(model.imageUri)) {
                    model.status = PostAdImageModel.ImageStatus.NOT_UPLOADED;
                }
            }
        }

        saveImageModels();
        this.attributeJson.addProperty("imageuploadtimestamp", System.currentTimeMillis());
    }

    @Override
    public final void onUploadFinished() {
        if (getActivity() == null) {
            return;
        }

        // While other batches are still running, only the last one to finish goes on.
        int remaining = pendingUploads.decrementAndGet();

        if (remaining > 0) {
            return;
        }

        // For example, after a new pick the first finish makes this 1 and may retry, the second
        // makes it 2 and may retry again, and the third makes it 3, so the fragment moves on
        // whatever failed.
        ++retryCount;

        // Short-circuit: once the limit is passed no new upload is attempted; if
        // uploadPendingImages starts a batch, this method waits for that batch's own finish.
        if (retryCount > 2 || !uploadPendingImages(false)) {
            syncUrlsToSession();

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            PostAdChildFragmentCTAEvent event = new PostAdChildFragmentCTAEvent(PostAdChildFragmentCTAEvent.Type.NEXT);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result)
    {
        // Only the code sent from launchImagePicker is handled here.
        if (requestCode != 22) {
            return;
        }

        if (RuntimePermissions.allGranted(result)) {
            launchImagePicker();
            return;
        }

        Toast.makeText(getActivity(), R.string.field_permission_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each model is stored as a status ordinal, a URI string and uploadResponse as a nested JSON
     * string. deserialize and serialize must stay mirror images of each other.
     */
    public static class PostAdImageModelDeserializer implements JsonDeserializer<ArrayList<PostAdImageModel>>,
            JsonSerializer<ArrayList<PostAdImageModel>>
    {
        @Override
        public final ArrayList<PostAdImageModel> deserialize(JsonElement element, java.lang.reflect.Type typeOfT,
                                                             com.google.gson.JsonDeserializationContext context)
        {
            Gson gson = new Gson();
            ArrayList<PostAdImageModel> models = new ArrayList<>();

            // A null or JSON null element yields an empty list.
            if (element != null && !(element instanceof JsonNull)) {
                JsonArray array = element.getAsJsonArray();

                for (Object o : array) {
                    JsonElement elem = (JsonElement)o;
                    JsonObject object = elem.getAsJsonObject();
                    PostAdImageModel model = new PostAdImageModel();
                    // Status is stored as an ordinal, so reordering ImageStatus constants would
                    // misread saved models.
                    model.status = object.get("status") == null || object.get("status").isJsonNull() ? null : PostAdImageModel.ImageStatus.values()[object.get("status").getAsInt()];
                    model.imageUri = object.get("uri") == null || object.get("uri").isJsonNull() ? null : Uri.parse(object.get("uri").getAsString());
                    // uploadResponse is itself a JSON string that is parsed a second time into
                    // UploadResponseModel.
                    model.uploadResponse = gson.fromJson(object.get("uploadResponse")
                            .getAsString(), UploadResponseModel.class);
                    models.add(model);
                }
            }

            return models;
        }

        @Override
        public final JsonElement serialize(ArrayList<PostAdImageModel> value, java.lang.reflect.Type typeOfSrc,
                                           com.google.gson.JsonSerializationContext context)
        {
            ArrayList models = (ArrayList) value;
            Gson gson = new Gson();
            JsonArray jsonArray = new JsonArray();

            for (Object o : models) {
                PostAdImageModel model = (PostAdImageModel)o;
                JsonObject object = new JsonObject();
                object.addProperty("status", model.status == null ? null : Integer.valueOf(model.status.ordinal()));
                String imageUri = model.imageUri == null ? null : model.imageUri.toString();
                object.addProperty("uri", imageUri);
                // Gson writes a null uploadResponse as the string "null", which fromJson reads
                // back as null.
                String jsonStr = gson.toJson(model.uploadResponse);
                object.addProperty("uploadResponse", jsonStr);

                jsonArray.add(object);
            }

            return jsonArray;
        }
    }
}
