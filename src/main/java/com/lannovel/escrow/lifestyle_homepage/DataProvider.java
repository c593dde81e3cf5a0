package com.lannovel.escrow.lifestyle_homepage;

/**
 * The lifestyle category tables of the escrow home page. A category row is: icon url, name, and the
 * row of {@link #products} that lists its products. A product row is: its name (also its search
 * keyword), its subcategory gid and its value as the server lists it.
 */
public class DataProvider {

    public static final String[][] categories = {
            {"", "Home - Office Furniture", "0"},
            {"", "Home Decor - Furnishings", "1"},
            {"", "Sport - Fitness Equipment", "2"},
    };

    public static final String[][][] products = {
            {
                    {"Sofa", "56", "Sofa"},
                    {"Bed", "56", "Bed"},
                    {"Dining Table", "56", "Dining Table"},
                    {"Wardrobe", "56", "Wardrobe"},
                    {"Office Chair", "56", "Office Chair"},
                    {"Study Table", "56", "Study Table"},
            },
            {
                    {"Curtains", "171", "Curtains"},
                    {"Carpets", "171", "Carpets"},
                    {"Lamps", "171", "Lamps"},
                    {"Wall Clocks", "171", "Wall Clocks"},
                    {"Paintings", "171", "Paintings"},
            },
            {
                    {"Treadmill", "53", "Treadmill"},
                    {"Exercise Cycle", "53", "Exercise Cycle"},
                    {"Dumbbells", "53", "Dumbbells"},
                    {"Cricket Kit", "53", "Cricket Kit"},
                    {"Bicycle", "53", "Bicycle"},
            },
    };
}
