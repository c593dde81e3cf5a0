package com.lannovel.appsettings;

public final class BuildConfig {
}
