/*
 * Namespace class that holds ten nested interfaces, none of which declares any constants or
 * methods.
 */
package com.lannovel.old.utils;

public class LocalyticsParams {

    public interface Actions {
    }

    public interface Screens {
    }

    public interface MenuOption {
    }

    public static interface Chat {
    }

    public interface Escrow {
    }

    public interface AppSources {
    }

    public interface Parameters {
    }

    public interface Events {
    }

    public interface GenericEvents {
    }

    public interface IJobsEvents {
    }
}
