package com.pelvomex.truevaluesdk;

public final class BuildConfig {
}
