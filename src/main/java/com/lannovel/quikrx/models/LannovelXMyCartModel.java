package com.lannovel.quikrx.models;

/** The store's cart answer, parsed by Gson; the screens read only whether it arrived. */
public class LannovelXMyCartModel {
}
