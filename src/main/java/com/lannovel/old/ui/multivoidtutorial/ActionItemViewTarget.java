/*
 * Empty subclass of Target that adds no members of its own.
 */
package com.lannovel.old.ui.multivoidtutorial;

public class ActionItemViewTarget extends Target {
}
