/*
 * Empty interface with no methods; the inventory fragment implements it.
 */
package com.lannovel.bgs.cars.myinventory;

public  interface ViewCallbacks
{

}
