package com.lannovel.quikrx;

/**
 * Told when a cart row is removed: its price leaves the total, count is the row's position and
 * groupedProductId the product the row belonged to.
 */
public interface IUpdatePriceListner {
    void onPriceUpdated(Double price, int count, String groupedProductId);
}
