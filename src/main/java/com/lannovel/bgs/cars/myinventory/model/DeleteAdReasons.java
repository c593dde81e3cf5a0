/*
 * Wraps a single DeleteAdReason in a public field that is null until assigned.
 */
package com.lannovel.bgs.cars.myinventory.model;

public class DeleteAdReasons {
    public DeleteAdReason deleteAdReason;

}
