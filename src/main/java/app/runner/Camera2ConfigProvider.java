/*
 * Fills a capture-settings builder from a use case's configuration. When the use case has default
 * capture settings, their surfaces, template and options seed the builder. The Camera2-specific
 * options then pick the template, falling back to that default. A capture callback wrapped in an
 * adapter is added, and request options built from the same Camera2 option view are merged on top.
 * A single shared instance is exposed for callers.
 */
package app.runner;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;
import android.util.Range;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Camera2ConfigProvider implements cameraimpl.CaptureOptionUnpacker {
    public static final Camera2ConfigProvider INSTANCE = new Camera2ConfigProvider();

    @Override
    public void unpack(cameraimpl.UseCaseSettings useCaseConfig, cameraimpl.CaptureSettingsBuilder builder) {
        cameraimpl.CaptureSettings defaultSettings = useCaseConfig.getDefaultCaptureSettings();
        cameraimpl.OptionReader options = cameraimpl.OptionSet.EMPTY;
        Range frameRate = cameraimpl.FrameRates.UNSPECIFIED;
        cameraimpl.TagMap extras = cameraimpl.TagMaps.empty();
        ArrayMap tagValues = new ArrayMap<>();
        for (String key : (Set<String>) extras.keys()) {
            tagValues.put(key, extras.getTag(key));
        }
        new cameraimpl.CaptureSettings(new ArrayList(new HashSet()), cameraimpl.OptionSet.from(cameraimpl.MutableOptionSet.create()), -1, frameRate, 0, 0, false, new ArrayList(new ArrayList()), false, new cameraimpl.TagMap(tagValues), null);
        // -1 is the template used when there are no default settings and the Camera2 options give
        // none, because retrieveOption below falls back to it.
        int defaultTemplate = -1;
        if (defaultSettings != null) {
            builder.addSurfaces((List) defaultSettings.surfaces);
            defaultTemplate = defaultSettings.templateType;
            options = defaultSettings.options;
        }
        // The builder's options are replaced with a mutable set built from the defaults, or from
        // the empty set when there are none. The request options added at the end are merged onto
        // this set.
        builder.options = cameraimpl.MutableOptionSet.from(options);
        support.ValueHolder camera2Options = new camera2config.Camera2Options(useCaseConfig);
        builder.templateType = (Integer) ((cameraimpl.OptionReader) camera2Options.value).retrieveOption(camera2config.Camera2Options.TEMPLATE_TYPE, defaultTemplate);
        // When no capture callback option is set, an EmptyCaptureCallback is used, so one adapter
        // is added to the builder on every call.
        EmptyCaptureCallback emptyCallback = new EmptyCaptureCallback();
        CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) ((cameraimpl.OptionReader) camera2Options.value).retrieveOption(camera2config.Camera2Options.CAPTURE_CALLBACK, emptyCallback);
        builder.addCaptureCallback(new CaptureCallbackAdapter(captureCallback));
        // Request options come from the same Camera2 option view as the template and callback, and
        // are added after the base options.
        requestoptions.RequestOptionsBuilder requestOptionsBuilder = requestoptions.RequestOptionsBuilder.from((cameraimpl.OptionReader) camera2Options.value);
        cameraimpl.OptionReader requestOptions = requestOptionsBuilder.build();
        builder.addOptions(requestOptions);
    }
}
