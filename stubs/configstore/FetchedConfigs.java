// Stand-in for Remote Config's fetched container: the configs and personalization metadata.
package configstore;

import org.json.JSONObject;

public class FetchedConfigs {
    public final JSONObject configs;
    public final JSONObject personalizationMetadata;

    public FetchedConfigs(JSONObject configs, JSONObject personalizationMetadata) {
        this.configs = configs;
        this.personalizationMetadata = personalizationMetadata;
    }
}
