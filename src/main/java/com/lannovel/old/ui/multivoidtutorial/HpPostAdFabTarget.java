/*
 * Empty subclass of ViewTarget, a sibling of HpBrowseViewTarget, with no members.
 */
package com.lannovel.old.ui.multivoidtutorial;

public class HpPostAdFabTarget extends ViewTarget {
}
