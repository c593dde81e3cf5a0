/*
 * Empty subclass of ActionItemViewTarget that declares no fields or methods.
 */
package com.lannovel.old.ui.multivoidtutorial;

public class HpActionSearchTarget extends ActionItemViewTarget {
}
