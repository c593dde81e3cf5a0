/*
 * Callback handing back an error message and the parsed gallery reply.
 */
package com.lannovel.cars.newcars.models.gallery;

public interface GalleryImageResponseListner {
    void onGalleryImageResponse(String errorMessage, CarGalleryImageResponse body);
}
