/*
 * Empty interface with no methods, implemented by BookNowUserDetailsPresenter.
 */
package com.lannovel.selravo.booknow.presenter;

public interface IBrandingPartnerTaskListener {
}
