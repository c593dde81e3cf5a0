/*
 * Holds the full specification of one car variant as Gson reads it from a JSON object with
 * snake_case keys, each mapped to a camelCase field by its annotation. Flat values such as price,
 * years, mileage and warranty sit beside nested section objects for engine, interior, safety and
 * similar groups. Getters hand back those nested objects themselves, so a caller editing one edits
 * this page. The class is Serializable rather than Parcelable, so it is written with Java
 * serialization, which also writes every non-null nested object.
 */
package com.lannovel.cars.newcars.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape. Adding, removing or
 * retyping a member therefore makes copies serialized earlier fail to read back with
 * InvalidClassException.
 */
public class VariantPage implements Serializable
{

    /**
     * alternateFuelType and the other Object-typed fields (makePopularity, makeStatus,
     * modelPopularity, modelStatus) keep whatever JSON value arrives: null, a String, a Double for
     * any number, or a map or list.
     */
    @SerializedName("alternate_fuel_type")
    @Expose
    private Object alternateFuelType;
    /**
     * bodyStyle, carMake, carModel and carTrim are stored exactly as received, including case and
     * whitespace. Here they are plain strings, unlike the CarMake object that ModelPage uses.
     */
    @SerializedName("body_style")
    @Expose
    private String bodyStyle;
    /**
     * BrakingAndTraction and each other section type must itself be Serializable. Serializing a
     * VariantPage whose section is non-null and not Serializable throws NotSerializableException.
     */
    @SerializedName("braking_and_traction")
    @Expose
    private BrakingAndTraction brakingAndTraction;
    /**
     * carId is boxed, so it stays null when the key is missing, and unboxing that null into an int
     * throws NullPointerException.
     */
    @SerializedName("car_id")
    @Expose
    private Integer carId;
    @SerializedName("car_make")
    @Expose
    private String carMake;
    @SerializedName("car_model")
    @Expose
    private String carModel;
    @SerializedName("car_trim")
    @Expose
    private String carTrim;
    @SerializedName("comfort_and_convenience")
    @Expose
    private ComfortAndConvenience comfortAndConvenience;
    /**
     * Each JSON object under a section key is mapped onto its own class, and Gson silently drops
     * any key that class does not declare.
     */
    @SerializedName("design_and_dimensions")
    @Expose
    private DesignAndDimensions designAndDimensions;
    @SerializedName("drivetrain")
    @Expose
    private Drivetrain drivetrain;
    @SerializedName("engine")
    @Expose
    private Engine engine;
    @SerializedName("entertainment")
    @Expose
    private Entertainment entertainment;
    /**
     * This price is a whole number. Gson fails the parse on a fractional value such as 550000.5,
     * but it accepts and converts a quoted number such as "550000".
     */
    @SerializedName("ex_showroom_price")
    @Expose
    private Integer exShowroomPrice;
    @SerializedName("exterior")
    @Expose
    private Exterior exterior;
    /**
     * Double fields such as this one also accept whole JSON numbers, so 45 arrives as 45.0.
     */
    @SerializedName("fuel_tank_capacity")
    @Expose
    private Double fuelTankCapacity;
    /**
     * Kept as one raw String, and nothing here splits or parses its contents.
     */
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("instrumentation")
    @Expose
    private Instrumentation instrumentation;
    @SerializedName("interior")
    @Expose
    private Interior interior;
    @SerializedName("make_popularity")
    @Expose
    private Object makePopularity;
    @SerializedName("make_status")
    @Expose
    private Object makeStatus;
    /**
     * maxYearOfMake and minYearOfMake are set independently. Nothing here checks that the minimum
     * is not above the maximum, or that either one is present.
     */
    @SerializedName("max_year_of_make")
    @Expose
    private Integer maxYearOfMake;
    /**
     * mileageCity and mileageHighway are separate nullable Doubles, so either can be missing while
     * the other is set.
     */
    @SerializedName("mileage_city")
    @Expose
    private Double mileageCity;
    @SerializedName("mileage_highway")
    @Expose
    private Double mileageHighway;
    @SerializedName("min_year_of_make")
    @Expose
    private Integer minYearOfMake;
    @SerializedName("model_popularity")
    @Expose
    private Object modelPopularity;
    @SerializedName("model_status")
    @Expose
    private Object modelStatus;
    /**
     * Fuel types and transmission arrive as free-form strings, and no set of allowed values is
     * enforced here.
     */
    @SerializedName("primary_fuel_type")
    @Expose
    private String primaryFuelType;
    @SerializedName("safety_and_security")
    @Expose
    private SafetyAndSecurity safetyAndSecurity;
    @SerializedName("seats_and_upholstery")
    @Expose
    private SeatsAndUpholstery seatsAndUpholstery;
    /**
     * status is a String, whereas makeStatus and modelStatus are untyped Objects, so code
     * comparing them must handle different runtime types.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("transmission")
    @Expose
    private String transmission;
    /**
     * warrantyKm must be a whole number, while warrantyYear is a Double and so accepts fractional
     * values such as 2.5.
     */
    @SerializedName("warranty_km")
    @Expose
    private Integer warrantyKm;
    @SerializedName("warranty_year")
    @Expose
    private Double warrantyYear;

    /**
     * 
     * @return
     *     The alternateFuelType
     */
    public Object getAlternateFuelType()
    {
        // Returns the raw Gson value unchanged, so callers must test its runtime type before
        // casting.
        return alternateFuelType;
    }

    /**
     * 
     * @param alternateFuelType
     *     The alternate_fuel_type
     */
    public void setAlternateFuelType(Object alternateFuelType)
    {
        // Setters store the given reference as is, including null, with no copy and no validation.
        this.alternateFuelType = alternateFuelType;
    }

    /**
     * 
     * @return
     *     The bodyStyle
     */
    public String getBodyStyle()
    {
        return bodyStyle;
    }

    /**
     * 
     * @param bodyStyle
     *     The body_style
     */
    public void setBodyStyle(String bodyStyle)
    {
        this.bodyStyle = bodyStyle;
    }

    /**
     * 
     * @return
     *     The brakingAndTraction
     */
    public BrakingAndTraction getBrakingAndTraction()
    {
        // Returns the stored section object itself, not a copy. Changes made through it show up in
        // this page and in any later serialization.
        return brakingAndTraction;
    }

    /**
     * 
     * @param brakingAndTraction
     *     The braking_and_traction
     */
    public void setBrakingAndTraction(BrakingAndTraction brakingAndTraction)
    {
        this.brakingAndTraction = brakingAndTraction;
    }

    /**
     * 
     * @return
     *     The carId
     */
    public Integer getCarId()
    {
        return carId;
    }

    /**
     * 
     * @param carId
     *     The car_id
     */
    public void setCarId(Integer carId)
    {
        this.carId = carId;
    }

    /**
     * 
     * @return
     *     The carMake
     */
    public String getCarMake()
    {
        return carMake;
    }

    /**
     * 
     * @param carMake
     *     The car_make
     */
    public void setCarMake(String carMake)
    {
        this.carMake = carMake;
    }

    /**
     * 
     * @return
     *     The carModel
     */
    public String getCarModel()
    {
        return carModel;
    }

    /**
     * 
     * @param carModel
     *     The car_model
     */
    public void setCarModel(String carModel)
    {
        this.carModel = carModel;
    }

    /**
     * 
     * @return
     *     The carTrim
     */
    public String getCarTrim()
    {
        return carTrim;
    }

    /**
     * 
     * @param carTrim
     *     The car_trim
     */
    public void setCarTrim(String carTrim)
    {
        this.carTrim = carTrim;
    }

    /**
     * 
     * @return
     *     The comfortAndConvenience
     */
    public ComfortAndConvenience getComfortAndConvenience()
    {
        return comfortAndConvenience;
    }

    /**
     * 
     * @param comfortAndConvenience
     *     The comfort_and_convenience
     */
    public void setComfortAndConvenience(ComfortAndConvenience comfortAndConvenience)
    {
        this.comfortAndConvenience = comfortAndConvenience;
    }

    /**
     * 
     * @return
     *     The designAndDimensions
     */
    public DesignAndDimensions getDesignAndDimensions()
    {
        return designAndDimensions;
    }

    /**
     * 
     * @param designAndDimensions
     *     The design_and_dimensions
     */
    public void setDesignAndDimensions(DesignAndDimensions designAndDimensions)
    {
        this.designAndDimensions = designAndDimensions;
    }

    /**
     * 
     * @return
     *     The drivetrain
     */
    public Drivetrain getDrivetrain()
    {
        return drivetrain;
    }

    /**
     * 
     * @param drivetrain
     *     The drivetrain
     */
    public void setDrivetrain(Drivetrain drivetrain)
    {
        this.drivetrain = drivetrain;
    }

    /**
     * 
     * @return
     *     The engine
     */
    public Engine getEngine()
    {
        return engine;
    }

    /**
     * 
     * @param engine
     *     The engine
     */
    public void setEngine(Engine engine)
    {
        this.engine = engine;
    }

    /**
     * 
     * @return
     *     The entertainment
     */
    public Entertainment getEntertainment()
    {
        return entertainment;
    }

    /**
     * 
     * @param entertainment
     *     The entertainment
     */
    public void setEntertainment(Entertainment entertainment)
    {
        this.entertainment = entertainment;
    }

    /**
     * 
     * @return
     *     The exShowroomPrice
     */
    public Integer getExShowroomPrice()
    {
        // Returns null when the JSON had no ex_showroom_price key or set it to null, so callers
        // formatting a price must check first.
        return exShowroomPrice;
    }

    /**
     * 
     * @param exShowroomPrice
     *     The ex_showroom_price
     */
    public void setExShowroomPrice(Integer exShowroomPrice)
    {
        this.exShowroomPrice = exShowroomPrice;
    }

    /**
     * 
     * @return
     *     The exterior
     */
    public Exterior getExterior()
    {
        return exterior;
    }

    /**
     * 
     * @param exterior
     *     The exterior
     */
    public void setExterior(Exterior exterior)
    {
        this.exterior = exterior;
    }

    /**
     * 
     * @return
     *     The fuelTankCapacity
     */
    public Double getFuelTankCapacity()
    {
        // A null capacity means the key was missing or null; it is not converted to 0.
        return fuelTankCapacity;
    }

    /**
     * 
     * @param fuelTankCapacity
     *     The fuel_tank_capacity
     */
    public void setFuelTankCapacity(Double fuelTankCapacity)
    {
        this.fuelTankCapacity = fuelTankCapacity;
    }

    /**
     * 
     * @return
     *     The images
     */
    public String getImages()
    {
        return images;
    }

    /**
     * 
     * @param images
     *     The images
     */
    public void setImages(String images)
    {
        // Replaces the whole images string; nothing merges it with the previous value.
        this.images = images;
    }

    /**
     * 
     * @return
     *     The instrumentation
     */
    public Instrumentation getInstrumentation()
    {
        return instrumentation;
    }

    /**
     * 
     * @param instrumentation
     *     The instrumentation
     */
    public void setInstrumentation(Instrumentation instrumentation)
    {
        this.instrumentation = instrumentation;
    }

    /**
     * 
     * @return
     *     The interior
     */
    public Interior getInterior()
    {
        return interior;
    }

    /**
     * 
     * @param interior
     *     The interior
     */
    public void setInterior(Interior interior)
    {
        this.interior = interior;
    }

    /**
     * 
     * @return
     *     The makePopularity
     */
    public Object getMakePopularity()
    {
        return makePopularity;
    }

    /**
     * 
     * @param makePopularity
     *     The make_popularity
     */
    public void setMakePopularity(Object makePopularity)
    {
        this.makePopularity = makePopularity;
    }

    /**
     * 
     * @return
     *     The makeStatus
     */
    public Object getMakeStatus()
    {
        return makeStatus;
    }

    /**
     * 
     * @param makeStatus
     *     The make_status
     */
    public void setMakeStatus(Object makeStatus)
    {
        this.makeStatus = makeStatus;
    }

    /**
     * 
     * @return
     *     The maxYearOfMake
     */
    public Integer getMaxYearOfMake()
    {
        return maxYearOfMake;
    }

    /**
     * 
     * @param maxYearOfMake
     *     The max_year_of_make
     */
    public void setMaxYearOfMake(Integer maxYearOfMake)
    {
        this.maxYearOfMake = maxYearOfMake;
    }

    /**
     * 
     * @return
     *     The mileageCity
     */
    public Double getMileageCity()
    {
        return mileageCity;
    }

    /**
     * 
     * @param mileageCity
     *     The mileage_city
     */
    public void setMileageCity(Double mileageCity)
    {
        this.mileageCity = mileageCity;
    }

    /**
     * 
     * @return
     *     The mileageHighway
     */
    public Double getMileageHighway()
    {
        return mileageHighway;
    }

    /**
     * 
     * @param mileageHighway
     *     The mileage_highway
     */
    public void setMileageHighway(Double mileageHighway)
    {
        this.mileageHighway = mileageHighway;
    }

    /**
     * 
     * @return
     *     The minYearOfMake
     */
    public Integer getMinYearOfMake()
    {
        return minYearOfMake;
    }

    /**
     * 
     * @param minYearOfMake
     *     The min_year_of_make
     */
    public void setMinYearOfMake(Integer minYearOfMake)
    {
        this.minYearOfMake = minYearOfMake;
    }

    /**
     * 
     * @return
     *     The modelPopularity
     */
    public Object getModelPopularity()
    {
        return modelPopularity;
    }

    /**
     * 
     * @param modelPopularity
     *     The model_popularity
     */
    public void setModelPopularity(Object modelPopularity)
    {
        this.modelPopularity = modelPopularity;
    }

    /**
     * 
     * @return
     *     The modelStatus
     */
    public Object getModelStatus()
    {
        return modelStatus;
    }

    /**
     * 
     * @param modelStatus
     *     The model_status
     */
    public void setModelStatus(Object modelStatus)
    {
        this.modelStatus = modelStatus;
    }

    /**
     * 
     * @return
     *     The primaryFuelType
     */
    public String getPrimaryFuelType()
    {
        return primaryFuelType;
    }

    /**
     * 
     * @param primaryFuelType
     *     The primary_fuel_type
     */
    public void setPrimaryFuelType(String primaryFuelType)
    {
        this.primaryFuelType = primaryFuelType;
    }

    /**
     * 
     * @return
     *     The safetyAndSecurity
     */
    public SafetyAndSecurity getSafetyAndSecurity()
    {
        return safetyAndSecurity;
    }

    /**
     * 
     * @param safetyAndSecurity
     *     The safety_and_security
     */
    public void setSafetyAndSecurity(SafetyAndSecurity safetyAndSecurity)
    {
        this.safetyAndSecurity = safetyAndSecurity;
    }

    /**
     * 
     * @return
     *     The seatsAndUpholstery
     */
    public SeatsAndUpholstery getSeatsAndUpholstery()
    {
        return seatsAndUpholstery;
    }

    /**
     * 
     * @param seatsAndUpholstery
     *     The seats_and_upholstery
     */
    public void setSeatsAndUpholstery(SeatsAndUpholstery seatsAndUpholstery)
    {
        this.seatsAndUpholstery = seatsAndUpholstery;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The transmission
     */
    public String getTransmission()
    {
        return transmission;
    }

    /**
     * 
     * @param transmission
     *     The transmission
     */
    public void setTransmission(String transmission)
    {
        this.transmission = transmission;
    }

    /**
     * 
     * @return
     *     The warrantyKm
     */
    public Integer getWarrantyKm()
    {
        // Returns a boxed Integer. Comparing two of these with == compares references and can be
        // false for equal numbers above 127.
        return warrantyKm;
    }

    /**
     * 
     * @param warrantyKm
     *     The warranty_km
     */
    public void setWarrantyKm(Integer warrantyKm)
    {
        this.warrantyKm = warrantyKm;
    }

    /**
     * 
     * @return
     *     The warrantyYear
     */
    public Double getWarrantyYear()
    {
        // A value such as 2.5 comes back as 2.5, and any rounding for display is left to the
        // caller.
        return warrantyYear;
    }

    /**
     * 
     * @param warrantyYear
     *     The warranty_year
     */
    public void setWarrantyYear(Double warrantyYear)
    {
        this.warrantyYear = warrantyYear;
    }

}
