// Stand-in for CameraX DynamicRange.
package camera;

/**
 * Holds only a name; CameraX's compares encoding and bit depth by value.
 */
public final class DynamicRange {
    public static final DynamicRange SDR = new DynamicRange("SDR");
    public static final DynamicRange HLG_10_BIT = new DynamicRange("HLG 10-bit");
    public static final DynamicRange HDR10_10_BIT = new DynamicRange("HDR10 10-bit");
    public static final DynamicRange HDR10_PLUS_10_BIT = new DynamicRange("HDR10+ 10-bit");
    public static final DynamicRange DOLBY_VISION_10_BIT = new DynamicRange("Dolby Vision 10-bit");
    public static final DynamicRange DOLBY_VISION_8_BIT = new DynamicRange("Dolby Vision 8-bit");

    private final String name;

    private DynamicRange(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DynamicRange@" + name;
    }
}
