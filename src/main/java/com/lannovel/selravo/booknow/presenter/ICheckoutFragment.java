/*
 * Empty interface declaring no methods for the checkout fragment.
 */
package com.lannovel.selravo.booknow.presenter;

public interface ICheckoutFragment {
}
