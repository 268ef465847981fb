/*
 * Holds two shared static Slot values: a reassignable fallback and a fixed empty one.
 */
package app.defaults;

import slot.Slot;

public abstract class Defaults {

    /**
     * Stays null until some code assigns it.
     */
    public static Slot fallback;

    /**
     * Built once at class load from three null arguments.
     */
    public static final Slot empty = new Slot(null, null, null);

}
