/*
 * Plain data holder pairing city ids and a default flag with RoiItem entries.
 */
package com.lannovel.cars.emi.models;

import java.util.ArrayList;
import java.util.List;

public class EmiConfigItem {

    public List<String> cityIds;
    public boolean isDefault;
    public List<RoiItem> roi = new ArrayList<>();

}
