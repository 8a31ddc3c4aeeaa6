/*
 * processPurchase consumes MORE: it clears it, then shares every segment.
 */
package app.callbacks;

/**
 * A share the user asked for before the screen was premium; it runs once premium is unlocked.
 */
public enum PendingShareAction {
    MORE
}
