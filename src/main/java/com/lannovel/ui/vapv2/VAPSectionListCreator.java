package com.lannovel.ui.vapv2;

import androidx.fragment.app.FragmentManager;

import com.lannovel.models.GetAdModel;

import java.util.List;

/**
 * Decides which sections an ad page shows, and in which order.
 */
public interface VAPSectionListCreator {

    /**
     * The sections for the ad: those still held by the fragment manager under the given tags, or
     * new ones (the tags are then rewritten to match).
     */
    List collectSections(FragmentManager fm, GetAdModel adModel, List sectionTags);

    List getCachedSections();

    /**
     * The sticky section at the bottom of the page (call, chat, manage ...).
     */
    VapSection createFooterSection(GetAdModel adModel);
}
