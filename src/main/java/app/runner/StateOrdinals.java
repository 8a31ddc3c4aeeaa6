package app.runner;

/** The ordinal of a state enum value. */
public final class StateOrdinals {
    private StateOrdinals() {
    }

    public static int ordinalOf(Object state) {
        return ((Enum<?>) state).ordinal();
    }
}
