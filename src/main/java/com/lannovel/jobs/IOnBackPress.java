/*
 * Single-method contract for objects that handle a back press themselves.
 */
package com.lannovel.jobs;

public interface IOnBackPress {

    void handleBackPress();
}
