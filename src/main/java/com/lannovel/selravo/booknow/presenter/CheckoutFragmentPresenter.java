/*
 * Holds two request objects, primary and secondary, plus a reference to the checkout fragment.
 */
package com.lannovel.selravo.booknow.presenter;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment;

public class CheckoutFragmentPresenter {
    public LannovelRequest primaryRequest, secondaryRequest;
    public BookNowCheckoutFragment checkoutFragment;
}
