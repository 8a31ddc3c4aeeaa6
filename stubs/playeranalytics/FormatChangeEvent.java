// Stand-in for the player's input format change event.
package playeranalytics;

public class FormatChangeEvent {
    public final PlaybackEventTime eventTime;
    public final player.TrackFormat format;
    public final decoder.DecoderReuseResult reuse;
    public final int kind;

    public FormatChangeEvent(PlaybackEventTime eventTime, player.TrackFormat format, decoder.DecoderReuseResult reuse, int kind) {
        this.eventTime = eventTime;
        this.format = format;
        this.reuse = reuse;
        this.kind = kind;
    }
}
