/*
 * An immutable pair; the key can be any object and is stored as given.
 */
package app.runner;

/** Where a media period sits: its window index and its period key. */
public class PeriodLocation {
    public final int windowIndex;
    public final Object periodKey;

    public PeriodLocation(int windowIndex, Object periodKey) {
        this.windowIndex = windowIndex;
        this.periodKey = periodKey;
    }
}
