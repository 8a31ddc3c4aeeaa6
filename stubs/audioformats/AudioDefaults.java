// Stands in for CameraX AudioSettings defaults: the common sample rates.
package audioformats;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AudioDefaults {
    public static final List<Integer> COMMON_VALUES =
            Collections.unmodifiableList(Arrays.asList(48000, 44100, 22050, 11025, 8000, 4800));
}
