/*
 * Declares an empty model class with no fields or methods.
 */
package com.lannovel.selravo.component.contract;

public class CategoryModel {
}
