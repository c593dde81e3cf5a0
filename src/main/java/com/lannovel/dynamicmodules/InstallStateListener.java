/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.lannovel.dynamicmodules;

public interface InstallStateListener {
}
