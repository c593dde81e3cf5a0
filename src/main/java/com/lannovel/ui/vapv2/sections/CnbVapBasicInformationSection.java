package com.lannovel.ui.vapv2.sections;

import com.lannovel.cars.vapV2.vapsections.CarsVAPsection_information;

/**
 * The basic information (title, price, key attributes, EMI) of a cars ad page laid out for the
 * floating call-to-action: the cars information section.
 */
public class CnbVapBasicInformationSection extends CarsVAPsection_information {
}
