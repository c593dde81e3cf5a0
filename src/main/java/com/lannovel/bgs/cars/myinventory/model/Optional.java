/*
 * Same-package class holding one UnsubscribeAlert, which shadows java.util.Optional for this
 * package's simple name.
 */
package com.lannovel.bgs.cars.myinventory.model;

public class Optional {
    public UnsubscribeAlert unsubscribeAlert;
}
