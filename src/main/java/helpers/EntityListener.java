package helpers;

import com.lannovel.models.FilterModelNew;

/** A sort preset of the store listing (most relevant first (popularity)); LannovelXSnBHelper fills in its attribute and order. */
public class EntityListener extends FilterModelNew {
}
