// Stand-in for the player's DRM init data: one scheme per UUID.
package drm;

import java.util.UUID;

public class DrmData {
    public final int schemeCount;
    public final SchemeData[] schemes;

    public DrmData(UUID... uuids) {
        schemeCount = uuids.length;
        schemes = new SchemeData[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            schemes[i] = new SchemeData(uuids[i]);
        }
    }

    public static class SchemeData {
        public final UUID uuid;

        public SchemeData(UUID uuid) {
            this.uuid = uuid;
        }
    }
}
