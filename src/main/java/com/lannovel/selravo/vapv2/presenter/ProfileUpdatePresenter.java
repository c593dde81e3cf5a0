/*
 * Presenter class with no fields or methods, so it holds no state.
 */
package com.lannovel.selravo.vapv2.presenter;

public class ProfileUpdatePresenter {
}
