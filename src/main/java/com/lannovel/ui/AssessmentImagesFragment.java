package com.lannovel.ui;

/**
 * The assessment tab of an escrow ad's image gallery: the images of the defects found, each with
 * its description, shown like the product photos.
 */
public class AssessmentImagesFragment extends ProductImagesFragment {
}
