package com.lannovel.dynamicmodules;

public interface ClassPaths {
    /**
     * Joined into the dotted class name com.lannovel.appsettings.AppSettingsActivity when the
     * interface initialises.
     */
    String APP_SETTINGS_ACTIVITY = "com.lannovel".concat(".").concat("appsettings").concat(".AppSettingsActivity");
}
