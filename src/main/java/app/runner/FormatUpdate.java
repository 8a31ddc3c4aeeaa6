/*
 * An immutable record built once with all three values; nothing here interprets reason or
 * sessionId.
 */
package app.runner;

/** A format waiting to be reported, with the reason it was selected and its session. */
public final class FormatUpdate {
    public final player.MediaFormat format;
    public final int reason;
    public final String sessionId;

    public FormatUpdate(player.MediaFormat format, int reason, String sessionId) {
        this.format = format;
        this.reason = reason;
        this.sessionId = sessionId;
    }
}
