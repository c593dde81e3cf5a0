/*
 * Empty interface declaring no methods for the user details view.
 */
package com.lannovel.selravo.booknow.presenter;

public interface IBookNowUserDetailsView {
}
