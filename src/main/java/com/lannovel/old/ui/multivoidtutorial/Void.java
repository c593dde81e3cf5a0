/*
 * Holds three empty static nested classes; in this package the simple name Void means this class,
 * not java.lang.Void.
 */
package com.lannovel.old.ui.multivoidtutorial;

public class Void {

    public static class Message {
    }

    public static class DirectionMarker {
    }

    public static class Builder {
    }
}
