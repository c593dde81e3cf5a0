/*
 * Declares seven nested interfaces, Escrow through Events, none of which has any member.
 */
package com.lannovel.utils;

public class LocalyticsParams {

    public interface Escrow {
    }

    public interface Chat {
    }

    public interface Screens {
    }

    public interface AppSources {
    }

    public interface MenuOption {
    }

    public interface Parameters {
    }

    public interface Events {


    }
}
