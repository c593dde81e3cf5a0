package com.lannovel.ui;

/**
 * The dimensions tab of an escrow ad's image gallery: the images of the item's measurements, each
 * with its description, shown like the product photos.
 */
public class DimensionImagesFragment extends ProductImagesFragment {
}
