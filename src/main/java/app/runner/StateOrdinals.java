/*
 * Never instantiated; ordinalOf only forwards to util.Ordinals.ordinal.
 */
package app.runner;

/** The ordinal of a state stored as an unboxed enum value (ordinal + 1). */
public final class StateOrdinals {
    private StateOrdinals() {
    }

    public static int ordinalOf(int state) {
        return util.Ordinals.ordinal(state);
    }
}
