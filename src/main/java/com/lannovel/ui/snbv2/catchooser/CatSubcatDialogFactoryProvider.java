/*
 * Declares an empty class with no members.
 */
package com.lannovel.ui.snbv2.catchooser;

public class CatSubcatDialogFactoryProvider {
}
