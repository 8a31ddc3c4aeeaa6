// Stands in for CameraX Config (read side).
package camera;

import java.util.Set;

public interface OptionReader {
    Set<Option> listOptions();

    Object retrieve(Option option);
}
