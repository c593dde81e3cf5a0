/*
 * Holds one car variant's specification as a tree of mutable beans. CarVariant_ keeps scalar facts
 * such as make, model, trim, price and year range, and points to one object per feature group.
 * Except for Images and DesignAndDimensions, each group wrapper keeps a single properties object
 * whose fields are free-text strings or boxed numbers, so reads go from CarVariant_ through a
 * group's getProperties() to a leaf field. Every nested class also has its own HashMap of extra
 * name-value pairs, filled by setAdditionalProperty and handed out live by
 * getAdditionalProperties. All nested classes are non-static inner classes, so creating any of
 * them needs an enclosing instance. Typed fields stay null until set, and setters store their
 * argument as given without checks.
 */
package com.lannovel.cars.newcars.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields or methods of its own and serves only as the enclosing scope. Every inner
 * object keeps a hidden reference to the CarVariantResponse it was created from, so that instance
 * stays reachable while any part of the tree does. For example, new CarVariantResponse().new
 * CarVariant_() is the shortest way to get a root object. One outer instance can enclose a whole
 * tree, and several trees can share one.
 */
public class CarVariantResponse {

    /**
     * Root of one variant record: twelve references to feature-group objects sit alongside fifteen
     * scalar fields and one map of extra values. Nothing is required at construction, so a fresh
     * instance has every typed field null. A caller builds a record by creating the groups through
     * the same enclosing CarVariantResponse and passing them to the setters. Equality is Object
     * identity, because this class declares no equals or hashCode, so two records with the same
     * field values are not equal.
     */
    public class CarVariant_ {

        /**
         * Like every group reference here, this starts null, so a chain such as
         * getComfortAndConvenience().getProperties().getHeater() throws NullPointerException if
         * either step is unset. Code that walks the tree has to test each level before going
         * deeper.
         */
        private ComfortAndConvenience comfortAndConvenience;
        /**
         * Boxed Double, so a fractional value such as 1.5 can be stored, while warrantyKm below
         * accepts only whole numbers. Unboxing an unset value into a primitive double throws
         * NullPointerException.
         */
        private Double warrantyYear;
        /**
         * Boxed Integer, limited to the int range up to 2147483647. A value read from text with
         * Integer.parseInt fails with NumberFormatException on input such as "1,00,000" or
         * "50000.5", because the setter takes only an already-parsed Integer.
         */
        private Integer warrantyKm;
        /**
         * Images declares no typed fields, so whatever an Images object holds is reached only
         * through its additional-properties map.
         */
        private Images images;
        /**
         * Engine's own properties carry an Integer named drivetrain, which is a different value
         * from the Drivetrain group held in the drivetrain field of this class.
         */
        private Engine engine;
        private DesignAndDimensions designAndDimensions;
        private SeatsAndUpholstery seatsAndUpholstery;
        private BrakingAndTraction brakingAndTraction;
        /**
         * Free text with no fixed set of values, so comparisons with equals are case-sensitive:
         * "Petrol" and "petrol" count as different fuel types.
         */
        private String primaryFuelType;
        private String transmission;
        /**
         * Kept independently of primaryFuelType. No check stops the two from holding the same text
         * or stops this field from being set while primaryFuelType stays null.
         */
        private String alternateFuelType;
        private SafetyAndSecurity safetyAndSecurity;
        private Interior interior;
        /**
         * carMake, carModel and carTrim are separate free-text strings. Any display or lookup key
         * built from them has to decide how to handle a null part, because string concatenation
         * turns null into the text "null".
         */
        private String carModel;
        private Entertainment entertainment;
        /**
         * The setters for minYearOfMake and maxYearOfMake accept any order, so a record can hold
         * min 2020 and max 2018. Comparing two of these boxed Integers with == compares
         * references, which matches equal values only within the default cache of -128 to 127, so
         * 2019 == 2019 can be false; equals or intValue comparisons behave as expected.
         */
        private Integer maxYearOfMake;
        private String bodyStyle;
        private Exterior exterior;
        /**
         * Mileage values are strings, so sorting them as text puts "10.2" before "9.5" because '1'
         * sorts before '9'. Numeric use needs parsing first, and Double.parseDouble throws
         * NumberFormatException on any trailing unit text. The same holds for mileageHighway.
         */
        private String mileageCity;
        private String mileageHighway;
        private Integer minYearOfMake;
        private Instrumentation instrumentation;
        /**
         * Set independently of carModel and carTrim. The class does not check that a trim belongs
         * to the given make and model.
         */
        private String carMake;
        /**
         * Stored as a binary double, so a decimal amount such as 0.1 is kept as the nearest double
         * rather than exactly, and sums of prices can differ from the decimal result in the last
         * digits.
         */
        private Double exShowroomPrice;
        private String carTrim;
        /**
         * This holds the Drivetrain group object, which wraps tyre, wheel, suspension and steering
         * strings. It is not the Integer drivetrain value inside EngineProperties.
         */
        private Drivetrain drivetrain;
        /**
         * Boxed Double that allows fractional values. Like the other numbers here it may be null,
         * and no check rejects zero or negative values.
         */
        private Double fuelTankCapacity;
        /**
         * Created once per instance and never replaced, because no setter assigns the field. It is
         * therefore never null, unlike the typed fields, and its contents are the only state that
         * setAdditionalProperty changes.
         */
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        /**
         * Returns the stored reference itself rather than a copy, so setting a field on the
         * returned group changes this variant as well. The other group getters of this class
         * behave the same way.
         */
        public ComfortAndConvenience getComfortAndConvenience() {
            return comfortAndConvenience;
        }

        /**
         * Replaces the reference as given. Passing null clears the group. Passing one group object
         * to two variants makes them share it, so a later edit through either variant shows in
         * both.
         */
        public void setComfortAndConvenience(ComfortAndConvenience comfortAndConvenience) {
            this.comfortAndConvenience = comfortAndConvenience;
        }

        public Double getWarrantyYear() {
            return warrantyYear;
        }

        public void setWarrantyYear(Double warrantyYear) {
            this.warrantyYear = warrantyYear;
        }

        public Integer getWarrantyKm() {
            return warrantyKm;
        }

        public void setWarrantyKm(Integer warrantyKm) {
            this.warrantyKm = warrantyKm;
        }

        public Images getImages() {
            return images;
        }

        public void setImages(Images images) {
            this.images = images;
        }

        public Engine getEngine() {
            return engine;
        }

        public void setEngine(Engine engine) {
            this.engine = engine;
        }

        public DesignAndDimensions getDesignAndDimensions() {
            return designAndDimensions;
        }

        public void setDesignAndDimensions(DesignAndDimensions designAndDimensions) {
            this.designAndDimensions = designAndDimensions;
        }

        public SeatsAndUpholstery getSeatsAndUpholstery() {
            return seatsAndUpholstery;
        }

        public void setSeatsAndUpholstery(SeatsAndUpholstery seatsAndUpholstery) {
            this.seatsAndUpholstery = seatsAndUpholstery;
        }

        public BrakingAndTraction getBrakingAndTraction() {
            return brakingAndTraction;
        }

        public void setBrakingAndTraction(BrakingAndTraction brakingAndTraction) {
            this.brakingAndTraction = brakingAndTraction;
        }

        public String getPrimaryFuelType() {
            return primaryFuelType;
        }

        public void setPrimaryFuelType(String primaryFuelType) {
            this.primaryFuelType = primaryFuelType;
        }

        public String getTransmission() {
            return transmission;
        }

        public void setTransmission(String transmission) {
            this.transmission = transmission;
        }

        public String getAlternateFuelType() {
            return alternateFuelType;
        }

        public void setAlternateFuelType(String alternateFuelType) {
            this.alternateFuelType = alternateFuelType;
        }

        public SafetyAndSecurity getSafetyAndSecurity() {
            return safetyAndSecurity;
        }

        public void setSafetyAndSecurity(SafetyAndSecurity safetyAndSecurity) {
            this.safetyAndSecurity = safetyAndSecurity;
        }

        public Interior getInterior() {
            return interior;
        }

        public void setInterior(Interior interior) {
            this.interior = interior;
        }

        public String getCarModel() {
            return carModel;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public Entertainment getEntertainment() {
            return entertainment;
        }

        public void setEntertainment(Entertainment entertainment) {
            this.entertainment = entertainment;
        }

        public Integer getMaxYearOfMake() {
            return maxYearOfMake;
        }

        public void setMaxYearOfMake(Integer maxYearOfMake) {
            this.maxYearOfMake = maxYearOfMake;
        }

        public String getBodyStyle() {
            return bodyStyle;
        }

        public void setBodyStyle(String bodyStyle) {
            this.bodyStyle = bodyStyle;
        }

        public Exterior getExterior() {
            return exterior;
        }

        public void setExterior(Exterior exterior) {
            this.exterior = exterior;
        }

        public String getMileageCity() {
            return mileageCity;
        }

        public void setMileageCity(String mileageCity) {
            this.mileageCity = mileageCity;
        }

        public String getMileageHighway() {
            return mileageHighway;
        }

        public void setMileageHighway(String mileageHighway) {
            this.mileageHighway = mileageHighway;
        }

        public Integer getMinYearOfMake() {
            return minYearOfMake;
        }

        public void setMinYearOfMake(Integer minYearOfMake) {
            this.minYearOfMake = minYearOfMake;
        }

        public Instrumentation getInstrumentation() {
            return instrumentation;
        }

        public void setInstrumentation(Instrumentation instrumentation) {
            this.instrumentation = instrumentation;
        }

        public String getCarMake() {
            return carMake;
        }

        public void setCarMake(String carMake) {
            this.carMake = carMake;
        }

        public Double getExShowroomPrice() {
            return exShowroomPrice;
        }

        public void setExShowroomPrice(Double exShowroomPrice) {
            this.exShowroomPrice = exShowroomPrice;
        }

        public String getCarTrim() {
            return carTrim;
        }

        public void setCarTrim(String carTrim) {
            this.carTrim = carTrim;
        }

        public Drivetrain getDrivetrain() {
            return drivetrain;
        }

        public void setDrivetrain(Drivetrain drivetrain) {
            this.drivetrain = drivetrain;
        }

        public Double getFuelTankCapacity() {
            return fuelTankCapacity;
        }

        public void setFuelTankCapacity(Double fuelTankCapacity) {
            this.fuelTankCapacity = fuelTankCapacity;
        }

        /**
         * Hands out the live HashMap. A caller's put, remove or clear on it changes this object,
         * and adding a new name through setAdditionalProperty while iterating the returned map may
         * throw ConcurrentModificationException, because HashMap iterators are fail-fast.
         */
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        /**
         * Calls Map.put, so a repeated name keeps only the last value, and a null name or null
         * value is accepted by HashMap. A name that matches a typed field, such as "carMake", goes
         * into the map only and leaves the field unchanged.
         */
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

    }

    /**
     * Feature group made of two independent stores: one EntertainmentProperties object with named
     * string features, and a map for anything else. It is an inner class of CarVariantResponse, so
     * creating one needs an enclosing instance, as with every group.
     */
    public class Entertainment {

        /**
         * Written with the enclosing class name (Entertainment.EntertainmentProperties), which
         * names the same inner type as the bare name would inside this class.
         */
        private Entertainment.EntertainmentProperties properties;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        /**
         * Null until setProperties runs, so code reading a feature must check this result before
         * calling any getter on it.
         */
        public Entertainment.EntertainmentProperties getProperties() {
            return properties;
        }

        /**
         * Stores the object as given. An EntertainmentProperties created from a different
         * Entertainment instance is accepted, and its hidden enclosing reference still points at
         * the instance it was created from, not at this one.
         */
        public void setProperties(Entertainment.EntertainmentProperties properties) {
            this.properties = properties;
        }

        /**
         * The map on this wrapper is unrelated to the map inside EntertainmentProperties. A value
         * put in one is not visible through the other, so a reader looking for an extra entry has
         * to check both levels.
         */
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Inner class of Entertainment, so it is created as entertainment.new
         * EntertainmentProperties(), and creating it needs an Entertainment object first. All
         * seventeen typed fields are strings, so on/off features are held as text with no check on
         * the allowed values.
         */
        public class EntertainmentProperties {

            /**
             * Free-text value. Neither this setter nor any other in the class trims, normalises or
             * rejects empty strings, so "" and null stay distinct states for a reader.
             */
            private String display;
            private String integratedMusicSystem;
            private String bluetoothCompatibility;
            private String usbCompatibility;
            private String voiceCommand;
            private String dvdPlayback;
            private String mp3Playback;
            /**
             * Held as text even where a count is expected, so arithmetic needs Integer.parseInt,
             * which turns "6" into 6 but throws NumberFormatException for text such as "4+2" or "6
             * speakers".
             */
            private String speakers;
            /**
             * Kept as text, so any size written with units or fractions stays exactly as it was
             * set, and no numeric comparison is possible without parsing.
             */
            private String headUnitSize;
            private String amFmRadio;
            private String cdPlayer;
            private String ipodCompatibility;
            private String auxCompatibility;
            private String gpsNavigationSystem;
            private String displayScreenForRearPassengers;
            private String internalHardDrive;
            private String steeringMountedControls;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public String getIntegratedMusicSystem() {
                return integratedMusicSystem;
            }

            public void setIntegratedMusicSystem(String integratedMusicSystem) {
                this.integratedMusicSystem = integratedMusicSystem;
            }

            public String getBluetoothCompatibility() {
                return bluetoothCompatibility;
            }

            public void setBluetoothCompatibility(String bluetoothCompatibility) {
                this.bluetoothCompatibility = bluetoothCompatibility;
            }

            public String getUsbCompatibility() {
                return usbCompatibility;
            }

            public void setUsbCompatibility(String usbCompatibility) {
                this.usbCompatibility = usbCompatibility;
            }

            public String getVoiceCommand() {
                return voiceCommand;
            }

            public void setVoiceCommand(String voiceCommand) {
                this.voiceCommand = voiceCommand;
            }

            public String getDvdPlayback() {
                return dvdPlayback;
            }

            public void setDvdPlayback(String dvdPlayback) {
                this.dvdPlayback = dvdPlayback;
            }

            public String getMp3Playback() {
                return mp3Playback;
            }

            public void setMp3Playback(String mp3Playback) {
                this.mp3Playback = mp3Playback;
            }

            public String getSpeakers() {
                return speakers;
            }

            public void setSpeakers(String speakers) {
                this.speakers = speakers;
            }

            public String getHeadUnitSize() {
                return headUnitSize;
            }

            public void setHeadUnitSize(String headUnitSize) {
                this.headUnitSize = headUnitSize;
            }

            public String getAmFmRadio() {
                return amFmRadio;
            }

            public void setAmFmRadio(String amFmRadio) {
                this.amFmRadio = amFmRadio;
            }

            public String getCdPlayer() {
                return cdPlayer;
            }

            public void setCdPlayer(String cdPlayer) {
                this.cdPlayer = cdPlayer;
            }

            public String getIpodCompatibility() {
                return ipodCompatibility;
            }

            public void setIpodCompatibility(String ipodCompatibility) {
                this.ipodCompatibility = ipodCompatibility;
            }

            public String getAuxCompatibility() {
                return auxCompatibility;
            }

            public void setAuxCompatibility(String auxCompatibility) {
                this.auxCompatibility = auxCompatibility;
            }

            public String getGpsNavigationSystem() {
                return gpsNavigationSystem;
            }

            public void setGpsNavigationSystem(String gpsNavigationSystem) {
                this.gpsNavigationSystem = gpsNavigationSystem;
            }

            public String getDisplayScreenForRearPassengers() {
                return displayScreenForRearPassengers;
            }

            public void setDisplayScreenForRearPassengers(String displayScreenForRearPassengers) {
                this.displayScreenForRearPassengers = displayScreenForRearPassengers;
            }

            public String getInternalHardDrive() {
                return internalHardDrive;
            }

            public void setInternalHardDrive(String internalHardDrive) {
                this.internalHardDrive = internalHardDrive;
            }

            public String getSteeringMountedControls() {
                return steeringMountedControls;
            }

            public void setSteeringMountedControls(String steeringMountedControls) {
                this.steeringMountedControls = steeringMountedControls;
            }

            /**
             * This map belongs to the properties level, one level below the Entertainment
             * wrapper's map. HashMap iteration order is not insertion order, so output built from
             * this map may list names in a different order than they were added.
             */
            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            /**
             * Adds to or overwrites the properties-level map only. Setting a name equal to a typed
             * field, such as "display", leaves getDisplay() unchanged.
             */
            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

        }

    }

    /**
     * Wrapper for tyre, wheel, brake-type, suspension and steering details. Its field name in
     * CarVariant_ matches the Integer drivetrain inside EngineProperties, but the two are
     * unrelated in type and content.
     */
    public class Drivetrain {

        private Drivetrain.DriveTrainProperties properties;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public Drivetrain.DriveTrainProperties getProperties() {
            return properties;
        }

        /**
         * Assignment only. A DriveTrainProperties object set here can also be set on another
         * Drivetrain, and then both wrappers share one mutable object.
         */
        public void setProperties(Drivetrain.DriveTrainProperties properties) {
            this.properties = properties;
        }

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Inner class of Drivetrain, so it needs a Drivetrain instance to be constructed. Its ten
         * typed fields are all strings, with no numeric fields even where values are measurements.
         */
        public class DriveTrainProperties {

            private String tyresFront;
            private String wheels;
            /**
             * Stored as text, so any unit text kept with the number survives unchanged, and
             * numeric use requires parsing that the class does not do.
             */
            private String turningRadius;
            private String spareWheel;
            /**
             * Front and rear brake types are stored here as two separate strings, while anti-lock
             * and other braking aids live in BrakingAndTraction. A full braking description
             * therefore needs reads from both groups.
             */
            private String brakeTypeRear;
            private String tyresRear;
            private String brakeTypeFront;
            private String suspensionRear;
            private String steeringType;
            private String suspensionFront;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            public String getTyresFront() {
                return tyresFront;
            }

            public void setTyresFront(String tyresFront) {
                this.tyresFront = tyresFront;
            }

            public String getWheels() {
                return wheels;
            }

            public void setWheels(String wheels) {
                this.wheels = wheels;
            }

            public String getTurningRadius() {
                return turningRadius;
            }

            public void setTurningRadius(String turningRadius) {
                this.turningRadius = turningRadius;
            }

            public String getSpareWheel() {
                return spareWheel;
            }

            public void setSpareWheel(String spareWheel) {
                this.spareWheel = spareWheel;
            }

            public String getBrakeTypeRear() {
                return brakeTypeRear;
            }

            public void setBrakeTypeRear(String brakeTypeRear) {
                this.brakeTypeRear = brakeTypeRear;
            }

            public String getTyresRear() {
                return tyresRear;
            }

            public void setTyresRear(String tyresRear) {
                this.tyresRear = tyresRear;
            }

            public String getBrakeTypeFront() {
                return brakeTypeFront;
            }

            public void setBrakeTypeFront(String brakeTypeFront) {
                this.brakeTypeFront = brakeTypeFront;
            }

            public String getSuspensionRear() {
                return suspensionRear;
            }

            public void setSuspensionRear(String suspensionRear) {
                this.suspensionRear = suspensionRear;
            }

            public String getSteeringType() {
                return steeringType;
            }

            public void setSteeringType(String steeringType) {
                this.steeringType = steeringType;
            }

            public String getSuspensionFront() {
                return suspensionFront;
            }

            public void setSuspensionFront(String suspensionFront) {
                this.suspensionFront = suspensionFront;
            }

            /**
             * Returns the properties-level map by reference. Entries removed through it are gone
             * from this object, and no copy is kept.
             */
            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

        }

    }

    /**
     * Unlike most groups, this one stores its ten values directly as boxed Integers with no
     * separate properties object, so reads go straight from CarVariant_ to a getter here. Each
     * value may be null, and none is range-checked.
     */
    public class DesignAndDimensions {

        /**
         * Nothing ties this to noOfSeatingRows or to the seat strings in SeatsAndUpholstery, so a
         * record can report 7 seats with 2 rows without any check failing.
         */
        private Integer seatingCapacity;
        private Integer width;
        private Integer length;
        /**
         * Boxed Integer, so a fractional value cannot be stored. Unboxing null, as in int doors =
         * getNoOfDoors(), throws NullPointerException.
         */
        private Integer noOfDoors;
        private Integer height;
        private Integer groundClearance;
        private Integer bootspace;
        /**
         * Integer count, while the third-row seat details sit as strings in
         * SeatsAndUpholsterProperties. Setting one does not update the other.
         */
        private Integer noOfSeatingRows;
        private Integer wheelbase;
        /**
         * The Integer dimension and weight fields hold only whole numbers, so a value such as
         * 1197.5 must be rounded by the caller before setting. Negative numbers and zero are
         * accepted.
         */
        private Integer kerbWeight;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public Integer getSeatingCapacity() {
            return seatingCapacity;
        }

        public void setSeatingCapacity(Integer seatingCapacity) {
            this.seatingCapacity = seatingCapacity;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getLength() {
            return length;
        }

        public void setLength(Integer length) {
            this.length = length;
        }

        public Integer getNoOfDoors() {
            return noOfDoors;
        }

        public void setNoOfDoors(Integer noOfDoors) {
            this.noOfDoors = noOfDoors;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public Integer getGroundClearance() {
            return groundClearance;
        }

        public void setGroundClearance(Integer groundClearance) {
            this.groundClearance = groundClearance;
        }

        public Integer getBootspace() {
            return bootspace;
        }

        public void setBootspace(Integer bootspace) {
            this.bootspace = bootspace;
        }

        public Integer getNoOfSeatingRows() {
            return noOfSeatingRows;
        }

        public void setNoOfSeatingRows(Integer noOfSeatingRows) {
            this.noOfSeatingRows = noOfSeatingRows;
        }

        public Integer getWheelbase() {
            return wheelbase;
        }

        public void setWheelbase(Integer wheelbase) {
            this.wheelbase = wheelbase;
        }

        public Integer getKerbWeight() {
            return kerbWeight;
        }

        public void setKerbWeight(Integer kerbWeight) {
            this.kerbWeight = kerbWeight;
        }

        /**
         * Live map of this group, not backed by a properties object because this group has none.
         * It is the only store here for any dimension without a typed field.
         */
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        /**
         * HashMap.put semantics: a second call with the same name replaces the first value, so
         * calling with "seatingCapacity" twice keeps only the last value, and the typed field
         * stays untouched either way.
         */
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

    }

    /**
     * Wrapper with one SafetyAndSecurityProperties object and its own map. Creating the properties
     * object requires an instance of this class first, since the properties class is a non-static
     * inner class of it.
     */
    public class SafetyAndSecurity {

        private SafetyAndSecurity.SafetyAndSecurityProperties properties;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public SafetyAndSecurity.SafetyAndSecurityProperties getProperties() {
            return properties;
        }

        public void setProperties(SafetyAndSecurity.SafetyAndSecurityProperties properties) {
            this.properties = properties;
        }

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Eleven string fields. Nothing checks values, so "Yes", "yes" and "Y" are all stored as
         * given and compare unequal with equals.
         */
        public class SafetyAndSecurityProperties {

            private String engineImmobilizer;
            private String centralLocking;
            /**
             * Independent of the airbags field below. Either can be set without the other, and
             * they may disagree.
             */
            private String dualStageAirbags;
            private String seatBeltWarning;
            /**
             * Stored as a string even if it holds a count, so turning it into a number needs
             * parsing, which throws NumberFormatException for non-numeric text.
             */
            private String airbags;
            private String childSeatAnchorPoints;
            private String childSafetyLock;
            private String middleRearHeadRest;
            private String speedSensingDoorLock;
            private String tyrePressureMonitoringSystem;
            private String middleRearThreePointSeatbelt;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            public String getEngineImmobilizer() {
                return engineImmobilizer;
            }

            public void setEngineImmobilizer(String engineImmobilizer) {
                this.engineImmobilizer = engineImmobilizer;
            }

            public String getCentralLocking() {
                return centralLocking;
            }

            public void setCentralLocking(String centralLocking) {
                this.centralLocking = centralLocking;
            }

            public String getDualStageAirbags() {
                return dualStageAirbags;
            }

            public void setDualStageAirbags(String dualStageAirbags) {
                this.dualStageAirbags = dualStageAirbags;
            }

            public String getSeatBeltWarning() {
                return seatBeltWarning;
            }

            public void setSeatBeltWarning(String seatBeltWarning) {
                this.seatBeltWarning = seatBeltWarning;
            }

            public String getAirbags() {
                return airbags;
            }

            public void setAirbags(String airbags) {
                this.airbags = airbags;
            }

            public String getChildSeatAnchorPoints() {
                return childSeatAnchorPoints;
            }

            public void setChildSeatAnchorPoints(String childSeatAnchorPoints) {
                this.childSeatAnchorPoints = childSeatAnchorPoints;
            }

            public String getChildSafetyLock() {
                return childSafetyLock;
            }

            public void setChildSafetyLock(String childSafetyLock) {
                this.childSafetyLock = childSafetyLock;
            }

            public String getMiddleRearHeadRest() {
                return middleRearHeadRest;
            }

            public void setMiddleRearHeadRest(String middleRearHeadRest) {
                this.middleRearHeadRest = middleRearHeadRest;
            }

            public String getSpeedSensingDoorLock() {
                return speedSensingDoorLock;
            }

            public void setSpeedSensingDoorLock(String speedSensingDoorLock) {
                this.speedSensingDoorLock = speedSensingDoorLock;
            }

            public String getTyrePressureMonitoringSystem() {
                return tyrePressureMonitoringSystem;
            }

            public void setTyrePressureMonitoringSystem(String tyrePressureMonitoringSystem) {
                this.tyrePressureMonitoringSystem = tyrePressureMonitoringSystem;
            }

            public String getMiddleRearThreePointSeatbelt() {
                return middleRearThreePointSeatbelt;
            }

            public void setMiddleRearThreePointSeatbelt(String middleRearThreePointSeatbelt) {
                this.middleRearThreePointSeatbelt = middleRearThreePointSeatbelt;
            }

            /**
             * Live properties-level map for safety entries. The HashMap is unsynchronized, so two
             * threads writing to one instance at once can corrupt it or lose entries.
             */
            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

        }

    }

    /**
     * Wrapper holding one EngineProperties and a map. As with the other wrappers, its getters hand
     * back stored references, so edits made through them show up in every variant sharing this
     * object.
     */
    public class Engine {

        private Engine.EngineProperties properties;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public Engine.EngineProperties getProperties() {
            return properties;
        }

        public void setProperties(Engine.EngineProperties properties) {
            this.properties = properties;
        }

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Mixes eight boxed Integer fields with nine String fields. Numeric-looking values such as
         * cylinders are text, while counts such as gears and valves are Integers, so code
         * combining them has to convert one side first.
         */
        public class EngineProperties {

            /**
             * Whole numbers only. maxPowerBhp and maxPowerRpm are set separately, and nothing
             * keeps them paired, so one can be null while the other is set. The same applies to
             * maxTorqueNm and maxTorqueRpm.
             */
            private Integer maxPowerBhp;
            private String turbochargeType;
            /**
             * Boxed Integer whose meaning the class does not define. It has no connection to the
             * Drivetrain group object held by CarVariant_.
             */
            private Integer drivetrain;
            private String turbochargerSupercharger;
            /**
             * Integer, while cylinders is a String, so a total such as cylinders times valves
             * needs Integer.parseInt on cylinders first: "4" and 4 give 16, but text like "V6"
             * makes parseInt throw NumberFormatException.
             */
            private Integer valvesPerCylinder;
            private Integer noOfGears;
            private Integer displacementCc;
            /**
             * Held apart from maxTorqueNm. Comparing these boxed values with == is unreliable
             * above 127, so values such as 4000 compare by reference.
             */
            private Integer maxTorqueRpm;
            private String dualClutch;
            private String fuelSystem;
            private String engineStartStop;
            private Integer maxPowerRpm;
            private Integer maxTorqueNm;
            private String drivingModes;
            private String engineType;
            private String manualShiftForAutomatic;
            /**
             * Kept as a String, so any text form is accepted, and sorting these values gives text
             * order ("12" before "4").
             */
            private String cylinders;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            public Integer getMaxPowerBhp() {
                return maxPowerBhp;
            }

            public void setMaxPowerBhp(Integer maxPowerBhp) {
                this.maxPowerBhp = maxPowerBhp;
            }

            public String getTurbochargeType() {
                return turbochargeType;
            }

            public void setTurbochargeType(String turbochargeType) {
                this.turbochargeType = turbochargeType;
            }

            public Integer getDrivetrain() {
                return drivetrain;
            }

            public void setDrivetrain(Integer drivetrain) {
                this.drivetrain = drivetrain;
            }

            public String getTurbochargerSupercharger() {
                return turbochargerSupercharger;
            }

            public void setTurbochargerSupercharger(String turbochargerSupercharger) {
                this.turbochargerSupercharger = turbochargerSupercharger;
            }

            public Integer getValvesPerCylinder() {
                return valvesPerCylinder;
            }

            public void setValvesPerCylinder(Integer valvesPerCylinder) {
                this.valvesPerCylinder = valvesPerCylinder;
            }

            public Integer getNoOfGears() {
                return noOfGears;
            }

            public void setNoOfGears(Integer noOfGears) {
                this.noOfGears = noOfGears;
            }

            public Integer getDisplacementCc() {
                return displacementCc;
            }

            public void setDisplacementCc(Integer displacementCc) {
                this.displacementCc = displacementCc;
            }

            public Integer getMaxTorqueRpm() {
                return maxTorqueRpm;
            }

            public void setMaxTorqueRpm(Integer maxTorqueRpm) {
                this.maxTorqueRpm = maxTorqueRpm;
            }

            public String getDualClutch() {
                return dualClutch;
            }

            public void setDualClutch(String dualClutch) {
                this.dualClutch = dualClutch;
            }

            public String getFuelSystem() {
                return fuelSystem;
            }

            public void setFuelSystem(String fuelSystem) {
                this.fuelSystem = fuelSystem;
            }

            public String getEngineStartStop() {
                return engineStartStop;
            }

            public void setEngineStartStop(String engineStartStop) {
                this.engineStartStop = engineStartStop;
            }

            public Integer getMaxPowerRpm() {
                return maxPowerRpm;
            }

            public void setMaxPowerRpm(Integer maxPowerRpm) {
                this.maxPowerRpm = maxPowerRpm;
            }

            public Integer getMaxTorqueNm() {
                return maxTorqueNm;
            }

            public void setMaxTorqueNm(Integer maxTorqueNm) {
                this.maxTorqueNm = maxTorqueNm;
            }

            public String getDrivingModes() {
                return drivingModes;
            }

            public void setDrivingModes(String drivingModes) {
                this.drivingModes = drivingModes;
            }

            public String getEngineType() {
                return engineType;
            }

            public void setEngineType(String engineType) {
                this.engineType = engineType;
            }

            public String getManualShiftForAutomatic() {
                return manualShiftForAutomatic;
            }

            public void setManualShiftForAutomatic(String manualShiftForAutomatic) {
                this.manualShiftForAutomatic = manualShiftForAutomatic;
            }

            public String getCylinders() {
                return cylinders;
            }

            public void setCylinders(String cylinders) {
                this.cylinders = cylinders;
            }

            /**
             * Map at the engine-properties level. Iterating it while another call adds a new name
             * may throw ConcurrentModificationException.
             */
            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            /**
             * Overwrites by name, so setting "noOfGears" here does not change getNoOfGears(), and
             * reading the value back requires a lookup in this map with a cast from Object.
             */
            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

        }

    }

    /**
     * Group for traction and braking aids. Its properties type is spelled
     * BrackingAndTractionProperties in code, and that exact name must be used when creating or
     * referencing it.
     */
    public class BrakingAndTraction {

        /**
         * Refers to the inner class by its bare name, which resolves because the type is a member
         * of this class. It starts null like every properties field.
         */
        private BrackingAndTractionProperties properties;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public BrackingAndTractionProperties getProperties() {
            return properties;
        }

        public void setProperties(BrackingAndTractionProperties properties) {
            this.properties = properties;
        }

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Inner class of BrakingAndTraction holding eleven string fields, so it is created as
         * brakingAndTraction.new BrackingAndTractionProperties().
         */
        public class BrackingAndTractionProperties {

            private String differentialLock;
            private String rideHeightAdjustment;
            private String tractionControlSystem;
            private String antiLockBrakingSystem;
            private String brakeAssist;
            private String electronicStabilityProgram;
            private String hillHoldControl;
            /**
             * Stored as text here. A numeric or coded drivetrain value may also exist in
             * EngineProperties, and nothing keeps the two consistent.
             */
            private String fourWheelDrive;
            private String hillDescentControl;
            private String electronicBrakeForceDistribution;
            private String limitedSlipDifferential;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            public String getDifferentialLock() {
                return differentialLock;
            }

            public void setDifferentialLock(String differentialLock) {
                this.differentialLock = differentialLock;
            }

            public String getRideHeightAdjustment() {
                return rideHeightAdjustment;
            }

            public void setRideHeightAdjustment(String rideHeightAdjustment) {
                this.rideHeightAdjustment = rideHeightAdjustment;
            }

            public String getTractionControlSystem() {
                return tractionControlSystem;
            }

            public void setTractionControlSystem(String tractionControlSystem) {
                this.tractionControlSystem = tractionControlSystem;
            }

            public String getAntiLockBrakingSystem() {
                return antiLockBrakingSystem;
            }

            public void setAntiLockBrakingSystem(String antiLockBrakingSystem) {
                this.antiLockBrakingSystem = antiLockBrakingSystem;
            }

            public String getBrakeAssist() {
                return brakeAssist;
            }

            public void setBrakeAssist(String brakeAssist) {
                this.brakeAssist = brakeAssist;
            }

            public String getElectronicStabilityProgram() {
                return electronicStabilityProgram;
            }

            public void setElectronicStabilityProgram(String electronicStabilityProgram) {
                this.electronicStabilityProgram = electronicStabilityProgram;
            }

            public String getHillHoldControl() {
                return hillHoldControl;
            }

            public void setHillHoldControl(String hillHoldControl) {
                this.hillHoldControl = hillHoldControl;
            }

            public String getFourWheelDrive() {
                return fourWheelDrive;
            }

            public void setFourWheelDrive(String fourWheelDrive) {
                this.fourWheelDrive = fourWheelDrive;
            }

            public String getHillDescentControl() {
                return hillDescentControl;
            }

            public void setHillDescentControl(String hillDescentControl) {
                this.hillDescentControl = hillDescentControl;
            }

            public String getElectronicBrakeForceDistribution() {
                return electronicBrakeForceDistribution;
            }

            public void setElectronicBrakeForceDistribution(String electronicBrakeForceDistribution) {
                this.electronicBrakeForceDistribution = electronicBrakeForceDistribution;
            }

            public String getLimitedSlipDifferential() {
                return limitedSlipDifferential;
            }

            public void setLimitedSlipDifferential(String limitedSlipDifferential) {
                this.limitedSlipDifferential = limitedSlipDifferential;
            }

            /**
             * Returns this level's map by reference, so entries added through the result are
             * visible to every later caller of this getter.
             */
            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

        }

    }

    /**
     * Wrapper for comfort features with a ComfortAndConvenienceProperties object and its own map.
     * Its sun-visor mirror field lives here, while the lights on vanity mirrors are kept in
     * ExteriorProperties.
     */
    public class ComfortAndConvenience {

        private ComfortAndConvenience.ComfortAndConvenienceProperties properties;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public ComfortAndConvenience.ComfortAndConvenienceProperties getProperties() {
            return properties;
        }

        public void setProperties(ComfortAndConvenience.ComfortAndConvenienceProperties properties) {
            this.properties = properties;
        }

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Fourteen string fields. Two accessor names start with a digit after get/set, which
         * affects how bean-style tools name that property.
         */
        public class ComfortAndConvenienceProperties {

            private String steeringAdjustment;
            /**
             * A Java identifier cannot start with a digit, so the field carries a leading
             * underscore. The accessors below drop the underscore, so the field name and the
             * accessor-derived property name ("12vPowerOutlets") differ, and anything that maps by
             * field name sees "_12vPowerOutlets".
             */
            private String _12vPowerOutlets;
            private String keylessButtonStart;
            private String headlightOffAndIgnitionKeyOffReminder;
            private String heater;
            private String cabinBootAccess;
            private String cruiseControl;
            private String antiGlareMirrors;
            private String airConditioner;
            private String parkingSensors;
            private String powerSteering;
            private String parkingAssist;
            private String rearAc;
            private String vanityMirrorsOnSunVisors;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            public String getSteeringAdjustment() {
                return steeringAdjustment;
            }

            public void setSteeringAdjustment(String steeringAdjustment) {
                this.steeringAdjustment = steeringAdjustment;
            }

            /**
             * The JavaBeans decapitalize rule leaves a leading digit as it is, so this getter
             * defines a property named "12vPowerOutlets".
             */
            public String get12vPowerOutlets() {
                return _12vPowerOutlets;
            }

            /**
             * The parameter shadows the field of the same name, so the assignment must use
             * this._12vPowerOutlets to reach the field.
             */
            public void set12vPowerOutlets(String _12vPowerOutlets) {
                this._12vPowerOutlets = _12vPowerOutlets;
            }

            public String getKeylessButtonStart() {
                return keylessButtonStart;
            }

            public void setKeylessButtonStart(String keylessButtonStart) {
                this.keylessButtonStart = keylessButtonStart;
            }

            public String getHeadlightOffAndIgnitionKeyOffReminder() {
                return headlightOffAndIgnitionKeyOffReminder;
            }

            public void setHeadlightOffAndIgnitionKeyOffReminder(String headlightOffAndIgnitionKeyOffReminder) {
                this.headlightOffAndIgnitionKeyOffReminder = headlightOffAndIgnitionKeyOffReminder;
            }

            public String getHeater() {
                return heater;
            }

            public void setHeater(String heater) {
                this.heater = heater;
            }

            public String getCabinBootAccess() {
                return cabinBootAccess;
            }

            public void setCabinBootAccess(String cabinBootAccess) {
                this.cabinBootAccess = cabinBootAccess;
            }

            public String getCruiseControl() {
                return cruiseControl;
            }

            public void setCruiseControl(String cruiseControl) {
                this.cruiseControl = cruiseControl;
            }

            public String getAntiGlareMirrors() {
                return antiGlareMirrors;
            }

            public void setAntiGlareMirrors(String antiGlareMirrors) {
                this.antiGlareMirrors = antiGlareMirrors;
            }

            public String getAirConditioner() {
                return airConditioner;
            }

            public void setAirConditioner(String airConditioner) {
                this.airConditioner = airConditioner;
            }

            public String getParkingSensors() {
                return parkingSensors;
            }

            public void setParkingSensors(String parkingSensors) {
                this.parkingSensors = parkingSensors;
            }

            public String getPowerSteering() {
                return powerSteering;
            }

            public void setPowerSteering(String powerSteering) {
                this.powerSteering = powerSteering;
            }

            public String getParkingAssist() {
                return parkingAssist;
            }

            public void setParkingAssist(String parkingAssist) {
                this.parkingAssist = parkingAssist;
            }

            public String getRearAc() {
                return rearAc;
            }

            public void setRearAc(String rearAc) {
                this.rearAc = rearAc;
            }

            public String getVanityMirrorsOnSunVisors() {
                return vanityMirrorsOnSunVisors;
            }

            public void setVanityMirrorsOnSunVisors(String vanityMirrorsOnSunVisors) {
                this.vanityMirrorsOnSunVisors = vanityMirrorsOnSunVisors;
            }

            /**
             * Live map of comfort-feature extras. Removing an entry through it removes it from
             * this object for all holders of the reference.
             */
            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            /**
             * A name that matches an accessor-derived property, such as "12vPowerOutlets", is
             * still stored only in the map and does not touch the typed field.
             */
            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

        }

    }

    /**
     * Wrapper for lamp, mirror-light and roof features. Several cabin lamps are grouped here
     * rather than in Interior, so lookups for a given feature must know which group holds it.
     */
    public class Exterior {

        private Exterior.ExteriorProperties properties;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public Exterior.ExteriorProperties getProperties() {
            return properties;
        }

        public void setProperties(Exterior.ExteriorProperties properties) {
            this.properties = properties;
        }

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Sixteen string fields, each set independently. Nothing links related lamp features, so
         * headlamps and automaticHeadLamps can disagree.
         */
        public class ExteriorProperties {

            private String tailLamps;
            private String corneringHeadlights;
            private String automaticHeadLamps;
            private String daytimeRunningLights;
            private String headlamps;
            private String headlightHeightAdjuster;
            /**
             * Kept in the exterior group despite describing a cabin feature, so a reader scanning
             * only InteriorProperties will not find it.
             */
            private String gloveBoxLamp;
            private String rearReadingLamp;
            private String followMeHomeHeadlamps;
            private String roofMountedAntenna;
            private String chromeFinishExhaustPipe;
            /**
             * Lights on vanity mirrors are kept here, while the mirrors on sun visors are kept in
             * ComfortAndConvenienceProperties. The two values are set and read separately.
             */
            private String lightsOnVanityMirrors;
            private String cabinLamps;
            private String fogLamps;
            private String roofRails;
            private String sunroofMoonroof;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            public String getTailLamps() {
                return tailLamps;
            }

            public void setTailLamps(String tailLamps) {
                this.tailLamps = tailLamps;
            }

            public String getCorneringHeadlights() {
                return corneringHeadlights;
            }

            public void setCorneringHeadlights(String corneringHeadlights) {
                this.corneringHeadlights = corneringHeadlights;
            }

            public String getAutomaticHeadLamps() {
                return automaticHeadLamps;
            }

            public void setAutomaticHeadLamps(String automaticHeadLamps) {
                this.automaticHeadLamps = automaticHeadLamps;
            }

            public String getDaytimeRunningLights() {
                return daytimeRunningLights;
            }

            public void setDaytimeRunningLights(String daytimeRunningLights) {
                this.daytimeRunningLights = daytimeRunningLights;
            }

            public String getHeadlamps() {
                return headlamps;
            }

            public void setHeadlamps(String headlamps) {
                this.headlamps = headlamps;
            }

            public String getHeadlightHeightAdjuster() {
                return headlightHeightAdjuster;
            }

            public void setHeadlightHeightAdjuster(String headlightHeightAdjuster) {
                this.headlightHeightAdjuster = headlightHeightAdjuster;
            }

            public String getGloveBoxLamp() {
                return gloveBoxLamp;
            }

            public void setGloveBoxLamp(String gloveBoxLamp) {
                this.gloveBoxLamp = gloveBoxLamp;
            }

            public String getRearReadingLamp() {
                return rearReadingLamp;
            }

            public void setRearReadingLamp(String rearReadingLamp) {
                this.rearReadingLamp = rearReadingLamp;
            }

            public String getFollowMeHomeHeadlamps() {
                return followMeHomeHeadlamps;
            }

            public void setFollowMeHomeHeadlamps(String followMeHomeHeadlamps) {
                this.followMeHomeHeadlamps = followMeHomeHeadlamps;
            }

            public String getRoofMountedAntenna() {
                return roofMountedAntenna;
            }

            public void setRoofMountedAntenna(String roofMountedAntenna) {
                this.roofMountedAntenna = roofMountedAntenna;
            }

            public String getChromeFinishExhaustPipe() {
                return chromeFinishExhaustPipe;
            }

            public void setChromeFinishExhaustPipe(String chromeFinishExhaustPipe) {
                this.chromeFinishExhaustPipe = chromeFinishExhaustPipe;
            }

            public String getLightsOnVanityMirrors() {
                return lightsOnVanityMirrors;
            }

            public void setLightsOnVanityMirrors(String lightsOnVanityMirrors) {
                this.lightsOnVanityMirrors = lightsOnVanityMirrors;
            }

            public String getCabinLamps() {
                return cabinLamps;
            }

            public void setCabinLamps(String cabinLamps) {
                this.cabinLamps = cabinLamps;
            }

            public String getFogLamps() {
                return fogLamps;
            }

            public void setFogLamps(String fogLamps) {
                this.fogLamps = fogLamps;
            }

            public String getRoofRails() {
                return roofRails;
            }

            public void setRoofRails(String roofRails) {
                this.roofRails = roofRails;
            }

            public String getSunroofMoonroof() {
                return sunroofMoonroof;
            }

            public void setSunroofMoonroof(String sunroofMoonroof) {
                this.sunroofMoonroof = sunroofMoonroof;
            }

            /**
             * Returns the exterior-properties map by reference, and its iteration order follows
             * HashMap rather than insertion order.
             */
            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

        }

    }

    /**
     * Has no typed fields and no properties object, so every image value is stored under a name in
     * its map, and readers must cast each Object they get back.
     */
    public class Images {

        /**
         * The only state of this class. It starts empty and is never replaced, so
         * getAdditionalProperties never returns null here.
         */
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        /**
         * Returns the live map. A value read from it has static type Object, so a wrong cast at
         * the caller fails with ClassCastException at that point rather than when the value is
         * stored.
         */
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        /**
         * Accepts any Object, so values of mixed types can sit under different names. A repeated
         * name replaces the earlier value.
         */
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

    }

    /**
     * Wrapper for dashboard and gauge features, holding one InstrumentationProperties object and
     * its own map.
     */
    public class Instrumentation {

        private Instrumentation.InstrumentationProperties properties;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public Instrumentation.InstrumentationProperties getProperties() {
            return properties;
        }

        public void setProperties(Instrumentation.InstrumentationProperties properties) {
            this.properties = properties;
        }

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Fourteen string fields. Values such as fuel consumption or distance to empty are text
         * here, so any calculation needs parsing first.
         */
        public class InstrumentationProperties {

            /**
             * gearIndicator and shiftIndicator are separate fields, and setting one leaves the
             * other null or unchanged.
             */
            private String gearIndicator;
            private String tripMeter;
            private String headsUpDisplay;
            private String averageFuelConsumption;
            private String clock;
            private String instrumentCluster;
            private String instantaneousConsumption;
            private String shiftIndicator;
            private String doorAjarWarning;
            private String distanceToEmpty;
            private String averageSpeed;
            private String lowFuelLevelWarning;
            private String tachometer;
            private String adjustableClusterBrightness;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            public String getGearIndicator() {
                return gearIndicator;
            }

            public void setGearIndicator(String gearIndicator) {
                this.gearIndicator = gearIndicator;
            }

            public String getTripMeter() {
                return tripMeter;
            }

            public void setTripMeter(String tripMeter) {
                this.tripMeter = tripMeter;
            }

            public String getHeadsUpDisplay() {
                return headsUpDisplay;
            }

            public void setHeadsUpDisplay(String headsUpDisplay) {
                this.headsUpDisplay = headsUpDisplay;
            }

            public String getAverageFuelConsumption() {
                return averageFuelConsumption;
            }

            public void setAverageFuelConsumption(String averageFuelConsumption) {
                this.averageFuelConsumption = averageFuelConsumption;
            }

            public String getClock() {
                return clock;
            }

            public void setClock(String clock) {
                this.clock = clock;
            }

            public String getInstrumentCluster() {
                return instrumentCluster;
            }

            public void setInstrumentCluster(String instrumentCluster) {
                this.instrumentCluster = instrumentCluster;
            }

            public String getInstantaneousConsumption() {
                return instantaneousConsumption;
            }

            public void setInstantaneousConsumption(String instantaneousConsumption) {
                this.instantaneousConsumption = instantaneousConsumption;
            }

            public String getShiftIndicator() {
                return shiftIndicator;
            }

            public void setShiftIndicator(String shiftIndicator) {
                this.shiftIndicator = shiftIndicator;
            }

            public String getDoorAjarWarning() {
                return doorAjarWarning;
            }

            public void setDoorAjarWarning(String doorAjarWarning) {
                this.doorAjarWarning = doorAjarWarning;
            }

            public String getDistanceToEmpty() {
                return distanceToEmpty;
            }

            public void setDistanceToEmpty(String distanceToEmpty) {
                this.distanceToEmpty = distanceToEmpty;
            }

            public String getAverageSpeed() {
                return averageSpeed;
            }

            public void setAverageSpeed(String averageSpeed) {
                this.averageSpeed = averageSpeed;
            }

            public String getLowFuelLevelWarning() {
                return lowFuelLevelWarning;
            }

            public void setLowFuelLevelWarning(String lowFuelLevelWarning) {
                this.lowFuelLevelWarning = lowFuelLevelWarning;
            }

            public String getTachometer() {
                return tachometer;
            }

            public void setTachometer(String tachometer) {
                this.tachometer = tachometer;
            }

            public String getAdjustableClusterBrightness() {
                return adjustableClusterBrightness;
            }

            public void setAdjustableClusterBrightness(String adjustableClusterBrightness) {
                this.adjustableClusterBrightness = adjustableClusterBrightness;
            }

            /**
             * Live map at the instrumentation-properties level, separate from the Instrumentation
             * wrapper's map.
             */
            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

        }

    }

    /**
     * Wrapper for cabin and body-fittings features. Its properties class holds twenty strings, the
     * second-largest set after seats and upholstery.
     */
    public class Interior {

        private Interior.InteriorProperties properties;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public Interior.InteriorProperties getProperties() {
            return properties;
        }

        public void setProperties(Interior.InteriorProperties properties) {
            this.properties = properties;
        }

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Inner class of Interior, so it is built from an Interior instance. Each of its twenty
         * fields is an independent free-text value.
         */
        public class InteriorProperties {

            /**
             * Wiper, mirror and door-handle entries sit in this group even where they describe the
             * outside of the car, so code searching by feature has to look here as well as in
             * ExteriorProperties.
             */
            private String rainSensingWipers;
            private String bootLidOpener;
            private String rearWindowBlind;
            private String oneTouchDown;
            private String doorBlinds;
            private String interiorDoorHandles;
            private String cupHolders;
            private String rearWiper;
            private String doorPockets;
            private String oneTouchUp;
            private String rearDefogger;
            private String adjustableOrvm;
            private String outsideRearViewMirrors;
            private String turnIndicatorsOnOrvm;
            private String thirdRowCupHolders;
            private String driverArmrestStorage;
            private String sunglassHolder;
            private String powerWindows;
            private String cooledGloveBox;
            /**
             * Kept next to interiorDoorHandles as a separate string, and the two are set and read
             * independently.
             */
            private String exteriorDoorHandles;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            public String getRainSensingWipers() {
                return rainSensingWipers;
            }

            public void setRainSensingWipers(String rainSensingWipers) {
                this.rainSensingWipers = rainSensingWipers;
            }

            public String getBootLidOpener() {
                return bootLidOpener;
            }

            public void setBootLidOpener(String bootLidOpener) {
                this.bootLidOpener = bootLidOpener;
            }

            public String getRearWindowBlind() {
                return rearWindowBlind;
            }

            public void setRearWindowBlind(String rearWindowBlind) {
                this.rearWindowBlind = rearWindowBlind;
            }

            public String getOneTouchDown() {
                return oneTouchDown;
            }

            public void setOneTouchDown(String oneTouchDown) {
                this.oneTouchDown = oneTouchDown;
            }

            public String getDoorBlinds() {
                return doorBlinds;
            }

            public void setDoorBlinds(String doorBlinds) {
                this.doorBlinds = doorBlinds;
            }

            public String getInteriorDoorHandles() {
                return interiorDoorHandles;
            }

            public void setInteriorDoorHandles(String interiorDoorHandles) {
                this.interiorDoorHandles = interiorDoorHandles;
            }

            public String getCupHolders() {
                return cupHolders;
            }

            public void setCupHolders(String cupHolders) {
                this.cupHolders = cupHolders;
            }

            public String getRearWiper() {
                return rearWiper;
            }

            public void setRearWiper(String rearWiper) {
                this.rearWiper = rearWiper;
            }

            public String getDoorPockets() {
                return doorPockets;
            }

            public void setDoorPockets(String doorPockets) {
                this.doorPockets = doorPockets;
            }

            public String getOneTouchUp() {
                return oneTouchUp;
            }

            public void setOneTouchUp(String oneTouchUp) {
                this.oneTouchUp = oneTouchUp;
            }

            public String getRearDefogger() {
                return rearDefogger;
            }

            public void setRearDefogger(String rearDefogger) {
                this.rearDefogger = rearDefogger;
            }

            public String getAdjustableOrvm() {
                return adjustableOrvm;
            }

            public void setAdjustableOrvm(String adjustableOrvm) {
                this.adjustableOrvm = adjustableOrvm;
            }

            public String getOutsideRearViewMirrors() {
                return outsideRearViewMirrors;
            }

            public void setOutsideRearViewMirrors(String outsideRearViewMirrors) {
                this.outsideRearViewMirrors = outsideRearViewMirrors;
            }

            public String getTurnIndicatorsOnOrvm() {
                return turnIndicatorsOnOrvm;
            }

            public void setTurnIndicatorsOnOrvm(String turnIndicatorsOnOrvm) {
                this.turnIndicatorsOnOrvm = turnIndicatorsOnOrvm;
            }

            public String getThirdRowCupHolders() {
                return thirdRowCupHolders;
            }

            public void setThirdRowCupHolders(String thirdRowCupHolders) {
                this.thirdRowCupHolders = thirdRowCupHolders;
            }

            public String getDriverArmrestStorage() {
                return driverArmrestStorage;
            }

            public void setDriverArmrestStorage(String driverArmrestStorage) {
                this.driverArmrestStorage = driverArmrestStorage;
            }

            public String getSunglassHolder() {
                return sunglassHolder;
            }

            public void setSunglassHolder(String sunglassHolder) {
                this.sunglassHolder = sunglassHolder;
            }

            public String getPowerWindows() {
                return powerWindows;
            }

            public void setPowerWindows(String powerWindows) {
                this.powerWindows = powerWindows;
            }

            public String getCooledGloveBox() {
                return cooledGloveBox;
            }

            public void setCooledGloveBox(String cooledGloveBox) {
                this.cooledGloveBox = cooledGloveBox;
            }

            public String getExteriorDoorHandles() {
                return exteriorDoorHandles;
            }

            public void setExteriorDoorHandles(String exteriorDoorHandles) {
                this.exteriorDoorHandles = exteriorDoorHandles;
            }

            /**
             * Returns the interior-properties map itself, so putAll on the result merges entries
             * directly into this object.
             */
            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

        }

    }

    /**
     * Wrapper for seat and trim details. Its properties type is spelled
     * SeatsAndUpholsterProperties in code, which is the name to use for construction and casts.
     */
    public class SeatsAndUpholstery {

        /**
         * Referenced by bare type name, which resolves to the inner class declared below. Starts
         * null until setProperties runs.
         */
        private SeatsAndUpholsterProperties properties;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        public SeatsAndUpholsterProperties getProperties() {
            return properties;
        }

        public void setProperties(SeatsAndUpholsterProperties properties) {
            this.properties = properties;
        }

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Largest properties class, with twenty-four string fields. Several fields overlap in
         * meaning, and none is derived from another.
         */
        public class SeatsAndUpholsterProperties {

            private String ventilatedSeatType;
            private String leatherWrappedSteeringWheel;
            private String frontPassengerSeatAdjustment;
            /**
             * Separate from headRests and electricallyAdjustableHeadrests. Each of the three is
             * set independently, and no rule keeps them consistent.
             */
            private String adjustableHeadRests;
            /**
             * Held apart from adjustableLumbarSupport, so a record can set one and leave the other
             * null.
             */
            private String lumbarSupport;
            private String splitRearSeat;
            private String seatUpholstery;
            private String adjustableLumbarSupport;
            private String rearPassengerAdjustableSeats;
            /**
             * Leading underscore because an identifier cannot start with a digit. Third-row
             * details are spread over this field, _3rdRowSeatAdjustment and splitThirdRowSeat,
             * while the row count sits as an Integer in DesignAndDimensions.
             */
            private String _3rdRowSeats;
            private String ventilatedSeats;
            private String driverSeatAdjustment;
            private String headRests;
            private String electricallyAdjustableHeadrests;
            private String frontSeatPockets;
            /**
             * Kept here, while driverArmrestStorage is a field of InteriorProperties, so reading
             * both armrest facts requires two groups.
             */
            private String driverArmrest;
            private String splitThirdRowSeat;
            private String interiors;
            private String _3rdRowSeatAdjustment;
            private String rearArmrest;
            private String leatherWrappedGearKnob;
            private String interiorColours;
            private String rearPassengerSeats;
            private String foldingRearSeat;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            public String getVentilatedSeatType() {
                return ventilatedSeatType;
            }

            public void setVentilatedSeatType(String ventilatedSeatType) {
                this.ventilatedSeatType = ventilatedSeatType;
            }

            public String getLeatherWrappedSteeringWheel() {
                return leatherWrappedSteeringWheel;
            }

            public void setLeatherWrappedSteeringWheel(String leatherWrappedSteeringWheel) {
                this.leatherWrappedSteeringWheel = leatherWrappedSteeringWheel;
            }

            public String getFrontPassengerSeatAdjustment() {
                return frontPassengerSeatAdjustment;
            }

            public void setFrontPassengerSeatAdjustment(String frontPassengerSeatAdjustment) {
                this.frontPassengerSeatAdjustment = frontPassengerSeatAdjustment;
            }

            public String getAdjustableHeadRests() {
                return adjustableHeadRests;
            }

            public void setAdjustableHeadRests(String adjustableHeadRests) {
                this.adjustableHeadRests = adjustableHeadRests;
            }

            public String getLumbarSupport() {
                return lumbarSupport;
            }

            public void setLumbarSupport(String lumbarSupport) {
                this.lumbarSupport = lumbarSupport;
            }

            public String getSplitRearSeat() {
                return splitRearSeat;
            }

            public void setSplitRearSeat(String splitRearSeat) {
                this.splitRearSeat = splitRearSeat;
            }

            public String getSeatUpholstery() {
                return seatUpholstery;
            }

            public void setSeatUpholstery(String seatUpholstery) {
                this.seatUpholstery = seatUpholstery;
            }

            public String getAdjustableLumbarSupport() {
                return adjustableLumbarSupport;
            }

            public void setAdjustableLumbarSupport(String adjustableLumbarSupport) {
                this.adjustableLumbarSupport = adjustableLumbarSupport;
            }

            public String getRearPassengerAdjustableSeats() {
                return rearPassengerAdjustableSeats;
            }

            public void setRearPassengerAdjustableSeats(String rearPassengerAdjustableSeats) {
                this.rearPassengerAdjustableSeats = rearPassengerAdjustableSeats;
            }

            /**
             * As with get12vPowerOutlets, the accessor name starts with a digit after "get", so
             * bean-style naming gives "3rdRowSeats" while the field is "_3rdRowSeats".
             */
            public String get3rdRowSeats() {
                return _3rdRowSeats;
            }

            public void set3rdRowSeats(String _3rdRowSeats) {
                this._3rdRowSeats = _3rdRowSeats;
            }

            public String getVentilatedSeats() {
                return ventilatedSeats;
            }

            public void setVentilatedSeats(String ventilatedSeats) {
                this.ventilatedSeats = ventilatedSeats;
            }

            public String getDriverSeatAdjustment() {
                return driverSeatAdjustment;
            }

            public void setDriverSeatAdjustment(String driverSeatAdjustment) {
                this.driverSeatAdjustment = driverSeatAdjustment;
            }

            public String getHeadRests() {
                return headRests;
            }

            public void setHeadRests(String headRests) {
                this.headRests = headRests;
            }

            public String getElectricallyAdjustableHeadrests() {
                return electricallyAdjustableHeadrests;
            }

            public void setElectricallyAdjustableHeadrests(String electricallyAdjustableHeadrests) {
                this.electricallyAdjustableHeadrests = electricallyAdjustableHeadrests;
            }

            public String getFrontSeatPockets() {
                return frontSeatPockets;
            }

            public void setFrontSeatPockets(String frontSeatPockets) {
                this.frontSeatPockets = frontSeatPockets;
            }

            public String getDriverArmrest() {
                return driverArmrest;
            }

            public void setDriverArmrest(String driverArmrest) {
                this.driverArmrest = driverArmrest;
            }

            public String getSplitThirdRowSeat() {
                return splitThirdRowSeat;
            }

            public void setSplitThirdRowSeat(String splitThirdRowSeat) {
                this.splitThirdRowSeat = splitThirdRowSeat;
            }

            public String getInteriors() {
                return interiors;
            }

            public void setInteriors(String interiors) {
                this.interiors = interiors;
            }

            public String get3rdRowSeatAdjustment() {
                return _3rdRowSeatAdjustment;
            }

            public void set3rdRowSeatAdjustment(String _3rdRowSeatAdjustment) {
                this._3rdRowSeatAdjustment = _3rdRowSeatAdjustment;
            }

            public String getRearArmrest() {
                return rearArmrest;
            }

            public void setRearArmrest(String rearArmrest) {
                this.rearArmrest = rearArmrest;
            }

            public String getLeatherWrappedGearKnob() {
                return leatherWrappedGearKnob;
            }

            public void setLeatherWrappedGearKnob(String leatherWrappedGearKnob) {
                this.leatherWrappedGearKnob = leatherWrappedGearKnob;
            }

            public String getInteriorColours() {
                return interiorColours;
            }

            public void setInteriorColours(String interiorColours) {
                this.interiorColours = interiorColours;
            }

            public String getRearPassengerSeats() {
                return rearPassengerSeats;
            }

            public void setRearPassengerSeats(String rearPassengerSeats) {
                this.rearPassengerSeats = rearPassengerSeats;
            }

            public String getFoldingRearSeat() {
                return foldingRearSeat;
            }

            public void setFoldingRearSeat(String foldingRearSeat) {
                this.foldingRearSeat = foldingRearSeat;
            }

            /**
             * Live map for seat extras. Changes through it are immediate, and no copy of the
             * entries is kept elsewhere in this object.
             */
            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            /**
             * Stores or replaces under the given name via HashMap.put. A null name is accepted,
             * and a later call with null replaces the earlier null-keyed value.
             */
            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

        }

    }

}
