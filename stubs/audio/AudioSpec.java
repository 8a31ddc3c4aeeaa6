// Stand-in for ExoPlayer's AudioAttributes value: the fields a platform AudioAttributes is built from.
package audio;

public class AudioSpec {
    public int contentType;
    public int flags;
    public int usage;
    public int allowedCapturePolicy;
    public int spatializationBehavior;
}
