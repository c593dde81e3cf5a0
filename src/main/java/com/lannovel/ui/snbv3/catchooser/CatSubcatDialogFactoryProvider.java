/*
 * Empty class that declares no fields or methods.
 */
package com.lannovel.ui.snbv3.catchooser;

public class CatSubcatDialogFactoryProvider {
}
