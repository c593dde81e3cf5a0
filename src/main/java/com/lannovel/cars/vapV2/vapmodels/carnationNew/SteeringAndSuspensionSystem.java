/*
 * Models the steering and suspension section of a report from JSON through Gson: string results
 * for gear engagement, rack and pinion, test-drive noise, shocks, alignment, tilt steering and
 * power steering, plus a rating.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SteeringAndSuspensionSystem {
    @SerializedName("Transmission_Gear_Engagement")
    @Expose
    private String transmissionGearEngagement;
    @SerializedName("Rack_And_Pinion")
    @Expose
    private String rackAndPinion;
    @SerializedName("Noise_During_Test_Drive")
    @Expose
    private String noiseDuringTestDrive;
    @SerializedName("Structs_And_Shocks")
    @Expose
    private String structsAndShocks;
    @SerializedName("Wheel_Alignment")
    @Expose
    private String wheelAlignment;
    @SerializedName("Tilt_Steering")
    @Expose
    private String tiltSteering;
    /**
     * Its position among the fields has no effect, because Gson binds Rating by name.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;
    @SerializedName("Power_Steering")
    @Expose
    private String powerSteering;

    public Double getRating() {
        return rating;
    }
}
