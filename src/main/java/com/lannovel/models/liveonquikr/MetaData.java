package com.lannovel.models.liveonquikr;

/** The "MetaData" part of the live-on response; its keys are not read by the app. */
public class MetaData {
}
