/*
 * Holds the enums the device tests share: each test's number and mandatory or optional mode, the
 * result codes, the connection flags and the server error value. Tests pass integer results
 * around, and ResultTypeValue.forValue turns such an integer back into a constant for the host
 * callback.
 */
package com.pelvomex.truevaluesdk;

public class ValueEnumConstants {

    /**
     * Test numbers are not unique: ETestSim, ETestSim1 and ETestSim2 all use 12, and
     * ETestMicRecorded and ETestLoudSpeaker both use 28, so getDeviceTestNo cannot tell those
     * apart. Declaration order also differs from number order (ETestBattery, 7, comes after
     * ETestTorch, 16), so ordinal() is not the test number.
     */
    public enum DeviceTestType {

        ETestNetwork(1,TestModeType.ETestModeMandatory),
        ETestCall1(2,TestModeType.ETestModeMandatory),
        ETestCall2(3,TestModeType.ETestModeMandatory),
        ETestSms1(4,TestModeType.ETestModeMandatory),
        ETestSms2(5,TestModeType.ETestModeMandatory),
        ETestWifi(6,TestModeType.ETestModeMandatory),
        ETestGps(8,TestModeType.ETestModeMandatory),
        ETestInternet(9,TestModeType.ETestModeMandatory),
        ETestImei(10,TestModeType.ETestModeMandatory),
        ETestRooted(11,TestModeType.ETestModeMandatory),
        ETestSim(12,TestModeType.ETestModeMandatory),
        ETestSim1(12,TestModeType.ETestModeMandatory),
        ETestSim2(12,TestModeType.ETestModeMandatory),
        ETestRearCamera(14,TestModeType.ETestModeMandatory),
        ETestFrontCamera(13,TestModeType.ETestModeMandatory),
        ETestFlash(15,TestModeType.ETestModeMandatory),
        ETestTorch(16,TestModeType.ETestModeMandatory),
        ETestBattery(7,TestModeType.ETestModeMandatory),
        ETestVibrator(17,TestModeType.ETestModeMandatory),
        ETestRam(18,TestModeType.ETestModeMandatory),
        ETestStorageInternal(19,TestModeType.ETestModeMandatory),
        ETestStorageExternal(20,TestModeType.ETestModeMandatory),
        ETestLight(21,TestModeType.ETestModeMandatory),
        ETestMagnetic(22,TestModeType.ETestModeMandatory),
        ETestScreen(23,TestModeType.ETestModeMandatory),
        ETestBluetooth(24,TestModeType.ETestModeMandatory),
        ETestHeadJack(25,TestModeType.ETestModeMandatory),
        ETestEarPiece(26,TestModeType.ETestModeMandatory),
        ETestMicPlayed(27,TestModeType.ETestModeMandatory),
        ETestMicRecorded(28,TestModeType.ETestModeMandatory),
        ETestLoudSpeaker(28,TestModeType.ETestModeMandatory),
        ETestAutoFocus(29,TestModeType.ETestModeMandatory),
        ETestPowerKey(30,TestModeType.ETestModeMandatory),
        ETestVolumeUpKey(31,TestModeType.ETestModeMandatory),
        ETestVolumeDwnKey(32,TestModeType.ETestModeMandatory),
        ETestHomeKey(33,TestModeType.ETestModeMandatory),
        ETestBackKey(34,TestModeType.ETestModeMandatory),
        ETestMenuKey(35,TestModeType.ETestModeMandatory),
        ETestFlipAction(36,TestModeType.ETestModeMandatory),
        ETestAccelerometer(37,TestModeType.ETestModeMandatory),
        ETestGyroscope(38,TestModeType.ETestModeMandatory),
        ETestProximity(39,TestModeType.ETestModeMandatory),
        ETestVideoRecord(40,TestModeType.ETestModeMandatory),
        ETestUsb(41,TestModeType.ETestModeMandatory),

        /**
         * Constants from 42 to 60 are marked optional; all earlier ones are mandatory.
         */
        ETestAirPressure(42,TestModeType.ETestModeOptional),
        ETestAirTemperature(43,TestModeType.ETestModeOptional),
        ETestGravity(44,TestModeType.ETestModeOptional),
        ETestIRTest(45,TestModeType.ETestModeOptional),
        ETestNFC(46,TestModeType.ETestModeOptional),
        ETestGyroscopeGaming(47,TestModeType.ETestModeOptional),
        ETestOrientation(48,TestModeType.ETestModeOptional),
        ETestDeviceTemperature(49,TestModeType.ETestModeOptional),
        ETestHumidity(50,TestModeType.ETestModeOptional),
        ETestBiometric(51,TestModeType.ETestModeOptional),
        ETestHRM(52,TestModeType.ETestModeOptional),
        ETestSPO2(53,TestModeType.ETestModeOptional),
        ETestScreenLock(54,TestModeType.ETestModeOptional),
        ETestLED(55,TestModeType.ETestModeOptional),
        ETestSwingTest(56,TestModeType.ETestModeOptional),
        ETestMotionDetector(57,TestModeType.ETestModeOptional),
        ETestStepDetector(58,TestModeType.ETestModeOptional),
        ETestStepCounter(59,TestModeType.ETestModeOptional),
        ETestUvSensor(60,TestModeType.ETestModeOptional);

        /**
         * Every constant passes both constructor arguments, so these default values are always
         * overwritten.
         */
        private int testValue = -1;
        private TestModeType modeValue = TestModeType.ETestModeUnknown;

        private DeviceTestType(int value,TestModeType modeValue){
            this.testValue = value;
            this.modeValue = modeValue;
        }

        public int getDeviceTestNo(){
            return testValue;
        }
        public TestModeType getDeviceTestMode(){
            return modeValue;
        }
    }

    /**
     * Pass is 1 and fail is 0, the codes StorageTest and VibrateTest schedule; declaration order
     * differs from value order.
     */
    public enum ResultTypeValue {
        EResultUnKnown(-1),
        EResultPass(1),
        EResultFail(0);

        private int resultValue;
        private ResultTypeValue(int value){
            this.resultValue = value;
        }

        public int getResultValue(){
            return resultValue;
        }

        /**
         * The constant for a test's result number: 1 pass, 0 fail, anything else unknown.
         */
        public static ResultTypeValue forValue(int value){
            // A linear scan over the three constants: forValue(0) returns EResultFail, while
            // forValue(2) finds no match and falls through to EResultUnKnown.
            for (ResultTypeValue type : values()) {
                if (type.resultValue == value) {
                    return type;
                }
            }
            return EResultUnKnown;
        }
    }
    /**
     * Wraps a boolean connection state: EResultConnected holds true and EResultDisconnected holds
     * false.
     */
    public enum ConnectedValue {
        EResultConnected(true),
        EResultDisconnected(false);



        private boolean connectedResultValue;
        private ConnectedValue(boolean value){
            this.connectedResultValue = value;
        }

        public boolean getConnectedValue(){
            return connectedResultValue;
        }
    }

    /**
     * Mode codes are 0 unknown, 1 mandatory and 2 optional; DeviceTestType's constants use only
     * the last two.
     */
    public enum TestModeType {
        ETestModeUnknown(0),
        ETestModeMandatory(1),
        ETestModeOptional(2);
        private int resultValue;
        private TestModeType(int value){
            this.resultValue = value;
        }

    }

    public enum ServerTypeValue {
        /**
         * The message is built once, when the enum class is initialized, from
         * LicenseCheck.errorDetail at that moment, so later changes to errorDetail do not show in
         * getResultValue.
         */
        EResultUnKnown("error   :  "+ LicenseCheck.errorDetail);

        private String serverresultValue;
        private ServerTypeValue(String value){
            this.serverresultValue = value;
        }

        public String getResultValue(){
            return serverresultValue;
        }
    }


}
