/*
 * Abstract root of these target types; it declares no members for subclasses to inherit.
 */
package com.lannovel.old.ui.multivoidtutorial;

public abstract class Target {
}
