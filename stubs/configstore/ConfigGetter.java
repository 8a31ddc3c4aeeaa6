// Stand-in for Remote Config's value getter.
package configstore;

import java.util.regex.Pattern;

public final class ConfigGetter {
    public static final Pattern VALUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private ConfigGetter() {
    }
}
