package com.lannovel.models.ad;

/** The images of an ad as the home carousel API sends them; image1 is the first. */
public class Images {
    public String image1;
}
