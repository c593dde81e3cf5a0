/*
 * Marker interface for a view-profile section; it declares no methods.
 */
package com.lannovel.selravo.vapv2.presenter;

public interface IViewProfileSection {
}
