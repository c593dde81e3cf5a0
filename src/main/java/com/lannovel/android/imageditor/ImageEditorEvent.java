package com.lannovel.android.imageditor;

/**
 * Posted on the default EventBus at the steps of choosing and editing pictures (type is e.g.
 * "combined_chooser_camera_click", "combined_chooser_album_click", "editing_done").
 */
public class ImageEditorEvent {

    public final String type;

    public ImageEditorEvent(String type) {
        this.type = type;
    }
}
