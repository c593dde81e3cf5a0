/*
 * Empty subclass of ViewTarget that declares no fields or methods.
 */
package com.lannovel.old.ui.multivoidtutorial;

public class HpBrowseViewTarget extends ViewTarget {
}
