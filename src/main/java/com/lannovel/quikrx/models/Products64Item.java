package com.lannovel.quikrx.models;

/** An item of Products' list under the JSON key "64" (part of the store's order answers), parsed by Gson; no code reads its content. */
public class Products64Item {
}
