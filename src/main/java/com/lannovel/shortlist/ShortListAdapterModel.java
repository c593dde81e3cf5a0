/*
 * Shortlist row model whose identity is the ad id alone: equals and hashCode ignore the title,
 * subtitle and selection flag.
 */
package com.lannovel.shortlist;

public class ShortListAdapterModel {
    public String title;
    public long   adId;
    public boolean isSelected;
    public String subtitle;


    @Override
    public final boolean equals(Object o) {
        return o instanceof ShortListAdapterModel && adId == ((ShortListAdapterModel)o).adId;
    }

    @Override
    public final int hashCode() {
        // The long id is cut to its low 32 bits; equal ids still hash alike.
        return (int)adId;
    }
}
