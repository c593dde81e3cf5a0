package com.lannovel.android.selravo.ul;

public final class BuildConfig {
}
