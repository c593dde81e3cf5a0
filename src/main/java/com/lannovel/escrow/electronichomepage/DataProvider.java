package com.lannovel.escrow.electronichomepage;

import com.lannovel.R;

/**
 * The electronics category tables of the escrow home page. A category row is: name, icon url,
 * subcategory gid, and the row of {@link #products} that lists its products. A product row is: the
 * name's string resource id (as text), its search keyword, its subcategory gid and its brand as the
 * server filters it.
 */
public class DataProvider {

    public static final String[][] categories = {
            {"Laptops - Computers", "", "147", "0"},
            {"TV - DVD - Multimedia", "", "51", "1"},
            {"Cameras - Digicams", "", "112", "2"},
            {"Home - Kitchen Appliances", "", "111", "3"},
    };

    public static final String[][][] products = {
            {
                    {"" + R.string.electronics_brand_dell, "dell laptop", "147", "Dell"},
                    {"" + R.string.electronics_brand_hp, "hp laptop", "147", "HP"},
                    {"" + R.string.electronics_brand_lenovo, "lenovo laptop", "147", "Lenovo"},
                    {"" + R.string.electronics_brand_apple, "apple macbook", "147", "Apple"},
                    {"" + R.string.electronics_brand_acer, "acer laptop", "147", "Acer"},
                    {"" + R.string.electronics_brand_asus, "asus laptop", "147", "Asus"},
            },
            {
                    {"" + R.string.electronics_brand_samsung, "samsung tv", "51", "Samsung"},
                    {"" + R.string.electronics_brand_lg, "lg tv", "51", "LG"},
                    {"" + R.string.electronics_brand_sony, "sony tv", "51", "Sony"},
                    {"" + R.string.electronics_brand_panasonic, "panasonic tv", "51", "Panasonic"},
                    {"" + R.string.electronics_brand_philips, "philips tv", "51", "Philips"},
            },
            {
                    {"" + R.string.electronics_brand_canon, "canon camera", "112", "Canon"},
                    {"" + R.string.electronics_brand_nikon, "nikon camera", "112", "Nikon"},
                    {"" + R.string.electronics_brand_sony, "sony camera", "112", "Sony"},
                    {"" + R.string.electronics_brand_fujifilm, "fujifilm camera", "112", "Fujifilm"},
                    {"" + R.string.electronics_brand_gopro, "gopro camera", "112", "GoPro"},
            },
            {
                    {"" + R.string.electronics_brand_lg, "lg refrigerator", "111", "LG"},
                    {"" + R.string.electronics_brand_samsung, "samsung washing machine", "111", "Samsung"},
                    {"" + R.string.electronics_brand_whirlpool, "whirlpool refrigerator", "111", "Whirlpool"},
                    {"" + R.string.electronics_brand_ifb, "ifb washing machine", "111", "IFB"},
                    {"" + R.string.electronics_brand_godrej, "godrej refrigerator", "111", "Godrej"},
                    {"" + R.string.electronics_brand_bosch, "bosch dishwasher", "111", "Bosch"},
            },
    };

    /**
     * The product rows under the name the recent-search list reads them by: the same table.
     */
    public static final String[][][] productData = products;
}
