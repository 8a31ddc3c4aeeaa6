// Stand-in for CameraX ReadableConfig.
package config;

import java.util.Set;

import runtime.ListenerTarget;

public interface ImageConfig {
    Option OPTION = new Option("imageConfig.option");

    Config getRequestConfig();

    boolean containsOption(Option option);

    Object retrieveOptionValue(Option option);

    Object retrieveOptionWithDefault(Option option, Object defaultValue);

    Object getOption(Option option, OptionPriority priority);

    Set listOptionValues(Option option);

    Set listConfigKeys();

    OptionPriority getOptionType(Option option);

    void attachListener(ListenerTarget target);
}
