package helpers;

import com.lannovel.models.FilterModelNew;

/** A sort preset of the store listing (price, low to high); LannovelXSnBHelper fills in its attribute and order. */
public class ContainerOptions extends FilterModelNew {
}
