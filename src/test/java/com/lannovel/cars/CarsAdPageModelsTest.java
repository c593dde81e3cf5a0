package com.lannovel.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;
import com.lannovel.cars.vapV2.models.urgencyDriver.UrgencyDrivers;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.NewVapDataModel;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.SlotList;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.SubSlotList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The inspection report of a car ad travels between the report screens as a Parcelable: what is
 * read back is what the answer held.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsAdPageModelsTest {

    static final String REPORT = "{\"overallRating\":7.6,"
            + "\"slotList\":[{\"slotName\":\"Engine\",\"slotRating\":6.5,"
            + "\"subSlotList\":[{\"subSlotName\":\"Oil_Leak\",\"subSlotRating\":5.0,\"imageUrl\":\"https://img.example/1.jpg\"}]}],"
            + "\"butterflyStatus\":{\"front_bumper\":{\"status\":\"Dented\",\"location\":\"Left edge:near lamp\","
            + "\"size\":\"2 inch\",\"severity\":\"Major\",\"imageUrl\":\"https://img.example/2.jpg\"},"
            + "\"top_panel\":{\"status\":\"Original\"}}}";

    @Test
    public void aReportReadBackFromAParcelKeepsItsSlotsChecksAndDents() {
        NewVapDataModel report = new Gson().fromJson(REPORT, NewVapDataModel.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(report, 0);
        parcel.setDataPosition(0);
        NewVapDataModel copy = parcel.readParcelable(NewVapDataModel.class.getClassLoader());
        parcel.recycle();

        assertEquals(7.6, copy.getOverallRating(), 0.0);
        SlotList slot = (SlotList) copy.getSlotList().get(0);
        assertEquals("Engine", slot.getSlotName());
        assertEquals(6.5, slot.getSlotRating(), 0.0);
        SubSlotList check = (SubSlotList) slot.getSubSlotList().get(0);
        assertEquals("Oil_Leak", check.getSubSlotName());
        assertEquals("https://img.example/1.jpg", check.getImageUrl());

        assertEquals("Dented", copy.getButterflyStatus().getFrontBumper().getStatus());
        assertEquals("Left edge:near lamp", copy.getButterflyStatus().getFrontBumper().getLocation());
        assertEquals("Major", copy.getButterflyStatus().getFrontBumper().getSeverity());
        assertEquals("Original", copy.getButterflyStatus().getTopPanel().getStatus());
        assertNull(copy.getButterflyStatus().getBackBumper());
    }

    @Test
    public void anUrgencyDriverReadBackFromAParcelKeepsItsIcon() {
        UrgencyDrivers driver = new Gson().fromJson("{\"type\":1,\"icon\":{\"android\":\"https://img.example/fire.png\"},"
                + "\"text\":\"Selling fast\",\"order\":2}", UrgencyDrivers.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(driver, 0);
        parcel.setDataPosition(0);
        UrgencyDrivers copy = parcel.readParcelable(UrgencyDrivers.class.getClassLoader());
        parcel.recycle();

        assertEquals("https://img.example/fire.png", copy.getIcon().getAndroid());
        assertEquals("Selling fast", copy.getText());
        assertEquals(Integer.valueOf(2), copy.getOrder());
    }
}
