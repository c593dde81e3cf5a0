package com.lannovel.network;

public final class BuildConfig {
}
