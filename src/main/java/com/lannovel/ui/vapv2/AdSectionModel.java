package com.lannovel.ui.vapv2;

/** The page of the ad page's image gallery that shows the gallery's banner ad. */
public class AdSectionModel extends AbstractImageSectionModel {
}
