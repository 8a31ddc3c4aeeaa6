// Stand-in for Firebase Performance ConfigResolver: the shared logger settings and config cache.
package config;

import logging.PerfLogger;

public final class PerfConfig {
    public static final PerfLogger debugSettings = PerfLogger.getInstance();
    private static final PerfConfig INSTANCE = new PerfConfig();

    public final ConfigCache cache = new ConfigCache();

    private PerfConfig() {
    }

    public static PerfConfig getInstance() {
        return INSTANCE;
    }
}
