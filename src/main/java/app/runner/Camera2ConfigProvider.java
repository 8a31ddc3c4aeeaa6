package app.runner;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;
import android.util.Range;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fills the builder from a use-case config. The surfaces, template and options from the default
 * capture settings come first, then the Camera2-specific overrides.
 */
public class Camera2ConfigProvider implements cameraimpl.CaptureOptionUnpacker {
    public static final Camera2ConfigProvider INSTANCE = new Camera2ConfigProvider();

    @Override
    public void unpack(cameraimpl.UseCaseSettings useCaseConfig, cameraimpl.CaptureSettingsBuilder builder) {
        cameraimpl.CaptureSettings consumer = useCaseConfig.getDefaultCaptureSettings();
        cameraimpl.OptionReader virtualSession = cameraimpl.OptionSet.EMPTY;
        cameraimpl.OptionKey finalItems = cameraimpl.CaptureSettings.TEMPLATE_TYPE_KEY;
        Range constraint = cameraimpl.FrameRates.UNSPECIFIED;
        cameraimpl.TagMap extras = cameraimpl.TagMaps.empty();
        cameraimpl.TagMap emptyTags = cameraimpl.TagMap.EMPTY;
        ArrayMap tagValues = new ArrayMap<>();
        for (String key : (Set<String>) extras.keys()) {
            tagValues.put(key, extras.getTag(key));
        }
        new cameraimpl.CaptureSettings(new ArrayList(new HashSet()), cameraimpl.OptionSet.from(cameraimpl.MutableOptionSet.create()), -1, constraint, 0, 0, false, new ArrayList(new ArrayList()), false, new cameraimpl.TagMap(tagValues), null);
        // Without default capture settings, no surfaces are added, the template stays -1, and the
        // options start from the empty set.
        int name = -1;
        if (consumer != null) {
            builder.addSurfaces((List) consumer.surfaces);
            name = consumer.templateType;
            virtualSession = consumer.options;
        }
        cameraimpl.MutableOptionSet activeSession = cameraimpl.MutableOptionSet.from(virtualSession);
        builder.options = activeSession;
        support.ValueHolder builder2 = new camera2config.Camera2Options(useCaseConfig);
        // A Camera2 template option overrides the default template. It stays -1 when neither sets
        // one.
        Integer evictable = (Integer) ((cameraimpl.OptionReader) builder2.value).retrieveOption(camera2config.Camera2Options.TEMPLATE_TYPE, name);
        builder.templateType = evictable;
        EmptyCaptureCallback request = new EmptyCaptureCallback();
        // The empty callback is used when none is configured, so the builder always receives
        // exactly one adapter.
        CameraCaptureSession.CaptureCallback finalSession = (CameraCaptureSession.CaptureCallback) ((cameraimpl.OptionReader) builder2.value).retrieveOption(camera2config.Camera2Options.CAPTURE_CALLBACK, request);
        builder.addCaptureCallback(new CaptureCallbackAdapter(finalSession));
        requestoptions.RequestOptionsBuilder builder3 = requestoptions.RequestOptionsBuilder.from((cameraimpl.OptionReader) builder2.value);
        cameraimpl.OptionReader immutable = builder3.build();
        // Camera2 request options are added after the base options have been copied in.
        builder.addOptions(immutable);
    }
}
