package com.lannovel.cars.paymentcars.paymentmodels.userpayment;

/**
 * A payment of the user payment answer. Nothing reads its values yet, so it maps none of them.
 */
public class Payments {
}
