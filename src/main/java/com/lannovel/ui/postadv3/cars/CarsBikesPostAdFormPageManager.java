package com.lannovel.ui.postadv3.cars;

import selection.SelectionChangedListener;

import com.lannovel.ui.postadv2.PostAdDialogListener;
import com.lannovel.ui.postadv3.base.BasePostAdFormPageManagerV3;

public class CarsBikesPostAdFormPageManager extends BasePostAdFormPageManagerV3
{

    @Override
    public final void showDialog(final PostAdDialogListener listener)
    {
        // The base dialog gets a wrapping listener instead of the caller's one
        super.showDialog(new SelectionChangedListener(28, this, listener));
    }

    /**
     * Every base constructor argument is null here. Because the constructor is protected, only
     * subclasses and this package can call it.
     */
    protected CarsBikesPostAdFormPageManager()
    {
        super(null, null, null);
    }
}
