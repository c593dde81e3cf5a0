/*
 * Plain holder for one dent's location, size and description, all public strings.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

public class DentModel {
    public String dentLocation;
    public String dentSize;
    public String dentDescription;
}
