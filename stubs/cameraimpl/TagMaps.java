// Stand-in for CameraX's mutable tag bundle factory.
package cameraimpl;

import android.util.ArrayMap;

public final class TagMaps {
    private TagMaps() {
    }

    public static TagMap empty() {
        return new TagMap(new ArrayMap<>());
    }
}
