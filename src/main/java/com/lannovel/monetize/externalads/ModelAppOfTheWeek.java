/*
 * Empty model class that declares no fields or behavior.
 */
package com.lannovel.monetize.externalads;

public class ModelAppOfTheWeek {
  }
