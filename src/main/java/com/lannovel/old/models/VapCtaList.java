/*
 * Holds four lists of call-to-action models, each null until it is set, and carries them across a
 * Parcel. writeToParcel writes the lists in the order top, bottom, gallery, floater, which differs
 * from the field order. The Parcel constructor reads them back in that same order, using each
 * element type's own CREATOR.
 */
package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VapCtaList implements Parcelable {
    private List<TopCta> topCta = null;
    private List<FloaterCta> floaterCta = null;
    private List<BottomCta> bottomCta = null;
    private List<GalleryCta> galleryCta = null;

    public List<TopCta> getTopCta() {
        return topCta;
    }

    public void setTopCta(List<TopCta> topCta) {
        this.topCta = topCta;
    }

    public List<FloaterCta> getFloaterCta() {
        return floaterCta;
    }

    public void setFloaterCta(List<FloaterCta> floaterCta) {
        this.floaterCta = floaterCta;
    }

    public List<BottomCta> getBottomCta() {
        return bottomCta;
    }

    public void setBottomCta(List<BottomCta> bottomCta) {
        this.bottomCta = bottomCta;
    }

    public List<GalleryCta> getGalleryCta() {
        return galleryCta;
    }

    public void setGalleryCta(List<GalleryCta> galleryCta) {
        this.galleryCta = galleryCta;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a -1 count and read back as null by createTypedArrayList, so
        // an unset list stays null. Swapping two writes without also swapping the reads would hand
        // one list's data to another type's CREATOR.
        parcel.writeTypedList(topCta);
        parcel.writeTypedList(bottomCta);
        parcel.writeTypedList(galleryCta);
        parcel.writeTypedList(floaterCta);
    }

    public VapCtaList(Parcel in) {
        topCta = in.createTypedArrayList(TopCta.CREATOR);
        bottomCta = in.createTypedArrayList(BottomCta.CREATOR);
        galleryCta = in.createTypedArrayList(GalleryCta.CREATOR);
        floaterCta = in.createTypedArrayList(FloaterCta.CREATOR);
    }

    public static final Parcelable.Creator<VapCtaList> CREATOR = new Parcelable.Creator<VapCtaList>() {
        @Override
        public VapCtaList createFromParcel(Parcel in) {
            return new VapCtaList(in);
        }

        @Override
        public VapCtaList[] newArray(int size) {
            return new VapCtaList[size];
        }
    };

}
