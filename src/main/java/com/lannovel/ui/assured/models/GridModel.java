/*
 * Immutable pairing of a grid's config with its item list. Both are required, and the list is
 * returned as stored, not copied.
 */
package com.lannovel.ui.assured.models;

import androidx.annotation.NonNull;

import java.util.List;

public class GridModel
{
    @NonNull
    private GridConfig               config;
    @NonNull
    private List<GridItem>                gridItems;

    public GridModel(@NonNull GridConfig config, @NonNull List<GridItem> gridItems)
    {
        this.config = config;
        this.gridItems = gridItems;
    }


    @NonNull
    public GridConfig getConfig()
    {
        return config;
    }

    @NonNull
    public List<GridItem> getGridItems()
    {
        return gridItems;
    }
}
