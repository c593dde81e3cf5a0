package com.lannovel.ui.postadv2;

/**
 * Implemented by an activity that hosts an {@link ImageCarouselFragment}; the fragment keeps it
 * while attached.
 */
public interface ActionClickListener {
}
