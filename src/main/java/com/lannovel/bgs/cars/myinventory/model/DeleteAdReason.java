/*
 * Pairs a mandatory DeleteAd list, starting empty, with this package's Optional, not java.util's.
 */
package com.lannovel.bgs.cars.myinventory.model;

import java.util.ArrayList;
import java.util.List;

public class DeleteAdReason {
    public List<DeleteAd> mandatory = new ArrayList<>();
    public Optional optional;

}
