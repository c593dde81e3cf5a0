/*
 * Immutable banner entry with an image URL, a CTA type and a CTA URL, plus optional analytics
 * info. The constructor sets every field and only getters follow. The nullness annotations are not
 * enforced at runtime, so callers must pass non-null strings themselves.
 */
package com.lannovel.ui.assured.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BannerContent
{
    @NonNull
    private String                   imageUrl;
    @NonNull
    private String                   ctaType;
    @NonNull
    private String                   ctaUrl;
    @Nullable
    private GAInfo                   gaInfo;

    public BannerContent(@NonNull String imageUrl, @NonNull String ctaType, @NonNull String ctaUrl, @Nullable GAInfo gaInfo)
    {
        this.imageUrl = imageUrl;
        this.ctaType = ctaType;
        this.ctaUrl = ctaUrl;
        this.gaInfo = gaInfo;
    }

    @NonNull
    public String getCtaType()
    {
        return ctaType;
    }

    @NonNull
    public String getCtaUrl()
    {
        return ctaUrl;
    }

    @Nullable
    public GAInfo getGaInfo()
    {
        return gaInfo;
    }

    @NonNull
    public String getImageUrl()
    {
        return imageUrl;
    }
}
