// Stands in for an AdMob-internal flag group: the switch for loading ads in the background.
package adsclient;

public final class LoadFlags {
    public static final AdFlag BACKGROUND_LOAD = new AdFlag(false);
}
