// Stand-in for CameraX's quirk of codecs that must not be flushed.
package quirks;

public class CodecFlushQuirk {
}
