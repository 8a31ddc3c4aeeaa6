// Stands in for datatransport SchedulerConfig.Flag.
package scheduling;

public enum Flag {
    /**
     * Only DEVICE_IDLE exists here, while the library also has NETWORK_UNMETERED and
     * DEVICE_CHARGING.
     */
    DEVICE_IDLE
}
