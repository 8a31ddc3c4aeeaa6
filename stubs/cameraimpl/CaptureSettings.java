// Stand-in for CameraX's capture config: surfaces, template and options.
package cameraimpl;

import android.util.Range;

import java.util.List;

public class CaptureSettings {
    public static final OptionKey TEMPLATE_TYPE_KEY = new OptionKey("camerax.core.captureConfig.templateType");
    public final Object surfaces;
    public final OptionReader options;
    public final int templateType;

    /**
     * Only the surfaces, options and template type are kept; CameraX's CaptureConfig also keeps
     * the frame rate, callbacks and tags.
     */
    public CaptureSettings(List<?> surfaces, OptionSet options, int templateType, Range<?> frameRate, int stabilizationMode,
            int previewStabilizationMode, boolean useRepeatingSurface, List<?> callbacks, boolean hasCameraResult, TagMap tags,
            Object cameraCaptureResult) {
        this.surfaces = surfaces;
        this.options = options;
        this.templateType = templateType;
    }
}
