package com.lannovel.android.imageditor;

/**
 * How picked pictures are stored: the longest side they are scaled down to and the JPEG quality.
 */
public class ImageConfig {

    /** The picture comes from a server url rather than from the device. */
    public boolean isRemote;

    /** The fields below were not set by the caller; the defaults apply. */
    public boolean useDefaults;

    /** The stored file is rewritten with the processed picture. */
    public boolean overwrite;

    /** Longest side in pixels after processing. */
    public int maxSide = 1280;

    /** JPEG quality, 0 to 100. */
    public int quality = 80;
}
