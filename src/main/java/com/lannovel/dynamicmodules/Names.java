/*
 * Empty interface that declares no constants or methods for implementers.
 */
package com.lannovel.dynamicmodules;

public interface Names {
}
