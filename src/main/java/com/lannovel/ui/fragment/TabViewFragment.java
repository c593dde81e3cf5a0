package com.lannovel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A pager page that shows a view built beforehand (PrecreatedViewsAdapter); the view leaves the
 * parent it had before it is shown here.
 */
public class TabViewFragment extends Fragment
{
    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (contentView != null && contentView.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }
}
