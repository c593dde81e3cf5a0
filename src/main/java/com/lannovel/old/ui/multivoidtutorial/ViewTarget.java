/*
 * Concrete Target subclass with no members; HpBrowseViewTarget and HpPostAdFabTarget extend it.
 */
package com.lannovel.old.ui.multivoidtutorial;

public class ViewTarget extends Target {
}
