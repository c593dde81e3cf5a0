package com.lannovel.android.imageditor;

/**
 * The edits an {@link ImageRequest} offers on its pictures.
 */
public enum Filters {
    CROP, ROTATE, AUTO_ENHANCEMENT, DELETE
}
