/*
 * Declares an empty model class with no fields or methods.
 */
package com.lannovel.android.selravo.ul.ui.components.contract;

public class CustomerReviewModel {
}
