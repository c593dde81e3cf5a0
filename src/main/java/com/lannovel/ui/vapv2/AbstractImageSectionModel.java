package com.lannovel.ui.vapv2;

import java.io.Serializable;

/** A page of the ad page's image gallery: an image (ImagSectionModel) or an ad (AdSectionModel). */
public abstract class AbstractImageSectionModel implements Serializable {
}
