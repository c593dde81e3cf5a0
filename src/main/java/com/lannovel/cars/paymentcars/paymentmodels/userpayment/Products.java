package com.lannovel.cars.paymentcars.paymentmodels.userpayment;

/**
 * A product of the user payment answer. Nothing reads its values yet, so it maps none of them.
 */
public class Products {
}
