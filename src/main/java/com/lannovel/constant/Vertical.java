/*
 * Nests interfaces with no members, reached as Vertical.Name and Vertical.SNB_Data.JOBS.
 */
package com.lannovel.constant;

public interface Vertical {

    public interface Name {}

    public interface SNB_Data {
        public interface JOBS {}
    }
}
