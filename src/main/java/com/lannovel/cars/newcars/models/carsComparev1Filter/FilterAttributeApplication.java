package com.lannovel.cars.newcars.models.carsComparev1Filter;

/**
 * The "filterAttributeApplication" block of the compare filters answer. Nothing reads its values
 * yet, so it maps none of them.
 */
public class FilterAttributeApplication {
}
