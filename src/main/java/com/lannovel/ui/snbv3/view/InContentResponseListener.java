/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.lannovel.ui.snbv3.view;

public interface InContentResponseListener {

}
