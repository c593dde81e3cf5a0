package com.lannovel.selravo.vapv2.presenter;

/**
 * The contact section of a services ad, as its button drives it: the consumer's details are
 * asked for before the advertiser is contacted.
 */
public interface ICTASectionView {
    void showDetailsDialog();
}
