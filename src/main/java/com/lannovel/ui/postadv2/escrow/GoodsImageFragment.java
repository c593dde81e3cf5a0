/*
 * Image step of the goods post-ad form, with extra handling for the image post-ad flow. That flow
 * applies when image post ad is enabled for the session's category and the session is not in edit
 * mode. In it, validateBeforeSubmit shows a no-image dialog when the Image attribute has an empty
 * urls list, and allowsImageRequest returns false in that same case. onUploadSuccess sends
 * successful uploads to the getVisioned endpoint. The is_get_visioned_called flag in escrow_config
 * records that this call was made: it is set before sending, cleared if building or starting the
 * request throws, and cleared in onDestroy.
 */
package com.lannovel.ui.postadv2.escrow;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.api.models.UploadResponse;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.UploadResponseModel;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.BaseImageFragment;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.utils.UTMUtils;

import escrowhelpers.PostImageUploadCallback;
import escrowhelpers.ImageDialogClickListener;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Image fragment Ad post/edit screen
 */
public class GoodsImageFragment extends BaseImageFragment {
    @Override
    public final boolean validateBeforeSubmit(AlertDialog progressDialog) {
        // Outside the image post-ad flow this returns false and leaves the progress dialog as it
        // is.
        if (formSession != null && EscrowHelper.isImagePostAdEnabled(formSession.categoryId) && !formSession.editMode) {
            // Dismissed before the image check, so in this flow the progress dialog is gone
            // whatever this method returns.
            progressDialog.dismiss();

            final JsonObject image = formSession.attributes.toMapOfAttributes().get("Image");
            // Returns false when urls is missing or has entries. Only a present but empty urls
            // array leads to the dialog. Example: urls [] shows the dialog and returns true, while
            // urls ["a"] returns false.
            if (JsonHelper.getJsonArray(image, "urls") == null || JsonHelper.getJsonArray(image, "urls").size() > 0) {
                return false;
            }

            // The two button listeners differ only by the index 0 or 1 passed with this fragment;
            // the dialog's third argument is null.
            final DialogInterface.OnClickListener btnListener1 = new ImageDialogClickListener(this, 0);
            final DialogInterface.OnClickListener btnListener2 = new ImageDialogClickListener(this, 1);
            DialogRepo.showNoImageDialog(getActivity(), btnListener1, btnListener2, null);
            return true;
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        // Cleared when the screen is destroyed, so a later instance can send its first upload to
        // getVisioned again.
        SharedPreferenceManager.putBoolean(getActivity(), "escrow_config", "is_get_visioned_called", false);
        super.onDestroy();
    }

    @Override
    public final void onUploadSuccess(UploadResponse objects) {
        // A detached fragment skips everything, including the base handling.
        if (getActivity() == null) {
            return;
        }
        Object response = objects.response.body;
        String status = null;
        if (response != null) {
            UploadResponseModel result = (UploadResponseModel) response;
            status = result.statusCode;
        }

        if (!TextUtils.isEmpty(status)) {
            // A status outside 200 to 299 returns before both getVisioned and the base call.
            // Example: "302" gives 302 >= 300 and returns, while "201" passes. A null or empty
            // status skips this check entirely.
            if (Integer.parseInt(status) >= HttpURLConnection.HTTP_MULT_CHOICE || Integer.parseInt(status) < HttpURLConnection.HTTP_OK) {
                return;
            }
        }

        if (formSession != null && EscrowHelper.isImagePostAdEnabled(formSession.categoryId) && !formSession.editMode) {
            // send the uploaded image to getVisioned
            FragmentActivity activity = getActivity();
            String catGId = String.valueOf(formSession.categoryId);

            try {
                boolean get_visioned_called = SharedPreferenceManager.getBoolean(activity, "escrow_config", "is_get_visioned_called", false);
                String imagePapUniqueId = SharedPreferenceManager.getString(activity, "escrow_config", "imagePapUniqueId", "");
                // The call is sent when the flag is unset or a unique id is stored. With a stored
                // id every upload is sent; without one, only the first upload since the flag was
                // last cleared.
                if (!get_visioned_called || !imagePapUniqueId.isEmpty()) {
                    // Set before the request is built, so a second upload on the same screen
                    // without a unique id is not sent again.
                    SharedPreferenceManager.putBoolean(activity, "escrow_config", "is_get_visioned_called", true);

                    String url = "https://api.lannovel.com/escrow/v2/getVisioned";
                    final JSONObject postParams = new JSONObject();
                    JSONObject imageDetails = new JSONObject();
                    UploadResponseModel resp = (UploadResponseModel) objects.response.body;
                    // Sends the "lg" variant of the uploaded URL, built by
                    // EscrowImagePostAdHelper.toLargeImageUrl.
                    String imgUrl = EscrowImagePostAdHelper.toLargeImageUrl(resp.url);
                    imageDetails.put("imgUrl", imgUrl);
                    imageDetails.put("imgFileName", resp.name);

                    JSONArray imageDetailsArray = new JSONArray();
                    imageDetailsArray.put(imageDetails);

                    postParams.put("imageDetails", imageDetailsArray);
                    postParams.put("categoryGId", catGId);
                    postParams.put("source", "ANDROID");

                    // uniqueId is sent only when a non-empty id was saved.
                    if (!TextUtils.isEmpty(imagePapUniqueId)) {
                        postParams.put("uniqueId", imagePapUniqueId);
                    }

                    final Map<String, String> headers = new HashMap<>();
                    headers.putAll(UTMUtils.getUtmParams());

                    final LannovelRequest.Builder builder = new LannovelRequest.Builder();
                    builder.requestBuilder.method = Method.POST;
                    builder.requestBuilder.url = url;
                    builder.appendBasicHeaders = true;
                    builder.requestBuilder.setBody(postParams.toString(), new ToStringRequestBodyConverter<>());
                    builder.requestBuilder.contentType = "application/json";
                    builder.appendBasicParams = true;
                    // The request is tagged with the hosting activity.
                    builder.tag = activity;

                    LannovelRequest request = new LannovelRequest(builder);
                    request.execute(new PostImageUploadCallback(activity), new ToStringResponseBodyConverter());
                }
            } catch (Exception e) {
                // Any exception while building or starting the request clears the flag, so the
                // next successful upload tries getVisioned again.
                SharedPreferenceManager.putBoolean(activity, "escrow_config", "is_get_visioned_called", false);
            }
        }

        // Runs for every upload that passed the status check, after the getVisioned step, in both
        // flows.
        super.onUploadSuccess(objects);
    }

    @Override
    public final boolean allowsImageRequest() {
        // In the image post-ad flow the answer is false only when urls exists and is empty, which
        // mirrors the dialog case in validateBeforeSubmit; every other mode returns true.
        if (formSession != null && EscrowHelper.isImagePostAdEnabled(formSession.categoryId) && !formSession.editMode) {
            JsonObject image = formSession.attributes.toMapOfAttributes().get("Image");
            if (JsonHelper.getJsonArray(image, "urls") == null || JsonHelper.getJsonArray(image, "urls").size() > 0) {
                return true;
            }
            return false;
        }
        return true;
    }
}
