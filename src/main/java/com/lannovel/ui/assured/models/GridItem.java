/*
 * One grid cell: an image, a title, a CTA type and URL, optional analytics info, optional text and
 * background styling, and an optional usableQcash value. The first four strings and gaInfo are
 * fixed at construction. Only the three optional display fields have setters, so they can be
 * filled in after the short constructor.
 */
package com.lannovel.ui.assured.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannovel.homepage.helper.model.BackgroundProperties;
import com.lannovel.homepage.helper.model.TextProperties;

public class GridItem
{
    @NonNull
    private String                   imageUrl;
    @NonNull
    private String                   title;
    @NonNull
    private String                   ctaType;
    @NonNull
    private String                   ctaUrl;
    @Nullable
    private GAInfo                   gaInfo;
    @Nullable
    private TextProperties           textProperties;
    @Nullable
    private BackgroundProperties     backgroundProperties;
    /**
     * Boxed so it can be null when no value was given.
     */
    @Nullable
    private Integer                  usableQcash;

    /**
     * Short form: leaves textProperties, backgroundProperties and usableQcash null until their
     * setters are called.
     */
    public GridItem(@NonNull String imageUrl, @NonNull String title, @NonNull String ctaType, @NonNull String ctaUrl,  @Nullable GAInfo gaInfo)
    {
        this.imageUrl = imageUrl;
        this.title = title;
        this.ctaType = ctaType;
        this.ctaUrl = ctaUrl;
        this.gaInfo = gaInfo;
    }

    /**
     * Full form: sets all eight fields in one call. Every field after gaInfo may be null.
     */
    public GridItem(@NonNull String imageUrl, @NonNull String title, @NonNull String ctaType, @NonNull String ctaUrl,  @Nullable GAInfo gaInfo, @Nullable TextProperties textProperties, @Nullable BackgroundProperties backgroundProperties, @Nullable Integer usableQcash)
    {
        this.imageUrl = imageUrl;
        this.title = title;
        this.ctaType = ctaType;
        this.ctaUrl = ctaUrl;
        this.gaInfo = gaInfo;
        this.textProperties = textProperties;
        this.backgroundProperties = backgroundProperties;
        this.usableQcash = usableQcash;
    }

    @Nullable
    public BackgroundProperties getBackgroundProperties()
    {
        return backgroundProperties;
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

    @Nullable
    public TextProperties getTextProperties()
    {
        return textProperties;
    }

    @NonNull
    public String getTitle()
    {
        return title;
    }

    @Nullable
    public Integer getUsableQcash()
    {
        return usableQcash;
    }

    /**
     * Replaces the stored background styling. Null is allowed and clears it.
     */
    public void setBackgroundProperties(@Nullable BackgroundProperties backgroundProperties)
    {
        this.backgroundProperties = backgroundProperties;
    }

    public void setTextProperties(@Nullable TextProperties textProperties)
    {
        this.textProperties = textProperties;
    }

    public void setUsableQcash(@Nullable Integer usableQcash)
    {
        this.usableQcash = usableQcash;
    }
}
