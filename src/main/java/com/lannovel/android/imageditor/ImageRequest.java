package com.lannovel.android.imageditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * One request for pictures made by a fragment: the choosers it offers (camera, gallery ...), the
 * edits allowed on the result, and the callbacks that receive the pictures. With several choosers
 * the user picks one in a dialog; with none, the request works on {@link #imageUris} (an edit of
 * pictures already chosen). The fragment passes its activity results on with
 * {@link #onActivityResult(int, int, Intent)} and its state with saveState/restoreState.
 */
public class ImageRequest {

    /** Receives the pictures. */
    public interface ImageRequestCallback {
        /** The chosen pictures; empty when nothing was chosen or nothing changed. */
        void onImagesReady(Uri[] uris);

        /** Offers the chooser dialog to the host; false lets the request show it. */
        boolean handleDialog(AlertDialog alertDialog);
    }

    /** Receives the edits applied to each picture (a picture without an entry was not edited). */
    public interface ImageRequestFilterCallback {
        void onImagesFiltered(Uri[] uris, HashMap<Uri, List<Filters>> filters);
    }

    private static final String KEY_URIS = "image_request_uris";
    private static final String KEY_CHOOSER = "image_request_chooser_";

    public final Fragment fragment;

    public ImageRequestCallback callback;

    public ImageRequestFilterCallback filterCallback;

    public ImageConfig config;

    /** The pictures an edit request works on. */
    public Uri[] imageUris;

    /** How many pictures may still be chosen; 0 means no limit. */
    public int imageLimit;

    /** Offer the choosers as a plain list. */
    public boolean simpleChooser;

    public final ArrayList<ImageChooser> choosers = new ArrayList<>();

    public final ArrayList<Filters> filters = new ArrayList<>();

    public boolean cancelled;

    public ImageRequest(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setFilters(Filters... filters) {
        this.filters.clear();
        this.filters.addAll(Arrays.asList(filters));
    }

    public void setChoosers(ImageChooser... choosers) {
        this.choosers.clear();
        for (ImageChooser chooser : choosers) {
            chooser.request = this;
            if (chooser.config == null) {
                chooser.config = config;
            }
            this.choosers.add(chooser);
        }
    }

    public void start() {
        cancelled = false;
        if (choosers.isEmpty()) {
            // No chooser and no editor to open: the pictures stay as they are.
            onChooserResult(null, new Uri[0]);
            return;
        }
        if (choosers.size() == 1) {
            choosers.get(0).onStartGallery(extras());
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String[] titles = new String[choosers.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = choosers.get(i).title;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(titles, (d, which) -> choosers.get(which).onStartGallery(extras()))
                .create();
        if (callback == null || !callback.handleDialog(dialog)) {
            dialog.show();
        }
    }

    private Bundle extras() {
        Bundle extras = new Bundle();
        extras.putInt("image_limit", imageLimit);
        return extras;
    }

    /** Results after cancel() are dropped. */
    public void cancel() {
        cancelled = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (cancelled) {
            return;
        }
        for (ImageChooser chooser : new ArrayList<>(choosers)) {
            chooser.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Called by a chooser with its pictures: no edits were applied to them. */
    void onChooserResult(ImageChooser chooser, Uri[] uris) {
        if (cancelled) {
            return;
        }
        if (uris == null) {
            uris = new Uri[0];
        }
        if (imageLimit > 0 && uris.length > imageLimit) {
            uris = Arrays.copyOf(uris, imageLimit);
        }
        if (filterCallback != null && uris.length > 0) {
            filterCallback.onImagesFiltered(uris, new HashMap<>());
        }
        if (callback != null) {
            callback.onImagesReady(uris);
        }
    }

    public void saveState(Bundle outState) {
        outState.putParcelableArray(KEY_URIS, imageUris);
        for (int i = 0; i < choosers.size(); i++) {
            choosers.get(i).saveState(outState, KEY_CHOOSER + i);
        }
    }

    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }
        Parcelable[] saved = savedState.getParcelableArray(KEY_URIS);
        if (saved != null) {
            imageUris = new Uri[saved.length];
            for (int i = 0; i < saved.length; i++) {
                imageUris[i] = (Uri) saved[i];
            }
        }
        for (int i = 0; i < choosers.size(); i++) {
            choosers.get(i).restoreState(savedState, KEY_CHOOSER + i);
        }
    }
}
