/*
 * Root object of an inspection report parsed by Gson. It groups vehicle and document details,
 * images, one object per inspected system (each with its own rating), the butterfly panel status
 * and an overall rating. Several keys contain spaces and capitals, such as "Vehicle Information",
 * and must match the JSON exactly or the field stays null. The nested sections are reached through
 * getters.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarnationModelNew {

    @SerializedName("Image")
    @Expose
    private Image image;
    /**
     * Declared as a String, so Gson expects a JSON string at NewVapData and throws if it finds an
     * object or array there.
     */
    @SerializedName("NewVapData")
    @Expose
    private String newVapData;
    /**
     * The key is "Overallrating" with a lower-case r, and Gson matches it case-sensitively, so
     * "OverallRating" in the JSON would leave this field null.
     */
    @SerializedName("Overallrating")
    @Expose
    private Double overallRating;
    @SerializedName("Vehicle Information")
    @Expose
    private VehicleInformation vehicleInformation;
    @SerializedName("reportType")
    @Expose
    private String reportType;
    @SerializedName("Documents Details")
    @Expose
    private DocumentsDetails documentsDetails;
    /**
     * The key joins three system names with spaces. It binds to one object whose rating is
     * separate from the overall rating.
     */
    @SerializedName("Engine And Fuel System And Ignition System")
    @Expose
    private EngineFuelAndIgnitionSystem engineFuelAndIgnitionSystem;
    @SerializedName("Steering And Suspension System")
    @Expose
    private SteeringAndSuspensionSystem steeringAndSuspensionSystem;
    @SerializedName("Transmission System")
    @Expose
    private TransmissionSystem transmissionSystem;
    @SerializedName("Electrical System")
    @Expose
    private ElectricalSystem electricalSystem;
    @SerializedName("Brake System")
    @Expose
    private BrakeSystem brakeSystem;
    @SerializedName("Car Body")
    @Expose
    private CarBody carBody;
    @SerializedName("Ac And Heater")
    @Expose
    private AcAndHeater acAndHeater;
    @SerializedName("Accessories")
    @Expose
    private Accessories accessories;
    @SerializedName("Butterfly_Status")
    @Expose
    private ButterflyStatus butterflyStatus;
    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;
    @SerializedName("source")
    @Expose
    private String source;

    public String getNewVapData() {
        return newVapData;
    }

    /**
     * Null when Overallrating is absent, so check it before unboxing to a double.
     */
    public Double getOverallRating() {
        return overallRating;
    }

    public Image getImage() {
        return image;
    }

    public VehicleInformation getVehicleInformation() {
        return vehicleInformation;
    }

    public DocumentsDetails getDocumentsDetails() {
        return documentsDetails;
    }

    public EngineFuelAndIgnitionSystem getEngineFuelAndIgnitionSystem() {
        return engineFuelAndIgnitionSystem;
    }

    public SteeringAndSuspensionSystem getSteeringAndSuspensionSystem() {
        return steeringAndSuspensionSystem;
    }

    public TransmissionSystem getTransmissionSystem() {
        return transmissionSystem;
    }

    public ElectricalSystem getElectricalSystem() {
        return electricalSystem;
    }

    public BrakeSystem getBrakeSystem() {
        return brakeSystem;
    }

    public CarBody getCarBody() {
        return carBody;
    }

    public AcAndHeater getAcAndHeater() {
        return acAndHeater;
    }

    public Accessories getAccessories() {
        return accessories;
    }

    public String getSource() {
        return source;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

}
