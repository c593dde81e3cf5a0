package com.lannovel.ui.assured.models;

/**
 * The analytics event ("GAs" object) that a tap on a banner or grid item tracks: its type, and the
 * event's category, action and label.
 */
public class GAInfo
{
    public final String type;
    public final String category;
    public final String action;
    public final String label;

    public GAInfo(String type, String category, String action, String label)
    {
        this.type = type;
        this.category = category;
        this.action = action;
        this.label = label;
    }
}
