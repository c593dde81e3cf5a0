/*
 * Empty interface with no methods, so implementers supply nothing.
 */
package com.lannovel.education.ui;

public abstract interface UseCaseHelper {}
