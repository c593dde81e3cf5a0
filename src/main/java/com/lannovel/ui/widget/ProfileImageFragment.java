/*
 * Screen that previews the user's profile picture, offers to delete it from the options menu and
 * handles the response to an upload request. The image URL comes from the "_url" argument. When
 * present it is fetched through Volley; otherwise the empty frame is shown and the delete item is
 * hidden. onResponse and onErrorResponse act only while uploadRequest is set, then mark it
 * delivered and clear it. onDestroyView cancels any pending upload. The host activity must
 * implement ProfilePictureChangeEvent, which is told the new URL after a successful upload.
 */
package com.lannovel.ui.widget;

import dialogs.DismissDialogListener;

import retry.RetryClickListener;

import profilepicture.ErrorRetryListener;
import profilepicture.ItemScrollListener;
import profilepicture.PPDeleteHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.imageditor.Filters;
import com.lannovel.android.imageditor.ImageChooser;
import com.lannovel.android.imageditor.ImageRequest;
import com.lannovel.network.VolleyManager;
import com.lannovel.paytmnetwork.MultiPartFileUploadRequest;
import com.lannovel.ui.ProfilePictureChangeEvent;
import com.lannovel.userv2.account.AccountUtils;
import com.lannovel.userv2.account.MyAccount;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileImageFragment extends Fragment implements MultiPartFileUploadRequest.MultipartProgressListener, Response.ErrorListener, Response.Listener, ImageRequest.ImageRequestFilterCallback
{
    public String imageUrl;
    public ImageView imageView;
    public ProfilePictureChangeEvent changeListener;
    public ProgressBar progressBar;
    public FrameLayout frameLayout;
    /**
     * Pending upload, or null when there is none; each response handler clears it so a result is
     * handled once.
     */
    public MultiPartFileUploadRequest uploadRequest = null;
    /**
     * Gets forwarded activity results, and its choosers get forwarded permission results.
     */
    public ImageRequest imageRequest;
    /**
     * Length of the empty array used when onImagesFiltered gets null images.
     */
    public static final int initialValue = 0;

    static {
        LogUtils.buildTag("ProfileImageFragment");
    }

    @Override
    public void onProgress(final int progress)
    {
    }

    /**
     * Runs after onCreateView, so the views it toggles exist. With no URL it shows the frame and
     * hides the image and spinner. With a URL the spinner set in onCreateView stays up while
     * loadImage's listeners wait for the result.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (!TextUtils.isEmpty(imageUrl))
        {
            loadImage(imageUrl);
        } else {
            imageView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        final Toolbar toolbar = getView().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Looks up the platform's status_bar_height dimension by name. A result of 0 means it was
        // not found, and the toolbar keeps its padding; otherwise the top padding becomes the
        // status bar height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            toolbar.setPadding(toolbar.getPaddingLeft(),
                    getResources().getDimensionPixelSize(resourceId),
                    toolbar.getPaddingRight(),
                    toolbar.getPaddingBottom());
        }

        final ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null)
        {
            ab.setTitle(getString(R.string.profile_preview));
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
        }
    }

    /**
     * Queues a Volley image request with max width and height 0 (no downscaling) and a null decode
     * config. Success goes to ItemScrollListener and failure to ErrorRetryListener, and the
     * request carries MyAccount.requestTag.
     */
    public void loadImage(String url)
    {
        Request<Bitmap> r = new com.android.volley.toolbox.ImageRequest(url, new ItemScrollListener(ProfileImageFragment.this), 0, 0, null,
                new ErrorRetryListener(this));
        r.setTag(MyAccount.requestTag);
        VolleyManager.getInstance(LannovelApplication.context).addToRequestQueue(r);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        imageRequest.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fails at attach time with a clearer message when the host does not implement
     * ProfilePictureChangeEvent.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            changeListener = (ProfilePictureChangeEvent) activity;
        } catch (ClassCastException cce)
        {
            throw new ClassCastException(activity.toString() + " must implement ProfilePictureChangeEvent");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments imageUrl stays null, which TextUtils.isEmpty treats the same as an
        // empty URL.
        if (getArguments() != null)
        {
            imageUrl = getArguments().getString("_url");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_profile_picture, menu);

        // With no picture there is nothing to delete, so the delete item is removed right after
        // inflation.
        if (TextUtils.isEmpty(imageUrl))
        {
            if ((menu.findItem(R.id.menu_item_delete) != null))
            {
                menu.removeItem(R.id.menu_item_delete);
            }
        }

    }

    /**
     * Starts with the spinner shown and the image hidden until onActivityCreated or the load
     * callbacks change them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_profile_picture, container, false);
        imageView = view.findViewById(R.id.imageview);
        progressBar = view.findViewById(R.id.progressbar);
        frameLayout = view.findViewById(R.id.image_frame);
        TextView retryTv = view.findViewById(R.id.loadfail_retry);
        retryTv.setOnClickListener(new RetryClickListener(this, 3));
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        setHasOptionsMenu(true);

        return view;
    }

    /**
     * Releases the bitmap and view references, then cancels any pending upload before the view
     * goes.
     */
    @Override
    public void onDestroyView()
    {
        imageView.setImageBitmap(null);
        imageView = null;
        progressBar = null;
        cancelUpload();
        super.onDestroyView();
    }

    /**
     * Picks the message by error type: TimeoutError gives error_timeout, ServerError gives
     * error_server and NetworkError gives error_network. Any other type gives the generic network
     * problem text. A cancelled upload shows no toast, and with no uploadRequest only the progress
     * dialog is dismissed.
     */
    @Override
    public void onErrorResponse(VolleyError error)
    {
        AccountUtils.dismissProgressDialog();

        if (uploadRequest != null)
        {
            if (!uploadRequest.isCanceled())
            {
                String errorMsg = getString(R.string.error_network_problem);

                if (error instanceof TimeoutError)
                {
                    errorMsg = getString(R.string.error_timeout);
                } else if (error instanceof ServerError)
                {
                    errorMsg = getString(R.string.error_server);
                } else if (error instanceof NetworkError)
                {
                    errorMsg = getString(R.string.error_network);
                }

                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
            }
            // Marked delivered and released so a later response or cancelUpload does not handle it
            // again.
            uploadRequest.markDelivered();
            uploadRequest = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        // Up navigation returns RESULT_OK with the current URL under "profile_pic_url", so the
        // caller sees any upload made here.
        case android.R.id.home:
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("profile_pic_url", imageUrl));
            getActivity().finish();
            return true;
        case R.id.menu_item_delete:
            FragmentActivity activity = getActivity();
            PPDeleteHandler deleteHandler = new PPDeleteHandler(this);
            DismissDialogListener dismissListener = new DismissDialogListener(3);
            // The confirmation dialog is shown only while the activity is alive; OK runs
            // PPDeleteHandler and Cancel runs the dismiss listener.
            if (activity != null && !activity.isFinishing())
            {
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.title_delete_profile_picture))
                        .setMessage(activity.getString(R.string.message_delete_profile_picture))
                        .setPositiveButton(activity.getString(R.string.ok), deleteHandler)
                        .setNegativeButton(activity.getString(R.string.cancel), dismissListener).show();
            }
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // Keeps the delete item in step with imageUrl each time the menu is prepared. It is
        // removed when the URL is empty and added back, never as an action, when a URL exists and
        // the item is missing. invalidateOptionsMenu after an upload triggers this.
        if (TextUtils.isEmpty(imageUrl))
        {
            if ((menu.findItem(R.id.menu_item_delete) != null))
            {
                menu.removeItem(R.id.menu_item_delete);
            }
        } else if ((menu.findItem(R.id.menu_item_delete) == null))
        {
            MenuItem item = menu.add(0, R.id.menu_item_delete, 0, R.string.delete);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imageRequest != null)
        {
            // Forwards the grant results and request code to every chooser of the current image
            // request.
            for (ImageChooser imageChooser : imageRequest.choosers)
            {
                imageChooser.onPermissionsResult(grantResults, requestCode);
            }
        }
    }

    @Override
    public void onResponse(Object response)
    {
        AccountUtils.dismissProgressDialog();
        // The body is read as a JSON string with "status" and "fileurl". An empty body gives the
        // generic upload error. Invalid JSON leaves singleStock null, which falls through to the
        // file-size error toast.
        String result = (String) response;

        if (uploadRequest != null)
        {
            if (!uploadRequest.isCanceled())
            {
                if (TextUtils.isEmpty(result))
                {
                    Toast.makeText(getActivity(), R.string.ppupload_error, Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject singleStock = null;
                    try
                    {
                        singleStock = new JSONObject(result);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    // The status check ignores case, so "SUCCESS" also counts. The new URL is
                    // normalized before it is loaded, sent to the host and used to refresh the
                    // menu.
                    if ((singleStock != null) && (singleStock.optString("status").equalsIgnoreCase("success")))
                    {
                        imageUrl = singleStock.optString("fileurl");
                        imageUrl = AccountUtils.normalizeImageUrl(imageUrl);
                        loadImage(imageUrl);
                        changeListener.onProfilePictureChanged(imageUrl);
                        Toast.makeText(getActivity(), R.string.pp_upload_success, Toast.LENGTH_SHORT).show();
                        getActivity().invalidateOptionsMenu();
                    } else
                    {
                        Toast.makeText(getActivity(), R.string.ppupload_error_incorrectfilesize, Toast.LENGTH_SHORT).show();
                    }
                }

            }
            uploadRequest.markDelivered();
            uploadRequest = null;
        }
    }

    /**
     * Acts only on an upload still pending, one neither delivered nor cancelled. deliverError then
     * passes a "Cancelled" error to the request's error listener. Since the request is now
     * cancelled, onErrorResponse shows no toast but still clears it.
     */
    public void cancelUpload()
    {
        if ((uploadRequest != null) && (!uploadRequest.hasHadResponseDelivered()) && (!uploadRequest.isCanceled()))
        {
            uploadRequest.cancel();
            uploadRequest.deliverError(new VolleyError("Cancelled"));
        }
    }

    @Override
    public void onImagesFiltered(Uri[] images, HashMap<Uri, List<Filters>> filtersList)
    {
        // Null arguments are replaced with empty collections so the loops below can run.
        if(images==null)
            images = new Uri[initialValue];
        if (filtersList == null)
            filtersList = new HashMap<>();
        Filters filters;
        for (Map.Entry<Uri, List<Filters>> entry : filtersList.entrySet())
        {
            List<Filters> filterList = entry.getValue();
            if (filterList != null)
            {
                if (!filterList.isEmpty()) {
                    HashSet<Filters> filters1 = new HashSet<>(filterList);
                    for (final Filters filter1 : filters1)
                    {
                        filters = filter1;
                    }
                }
            }
        }
        Set<Uri> filteredImages = filtersList.keySet();
        for (Uri image : images)
        {
            filteredImages.contains(image);
        }
    }

}
