// Stand-in for CameraX's capture request options builder: the capture request options of a config.
package requestoptions;

public class RequestOptionsBuilder {
    private final cameraimpl.MutableOptionSet options = cameraimpl.MutableOptionSet.create();

    public static RequestOptionsBuilder from(cameraimpl.OptionReader config) {
        RequestOptionsBuilder builder = new RequestOptionsBuilder();
        for (java.util.Map.Entry<cameraimpl.OptionKey, Object> option : config.listOptions().entrySet()) {
            if (option.getKey().name.startsWith("camera2.captureRequest.option.")) {
                builder.options.insertOption(option.getKey(), option.getValue());
            }
        }
        return builder;
    }

    public cameraimpl.OptionReader build() {
        return cameraimpl.OptionSet.from(options);
    }
}
