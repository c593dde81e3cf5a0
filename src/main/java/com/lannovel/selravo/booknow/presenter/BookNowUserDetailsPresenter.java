/*
 * Presenter for the user details screen, holding public links to its branding task and fragment.
 */
package com.lannovel.selravo.booknow.presenter;

import com.lannovel.selravo.booknow.ui.BookNowUserDetailsFragment;

public class BookNowUserDetailsPresenter implements IBookNowUserDetailsPresenter, IBrandingPartnerTaskListener {
    public BrandingPartnerTask brandingPartnerTask;
    public BookNowUserDetailsFragment userDetailsFragment;
}
