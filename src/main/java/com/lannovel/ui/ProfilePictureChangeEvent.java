package com.lannovel.ui;

/** The host of the profile picture page hears the picture's new URL (uploaded or deleted). */
public interface ProfilePictureChangeEvent
{
    void onProfilePictureChanged(String url);
}
