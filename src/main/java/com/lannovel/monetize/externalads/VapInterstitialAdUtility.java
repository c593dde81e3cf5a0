/*
 * Holds a static instance reference and a raw-typed ArrayDeque field named adQueue.
 */
package com.lannovel.monetize.externalads;

import java.util.ArrayDeque;

public class VapInterstitialAdUtility{
public static VapInterstitialAdUtility instance;
public ArrayDeque adQueue;
}
