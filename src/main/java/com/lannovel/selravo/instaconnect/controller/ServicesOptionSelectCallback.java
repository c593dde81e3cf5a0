package com.lannovel.selravo.instaconnect.controller;

/**
 * Told whether every question of a screen has an answer.
 */
public interface ServicesOptionSelectCallback {

    void onSelectionStateChanged(boolean allSelectedStatus);
}
