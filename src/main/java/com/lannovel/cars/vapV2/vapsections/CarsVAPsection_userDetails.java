package com.lannovel.cars.vapV2.vapsections;

import com.lannovel.ui.vapv2.sections.ViewProfileSection;

/**
 * The seller part of the cars ad page (the seller's profile).
 */
public class CarsVAPsection_userDetails extends ViewProfileSection {
}
