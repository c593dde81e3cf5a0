/*
 * Holds in-content alert state in public fields: the owning activity, lists of shown, clicked,
 * ignored and pending ads and ad ids, a category id, a title and a message. It declares no
 * methods.
 */
package com.lannovel.ui.snbv3;

import com.lannovel.LannovelApplication;

import java.util.ArrayList;
import java.util.List;

public class InContentAlertHelper
{
    public SearchAndBrowseActivity searchActivity;

    public ArrayList shownAdIds;

    public ArrayList clickedAdIds;

    public ArrayList ignoredAds;

    public ArrayList pendingAds;

    public LannovelApplication app;

    public Long categoryId;

    public List adList;

    public String message;

    public String title;

    public StringBuilder messageBuilder;

    public boolean isShown;

    public ArrayList adIds;
}
