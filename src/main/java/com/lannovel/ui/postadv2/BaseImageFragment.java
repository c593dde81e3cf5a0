/*
 * Runs the image step of an ad-posting form: it collects photos from pickers or an editor, uploads
 * them, and writes the results back into the form's attribute JSON. Each photo is a
 * PostAdImageModel whose status moves from NOT_UPLOADED to UPLOADING to UPLOADED, or back to
 * NOT_UPLOADED on failure. startUpload sends the NOT_UPLOADED ones as one batch, and the uploader
 * callbacks update status and progress views. attributeJson is the shared state:
 * "post_ad_image_models" holds the serialized list, "urls" the uploaded URLs handed to the form
 * session, and "upload_pending" whether a batch is in flight. readAttributes needs the views from
 * onCreateView; it restores saved models, resets stale uploads and, in edit mode, downloads the
 * ad's existing images. A picker or editor session is an ImageRequest built from the
 * ImageRequestType stored in requestData, so it can be rebuilt after the fragment's state is
 * restored.
 */
package com.lannovel.ui.postadv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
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
import com.lannovel.network.VolleyManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.base.BasePostAdFragment;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.utils.FileUtils;
import com.lannovel.utils.GooglePhotoAppUtility;
import com.lannovel.utils.LocalBitmapManager;
import com.lannovel.utils.LannovelGalleryChooser;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.ImageItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own callback for picking, filtering, uploading and the per-image action menu;
 * subclasses can override allowsImageRequest and handleDialog.
 */
public class BaseImageFragment extends BasePostAdFragment implements ImageRequest.ImageRequestCallback, ImageUploader.Callback<UploadResponseModel>, ActionDialogFragment.Callback, ImageRequest.ImageRequestFilterCallback {

    /**
     * Parameters of the current picker or editor request; its ImageRequestType entry and the
     * values that type reads are saved with the instance state so onActivityCreated can rebuild
     * the request.
     */
    public JsonObject requestData = new JsonObject();
    /**
     * Ordered image list; index 0 is the cover image, and this order is also the order of the
     * saved URLs.
     */
    public ArrayList<PostAdImageModel> images = new ArrayList<>();
    public View emptyView;
    public View imagesView;
    public LinearLayout imageContainer;
    public TextView countText;
    public ProgressBar progressBar;
    public View progressContainer;
    public TextView hintText;
    /**
     * Index of the image whose action menu was opened; onActionSelected edits, deletes or moves
     * this entry, so it must be a valid index into images.
     */
    public int selectedPosition;
    /**
     * Upper limit on images, taken from the "max" attribute, or 8 when that attribute is absent.
     */
    public int maxImages;
    public TextView progressText;

    public ImageUploader imageUploader;
    /**
     * Set while a failure toast has just been shown, so failures delivered in the same message
     * loop pass show only one toast.
     */
    public boolean errorShown;

    /**
     * These are dimension resource ids, not pixel sizes; refreshImageViews resolves them. The
     * first tile uses the wider left value, the rest use the other width, and the height reuses
     * that same dimension.
     */
    private final int INDICATOR_WIDTH_LEFT = R.dimen.post_ad_image_width_with_indicator;

    private final int INDICATOR_WIDTH_REST = R.dimen.post_ad_image_width_without_indicator;

    private final int INDICATOR_HEIGHT = R.dimen.post_ad_image_width_without_indicator;

    private final int GAP = R.dimen.post_ad_image_gap;

    /**
     * Starts as an EMPTY request so cancel, saveState and onActivityResult can be called before
     * any picker or editor has been launched.
     */
    public ImageRequest imageRequest = ImageRequestType.EMPTY.createImageRequest(this, null, allowsImageRequest());

    public ActionDialogFragment actionDialogFragment;

    public ImageCarouselDeleteDialogFragment imageCarouselDeleteDialogFragment;

    public FragmentBroadcastReceiver connectivityReceiver;
    public final FragmentBroadcastReceiver networkReceiver = new FragmentBroadcastReceiver(this, 0);

    public View hintView;

    /**
     * Number of upload batches started and not yet finished; startUpload adds one per batch and
     * onUploadFinished removes one. While it is nonzero the tiles are dimmed and their menus
     * disabled.
     */
    public final AtomicInteger pendingCount = new AtomicInteger();

    public final Handler uiHandler = new Handler();

    /**
     * Retries done since images were last added; onImagesReady resets it, and onUploadFinished
     * stops retrying once it passes 2.
     */
    public int retryCount;

    /**
     * Passed into each ImageRequestType as the simple-chooser flag; only the UPLOAD type's
     * separate camera and gallery choosers use it.
     */
    public boolean allowsImageRequest() {
        return true;
    }

    /**
     * Must run after onCreateView, since it writes to hintText and to a view found through
     * getView().
     */
    @Override
    public final void readAttributes() {
        super.readAttributes();
        JsonElement s = attributeJson.get("max");
        String maxCount = s == null ? null : s.getAsString();
        // Example: a "max" of "5" gives 5, and no "max" gives 8. A non-numeric value throws
        // NumberFormatException.
        maxImages = maxCount == null ? 8 : Integer.parseInt(maxCount);

        // No batch is in flight at this point; startUpload below sets it back to true if it sends
        // one.
        attributeJson.addProperty("upload_pending", false);

        // The placeholder text is HTML; the two-argument fromHtml exists from API 24, and older
        // devices take the deprecated one-argument form.
        Spanned hint;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            hint = Html.fromHtml(JsonHelper.getString(attributeJson, "placeHolder", ""), Html.FROM_HTML_MODE_LEGACY);
        } else {
            hint = Html.fromHtml(JsonHelper.getString(attributeJson, "placeHolder", ""));
        }
        hintText.setText(hint);
        ((TextView) getView().findViewById(R.id.hint_text_2)).setText(hint);


        // Models saved by saveImageModels earlier for this form; an empty array skips the whole
        // restore step, including the upload restart.
        JsonArray postAdImageModelsArray = JsonHelper.getJsonArray(attributeJson, "post_ad_image_models");
        if (postAdImageModelsArray.size() != 0) {
            // Use {} to construct an anonymous subclass
            final Type type = new TypeToken<ArrayList<PostAdImageModel>>() {

            }.getType();

            // de-serialize
            {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(new ArrayList<PostAdImageModel>().getClass(), new PostAdImageModelDeserializer());
                Gson gson = gsonBuilder.create();
                images = gson.fromJson(postAdImageModelsArray, type);
            }

            // drop models whose local image exists neither as a file nor in the content provider
            Iterator<PostAdImageModel> iterator = images.iterator();
            while (iterator.hasNext()) {
                PostAdImageModel postAdImageModel = iterator.next();
                Uri deleteUri = postAdImageModel.imageUri;
                // A null uri is removed before imageExists is called, because imageExists reads
                // its path.
                if (deleteUri == null) {
                    iterator.remove();
                    continue;
                }

                if (!imageExists(deleteUri)) {
                    iterator.remove();
                }
            }

            // uploads from before the form session was created are reset and started again
            final String key = "imageuploadtimestamp";
            String value = JsonHelper.getString(attributeJson, key, "");
            if (!TextUtils.isEmpty(value)) {
                // Example: a stored 1000 ms with a session created at 2000 ms means the upload
                // results predate this session, so every model is marked NOT_UPLOADED and its
                // response dropped.
                long imageUploadTimestamp = Long.parseLong(value);
                if (imageUploadTimestamp < formSession.creationTime) {
                    for (PostAdImageModel postAdImageModel : images) {
                        postAdImageModel.uploadResponse = null;
                        postAdImageModel.status = PostAdImageModel.ImageStatus.NOT_UPLOADED;
                    }
                }
            }

            // This runs whether or not an upload timestamp was stored.
            refreshImageViews();
            // showToast is false, so a restore without network stays silent; if a batch is sent,
            // upload_pending becomes true again.
            startUpload(false);
        }

        // In edit mode "urls" holds the ad's existing image URLs; each one is matched to a
        // restored model by its upload response URL.
        if (formSession.editMode) {
            JsonArray urls = JsonHelper.getJsonArray(attributeJson, "urls");
            if (urls != null) {
                if (urls.size() > 0) {
                    List<String> downloadUrls = new ArrayList<>();
                    for (JsonElement jsonElement : urls) {
                        String url = jsonElement.getAsJsonPrimitive().getAsString();
                        downloadUrls.add(url);
                    }
                    boolean update = downloadUrls.size() != 0;

                    if (update) {
                        ImageConfig imageConfig;
                        imageConfig = new ImageConfig();
                        // Passed to every download listener so each downloaded bitmap is handled
                        // as a remote image.
                        imageConfig.isRemote = true;

                        for (String url : downloadUrls) {
                            PostAdImageModel postAdImageModel = null;
                            for (PostAdImageModel imageModel1 : images) {
                                UploadResponseModel uploadResponse1 = imageModel1.uploadResponse;
                                if (uploadResponse1 != null && url.equals(uploadResponse1.url)) {
                                    postAdImageModel = imageModel1;
                                    break;
                                }
                            }
                            // No restored model has this URL, so a placeholder is added with a new
                            // local uri for the download to fill. The URL is recorded as its
                            // upload response, and status DOWNLOADING keeps startUpload from
                            // sending it.
                            if (postAdImageModel == null) {
                                postAdImageModel = new PostAdImageModel();
                                postAdImageModel.imageUri = FileUtils.createImageUri(getActivity());
                                postAdImageModel.status = PostAdImageModel.ImageStatus.DOWNLOADING;
                                postAdImageModel.uploadResponse = new UploadResponseModel();
                                postAdImageModel.uploadResponse.url = url;
                                images.add(postAdImageModel);
                            }
                            // fetch every image that is not known to be uploaded
                            if (postAdImageModel.status != PostAdImageModel.ImageStatus.UPLOADED) {
                                com.android.volley.toolbox.ImageRequest downloadRequest = new com.android.volley.toolbox.ImageRequest(url,
                                        new ImageDownloadListener(this, postAdImageModel, imageConfig), 0, 0, null, new ImageDownloadErrorListener());
                                VolleyManager.getInstance(LannovelApplication.context).addToQueue(downloadRequest);
                            }
                        }
                        // Publishes the URLs of all models, placeholders included, to the form
                        // session.
                        saveImageUrls();
                    }
                }
            }
        }
    }

    @Override
    public boolean handleDialog(AlertDialog alertDialog) {
        // do nothing
        return false;
    }

    @Override
    public final void onImagesReady(Uri[] uris) {
        if (uris == null || uris.length == 0) {
            return;
        }
        // Example: maxImages 8, 6 images and 4 uris give diff 2; uris 2 and 3 are discarded and
        // the first two are kept. With diff 0 every uri is discarded and nothing is added.
        int diff = maxImages - images.size();
        if (uris.length > diff) {
            Toast.makeText(getActivity(), "Maximum of " + maxImages + " photos is allowed.", Toast.LENGTH_LONG).show();
            for (int index = diff; index < uris.length; index++) {
                Uri imgUri = uris[index];
                Utils.discardImage(getActivity(), imgUri);
            }
            if (diff == 0) {
                return;
            } else {
                Uri[] imageUris = new Uri[diff];
                System.arraycopy(uris, 0, imageUris, 0, diff);
                uris = imageUris;
            }
        }

        // New images get a fresh retry budget in onUploadFinished.
        retryCount = 0;

        for (Uri uri : uris) {
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                continue;
            }

            PostAdImageModel postAdImageModel = new PostAdImageModel();
            postAdImageModel.imageUri = uri;
            postAdImageModel.status = PostAdImageModel.ImageStatus.NOT_UPLOADED;
            images.add(postAdImageModel);
        }

        saveImageModels();
        refreshImageViews();
        // showToast is true so the user is told about a missing network while these new images
        // wait.
        startUpload(true);
    }

    @Override
    public final void onUploadFinished() {
        if (getActivity() == null) { // fragment was detached
            return;
        }
        int count = pendingCount.decrementAndGet();
        if (count > 0) {
            return;
        }
        // retry failed uploads at most twice, then settle with what was uploaded
        retryCount++;
        // Example: the first batch ends with retryCount 1 and the third with 3, so at most two
        // retry batches follow the first before the URLs are saved as they stand.
        if (retryCount > 2) {
            resetProgressViews();
            saveImageUrls();
        } else {
            // startUpload returns false when nothing is NOT_UPLOADED or there is no network;
            // either way the round ends and the current URLs are saved.
            if (!startUpload(false)) {
                resetProgressViews();
                saveImageUrls();
            }
        }
    }

    /**
     * Returns true only when a batch was sent. Without network it can toast if any image still
     * needs upload. It also drops models with no uri while scanning.
     */
    public final boolean startUpload(boolean showToast) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) LannovelApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (!connected) {
            if (showToast) {
                boolean hasNewPost = false;
                for (PostAdImageModel imageModel : images) {
                    if (imageModel.status == PostAdImageModel.ImageStatus.NOT_UPLOADED) {
                        hasNewPost = true;
                        break;
                    }
                }
                if (hasNewPost) {
                    Toast.makeText(getActivity(), "Network not available. Failed to upload images.", Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        if (imageUploader == null) {
            imageUploader = new ImageUploader();
        }

        //Build upload request URI array.
        int pCount = 0;
        ArrayList<Uri> uploadRequestUri = new ArrayList<Uri>();
        // An Iterator is used so entries with no uri can be removed during the scan.
        Iterator<PostAdImageModel> iterator = images.iterator();
        while (iterator.hasNext()) {
            PostAdImageModel imageModel = iterator.next();
            Uri requestUri = imageModel.imageUri;
            if (requestUri == null || TextUtils.isEmpty(requestUri.toString())) {
                iterator.remove();
                continue;
            }

            // NOT_UPLOADED models join this batch and become UPLOADING; models already UPLOADING
            // from an earlier batch count toward progress but are not sent again.
            if (imageModel.status == PostAdImageModel.ImageStatus.NOT_UPLOADED) {
                imageModel.status = PostAdImageModel.ImageStatus.UPLOADING;
                uploadRequestUri.add(imageModel.imageUri);
            }
            if (imageModel.status == PostAdImageModel.ImageStatus.UPLOADING) {
                pCount++;
            }
        }

        if (uploadRequestUri.isEmpty()) {
            return false;
        }
        // Counted before refreshImageViews below so the tiles are drawn dimmed with their menus
        // disabled.
        pendingCount.incrementAndGet();

        attributeJson.addProperty("upload_pending", true);

        // Example: 5 images, 2 uploaded and 3 queued give max 5 and progress 2; each success then
        // adds one to progress and each failure lowers the max by one.
        progressBar.setMax(images.size());
        progressBar.setProgress(images.size() - pCount);
        progressText.setText(String.format(getString(R.string.postad_images_progress), progressBar.getProgress(), progressBar.getMax()));
        // Which hint view is hidden depends on the layout the fragment was inflated with;
        // resetProgressViews shows the same one again.
        if (getArguments().getInt("layoutResourceId") == R.layout.fragment_base_image_gallery) {
            hintText.setVisibility(View.GONE);
        } else if (getArguments().getInt("layoutResourceId") == R.layout.fragment_base_image_gallery_empty) {
            hintView.setVisibility(View.GONE);
        }
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.VISIBLE);

        refreshImageViews();
        imageUploader.upload(this, new GsonResponseBodyConverter<>(UploadResponseModel.class), uploadRequestUri.toArray(new Uri[uploadRequestUri.size()]));
        return true;
    }

    @Override
    public void onUploadSuccess(UploadResponse uploadResponse) {
        if (getActivity() == null) { // fragment was detached
            return;
        }
        String statusCode = null;
        if (uploadResponse.response.body != null) {
            statusCode = ((UploadResponseModel) uploadResponse.response.body).statusCode;
        }
        //If statuscode is available and not in 2xx range, treat the upload as failed
        if (!TextUtils.isEmpty(statusCode) && ((Integer.parseInt(statusCode) >= 300) || (Integer.parseInt(statusCode) < 200))) {
            UploadException uploadException = new UploadException(uploadResponse.response);
            uploadException.uri = uploadResponse.uri;
            onUploadFailed(uploadException);
            return;
        }
        progressBar.setProgress(progressBar.getProgress() + 1);
        progressText.setText(String.format(LannovelApplication.context.getString(R.string.postad_images_progress), progressBar.getProgress(), progressBar.getMax()));
        for (PostAdImageModel imageModel : images) {
            if (uploadResponse.uri.equals(imageModel.imageUri)) {
                imageModel.status = PostAdImageModel.ImageStatus.UPLOADED;
                imageModel.uploadResponse = (UploadResponseModel) uploadResponse.response.body;
                break;
            }
        }

        // mark as uploaded
        saveImageModels();

        // remember when the last upload result arrived
        final String key = "imageuploadtimestamp";
        // Stored as milliseconds; readAttributes compares it with the form session's creation time
        // to decide whether these results still apply.
        attributeJson.addProperty(key, System.currentTimeMillis());
    }

    @Override
    public final void onUploadFailed(UploadException exception) {
        if (getActivity() == null) {
            return;
        }
        progressBar.setMax(progressBar.getMax() - 1);
        progressText.setText(String.format(LannovelApplication.context.getString(R.string.postad_images_progress), progressBar.getProgress(), progressBar.getMax()));

        String message = null;
        final Response response = exception.response;
        Object responseBody;
        // The server's errorMessage is used only when the response body is an UploadResponseModel;
        // otherwise a generic string resource is shown.
        if (response != null && (responseBody = response.body) != null && responseBody instanceof UploadResponseModel) {
            message = ((UploadResponseModel) responseBody).errorMessage;
        }

        if (!errorShown) {
            errorShown = true;

            Toast.makeText(LannovelApplication.context, TextUtils.isEmpty(message) ? getString(R.string.loggging_error_message) : message, Toast.LENGTH_SHORT).show();

            // Clears the flag on the next message loop pass, so failures reported back to back in
            // the same pass share one toast.
            uiHandler.postDelayed(() -> errorShown = false, 0L);
        }

        Uri failUri = exception.uri;
        // With no uri the failed image cannot be found, so its model stays UPLOADING and the tiles
        // are not redrawn here.
        if (failUri != null) {
            for (PostAdImageModel imageModel : images) {
                if (failUri.equals(imageModel.imageUri)) {
                    imageModel.status = PostAdImageModel.ImageStatus.NOT_UPLOADED;
                }
            }

            refreshImageViews();
        }

        // rollback (these images need upload)
        saveImageModels();

        // remember when the last upload result arrived
        final String key = "imageuploadtimestamp";
        attributeJson.addProperty(key, System.currentTimeMillis());
    }

    /**
     * Hides the progress views, shows the layout's hint view again and redraws the tiles, which
     * are undimmed once pendingCount is 0.
     */
    public final void resetProgressViews() {
        if (getArguments().getInt("layoutResourceId") == R.layout.fragment_base_image_gallery) {
            hintText.setVisibility(View.VISIBLE);
        } else if (getArguments().getInt("layoutResourceId") == R.layout.fragment_base_image_gallery_empty) {
            hintView.setVisibility(View.VISIBLE);
        }
        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);

        refreshImageViews();
    }

    /**
     * Collects the upload URLs in list order, so the cover image's URL comes first, and skips
     * models with no URL yet. Requires an "identifier" attribute, which names this field to
     * formSession.
     */
    public final void saveImageUrls() {
        final JsonArray urls = new JsonArray();
        for (PostAdImageModel imageModel : images) {
            UploadResponseModel uploadResponse = imageModel.uploadResponse;
            if (uploadResponse != null && !TextUtils.isEmpty(uploadResponse.url)) {
                JsonPrimitive primitive = new JsonPrimitive(uploadResponse.url);
                urls.add(primitive);
            }
        }

        attributeJson.add("urls", urls);

        // Once URLs are saved, no batch is treated as pending.
        attributeJson.addProperty("upload_pending", false);

        // Marks the change as made by code before the session is notified.
        attributeJson.addProperty("lastattributechanged", "bycode");
        formSession.notifyAttributeChanged(0, attributeJson, attributeJson.get("identifier").getAsString());
    }

    /**
     * Because images is an ArrayList at runtime, the adapter registered for ArrayList writes it:
     * status ordinal, uri string and nested upload JSON string per model.
     */
    public final void saveImageModels() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(new ArrayList<PostAdImageModel>().getClass(), new PostAdImageModelDeserializer());
        Gson gson = gsonBuilder.create();
        attributeJson.add("post_ad_image_models", gson.toJsonTree(images));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt("layoutResourceId"), container, false);

        emptyView = view.findViewById(R.id.no_images_empty);
        imagesView = view.findViewById(R.id.no_images);
        imageContainer = (LinearLayout) view.findViewById(R.id.image_container);
        countText = (TextView) view.findViewById(R.id.image_count);
        progressBar = (ProgressBar) view.findViewById(R.id.image_progress_bar);
        progressContainer = view.findViewById(R.id.loading);
        progressText = (TextView) view.findViewById(R.id.progress);
        hintText = (TextView) view.findViewById(R.id.edit_text_1);

        final View addImage1 = view.findViewById(R.id.add_image_1);
        addImage1.setOnClickListener(new FragmentClickListener(this));

        hintView = view.findViewById(R.id.add_image_2);
        hintView.setOnClickListener(new HintClickListener(this));

        final View retryAdd1 = view.findViewById(R.id.add_image_1_retry);
        View.OnClickListener listener = new ButtonClickListener(this, 0);
        retryAdd1.setOnClickListener(listener);

        View.OnClickListener listener2 = new ButtonClickListener(this, 1);
        progressContainer.setOnClickListener(listener2);

        // Starts in the empty state with progress hidden until refreshImageViews draws tiles.
        emptyView.setVisibility(View.VISIBLE);
        imagesView.setVisibility(View.GONE);
        resetProgressViews();

        // Registered here and unregistered in onDestroyView, matching the view's lifetime;
        // networkReceiver instead follows onStart and onStop.
        connectivityReceiver = new FragmentBroadcastReceiver(this, 1);
        IntentFilter connectivityFilter = new IntentFilter("android.intent.action.DELEGATE_EVENT");
        ContextCompat.registerReceiver(requireActivity(), connectivityReceiver, connectivityFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Paired with the unregister in onDestroyView; onEvent receives ImageEditorEvents only
        // while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageRequest.cancel();
        if (imageUploader != null) {
            imageUploader.cancel();
        }
    }

    /**
     * Opens the UPLOAD picker for the remaining slots, or first asks for media or storage
     * permission; onRequestPermissionsResult calls this again once permission is granted.
     */
    public final void launchImagePicker() {
        int imageCount = (images == null) ? 0 : images.size();
        // An equality test: with maxImages 8 and 8 images, the picker is refused.
        if (maxImages == imageCount) {
            Toast.makeText(getActivity(), "Maximum of " + maxImages + " photos is allowed.", Toast.LENGTH_LONG).show();
            return;
        }

        //cancel ongoing request
        imageRequest.cancel();
        if (RuntimePermissions.hasStoragePermission(getContext())) {
            Uri uri = FileUtils.createImageUri(LannovelApplication.instance);
            if (uri == null) {
                Toast.makeText(LannovelApplication.context, "Unable to start camera", Toast.LENGTH_SHORT).show();
                return;
            }
            // The type and its parameters go into requestData so the same UPLOAD request can be
            // rebuilt after a state restore; editPosition is removed because it belongs to EDIT
            // requests.
            requestData.addProperty(ImageRequestType.class.getSimpleName(), ImageRequestType.UPLOAD.toString());
            requestData.remove("editPosition");
            requestData.addProperty("cameraUri", uri.toString());
            // Example: maxImages 8 and 3 images allow 5 more in this pick.
            requestData.addProperty("total_images_upload_limit", maxImages - (images == null ? 0 : images.size()));
            imageRequest = ImageRequestType.UPLOAD.createImageRequest(this, requestData, allowsImageRequest());
            GATracker.trackEvent("shopapp", "shopapp_pap_progress", "_gallerylaunch");
            imageRequest.start();
        } else {
            // From API 33 media permissions are requested instead of the storage ones; both use
            // request code 22, which onRequestPermissionsResult handles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(RuntimePermissions.MEDIA_PERMISSIONS, 22);
            } else {
                requestPermissions(RuntimePermissions.STORAGE_PERMISSIONS, 22);
            }

        }
    }

    @Override
    public final void onImagesFiltered(Uri[] object, HashMap<Uri, List<Filters>> filterData) {
        if (object == null) {
            object = new Uri[0];
        }
        if (filterData == null) {
            filterData = new HashMap<>();
        }

        for (Map.Entry<Uri, List<Filters>> entry : filterData.entrySet()) {
            List<Filters> filtersList = entry.getValue();

            if (filtersList != null && !filtersList.isEmpty()) {
                // Copying into a HashSet reports each filter once per image, even if it was
                // applied several times.
                for (Filters filter : new HashSet<>(filtersList)) {
                    GATracker.trackEvent("shopapp", "shopapp_pap_progress", PostAdAnalyticsUtils.getFilterCode(filter).toString());
                }
            } else {
                GATracker.trackEvent("shopapp", "shopapp_pap_progress", GATracker.CODE.PA_IC_EDIT_FILTER_NONE.toString());
            }
        }

        // images without any filter data count as unfiltered
        Set<Uri> uriSet = filterData.keySet();
        for (Uri uri : object) {
            if (!uriSet.contains(uri)) {
                GATracker.trackEvent("shopapp", "shopapp_pap_progress", GATracker.CODE.PA_IC_EDIT_FILTER_NONE.toString());
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        try {
            if (connectivityReceiver != null) {
                getActivity().unregisterReceiver(connectivityReceiver);
            }
        } finally {
            connectivityReceiver = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 22: {
                if (RuntimePermissions.allGranted(grantResults)) {
                    launchImagePicker();
                } else {
                    Toast.makeText(getActivity(), R.string.storage_permission_denied_desc, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    //region Deserializer
    public static class PostAdImageModelDeserializer implements JsonDeserializer<ArrayList<PostAdImageModel>>, JsonSerializer<ArrayList<PostAdImageModel>> {

        @Override
        public final ArrayList<PostAdImageModel> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Gson gson = new Gson();
            ArrayList<PostAdImageModel> postAdImageModels = new ArrayList<PostAdImageModel>();

            // A null or JSON null input gives an empty list.
            if (json != null && !(json instanceof JsonNull)) {
                JsonArray jsonArray = json.getAsJsonArray();
                for (JsonElement e : jsonArray) {
                    JsonObject object = e.getAsJsonObject();
                    PostAdImageModel newPostAdImage = new PostAdImageModel();

                    // An ordinal outside ImageStatus's range throws here.
                    newPostAdImage.status = object.get("status") == null || object.get("status").isJsonNull() ? null : PostAdImageModel.ImageStatus.values()[object.get("status").getAsInt()];
                    newPostAdImage.imageUri = object.get("uri") == null || object.get("uri").isJsonNull() ? null : Uri.parse(object.get("uri").getAsString());
                    // The "uploadResponse" key must be present; a stored "null" string yields a
                    // null response.
                    newPostAdImage.uploadResponse = gson.fromJson(object.get("uploadResponse").getAsString(), UploadResponseModel.class);
                    postAdImageModels.add(newPostAdImage);
                }
            }

            return postAdImageModels;
        }

        @Override
        public final JsonArray serialize(ArrayList<PostAdImageModel> obj, Type typeOfSrc, JsonSerializationContext context) {
            ArrayList<PostAdImageModel> postAdImageModels = obj;
            Gson gson = new Gson();
            JsonArray jsonArray = new JsonArray();
            for (PostAdImageModel postAdImageModel : postAdImageModels) {
                JsonObject object = new JsonObject();

                object.addProperty("status", postAdImageModel.status == null ? null : postAdImageModel.status.ordinal());
                object.addProperty("uri", postAdImageModel.imageUri == null ? null : postAdImageModel.imageUri.toString());
                // gson.toJson of a null response writes the string "null", which deserialize turns
                // back into null.
                object.addProperty("uploadResponse", gson.toJson(postAdImageModel.uploadResponse));
                jsonArray.add(object);
            }
            return jsonArray;
        }
    }
    //endregion

    @Override
    public final void onActionSelected(ActionDialogFragment.Action action) {
        switch (action) {
            case DELETE: {
                // The dialog is created once and reused; its DeleteConfirmListener does the
                // removal when the user confirms.
                if (imageCarouselDeleteDialogFragment == null) {
                    DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this);
                    ImageCarouselDeleteDialogFragment deleteDialog = new ImageCarouselDeleteDialogFragment();
                    deleteDialog.listener = deleteConfirmListener;
                    imageCarouselDeleteDialogFragment = deleteDialog;
                }
                imageCarouselDeleteDialogFragment.show(getActivity().getSupportFragmentManager(), "Delete Dialog");
                break;
            }
            case EDIT: {
                int position = selectedPosition;

                GATracker.trackEvent("shopapp", "shopapp_pap_progress", "_editphoto");
                imageRequest.cancel();
                // Recorded in requestData so onActivityCreated can rebuild the EDIT request for
                // the same position after a restore.
                requestData.addProperty(ImageRequestType.class.getSimpleName(), ImageRequestType.EDIT.toString());
                requestData.addProperty("editPosition", position);
                imageRequest = ImageRequestType.EDIT.createImageRequest(this, requestData, allowsImageRequest());
                imageRequest.start();
                break;
            }
            case COVER: {
                int position = selectedPosition;
                if (position == 0) {  //already cover
                    break;
                }

                // Example: images A, B, C with position 2 become C, A, B, and C is now the cover.
                PostAdImageModel imageModel = images.remove(position);
                images.add(0, imageModel);

                // mark as changed
                saveImageModels();

                refreshImageViews();
                // Saved after reordering so the URL list sent to the form session starts with the
                // new cover.
                saveImageUrls();
                break;
            }
        }
    }

    /**
     * True when the image exists as a plain file, or, failing that, when the content resolver
     * returns at least one row for the uri. Without a context only the file counts.
     */
    private boolean imageExists(Uri uri) {
        if (new File(uri.getPath()).exists()) {
            return true;
        }
        if (getContext() == null) {
            return false;
        }
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Receives the editor result for the image at position, which was fixed when the EDIT request
     * was built; the list must still hold that index when the result arrives.
     */
    public class EditRequestCallback implements ImageRequest.ImageRequestCallback {
        public final int position;

        public EditRequestCallback(int position) {
            this.position = position;
        }

        @Override
        public final void onImagesReady(Uri[] imageUris) {
            ArrayList postAdImageModels = images;
            Uri uri = ((PostAdImageModel) postAdImageModels.get(position)).imageUri;

            // An empty result means the image was either left as it was or deleted. Existence of
            // the file or of the content entry decides which.
            if (imageUris == null || imageUris.length == 0) {
                // still image
                if (imageExists(uri)) {
                    return;
                }

                // remove
                images.remove(position);
                // URLs and models are both saved so the form session and a later restore agree
                // that the image is gone.
                saveImageUrls();
                saveImageModels();

                refreshImageViews();
                return;
            }

            // drop the cached thumbnail of the edited image
            LocalBitmapManager manager = LocalBitmapManager.getInstance(getActivity());
            // Uses the same 256 as the loadImage call in refreshImageViews, so the removed entry
            // is the thumbnail that would otherwise be redrawn for this uri.
            String cacheKey = LocalBitmapManager.buildCacheKey(256, uri.toString());
            manager.memoryCache.remove(cacheKey);
            saveImageModels();
            // The edited image keeps its uri, so it is found by that uri, set back to NOT_UPLOADED
            // and uploaded again.
            for (PostAdImageModel imageModel : images) {
                if (uri.equals(imageModel.imageUri)) {
                    imageModel.status = PostAdImageModel.ImageStatus.NOT_UPLOADED;
                    startUpload(true);
                    break;
                }
            }

            refreshImageViews();
        }

        @Override
        public final boolean handleDialog(AlertDialog alertDialog) {
            return false;
        }
    }

    /**
     * Rebuilds every tile from scratch on each call; existing views are removed first so no tile
     * is duplicated.
     */
    public final void refreshImageViews() {
        imageContainer.removeAllViews();

        // images
        List<PostAdImageModel> images = this.images;
        if (!images.isEmpty()) {
            // Read once so all tiles share the same dimmed or active state for this draw.
            boolean uploading = pendingCount.get() != 0;
            for (int index = 0; index < images.size(); index++) {
                Uri uri = images.get(index).imageUri;

                View imageHolder = getActivity().getLayoutInflater().inflate(R.layout.view_new_post_image, null);
                ImageView imageView = (ImageView) imageHolder.findViewById(R.id.post_image_holder);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Only the first tile added, the cover, shows the cover label and gets the wider
                // width.
                if (imageContainer.getChildCount() == 0) {
                    imageHolder.findViewById(R.id.cover_image_layout).setVisibility(View.VISIBLE);
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(imageContainer.getChildCount() == 0 ? INDICATOR_WIDTH_LEFT : INDICATOR_WIDTH_REST), getResources().getDimensionPixelOffset(INDICATOR_HEIGHT));
                layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(GAP), 0);
                imageContainer.addView(imageHolder, layoutParams);

                View menu = imageHolder.findViewById(R.id.post_image_menu);
                if (uploading) {
                    imageHolder.setAlpha(0.5f);
                    menu.setOnClickListener(null);
                } else {
                    imageHolder.setAlpha(1f);
                    // The menu click passes the tile index, so indexes must match images until the
                    // next refresh.
                    menu.setOnClickListener(new ImageItemClickListener(index, 5, this));
                }

                imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this, imageHolder));
                LocalBitmapManager localBitmapManager = LocalBitmapManager.getInstance(getActivity());
                localBitmapManager.loadImage(uri, imageView, true, 256);
            }

            // Count text is set only when there are images; with none, the empty view is shown
            // instead.
            countText.setText(String.format(getString(R.string.postad_images_progress), this.images.size(), maxImages));
        }

        if (this.images == null || this.images.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            imagesView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            imagesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Gson gson = new Gson();
        outState.putString("imageRequestData", gson.toJson(requestData));
        imageRequest.saveState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        GooglePhotoAppUtility.selectGooglePhotoPicker();
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on each start and unregistered in onStop, so the two calls stay paired.
        ContextCompat.registerReceiver(requireActivity(), networkReceiver, networkFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            requestData = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, savedInstanceState.getString("imageRequestData"));

            String key = ImageRequestType.class.getSimpleName();
            if (requestData.has(key)) {
                // The rebuilt type reads its own parameters from requestData, such as editPosition
                // for EDIT, before it restores its saved state.
                imageRequest = ImageRequestType.valueOf(requestData.get(ImageRequestType.class.getSimpleName()).getAsString()).createImageRequest(this, requestData, allowsImageRequest());
                imageRequest.restoreState(savedInstanceState);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 21 replaces the whole list with the models returned in the "_uri" extra,
        // then saves, redraws and uploads them.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            images = data.getParcelableArrayListExtra("_uri");
            saveImageModels();
            saveImageUrls();
            refreshImageViews();
            startUpload(true);
        }
        // Every result is also forwarded to the current request, whatever its code.
        imageRequest.onActivityResult(requestCode, resultCode, data);
    }

    // region ImageRequest
    public enum ImageRequestType {
        EDIT {
            @Override
            public ImageRequest createImageRequest(BaseImageFragment requestCallback, JsonObject requestData, boolean simpleImageChooser) {
                // requestData must contain editPosition as a valid index into images.
                int editPosition = requestData.get("editPosition").getAsInt();
                // The callback is bound to this fragment instance, and it takes the fragment's
                // place as the request's result callback.
                EditRequestCallback callback = requestCallback.new EditRequestCallback(editPosition);
                ImageRequest imageRequest = new ImageRequest(requestCallback);
                imageRequest.imageUris = new Uri[]{requestCallback.images.get(editPosition).imageUri}; // single edit
                // Unlike UPLOAD, EDIT offers DELETE, which is why an empty editor result can mean
                // the image is gone.
                imageRequest.setFilters(Filters.CROP, Filters.ROTATE, Filters.AUTO_ENHANCEMENT, Filters.DELETE);
                imageRequest.filterCallback = requestCallback;
                imageRequest.config = Utils.getImageConfig();
                imageRequest.callback = callback;
                return imageRequest;
            }
        },
        UPLOAD {
            @Override
            public ImageRequest createImageRequest(BaseImageFragment requestCallback, JsonObject requestData, boolean simpleImageChooser) {
                // The "image_upload_test" preference picks the single combined camera and gallery
                // chooser; otherwise a separate camera chooser and gallery chooser are offered.
                boolean newApi = SharedPreferenceManager.getBoolean(LannovelApplication.context, "image_upload_test", false);
                int remainingImagesCount = requestData.get("total_images_upload_limit").getAsInt();
                ImageConfig imageConfig = Utils.getImageConfig();

                ImageRequest imageRequest = new ImageRequest(requestCallback);
                imageRequest.callback = requestCallback;
                imageRequest.config = imageConfig;
                // Caps how many images this pick may return, as computed in launchImagePicker.
                imageRequest.imageLimit = remainingImagesCount;
                imageRequest.setFilters(Filters.CROP, Filters.ROTATE, Filters.AUTO_ENHANCEMENT);
                imageRequest.filterCallback = requestCallback;
                if (!newApi) {
                    ImageChooser cameraChooser = new FragmentImageChooser(requestCallback, requestCallback.getString(com.lannovel.R.string.postad_photo_chooser_camera));
                    String galleryTitle = requestCallback.getString(com.lannovel.R.string.postad_photo_chooser_lannovel_gallery);
                    FragmentActivity activity = requestCallback.getActivity();
                    LannovelGalleryChooser lannovelGalleryChooser = new LannovelGalleryChooser(activity, galleryTitle);
                    // A weak reference, so the chooser does not keep the fragment reachable.
                    lannovelGalleryChooser.fragmentRef = new WeakReference<>(requestCallback);
                    cameraChooser.config = imageConfig;
                    lannovelGalleryChooser.config = imageConfig;
                    imageRequest.setChoosers(cameraChooser, lannovelGalleryChooser);
                    imageRequest.simpleChooser = simpleImageChooser;
                } else {
                    ImageChooser combinedPreviewChooser = new CombinedCameraGalleryChooser(requestCallback);
                    combinedPreviewChooser.config = imageConfig;
                    imageRequest.setChoosers(combinedPreviewChooser);
                }
                return imageRequest;
            }
        },
        EMPTY {
            @Override
            public ImageRequest createImageRequest(BaseImageFragment requestCallback, JsonObject requestData, boolean simpleImageChooser) {
                // Has no choosers or filters, only the fragment as its callback.
                return new ImageRequest(requestCallback);
            }
        };

        public abstract ImageRequest createImageRequest(BaseImageFragment imageRequestCallback, JsonObject requestData, boolean simpleImageChooser);
    }
    // endregion

    @Subscribe
    public void onEvent(ImageEditorEvent event) {
        String eventType = event.type;

        switch (eventType) {
            case "combined_chooser_camera_click":
                GATracker.trackEvent("shopapp", "shopapp_pap_progress", GATracker.CODE.CAPTURE_PHOTO.toString());
                break;
            case "editing_done":
                GATracker.trackEvent("shopapp", "shopapp_pap_progress", "_addphoto_done");
                break;
            case "image_editing_discarded":
                refreshImageViews();
                break;
            case "gallery_image_select_next":
                GATracker.trackEvent("shopapp", "shopapp_pap_progress", "_choosegallery_next");
                break;
            case "combined_chooser_album_click":
                GATracker.trackEvent("shopapp", "shopapp_pap_progress", GATracker.CODE.CHOOSE_GALLERY.toString());
                break;
        }
    }
}
