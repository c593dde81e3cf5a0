package com.lannovel.cars.vapV2.vapsections;

import com.lannovel.escrow.vap2.EscrowPriceAlertSection;

/**
 * The price drop alert of the cars ad page: the user leaves a name, email and mobile to hear of a lower price.
 */
public class CarsPriceDropSection extends EscrowPriceAlertSection {
}
