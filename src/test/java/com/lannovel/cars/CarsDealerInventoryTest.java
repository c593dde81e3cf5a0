package com.lannovel.cars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lannovel.bgs.cars.addinventory.DataContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a car to the dealer's inventory: the used-car attributes the form offers come from the
 * attributes answer (XML).
 */
@RunWith(RobolectricTestRunner.class)
public class CarsDealerInventoryTest {

    @Test
    public void attributesAnswerGivesTheFormItsChoicesAndServerNames() throws Exception {
        DataContainer container = new DataContainer();
        container.parse("<attributes>"
                + "<attribute key=\"brand\" name=\"Brand_name\" defaultopts=\"Maruti|Honda\"/>"
                + "<attribute name=\"Fuel Type\">Petrol|Diesel</attribute>"
                + "</attributes>");
        assertArrayEquals(new String[]{"Maruti", "Honda"}, container.getOptions("brand"));
        assertEquals("Brand_name", container.getAttributeName("brand"));
        // an attribute without a key is known by its name, lower case without spaces
        assertArrayEquals(new String[]{"Petrol", "Diesel"}, container.getOptions("fueltype"));
        // an unknown attribute offers nothing and keeps its key as its name
        assertEquals(0, container.getOptions("color").length);
        assertEquals("color", container.getAttributeName("color"));
    }
}
