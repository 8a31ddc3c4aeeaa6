// Adaptor for the DRM scheme UUIDs: hands on to ExoPlayer's constants.
package player;

import com.google.android.exoplayer2.C;

import java.util.UUID;

public final class DrmSchemes {
    public static final UUID WIDEVINE_UUID = C.WIDEVINE_UUID;
    public static final UUID PLAYREADY_UUID = C.PLAYREADY_UUID;
    public static final UUID CLEARKEY_UUID = C.CLEARKEY_UUID;

    private DrmSchemes() {
    }
}
