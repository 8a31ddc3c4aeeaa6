// Stand-in for CameraX's tag bundle.
package cameraimpl;

import android.util.ArrayMap;

import java.util.Set;

public class TagMap {
    public static final TagMap EMPTY = new TagMap(new ArrayMap<>());
    private final ArrayMap<String, Object> tags;

    public TagMap(ArrayMap<String, Object> tags) {
        this.tags = tags;
    }

    public Set<String> keys() {
        return tags.keySet();
    }

    public Object getTag(String key) {
        return tags.get(key);
    }
}
