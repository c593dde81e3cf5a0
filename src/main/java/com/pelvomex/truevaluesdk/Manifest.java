/*
 * Declares a final class holding one empty nested static class named permission.
 */
package com.pelvomex.truevaluesdk;

public final class Manifest {
    public final static class permission	{
    }
}
