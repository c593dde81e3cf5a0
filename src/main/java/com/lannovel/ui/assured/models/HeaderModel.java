/*
 * Mutable data for a section header: an optional title, header image, subtitle and tag title, each
 * paired with an int alignment, plus a required CTA URL. Each field has a getter and a setter.
 */
package com.lannovel.ui.assured.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderModel
{
    @Nullable
    private String  title;
    /**
     * Each alignment int sits next to its text or image field. They are set only through the
     * constructor or the setters, with no checks on their range.
     */
    private int     titleAlignment;
    @Nullable
    private String  headerImageUrl;
    private int     headerImageAlign;
    @Nullable
    private String subTitle;
    private int    subTitleAlignment;
    @Nullable
    private String tagTitle;
    private int tagTitleAlign;
    /**
     * ctaUrl is the only non-null field, and its setter is marked non-null as well.
     */
    @NonNull
    private String ctaUrl;


    /**
     * Arguments come in pairs, each content value followed by its alignment: title, header image,
     * subtitle, tag title. The CTA URL is last.
     */
    public HeaderModel(@Nullable String  title, int  titleAlignment, @Nullable String  headerImageUrl, int headerImageAlign, @Nullable String subTitle, int subTitleAlignment, @Nullable String tagTitle, int tagTitleAlign, @NonNull String ctaUrl)
    {
        this.title = title;
        this.titleAlignment = titleAlignment;
        this.headerImageUrl = headerImageUrl;
        this.headerImageAlign = headerImageAlign;
        this.subTitle = subTitle;
        this.subTitleAlignment = subTitleAlignment;
        this.tagTitle = tagTitle;
        this.tagTitleAlign = tagTitleAlign;
        this.ctaUrl = ctaUrl;
    }

    @NonNull
    public String getCtaUrl()
    {
        return ctaUrl;
    }

    public int getHeaderImageAlign()
    {
        return headerImageAlign;
    }

    @Nullable
    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    @Nullable
    public String getSubTitle()
    {
        return subTitle;
    }

    public int getSubTitleAlignment()
    {
        return subTitleAlignment;
    }

    @Nullable
    public String getTagTitle()
    {
        return tagTitle;
    }

    public int getTagTitleAlign()
    {
        return tagTitleAlign;
    }

    @Nullable
    public String getTitle()
    {
        return title;
    }

    public int getTitleAlignment()
    {
        return titleAlignment;
    }

    /**
     * Keep the value non-null to match the annotation on getCtaUrl.
     */
    public void setCtaUrl(@NonNull String ctaUrl)
    {
        this.ctaUrl = ctaUrl;
    }

    public void setHeaderImageAlign(int headerImageAlign)
    {
        this.headerImageAlign = headerImageAlign;
    }

    public void setHeaderImageUrl(@Nullable String headerImageUrl)
    {
        this.headerImageUrl = headerImageUrl;
    }

    public void setSubTitle(@Nullable String subTitle)
    {
        this.subTitle = subTitle;
    }

    public void setSubTitleAlignment(int subTitleAlignment)
    {
        this.subTitleAlignment = subTitleAlignment;
    }

    public void setTagTitle(@Nullable String tagTitle)
    {
        this.tagTitle = tagTitle;
    }

    public void setTagTitleAlign(int tagTitleAlign)
    {
        this.tagTitleAlign = tagTitleAlign;
    }

    public void setTitle(@Nullable String title)
    {
        this.title = title;
    }

    public void setTitleAlignment(int titleAlignment)
    {
        this.titleAlignment = titleAlignment;
    }
}
