/*
 * The set keeps callbacks unique and in insertion order; the map pairs each callback with an
 * executor.
 */
package app.runner;

import java.util.HashMap;
import java.util.LinkedHashSet;

/** Capture callbacks and the executor each one is called on. */
public class CallbackRegistry {
    public final Object callbacks = new LinkedHashSet<Object>();
    public final Object callbackExecutors = new HashMap<Object, Object>();
}
