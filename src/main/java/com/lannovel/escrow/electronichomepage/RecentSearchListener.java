package com.lannovel.escrow.electronichomepage;

/**
 * Told when a product of the recent-search list is opened.
 */
public interface RecentSearchListener {
    void onProductClicked(Product product);
}
