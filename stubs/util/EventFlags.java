// Stand-in for the player's set of event flags.
package util;

import android.util.SparseBooleanArray;

public final class EventFlags {
    public final SparseBooleanArray bits = new SparseBooleanArray();
    private final int[] flags;

    public EventFlags(int... flags) {
        this.flags = flags;
        for (int flag : flags) {
            bits.append(flag, true);
        }
    }

    /**
     * Duplicates count twice and the given order is kept, unlike ExoPlayer, which counts each flag
     * once, sorted.
     */
    public int size() {
        return flags.length;
    }

    public int get(int index) {
        return flags[index];
    }
}
