package com.lannovel.quikrx.models;

/** Part of the store's order answers, parsed by Gson; no code reads its content. */
public class _58 {
}
