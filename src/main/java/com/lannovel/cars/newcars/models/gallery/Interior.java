package com.lannovel.cars.newcars.models.gallery;

/**
 * A picture of the car gallery answer (interior or exterior). Nothing reads its values yet, so it
 * maps none of them.
 */
public class Interior {
}
