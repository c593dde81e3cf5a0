/*
 * Models one car variant's specification as a tree of mutable holders. CarVariant_ is the root: it
 * carries scalar descriptors such as make, model, price, fuel and warranty data, plus one
 * reference per feature section. Most sections are a wrapper that points to a separate properties
 * object holding the typed values; DesignAndDimensions holds its values directly, and Images holds
 * only a free-form map. Each nested class owns its own HashMap of additional properties, filled
 * through setAdditionalProperty and read through getAdditionalProperties, and these maps are never
 * merged. All nested types are inner classes, so each object is created through an enclosing
 * instance, and every field other than those maps starts null until its setter runs.
 */
package com.lannovel.cars.newcars.model;

import com.lannovel.models.BaseAdsModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds no fields or methods of its own beyond what BaseAdsModel supplies. It acts as the enclosing
 * instance for every holder, so outside code writes, for example, model.new CarVariant_() or
 * model.new Engine(). A properties holder needs its wrapper too, as in engine.new
 * EngineProperties().
 */
public class CarVariantResponseModel extends BaseAdsModel {
    /**
     * Wraps entertainment features in two levels. This object keeps an extra-property map and one
     * EntertainmentProperties reference, and the typed feature values live only in that referenced
     * object. That object is null until setProperties runs, so getProperties() must be
     * null-checked before any feature is read.
     */
    public class Entertainment {

        /**
         * Built at construction and never reassigned, so getAdditionalProperties never returns
         * null. As a HashMap it keeps entries in no fixed order and accepts a null key or a null
         * value.
         */
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        /**
         * Starts null. A variant can carry an Entertainment wrapper whose properties are absent,
         * so callers must check both levels.
         */
        private EntertainmentProperties properties;

        /**
         * Hands back the live map rather than a copy, so entries a caller adds or removes change
         * this wrapper directly.
         */
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public EntertainmentProperties getProperties() {
            return properties;
        }

        /**
         * Inserts or overwrites one entry, because HashMap.put keeps a single value per name.
         * Calling with the name "note" and 4, then again with "note" and 6, leaves one entry
         * mapped to 6.
         */
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Replaces the whole properties object rather than merging into it. Passing null removes
         * every typed entertainment value at once.
         */
        public void setProperties(EntertainmentProperties properties) {
            this.properties = properties;
        }

        /**
         * Stores every entertainment feature as plain text, kept exactly as supplied. No setter
         * trims, validates or converts, so an empty string and null stay different, and any yes/no
         * or numeric meaning is left to the reader.
         */
        public class EntertainmentProperties {

            /**
             * Separate from the wrapper's own map: a name stored here is not visible through
             * Entertainment.getAdditionalProperties(), and a name stored there is not visible
             * here.
             */
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();
            private String amFmRadio;
            private String auxCompatibility;
            private String bluetoothCompatibility;
            private String cdPlayer;
            private String display;
            private String displayScreenForRearPassengers;
            private String dvdPlayback;
            private String gpsNavigationSystem;
            /**
             * Kept as text, so ordering or comparing head units means parsing this value and
             * handling null first.
             */
            private String headUnitSize;
            private String integratedMusicSystem;
            private String internalHardDrive;
            private String ipodCompatibility;
            private String mp3Playback;
            /**
             * A String, not a count. Summing or comparing speakers across variants requires
             * parsing this text, with null and non-numeric values handled before the arithmetic.
             */
            private String speakers;
            private String steeringMountedControls;
            private String usbCompatibility;
            private String voiceCommand;

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public String getAmFmRadio() {
                return amFmRadio;
            }

            public String getAuxCompatibility() {
                return auxCompatibility;
            }

            public String getBluetoothCompatibility() {
                return bluetoothCompatibility;
            }

            public String getCdPlayer() {
                return cdPlayer;
            }

            public String getDisplay() {
                return display;
            }

            public String getDisplayScreenForRearPassengers() {
                return displayScreenForRearPassengers;
            }

            public String getDvdPlayback() {
                return dvdPlayback;
            }

            public String getGpsNavigationSystem() {
                return gpsNavigationSystem;
            }

            public String getHeadUnitSize() {
                return headUnitSize;
            }

            public String getIntegratedMusicSystem() {
                return integratedMusicSystem;
            }

            public String getInternalHardDrive() {
                return internalHardDrive;
            }

            public String getIpodCompatibility() {
                return ipodCompatibility;
            }

            public String getMp3Playback() {
                return mp3Playback;
            }

            public String getSpeakers() {
                return speakers;
            }

            public String getSteeringMountedControls() {
                return steeringMountedControls;
            }

            public String getUsbCompatibility() {
                return usbCompatibility;
            }

            public String getVoiceCommand() {
                return voiceCommand;
            }

            /**
             * Follows the same overwrite rule as the wrapper's setter, but writes to this
             * properties object's own map.
             */
            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            /**
             * Assigns the reference as given. A second call replaces the earlier text, and passing
             * null returns the feature to the unset state.
             */
            public void setAmFmRadio(String amFmRadio) {
                this.amFmRadio = amFmRadio;
            }

            public void setAuxCompatibility(String auxCompatibility) {
                this.auxCompatibility = auxCompatibility;
            }

            public void setBluetoothCompatibility(String bluetoothCompatibility) {
                this.bluetoothCompatibility = bluetoothCompatibility;
            }

            public void setCdPlayer(String cdPlayer) {
                this.cdPlayer = cdPlayer;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public void setDisplayScreenForRearPassengers(String displayScreenForRearPassengers) {
                this.displayScreenForRearPassengers = displayScreenForRearPassengers;
            }

            public void setDvdPlayback(String dvdPlayback) {
                this.dvdPlayback = dvdPlayback;
            }

            public void setGpsNavigationSystem(String gpsNavigationSystem) {
                this.gpsNavigationSystem = gpsNavigationSystem;
            }

            public void setHeadUnitSize(String headUnitSize) {
                this.headUnitSize = headUnitSize;
            }

            public void setIntegratedMusicSystem(String integratedMusicSystem) {
                this.integratedMusicSystem = integratedMusicSystem;
            }

            public void setInternalHardDrive(String internalHardDrive) {
                this.internalHardDrive = internalHardDrive;
            }

            public void setIpodCompatibility(String ipodCompatibility) {
                this.ipodCompatibility = ipodCompatibility;
            }

            public void setMp3Playback(String mp3Playback) {
                this.mp3Playback = mp3Playback;
            }

            public void setSpeakers(String speakers) {
                this.speakers = speakers;
            }

            public void setSteeringMountedControls(String steeringMountedControls) {
                this.steeringMountedControls = steeringMountedControls;
            }

            public void setUsbCompatibility(String usbCompatibility) {
                this.usbCompatibility = usbCompatibility;
            }

            /**
             * Like every setter in this class, it touches one field and has no other side effect,
             * so the setters can be called in any order.
             */
            public void setVoiceCommand(String voiceCommand) {
                this.voiceCommand = voiceCommand;
            }

        }
    }

    /**
     * Uses the same two-level wrapper shape as Entertainment. Because InstrumentationProperties is
     * an inner type, setProperties accepts a properties object created through any Instrumentation
     * instance, not only this one; the parameter type does not tie it to its enclosing wrapper.
     */
    public class Instrumentation {

        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        private InstrumentationProperties properties;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public InstrumentationProperties getProperties() {
            return properties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Stores the reference without copying. Later setter calls on the passed object are seen
         * through this wrapper, and two wrappers given the same object share it.
         */
        public void setProperties(InstrumentationProperties properties) {
            this.properties = properties;
        }

        /**
         * Readings such as average consumption, average speed and distance to empty are held as
         * Strings. Any arithmetic or comparison on them needs the caller to parse the text and to
         * handle null or non-numeric values.
         */
        public class InstrumentationProperties {

            private Map<String, Object> additionalProperties = new HashMap<String, Object>();
            private String adjustableClusterBrightness;
            private String averageFuelConsumption;
            private String averageSpeed;
            private String clock;
            private String distanceToEmpty;
            private String doorAjarWarning;
            private String gearIndicator;
            private String headsUpDisplay;
            private String instantaneousConsumption;
            private String instrumentCluster;
            private String lowFuelLevelWarning;
            private String shiftIndicator;
            private String tachometer;
            /**
             * Text like every other reading here. Two trip meter values cannot be subtracted
             * without parsing both first.
             */
            private String tripMeter;

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public String getAdjustableClusterBrightness() {
                return adjustableClusterBrightness;
            }

            /**
             * Returns the stored text unchanged. This class attaches no unit and performs no
             * conversion.
             */
            public String getAverageFuelConsumption() {
                return averageFuelConsumption;
            }

            public String getAverageSpeed() {
                return averageSpeed;
            }

            public String getClock() {
                return clock;
            }

            public String getDistanceToEmpty() {
                return distanceToEmpty;
            }

            public String getDoorAjarWarning() {
                return doorAjarWarning;
            }

            public String getGearIndicator() {
                return gearIndicator;
            }

            public String getHeadsUpDisplay() {
                return headsUpDisplay;
            }

            public String getInstantaneousConsumption() {
                return instantaneousConsumption;
            }

            public String getInstrumentCluster() {
                return instrumentCluster;
            }

            /**
             * Returns null when no value was set, which a caller cannot tell apart from a source
             * that explicitly sent null.
             */
            public String getLowFuelLevelWarning() {
                return lowFuelLevelWarning;
            }

            public String getShiftIndicator() {
                return shiftIndicator;
            }

            public String getTachometer() {
                return tachometer;
            }

            public String getTripMeter() {
                return tripMeter;
            }

            /**
             * Writes only to this properties object's map, never to the enclosing Instrumentation
             * wrapper's map.
             */
            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            public void setAdjustableClusterBrightness(String adjustableClusterBrightness) {
                this.adjustableClusterBrightness = adjustableClusterBrightness;
            }

            public void setAverageFuelConsumption(String averageFuelConsumption) {
                this.averageFuelConsumption = averageFuelConsumption;
            }

            public void setAverageSpeed(String averageSpeed) {
                this.averageSpeed = averageSpeed;
            }

            public void setClock(String clock) {
                this.clock = clock;
            }

            public void setDistanceToEmpty(String distanceToEmpty) {
                this.distanceToEmpty = distanceToEmpty;
            }

            public void setDoorAjarWarning(String doorAjarWarning) {
                this.doorAjarWarning = doorAjarWarning;
            }

            public void setGearIndicator(String gearIndicator) {
                this.gearIndicator = gearIndicator;
            }

            public void setHeadsUpDisplay(String headsUpDisplay) {
                this.headsUpDisplay = headsUpDisplay;
            }

            public void setInstantaneousConsumption(String instantaneousConsumption) {
                this.instantaneousConsumption = instantaneousConsumption;
            }

            public void setInstrumentCluster(String instrumentCluster) {
                this.instrumentCluster = instrumentCluster;
            }

            public void setLowFuelLevelWarning(String lowFuelLevelWarning) {
                this.lowFuelLevelWarning = lowFuelLevelWarning;
            }

            public void setShiftIndicator(String shiftIndicator) {
                this.shiftIndicator = shiftIndicator;
            }

            public void setTachometer(String tachometer) {
                this.tachometer = tachometer;
            }

            public void setTripMeter(String tripMeter) {
                this.tripMeter = tripMeter;
            }

        }
    }

    /**
     * Groups exterior fittings and lamps behind the same wrapper-plus-properties layout. The
     * wrapper's extra map and the properties object's map are independent, so code looking for a
     * feature without a dedicated field may need to search both maps.
     */
    public class Exterior {

        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        /**
         * Null until setProperties is called. Nothing in this class creates a default
         * ExteriorProperties.
         */
        private ExteriorProperties properties;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public ExteriorProperties getProperties() {
            return properties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Accepts null, which leaves the wrapper present but without typed exterior data.
         */
        public void setProperties(ExteriorProperties properties) {
            this.properties = properties;
        }

        /**
         * Lamp and fitting features are text values. A feature present but empty ("") differs from
         * one never set (null), so callers deciding whether a feature exists must choose how to
         * treat each case.
         */
        public class ExteriorProperties {

            private Map<String, Object> additionalProperties = new HashMap<String, Object>();
            private String automaticHeadLamps;
            private String cabinLamps;
            private String chromeFinishExhaustPipe;
            private String corneringHeadlights;
            private String daytimeRunningLights;
            private String fogLamps;
            private String followMeHomeHeadlamps;
            private String gloveBoxLamp;
            private String headlamps;
            private String headlightHeightAdjuster;
            private String lightsOnVanityMirrors;
            private String rearReadingLamp;
            private String roofMountedAntenna;
            private String roofRails;
            private String sunroofMoonroof;
            private String tailLamps;

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public String getAutomaticHeadLamps() {
                return automaticHeadLamps;
            }

            public String getCabinLamps() {
                return cabinLamps;
            }

            public String getChromeFinishExhaustPipe() {
                return chromeFinishExhaustPipe;
            }

            public String getCorneringHeadlights() {
                return corneringHeadlights;
            }

            public String getDaytimeRunningLights() {
                return daytimeRunningLights;
            }

            public String getFogLamps() {
                return fogLamps;
            }

            public String getFollowMeHomeHeadlamps() {
                return followMeHomeHeadlamps;
            }

            public String getGloveBoxLamp() {
                return gloveBoxLamp;
            }

            /**
             * Returns the raw headlamp text, which may be null, empty or any description the
             * source supplied.
             */
            public String getHeadlamps() {
                return headlamps;
            }

            public String getHeadlightHeightAdjuster() {
                return headlightHeightAdjuster;
            }

            public String getLightsOnVanityMirrors() {
                return lightsOnVanityMirrors;
            }

            public String getRearReadingLamp() {
                return rearReadingLamp;
            }

            public String getRoofMountedAntenna() {
                return roofMountedAntenna;
            }

            public String getRoofRails() {
                return roofRails;
            }

            public String getSunroofMoonroof() {
                return sunroofMoonroof;
            }

            public String getTailLamps() {
                return tailLamps;
            }

            /**
             * The map is an unsynchronised HashMap, so concurrent calls on the same object need
             * external locking.
             */
            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            public void setAutomaticHeadLamps(String automaticHeadLamps) {
                this.automaticHeadLamps = automaticHeadLamps;
            }

            public void setCabinLamps(String cabinLamps) {
                this.cabinLamps = cabinLamps;
            }

            public void setChromeFinishExhaustPipe(String chromeFinishExhaustPipe) {
                this.chromeFinishExhaustPipe = chromeFinishExhaustPipe;
            }

            public void setCorneringHeadlights(String corneringHeadlights) {
                this.corneringHeadlights = corneringHeadlights;
            }

            public void setDaytimeRunningLights(String daytimeRunningLights) {
                this.daytimeRunningLights = daytimeRunningLights;
            }

            public void setFogLamps(String fogLamps) {
                this.fogLamps = fogLamps;
            }

            public void setFollowMeHomeHeadlamps(String followMeHomeHeadlamps) {
                this.followMeHomeHeadlamps = followMeHomeHeadlamps;
            }

            public void setGloveBoxLamp(String gloveBoxLamp) {
                this.gloveBoxLamp = gloveBoxLamp;
            }

            public void setHeadlamps(String headlamps) {
                this.headlamps = headlamps;
            }

            public void setHeadlightHeightAdjuster(String headlightHeightAdjuster) {
                this.headlightHeightAdjuster = headlightHeightAdjuster;
            }

            public void setLightsOnVanityMirrors(String lightsOnVanityMirrors) {
                this.lightsOnVanityMirrors = lightsOnVanityMirrors;
            }

            public void setRearReadingLamp(String rearReadingLamp) {
                this.rearReadingLamp = rearReadingLamp;
            }

            public void setRoofMountedAntenna(String roofMountedAntenna) {
                this.roofMountedAntenna = roofMountedAntenna;
            }

            public void setRoofRails(String roofRails) {
                this.roofRails = roofRails;
            }

            public void setSunroofMoonroof(String sunroofMoonroof) {
                this.sunroofMoonroof = sunroofMoonroof;
            }

            public void setTailLamps(String tailLamps) {
                this.tailLamps = tailLamps;
            }

        }
    }

    /**
     * Holds cabin fittings such as mirrors, windows, wipers and storage behind the usual wrapper.
     * The wrapper never copies or checks the properties object it is given.
     */
    public class Interior {

        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        /**
         * Null until set, so interior.getProperties().getPowerWindows() throws
         * NullPointerException on a fresh Interior.
         */
        private InteriorProperties properties;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public InteriorProperties getProperties() {
            return properties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        public void setProperties(InteriorProperties properties) {
            this.properties = properties;
        }

        /**
         * Carries twenty String features plus the extra map. It has no equals or hashCode
         * override, so two instances holding identical text still compare unequal under equals.
         */
        public class InteriorProperties {

            private Map<String, Object> additionalProperties = new HashMap<String, Object>();
            private String adjustableOrvm;
            private String bootLidOpener;
            private String cooledGloveBox;
            private String cupHolders;
            private String doorBlinds;
            private String doorPockets;
            private String driverArmrestStorage;
            private String exteriorDoorHandles;
            private String interiorDoorHandles;
            /**
             * The one-touch down and up features are separate fields, so setting one leaves the
             * other unchanged.
             */
            private String oneTouchDown;
            private String oneTouchUp;
            private String outsideRearViewMirrors;
            private String powerWindows;
            private String rainSensingWipers;
            private String rearDefogger;
            private String rearWindowBlind;
            private String rearWiper;
            private String sunglassHolder;
            private String thirdRowCupHolders;
            private String turnIndicatorsOnOrvm;

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public String getAdjustableOrvm() {
                return adjustableOrvm;
            }

            public String getBootLidOpener() {
                return bootLidOpener;
            }

            public String getCooledGloveBox() {
                return cooledGloveBox;
            }

            public String getCupHolders() {
                return cupHolders;
            }

            public String getDoorBlinds() {
                return doorBlinds;
            }

            public String getDoorPockets() {
                return doorPockets;
            }

            public String getDriverArmrestStorage() {
                return driverArmrestStorage;
            }

            public String getExteriorDoorHandles() {
                return exteriorDoorHandles;
            }

            public String getInteriorDoorHandles() {
                return interiorDoorHandles;
            }

            public String getOneTouchDown() {
                return oneTouchDown;
            }

            public String getOneTouchUp() {
                return oneTouchUp;
            }

            public String getOutsideRearViewMirrors() {
                return outsideRearViewMirrors;
            }

            /**
             * Returns the stored text as is. No default such as "No" is applied when the value was
             * never set.
             */
            public String getPowerWindows() {
                return powerWindows;
            }

            public String getRainSensingWipers() {
                return rainSensingWipers;
            }

            public String getRearDefogger() {
                return rearDefogger;
            }

            public String getRearWindowBlind() {
                return rearWindowBlind;
            }

            public String getRearWiper() {
                return rearWiper;
            }

            public String getSunglassHolder() {
                return sunglassHolder;
            }

            public String getThirdRowCupHolders() {
                return thirdRowCupHolders;
            }

            public String getTurnIndicatorsOnOrvm() {
                return turnIndicatorsOnOrvm;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            public void setAdjustableOrvm(String adjustableOrvm) {
                this.adjustableOrvm = adjustableOrvm;
            }

            public void setBootLidOpener(String bootLidOpener) {
                this.bootLidOpener = bootLidOpener;
            }

            public void setCooledGloveBox(String cooledGloveBox) {
                this.cooledGloveBox = cooledGloveBox;
            }

            public void setCupHolders(String cupHolders) {
                this.cupHolders = cupHolders;
            }

            public void setDoorBlinds(String doorBlinds) {
                this.doorBlinds = doorBlinds;
            }

            public void setDoorPockets(String doorPockets) {
                this.doorPockets = doorPockets;
            }

            public void setDriverArmrestStorage(String driverArmrestStorage) {
                this.driverArmrestStorage = driverArmrestStorage;
            }

            public void setExteriorDoorHandles(String exteriorDoorHandles) {
                this.exteriorDoorHandles = exteriorDoorHandles;
            }

            public void setInteriorDoorHandles(String interiorDoorHandles) {
                this.interiorDoorHandles = interiorDoorHandles;
            }

            public void setOneTouchDown(String oneTouchDown) {
                this.oneTouchDown = oneTouchDown;
            }

            public void setOneTouchUp(String oneTouchUp) {
                this.oneTouchUp = oneTouchUp;
            }

            public void setOutsideRearViewMirrors(String outsideRearViewMirrors) {
                this.outsideRearViewMirrors = outsideRearViewMirrors;
            }

            /**
             * Stores the text without validation. Passing the same value twice has no further
             * effect.
             */
            public void setPowerWindows(String powerWindows) {
                this.powerWindows = powerWindows;
            }

            public void setRainSensingWipers(String rainSensingWipers) {
                this.rainSensingWipers = rainSensingWipers;
            }

            public void setRearDefogger(String rearDefogger) {
                this.rearDefogger = rearDefogger;
            }

            public void setRearWindowBlind(String rearWindowBlind) {
                this.rearWindowBlind = rearWindowBlind;
            }

            public void setRearWiper(String rearWiper) {
                this.rearWiper = rearWiper;
            }

            public void setSunglassHolder(String sunglassHolder) {
                this.sunglassHolder = sunglassHolder;
            }

            public void setThirdRowCupHolders(String thirdRowCupHolders) {
                this.thirdRowCupHolders = thirdRowCupHolders;
            }

            public void setTurnIndicatorsOnOrvm(String turnIndicatorsOnOrvm) {
                this.turnIndicatorsOnOrvm = turnIndicatorsOnOrvm;
            }

        }
    }

    /**
     * Seat and trim features use the same two-level layout. Its properties type is named
     * SeatsAndUpholsterProperties, and code must use exactly that name when creating one through a
     * SeatsAndUpholstery instance.
     */
    public class SeatsAndUpholstery {

        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        private SeatsAndUpholsterProperties properties;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public SeatsAndUpholsterProperties getProperties() {
            return properties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Accepts any SeatsAndUpholsterProperties, including null, and replaces the earlier one
         * outright.
         */
        public void setProperties(SeatsAndUpholsterProperties properties) {
            this.properties = properties;
        }

        /**
         * Holds each seat feature as text. Two entries begin with a digit, so they are stored
         * under underscore-prefixed fields.
         */
        public class SeatsAndUpholsterProperties {

            /**
             * A Java identifier cannot start with a digit, hence the leading underscore. The
             * accessors drop it because a digit may follow the get or set prefix, giving
             * get3rdRowSeatAdjustment and set3rdRowSeatAdjustment.
             */
            private String _3rdRowSeatAdjustment;
            private String _3rdRowSeats;
            /**
             * Field order has no effect on behaviour, so this map sitting between the third-row
             * fields and the rest changes nothing.
             */
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();
            private String adjustableHeadRests;
            private String adjustableLumbarSupport;
            private String driverArmrest;
            private String driverSeatAdjustment;
            private String electricallyAdjustableHeadrests;
            private String foldingRearSeat;
            private String frontPassengerSeatAdjustment;
            private String frontSeatPockets;
            private String headRests;
            /**
             * A single String, so any list of colours must be carried inside one text value and
             * split by the caller.
             */
            private String interiorColours;
            private String interiors;
            private String leatherWrappedGearKnob;
            private String leatherWrappedSteeringWheel;
            private String lumbarSupport;
            private String rearArmrest;
            private String rearPassengerAdjustableSeats;
            private String rearPassengerSeats;
            private String seatUpholstery;
            private String splitRearSeat;
            private String splitThirdRowSeat;
            /**
             * Seat ventilation type and ventilation availability are independent fields, so either
             * can be set while the other stays null.
             */
            private String ventilatedSeatType;
            private String ventilatedSeats;

            /**
             * Returns the underscore-prefixed field. A name derived from this method drops the
             * underscore, so field-based and method-based name matching see different names for
             * the same value.
             */
            public String get3rdRowSeatAdjustment() {
                return _3rdRowSeatAdjustment;
            }

            public String get3rdRowSeats() {
                return _3rdRowSeats;
            }

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public String getAdjustableHeadRests() {
                return adjustableHeadRests;
            }

            public String getAdjustableLumbarSupport() {
                return adjustableLumbarSupport;
            }

            public String getDriverArmrest() {
                return driverArmrest;
            }

            public String getDriverSeatAdjustment() {
                return driverSeatAdjustment;
            }

            public String getElectricallyAdjustableHeadrests() {
                return electricallyAdjustableHeadrests;
            }

            public String getFoldingRearSeat() {
                return foldingRearSeat;
            }

            public String getFrontPassengerSeatAdjustment() {
                return frontPassengerSeatAdjustment;
            }

            public String getFrontSeatPockets() {
                return frontSeatPockets;
            }

            public String getHeadRests() {
                return headRests;
            }

            public String getInteriorColours() {
                return interiorColours;
            }

            public String getInteriors() {
                return interiors;
            }

            public String getLeatherWrappedGearKnob() {
                return leatherWrappedGearKnob;
            }

            public String getLeatherWrappedSteeringWheel() {
                return leatherWrappedSteeringWheel;
            }

            public String getLumbarSupport() {
                return lumbarSupport;
            }

            public String getRearArmrest() {
                return rearArmrest;
            }

            public String getRearPassengerAdjustableSeats() {
                return rearPassengerAdjustableSeats;
            }

            public String getRearPassengerSeats() {
                return rearPassengerSeats;
            }

            public String getSeatUpholstery() {
                return seatUpholstery;
            }

            public String getSplitRearSeat() {
                return splitRearSeat;
            }

            public String getSplitThirdRowSeat() {
                return splitThirdRowSeat;
            }

            public String getVentilatedSeatType() {
                return ventilatedSeatType;
            }

            public String getVentilatedSeats() {
                return ventilatedSeats;
            }

            /**
             * The parameter shadows the field, so the this. prefix is what makes the assignment
             * reach the field. Every setter in this model relies on the same pattern.
             */
            public void set3rdRowSeatAdjustment(String _3rdRowSeatAdjustment) {
                this._3rdRowSeatAdjustment = _3rdRowSeatAdjustment;
            }

            public void set3rdRowSeats(String _3rdRowSeats) {
                this._3rdRowSeats = _3rdRowSeats;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            public void setAdjustableHeadRests(String adjustableHeadRests) {
                this.adjustableHeadRests = adjustableHeadRests;
            }

            public void setAdjustableLumbarSupport(String adjustableLumbarSupport) {
                this.adjustableLumbarSupport = adjustableLumbarSupport;
            }

            public void setDriverArmrest(String driverArmrest) {
                this.driverArmrest = driverArmrest;
            }

            public void setDriverSeatAdjustment(String driverSeatAdjustment) {
                this.driverSeatAdjustment = driverSeatAdjustment;
            }

            public void setElectricallyAdjustableHeadrests(String electricallyAdjustableHeadrests) {
                this.electricallyAdjustableHeadrests = electricallyAdjustableHeadrests;
            }

            public void setFoldingRearSeat(String foldingRearSeat) {
                this.foldingRearSeat = foldingRearSeat;
            }

            public void setFrontPassengerSeatAdjustment(String frontPassengerSeatAdjustment) {
                this.frontPassengerSeatAdjustment = frontPassengerSeatAdjustment;
            }

            public void setFrontSeatPockets(String frontSeatPockets) {
                this.frontSeatPockets = frontSeatPockets;
            }

            public void setHeadRests(String headRests) {
                this.headRests = headRests;
            }

            public void setInteriorColours(String interiorColours) {
                this.interiorColours = interiorColours;
            }

            public void setInteriors(String interiors) {
                this.interiors = interiors;
            }

            public void setLeatherWrappedGearKnob(String leatherWrappedGearKnob) {
                this.leatherWrappedGearKnob = leatherWrappedGearKnob;
            }

            public void setLeatherWrappedSteeringWheel(String leatherWrappedSteeringWheel) {
                this.leatherWrappedSteeringWheel = leatherWrappedSteeringWheel;
            }

            public void setLumbarSupport(String lumbarSupport) {
                this.lumbarSupport = lumbarSupport;
            }

            public void setRearArmrest(String rearArmrest) {
                this.rearArmrest = rearArmrest;
            }

            public void setRearPassengerAdjustableSeats(String rearPassengerAdjustableSeats) {
                this.rearPassengerAdjustableSeats = rearPassengerAdjustableSeats;
            }

            public void setRearPassengerSeats(String rearPassengerSeats) {
                this.rearPassengerSeats = rearPassengerSeats;
            }

            public void setSeatUpholstery(String seatUpholstery) {
                this.seatUpholstery = seatUpholstery;
            }

            public void setSplitRearSeat(String splitRearSeat) {
                this.splitRearSeat = splitRearSeat;
            }

            public void setSplitThirdRowSeat(String splitThirdRowSeat) {
                this.splitThirdRowSeat = splitThirdRowSeat;
            }

            public void setVentilatedSeatType(String ventilatedSeatType) {
                this.ventilatedSeatType = ventilatedSeatType;
            }

            public void setVentilatedSeats(String ventilatedSeats) {
                this.ventilatedSeats = ventilatedSeats;
            }

        }
    }

    /**
     * Comfort features follow the same wrapper layout. There is no explicit constructor, so the
     * implicit one only creates the empty extra map and leaves properties null.
     */
    public class ComfortAndConvenience {

        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        private ComfortAndConvenienceProperties properties;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public ComfortAndConvenienceProperties getProperties() {
            return properties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Replaces the comfort properties reference outright. Values held by the previous object
         * are not carried over.
         */
        public void setProperties(ComfortAndConvenienceProperties properties) {
            this.properties = properties;
        }

        /**
         * Holds comfort features as text, including a power-outlet entry whose name starts with a
         * digit.
         */
        public class ComfortAndConvenienceProperties {

            /**
             * Prefixed with an underscore for the same identifier reason as the third-row seat
             * fields. Its accessors are get12vPowerOutlets and set12vPowerOutlets.
             */
            private String _12vPowerOutlets;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();
            private String airConditioner;
            private String antiGlareMirrors;
            private String cabinBootAccess;
            private String cruiseControl;
            private String headlightOffAndIgnitionKeyOffReminder;
            private String heater;
            private String keylessButtonStart;
            /**
             * Parking assist and parking sensors are separate fields, so a caller wanting either
             * one must read both.
             */
            private String parkingAssist;
            private String parkingSensors;
            private String powerSteering;
            private String rearAc;
            private String steeringAdjustment;
            private String vanityMirrorsOnSunVisors;

            public String get12vPowerOutlets() {
                return _12vPowerOutlets;
            }

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public String getAirConditioner() {
                return airConditioner;
            }

            public String getAntiGlareMirrors() {
                return antiGlareMirrors;
            }

            public String getCabinBootAccess() {
                return cabinBootAccess;
            }

            public String getCruiseControl() {
                return cruiseControl;
            }

            public String getHeadlightOffAndIgnitionKeyOffReminder() {
                return headlightOffAndIgnitionKeyOffReminder;
            }

            public String getHeater() {
                return heater;
            }

            public String getKeylessButtonStart() {
                return keylessButtonStart;
            }

            public String getParkingAssist() {
                return parkingAssist;
            }

            public String getParkingSensors() {
                return parkingSensors;
            }

            public String getPowerSteering() {
                return powerSteering;
            }

            public String getRearAc() {
                return rearAc;
            }

            public String getSteeringAdjustment() {
                return steeringAdjustment;
            }

            public String getVanityMirrorsOnSunVisors() {
                return vanityMirrorsOnSunVisors;
            }

            /**
             * Writes the underscore-prefixed field. The method name itself carries no underscore.
             */
            public void set12vPowerOutlets(String _12vPowerOutlets) {
                this._12vPowerOutlets = _12vPowerOutlets;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            public void setAirConditioner(String airConditioner) {
                this.airConditioner = airConditioner;
            }

            public void setAntiGlareMirrors(String antiGlareMirrors) {
                this.antiGlareMirrors = antiGlareMirrors;
            }

            public void setCabinBootAccess(String cabinBootAccess) {
                this.cabinBootAccess = cabinBootAccess;
            }

            public void setCruiseControl(String cruiseControl) {
                this.cruiseControl = cruiseControl;
            }

            public void setHeadlightOffAndIgnitionKeyOffReminder(String headlightOffAndIgnitionKeyOffReminder) {
                this.headlightOffAndIgnitionKeyOffReminder = headlightOffAndIgnitionKeyOffReminder;
            }

            public void setHeater(String heater) {
                this.heater = heater;
            }

            public void setKeylessButtonStart(String keylessButtonStart) {
                this.keylessButtonStart = keylessButtonStart;
            }

            public void setParkingAssist(String parkingAssist) {
                this.parkingAssist = parkingAssist;
            }

            public void setParkingSensors(String parkingSensors) {
                this.parkingSensors = parkingSensors;
            }

            public void setPowerSteering(String powerSteering) {
                this.powerSteering = powerSteering;
            }

            public void setRearAc(String rearAc) {
                this.rearAc = rearAc;
            }

            public void setSteeringAdjustment(String steeringAdjustment) {
                this.steeringAdjustment = steeringAdjustment;
            }

            public void setVanityMirrorsOnSunVisors(String vanityMirrorsOnSunVisors) {
                this.vanityMirrorsOnSunVisors = vanityMirrorsOnSunVisors;
            }

        }
    }

    /**
     * Wraps braking and traction features. The properties type is spelled
     * BrackingAndTractionProperties, and code that names it must use that spelling.
     */
    public class BrakingAndTraction {

        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        private BrackingAndTractionProperties properties;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public BrackingAndTractionProperties getProperties() {
            return properties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * The parameter type is BrackingAndTractionProperties, so only an instance created through
         * some BrakingAndTraction object can be passed.
         */
        public void setProperties(BrackingAndTractionProperties properties) {
            this.properties = properties;
        }

        /**
         * Holds eleven braking and traction features, each stored as text. No field is boolean, so
         * whether a system is present is whatever the stored String says.
         */
        public class BrackingAndTractionProperties {

            private Map<String, Object> additionalProperties = new HashMap<String, Object>();
            private String antiLockBrakingSystem;
            private String brakeAssist;
            private String differentialLock;
            private String electronicBrakeForceDistribution;
            private String electronicStabilityProgram;
            private String fourWheelDrive;
            private String hillDescentControl;
            private String hillHoldControl;
            private String limitedSlipDifferential;
            private String rideHeightAdjustment;
            private String tractionControlSystem;

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public String getAntiLockBrakingSystem() {
                return antiLockBrakingSystem;
            }

            public String getBrakeAssist() {
                return brakeAssist;
            }

            public String getDifferentialLock() {
                return differentialLock;
            }

            public String getElectronicBrakeForceDistribution() {
                return electronicBrakeForceDistribution;
            }

            public String getElectronicStabilityProgram() {
                return electronicStabilityProgram;
            }

            public String getFourWheelDrive() {
                return fourWheelDrive;
            }

            public String getHillDescentControl() {
                return hillDescentControl;
            }

            public String getHillHoldControl() {
                return hillHoldControl;
            }

            public String getLimitedSlipDifferential() {
                return limitedSlipDifferential;
            }

            public String getRideHeightAdjustment() {
                return rideHeightAdjustment;
            }

            public String getTractionControlSystem() {
                return tractionControlSystem;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            /**
             * Stores the anti-lock braking text unchanged. A later call replaces it, and null
             * clears it.
             */
            public void setAntiLockBrakingSystem(String antiLockBrakingSystem) {
                this.antiLockBrakingSystem = antiLockBrakingSystem;
            }

            public void setBrakeAssist(String brakeAssist) {
                this.brakeAssist = brakeAssist;
            }

            public void setDifferentialLock(String differentialLock) {
                this.differentialLock = differentialLock;
            }

            public void setElectronicBrakeForceDistribution(String electronicBrakeForceDistribution) {
                this.electronicBrakeForceDistribution = electronicBrakeForceDistribution;
            }

            public void setElectronicStabilityProgram(String electronicStabilityProgram) {
                this.electronicStabilityProgram = electronicStabilityProgram;
            }

            public void setFourWheelDrive(String fourWheelDrive) {
                this.fourWheelDrive = fourWheelDrive;
            }

            public void setHillDescentControl(String hillDescentControl) {
                this.hillDescentControl = hillDescentControl;
            }

            public void setHillHoldControl(String hillHoldControl) {
                this.hillHoldControl = hillHoldControl;
            }

            public void setLimitedSlipDifferential(String limitedSlipDifferential) {
                this.limitedSlipDifferential = limitedSlipDifferential;
            }

            public void setRideHeightAdjustment(String rideHeightAdjustment) {
                this.rideHeightAdjustment = rideHeightAdjustment;
            }

            public void setTractionControlSystem(String tractionControlSystem) {
                this.tractionControlSystem = tractionControlSystem;
            }

        }
    }


    /**
     * Safety features sit behind the usual wrapper. A variant whose safety section is set but
     * whose properties are null reports no typed safety data, even if the wrapper's extra map
     * holds entries.
     */
    public class SafetyAndSecurity {

        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        private SafetyAndSecurityProperties properties;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public SafetyAndSecurityProperties getProperties() {
            return properties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        public void setProperties(SafetyAndSecurityProperties properties) {
            this.properties = properties;
        }

        public class SafetyAndSecurityProperties {

            /**
             * Airbags is a String, not a number. Counting or comparing airbags needs parsing, for
             * example turning "6" into 6, with null and non-digit text handled first.
             */
            private String airbags;
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();
            private String centralLocking;
            private String childSafetyLock;
            private String childSeatAnchorPoints;
            private String dualStageAirbags;
            private String engineImmobilizer;
            private String middleRearHeadRest;
            private String middleRearThreePointSeatbelt;
            private String seatBeltWarning;
            private String speedSensingDoorLock;
            /**
             * Kept as text like the rest of this class. Its content is not interpreted here.
             */
            private String tyrePressureMonitoringSystem;

            public String getAirbags() {
                return airbags;
            }

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public String getCentralLocking() {
                return centralLocking;
            }

            public String getChildSafetyLock() {
                return childSafetyLock;
            }

            public String getChildSeatAnchorPoints() {
                return childSeatAnchorPoints;
            }

            public String getDualStageAirbags() {
                return dualStageAirbags;
            }

            public String getEngineImmobilizer() {
                return engineImmobilizer;
            }

            public String getMiddleRearHeadRest() {
                return middleRearHeadRest;
            }

            public String getMiddleRearThreePointSeatbelt() {
                return middleRearThreePointSeatbelt;
            }

            public String getSeatBeltWarning() {
                return seatBeltWarning;
            }

            public String getSpeedSensingDoorLock() {
                return speedSensingDoorLock;
            }

            public String getTyrePressureMonitoringSystem() {
                return tyrePressureMonitoringSystem;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            /**
             * Assigns the airbag text as given. No check ties it to the dual-stage airbag field.
             */
            public void setAirbags(String airbags) {
                this.airbags = airbags;
            }

            public void setCentralLocking(String centralLocking) {
                this.centralLocking = centralLocking;
            }

            public void setChildSafetyLock(String childSafetyLock) {
                this.childSafetyLock = childSafetyLock;
            }

            public void setChildSeatAnchorPoints(String childSeatAnchorPoints) {
                this.childSeatAnchorPoints = childSeatAnchorPoints;
            }

            public void setDualStageAirbags(String dualStageAirbags) {
                this.dualStageAirbags = dualStageAirbags;
            }

            public void setEngineImmobilizer(String engineImmobilizer) {
                this.engineImmobilizer = engineImmobilizer;
            }

            public void setMiddleRearHeadRest(String middleRearHeadRest) {
                this.middleRearHeadRest = middleRearHeadRest;
            }

            public void setMiddleRearThreePointSeatbelt(String middleRearThreePointSeatbelt) {
                this.middleRearThreePointSeatbelt = middleRearThreePointSeatbelt;
            }

            public void setSeatBeltWarning(String seatBeltWarning) {
                this.seatBeltWarning = seatBeltWarning;
            }

            public void setSpeedSensingDoorLock(String speedSensingDoorLock) {
                this.speedSensingDoorLock = speedSensingDoorLock;
            }

            public void setTyrePressureMonitoringSystem(String tyrePressureMonitoringSystem) {
                this.tyrePressureMonitoringSystem = tyrePressureMonitoringSystem;
            }

        }
    }

    /**
     * Holds running-gear details such as brakes, suspension, steering, tyres and wheels. This
     * section type is distinct from the drivetrain field inside EngineProperties, which is an
     * Integer.
     */
    public class Drivetrain {

        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        /**
         * Typed as DriveTrainProperties, with a capital T, unlike the enclosing Drivetrain class.
         */
        private DriveTrainProperties properties;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public DriveTrainProperties getProperties() {
            return properties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        public void setProperties(DriveTrainProperties properties) {
            this.properties = properties;
        }

        /**
         * Holds ten text features. Front and rear brake, suspension and tyre values are separate
         * fields, so a caller wanting one combined value must join each pair itself.
         */
        public class DriveTrainProperties {

            private Map<String, Object> additionalProperties = new HashMap<String, Object>();
            private String brakeTypeFront;
            private String brakeTypeRear;
            private String spareWheel;
            private String steeringType;
            private String suspensionFront;
            private String suspensionRear;
            /**
             * Kept as text, so comparing turning radii requires parsing. The class stores no unit.
             */
            private String turningRadius;
            private String tyresFront;
            private String tyresRear;
            private String wheels;

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public String getBrakeTypeFront() {
                return brakeTypeFront;
            }

            public String getBrakeTypeRear() {
                return brakeTypeRear;
            }

            public String getSpareWheel() {
                return spareWheel;
            }

            public String getSteeringType() {
                return steeringType;
            }

            public String getSuspensionFront() {
                return suspensionFront;
            }

            public String getSuspensionRear() {
                return suspensionRear;
            }

            public String getTurningRadius() {
                return turningRadius;
            }

            /**
             * Returns only the front tyre text. A variant with matching front and rear tyres still
             * stores the value in both fields if the source sends both.
             */
            public String getTyresFront() {
                return tyresFront;
            }

            public String getTyresRear() {
                return tyresRear;
            }

            public String getWheels() {
                return wheels;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            public void setBrakeTypeFront(String brakeTypeFront) {
                this.brakeTypeFront = brakeTypeFront;
            }

            public void setBrakeTypeRear(String brakeTypeRear) {
                this.brakeTypeRear = brakeTypeRear;
            }

            public void setSpareWheel(String spareWheel) {
                this.spareWheel = spareWheel;
            }

            public void setSteeringType(String steeringType) {
                this.steeringType = steeringType;
            }

            public void setSuspensionFront(String suspensionFront) {
                this.suspensionFront = suspensionFront;
            }

            public void setSuspensionRear(String suspensionRear) {
                this.suspensionRear = suspensionRear;
            }

            public void setTurningRadius(String turningRadius) {
                this.turningRadius = turningRadius;
            }

            public void setTyresFront(String tyresFront) {
                this.tyresFront = tyresFront;
            }

            public void setTyresRear(String tyresRear) {
                this.tyresRear = tyresRear;
            }

            public void setWheels(String wheels) {
                this.wheels = wheels;
            }

        }
    }

    /**
     * Engine data uses the usual wrapper, but EngineProperties is the only properties type that
     * mixes String and Integer fields; every other properties type holds only String features.
     */
    public class Engine {

        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        private EngineProperties properties;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public EngineProperties getProperties() {
            return properties;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        /**
         * Replaces the engine properties reference. Integer values in the old object are discarded
         * along with it.
         */
        public void setProperties(EngineProperties properties) {
            this.properties = properties;
        }

        /**
         * Counts and ratings such as displacement, power, torque, gear count and valves are boxed
         * Integers, while cylinders and the descriptive features stay Strings. A boxed field is
         * null when unset.
         */
        public class EngineProperties {

            private Map<String, Object> additionalProperties = new HashMap<String, Object>();
            /**
             * Cylinders is text while valvesPerCylinder is an Integer, so a total valve count
             * needs parsing first. For example, cylinders "4" parsed to 4 and valvesPerCylinder 4
             * give 16.
             */
            private String cylinders;
            /**
             * Unboxing a null Integer throws NullPointerException, so int cc = getDisplacementCc()
             * fails for an engine with no displacement set. Compare against null first.
             */
            private Integer displacementCc;
            /**
             * An Integer inside the engine section. It is unrelated in type to
             * CarVariant_.getDrivetrain(), which returns the Drivetrain section object.
             */
            private Integer drivetrain;
            private String drivingModes;
            private String dualClutch;
            private String engineStartStop;
            private String engineType;
            private String fuelSystem;
            private String manualShiftForAutomatic;
            /**
             * Power and the rpm at which it is given are separate Integers. Either can be set
             * without the other, so a reader pairing them should check both for null.
             */
            private Integer maxPowerBhp;
            private Integer maxPowerRpm;
            private Integer maxTorqueNm;
            private Integer maxTorqueRpm;
            private Integer noOfGears;
            private String turbochargeType;
            private String turbochargerSupercharger;
            private Integer valvesPerCylinder;

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            public String getCylinders() {
                return cylinders;
            }

            public Integer getDisplacementCc() {
                return displacementCc;
            }

            public Integer getDrivetrain() {
                return drivetrain;
            }

            public String getDrivingModes() {
                return drivingModes;
            }

            public String getDualClutch() {
                return dualClutch;
            }

            public String getEngineStartStop() {
                return engineStartStop;
            }

            public String getEngineType() {
                return engineType;
            }

            public String getFuelSystem() {
                return fuelSystem;
            }

            public String getManualShiftForAutomatic() {
                return manualShiftForAutomatic;
            }

            public Integer getMaxPowerBhp() {
                return maxPowerBhp;
            }

            public Integer getMaxPowerRpm() {
                return maxPowerRpm;
            }

            public Integer getMaxTorqueNm() {
                return maxTorqueNm;
            }

            public Integer getMaxTorqueRpm() {
                return maxTorqueRpm;
            }

            public Integer getNoOfGears() {
                return noOfGears;
            }

            public String getTurbochargeType() {
                return turbochargeType;
            }

            public String getTurbochargerSupercharger() {
                return turbochargerSupercharger;
            }

            public Integer getValvesPerCylinder() {
                return valvesPerCylinder;
            }

            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            public void setCylinders(String cylinders) {
                this.cylinders = cylinders;
            }

            /**
             * Accepts null and any int value, including zero or negative. No range is enforced
             * here.
             */
            public void setDisplacementCc(Integer displacementCc) {
                this.displacementCc = displacementCc;
            }

            public void setDrivetrain(Integer drivetrain) {
                this.drivetrain = drivetrain;
            }

            public void setDrivingModes(String drivingModes) {
                this.drivingModes = drivingModes;
            }

            public void setDualClutch(String dualClutch) {
                this.dualClutch = dualClutch;
            }

            public void setEngineStartStop(String engineStartStop) {
                this.engineStartStop = engineStartStop;
            }

            public void setEngineType(String engineType) {
                this.engineType = engineType;
            }

            public void setFuelSystem(String fuelSystem) {
                this.fuelSystem = fuelSystem;
            }

            public void setManualShiftForAutomatic(String manualShiftForAutomatic) {
                this.manualShiftForAutomatic = manualShiftForAutomatic;
            }

            public void setMaxPowerBhp(Integer maxPowerBhp) {
                this.maxPowerBhp = maxPowerBhp;
            }

            public void setMaxPowerRpm(Integer maxPowerRpm) {
                this.maxPowerRpm = maxPowerRpm;
            }

            public void setMaxTorqueNm(Integer maxTorqueNm) {
                this.maxTorqueNm = maxTorqueNm;
            }

            public void setMaxTorqueRpm(Integer maxTorqueRpm) {
                this.maxTorqueRpm = maxTorqueRpm;
            }

            /**
             * Stores the gear count as given. A null argument makes getNoOfGears return null, not
             * zero.
             */
            public void setNoOfGears(Integer noOfGears) {
                this.noOfGears = noOfGears;
            }

            public void setTurbochargeType(String turbochargeType) {
                this.turbochargeType = turbochargeType;
            }

            public void setTurbochargerSupercharger(String turbochargerSupercharger) {
                this.turbochargerSupercharger = turbochargerSupercharger;
            }

            public void setValvesPerCylinder(Integer valvesPerCylinder) {
                this.valvesPerCylinder = valvesPerCylinder;
            }

        }
    }

    /**
     * Unlike the other feature sections, keeps its values directly with no properties object in
     * between. CarVariant_.getDesignAndDimensions().getLength() therefore needs one null check on
     * the section instead of two.
     */
    public class DesignAndDimensions {

        /**
         * All dimension, weight and capacity values are boxed Integers, so fractional measurements
         * cannot be stored and unset values read as null. The class records no units.
         */
        private Integer bootspace;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        private Integer groundClearance;
        private Integer height;
        private Integer kerbWeight;
        private Integer length;
        /**
         * Doors, seating rows and seating capacity are stored independently. Nothing here keeps
         * seatingCapacity consistent with noOfSeatingRows.
         */
        private Integer noOfDoors;
        private Integer noOfSeatingRows;
        private Integer seatingCapacity;
        private Integer wheelbase;
        private Integer width;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public Integer getBootspace() {
            return bootspace;
        }

        public Integer getGroundClearance() {
            return groundClearance;
        }

        public Integer getHeight() {
            return height;
        }

        public Integer getKerbWeight() {
            return kerbWeight;
        }

        public Integer getLength() {
            return length;
        }

        public Integer getNoOfDoors() {
            return noOfDoors;
        }

        public Integer getNoOfSeatingRows() {
            return noOfSeatingRows;
        }

        /**
         * May return null. Auto-unboxing into int throws NullPointerException in that case.
         */
        public Integer getSeatingCapacity() {
            return seatingCapacity;
        }

        public Integer getWheelbase() {
            return wheelbase;
        }

        public Integer getWidth() {
            return width;
        }

        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        public void setBootspace(Integer bootspace) {
            this.bootspace = bootspace;
        }

        public void setGroundClearance(Integer groundClearance) {
            this.groundClearance = groundClearance;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public void setKerbWeight(Integer kerbWeight) {
            this.kerbWeight = kerbWeight;
        }

        public void setLength(Integer length) {
            this.length = length;
        }

        public void setNoOfDoors(Integer noOfDoors) {
            this.noOfDoors = noOfDoors;
        }

        public void setNoOfSeatingRows(Integer noOfSeatingRows) {
            this.noOfSeatingRows = noOfSeatingRows;
        }

        public void setSeatingCapacity(Integer seatingCapacity) {
            this.seatingCapacity = seatingCapacity;
        }

        public void setWheelbase(Integer wheelbase) {
            this.wheelbase = wheelbase;
        }

        /**
         * Like the other setters in this class, stores the Integer reference as given, so 0 and
         * null stay different: 0 is a stored value, and null means unset.
         */
        public void setWidth(Integer width) {
            this.width = width;
        }

    }

    /**
     * Has no typed fields, so every image entry lives in the extra map under its own name. Reading
     * one means knowing the key and casting the Object value.
     */
    public class Images {

        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        /**
         * @return The additionalProperties
         */
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        /**
         * @param name The name
         * @param value The value
         */
        public void setAdditionalProperty(String name, Object value) {
            // A repeated name replaces the earlier entry, so two images cannot be stored under the
            // same key.
            this.additionalProperties.put(name, value);
        }

    }

    /**
     * Root record for one variant. It holds scalar descriptors, one reference per feature section,
     * and its own extra map for values that fit none of the fields.
     */
    public class CarVariant_ {

        /**
         * Primary and alternate fuel types are separate Strings, and either can be null
         * independently of the other.
         */
        private String alternateFuelType;
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();
        private String bodyStyle;
        /**
         * Section references start null, so a variant may carry some sections and not others.
         * Readers must null-check each one before reaching into it.
         */
        private BrakingAndTraction brakingAndTraction;
        private String carMake;
        private String carModel;
        private String carTrim;
        private ComfortAndConvenience comfortAndConvenience;
        private DesignAndDimensions designAndDimensions;
        private Drivetrain drivetrain;
        private Engine engine;
        private Entertainment entertainment;
        /**
         * Held as a binary double, so arithmetic can pick up rounding: 0.1 + 0.2 evaluates to
         * 0.30000000000000004. Totals computed from prices may need rounding before display.
         */
        private Double exShowroomPrice;
        private Exterior exterior;
        /**
         * A Double, while both mileage values are Strings, so a range estimate needs parsing
         * first. For example, a capacity of 45.0 and a mileage parsed as 15 give 675.0, in
         * whatever units the two values carry.
         */
        private Double fuelTankCapacity;
        private Images images;
        private Instrumentation instrumentation;
        private Interior interior;
        /**
         * The year bounds are independent Integers, and nothing ties minYearOfMake to
         * maxYearOfMake. A reader computing a span such as 2018 to 2021, three years apart, must
         * null-check both and should not assume min is the smaller.
         */
        private Integer maxYearOfMake;
        private String mileageCity;
        private String mileageHighway;
        private Integer minYearOfMake;
        private String primaryFuelType;
        private SafetyAndSecurity safetyAndSecurity;
        private SeatsAndUpholstery seatsAndUpholstery;
        private String transmission;
        /**
         * Warranty distance is a whole-number Integer, while warranty length is a Double, so a
         * length such as 2.5 years can be held.
         */
        private Integer warrantyKm;
        private Double warrantyYear;

        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        public String getAlternateFuelType() {
            return alternateFuelType;
        }

        public String getBodyStyle() {
            return bodyStyle;
        }

        /**
         * Returns the section wrapper, not its properties. Reading a traction feature takes three
         * steps, variant then wrapper then properties, with a null check at each.
         */
        public BrakingAndTraction getBrakingAndTraction() {
            return brakingAndTraction;
        }

        public String getCarMake() {
            return carMake;
        }

        public String getCarModel() {
            return carModel;
        }

        public String getCarTrim() {
            return carTrim;
        }

        public ComfortAndConvenience getComfortAndConvenience() {
            return comfortAndConvenience;
        }

        public DesignAndDimensions getDesignAndDimensions() {
            return designAndDimensions;
        }

        public Drivetrain getDrivetrain() {
            return drivetrain;
        }

        public Engine getEngine() {
            return engine;
        }

        public Entertainment getEntertainment() {
            return entertainment;
        }

        /**
         * May return null. Auto-unboxing into double throws NullPointerException in that case.
         */
        public Double getExShowroomPrice() {
            return exShowroomPrice;
        }

        public Exterior getExterior() {
            return exterior;
        }

        public Double getFuelTankCapacity() {
            return fuelTankCapacity;
        }

        /**
         * Returns the Images holder or null. Image entries are reached only through its extra map.
         */
        public Images getImages() {
            return images;
        }

        public Instrumentation getInstrumentation() {
            return instrumentation;
        }

        public Interior getInterior() {
            return interior;
        }

        public Integer getMaxYearOfMake() {
            return maxYearOfMake;
        }

        public String getMileageCity() {
            return mileageCity;
        }

        public String getMileageHighway() {
            return mileageHighway;
        }

        public Integer getMinYearOfMake() {
            return minYearOfMake;
        }

        public String getPrimaryFuelType() {
            return primaryFuelType;
        }

        public SafetyAndSecurity getSafetyAndSecurity() {
            return safetyAndSecurity;
        }

        public SeatsAndUpholstery getSeatsAndUpholstery() {
            return seatsAndUpholstery;
        }

        public String getTransmission() {
            return transmission;
        }

        public Integer getWarrantyKm() {
            return warrantyKm;
        }

        public Double getWarrantyYear() {
            return warrantyYear;
        }

        /**
         * Writes only to the variant's own map. Entries in a section's map are not reachable from
         * here.
         */
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        public void setAlternateFuelType(String alternateFuelType) {
            this.alternateFuelType = alternateFuelType;
        }

        public void setBodyStyle(String bodyStyle) {
            this.bodyStyle = bodyStyle;
        }

        /**
         * Stores the reference without copying, so one section object can be attached to two
         * variants, and a change made through one is visible through the other.
         */
        public void setBrakingAndTraction(BrakingAndTraction brakingAndTraction) {
            this.brakingAndTraction = brakingAndTraction;
        }

        public void setCarMake(String carMake) {
            this.carMake = carMake;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public void setCarTrim(String carTrim) {
            this.carTrim = carTrim;
        }

        public void setComfortAndConvenience(ComfortAndConvenience comfortAndConvenience) {
            this.comfortAndConvenience = comfortAndConvenience;
        }

        public void setDesignAndDimensions(DesignAndDimensions designAndDimensions) {
            this.designAndDimensions = designAndDimensions;
        }

        public void setDrivetrain(Drivetrain drivetrain) {
            this.drivetrain = drivetrain;
        }

        public void setEngine(Engine engine) {
            this.engine = engine;
        }

        /**
         * Accepts an Entertainment created through any CarVariantResponseModel, not necessarily
         * the one enclosing this variant.
         */
        public void setEntertainment(Entertainment entertainment) {
            this.entertainment = entertainment;
        }

        public void setExShowroomPrice(Double exShowroomPrice) {
            this.exShowroomPrice = exShowroomPrice;
        }

        public void setExterior(Exterior exterior) {
            this.exterior = exterior;
        }


        /**
         * Accepts any Double, including null, zero, negative values or NaN. No range check is
         * made.
         */
        public void setFuelTankCapacity(Double fuelTankCapacity) {
            this.fuelTankCapacity = fuelTankCapacity;
        }

        public void setImages(Images images) {
            this.images = images;
        }

        public void setInstrumentation(Instrumentation instrumentation) {
            this.instrumentation = instrumentation;
        }

        public void setInterior(Interior interior) {
            this.interior = interior;
        }

        /**
         * Set independently of setMinYearOfMake, so the order of calls between the two does not
         * matter.
         */
        public void setMaxYearOfMake(Integer maxYearOfMake) {
            this.maxYearOfMake = maxYearOfMake;
        }

        public void setMileageCity(String mileageCity) {
            this.mileageCity = mileageCity;
        }

        /**
         * Stores the highway mileage text unchanged. It is not compared with or derived from the
         * city value.
         */
        public void setMileageHighway(String mileageHighway) {
            this.mileageHighway = mileageHighway;
        }

        public void setMinYearOfMake(Integer minYearOfMake) {
            this.minYearOfMake = minYearOfMake;
        }

        public void setPrimaryFuelType(String primaryFuelType) {
            this.primaryFuelType = primaryFuelType;
        }

        public void setSafetyAndSecurity(SafetyAndSecurity safetyAndSecurity) {
            this.safetyAndSecurity = safetyAndSecurity;
        }

        public void setSeatsAndUpholstery(SeatsAndUpholstery seatsAndUpholstery) {
            this.seatsAndUpholstery = seatsAndUpholstery;
        }

        public void setTransmission(String transmission) {
            this.transmission = transmission;
        }

        public void setWarrantyKm(Integer warrantyKm) {
            this.warrantyKm = warrantyKm;
        }

        /**
         * As with the other setters, passing null marks the warranty length unset.
         */
        public void setWarrantyYear(Double warrantyYear) {
            this.warrantyYear = warrantyYear;
        }

    }

}
