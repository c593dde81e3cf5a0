package com.lannovel.quikrx.models;

/** An item of Products' list under the JSON key "58" (part of the store's order answers), parsed by Gson; no code reads its content. */
public class Products58Item {
}
