/*
 * Pairs a required banner config with an optional list of content entries. getContentList can
 * return null, so callers must check it before iterating.
 */
package com.lannovel.ui.assured.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class BannerModel
{
    @NonNull
    private BannerConfig              config;
    @Nullable
    private List<BannerContent>          contentList;

    public BannerModel(@NonNull BannerConfig config, @Nullable List<BannerContent> contentList)
    {
        this.config = config;
        this.contentList = contentList;
    }


    @NonNull
    public BannerConfig getConfig()
    {
        return config;
    }

    @Nullable
    public List<BannerContent> getContentList()
    {
        return contentList;
    }
}
