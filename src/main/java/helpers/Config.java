package helpers;

import com.lannovel.models.FilterModelNew;

/** A sort preset of the store listing (price, high to low); LannovelXSnBHelper fills in its attribute and order. */
public class Config extends FilterModelNew {
}
