/*
 * App-state callback that holds one shared performance logger.
 */
package app.veldevel;

import logging.PerfLogger;

import state.StateCallback;

public final class PerfCallback implements StateCallback {
    public static final PerfLogger logger = PerfLogger.getInstance();

}
