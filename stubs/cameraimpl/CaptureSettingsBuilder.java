// Stand-in for CameraX's capture config builder.
package cameraimpl;

import java.util.ArrayList;
import java.util.List;

public class CaptureSettingsBuilder {
    public final List<Object> surfaces = new ArrayList<>();
    public final List<Object> captureCallbacks = new ArrayList<>();
    public MutableOptionSet options = MutableOptionSet.create();
    public Integer templateType = -1;

    public void addSurfaces(List<?> surfaces) {
        this.surfaces.addAll(surfaces);
    }

    public void addCaptureCallback(app.runner.CaptureCallbackAdapter callback) {
        captureCallbacks.add(callback);
    }

    public void addOptions(OptionReader added) {
        for (java.util.Map.Entry<OptionKey, Object> option : added.listOptions().entrySet()) {
            options.insertOption(option.getKey(), option.getValue());
        }
    }
}
