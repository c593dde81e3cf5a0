/*
 * Holds a request and a back reference to its presenter.
 */
package com.lannovel.selravo.booknow.presenter;

import com.lannovel.android.api.LannovelRequest;

public class BrandingPartnerTask  {
    public LannovelRequest request;
    public BookNowUserDetailsPresenter presenter;
}
