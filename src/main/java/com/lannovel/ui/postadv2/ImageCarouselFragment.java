/*
 * Shows a list of picked images, taken from the arguments or from saved state, in a
 * HeaderGridView. The grid's header holds a cover preview, an add button and an action container.
 * Long-pressing starts a modal multi-choice action mode. Those callbacks record selections in
 * checkedStates, and updateActionViews reads it to swap the add button for the action container.
 * createImageRequest builds an ImageRequest for the current requestType. That request receives
 * forwarded activity results and is cancelled on destroy. Its state is saved and restored together
 * with the image list, currentPosition and requestType.
 */
package com.lannovel.ui.postadv2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.imageditor.CameraChooser;
import com.lannovel.android.imageditor.CombinedCameraGalleryChooser;
import com.lannovel.android.imageditor.Filters;
import com.lannovel.android.imageditor.ImageRequest;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.widget.HeaderGridView;
import com.lannovel.utils.GooglePhotoAppUtility;
import com.lannovel.utils.LocalBitmapManager;
import com.lannovel.utils.LannovelGalleryChooser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Grid fragment that shows the picked images below a cover header view.
 */
public class ImageCarouselFragment extends Fragment implements ImageRequest.ImageRequestFilterCallback,
        AbsListView.MultiChoiceModeListener {

    /**
     * Argument key for the initial image list, which onCreate reads as a parcelable ArrayList.
     */
    public static final String ARG_IMAGE_URIS = "_uri";

    /**
     * Argument key for the image cap. createImageRequest subtracts the current list size from it
     * to get the ADD limit.
     */
    public static final String ARG_IMAGE_MAX_COUNT = "max";

    private static final String KEY_CURRENT_POSITION = "current_position";

    /**
     * Despite the name, this key stores the whole image list, not a single URI.
     */
    private static final String KEY_IMAGE_URI = "image_uri";

    private static final String KEY_IMAGE_REQUEST_TYPE = "image_request_type";

    /**
     * Chooses which ImageRequest createImageRequest builds. NONE yields a bare request with no
     * filters, choosers or callbacks set here.
     */
    public enum ImageRequestType {
        ADD, EDIT, NONE,
    }

    public ImageView headerImage;

    public View addButton;

    public View actionContainer;

    public HeaderGridView gridView;

    public RoleListener adapter;

    /**
     * Holds PostAdImageModel items, cast on each read. It is null when there are neither arguments
     * nor saved state. Item 0 is drawn as the header cover in onActivityCreated.
     */
    public ArrayList images;

    public int maxImages;

    public ImageRequest imageRequest;

    /**
     * Saved and restored so that onCreate can rebuild the same kind of request before restoring
     * its state.
     */
    public ImageRequestType requestType = ImageRequestType.NONE;

    /**
     * Set by showActionDialog. The EDIT request reads the image at this index, and the value is
     * saved across recreation.
     */
    public int currentPosition;

    /**
     * Created on first use by showActionDialog and reused afterwards. Only its action list changes
     * per call.
     */
    public ActionDialogFragment actionDialog;

    public ImageCarouselDeleteDialogFragment deleteDialog;

    public ActionMode actionMode;

    /**
     * Maps an item position, after toItemPosition, to a Boolean checked flag. Unchecked items stay
     * as false entries rather than being removed. The map is cleared when the action mode ends.
     */
    public final SparseArray checkedStates = new SparseArray();

    /**
     * Holds the activity cast to ActionClickListener. It stays null if the activity does not
     * implement that interface, and it is reset to null on detach.
     */
    public ActionClickListener callback;

    /**
     * Stores the position first, so the dialog's handlers know which image is targeted. The dialog
     * is built once with a ContactClickListener. The action set is then narrowed from the image's
     * state, for example an idle image at position 2 gets every Action value.
     */
    public static void showActionDialog(ImageCarouselFragment fragment, int position) {
        fragment.currentPosition = position;
        if (fragment.actionDialog == null) {
            ContactClickListener callback = new ContactClickListener(fragment);
            ActionDialogFragment dialogFragment = new ActionDialogFragment();
            dialogFragment.callback = callback;
            dialogFragment.actions = ActionDialogFragment.Action.values();
            fragment.actionDialog = dialogFragment;
        }

        // The downloading check comes before the position check, so a downloading image at
        // position 0 offers DELETE and COVER, not EDIT.
        if (((PostAdImageModel) fragment.images.get(position)).status == PostAdImageModel.ImageStatus.DOWNLOADING) {
            fragment.actionDialog.setActions(ActionDialogFragment.Action.DELETE,
                    ActionDialogFragment.Action.COVER);
        } else if (position == 0) {
            fragment.actionDialog.setActions(ActionDialogFragment.Action.EDIT,
                    ActionDialogFragment.Action.DELETE);
        } else {
            fragment.actionDialog.setActions(ActionDialogFragment.Action.values());
        }
        fragment.actionDialog.show(fragment.getFragmentManager(), "Action Dialog");
    }

    public ImageRequest createImageRequest(ImageRequestType requestType) {
        switch (requestType) {
            case ADD: {
                // This preference defaults to false. When true, one combined chooser replaces the
                // separate camera and gallery choosers.
                boolean imageTest = SharedPreferenceManager.getBoolean(LannovelApplication.context,
                        "image_upload_test", false);

                ImageRequest imageRequest = new ImageRequest(this);
                imageRequest.config = Utils.getImageConfig();
                // The remaining slots are the cap minus the images already held, for example
                // maxImages 10 with 3 images gives a limit of 7. A null list counts as 0.
                imageRequest.imageLimit =
                        maxImages - (images == null ? 0 : images.size());
                imageRequest.setFilters(
                        Filters.CROP,
                        Filters.ROTATE,
                        Filters.AUTO_ENHANCEMENT);
                imageRequest.filterCallback = this;
                imageRequest.callback = new DetailsClickListener(this);

                if (imageTest) {
                    imageRequest.setChoosers(new CombinedCameraGalleryChooser(this));
                } else {
                    CameraChooser cameraChooser = new CameraChooser(this, getString(R.string.take_picture));
                    LannovelGalleryChooser galleryChooser =
                            new LannovelGalleryChooser(getActivity(), getString(R.string.select_pictures));
                    // The gallery chooser reaches the fragment through a WeakReference, which does
                    // not by itself keep the fragment alive.
                    galleryChooser.fragmentRef = new WeakReference<>(this);
                    imageRequest.setChoosers(cameraChooser, galleryChooser);
                }

                return imageRequest;
            }
            case EDIT: {
                ImageRequest imageRequest = new ImageRequest(this);
                // EDIT works on the one image at currentPosition, so images must be non-null and
                // currentPosition must be in range. Unlike ADD, this request also offers the
                // DELETE filter.
                imageRequest.imageUris = new Uri[] {((PostAdImageModel) images.get(currentPosition)).imageUri};
                imageRequest.config = Utils.getImageConfig();
                imageRequest.setFilters(
                        Filters.CROP,
                        Filters.ROTATE,
                        Filters.AUTO_ENHANCEMENT,
                        Filters.DELETE);
                imageRequest.filterCallback = this;
                imageRequest.callback = new SelectionChangeListener(this);

                return imageRequest;
            }
            case NONE:
            default:
                return new ImageRequest(this);
        }
    }

    /**
     * Hides the whole fragment view while there are no images. It does nothing before the view
     * exists.
     */
    public void updateVisibility() {
        if (getView() == null) {
            return;
        }

        if (images == null || images.isEmpty()) {
            getView().setVisibility(View.GONE);
        } else {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A ClassCastException is swallowed, so an activity that does not implement the
            // interface leaves callback null.
            callback = (ActionClickListener)activity;
        } catch (ClassCastException ignored) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Arguments are read first. When saved state exists it replaces images, so after
            // recreation the saved list wins, while maxImages always comes from the arguments.
            images = args.getParcelableArrayList(ARG_IMAGE_URIS);
            maxImages = args.getInt(ARG_IMAGE_MAX_COUNT);
        }

        if (savedInstanceState != null) {
            images = savedInstanceState.getParcelableArrayList(KEY_IMAGE_URI);
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION);

            // Falls back to NONE when the bundle holds no request type.
            requestType = (ImageRequestType)savedInstanceState.getSerializable(KEY_IMAGE_REQUEST_TYPE);
            if (requestType == null) {
                requestType = ImageRequestType.NONE;
            }
            // The request must be rebuilt with the saved type before restoreState, so that the
            // restored data lands on a request configured the same way.
            imageRequest = createImageRequest(requestType);
            imageRequest.restoreState(savedInstanceState);
        } else {
            imageRequest = createImageRequest(requestType);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_carousel_fragment, container, false);

        // The header is inflated with no parent because the grid adopts it through addHeaderView.
        View headView = inflater.inflate(R.layout.image_carousel_head_view, null);
        headerImage = (ImageView)headView.findViewById(R.id.image);
        addButton = headView.findViewById(R.id.add);
        actionContainer = headView.findViewById(R.id.action_container);

        gridView = (HeaderGridView)view.findViewById(R.id.grid);
        gridView.addHeaderView(headView);
        // Modal multi-choice mode starts an action mode on long-press and routes its callbacks to
        // this fragment.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(this);
        adapter = new RoleListener(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new RoleCheckChangeListener(this));

        addButton.setOnClickListener(new com.lannovel.education.studyAbroad.homePage.ClickActionHandler(this, 28));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (images != null && !images.isEmpty()) {
            // Loads the first image into the header cover, but only when the list has at least one
            // item.
            LocalBitmapManager.getInstance(getActivity()).loadImage(((PostAdImageModel) images.get(0)).imageUri,
                    headerImage, false, 256);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility can be set only here, because getView is null until onCreateView has
        // returned.
        updateVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to whichever ImageRequest is current, so it can process the camera
        // or gallery result.
        imageRequest.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImagesFiltered(Uri[] uris, HashMap map) {
        // Null arguments are replaced with empty values, so the loops below never see null.
        if (uris == null) {
            uris = new Uri[0];
        }

        if (map == null) {
            map = new HashMap();
        }

        for (Object entry : map.entrySet()) {
            List filters = (List) ((Map.Entry) entry).getValue();
            if (filters == null || filters.isEmpty()) {
                continue;
            }
            for (Object filter : new HashSet(filters)) {
            }
        }

        Set ruris = map.keySet();

        for (Uri uri : uris) {
            ruris.contains(uri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request tied to this fragment when the fragment is destroyed.
        imageRequest.cancel();
    }

    /**
     * Maps a grid child position, which counts the header cells, to an item position.
     */
    public int toItemPosition(int childPosition) {
        // headCount is the number of grid cells the header rows occupy. With 1 header and 3
        // columns, headCount is 3: children 0 to 2 return 0, child 3 returns 1 + 0 - 1 = 0, and
        // child 5 returns 2.
        int headCount = gridView.getHeaderViewCount() * gridView.getNumColumns();
        if (childPosition < headCount) {
            return childPosition / gridView.getNumColumns();
        }
        return gridView.getHeaderViewCount() + (childPosition - headCount) - 1;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // The count is rebuilt over every entry, because unchecked items remain as false. The
        // title then shows the number of checked items.
        checkedStates.put(toItemPosition(position), checked);
        int count = 0;
        for (int i = 0, size = checkedStates.size(); i < size; i++) {
            if ((Boolean)checkedStates.valueAt(i)) {
                count++;
            }
        }
        mode.setTitle(String.valueOf(count));

        updateActionViews();

        // Invalidates the adapter so the grid redraws with the new check states.
        adapter.notifyDataSetInvalidated();
    }

    public void updateActionViews() {
        if (actionMode != null) {
            // Item 0 is the cover. A missing entry counts as unchecked, so the action container
            // shows only while the cover is checked.
            Boolean coverSelected = (Boolean)checkedStates.get(0);
            if (coverSelected == null) {
                coverSelected = false;
            }
            // INVISIBLE, unlike GONE, keeps the add button's space in the header, so the layout
            // does not shift.
            addButton.setVisibility(View.INVISIBLE);
            actionContainer.setVisibility(coverSelected ? View.VISIBLE : View.INVISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            actionContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Keeping the mode lets updateActionViews tell selection mode apart. Returning true lets
        // the mode start.
        actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.image_browser, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.select_all: {
                ListAdapter listAdapter = gridView.getAdapter();
                // Checks every enabled position. In modal mode, each change is reported back
                // through onItemCheckedStateChanged.
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    if (listAdapter.isEnabled(i)) {
                        gridView.setItemChecked(i, true);
                    }
                }
                return true;
            }
            case R.id.delete:
                // The delete dialog is built once with a ResumeClickListener and then reused on
                // every delete.
                if (deleteDialog == null) {
                    ResumeClickListener listener = new ResumeClickListener(this);
                    ImageCarouselDeleteDialogFragment dialog = new ImageCarouselDeleteDialogFragment();
                    dialog.listener = listener;
                    deleteDialog = dialog;
                }
                deleteDialog.show(getFragmentManager(), "Delete Dialog");
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The selection is cleared and actionMode is nulled before updateActionViews, so the add
        // button comes back and the container hides.
        checkedStates.clear();
        actionMode = null;

        updateActionViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The request writes its own state into the same bundle, which onCreate reads back after
        // calling createImageRequest.
        outState.putParcelableArrayList(KEY_IMAGE_URI, images);
        outState.putSerializable(KEY_IMAGE_REQUEST_TYPE, requestType);
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
        imageRequest.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        GooglePhotoAppUtility.selectGooglePhotoPicker();
    }
}
