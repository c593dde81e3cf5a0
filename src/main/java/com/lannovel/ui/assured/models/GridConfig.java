/*
 * Immutable grid layout settings held as ints: border, image alignment, item count and row. The
 * constructor's image argument fills imageAlign.
 */
package com.lannovel.ui.assured.models;

public class GridConfig
{
    private int border;
    private int imageAlign;
    private int gridItemCount;
    private int gridRow;

    public GridConfig(int border, int image, int gridItemCount, int gridRow)
    {
        this.border = border;
        this.imageAlign = image;
        this.gridItemCount = gridItemCount;
        this.gridRow = gridRow;
    }

    public int getBorder()
    {
        return border;
    }

    public int getGridItemCount()
    {
        return gridItemCount;
    }

    public int getGridRow()
    {
        return gridRow;
    }

    public int getImageAlign()
    {
        return imageAlign;
    }
}
